/*
 * Binds the item_ad layout, exposing a profile image, a title and a description, an OK button and
 * an image used as a "more" control. inflate builds the tree and passes it to bind, which looks up
 * all five children and throws naming the first one absent, so every field of a returned object is
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout item_ad. */
public final class ItemAdBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as ImageView despite its btn prefix, so callers get no Button methods on it and attach
     * clicks through the View API.
     */
    public final ImageView btnMore;

    public final Button btnOk;

    public final ImageView ivProfile;

    public final TextView tvDesc;

    public final TextView tvTitle;

    /**
     * Parameters are in field-name order, while bind looks up children in a different order;
     * tvDesc and tvTitle are both TextViews, so swapping them compiles but binds each to the
     * other's field.
     */
    private ItemAdBinding(LinearLayout rootView, ImageView btnMore, Button btnOk,
            ImageView ivProfile, TextView tvDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.btnOk = btnOk;
        this.ivProfile = ivProfile;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the layout's own root comes back for bind's LinearLayout
        // cast; addView attaches it only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAdBinding bind(View rootView) {
        int id;
        // Lookups run iv_profile, tv_title, tv_desc, btn_ok, btn_more, and id tracks the current
        // one; if both tv_desc and btn_more are absent, the error names tv_desc.
        missingId: {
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

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_more;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            // The root is cast only after all five children are found, so a non-LinearLayout root
            // fails here with a ClassCastException.
            return new ItemAdBinding((LinearLayout) rootView, btnMore, btnOk, ivProfile, tvDesc,
                    tvTitle);
        }
        // getResourceName converts the failing numeric ID into its readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
