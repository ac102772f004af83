/*
 * Binds the chart layout: a tab strip above a swipe-refresh container holding a list. inflate
 * creates the tree and calls bind, which resolves tabs, the refresh container and the list in that
 * order. bind throws on the first missing one; otherwise it returns a holder with final references
 * into the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout chart. */
public final class ChartBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts it to LinearLayout, so another root type fails with
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final RecyclerView chartListView;

    public final SwipeRefreshLayout swipeRefreshChartListView;

    /**
     * Typed as the Material TabLayout; a view of another class under this ID fails the cast at
     * lookup.
     */
    public final TabLayout tabs;

    private ChartBinding(LinearLayout rootView, RecyclerView chartListView,
            SwipeRefreshLayout swipeRefreshChartListView, TabLayout tabs) {
        this.rootView = rootView;
        this.chartListView = chartListView;
        this.swipeRefreshChartListView = swipeRefreshChartListView;
        this.tabs = tabs;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChartBinding inflate(LayoutInflater inflater) {
        // No parent and no attach; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    public static ChartBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done separately by addView, so parent here only shapes the layout params.
        View root = inflater.inflate(R.layout.chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChartBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups go through the root's descendants, in order tabs, refresh container, list;
            // the first absent one decides the error.
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_chart_list_view;
            SwipeRefreshLayout swipeRefreshChartListView = ViewBindings.findChildViewById(rootView,
                    id);
            if (swipeRefreshChartListView == null) {
                break missingId;
            }

            id = R.id.chart_list_view;
            RecyclerView chartListView = ViewBindings.findChildViewById(rootView, id);
            if (chartListView == null) {
                break missingId;
            }

            return new ChartBinding((LinearLayout) rootView, chartListView,
                    swipeRefreshChartListView, tabs);
        }
        // id holds the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
