/*
 * Binds the item_group layout, whose LinearLayout root holds two text views and a RecyclerView.
 * inflate creates the view tree and delegates to bind. bind requires all three children and throws
 * a NullPointerException naming the first absent one.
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

/** View binding for layout item_group. */
public final class ItemGroupBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvDesc;

    public final TextView tvMsg;

    /**
     * Only the view reference is held; this binding sets no adapter or layout manager on it.
     */
    public final RecyclerView userListView;

    private ItemGroupBinding(LinearLayout rootView, TextView tvDesc, TextView tvMsg,
            RecyclerView userListView) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvMsg = tvMsg;
        this.userListView = userListView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks tv_desc, then tv_msg, then user_list_view. For example, if only user_list_view is
     * absent, the first two lookups succeed and the thrown message names user_list_view.
     */
    public static ItemGroupBinding bind(View rootView) {
        int id;
        missingId: {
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

            id = R.id.user_list_view;
            RecyclerView userListView = ViewBindings.findChildViewById(rootView, id);
            if (userListView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the lookups, so a wrongly typed root
            // surfaces as ClassCastException only when all three children exist.
            return new ItemGroupBinding((LinearLayout) rootView, tvDesc, tvMsg, userListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
