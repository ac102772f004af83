package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout item_voice_message. */
public final class ItemVoiceMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgTarget;

    @NonNull
    public final ImageButton btnMore;

    @NonNull
    public final ImageView ivFromImg;

    @NonNull
    public final ImageView ivFromThumb;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageButton ivPlay;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final ConstraintLayout linear;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDescPlaytime;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToFrom;

    private ItemVoiceMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTarget,
            @NonNull ImageButton btnMore, @NonNull ImageView ivFromImg,
            @NonNull ImageView ivFromThumb, @NonNull ImageView ivLike, @NonNull ImageButton ivPlay,
            @NonNull ImageView ivProfile, @NonNull ConstraintLayout linear,
            @NonNull TextView tvDesc, @NonNull TextView tvDescPlaytime, @NonNull TextView tvNick,
            @NonNull TextView tvTitle, @NonNull TextView tvToFrom) {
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
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_voice_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVoiceMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
