package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout login. facebookLoginButton and lineLoginBtn are Buttons: the SDK login buttons are not in the build.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInputDelete1;

  @NonNull
  public final Button btnInputDelete2;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final Button facebookLoginButton;

  @NonNull
  public final ImageButton icPwSee;

  @NonNull
  public final ImageView ivFacebookLogin;

  @NonNull
  public final ImageView ivKakaoLogin;

  @NonNull
  public final ImageView ivLineLogin;

  @NonNull
  public final Button lineLoginBtn;

  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvForgotid;

  @NonNull
  public final TextView tvJoin;

  private LoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnInputDelete1,
      @NonNull Button btnInputDelete2, @NonNull Button btnLogin, @NonNull EditText etEmail,
      @NonNull EditText etPassword, @NonNull Button facebookLoginButton,
      @NonNull ImageButton icPwSee, @NonNull ImageView ivFacebookLogin,
      @NonNull ImageView ivKakaoLogin, @NonNull ImageView ivLineLogin, @NonNull Button lineLoginBtn,
      @NonNull LinearLayout linerLayout, @NonNull TextView tvForgot, @NonNull TextView tvForgotid,
      @NonNull TextView tvJoin) {
    this.rootView = rootView;
    this.btnInputDelete1 = btnInputDelete1;
    this.btnInputDelete2 = btnInputDelete2;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.facebookLoginButton = facebookLoginButton;
    this.icPwSee = icPwSee;
    this.ivFacebookLogin = ivFacebookLogin;
    this.ivKakaoLogin = ivKakaoLogin;
    this.ivLineLogin = ivLineLogin;
    this.lineLoginBtn = lineLoginBtn;
    this.linerLayout = linerLayout;
    this.tvForgot = tvForgot;
    this.tvForgotid = tvForgotid;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_input_delete1;
      Button btnInputDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (btnInputDelete1 == null) {
        break missingId;
      }

      id = R.id.btn_input_delete2;
      Button btnInputDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (btnInputDelete2 == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.facebook_login_button;
      Button facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.ic_pw_see;
      ImageButton icPwSee = ViewBindings.findChildViewById(rootView, id);
      if (icPwSee == null) {
        break missingId;
      }

      id = R.id.iv_facebook_login;
      ImageView ivFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookLogin == null) {
        break missingId;
      }

      id = R.id.iv_kakao_login;
      ImageView ivKakaoLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivKakaoLogin == null) {
        break missingId;
      }

      id = R.id.iv_line_login;
      ImageView ivLineLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLineLogin == null) {
        break missingId;
      }

      id = R.id.line_login_btn;
      Button lineLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (lineLoginBtn == null) {
        break missingId;
      }

      id = R.id.liner_layout;
      LinearLayout linerLayout = ViewBindings.findChildViewById(rootView, id);
      if (linerLayout == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_forgotid;
      TextView tvForgotid = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotid == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      return new LoginBinding((LinearLayout) rootView, btnInputDelete1, btnInputDelete2, btnLogin,
          etEmail, etPassword, facebookLoginButton, icPwSee, ivFacebookLogin, ivKakaoLogin,
          ivLineLogin, lineLoginBtn, linerLayout, tvForgot, tvForgotid, tvJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
