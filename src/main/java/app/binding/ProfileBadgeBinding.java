/*
 * Wraps a small ConstraintLayout with a profile image, a top badge image, two text views and an
 * untyped View, exposing each as a public final field. inflate produces the root and passes it to
 * bind, which looks up the five children and throws on the first absent one, so a returned binding
 * has all fields set.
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

public final class ProfileBadgeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivProfile;

  public final ImageView ivTopBadge;

  public final TextView tvNick;

  public final TextView tvValue;

  /**
   * Typed only as View, so bind accepts whatever widget carries the view id.
   */
  public final View view;

  private ProfileBadgeBinding(ConstraintLayout rootView, ImageView ivProfile, ImageView ivTopBadge,
      TextView tvNick, TextView tvValue, View view) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.ivTopBadge = ivTopBadge;
    this.tvNick = tvNick;
    this.tvValue = tvValue;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileBadgeBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root.
    return inflate(inflater, null, false);
  }

  public static ProfileBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558640, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also callable directly on an existing view; no inflation happens here, only lookups and one
   * cast.
   */
  public static ProfileBadgeBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_top_badge;
      ImageView ivTopBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBadge == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Last lookup; if it fails the message names view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ProfileBadgeBinding((ConstraintLayout) rootView, ivProfile, ivTopBadge, tvNick,
          tvValue, view);
    }
    // For a missing iv_top_badge, id is that id and the already found ivProfile is discarded with
    // the rest of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
