/*
 * Binds a layout with three images, a LinearLayout and four TextViews under a ConstraintLayout
 * root. Callers obtain an instance from inflate, which creates the view tree, or from bind on an
 * existing tree. bind checks each child ID in turn and throws on the first absent one, so each
 * public field is non-null once construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class ItemPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHoney;

    /**
     * Typed as ImageButton, so bind fails with ClassCastException if the view under this ID is a
     * plain ImageView.
     */
    @NonNull
    public final ImageButton ivPlayPreview;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHoneyMoney;

    @NonNull
    public final TextView tvPlaytime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private constructor; bind is its only caller and passes only views it has already found.
     */
    private ItemPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHoney,
            @NonNull ImageButton ivPlayPreview, @NonNull ImageView ivProfile,
            @NonNull LinearLayout layout, @NonNull TextView tvDesc,
            @NonNull TextView tvHoneyMoney, @NonNull TextView tvPlaytime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivHoney = ivHoney;
        this.ivPlayPreview = ivPlayPreview;
        this.ivProfile = ivProfile;
        this.layout = layout;
        this.tvDesc = tvDesc;
        this.tvHoneyMoney = tvHoneyMoney;
        this.tvPlaytime = tvPlaytime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach; the root's layout params then come from no
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the inflated root itself. When
        // attachToParent is true, the root is added to parent below, which must then be non-null.
        View root = inflater.inflate(2131558603, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPreviewBinding bind(@NonNull View rootView) {
        // Remembers which ID is under test, so the error message below can report it after a
        // break.
        int id;
        // Any null lookup jumps past the return to the error path at the end of this method.
        missingId: {
            id = R.id.iv_honey;
            ImageView ivHoney = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHoney == null) {
                break missingId;
            }

            id = R.id.iv_play_preview;
            ImageButton ivPlayPreview = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPreview == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.layout;
            // The view under R.id.layout must be a LinearLayout, or this cast throws
            // ClassCastException.
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_honey_money;
            TextView tvHoneyMoney = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHoneyMoney == null) {
                break missingId;
            }

            id = R.id.tv_playtime;
            TextView tvPlaytime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlaytime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only when all eight lookups have succeeded; the root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemPreviewBinding((ConstraintLayout) rootView, ivHoney, ivPlayPreview,
                    ivProfile, layout, tvDesc, tvHoneyMoney, tvPlaytime, tvTitle);
        }
        // For example, an absent tv_playtime leaves id at R.id.tv_playtime, and getResourceName
        // reports its full name in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
