/*
 * Inflates or wraps the story_image_edit layout and keeps seventeen views found by id, plus the
 * LinearLayout root, in final public fields. These are two Buttons, an ImageButton, an ImageView,
 * six RadioButtons, three LinearLayouts and four TextViews. bind resolves the ids in a set order
 * and calls the private constructor only after each lookup succeeds. When one fails, the labeled
 * block is left early and that id is reported in a NullPointerException, so callers get either a
 * complete binding or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout story_image_edit.
 */
public final class StoryImageEditBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, narrowed to LinearLayout; this is what getRoot returns.
   */
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnOk;

  public final ImageButton ibEditProfile;

  public final ImageView ivProfile;

  public final RadioButton rb2Option1;

  public final RadioButton rb2Option2;

  public final LinearLayout rbGroup1;

  public final LinearLayout rbGroup2;

  public final RadioButton rbOption1;

  public final RadioButton rbOption2;

  public final RadioButton rbOption3;

  public final RadioButton rbOption4;

  public final LinearLayout recordLiner;

  public final TextView tvAgeTitle;

  public final TextView tvDesc;

  public final TextView tvTitle;

  public final TextView tvUploadTitle;

  /**
   * Private. The argument order must match the field list, since many arguments share a type and a
   * swap would still compile.
   */
  private StoryImageEditBinding(LinearLayout rootView, Button btnCancel, Button btnOk,
      ImageButton ibEditProfile, ImageView ivProfile, RadioButton rb2Option1, RadioButton rb2Option2,
      LinearLayout rbGroup1, LinearLayout rbGroup2, RadioButton rbOption1, RadioButton rbOption2,
      RadioButton rbOption3, RadioButton rbOption4, LinearLayout recordLiner, TextView tvAgeTitle,
      TextView tvDesc, TextView tvTitle, TextView tvUploadTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ibEditProfile = ibEditProfile;
    this.ivProfile = ivProfile;
    this.rb2Option1 = rb2Option1;
    this.rb2Option2 = rb2Option2;
    this.rbGroup1 = rbGroup1;
    this.rbGroup2 = rbGroup2;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rbOption3 = rbOption3;
    this.rbOption4 = rbOption4;
    this.recordLiner = recordLiner;
    this.tvAgeTitle = tvAgeTitle;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvUploadTitle = tvUploadTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment, so the root's layout params from a container are not
   * created and placing the view is left to the caller.
   */
  public static StoryImageEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StoryImageEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. When attachToParent is
    // true the root is added to parent afterward, which throws if parent is null.
    View root = inflater.inflate(R.layout.story_image_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoryImageEditBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id left at that lookup's id, so the earliest missing view in
    // this sequence is the one reported.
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

      // The typed local casts the found view, so the view with id rb_group1 must be a LinearLayout
      // or a subclass of it; otherwise ClassCastException is thrown.
      id = R.id.rb_group1;
      LinearLayout rbGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup1 == null) {
        break missingId;
      }

      id = R.id.rb_group2;
      LinearLayout rbGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup2 == null) {
        break missingId;
      }

      id = R.id.rb_option1;
      RadioButton rbOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption1 == null) {
        break missingId;
      }

      id = R.id.rb_option2;
      RadioButton rbOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption2 == null) {
        break missingId;
      }

      id = R.id.rb_option3;
      RadioButton rbOption3 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption3 == null) {
        break missingId;
      }

      id = R.id.rb_option4;
      RadioButton rbOption4 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption4 == null) {
        break missingId;
      }

      id = R.id.record_liner;
      LinearLayout recordLiner = ViewBindings.findChildViewById(rootView, id);
      if (recordLiner == null) {
        break missingId;
      }

      id = R.id.tv_age_title;
      TextView tvAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_title;
      TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      // Only reached with all seventeen views non-null. The final cast of rootView fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new StoryImageEditBinding((LinearLayout) rootView, btnCancel, btnOk, ibEditProfile,
          ivProfile, rb2Option1, rb2Option2, rbGroup1, rbGroup2, rbOption1, rbOption2, rbOption3,
          rbOption4, recordLiner, tvAgeTitle, tvDesc, tvTitle, tvUploadTitle);
    }
    // id still names the failed lookup here, and getResourceName converts it into a readable
    // resource name. For example, the message ends in id/btn_ok if btn_cancel was found but btn_ok
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
