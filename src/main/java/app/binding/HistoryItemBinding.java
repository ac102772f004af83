/*
 * Gives the history_item layout typed access to its root and three text views. bind uses the root
 * itself as the layout field and searches only for the text views. It throws a
 * NullPointerException naming the first missing ID, so a returned binding always has every field
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout history_item. */
public final class HistoryItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind assigns the cast root here rather than searching for a child.
     */
    public final LinearLayout layout;

    public final TextView tvDate;

    public final TextView tvDesc;

    public final TextView tvMsg;

    private HistoryItemBinding(LinearLayout rootView, LinearLayout layout, TextView tvDate,
            TextView tvDesc, TextView tvMsg) {
        this.rootView = rootView;
        this.layout = layout;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
        this.tvMsg = tvMsg;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HistoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HistoryItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The root is taken directly instead of looked up, so no ID check can fail for it. A
            // root that is not a LinearLayout throws ClassCastException here, before any text view
            // is searched.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so layout and getRoot() return the same
            // instance.
            return new HistoryItemBinding((LinearLayout) rootView, layout, tvDate, tvDesc, tvMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
