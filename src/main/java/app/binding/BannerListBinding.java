/*
 * Wraps an inflated banner_list tree and exposes its swipe-refresh container and list as typed
 * fields. Both inflate overloads build the tree and hand it to bind, which resolves each required
 * child and returns an immutable holder. Callers read getRoot and the public fields afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout banner_list. */
public final class BannerListBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast to ConstraintLayout in bind; a root of any other type fails
     * there with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView bannerListView;

    public final SwipeRefreshLayout swipeRefreshBannerListView;

    private BannerListBinding(ConstraintLayout rootView, RecyclerView bannerListView,
            SwipeRefreshLayout swipeRefreshBannerListView) {
        this.rootView = rootView;
        this.bannerListView = bannerListView;
        this.swipeRefreshBannerListView = swipeRefreshBannerListView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BannerListBinding inflate(LayoutInflater inflater) {
        // Builds a detached tree; the null parent is never dereferenced because attachToParent is
        // false, so addView is skipped.
        return inflate(inflater, null, false);
    }

    public static BannerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater derive layout params from it, while false defers
        // attaching to the explicit addView below.
        View root = inflater.inflate(R.layout.banner_list, parent, false);
        // When this is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BannerListBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the ID of the
            // first child that was not found.
            id = R.id.swipe_refresh_banner_list_view;
            SwipeRefreshLayout swipeRefreshBannerListView = ViewBindings.findChildViewById(rootView,
                    id);
            if (swipeRefreshBannerListView == null) {
                break missingId;
            }

            id = R.id.banner_list_view;
            RecyclerView bannerListView = ViewBindings.findChildViewById(rootView, id);
            if (bannerListView == null) {
                break missingId;
            }

            return new BannerListBinding((ConstraintLayout) rootView, bannerListView,
                    swipeRefreshBannerListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
