/*
 * Holds the views of the profile_edit_dialog layout under a LinearLayout root: OK and cancel
 * buttons, an image button, a profile image, two radio buttons and two text fields. inflate
 * produces the view tree and passes it to bind. bind requires all eight children and otherwise
 * throws with the first missing id. The private constructor assigns the fields once, and they
 * never change.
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
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout profile_edit_dialog.
 */
public final class ProfileEditDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnOk;

  public final ImageButton ibEditProfile;

  public final ImageView ivProfile;

  /**
   * The two radio buttons are bound separately; nothing in this class links them.
   */
  public final RadioButton rb2Option1;

  public final RadioButton rb2Option2;

  /**
   * An editable EditText, found under the tv_desc id.
   */
  public final EditText tvDesc;

  public final EditText tvTitle;

  private ProfileEditDialogBinding(LinearLayout rootView, Button btnCancel, Button btnOk,
      ImageButton ibEditProfile, ImageView ivProfile, RadioButton rb2Option1, RadioButton rb2Option2,
      EditText tvDesc, EditText tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ibEditProfile = ibEditProfile;
    this.ivProfile = ivProfile;
    this.rb2Option1 = rb2Option1;
    this.rb2Option2 = rb2Option2;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither attached nor given a parent's
   * layout params.
   */
  public static ProfileEditDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileEditDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileEditDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      // A view of a type other than RadioButton under rb2_option1 throws ClassCastException at
      // this assignment instead of reaching the null check.
      id = R.id.rb2_option1;
      RadioButton rb2Option1 = ViewBindings.findChildViewById(rootView, id);
      if (rb2Option1 == null) {
        break missingId;
      }

      id = R.id.rb2_option2;
      RadioButton rb2Option2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2Option2 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      EditText tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      EditText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProfileEditDialogBinding((LinearLayout) rootView, btnCancel, btnOk, ibEditProfile,
          ivProfile, rb2Option1, rb2Option2, tvDesc, tvTitle);
    }
    // getResources comes from the root view's context, and getResourceName turns the int id into
    // its package:id/name form for the message; for example, it ends in id/rb2_option2 when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
