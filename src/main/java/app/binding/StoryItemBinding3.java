/*
 * Wraps an inflated story_item3 layout with a LinearLayout root and exposes fifteen child views,
 * including a SeekBar, as public final fields. inflate creates the view tree and hands it to bind.
 * bind looks up each required id in turn and builds the binding only when all fifteen exist;
 * otherwise it throws with the name of the first absent id. Each call to bind or inflate returns a
 * new instance over the views it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout story_item3.
 */
public final class StoryItemBinding3 implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout itemBg;

  public final ImageView ivBox;

  public final ImageView ivChannel;

  public final ImageView ivDelete;

  /**
   * Here iv_play is looked up as an ImageView, so an ImageButton in the layout also satisfies it,
   * since ImageButton extends ImageView.
   */
  public final ImageView ivPlay;

  public final ImageView ivProfile;

  public final ImageView ivSocial;

  public final SeekBar sbPlaySeekbar;

  public final TextView tvDesc;

  public final TextView tvEdit;

  public final TextView tvInfo;

  public final TextView tvPlaytime;

  public final TextView tvTag;

  public final TextView tvTitle;

  public final TextView tvUpload;

  /**
   * Private, so instances only come from bind, which passes views it has already checked for null.
   */
  private StoryItemBinding3(LinearLayout rootView, LinearLayout itemBg, ImageView ivBox,
      ImageView ivChannel, ImageView ivDelete, ImageView ivPlay, ImageView ivProfile,
      ImageView ivSocial, SeekBar sbPlaySeekbar, TextView tvDesc, TextView tvEdit, TextView tvInfo,
      TextView tvPlaytime, TextView tvTag, TextView tvTitle, TextView tvUpload) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.ivBox = ivBox;
    this.ivChannel = ivChannel;
    this.ivDelete = ivDelete;
    this.ivPlay = ivPlay;
    this.ivProfile = ivProfile;
    this.ivSocial = ivSocial;
    this.sbPlaySeekbar = sbPlaySeekbar;
    this.tvDesc = tvDesc;
    this.tvEdit = tvEdit;
    this.tvInfo = tvInfo;
    this.tvPlaytime = tvPlaytime;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StoryItemBinding3 inflate(LayoutInflater inflater) {
    // No parent is supplied, so no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static StoryItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens in the next step,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.story_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoryItemBinding3 bind(View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this labeled block leaves id set to the
    // view that was not found.
    missingId: {
      id = R.id.item_bg;
      LinearLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.iv_box;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_channel;
      ImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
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

      id = R.id.iv_social;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.sb_play_seekbar;
      SeekBar sbPlaySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbPlaySeekbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_playtime;
      TextView tvPlaytime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaytime == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new StoryItemBinding3((LinearLayout) rootView, itemBg, ivBox, ivChannel, ivDelete,
          ivPlay, ivProfile, ivSocial, sbPlaySeekbar, tvDesc, tvEdit, tvInfo, tvPlaytime, tvTag,
          tvTitle, tvUpload);
    }
    // Example: with item_bg and iv_box present but iv_channel absent, id is R.id.iv_channel and
    // the message names that resource; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
