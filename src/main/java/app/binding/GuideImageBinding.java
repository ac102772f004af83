/*
 * Gives the guide_image layout typed access to two buttons, a ViewFlipper and five image views.
 * Inflation ends in bind, which searches the root for each child in order. It builds the binding
 * once all are found and otherwise throws a NullPointerException naming the first missing ID. The
 * constructor is private, so every field on an instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout guide_image.
 */
public final class GuideImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnNext;

  public final Button btnPrev;

  /**
   * Held as a ViewFlipper. The image fields below are found separately from the root, not read out
   * of this flipper.
   */
  public final ViewFlipper imageList;

  public final ImageView img1;

  public final ImageView img2;

  public final ImageView img3;

  public final ImageView img4;

  public final ImageView img5;

  private GuideImageBinding(ConstraintLayout rootView, Button btnNext, Button btnPrev,
      ViewFlipper imageList, ImageView img1, ImageView img2, ImageView img3, ImageView img4,
      ImageView img5) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.imageList = imageList;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GuideImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GuideImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout params only. The addView below attaches the view when asked and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.guide_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuideImageBinding bind(View rootView) {
    int id;
    // id tracks the current search, so a break leaves it on the first missing view. For example,
    // if img3 and img5 are both absent, img3 is reported.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      Button btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.image_list;
      ViewFlipper imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      // The five image views share one type, so their positional order here must match the
      // constructor's img1 to img5. The cast throws ClassCastException for a root that is not a
      // ConstraintLayout.
      return new GuideImageBinding((ConstraintLayout) rootView, btnNext, btnPrev, imageList, img1,
          img2, img3, img4, img5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
