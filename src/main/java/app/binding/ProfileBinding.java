/*
 * Exposes the views of the profile layout under a LinearLayout root: an OK button, a close image
 * button, a profile image and two text views. Callers go through inflate or bind. bind resolves
 * the five children and then constructs the holder with the root cast to LinearLayout; otherwise
 * it throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout profile.
 */
public final class ProfileBinding implements ViewBinding {
  /**
   * The only view not found by id; it is whatever bind received, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final Button btnOk;

  public final ImageButton ibClose;

  public final ImageView ivProfile;

  public final TextView tvNick;

  public final TextView tvPlaytime;

  private ProfileBinding(LinearLayout rootView, Button btnOk, ImageButton ibClose,
      ImageView ivProfile, TextView tvNick, TextView tvPlaytime) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ibClose = ibClose;
    this.ivProfile = ivProfile;
    this.tvNick = tvNick;
    this.tvPlaytime = tvPlaytime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, this returns an unattached root that the caller must add itself.
   * With true, it adds the root at the end of the parent's children.
   */
  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      // The search covers the root's direct children and each child's subtree in turn, and yields
      // null when nothing matches.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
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

      return new ProfileBinding((LinearLayout) rootView, btnOk, ibClose, ivProfile, tvNick,
          tvPlaytime);
    }
    // Example: if tv_nick is absent, btnOk, ibClose and ivProfile have already been found, id was
    // last set to R.id.tv_nick, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
