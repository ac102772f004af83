/*
 * Binds a layout with a profile image, two TextViews and a plain View under a ConstraintLayout
 * root. inflate creates the tree and passes it to bind, which resolves the children one by one and
 * throws a NullPointerException naming the first absent ID. The linear field is the root itself,
 * not a looked-up child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class ItemTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivProfile;

    /**
     * Same object as rootView; bind assigns the cast root here.
     */
    @NonNull
    public final ConstraintLayout linear;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleSub;

    /**
     * Kept as a plain View, so any widget type under R.id.view is accepted.
     */
    @NonNull
    public final View view;

    private ItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivProfile,
            @NonNull ConstraintLayout linear, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleSub, @NonNull View view) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.linear = linear;
        this.tvTitle = tvTitle;
        this.tvTitleSub = tvTitleSub;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached; the caller places getRoot() in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the root itself, which is what bind needs.
        // Attaching, if requested, is done separately and needs a non-null parent.
        View root = inflater.inflate(2131558662, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_profile;
            ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout; no ID lookup is
            // made for this field.
            ConstraintLayout linear = (ConstraintLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_sub;
            TextView tvTitleSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSub == null) {
                break missingId;
            }

            id = R.id.view;
            // No cast is applied, so only absence, not the view's type, can fail this step.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new ItemTitleBinding((ConstraintLayout) rootView, ivProfile, linear, tvTitle,
                    tvTitleSub, view);
        }
        // For example, if tv_title_sub is absent, id holds R.id.tv_title_sub when the block is
        // left, and its resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
