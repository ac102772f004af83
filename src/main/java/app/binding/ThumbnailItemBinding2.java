/*
 * Binds a thumbnail item laid out under a ConstraintLayout root: a card view, two image views and
 * two text views, plus the root exposed again as itemView. inflate creates the layout and then
 * calls bind. bind checks the five children in the written order and either returns an instance
 * with every field set or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class ThumbnailItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewBackThumb;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivBackThumb;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSub;

  private ThumbnailItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewBackThumb, @NonNull ConstraintLayout itemView,
      @NonNull ImageView ivBackThumb, @NonNull ImageView ivThumbnail, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSub) {
    this.rootView = rootView;
    this.cardviewBackThumb = cardviewBackThumb;
    this.itemView = itemView;
    this.ivBackThumb = ivBackThumb;
    this.ivThumbnail = ivThumbnail;
    this.tvTitle = tvTitle;
    this.tvTitleSub = tvTitleSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbnailItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters at this point; the view is attached separately, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558663, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each id is searched from the root, not from inside the card. iv_backThumb is therefore
      // found wherever it sits beneath the root, even if it is nested in cardview_backThumb.
      id = R.id.cardview_backThumb;
      CardView cardviewBackThumb = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBackThumb == null) {
        break missingId;
      }

      // itemView is the root itself, so it and getRoot() are the same object. The cast happens
      // before iv_backThumb is checked, so a root of another type throws ClassCastException at
      // this step.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.iv_backThumb;
      ImageView ivBackThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivBackThumb == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_titleSub;
      TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      return new ThumbnailItemBinding2((ConstraintLayout) rootView, cardviewBackThumb, itemView,
          ivBackThumb, ivThumbnail, tvTitle, tvTitleSub);
    }
    // If the card and both image views are present but tv_title is missing, id holds tv_title and
    // tv_titleSub is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
