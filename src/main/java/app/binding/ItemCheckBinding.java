/*
 * Holds typed references to the views of the item_check row, so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind. bind looks up five required children by ID
 * and builds the instance only when all are found; otherwise it throws, naming the first missing
 * ID. The root must be a ConstraintLayout, and the layout field is that same root object, not a
 * separate child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout item_check. */
public final class ItemCheckBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CheckBox check4;

    public final ProgressBar checkBar4;

    /**
     * Same object as rootView and getRoot(); bind gets it by casting the root, not by searching
     * for a child.
     */
    public final ConstraintLayout layout;

    public final RadioButton radio;

    public final TextView tvCheck4;

    public final TextView tvCheckNum4;

    private ItemCheckBinding(ConstraintLayout rootView, CheckBox check4, ProgressBar checkBar4,
            ConstraintLayout layout, RadioButton radio, TextView tvCheck4, TextView tvCheckNum4) {
        this.rootView = rootView;
        this.check4 = check4;
        this.checkBar4 = checkBar4;
        this.layout = layout;
        this.radio = radio;
        this.tvCheck4 = tvCheck4;
        this.tvCheckNum4 = tvCheckNum4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemCheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params for the root from it, while attaching
     * is done separately below; parent must be non-null whenever attachToParent is true, because
     * addView is called on it.
     */
    public static ItemCheckBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its resource ID in id before searching, so a break out of the labeled
     * block leaves id holding the view that was absent; only the first missing view in this order
     * is reported.
     */
    public static ItemCheckBinding bind(View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException immediately.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.radio;
            RadioButton radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.check4;
            CheckBox check4 = ViewBindings.findChildViewById(rootView, id);
            if (check4 == null) {
                break missingId;
            }

            id = R.id.tv_check4;
            TextView tvCheck4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCheck4 == null) {
                break missingId;
            }

            id = R.id.tv_check_num4;
            TextView tvCheckNum4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckNum4 == null) {
                break missingId;
            }

            id = R.id.check_bar4;
            ProgressBar checkBar4 = ViewBindings.findChildViewById(rootView, id);
            if (checkBar4 == null) {
                break missingId;
            }

            return new ItemCheckBinding((ConstraintLayout) rootView, check4, checkBar4, layout,
                    radio, tvCheck4, tvCheckNum4);
        }
        // getResourceName turns the numeric ID into package:type/entry form; for example, a
        // missing radio gives a message ending in id/radio.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
