/*
 * Binds the item_user_detail layout, a LinearLayout holding a profile image and a description
 * text. inflate builds the tree and calls bind. bind needs both children and otherwise throws a
 * NullPointerException naming whichever one was not found first.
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

/** View binding for layout item_user_detail. */
public final class ItemUserDetailBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivProfile;

    public final TextView tvDesc;

    private ItemUserDetailBinding(LinearLayout rootView, ImageView ivProfile, TextView tvDesc) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.tvDesc = tvDesc;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUserDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only supplies layout params to the inflater; attaching is a separate
     * addView call and requires parent to be non-null.
     */
    public static ItemUserDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * iv_profile is checked before tv_desc, so a layout missing both reports id/iv_profile.
     */
    public static ItemUserDetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_profile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The root cast occurs only after both lookups succeed, so a wrongly typed root is
            // caught here, not earlier.
            return new ItemUserDetailBinding((LinearLayout) rootView, ivProfile, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
