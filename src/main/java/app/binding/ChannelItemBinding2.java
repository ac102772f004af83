/*
 * Binds the channel_item2 layout: a profile image, a title text and a view field typed as plain
 * View, with the root also exposed as linear. bind casts the root, resolves the three children in
 * order, and either builds the holder or throws naming the first absent ID.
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

/** View binding for layout channel_item2. */
public final class ChannelItemBinding2 implements ViewBinding {
    /**
     * Root view; the linear field is the same instance.
     */
    private final LinearLayout rootView;

    public final ImageView ivProfile;

    public final LinearLayout linear;

    public final TextView tvTitle;

    /**
     * Typed as plain View, so any widget with this ID satisfies the lookup and no subclass check
     * applies.
     */
    public final View view;

    private ChannelItemBinding2(LinearLayout rootView, ImageView ivProfile, LinearLayout linear,
            TextView tvTitle, View view) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.linear = linear;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChannelItemBinding2 inflate(LayoutInflater inflater) {
        // Detached inflate; attachToParent is false, so addView is never reached with the null
        // parent.
        return inflate(inflater, null, false);
    }

    public static ChannelItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout params at inflation; addView below attaches when asked.
        View root = inflater.inflate(R.layout.channel_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChannelItemBinding2 bind(View rootView) {
        int id;
        missingId: {
            // The root is cast before lookups, so a root of the wrong type throws
            // ClassCastException before any missing ID can be reported.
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

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new ChannelItemBinding2((LinearLayout) rootView, ivProfile, linear, tvTitle,
                    view);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
