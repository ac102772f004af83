/*
 * Holds the typed views of the board_write layout: a message field, close and send buttons, a
 * spinner and three text views. inflate builds the tree and delegates to bind, which resolves the
 * seven required children in a fixed order. bind fails fast on the first missing child and names
 * it in the exception. Every field is final and points into the same tree that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout board_write. */
public final class BoardWriteBinding implements ViewBinding {
    /**
     * LinearLayout root; each public field below refers to a descendant found under it.
     */
    private final LinearLayout rootView;

    public final EditText etMessage;

    public final ImageButton ibClose;

    public final ImageButton ibSend;

    public final Spinner spinner;

    public final TextView tvNum;

    public final TextView tvWarning;

    public final TextView tvWarningMsg;

    private BoardWriteBinding(LinearLayout rootView, EditText etMessage, ImageButton ibClose,
            ImageButton ibSend, Spinner spinner, TextView tvNum, TextView tvWarning,
            TextView tvWarningMsg) {
        this.rootView = rootView;
        this.etMessage = etMessage;
        this.ibClose = ibClose;
        this.ibSend = ibSend;
        this.spinner = spinner;
        this.tvNum = tvNum;
        this.tvWarning = tvWarning;
        this.tvWarningMsg = tvWarningMsg;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BoardWriteBinding inflate(LayoutInflater inflater) {
        // Convenience overload that never attaches, so the null parent it passes is never used for
        // addView.
        return inflate(inflater, null, false);
    }

    public static BoardWriteBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here; when requested, attaching is done by the addView call
        // below, after layout params have been taken from parent.
        View root = inflater.inflate(R.layout.board_write, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById searches the root's descendants and returns null when the ID
     * is absent. Its generic result is cast to the declared local type, so a view of the wrong
     * class throws ClassCastException rather than taking the missingId path.
     */
    public static BoardWriteBinding bind(View rootView) {
        int id;
        // Any break leaves this labeled block and skips the constructor; only a complete set of
        // seven views reaches the return.
        missingId: {
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.ib_send;
            ImageButton ibSend = ViewBindings.findChildViewById(rootView, id);
            if (ibSend == null) {
                break missingId;
            }

            id = R.id.et_message;
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_warning;
            TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }

            id = R.id.tv_warning_msg;
            TextView tvWarningMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvWarningMsg == null) {
                break missingId;
            }

            return new BoardWriteBinding((LinearLayout) rootView, etMessage, ibClose, ibSend,
                    spinner, tvNum, tvWarning, tvWarningMsg);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
