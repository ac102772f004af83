/*
 * Wraps the live_message layout so callers get typed references to its close button, title and
 * message fields, checkbox, SwitchCompat and OK button. Either inflate overload builds the view
 * tree and hands its root to bind, and bind can also be called directly on a view that already
 * holds this layout. bind finds every required view before the private constructor runs, so a
 * returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout live_message. */
public final class LiveMessageBinding implements ViewBinding {
    /**
     * bind casts the view it is given to LinearLayout, so a layout with any other root class fails
     * there with ClassCastException.
     */
    private final LinearLayout rootView;

    public final Button btnOk;

    public final CheckBox check;

    public final EditText etMsg;

    public final EditText etTitle;

    public final ImageButton ibClose;

    public final SwitchCompat scAnony;

    private LiveMessageBinding(LinearLayout rootView, Button btnOk, CheckBox check, EditText etMsg,
            EditText etTitle, ImageButton ibClose, SwitchCompat scAnony) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.check = check;
        this.etMsg = etMsg;
        this.etTitle = etTitle;
        this.ibClose = ibClose;
        this.scAnony = scAnony;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container supplies layout params and the root stays detached
     * until the caller adds getRoot() itself.
     */
    public static LiveMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout params. The root
     * is added by hand when attachToParent is true, and then parent must not be null or addView
     * throws NullPointerException.
     */
    public static LiveMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores the id before searching, so when a lookup returns null and break leaves the
     * labelled block, id names exactly that view. Lookups stop at the first gap, so a layout
     * missing both et_msg and btn_ok reports only et_msg.
     */
    public static LiveMessageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.et_msg;
            EditText etMsg = ViewBindings.findChildViewById(rootView, id);
            if (etMsg == null) {
                break missingId;
            }

            id = R.id.check;
            CheckBox check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.sc_anony;
            SwitchCompat scAnony = ViewBindings.findChildViewById(rootView, id);
            if (scAnony == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            return new LiveMessageBinding((LinearLayout) rootView, btnOk, check, etMsg, etTitle,
                    ibClose, scAnony);
        }
        // getResourceName turns the numeric id into its qualified resource name, so the message
        // ends in id/et_msg rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
