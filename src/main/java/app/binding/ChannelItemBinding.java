/*
 * Binds the channel_item layout: a profile image and two text views, plus the root exposed again
 * as linear. bind casts the root, resolves the three children in order and throws
 * NullPointerException naming the first one missing. The holder is built only if all are found.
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

/** View binding for layout channel_item. */
public final class ChannelItemBinding implements ViewBinding {
    /**
     * Root returned by getRoot; also passed in as linear, so the two fields refer to one view.
     */
    private final LinearLayout rootView;

    public final ImageView ivProfile;

    /**
     * Root view itself, not a looked-up child.
     */
    public final LinearLayout linear;

    public final TextView tvDesc;

    public final TextView tvTitle;

    private ChannelItemBinding(LinearLayout rootView, ImageView ivProfile, LinearLayout linear,
            TextView tvDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.linear = linear;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChannelItemBinding inflate(LayoutInflater inflater) {
        // Never attaches, so the null parent is safe in this path.
        return inflate(inflater, null, false);
    }

    public static ChannelItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is kept out of inflation and done by addView below, when requested.
        View root = inflater.inflate(R.layout.channel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChannelItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast runs first, so a non-LinearLayout root throws ClassCastException before any
            // lookup.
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

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            return new ChannelItemBinding((LinearLayout) rootView, ivProfile, linear, tvDesc,
                    tvTitle);
        }
        // id still holds the ID of the failed lookup, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
