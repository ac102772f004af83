/*
 * Binds the item_chart_row layout, exposing a title, a title count, a "more" label and a nested
 * RecyclerView for the row's items. inflate builds the tree and hands it to bind, which finds all
 * four children or throws naming the first one absent. A returned object therefore has all its
 * view fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout item_chart_row. */
public final class ItemChartRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * A RecyclerView inside this row; its adapter and layout manager are not set by this binding.
     */
    public final RecyclerView chartListView;

    public final TextView tvMore;

    public final TextView tvTitle;

    public final TextView tvTitleCount;

    /**
     * tvMore, tvTitle and tvTitleCount are all TextViews, so their arguments can be swapped
     * without a compile error, binding labels to the wrong fields.
     */
    private ItemChartRowBinding(LinearLayout rootView, RecyclerView chartListView, TextView tvMore,
            TextView tvTitle, TextView tvTitleCount) {
        this.rootView = rootView;
        this.chartListView = chartListView;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.tvTitleCount = tvTitleCount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChartRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChartRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout's own root for its cast; addView
        // attaches it only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_chart_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChartRowBinding bind(View rootView) {
        int id;
        // Lookups run tv_title, tv_title_count, tv_more, chart_list_view; if both tv_more and
        // chart_list_view are absent, the error names tv_more because it is checked first.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_count;
            TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCount == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.chart_list_view;
            RecyclerView chartListView = ViewBindings.findChildViewById(rootView, id);
            if (chartListView == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a non-LinearLayout root
            // fails here with a ClassCastException.
            return new ItemChartRowBinding((LinearLayout) rootView, chartListView, tvMore, tvTitle,
                    tvTitleCount);
        }
        // id still holds the ID that broke out of the block, and getResourceName turns it into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
