/*
 * Binds the profile_info layout under a LinearLayout root, exposing fold and more buttons, a
 * profile image, a nested LinearLayout and three text views. bind looks up each child by id in a
 * fixed order and constructs the holder only when all seven are present; otherwise it throws
 * NullPointerException naming the first absent id. The inflate overloads only create the view tree
 * and feed it to bind.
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
 * View binding for layout profile_info.
 */
public final class ProfileInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnFold;

  public final Button btnMore;

  public final ImageView ivProfile;

  /**
   * A descendant found under the layout id, never the root itself, since the lookup skips the
   * root.
   */
  public final LinearLayout layout;

  public final TextView tvChannelName;

  public final TextView tvNick;

  public final TextView tvProfileInfo;

  private ProfileInfoBinding(LinearLayout rootView, Button btnFold, Button btnMore,
      ImageView ivProfile, LinearLayout layout, TextView tvChannelName, TextView tvNick,
      TextView tvProfileInfo) {
    this.rootView = rootView;
    this.btnFold = btnFold;
    this.btnMore = btnMore;
    this.ivProfile = ivProfile;
    this.layout = layout;
    this.tvChannelName = tvChannelName;
    this.tvNick = tvNick;
    this.tvProfileInfo = tvProfileInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and then adding by hand keeps the returned view equal to this
    // layout's root in both cases.
    View root = inflater.inflate(R.layout.profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_fold;
      Button btnFold = ViewBindings.findChildViewById(rootView, id);
      if (btnFold == null) {
        break missingId;
      }

      id = R.id.btn_more;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layout;
      // If two descendants shared this id, the one under the earliest child of the root is bound.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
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

      return new ProfileInfoBinding((LinearLayout) rootView, btnFold, btnMore, ivProfile, layout,
          tvChannelName, tvNick, tvProfileInfo);
    }
    // Example: with btn_more missing, btnFold has been found, id is R.id.btn_more when the break
    // happens, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
