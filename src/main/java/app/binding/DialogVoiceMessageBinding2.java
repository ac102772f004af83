package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout dialog_voice_message2. */
public final class DialogVoiceMessageBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout constraintLayout;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final TextView tvBlock;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvTitle;

    private DialogVoiceMessageBinding2(@NonNull LinearLayout rootView,
            @NonNull LinearLayout constraintLayout, @NonNull ImageView ivProfile,
            @NonNull TextView tvBlock, @NonNull TextView tvDelete, @NonNull TextView tvLike,
            @NonNull TextView tvNick, @NonNull TextView tvReply, @NonNull TextView tvTitle) {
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
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVoiceMessageBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVoiceMessageBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_voice_message2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVoiceMessageBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.constraint_layout;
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

            return new DialogVoiceMessageBinding2((LinearLayout) rootView, constraintLayout,
                    ivProfile, tvBlock, tvDelete, tvLike, tvNick, tvReply, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
