/*
 * Wraps an inflated story_item4 layout with a LinearLayout root and exposes twenty-six child views
 * as public final fields, covering buttons, images, counters and a player container. Both inflate
 * overloads create the view tree and delegate to bind. bind checks every required id in
 * alphabetical id order and constructs the binding only if none is missing. The first absent id
 * stops the lookups and is reported by resource name in a NullPointerException, so a layout that
 * drops or renames one of these ids fails as soon as bind runs.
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
 * View binding for layout story_item4.
 */
public final class StoryItemBinding4 implements ViewBinding {
  /**
   * Backing value for getRoot; bind casts the root it receives to LinearLayout before storing it
   * here.
   */
  private final LinearLayout rootView;

  /**
   * The only ImageButton here; the matching view in the layout must be an ImageButton or a
   * subclass, or the typed assignment in bind fails.
   */
  public final ImageButton btnMore;

  public final ImageView ivCc;

  public final ImageView ivCreator;

  public final ImageView ivLayerThumbnail;

  public final ImageView ivLike;

  public final ImageView ivPlay;

  public final ImageView ivProfile;

  public final ImageView ivReply;

  public final ImageView ivScrap;

  public final ImageView ivShare;

  public final ImageView ivThumbnail;

  /**
   * A LinearLayout reference, so LinearLayout-specific calls work on it without a cast.
   */
  public final LinearLayout llPlayer;

  public final TextView tvChannelName;

  public final TextView tvDesc;

  public final TextView tvDescFold;

  public final TextView tvDescMore;

  public final TextView tvLayerCount;

  public final TextView tvLikeCount;

  public final TextView tvNick;

  public final TextView tvPlaytime;

  public final TextView tvReply;

  public final TextView tvReplyCount;

  public final TextView tvTag;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup and only View
   * methods are available without a cast.
   */
  public final View viewLayer;

  /**
   * Private; arguments arrive in the same order as the field declarations, and bind supplies them
   * only after every lookup returned non-null.
   */
  private StoryItemBinding4(LinearLayout rootView, ImageButton btnMore, ImageView ivCc,
      ImageView ivCreator, ImageView ivLayerThumbnail, ImageView ivLike, ImageView ivPlay,
      ImageView ivProfile, ImageView ivReply, ImageView ivScrap, ImageView ivShare,
      ImageView ivThumbnail, LinearLayout llPlayer, TextView tvChannelName, TextView tvDesc,
      TextView tvDescFold, TextView tvDescMore, TextView tvLayerCount, TextView tvLikeCount,
      TextView tvNick, TextView tvPlaytime, TextView tvReply, TextView tvReplyCount, TextView tvTag,
      TextView tvTime, TextView tvTitle, View viewLayer) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StoryItemBinding4 inflate(LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static StoryItemBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false makes the inflater create layout params suited to parent without
    // adding the view; attachment is done just below, and a true attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.story_item4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoryItemBinding4 bind(View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id still
    // holding the id of the lookup that failed.
    missingId: {
      id = R.id.btn_more;
      // findChildViewById is generic, so the target type comes from each local's declaration
      // rather than from the call.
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

      // Last lookup in the chain; reaching it means all twenty-five earlier ids were found.
      id = R.id.view_layer;
      View viewLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewLayer == null) {
        break missingId;
      }

      // Every local is non-null at this point; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new StoryItemBinding4((LinearLayout) rootView, btnMore, ivCc, ivCreator,
          ivLayerThumbnail, ivLike, ivPlay, ivProfile, ivReply, ivScrap, ivShare, ivThumbnail,
          llPlayer, tvChannelName, tvDesc, tvDescFold, tvDescMore, tvLayerCount, tvLikeCount, tvNick,
          tvPlaytime, tvReply, tvReplyCount, tvTag, tvTime, tvTitle, viewLayer);
    }
    // Example: if both iv_like and tv_nick are absent, the chain stops at iv_like, so id is
    // R.id.iv_like and only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
