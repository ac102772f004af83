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
 * View binding for layout story_item4.
 */
public final class StoryItemBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageView ivCc;

  @NonNull
  public final ImageView ivCreator;

  @NonNull
  public final ImageView ivLayerThumbnail;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlay;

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
  public final LinearLayout llPlayer;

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
  public final TextView tvPlaytime;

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

  private StoryItemBinding4(@NonNull LinearLayout rootView, @NonNull ImageButton btnMore,
      @NonNull ImageView ivCc, @NonNull ImageView ivCreator, @NonNull ImageView ivLayerThumbnail,
      @NonNull ImageView ivLike, @NonNull ImageView ivPlay, @NonNull ImageView ivProfile,
      @NonNull ImageView ivReply, @NonNull ImageView ivScrap, @NonNull ImageView ivShare,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout llPlayer,
      @NonNull TextView tvChannelName, @NonNull TextView tvDesc, @NonNull TextView tvDescFold,
      @NonNull TextView tvDescMore, @NonNull TextView tvLayerCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvNick, @NonNull TextView tvPlaytime, @NonNull TextView tvReply,
      @NonNull TextView tvReplyCount, @NonNull TextView tvTag, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View viewLayer) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivCc = ivCc;
    this.ivCreator = ivCreator;
    this.ivLayerThumbnail = ivLayerThumbnail;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivProfile = ivProfile;
    this.ivReply = ivReply;
    this.ivScrap = ivScrap;
    this.ivShare = ivShare;
    this.ivThumbnail = ivThumbnail;
    this.llPlayer = llPlayer;
    this.tvChannelName = tvChannelName;
    this.tvDesc = tvDesc;
    this.tvDescFold = tvDescFold;
    this.tvDescMore = tvDescMore;
    this.tvLayerCount = tvLayerCount;
    this.tvLikeCount = tvLikeCount;
    this.tvNick = tvNick;
    this.tvPlaytime = tvPlaytime;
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
  public static StoryItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemBinding4 bind(@NonNull View rootView) {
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

      id = R.id.ll_player;
      LinearLayout llPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayer == null) {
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

      id = R.id.tv_playtime;
      TextView tvPlaytime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaytime == null) {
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

      return new StoryItemBinding4((LinearLayout) rootView, btnMore, ivCc, ivCreator,
          ivLayerThumbnail, ivLike, ivPlay, ivProfile, ivReply, ivScrap, ivShare, ivThumbnail,
          llPlayer, tvChannelName, tvDesc, tvDescFold, tvDescMore, tvLayerCount, tvLikeCount, tvNick,
          tvPlaytime, tvReply, tvReplyCount, tvTag, tvTime, tvTitle, viewLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
