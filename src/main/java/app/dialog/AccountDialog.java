/*
 * A dialog that shows the account text and offers cancel or log out. setTitle stores the text and
 * onCreate applies the stored value, so setTitle can be called before or after the dialog is
 * shown.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import app.api.AppUtils;
import kr.co.rendarix.dalvoice.R;

/**
 * The signed-in account (its e-mail as the title) from settings' login-type row; "Log out" hands
 * callback_type_logout to the handler.
 */
public final class AccountDialog extends Dialog {
    private AppUtils.DalvoiceCallback callbackHandler;
    private CharSequence title = "";

    public AccountDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account);
        ((TextView) findViewById(R.id.tv_account)).setText(title);
        findViewById(R.id.btn_cancel).setOnClickListener(view -> dismiss());
        // Dismisses before calling back, with null data; without a handler, log out only closes
        // the dialog.
        findViewById(R.id.btn_logout).setOnClickListener(view -> {
            dismiss();
            if (callbackHandler != null) {
                callbackHandler.dalvoiceCallBack("callback_type_logout", null);
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        TextView account = findViewById(R.id.tv_account);
        // Null before onCreate has set the content; onCreate then applies the stored title
        // instead.
        if (account != null) {
            account.setText(title);
        }
    }

    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callBack) {
        this.callbackHandler = callBack;
    }
}
