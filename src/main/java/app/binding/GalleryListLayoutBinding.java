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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout gallery_list_layout.
 */
public final class GalleryListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageView ivCreator;

  @NonNull
  public final ImageView ivLayerThumbnail;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final ImageView ivScrap;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescFold;

  @NonNull
  public final TextView tvDescMore;

  @NonNull
  public final TextView tvLayerCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLayer;

  private GalleryListLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnMore,
      @NonNull ImageView ivCreator, @NonNull ImageView ivLayerThumbnail, @NonNull ImageView ivLike,
      @NonNull ImageView ivPrice, @NonNull ImageView ivProfile, @NonNull ImageView ivReply,
      @NonNull ImageView ivScrap, @NonNull ImageView ivShare, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvChannelName, @NonNull TextView tvDesc, @NonNull TextView tvDescFold,
      @NonNull TextView tvDescMore, @NonNull TextView tvLayerCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvNick, @NonNull TextView tvPrice, @NonNull TextView tvReply,
      @NonNull TextView tvReplyCount, @NonNull TextView tvTag, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View viewLayer) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.view_layer;
      View viewLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewLayer == null) {
        break missingId;
      }

      return new GalleryListLayoutBinding((LinearLayout) rootView, btnMore, ivCreator,
          ivLayerThumbnail, ivLike, ivPrice, ivProfile, ivReply, ivScrap, ivShare, ivThumbnail,
          tvChannelName, tvDesc, tvDescFold, tvDescMore, tvLayerCount, tvLikeCount, tvNick, tvPrice,
          tvReply, tvReplyCount, tvTag, tvTime, tvTitle, viewLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
