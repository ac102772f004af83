/*
 * Binds the item_channel layout, exposing a profile image, a title TextView and the root
 * LinearLayout a second time as the field linear. bind casts the root first, then checks the two
 * children and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout item_channel. */
public final class ItemChannelBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivProfile;

    /**
     * Refers to the root itself rather than a child, so it and getRoot return the same
     * LinearLayout.
     */
    public final LinearLayout linear;

    public final TextView tvTitle;

    private ItemChannelBinding(LinearLayout rootView, ImageView ivProfile, LinearLayout linear,
            TextView tvTitle) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.linear = linear;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChannelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChannelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root, which bind
        // casts; addView attaches it only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChannelBinding bind(View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with a
            // ClassCastException even when both children are present.
            LinearLayout linear = (LinearLayout) rootView;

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

            return new ItemChannelBinding((LinearLayout) rootView, ivProfile, linear, tvTitle);
        }
        // Reached only on a break, when id holds the first ID not found; with both iv_profile and
        // tv_title absent, the message names iv_profile.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
