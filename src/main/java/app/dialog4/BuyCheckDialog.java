package app.dialog4;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import app.api.AppUtils;

/**
 * Shown by StoryDialog once a story is bought: says so; a tap closes it.
 */
public final class BuyCheckDialog extends Dialog {
    private final int storyNum;
    private final AppUtils.DalvoiceCallback callback;

    public BuyCheckDialog(Activity activity, int storyNum, AppUtils.DalvoiceCallback callback) {
        super(activity);
        this.storyNum = storyNum;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(getContext());
        int pad = AppUtils.convertDpToPixels(getContext(), 24f);
        message.setPadding(pad, pad, pad, pad);
        message.setText("Purchase complete.");
        message.setOnClickListener(v -> dismiss());
        setContentView(message);
    }
}
