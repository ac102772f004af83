/*
 * Wraps the item_comment row, a ConstraintLayout, and exposes its six child views as final fields.
 * The inflate overloads produce a root view and hand it to bind. bind finds each child by ID in a
 * fixed order and either constructs the binding or throws a NullPointerException naming the first
 * ID it could not find. Nothing is stored beyond the fields set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout item_comment. */
public final class ItemCommentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageButton btnMore;

    public final ImageView ivLike;

    public final ImageView ivProfile;

    public final TextView tvDesc;

    public final TextView tvNick;

    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ItemCommentBinding(ConstraintLayout rootView, ImageButton btnMore, ImageView ivLike,
            ImageView ivProfile, TextView tvDesc, TextView tvNick, TextView tvTitle) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.ivLike = ivLike;
        this.ivProfile = ivProfile;
        this.tvDesc = tvDesc;
        this.tvNick = tvNick;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached.
     */
    public static ItemCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself; addView below does it only when asked, and bind
     * runs either way.
     */
    public static ItemCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run profile, nick, title, desc, like, more; if two views are absent, the message
     * names the earlier one in this sequence.
     */
    public static ItemCommentBinding bind(View rootView) {
        int id;
        missingId: {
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

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.btn_more;
            ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            // The root is cast only here, after all six children were found, so a root that is not
            // a ConstraintLayout fails with ClassCastException rather than the missing-view
            // message.
            return new ItemCommentBinding((ConstraintLayout) rootView, btnMore, ivLike, ivProfile,
                    tvDesc, tvNick, tvTitle);
        }
        // Reached only through a break; id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
