/*
 * Holds the views of the profile_item layout under a LinearLayout root: fold and more image
 * buttons, creator and profile images, and four text views. inflate builds the tree and calls
 * bind. bind resolves the eight children in field order and stops at the first absent one,
 * throwing NullPointerException with its resource name. Only a complete set of views reaches the
 * private constructor.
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
 * View binding for layout profile_item.
 */
public final class ProfileItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * An ImageButton here, whereas ProfileInfoBinding binds the btn_fold id as a Button; each
   * binding casts the view to its own field type.
   */
  public final ImageButton btnFold;

  public final ImageButton btnMore;

  public final ImageView ivCreator;

  public final ImageView ivProfile;

  public final TextView tvChannelName;

  public final TextView tvFollowing;

  public final TextView tvNick;

  public final TextView tvProfileInfo;

  /**
   * Private; its only caller is bind, after every argument has been checked for null.
   */
  private ProfileItemBinding(LinearLayout rootView, ImageButton btnFold, ImageButton btnMore,
      ImageView ivCreator, ImageView ivProfile, TextView tvChannelName, TextView tvFollowing,
      TextView tvNick, TextView tvProfileInfo) {
    this.rootView = rootView;
    this.btnFold = btnFold;
    this.btnMore = btnMore;
    this.ivCreator = ivCreator;
    this.ivProfile = ivProfile;
    this.tvChannelName = tvChannelName;
    this.tvFollowing = tvFollowing;
    this.tvNick = tvNick;
    this.tvProfileInfo = tvProfileInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to the parent before bind runs, so a missing
   * child throws after the view is already in the parent.
   */
  public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_fold;
      ImageButton btnFold = ViewBindings.findChildViewById(rootView, id);
      if (btnFold == null) {
        break missingId;
      }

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

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_profile_info;
      TextView tvProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInfo == null) {
        break missingId;
      }

      return new ProfileItemBinding((LinearLayout) rootView, btnFold, btnMore, ivCreator, ivProfile,
          tvChannelName, tvFollowing, tvNick, tvProfileInfo);
    }
    // Example: if tv_following is missing, the five earlier lookups succeed and the message names
    // tv_following; tv_nick and tv_profile_info are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
