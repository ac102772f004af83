package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout feed. */
public final class FeedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView feedListView;

    @NonNull
    public final ImageButton ibClose;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshFeedListView;

    @NonNull
    public final TextView tvEmpty;

    private FeedBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView feedListView,
            @NonNull ImageButton ibClose, @NonNull SwipeRefreshLayout swipeRefreshFeedListView,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.feedListView = feedListView;
        this.ibClose = ibClose;
        this.swipeRefreshFeedListView = swipeRefreshFeedListView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_feed_list_view;
            SwipeRefreshLayout swipeRefreshFeedListView = ViewBindings.findChildViewById(rootView,
                    id);
            if (swipeRefreshFeedListView == null) {
                break missingId;
            }

            id = R.id.feed_list_view;
            RecyclerView feedListView = ViewBindings.findChildViewById(rootView, id);
            if (feedListView == null) {
                break missingId;
            }

            return new FeedBinding((ConstraintLayout) rootView, feedListView, ibClose,
                    swipeRefreshFeedListView, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
