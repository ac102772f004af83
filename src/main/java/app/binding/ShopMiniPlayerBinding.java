/*
 * Inflates the shop_mini_player layout, or wraps an already inflated copy, and resolves its views
 * into final public fields so callers reach them without further lookups. Both inflate overloads
 * end in bind, which finds seven views by id in a fixed order and builds the object only when
 * every one is present. The first absent id stops the search and is reported in a
 * NullPointerException. The root must be a ConstraintLayout, and it is exposed twice, through
 * getRoot and through shopMiniPlayerLayout.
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
 * View binding for layout shop_mini_player; serves ShopLayoutBinding and app.alarm.MiniPlayerController.
 */
public final class ShopMiniPlayerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivDown;

  public final ImageView ivPlay;

  public final ImageView ivProfile;

  public final SeekBar seekbar;

  public final ConstraintLayout shopMiniPlayerLayout;

  public final TextView tvNick;

  public final TextView tvPlaytime;

  public final TextView tvStoryTitle;

  private ShopMiniPlayerBinding(ConstraintLayout rootView, ImageView ivDown, ImageView ivPlay,
      ImageView ivProfile, SeekBar seekbar, ConstraintLayout shopMiniPlayerLayout, TextView tvNick,
      TextView tvPlaytime, TextView tvStoryTitle) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.ivPlay = ivPlay;
    this.ivProfile = ivProfile;
    this.seekbar = seekbar;
    this.shopMiniPlayerLayout = shopMiniPlayerLayout;
    this.tvNick = tvNick;
    this.tvPlaytime = tvPlaytime;
    this.tvStoryTitle = tvStoryTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShopMiniPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopMiniPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach, because when attaching LayoutInflater returns the
    // parent instead of the layout root, and bind needs the root. parent is still passed so the
    // root gets layout params for that parent type, and it is then added by hand. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.shop_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopMiniPlayerBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed, so the
    // code after the block names the first missing view in lookup order.
    missingId: {
      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it, so this field and getRoot return the same
      // object.
      ConstraintLayout shopMiniPlayerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_playtime;
      TextView tvPlaytime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaytime == null) {
        break missingId;
      }

      id = R.id.tv_story_title;
      TextView tvStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTitle == null) {
        break missingId;
      }

      return new ShopMiniPlayerBinding((ConstraintLayout) rootView, ivDown, ivPlay, ivProfile,
          seekbar, shopMiniPlayerLayout, tvNick, tvPlaytime, tvStoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
