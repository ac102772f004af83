/*
 * Binds a ConstraintLayout-rooted tab screen: seven image slots ivTab0 to ivTab6, a list inside a
 * swipe-to-refresh container, and a title and description. inflate delegates to bind. bind casts
 * the root first, then looks up eleven children in a fixed order, and either returns the filled
 * holder or throws naming the first id not found. All fields are final, so a binding matches only
 * the hierarchy it was created from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendTabBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind assigns it from the root cast, not from a lookup.
     */
    public final ConstraintLayout constraintLayout;

    /**
     * The seven tab images are separate fields, not an array, so code that loops over them must
     * list each one.
     */
    public final ImageView ivTab0;

    public final ImageView ivTab1;

    public final ImageView ivTab2;

    public final ImageView ivTab3;

    public final ImageView ivTab4;

    public final ImageView ivTab5;

    public final ImageView ivTab6;

    /**
     * Looked up from the root, not from swipeRefreshRecommendListView. It is found at any depth
     * below the root because each direct child's findViewById searches its own subtree.
     */
    public final RecyclerView recommendListView;

    public final SwipeRefreshLayout swipeRefreshRecommendListView;

    public final TextView tvDesc;

    public final TextView tvTitle;

    /**
     * Receives views that bind has already checked; rootView and constraintLayout arrive as the
     * same object.
     */
    private RecommendTabBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout,
            ImageView ivTab0, ImageView ivTab1, ImageView ivTab2, ImageView ivTab3,
            ImageView ivTab4, ImageView ivTab5, ImageView ivTab6, RecyclerView recommendListView,
            SwipeRefreshLayout swipeRefreshRecommendListView, TextView tvDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.ivTab0 = ivTab0;
        this.ivTab1 = ivTab1;
        this.ivTab2 = ivTab2;
        this.ivTab3 = ivTab3;
        this.ivTab4 = ivTab4;
        this.ivTab5 = ivTab5;
        this.ivTab6 = ivTab6;
        this.recommendListView = recommendListView;
        this.swipeRefreshRecommendListView = swipeRefreshRecommendListView;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendTabBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller must add the returned root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than the parent because attachToRoot is false.
        // Attachment, if requested, follows through addView.
        View root = inflater.inflate(2131558583, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendTabBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the error path can name it.
        int id;
        missingId: {
            // Runs before any lookup, so a root of the wrong type raises ClassCastException ahead
            // of any missing-view error.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            // Tabs are checked in index order. If ivTab3 and ivTab5 are both absent, the break at
            // ivTab3 means only ivTab3 is reported.
            id = 2131362597;
            ImageView ivTab0 = ViewBindings.findChildViewById(rootView, id);
            if (ivTab0 == null) {
                break missingId;
            }

            id = 2131362598;
            ImageView ivTab1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTab1 == null) {
                break missingId;
            }

            id = 2131362599;
            ImageView ivTab2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTab2 == null) {
                break missingId;
            }

            id = 2131362600;
            ImageView ivTab3 = ViewBindings.findChildViewById(rootView, id);
            if (ivTab3 == null) {
                break missingId;
            }

            id = 2131362601;
            ImageView ivTab4 = ViewBindings.findChildViewById(rootView, id);
            if (ivTab4 == null) {
                break missingId;
            }

            id = 2131362602;
            ImageView ivTab5 = ViewBindings.findChildViewById(rootView, id);
            if (ivTab5 == null) {
                break missingId;
            }

            id = 2131362603;
            ImageView ivTab6 = ViewBindings.findChildViewById(rootView, id);
            if (ivTab6 == null) {
                break missingId;
            }

            id = 2131362894;
            RecyclerView recommendListView = ViewBindings.findChildViewById(rootView, id);
            if (recommendListView == null) {
                break missingId;
            }

            id = 2131363101;
            SwipeRefreshLayout swipeRefreshRecommendListView = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshRecommendListView == null) {
                break missingId;
            }

            id = 2131363243;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = 2131363419;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root fills both rootView and constraintLayout.
            return new RecommendTabBinding((ConstraintLayout) rootView, constraintLayout, ivTab0,
                    ivTab1, ivTab2, ivTab3, ivTab4, ivTab5, ivTab6, recommendListView,
                    swipeRefreshRecommendListView, tvDesc, tvTitle);
        }
        // The message carries the resource name of the failed id. If that id has no resource
        // entry, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
