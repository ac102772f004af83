/*
 * Collects the feed screen's views: a close button, an empty-state text, a SwipeRefreshLayout and
 * the feed RecyclerView under a ConstraintLayout root. Both inflate overloads end in bind, which
 * checks the four children in a fixed order and throws NullPointerException naming the first one
 * absent. The refresh container and the list are separate fields, so the refresh indicator and the
 * list can be handled through different references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout feed. */
public final class FeedBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView feedListView;

    public final ImageButton ibClose;

    public final SwipeRefreshLayout swipeRefreshFeedListView;

    public final TextView tvEmpty;

    private FeedBinding(ConstraintLayout rootView, RecyclerView feedListView, ImageButton ibClose,
            SwipeRefreshLayout swipeRefreshFeedListView, TextView tvEmpty) {
        this.rootView = rootView;
        this.feedListView = feedListView;
        this.ibClose = ibClose;
        this.swipeRefreshFeedListView = swipeRefreshFeedListView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the feed root. The optional addView
     * then attaches it, which fails if parent is null and attachToParent is true.
     */
    public static FeedBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored before its lookup, so breaking out of the labeled block leaves id pointing
     * at the missing view. When all four are found, the block returns and the throw is not
     * reached.
     */
    public static FeedBinding bind(View rootView) {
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
            // The lookup searches below the root, not just among its direct children, so this
            // container and the list can both be found wherever they are nested.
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

            // The arguments follow the constructor's order, not the lookup order; the root cast
            // requires a ConstraintLayout.
            return new FeedBinding((ConstraintLayout) rootView, feedListView, ibClose,
                    swipeRefreshFeedListView, tvEmpty);
        }
        // For example, if swipe_refresh_feed_list_view is absent, id holds that value here and the
        // message ends with its "id/swipe_refresh_feed_list_view" name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
