package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout profile_dialog.
 */
public final class ProfileDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvAddManager;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSendHoney;

  @NonNull
  public final TextView tvTitle;

  private ProfileDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout constraintLayout, @NonNull ImageView ivProfile,
      @NonNull TextView tvAddManager, @NonNull TextView tvBlock, @NonNull TextView tvFollow,
      @NonNull TextView tvNick, @NonNull TextView tvReport, @NonNull TextView tvSendHoney,
      @NonNull TextView tvTitle) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
