/*
 * Wraps an inflated story_item2 layout, whose root is a LinearLayout, and exposes nine of its
 * child views as public final fields so callers look each one up only once. Both inflate overloads
 * end in bind, which resolves every required child in a fixed order. It then either builds the
 * binding or throws an exception naming the first id it could not find. An instance holds only
 * these view references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout story_item2.
 */
public final class StoryItemBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivHoney;

  /**
   * Typed ImageButton, so the view behind iv_play must be an ImageButton or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  public final ImageButton ivPlay;

  public final ImageView ivProfile;

  public final LinearLayout linear;

  public final TextView tvDesc;

  public final TextView tvDescPlaytime;

  public final TextView tvHoneyMoney;

  public final TextView tvRank;

  public final TextView tvTitle;

  private StoryItemBinding2(LinearLayout rootView, ImageView ivHoney, ImageButton ivPlay,
      ImageView ivProfile, LinearLayout linear, TextView tvDesc, TextView tvDescPlaytime,
      TextView tvHoneyMoney, TextView tvRank, TextView tvTitle) {
    this.rootView = rootView;
    this.ivHoney = ivHoney;
    this.ivPlay = ivPlay;
    this.ivProfile = ivProfile;
    this.linear = linear;
    this.tvDesc = tvDesc;
    this.tvDescPlaytime = tvDescPlaytime;
    this.tvHoneyMoney = tvHoneyMoney;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StoryItemBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StoryItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // adding the view; the view is attached separately below, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.story_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoryItemBinding2 bind(View rootView) {
    int id;
    // Any missing child breaks out of this labeled block to the throw below, with id still holding
    // the failed lookup's id, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.iv_honey;
      ImageView ivHoney = ViewBindings.findChildViewById(rootView, id);
      if (ivHoney == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageButton ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_playtime;
      TextView tvDescPlaytime = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPlaytime == null) {
        break missingId;
      }

      id = R.id.tv_honey_money;
      TextView tvHoneyMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvHoneyMoney == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new StoryItemBinding2((LinearLayout) rootView, ivHoney, ivPlay, ivProfile, linear,
          tvDesc, tvDescPlaytime, tvHoneyMoney, tvRank, tvTitle);
    }
    // Example: if iv_honey is found but iv_play is not, id equals R.id.iv_play and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
