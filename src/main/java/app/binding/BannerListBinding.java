package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout banner_list. */
public final class BannerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView bannerListView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshBannerListView;

    private BannerListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView bannerListView,
            @NonNull SwipeRefreshLayout swipeRefreshBannerListView) {
        this.rootView = rootView;
        this.bannerListView = bannerListView;
        this.swipeRefreshBannerListView = swipeRefreshBannerListView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.banner_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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
