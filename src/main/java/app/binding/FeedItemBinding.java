/*
 * Maps the feed_item row layout onto fields: a ConstraintLayout root with a profile image and four
 * text views for title, description, date and a button label. bind stores the root as layout, then
 * requires the five children in order. It throws NullPointerException naming the first missing id,
 * so callers get either every view or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout feed_item. */
public final class FeedItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivProfile;

    /**
     * The root itself, so layout and getRoot() return one object.
     */
    public final ConstraintLayout layout;

    public final TextView tvButton;

    public final TextView tvDate;

    public final TextView tvDesc;

    public final TextView tvTitle;

    /**
     * Four TextView parameters in a row mean a swapped argument still compiles; bind passes each
     * one by its matching name.
     */
    private FeedItemBinding(ConstraintLayout rootView, ImageView ivProfile, ConstraintLayout layout,
            TextView tvButton, TextView tvDate, TextView tvDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.layout = layout;
        this.tvButton = tvButton;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FeedItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates without attaching so bind receives the row root. addView runs only when
     * attachToParent is true, so parent may be null only when it is false.
     */
    public static FeedItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.feed_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeedItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The root needs no lookup, so it is never the id reported as missing.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.iv_profile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // Checked last, so if several views are missing the message names an earlier one; for
            // example, a missing tv_title is reported before a missing tv_button.
            id = R.id.tv_button;
            TextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            return new FeedItemBinding((ConstraintLayout) rootView, ivProfile, layout, tvButton,
                    tvDate, tvDesc, tvTitle);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
