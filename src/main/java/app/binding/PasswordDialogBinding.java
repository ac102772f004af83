package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout password_dialog.
 */
public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etPw1;

  @NonNull
  public final EditText etPw2;

  @NonNull
  public final EditText etPw3;

  @NonNull
  public final EditText etPw4;

  @NonNull
  public final ImageButton ibClose;

  private PasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText etPw1, @NonNull EditText etPw2,
      @NonNull EditText etPw3, @NonNull EditText etPw4, @NonNull ImageButton ibClose) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
