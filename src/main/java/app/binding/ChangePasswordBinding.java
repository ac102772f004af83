/*
 * Wraps an inflated change-password layout so callers get typed references to its three password
 * fields, three reveal buttons, confirm button, toolbar parts and labels without calling
 * findViewById themselves. Callers either use an inflate overload, which ends in bind, or pass an
 * already inflated tree to bind directly. bind looks up each child in a fixed order and either
 * builds the holder with all of them or throws naming the first id it could not find. As a result,
 * every public field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import kr.co.rendarix.dalvoice.R;

public final class ChangePasswordBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; getRoot returns it, and bind requires it to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnPwSee1;

  @NonNull
  public final Button btnPwSee2;

  @NonNull
  public final Button btnPwSee3;

  @NonNull
  public final EditText etAfterConfirmPw;

  @NonNull
  public final EditText etAfterPw;

  @NonNull
  public final EditText etBeforePw;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvChangepw;

  @NonNull
  public final TextView tvNowpw;

  /**
   * Filled from the R.id.view6 entry, so the field name does not match its layout id.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after it has found every argument.
   */
  private ChangePasswordBinding(@NonNull ScrollView rootView, @NonNull Button btnOk,
      @NonNull Button btnPwSee1, @NonNull Button btnPwSee2, @NonNull Button btnPwSee3,
      @NonNull EditText etAfterConfirmPw, @NonNull EditText etAfterPw, @NonNull EditText etBeforePw,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout, @NonNull TextView toolbarTitle,
      @NonNull TextView tvChangepw, @NonNull TextView tvNowpw, @NonNull View view) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnPwSee1 = btnPwSee1;
    this.btnPwSee2 = btnPwSee2;
    this.btnPwSee3 = btnPwSee3;
    this.etAfterConfirmPw = etAfterConfirmPw;
    this.etAfterPw = etAfterPw;
    this.etBeforePw = etBeforePw;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvChangepw = tvChangepw;
    this.tvNowpw = tvNowpw;
    this.view = view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not built against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the next step, and passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(2131558437, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws only after the view has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break out of the block it still names the view that
    // was not found.
    int id;
    // Each lookup either continues or breaks out of this labeled block, and breaking skips the
    // constructor and reaches the error path below. Lookups run in field order, so if both btn_ok
    // and tv_nowpw are absent, the message names btn_ok.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnPwSee1;
      Button btnPwSee1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPwSee1 == null) {
        break missingId;
      }

      id = R.id.btnPwSee2;
      Button btnPwSee2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPwSee2 == null) {
        break missingId;
      }

      id = R.id.btnPwSee3;
      Button btnPwSee3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPwSee3 == null) {
        break missingId;
      }

      id = R.id.et_after_confirm_pw;
      EditText etAfterConfirmPw = ViewBindings.findChildViewById(rootView, id);
      if (etAfterConfirmPw == null) {
        break missingId;
      }

      id = R.id.et_after_pw;
      EditText etAfterPw = ViewBindings.findChildViewById(rootView, id);
      if (etAfterPw == null) {
        break missingId;
      }

      id = R.id.et_before_pw;
      EditText etBeforePw = ViewBindings.findChildViewById(rootView, id);
      if (etBeforePw == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_changepw;
      TextView tvChangepw = ViewBindings.findChildViewById(rootView, id);
      if (tvChangepw == null) {
        break missingId;
      }

      id = R.id.tv_nowpw;
      TextView tvNowpw = ViewBindings.findChildViewById(rootView, id);
      if (tvNowpw == null) {
        break missingId;
      }

      id = R.id.view6;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView; it is reached only
      // after all thirteen child views were found.
      return new ChangePasswordBinding((ScrollView) rootView, btnOk, btnPwSee1, btnPwSee2,
          btnPwSee3, etAfterConfirmPw, etAfterPw, etBeforePw, toolbar, toolbarLayout, toolbarTitle,
          tvChangepw, tvNowpw, view);
    }
    // Turns the numeric id into its package:type/name resource name for the message, so a failed
    // R.id.et_after_pw lookup reports that name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
