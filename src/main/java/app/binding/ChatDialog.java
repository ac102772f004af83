/*
 * Binds the chat_dialog layout: close, cancel and OK buttons and a description text. bind looks
 * them up in the order close, description, cancel, OK and throws on the first one absent. The
 * constructor takes them in a different order, matched by parameter name, so the lookup order only
 * affects which ID an error reports.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout chat_dialog. */
public final class ChatDialog implements ViewBinding {
    /**
     * Root view, cast to LinearLayout in bind.
     */
    private final LinearLayout rootView;

    public final Button btnCancel;

    public final Button btnClose;

    public final Button btnOk;

    public final TextView notiDesc;

    private ChatDialog(LinearLayout rootView, Button btnCancel, Button btnClose, Button btnOk,
            TextView notiDesc) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.notiDesc = notiDesc;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatDialog inflate(LayoutInflater inflater) {
        // Returns a detached tree; the null parent is never used because addView is skipped.
        return inflate(inflater, null, false);
    }

    public static ChatDialog inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches; when requested, that is the addView call, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.chat_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatDialog bind(View rootView) {
        int id;
        missingId: {
            // Checked first, so if btn_close and another button are both absent, the error names
            // btn_close.
            id = R.id.btn_close;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.noti_desc;
            TextView notiDesc = ViewBindings.findChildViewById(rootView, id);
            if (notiDesc == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // Each local is non-null here, since every lookup above either succeeded or broke out.
            return new ChatDialog((LinearLayout) rootView, btnCancel, btnClose, btnOk, notiDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended, so callers see which ID
        // the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
