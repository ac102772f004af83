/*
 * Wraps the dialog_voice_message2 layout so callers reach its LinearLayout root and eight child
 * views through final fields, without repeating lookups. Both inflate overloads end in bind. bind
 * looks up each required child under the root, stops at the first one that is missing and reports
 * that view's resource name in a NullPointerException. The constructor is private, so a binding
 * exists only once every child has been found, and the fields never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout dialog_voice_message2. */
public final class DialogVoiceMessageBinding2 implements ViewBinding {
    /**
     * Kept private and handed out by getRoot; its type matches the cast that bind applies to the
     * root.
     */
    private final LinearLayout rootView;

    public final LinearLayout constraintLayout;

    public final ImageView ivProfile;

    public final TextView tvBlock;

    public final TextView tvDelete;

    public final TextView tvLike;

    public final TextView tvNick;

    public final TextView tvReply;

    public final TextView tvTitle;

    /**
     * Six parameters share the TextView type, so passing them in the wrong order still compiles
     * but binds the wrong views; bind passes each one by its matching name.
     */
    private DialogVoiceMessageBinding2(LinearLayout rootView, LinearLayout constraintLayout,
            ImageView ivProfile, TextView tvBlock, TextView tvDelete, TextView tvLike,
            TextView tvNick, TextView tvReply, TextView tvTitle) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.ivProfile = ivProfile;
        this.tvBlock = tvBlock;
        this.tvDelete = tvDelete;
        this.tvLike = tvLike;
        this.tvNick = tvNick;
        this.tvReply = tvReply;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until it is
     * added somewhere.
     */
    public static DialogVoiceMessageBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always given attachToParent=false, so it returns the layout root rather than
     * the parent, which is what bind needs. The parent is still passed so its layout params apply.
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static DialogVoiceMessageBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_voice_message2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run inside a labeled block. Each step stores its id before searching, so a break
     * leaves id naming the view that was missing, and the code after the block turns that id into
     * the exception.
     */
    public static DialogVoiceMessageBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.constraint_layout;
            // findChildViewById casts its result to the declared type, so a view with this id that
            // is not a LinearLayout fails with ClassCastException rather than the missing-view
            // error.
            LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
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

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_block;
            TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
            if (tvBlock == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the root cast throws ClassCastException
            // if the layout's top view is not a LinearLayout.
            return new DialogVoiceMessageBinding2((LinearLayout) rootView, constraintLayout,
                    ivProfile, tvBlock, tvDelete, tvLike, tvNick, tvReply, tvTitle);
        }
        // getResourceName turns the failing int into a package-qualified name ending in, for
        // example, "id/tv_block" when the last lookup failed, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
