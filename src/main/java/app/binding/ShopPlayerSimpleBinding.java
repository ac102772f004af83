/*
 * Inflates or wraps the shop_player_simple layout and exposes its ConstraintLayout root plus four
 * views found by id as final fields. bind looks up iv_profile2, seekbar_simple, tv_nick2 and
 * tv_story_title2 in that order and returns a new binding once all four exist. Otherwise it throws
 * a NullPointerException carrying the resource name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout shop_player_simple; serves ShopLayoutBinding and app.alarm.SimplePlayerController.
 */
public final class ShopPlayerSimpleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivProfile2;

  public final SeekBar seekbarSimple;

  public final ConstraintLayout shopPlayerSimpleLayout;

  public final TextView tvNick2;

  public final TextView tvStoryTitle2;

  private ShopPlayerSimpleBinding(ConstraintLayout rootView, ImageView ivProfile2,
      SeekBar seekbarSimple, ConstraintLayout shopPlayerSimpleLayout, TextView tvNick2,
      TextView tvStoryTitle2) {
    this.rootView = rootView;
    this.ivProfile2 = ivProfile2;
    this.seekbarSimple = seekbarSimple;
    this.shopPlayerSimpleLayout = shopPlayerSimpleLayout;
    this.tvNick2 = tvNick2;
    this.tvStoryTitle2 = tvStoryTitle2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without layout params from a container and is not
   * attached; getRoot must be placed in a view group by the caller if it is to be shown.
   */
  public static ShopPlayerSimpleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopPlayerSimpleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_player_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopPlayerSimpleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_profile2;
      ImageView ivProfile2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile2 == null) {
        break missingId;
      }

      id = R.id.seekbar_simple;
      SeekBar seekbarSimple = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSimple == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining ids are checked.
      ConstraintLayout shopPlayerSimpleLayout = (ConstraintLayout) rootView;

      id = R.id.tv_nick2;
      TextView tvNick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick2 == null) {
        break missingId;
      }

      id = R.id.tv_story_title2;
      TextView tvStoryTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTitle2 == null) {
        break missingId;
      }

      return new ShopPlayerSimpleBinding((ConstraintLayout) rootView, ivProfile2, seekbarSimple,
          shopPlayerSimpleLayout, tvNick2, tvStoryTitle2);
    }
    // Reached only through a break. For example, if seekbar_simple and tv_nick2 are both absent,
    // id still holds seekbar_simple, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
