/*
 * Exposes the password_dialog layout's views as final typed fields: two buttons, a close image
 * button and four text inputs under a LinearLayout root. Both inflate overloads lead into bind.
 * bind checks each required id in turn and either builds the binding or throws, naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout password_dialog.
 */
public final class PasswordDialogBinding implements ViewBinding {
  /**
   * Root view as passed to bind; the inputs and buttons are searched among its descendants, not
   * only its direct children.
   */
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnOk;

  public final EditText etPw1;

  public final EditText etPw2;

  public final EditText etPw3;

  public final EditText etPw4;

  public final ImageButton ibClose;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private PasswordDialogBinding(LinearLayout rootView, Button btnCancel, Button btnOk,
      EditText etPw1, EditText etPw2, EditText etPw3, EditText etPw4, ImageButton ibClose) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etPw1 = etPw1;
    this.etPw2 = etPw2;
    this.etPw3 = etPw3;
    this.etPw4 = etPw4;
    this.ibClose = ibClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PasswordDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById skips the root itself and searches its descendants, returning null when no
   * view has the id or when the root is not a ViewGroup.
   */
  public static PasswordDialogBinding bind(View rootView) {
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

      id = R.id.et_pw1;
      EditText etPw1 = ViewBindings.findChildViewById(rootView, id);
      if (etPw1 == null) {
        break missingId;
      }

      id = R.id.et_pw2;
      EditText etPw2 = ViewBindings.findChildViewById(rootView, id);
      if (etPw2 == null) {
        break missingId;
      }

      id = R.id.et_pw3;
      EditText etPw3 = ViewBindings.findChildViewById(rootView, id);
      if (etPw3 == null) {
        break missingId;
      }

      id = R.id.et_pw4;
      EditText etPw4 = ViewBindings.findChildViewById(rootView, id);
      if (etPw4 == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      return new PasswordDialogBinding((LinearLayout) rootView, btnCancel, btnOk, etPw1, etPw2,
          etPw3, etPw4, ibClose);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
