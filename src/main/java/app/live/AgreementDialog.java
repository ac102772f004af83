/*
 * Shows a consent message rendered from HTML in a full-width dialog and records the user's answer
 * in a flag. OK sets the flag and dismisses the dialog, and cancel clears it and cancels. Callers
 * read isAgree() once the dialog has closed.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.WindowManager;

import java.util.Objects;

import app.api.AppUtils;
import app.binding.ChatDialog;
import kr.co.rendarix.dalvoice.R;

public class AgreementDialog extends Dialog {

    private ChatDialog binding;
    /**
     * Only OK sets this to true and only cancel sets it to false. The close button leaves whatever
     * value is already here, including one set through setAgree.
     */
    private boolean agree;

    public boolean isAgree() { return agree; }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public AgreementDialog(Context context) {
        super(context);
    }

    private AppUtils.DalvoiceCallback callbackHandler;
    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
        callbackHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Create Binding
        binding = ChatDialog.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
        }

        // Set Text
        binding.notiDesc.setText(
                Html.fromHtml(getContext().getString(R.string.agree_msg), Html.FROM_HTML_MODE_LEGACY)
        );

        // Ok
        binding.btnOk.setOnClickListener(v -> {
            agree = true;
            dismiss();
        });

        // Cancel
        binding.btnCancel.setOnClickListener(v -> {
            agree = false;
            // cancel() rather than dismiss(), so a cancel listener on this dialog runs before it
            // closes.
            cancel();
        });

        // close
        binding.btnClose.setOnClickListener(v -> {
            cancel();
        });
    }
}
