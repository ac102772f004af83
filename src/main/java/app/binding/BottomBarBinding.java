/*
 * Gives typed access to the views of a bar layout: two buttons, an image button and a plain view
 * under a LinearLayout root. inflate builds the layout and hands it to bind. bind can also take a
 * view inflated elsewhere. It checks every required child in turn and throws as soon as one is
 * absent, so a returned instance never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class BottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageButton btnImage;

  @NonNull
  public final Button btnNaverSee;

  @NonNull
  public final View viewBar;

  private BottomBarBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull ImageButton btnImage, @NonNull Button btnNaverSee, @NonNull View viewBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnImage = btnImage;
    this.btnNaverSee = btnNaverSee;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater never attaches by itself; parent, when given, only supplies
    // layout parameters. The addView below means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(2131558481, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the throw below name the failing view. If
      // btn_close and btn_image are both absent, only btn_close is reported, because the block is
      // left at the first miss.
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageButton btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_naverSee;
      Button btnNaverSee = ViewBindings.findChildViewById(rootView, id);
      if (btnNaverSee == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a LinearLayout
      // raises ClassCastException here instead of the missing-view error.
      return new BottomBarBinding((LinearLayout) rootView, btnClose, btnImage, btnNaverSee, viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
