/*
 * Binds the item_story2 row: a LinearLayout root and sixteen required child views, including a
 * separate inner LinearLayout named linear. bind checks the children in alphabetical order of
 * their IDs and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException with the first missing ID. The inflate overloads only create the view tree
 * and call bind.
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
 * View binding for layout item_story2 (the story row of StoryAdapter and StoryScrapAdapter).
 */
public final class ItemStoryBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton btnMore;

  public final ImageView ivCc;

  public final ImageView ivCreator;

  public final ImageView ivHoney;

  public final ImageView ivLayerThumbnail;

  /**
   * Typed ImageButton, so the iv_play view must be an ImageButton or the lookup result fails its
   * cast.
   */
  public final ImageButton ivPlay;

  public final ImageView ivPrice;

  public final ImageView ivProfile;

  /**
   * Unlike in the other story binding, this is found by a child lookup of R.id.linear, so it is a
   * different view from rootView.
   */
  public final LinearLayout linear;

  public final TextView tvDesc;

  public final TextView tvDescPlaytime;

  public final TextView tvHoneyMoney;

  public final TextView tvLayerCount;

  public final TextView tvPrice;

  public final TextView tvTitle;

  /**
   * Plain View, so a widget of any type with ID view_layer satisfies the lookup.
   */
  public final View viewLayer;

  private ItemStoryBinding2(LinearLayout rootView, ImageButton btnMore, ImageView ivCc,
      ImageView ivCreator, ImageView ivHoney, ImageView ivLayerThumbnail, ImageButton ivPlay,
      ImageView ivPrice, ImageView ivProfile, LinearLayout linear, TextView tvDesc,
      TextView tvDescPlaytime, TextView tvHoneyMoney, TextView tvLayerCount, TextView tvPrice,
      TextView tvTitle, View viewLayer) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivCc = ivCc;
    this.ivCreator = ivCreator;
    this.ivHoney = ivHoney;
    this.ivLayerThumbnail = ivLayerThumbnail;
    this.ivPlay = ivPlay;
    this.ivPrice = ivPrice;
    this.ivProfile = ivProfile;
    this.linear = linear;
    this.tvDesc = tvDesc;
    this.tvDescPlaytime = tvDescPlaytime;
    this.tvHoneyMoney = tvHoneyMoney;
    this.tvLayerCount = tvLayerCount;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.viewLayer = viewLayer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemStoryBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView below does, only when attachToParent is true, and then
   * parent must be non-null.
   */
  public static ItemStoryBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_story2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sixteen lookups in alphabetical ID order, each setting id first so a break leaves the missing
   * view's ID behind. For example, if both iv_price and tv_price are absent, only iv_price is
   * reported, because it is checked seventh and tv_price fourteenth.
   */
  public static ItemStoryBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_cc;
      ImageView ivCc = ViewBindings.findChildViewById(rootView, id);
      if (ivCc == null) {
        break missingId;
      }

      id = R.id.iv_creator;
      ImageView ivCreator = ViewBindings.findChildViewById(rootView, id);
      if (ivCreator == null) {
        break missingId;
      }

      id = R.id.iv_honey;
      ImageView ivHoney = ViewBindings.findChildViewById(rootView, id);
      if (ivHoney == null) {
        break missingId;
      }

      id = R.id.iv_layer_thumbnail;
      ImageView ivLayerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivLayerThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageButton ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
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

      id = R.id.tv_layer_count;
      TextView tvLayerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_layer;
      View viewLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewLayer == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found, so a non-LinearLayout root
      // raises ClassCastException rather than the missing-view message.
      return new ItemStoryBinding2((LinearLayout) rootView, btnMore, ivCc, ivCreator, ivHoney,
          ivLayerThumbnail, ivPlay, ivPrice, ivProfile, linear, tvDesc, tvDescPlaytime, tvHoneyMoney,
          tvLayerCount, tvPrice, tvTitle, viewLayer);
    }
    // Resolves the numeric ID still held in id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
