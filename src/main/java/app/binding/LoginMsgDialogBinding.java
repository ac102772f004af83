/*
 * Binds the three required children of an inflated LinearLayout: an OK button and two message text
 * views. Every inflation path goes through bind. bind checks each id in order and throws with the
 * resource name of the first one missing, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginMsgDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnOk;

    public final TextView facebookLoginMsg;

    public final TextView kakaoLoginMsg;

    private LoginMsgDialogBinding(LinearLayout rootView, Button btnOk, TextView facebookLoginMsg,
            TextView kakaoLoginMsg) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.facebookLoginMsg = facebookLoginMsg;
        this.kakaoLoginMsg = kakaoLoginMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Binds the inflated root, not the parent, because attachment is done separately by
        // addView below.
        View root = inflater.inflate(2131558515, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginMsgDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run btnOk, facebookLoginMsg, then kakaoLoginMsg. A break from any of them skips
        // the return with id still holding the failed lookup.
        missingId: {
            id = 2131361989;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = 2131362333;
            TextView facebookLoginMsg = ViewBindings.findChildViewById(rootView, id);
            if (facebookLoginMsg == null) {
                break missingId;
            }

            id = 2131362612;
            TextView kakaoLoginMsg = ViewBindings.findChildViewById(rootView, id);
            if (kakaoLoginMsg == null) {
                break missingId;
            }

            // Assumes the layout root is a LinearLayout; another root type throws
            // ClassCastException.
            return new LoginMsgDialogBinding((LinearLayout) rootView, btnOk, facebookLoginMsg,
                    kakaoLoginMsg);
        }
        // getResourceName throws Resources.NotFoundException for an id with no resource entry,
        // which would replace the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
