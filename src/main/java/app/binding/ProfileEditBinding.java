/*
 * Gives typed access to the profile_edit layout under a LinearLayout root: five buttons, three
 * text fields, two image buttons and a profile image. inflate builds the layout and delegates to
 * bind. bind checks eleven ids in a fixed order and constructs the holder only after all eleven
 * are found. Any absence ends the lookups at that id and raises NullPointerException with its
 * resource name, so a holder never carries a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout profile_edit.
 */
public final class ProfileEditBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind only after every child check, so a root of another type
   * fails with ClassCastException only when all children exist.
   */
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnDeleteChannel;

  public final Button btnDeleteDesc;

  public final Button btnDeleteNick;

  public final Button btnOk;

  public final EditText etChannelName;

  public final EditText etDesc;

  public final EditText etNick;

  public final ImageButton ibClose;

  public final ImageButton ibEditProfile;

  public final ImageView ivProfile;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private ProfileEditBinding(LinearLayout rootView, Button btnCancel, Button btnDeleteChannel,
      Button btnDeleteDesc, Button btnDeleteNick, Button btnOk, EditText etChannelName,
      EditText etDesc, EditText etNick, ImageButton ibClose, ImageButton ibEditProfile,
      ImageView ivProfile) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeleteChannel = btnDeleteChannel;
    this.btnDeleteDesc = btnDeleteDesc;
    this.btnDeleteNick = btnDeleteNick;
    this.btnOk = btnOk;
    this.etChannelName = etChannelName;
    this.etDesc = etDesc;
    this.etNick = etNick;
    this.ibClose = ibClose;
    this.ibEditProfile = ibEditProfile;
    this.ivProfile = ivProfile;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed to the inflater even when not attaching, so the root's layout_
    // attributes are turned into params for that parent type.
    View root = inflater.inflate(R.layout.profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileEditBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Lookups run in the fields' alphabetical order. The order matters only for which id is
      // reported when several are missing.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete_channel;
      Button btnDeleteChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteChannel == null) {
        break missingId;
      }

      id = R.id.btn_delete_desc;
      Button btnDeleteDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDesc == null) {
        break missingId;
      }

      id = R.id.btn_delete_nick;
      Button btnDeleteNick = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteNick == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_channel_name;
      EditText etChannelName = ViewBindings.findChildViewById(rootView, id);
      if (etChannelName == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_edit_profile;
      ImageButton ibEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (ibEditProfile == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      return new ProfileEditBinding((LinearLayout) rootView, btnCancel, btnDeleteChannel,
          btnDeleteDesc, btnDeleteNick, btnOk, etChannelName, etDesc, etNick, ibClose, ibEditProfile,
          ivProfile);
    }
    // Example: if et_desc and ib_close were both missing, the sequence stops at et_desc, so only
    // et_desc appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
