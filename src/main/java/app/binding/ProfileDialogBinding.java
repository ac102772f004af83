/*
 * Binds the profile_dialog layout: a LinearLayout root with a nested LinearLayout, a profile image
 * and seven text views. inflate creates the layout and passes its root to bind. bind looks up the
 * nine children one by one and builds the holder only if every lookup returns a view. A missing
 * child stops the sequence at once, and the exception names that child's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout profile_dialog.
 */
public final class ProfileDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A LinearLayout found under the constraint_layout id. A view of another type there makes bind
   * throw ClassCastException.
   */
  public final LinearLayout constraintLayout;

  public final ImageView ivProfile;

  public final TextView tvAddManager;

  public final TextView tvBlock;

  public final TextView tvFollow;

  public final TextView tvNick;

  public final TextView tvReport;

  public final TextView tvSendHoney;

  public final TextView tvTitle;

  private ProfileDialogBinding(LinearLayout rootView, LinearLayout constraintLayout,
      ImageView ivProfile, TextView tvAddManager, TextView tvBlock, TextView tvFollow,
      TextView tvNick, TextView tvReport, TextView tvSendHoney, TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivProfile = ivProfile;
    this.tvAddManager = tvAddManager;
    this.tvBlock = tvBlock;
    this.tvFollow = tvFollow;
    this.tvNick = tvNick;
    this.tvReport = tvReport;
    this.tvSendHoney = tvSendHoney;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater cannot generate layout params for the root, so the root's
   * layout_ attributes are not applied at this point.
   */
  public static ProfileDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // Ids such as iv_profile and tv_nick are also used by other layouts here. The search is
      // confined to this root's subtree, so only this layout's views are bound.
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

      id = R.id.tv_add_manager;
      TextView tvAddManager = ViewBindings.findChildViewById(rootView, id);
      if (tvAddManager == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_send_honey;
      TextView tvSendHoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSendHoney == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProfileDialogBinding((LinearLayout) rootView, constraintLayout, ivProfile,
          tvAddManager, tvBlock, tvFollow, tvNick, tvReport, tvSendHoney, tvTitle);
    }
    // Reached only by a break, since the construction path returns first. Example: with tv_report
    // missing, the first six lookups succeed and the message names tv_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
