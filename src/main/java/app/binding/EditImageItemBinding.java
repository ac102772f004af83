/*
 * Exposes the edit_image_item layout: a ConstraintLayout root holding an image, a delete
 * ImageButton and an edit image. inflate hands the inflated view to bind, which checks the three
 * children in order and throws NullPointerException naming the first missing id. The layout field
 * and getRoot() return the same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout edit_image_item. */
public final class EditImageItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageButton ivDelete;

    public final ImageView ivEdit;

    public final ImageView ivImage;

    /**
     * Same object as rootView; bind fills both from the one root view.
     */
    public final ConstraintLayout layout;

    private EditImageItemBinding(ConstraintLayout rootView, ImageButton ivDelete, ImageView ivEdit,
            ImageView ivImage, ConstraintLayout layout) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivEdit = ivEdit;
        this.ivImage = ivImage;
        this.layout = layout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is the layout root. addView runs afterwards
     * only when requested, and then parent must be non-null.
     */
    public static EditImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditImageItemBinding bind(View rootView) {
        int id;
        missingId: {
            // The root itself fills the layout field, so it needs no lookup or null check and can
            // never be the view reported as missing.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            // Reached once all three lookups succeed; the arguments follow the constructor's
            // parameter order, not the lookup order.
            return new EditImageItemBinding((ConstraintLayout) rootView, ivDelete, ivEdit, ivImage,
                    layout);
        }
        // id still holds the last id tried, which is the missing one, and it is turned into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
