/*
 * Wraps the custom_message_dialog layout and holds typed references to its close image, text entry
 * and two buttons. Callers either inflate the layout through one of the inflate methods, which
 * both end in bind, or pass an already inflated root to bind directly. bind looks up every child
 * by ID and fails fast if any is absent, so an instance exists only when all four views were
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout custom_message_dialog. */
public final class CustomMessageDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnCancel;

    public final Button btnOk;

    public final EditText etCustomMsg;

    public final ImageView ivClose;

    private CustomMessageDialogBinding(LinearLayout rootView, Button btnCancel, Button btnOk,
            EditText etCustomMsg, ImageView ivClose) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.etCustomMsg = etCustomMsg;
        this.ivClose = ivClose;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CustomMessageDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomMessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only for layout parameters and never attaches here; attaching
        // happens below through addView, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomMessageDialogBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this block leaves id
        // naming the first view not found; the lookup order decides which ID is reported when
        // several are absent.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.et_custom_msg;
            EditText etCustomMsg = ViewBindings.findChildViewById(rootView, id);
            if (etCustomMsg == null) {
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

            // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new CustomMessageDialogBinding((LinearLayout) rootView, btnCancel, btnOk,
                    etCustomMsg, ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
