/*
 * Shows a full-screen notice dialog on a dimmed, translucent background, with one message line
 * rendered from an HTML string resource. onCreate inflates the binding and then calls initUI to
 * wire the close and OK buttons, both of which just dismiss the dialog. Because inflation happens
 * in onCreate, the views exist only after the dialog is first shown.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import kr.co.rendarix.dalvoice.R;

import app.api.AppUtils;

import app.binding.DialogMessageBinding;

public final class NoticeDialog extends Dialog{
    private DialogMessageBinding binding;
    private AppUtils.DalvoiceCallback callBackHandler;
    private boolean alert;

    public NoticeDialog(@NonNull Context context) {
        super(context);
    }

    private void initUI() {
        // FROM_HTML_MODE_LEGACY parses the resource's markup the way the older single-argument
        // fromHtml did, so tags in the string become styled text rather than literal characters.
        binding.tvMsg2.setText(Html.fromHtml(getContext().getString(R.string.live_alert_help_1), Html.FROM_HTML_MODE_LEGACY));

        binding.btnClose.setOnClickListener((v) -> {
            dismiss();
        });
        binding.btnOk.setOnClickListener((v) -> {
            dismiss();
        });
    }

    public final void getAlert(boolean alert) {
        this.alert = alert;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The back button can still close the dialog, but a tap outside the content does not.
        this.setCancelable(true);
        setCanceledOnTouchOutside(false);

        if (getWindow() != null) {
            if (getWindow() != null) {
                // Matching the parent in both directions, with the dark transparent background,
                // lets the dialog cover the whole screen.
                getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        // Must run after setContentView, because the listeners attach to views from the freshly
        // inflated binding.
        initUI();
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
        callBackHandler = handler;
    }
}
