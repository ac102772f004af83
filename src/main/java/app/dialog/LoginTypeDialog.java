/*
 * Shows a login message dialog and adapts it to the login type saved in PrefsHelper under
 * "PREF_LOGIN_TYPE", which defaults to an empty string. The value "login_type_facebook" hides
 * kakaoLoginMsg, and "login_type_kakao" hides facebookLoginMsg. Any other value, including the
 * empty default, leaves both messages visible. btnOk only dismisses the dialog.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.api.PrefsHelper;

import app.binding.LoginMsgDialogBinding;

public final class LoginTypeDialog extends Dialog {
    /**
     * Set in onCreate. Reading it earlier throws through the uninitialized-property checks.
     */
    private LoginMsgDialogBinding binding;

    public LoginTypeDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Handler for btnOk. It closes the dialog and writes no preference.
     */
    private static final void onCreate$lambda$2(LoginTypeDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginMsgDialogBinding inflate = LoginMsgDialogBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        LoginMsgDialogBinding loginMsgDialogBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // The content view is set before the visibility changes, which only touch views held by
        // this binding.
        setContentView(inflate.getRoot());
        // Hide the message that belongs to the other login type
        String loginType = PrefsHelper.INSTANCE.get(getContext(), "PREF_LOGIN_TYPE", "");
        // Intrinsics.areEqual is a null-safe equality, so a null from get simply matches neither
        // branch. The match is exact, so a value differing in case also matches neither.
        if (Intrinsics.areEqual(loginType, "login_type_facebook")) {
            LoginMsgDialogBinding loginMsgDialogBinding2 = this.binding;
            if (loginMsgDialogBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                loginMsgDialogBinding2 = null;
            }
            // GONE, so the message also gives up its layout space instead of leaving a
            // blank gap.
            loginMsgDialogBinding2.kakaoLoginMsg.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(loginType, "login_type_kakao")) {
            LoginMsgDialogBinding loginMsgDialogBinding3 = this.binding;
            if (loginMsgDialogBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                loginMsgDialogBinding3 = null;
            }
            loginMsgDialogBinding3.facebookLoginMsg.setVisibility(View.GONE);
        }
        LoginMsgDialogBinding loginMsgDialogBinding4 = this.binding;
        if (loginMsgDialogBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            // loginMsgDialogBinding is null until this branch assigns it. The throw in the other
            // branch keeps the listener call from running on null.
            loginMsgDialogBinding = loginMsgDialogBinding4;
        }
        loginMsgDialogBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                LoginTypeDialog.onCreate$lambda$2(LoginTypeDialog.this, view);
            }
        });
    }
}
