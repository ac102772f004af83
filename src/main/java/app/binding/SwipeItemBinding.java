/*
 * Binds a swipeable item layout: more and delete buttons, a swipe view container, remove and title
 * labels, and the root constraint layout. bind checks the children in field order and takes the
 * root itself for layout between the button and container lookups. It builds the holder only when
 * all five children exist, otherwise it throws with the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class SwipeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  /**
   * An ImageButton despite its iv prefix; bind casts whatever view has iv_delete to ImageButton.
   */
  @NonNull
  public final ImageButton ivDelete;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout swipeView;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvTitle;

  private SwipeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnMore,
      @NonNull ImageButton ivDelete, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout swipeView, @NonNull TextView tvRemove, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivDelete = ivDelete;
    this.layout = layout;
    this.swipeView = swipeView;
    this.tvRemove = tvRemove;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; attaching is left to the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558646, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the error names the missing view.
    int id;
    missingId: {
      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The root cast happens after btn_more and iv_delete are found; a root that is not a
      // ConstraintLayout throws here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.swipe_view;
      LinearLayout swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // Searches only below this item's root, so a tv_title elsewhere in an enclosing layout does
      // not match.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SwipeItemBinding((ConstraintLayout) rootView, btnMore, ivDelete, layout, swipeView,
          tvRemove, tvTitle);
    }
    // Reached only by breaking out of the block, with id at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
