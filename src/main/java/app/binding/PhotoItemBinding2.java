/*
 * Binds the photo_item2 layout, a LinearLayout root containing one PhotoView found under iv_image.
 * The inflate overloads inflate the layout and pass it to bind, which returns the binding or
 * throws when the image view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout photo_item2.
 */
public final class PhotoItemBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as PhotoView, so the view under iv_image must be a PhotoView or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  public final PhotoView ivImage;

  private PhotoItemBinding2(LinearLayout rootView, PhotoView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhotoItemBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhotoItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoItemBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      PhotoView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new PhotoItemBinding2((LinearLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
