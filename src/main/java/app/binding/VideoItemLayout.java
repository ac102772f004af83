/*
 * Holds a ConstraintLayout root and seventeen child views (image buttons, image views, a
 * LinearLayout and text views) after confirming that each is present. bind looks them up by id in
 * field order and builds the immutable holder only when all seventeen are found; the first missing
 * one ends the call with a NullPointerException naming its resource, so later children are never
 * checked. Both inflate overloads inflate the layout detached and hand its root to bind, which can
 * also be called on a root inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoItemLayout implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageView ivCc;

  @NonNull
  public final ImageView ivCreator;

  @NonNull
  public final ImageButton ivDelete;

  @NonNull
  public final ImageView ivHoney;

  @NonNull
  public final ImageView ivLayer;

  @NonNull
  public final ImageButton ivPlay;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Same object as rootView; bind fills both from one root cast.
   */
  @NonNull
  public final ConstraintLayout linear;

  @NonNull
  public final LinearLayout swipeView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDescPlaytime;

  @NonNull
  public final TextView tvHoneyMoney;

  @NonNull
  public final TextView tvLayerCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvTitle;

  private VideoItemLayout(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnMore,
      @NonNull ImageView ivCc, @NonNull ImageView ivCreator, @NonNull ImageButton ivDelete,
      @NonNull ImageView ivHoney, @NonNull ImageView ivLayer, @NonNull ImageButton ivPlay,
      @NonNull ImageView ivProfile, @NonNull ConstraintLayout linear,
      @NonNull LinearLayout swipeView, @NonNull TextView tvCommentCount,
      @NonNull TextView tvDescPlaytime, @NonNull TextView tvHoneyMoney,
      @NonNull TextView tvLayerCount, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
      @NonNull TextView tvRemove, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivCc = ivCc;
    this.ivCreator = ivCreator;
    this.ivDelete = ivDelete;
    this.ivHoney = ivHoney;
    this.ivLayer = ivLayer;
    this.ivPlay = ivPlay;
    this.ivProfile = ivProfile;
    this.linear = linear;
    this.swipeView = swipeView;
    this.tvCommentCount = tvCommentCount;
    this.tvDescPlaytime = tvDescPlaytime;
    this.tvHoneyMoney = tvHoneyMoney;
    this.tvLayerCount = tvLayerCount;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root itself is returned and passed to bind; when
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(2131558659, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Each step sets id before its lookup, so when a check breaks out of this block, id names
    // exactly the view that failed. For example, if only tvName is absent, the fourteen checks
    // before it pass, tvName's id is left in id, and tvRemove and tvTitle are never looked up.
    missingId: {
      id = 2131361986;
      // The result is assigned straight to ImageButton; findChildViewById is generic, so a view of
      // another class under this id fails here with ClassCastException rather than with the
      // missing-view message.
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = 2131362534;
      ImageView ivCc = ViewBindings.findChildViewById(rootView, id);
      if (ivCc == null) {
        break missingId;
      }

      id = 2131362539;
      ImageView ivCreator = ViewBindings.findChildViewById(rootView, id);
      if (ivCreator == null) {
        break missingId;
      }

      id = 2131362542;
      ImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = 2131362563;
      ImageView ivHoney = ViewBindings.findChildViewById(rootView, id);
      if (ivHoney == null) {
        break missingId;
      }

      id = 2131362568;
      ImageView ivLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivLayer == null) {
        break missingId;
      }

      id = 2131362577;
      ImageButton ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // This id number is the same one ProfileHeaderLayout.bind uses for its ivProfile, so both
      // layouts resolve their profile image through one shared id.
      id = 2131362583;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // The root cast sits in the middle of the lookups, so a root that is not a ConstraintLayout
      // passes the first eight checks and then throws ClassCastException before swipeView is
      // looked up.
      ConstraintLayout linear = (ConstraintLayout) rootView;

      id = 2131363109;
      LinearLayout swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      id = 2131363235;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = 2131363249;
      TextView tvDescPlaytime = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPlaytime == null) {
        break missingId;
      }

      id = 2131363275;
      TextView tvHoneyMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvHoneyMoney == null) {
        break missingId;
      }

      id = 2131363285;
      TextView tvLayerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerCount == null) {
        break missingId;
      }

      id = 2131363288;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = 2131363313;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The order of checks follows field order, not id order, and only decides which missing view
      // gets reported first.
      id = 2131363195;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = 2131363419;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; since many share a type,
      // swapping two TextViews here would still compile but bind the wrong views to the fields.
      return new VideoItemLayout((ConstraintLayout) rootView, btnMore, ivCc, ivCreator, ivDelete,
          ivHoney, ivLayer, ivPlay, ivProfile, linear, swipeView, tvCommentCount, tvDescPlaytime,
          tvHoneyMoney, tvLayerCount, tvLikeCount, tvName, tvRemove, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
