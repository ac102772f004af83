/*
 * Resolves the follow_dialog layout: a LinearLayout root with a close button, profile image,
 * nickname, channel and message texts, and cancel and OK buttons. inflate passes the inflated root
 * to bind, which looks up the seven children in order and throws NullPointerException with the
 * name of the first absent id. The private constructor builds the binding only after every lookup
 * succeeds, so callers get either all the views or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout follow_dialog. */
public final class FollowDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * btnCancel and btnOk share the Button type; they come from btn_cancel and btn_ok
     * respectively.
     */
    public final Button btnCancel;

    public final Button btnOk;

    public final ImageButton ibClose;

    public final ImageView ivProfile;

    public final TextView tvChannel;

    public final TextView tvMsg;

    public final TextView tvNick;

    /**
     * The parameters are in alphabetical order by field, not in bind's lookup order. With two
     * Button and three TextView parameters, a swapped argument compiles silently.
     */
    private FollowDialogBinding(LinearLayout rootView, Button btnCancel, Button btnOk,
            ImageButton ibClose, ImageView ivProfile, TextView tvChannel, TextView tvMsg,
            TextView tvNick) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.ibClose = ibClose;
        this.ivProfile = ivProfile;
        this.tvChannel = tvChannel;
        this.tvMsg = tvMsg;
        this.tvNick = tvNick;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FollowDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is handled by addView after inflation, not by the inflater, so the inflater
     * always returns the layout root that bind expects.
     */
    public static FollowDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.follow_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FollowDialogBinding bind(View rootView) {
        int id;
        // The label lets every failed lookup jump to one shared error path instead of repeating
        // the throw seven times.
        missingId: {
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_channel;
            TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvChannel == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            // Cancel is looked up before OK, so if both are missing the message names btn_cancel.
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

            // The root cast requires a LinearLayout at the top of follow_dialog.
            return new FollowDialogBinding((LinearLayout) rootView, btnCancel, btnOk, ibClose,
                    ivProfile, tvChannel, tvMsg, tvNick);
        }
        // id still equals the last value assigned before the break, which is the missing view's
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
