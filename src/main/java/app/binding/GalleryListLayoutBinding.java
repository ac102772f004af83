/*
 * Gives the gallery_list_layout layout typed access to an image button, many image and text views,
 * and a plain view. The inflate overloads inflate the layout and defer to bind. bind searches the
 * root for every child, returns a binding only when all are found, and otherwise throws a
 * NullPointerException naming the first absent ID. The constructor is private, so bind is the sole
 * source of instances and each public field is non-null.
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
 * View binding for layout gallery_list_layout.
 */
public final class GalleryListLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, the type bind casts the root to.
   */
  private final LinearLayout rootView;

  /**
   * Typed as ImageButton, so a view of another type carrying the btn_more ID makes bind throw
   * ClassCastException at the assignment.
   */
  public final ImageButton btnMore;

  public final ImageView ivCreator;

  public final ImageView ivLayerThumbnail;

  public final ImageView ivLike;

  public final ImageView ivPrice;

  public final ImageView ivProfile;

  public final ImageView ivReply;

  public final ImageView ivScrap;

  public final ImageView ivShare;

  public final ImageView ivThumbnail;

  public final TextView tvChannelName;

  public final TextView tvDesc;

  public final TextView tvDescFold;

  public final TextView tvDescMore;

  public final TextView tvLayerCount;

  public final TextView tvLikeCount;

  public final TextView tvNick;

  public final TextView tvPrice;

  public final TextView tvReply;

  public final TextView tvReplyCount;

  public final TextView tvTag;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Plain View, because bind needs only that the view_layer ID exists, with no particular widget
   * type.
   */
  public final View viewLayer;

  /**
   * Parameters follow the field order. Many are TextViews or ImageViews, so swapping two of the
   * same type still compiles and binds the wrong view to a field.
   */
  private GalleryListLayoutBinding(LinearLayout rootView, ImageButton btnMore, ImageView ivCreator,
      ImageView ivLayerThumbnail, ImageView ivLike, ImageView ivPrice, ImageView ivProfile,
      ImageView ivReply, ImageView ivScrap, ImageView ivShare, ImageView ivThumbnail,
      TextView tvChannelName, TextView tvDesc, TextView tvDescFold, TextView tvDescMore,
      TextView tvLayerCount, TextView tvLikeCount, TextView tvNick, TextView tvPrice,
      TextView tvReply, TextView tvReplyCount, TextView tvTag, TextView tvTime, TextView tvTitle,
      View viewLayer) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivCreator = ivCreator;
    this.ivLayerThumbnail = ivLayerThumbnail;
    this.ivLike = ivLike;
    this.ivPrice = ivPrice;
    this.ivProfile = ivProfile;
    this.ivReply = ivReply;
    this.ivScrap = ivScrap;
    this.ivShare = ivShare;
    this.ivThumbnail = ivThumbnail;
    this.tvChannelName = tvChannelName;
    this.tvDesc = tvDesc;
    this.tvDescFold = tvDescFold;
    this.tvDescMore = tvDescMore;
    this.tvLayerCount = tvLayerCount;
    this.tvLikeCount = tvLikeCount;
    this.tvNick = tvNick;
    this.tvPrice = tvPrice;
    this.tvReply = tvReply;
    this.tvReplyCount = tvReplyCount;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLayer = viewLayer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  public static GalleryListLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GalleryListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here only shapes the layout params. Attaching is left to addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalleryListLayoutBinding bind(View rootView) {
    int id;
    // Single exit for failures: each null check breaks here with id still set to the ID just
    // searched, and the code after the block reports it.
    missingId: {
      // Children are searched in alphabetical ID order, which decides what is reported when
      // several are missing. If iv_like and tv_title are both absent, only iv_like is named.
      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_creator;
      ImageView ivCreator = ViewBindings.findChildViewById(rootView, id);
      if (ivCreator == null) {
        break missingId;
      }

      id = R.id.iv_layer_thumbnail;
      ImageView ivLayerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivLayerThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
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

      id = R.id.iv_reply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.iv_scrap;
      ImageView ivScrap = ViewBindings.findChildViewById(rootView, id);
      if (ivScrap == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_fold;
      TextView tvDescFold = ViewBindings.findChildViewById(rootView, id);
      if (tvDescFold == null) {
        break missingId;
      }

      id = R.id.tv_desc_more;
      TextView tvDescMore = ViewBindings.findChildViewById(rootView, id);
      if (tvDescMore == null) {
        break missingId;
      }

      id = R.id.tv_layer_count;
      TextView tvLayerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLayerCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // view_layer is the last check, so reaching the return below means every earlier lookup
      // succeeded.
      id = R.id.view_layer;
      View viewLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewLayer == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for a root of another type.
      // Arguments follow constructor order, not lookup order.
      return new GalleryListLayoutBinding((LinearLayout) rootView, btnMore, ivCreator,
          ivLayerThumbnail, ivLike, ivPrice, ivProfile, ivReply, ivScrap, ivShare, ivThumbnail,
          tvChannelName, tvDesc, tvDescFold, tvDescMore, tvLayerCount, tvLikeCount, tvNick, tvPrice,
          tvReply, tvReplyCount, tvTag, tvTime, tvTitle, viewLayer);
    }
    // getResourceName converts the numeric ID into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
