/*
 * Binds a form layout rooted in a ConstraintLayout. It covers title and description inputs, a
 * RecyclerView with add and edit gallery buttons, a profile image with its edit button, three
 * radio groups alongside seven radio buttons, six text labels, and ok and cancel buttons in a
 * LinearLayout. inflate builds the layout and passes it to bind. bind runs twenty-six child
 * lookups in the written order, takes the root itself as the layout field, and either returns an
 * instance with all twenty-seven fields set or throws on the first view it cannot find.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class WriteFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddGallery;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnEditGallery;

  @NonNull
  public final Button btnOk;

  /**
   * A child LinearLayout found by its own id, distinct from the root ConstraintLayout.
   */
  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final RecyclerView galleryListView;

  @NonNull
  public final ImageButton ibEditProfile;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Holds the root itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RadioButton rb2Option1;

  @NonNull
  public final RadioButton rb2Option2;

  @NonNull
  public final RadioButton rb2Option3;

  @NonNull
  public final RadioButton rb3Option1;

  @NonNull
  public final RadioButton rb3Option2;

  /**
   * The radio groups and radio buttons are kept as separate, unrelated fields. Nothing in this
   * class records which button belongs to which group.
   */
  @NonNull
  public final RadioGroup rbAdult;

  @NonNull
  public final RadioButton rbOption1;

  @NonNull
  public final RadioButton rbOption2;

  @NonNull
  public final RadioGroup rbRange;

  @NonNull
  public final RadioGroup rbViewType;

  @NonNull
  public final TextView tvAgeTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGalleryListTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * Private, so only bind creates instances, and every field refers to a view bind actually found.
   */
  private WriteFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddGallery,
      @NonNull Button btnCancel, @NonNull Button btnEditGallery, @NonNull Button btnOk,
      @NonNull LinearLayout btns, @NonNull EditText etDesc, @NonNull EditText etTitle,
      @NonNull RecyclerView galleryListView, @NonNull ImageButton ibEditProfile,
      @NonNull ImageView ivProfile, @NonNull ConstraintLayout layout, @NonNull RadioButton rb2Option1,
      @NonNull RadioButton rb2Option2, @NonNull RadioButton rb2Option3,
      @NonNull RadioButton rb3Option1, @NonNull RadioButton rb3Option2,
      @NonNull RadioGroup rbAdult, @NonNull RadioButton rbOption1,
      @NonNull RadioButton rbOption2, @NonNull RadioGroup rbRange,
      @NonNull RadioGroup rbViewType, @NonNull TextView tvAgeTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvGalleryListTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeTitle, @NonNull TextView tvUploadTitle) {
    this.rootView = rootView;
    this.btnAddGallery = btnAddGallery;
    this.btnCancel = btnCancel;
    this.btnEditGallery = btnEditGallery;
    this.btnOk = btnOk;
    this.btns = btns;
    this.etDesc = etDesc;
    this.etTitle = etTitle;
    this.galleryListView = galleryListView;
    this.ibEditProfile = ibEditProfile;
    this.ivProfile = ivProfile;
    this.layout = layout;
    this.rb2Option1 = rb2Option1;
    this.rb2Option2 = rb2Option2;
    this.rb2Option3 = rb2Option3;
    this.rb3Option1 = rb3Option1;
    this.rb3Option2 = rb3Option2;
    this.rbAdult = rbAdult;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rbRange = rbRange;
    this.rbViewType = rbViewType;
    this.tvAgeTitle = tvAgeTitle;
    this.tvDesc = tvDesc;
    this.tvGalleryListTitle = tvGalleryListTitle;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
    this.tvUploadTitle = tvUploadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attachment to this method; parent only supplies layout
    // parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131558535, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnAddGallery;
      Button btnAddGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGallery == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEditGallery;
      Button btnEditGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnEditGallery == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btns;
      LinearLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // The lookup's type comes from the assignment, so a view with this id that is not a
      // RecyclerView throws ClassCastException instead of being treated as missing.
      id = R.id.galleryListView;
      RecyclerView galleryListView = ViewBindings.findChildViewById(rootView, id);
      if (galleryListView == null) {
        break missingId;
      }

      id = R.id.ib_editProfile;
      ImageButton ibEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (ibEditProfile == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // This cast runs after the first ten lookups and before the radio buttons. A root that is
      // not a ConstraintLayout stops binding here with ClassCastException, even if later views are
      // also absent.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rb2Option1;
      RadioButton rb2Option1 = ViewBindings.findChildViewById(rootView, id);
      if (rb2Option1 == null) {
        break missingId;
      }

      id = R.id.rb2Option2;
      RadioButton rb2Option2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2Option2 == null) {
        break missingId;
      }

      id = R.id.rb2Option3;
      RadioButton rb2Option3 = ViewBindings.findChildViewById(rootView, id);
      if (rb2Option3 == null) {
        break missingId;
      }

      id = R.id.rb3Option1;
      RadioButton rb3Option1 = ViewBindings.findChildViewById(rootView, id);
      if (rb3Option1 == null) {
        break missingId;
      }

      id = R.id.rb3Option2;
      RadioButton rb3Option2 = ViewBindings.findChildViewById(rootView, id);
      if (rb3Option2 == null) {
        break missingId;
      }

      // rbAdult is declared as a RadioGroup, not a RadioButton, like rbRange and rbViewType. Its
      // lookup fails with ClassCastException if the view with this id has another type.
      id = R.id.rbAdult;
      RadioGroup rbAdult = ViewBindings.findChildViewById(rootView, id);
      if (rbAdult == null) {
        break missingId;
      }

      id = R.id.rbOption1;
      RadioButton rbOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption1 == null) {
        break missingId;
      }

      id = R.id.rbOption2;
      RadioButton rbOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption2 == null) {
        break missingId;
      }

      id = R.id.rbRange;
      RadioGroup rbRange = ViewBindings.findChildViewById(rootView, id);
      if (rbRange == null) {
        break missingId;
      }

      id = R.id.rbViewType;
      RadioGroup rbViewType = ViewBindings.findChildViewById(rootView, id);
      if (rbViewType == null) {
        break missingId;
      }

      id = R.id.tv_ageTitle;
      TextView tvAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_galleryListTitle;
      TextView tvGalleryListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryListTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_typeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_uploadTitle;
      TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type:
      // four Buttons, seven RadioButtons and six TextViews. Swapping two of the same type still
      // compiles but silently binds the wrong view to a field.
      return new WriteFormBinding((ConstraintLayout) rootView, btnAddGallery, btnCancel,
          btnEditGallery, btnOk, btns, etDesc, etTitle, galleryListView, ibEditProfile, ivProfile,
          layout, rb2Option1, rb2Option2, rb2Option3, rb3Option1, rb3Option2, rbAdult, rbOption1,
          rbOption2, rbRange, rbViewType, tvAgeTitle, tvDesc, tvGalleryListTitle, tvTitle,
          tvTypeTitle, tvUploadTitle);
    }
    // id names the lookup that broke out. For example, if everything up to rbViewType is found but
    // tv_ageTitle is not, the message names tv_ageTitle, and the five later text views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
