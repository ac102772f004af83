/*
 * Gives the gallery_item layout typed access to four image views and a price text view. inflate
 * feeds the root to bind, which searches for each child in a fixed order and builds the binding
 * only after all are found. The constructor is private, so every field of an existing instance is
 * non-null.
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

/** View binding for layout gallery_item. */
public final class GalleryItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivBlur;

    public final ImageView ivImage;

    public final ImageView ivLock;

    public final ImageView ivMenu;

    public final TextView tvPrice;

    private GalleryItemBinding(ConstraintLayout rootView, ImageView ivBlur, ImageView ivImage,
            ImageView ivLock, ImageView ivMenu, TextView tvPrice) {
        this.rootView = rootView;
        this.ivBlur = ivBlur;
        this.ivImage = ivImage;
        this.ivLock = ivLock;
        this.ivMenu = ivMenu;
        this.tvPrice = tvPrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GalleryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalleryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. The view is attached by the addView below when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.gallery_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GalleryItemBinding bind(View rootView) {
        int id;
        // id is updated before each search, so a break leaves it on the first missing ID. For
        // example, with iv_image present but iv_blur absent, iv_blur is the one reported.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_blur;
            ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivBlur == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, not the lookup order, and all four images
            // share a type, so a swapped argument would still compile. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new GalleryItemBinding((ConstraintLayout) rootView, ivBlur, ivImage, ivLock,
                    ivMenu, tvPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
