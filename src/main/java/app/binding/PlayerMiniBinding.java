/*
 * Holds typed references to the views of the player_mini layout, so callers reach the mini
 * player's buttons, seek bar, profile image and text views without repeated lookups. Either
 * inflate overload builds the layout and hands its root to bind. bind fetches each required child
 * by id and constructs the holder only when all eight are present; otherwise it throws, naming the
 * first id it could not find. The holder keeps no other state, and every field is fixed once the
 * constructor returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout player_mini.
 */
public final class PlayerMiniBinding implements ViewBinding {
  /**
   * The inflated root. bind casts it to ConstraintLayout, so a layout with another root type fails
   * with ClassCastException before any holder exists.
   */
  private final ConstraintLayout rootView;

  public final ImageButton playerMiniBtnList;

  public final ImageButton playerMiniBtnNext;

  public final ImageButton playerMiniBtnPlay;

  public final ImageButton playerMiniBtnPrev;

  public final ImageView playerMiniIvProfile;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching for it
   * by id.
   */
  public final ConstraintLayout playerMiniLayout;

  public final SeekBar playerMiniSbSeekbar;

  public final TextView playerMiniTvNick;

  public final TextView playerMiniTvTitle;

  private PlayerMiniBinding(ConstraintLayout rootView, ImageButton playerMiniBtnList,
      ImageButton playerMiniBtnNext, ImageButton playerMiniBtnPlay, ImageButton playerMiniBtnPrev,
      ImageView playerMiniIvProfile, ConstraintLayout playerMiniLayout, SeekBar playerMiniSbSeekbar,
      TextView playerMiniTvNick, TextView playerMiniTvTitle) {
    this.rootView = rootView;
    this.playerMiniBtnList = playerMiniBtnList;
    this.playerMiniBtnNext = playerMiniBtnNext;
    this.playerMiniBtnPlay = playerMiniBtnPlay;
    this.playerMiniBtnPrev = playerMiniBtnPrev;
    this.playerMiniIvProfile = playerMiniIvProfile;
    this.playerMiniLayout = playerMiniLayout;
    this.playerMiniSbSeekbar = playerMiniSbSeekbar;
    this.playerMiniTvNick = playerMiniTvNick;
    this.playerMiniTvTitle = playerMiniTvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlayerMiniBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlayerMiniBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the returned view is the layout
    // root rather than the parent, while a non-null parent still supplies layout params. Attaching
    // is then done by hand below. Passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.player_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerMiniBinding bind(View rootView) {
    int id;
    // Each lookup writes its id before searching, so when a check breaks out of this block, id
    // still holds the view that was missing. The order of the checks decides which id is reported
    // when several are absent.
    missingId: {
      id = R.id.player_mini_btn_list;
      ImageButton playerMiniBtnList = ViewBindings.findChildViewById(rootView, id);
      if (playerMiniBtnList == null) {
        break missingId;
      }

      id = R.id.player_mini_btn_next;
      ImageButton playerMiniBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (playerMiniBtnNext == null) {
        break missingId;
      }

      id = R.id.player_mini_btn_play;
      ImageButton playerMiniBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (playerMiniBtnPlay == null) {
        break missingId;
      }

      id = R.id.player_mini_btn_prev;
      ImageButton playerMiniBtnPrev = ViewBindings.findChildViewById(rootView, id);
      if (playerMiniBtnPrev == null) {
        break missingId;
      }

      id = R.id.player_mini_iv_profile;
      ImageView playerMiniIvProfile = ViewBindings.findChildViewById(rootView, id);
      if (playerMiniIvProfile == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the layout's top view is taken by
      // casting. Because this cast comes after five lookups, a missing button or profile image is
      // reported before a wrong root type.
      ConstraintLayout playerMiniLayout = (ConstraintLayout) rootView;

      id = R.id.player_mini_sb_seekbar;
      SeekBar playerMiniSbSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerMiniSbSeekbar == null) {
        break missingId;
      }

      id = R.id.player_mini_tv_nick;
      TextView playerMiniTvNick = ViewBindings.findChildViewById(rootView, id);
      if (playerMiniTvNick == null) {
        break missingId;
      }

      id = R.id.player_mini_tv_title;
      TextView playerMiniTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerMiniTvTitle == null) {
        break missingId;
      }

      return new PlayerMiniBinding((ConstraintLayout) rootView, playerMiniBtnList, playerMiniBtnNext,
          playerMiniBtnPlay, playerMiniBtnPrev, playerMiniIvProfile, playerMiniLayout,
          playerMiniSbSeekbar, playerMiniTvNick, playerMiniTvTitle);
    }
    // Example: with no view under player_mini_btn_play, the break leaves id set to that value, and
    // the message ends with its resource name in package:id/player_mini_btn_play form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
