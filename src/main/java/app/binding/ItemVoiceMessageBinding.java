/*
 * Exposes twelve child views of the item_voice_message row and its ConstraintLayout root; the
 * linear field is the root itself, not a child. Both inflate overloads end in bind, which casts
 * the root and then looks up each child in sequence. It returns a fully populated binding or
 * throws a NullPointerException naming the first absent ID. Once a binding exists, every public
 * field is non-null.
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

/** View binding for layout item_voice_message. */
public final class ItemVoiceMessageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so a widget of any type with ID bg_target passes the lookup.
     */
    public final View bgTarget;

    public final ImageButton btnMore;

    public final ImageView ivFromImg;

    public final ImageView ivFromThumb;

    public final ImageView ivLike;

    /**
     * ImageButton type; the iv_play view must be an ImageButton or the cast of the lookup result
     * fails.
     */
    public final ImageButton ivPlay;

    public final ImageView ivProfile;

    /**
     * Same object as rootView and getRoot(), obtained by casting the root in bind.
     */
    public final ConstraintLayout linear;

    public final TextView tvDesc;

    public final TextView tvDescPlaytime;

    public final TextView tvNick;

    public final TextView tvTitle;

    public final TextView tvToFrom;

    private ItemVoiceMessageBinding(ConstraintLayout rootView, View bgTarget, ImageButton btnMore,
            ImageView ivFromImg, ImageView ivFromThumb, ImageView ivLike, ImageButton ivPlay,
            ImageView ivProfile, ConstraintLayout linear, TextView tvDesc, TextView tvDescPlaytime,
            TextView tvNick, TextView tvTitle, TextView tvToFrom) {
        this.rootView = rootView;
        this.bgTarget = bgTarget;
        this.btnMore = btnMore;
        this.ivFromImg = ivFromImg;
        this.ivFromThumb = ivFromThumb;
        this.ivLike = ivLike;
        this.ivPlay = ivPlay;
        this.ivProfile = ivProfile;
        this.linear = linear;
        this.tvDesc = tvDesc;
        this.tvDescPlaytime = tvDescPlaytime;
        this.tvNick = tvNick;
        this.tvTitle = tvTitle;
        this.tvToFrom = tvToFrom;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment; the caller must add the returned root to a container itself.
     */
    public static ItemVoiceMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; addView below does so when attachToParent is true, which needs
     * a non-null parent.
     */
    public static ItemVoiceMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_voice_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is bg_target, iv_profile, iv_from_img, tv_to_from, tv_nick, tv_title, tv_desc,
     * tv_desc_playtime, iv_from_thumb, iv_play, iv_like, btn_more. id is set before each search,
     * so the first null result is the one reported.
     */
    public static ItemVoiceMessageBinding bind(View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root of another type throws ClassCastException
            // immediately.
            ConstraintLayout linear = (ConstraintLayout) rootView;

            id = R.id.bg_target;
            View bgTarget = ViewBindings.findChildViewById(rootView, id);
            if (bgTarget == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.iv_from_img;
            ImageView ivFromImg = ViewBindings.findChildViewById(rootView, id);
            if (ivFromImg == null) {
                break missingId;
            }

            id = R.id.tv_to_from;
            TextView tvToFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvToFrom == null) {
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

            id = R.id.tv_desc_playtime;
            TextView tvDescPlaytime = ViewBindings.findChildViewById(rootView, id);
            if (tvDescPlaytime == null) {
                break missingId;
            }

            id = R.id.iv_from_thumb;
            ImageView ivFromThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivFromThumb == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageButton ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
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

            return new ItemVoiceMessageBinding((ConstraintLayout) rootView, bgTarget, btnMore,
                    ivFromImg, ivFromThumb, ivLike, ivPlay, ivProfile, linear, tvDesc,
                    tvDescPlaytime, tvNick, tvTitle, tvToFrom);
        }
        // For example, a layout lacking iv_from_thumb passes eight lookups and reports
        // id/iv_from_thumb.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
