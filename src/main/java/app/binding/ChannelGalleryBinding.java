/*
 * Binds the channel_gallery layout: a profile image, channel title, creator image, three gallery
 * images and an adult-message text. The root itself is also exposed as the layout field. bind
 * resolves the seven children in order and throws on the first missing one. The holder is built
 * only when all are found.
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

/** View binding for layout channel_gallery. */
public final class ChannelGalleryBinding implements ViewBinding {
    /**
     * Same object as the public layout field; both are set from the single cast in bind.
     */
    private final LinearLayout rootView;

    public final ImageView ivCreator;

    public final ImageView ivGallery1;

    public final ImageView ivGallery2;

    public final ImageView ivGallery3;

    public final ImageView ivProfile;

    /**
     * Aliases the root view rather than a child, because it is taken straight from rootView
     * instead of being looked up.
     */
    public final LinearLayout layout;

    public final TextView tvAdultMsg;

    public final TextView tvChannel;

    private ChannelGalleryBinding(LinearLayout rootView, ImageView ivCreator, ImageView ivGallery1,
            ImageView ivGallery2, ImageView ivGallery3, ImageView ivProfile, LinearLayout layout,
            TextView tvAdultMsg, TextView tvChannel) {
        this.rootView = rootView;
        this.ivCreator = ivCreator;
        this.ivGallery1 = ivGallery1;
        this.ivGallery2 = ivGallery2;
        this.ivGallery3 = ivGallery3;
        this.ivProfile = ivProfile;
        this.layout = layout;
        this.tvAdultMsg = tvAdultMsg;
        this.tvChannel = tvChannel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChannelGalleryBinding inflate(LayoutInflater inflater) {
        // Detached inflate: with attachToParent false the null parent never reaches addView.
        return inflate(inflater, null, false);
    }

    public static ChannelGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent only supplies layout params here; attaching, when requested, is the separate
        // addView step.
        View root = inflater.inflate(R.layout.channel_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChannelGalleryBinding bind(View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any ID is checked.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.iv_profile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.tv_channel;
            TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvChannel == null) {
                break missingId;
            }

            id = R.id.iv_creator;
            ImageView ivCreator = ViewBindings.findChildViewById(rootView, id);
            if (ivCreator == null) {
                break missingId;
            }

            // The three gallery images are each required; a missing one breaks out even if the
            // other two exist.
            id = R.id.iv_gallery1;
            ImageView ivGallery1 = ViewBindings.findChildViewById(rootView, id);
            if (ivGallery1 == null) {
                break missingId;
            }

            id = R.id.iv_gallery2;
            ImageView ivGallery2 = ViewBindings.findChildViewById(rootView, id);
            if (ivGallery2 == null) {
                break missingId;
            }

            id = R.id.iv_gallery3;
            ImageView ivGallery3 = ViewBindings.findChildViewById(rootView, id);
            if (ivGallery3 == null) {
                break missingId;
            }

            id = R.id.tv_adult_msg;
            TextView tvAdultMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvAdultMsg == null) {
                break missingId;
            }

            return new ChannelGalleryBinding((LinearLayout) rootView, ivCreator, ivGallery1,
                    ivGallery2, ivGallery3, ivProfile, layout, tvAdultMsg, tvChannel);
        }
        // Turns the last assigned id into a readable resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
