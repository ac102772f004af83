/*
 * Inflates or wraps the story_dialog2 layout and binds nineteen views found by id, plus the
 * LinearLayout root, to final public fields. Control runs from either inflate overload into bind,
 * which checks each id in sequence and keeps the results in locals until the last check passes.
 * Only then are they handed to the private constructor in one step. A null from any lookup leaves
 * the labeled block early and becomes a NullPointerException built from the resource name of that
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout story_dialog2.
 */
public final class StoryDialogBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnMoveChannel;

  public final LinearLayout constraintLayout;

  public final ImageView ivProfile;

  public final TextView tvBlock;

  public final TextView tvCountry;

  public final TextView tvDelete;

  public final TextView tvDesc;

  public final TextView tvFold;

  public final TextView tvMore;

  public final TextView tvNick;

  public final TextView tvPlaylist;

  public final TextView tvRecord;

  public final TextView tvReport;

  public final TextView tvScrap;

  public final TextView tvSendHoney;

  public final TextView tvShare;

  public final TextView tvTag;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Takes the views in the same order as the fields. Many parameters share the TextView type, so
   * swapping two arguments would still compile; the call in bind must keep this order.
   */
  private StoryDialogBinding2(LinearLayout rootView, Button btnMoveChannel,
      LinearLayout constraintLayout, ImageView ivProfile, TextView tvBlock, TextView tvCountry,
      TextView tvDelete, TextView tvDesc, TextView tvFold, TextView tvMore, TextView tvNick,
      TextView tvPlaylist, TextView tvRecord, TextView tvReport, TextView tvScrap,
      TextView tvSendHoney, TextView tvShare, TextView tvTag, TextView tvTime, TextView tvTitle) {
    this.rootView = rootView;
    this.btnMoveChannel = btnMoveChannel;
    this.constraintLayout = constraintLayout;
    this.ivProfile = ivProfile;
    this.tvBlock = tvBlock;
    this.tvCountry = tvCountry;
    this.tvDelete = tvDelete;
    this.tvDesc = tvDesc;
    this.tvFold = tvFold;
    this.tvMore = tvMore;
    this.tvNick = tvNick;
    this.tvPlaylist = tvPlaylist;
    this.tvRecord = tvRecord;
    this.tvReport = tvReport;
    this.tvScrap = tvScrap;
    this.tvSendHoney = tvSendHoney;
    this.tvShare = tvShare;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, which leaves the root without
   * container layout params.
   */
  public static StoryDialogBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StoryDialogBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached, so the view returned is the story_dialog2 root. parent only
    // supplies layout params here, and the addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.story_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoryDialogBinding2 bind(View rootView) {
    int id;
    // Every step sets id before looking it up, so at the break id equals the lookup that failed. A
    // view that exists but has the wrong type throws ClassCastException instead, since the typed
    // local casts the result.
    missingId: {
      id = R.id.btn_move_channel;
      Button btnMoveChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveChannel == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // Checked alphabetically between tv_nick and tv_record. Moving a lookup changes which id is
      // reported when several are missing, but not the resulting binding.
      id = R.id.tv_playlist;
      TextView tvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_scrap;
      TextView tvScrap = ViewBindings.findChildViewById(rootView, id);
      if (tvScrap == null) {
        break missingId;
      }

      id = R.id.tv_send_honey;
      TextView tvSendHoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSendHoney == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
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

      // All nineteen locals are non-null here. Casting rootView to LinearLayout is the last check
      // and throws ClassCastException for any other root type.
      return new StoryDialogBinding2((LinearLayout) rootView, btnMoveChannel, constraintLayout,
          ivProfile, tvBlock, tvCountry, tvDelete, tvDesc, tvFold, tvMore, tvNick, tvPlaylist,
          tvRecord, tvReport, tvScrap, tvSendHoney, tvShare, tvTag, tvTime, tvTitle);
    }
    // The message is the fixed prefix joined by concat with the resource name, for example ending
    // in id/tv_time when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
