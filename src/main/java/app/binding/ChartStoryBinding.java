/*
 * Binds the chart_story layout: tabs plus a swipe-refresh container around a list, under a
 * ConstraintLayout root. Either inflate overload inflates the tree and passes it to bind. bind
 * resolves the three children in order and builds the holder only when all exist. A missing child
 * ends in a NullPointerException that names its resource.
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
import com.google.android.material.tabs.TabLayout;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout chart_story. */
public final class ChartStoryBinding implements ViewBinding {
    /**
     * Root view; bind casts to ConstraintLayout, so a root of another type throws
     * ClassCastException during construction.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView chartStoryListView;

    /**
     * Found by ID among the root's descendants, independently of the list; the binding does not
     * check that the list sits inside it.
     */
    public final SwipeRefreshLayout swipeRefreshChartStoryListView;

    public final TabLayout tabs;

    private ChartStoryBinding(ConstraintLayout rootView, RecyclerView chartStoryListView,
            SwipeRefreshLayout swipeRefreshChartStoryListView, TabLayout tabs) {
        this.rootView = rootView;
        this.chartStoryListView = chartStoryListView;
        this.swipeRefreshChartStoryListView = swipeRefreshChartStoryListView;
        this.tabs = tabs;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChartStoryBinding inflate(LayoutInflater inflater) {
        // Always detached: the null parent is never dereferenced because attachToParent is false.
        return inflate(inflater, null, false);
    }

    public static ChartStoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching; the optional addView below attaches, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.chart_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChartStoryBinding bind(View rootView) {
        int id;
        missingId: {
            // The order here sets which ID is reported when several are missing; tabs are checked
            // first.
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_chart_story_list_view;
            SwipeRefreshLayout swipeRefreshChartStoryListView = ViewBindings.findChildViewById(rootView,
                    id);
            if (swipeRefreshChartStoryListView == null) {
                break missingId;
            }

            id = R.id.chart_story_list_view;
            RecyclerView chartStoryListView = ViewBindings.findChildViewById(rootView, id);
            if (chartStoryListView == null) {
                break missingId;
            }

            return new ChartStoryBinding((ConstraintLayout) rootView, chartStoryListView,
                    swipeRefreshChartStoryListView, tabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
