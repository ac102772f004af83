/*
 * Wraps an inflated thumbnail_item layout with a LinearLayout root, exposing an ImageView and a
 * plain View; bind requires both ids and throws with the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout thumbnail_item.
 */
public final class ThumbnailItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivImage;

  /**
   * Typed as plain View, so any view class with id view_bg satisfies the lookup.
   */
  public final View viewBg;

  private ThumbnailItemBinding(LinearLayout rootView, ImageView ivImage, View viewBg) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.viewBg = viewBg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThumbnailItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThumbnailItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; the addView below runs when attachToParent is true
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.thumbnail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThumbnailItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new ThumbnailItemBinding((LinearLayout) rootView, ivImage, viewBg);
    }
    // Reached only after a break, with id set to the lookup that returned null; iv_image is
    // checked before view_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
