/*
 * Gives typed access to the views of the login layout. Either inflate overload builds the tree
 * from R.layout.login and passes its root to bind. bind finds fifteen required descendants by id
 * in a fixed order and hands them, with the root cast to LinearLayout, to the private constructor.
 * Because only bind calls that constructor, an instance exists only when every public field is
 * non-null. A missing descendant instead ends bind with a NullPointerException naming the first
 * absent id.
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
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout login.
 */
public final class LoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnInputDelete1;

  public final Button btnInputDelete2;

  public final Button btnLogin;

  public final EditText etEmail;

  public final EditText etPassword;

  /**
   * This field and lineLoginBtn are typed as the Facebook and LINE SDK button widgets. The layout
   * elements with their ids must be those classes or subclasses, or the assignment in bind throws
   * ClassCastException.
   */
  public final com.facebook.login.widget.LoginButton facebookLoginButton;

  public final ImageButton icPwSee;

  public final ImageView ivFacebookLogin;

  public final ImageView ivKakaoLogin;

  public final ImageView ivLineLogin;

  public final com.linecorp.linesdk.widget.LoginButton lineLoginBtn;

  public final LinearLayout linerLayout;

  public final TextView tvForgot;

  public final TextView tvForgotid;

  public final TextView tvJoin;

  private LoginBinding(LinearLayout rootView, Button btnInputDelete1, Button btnInputDelete2,
      Button btnLogin, EditText etEmail, EditText etPassword, com.facebook.login.widget.LoginButton facebookLoginButton,
      ImageButton icPwSee, ImageView ivFacebookLogin, ImageView ivKakaoLogin, ImageView ivLineLogin,
      com.linecorp.linesdk.widget.LoginButton lineLoginBtn, LinearLayout linerLayout, TextView tvForgot, TextView tvForgotid,
      TextView tvJoin) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root is built without parent-derived layout parameters and is left
    // detached. The caller must add getRoot() to a container or use it as content.
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root as its lookup base. parent is still consulted for the root's layout
    // parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.login, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginBinding bind(View rootView) {
    int id;
    // Every step sets id before its lookup, so a break leaves id holding the first missing view's
    // id and skips the rest. For example, if et_email is absent, id ends as R.id.et_email and the
    // three views already found are dropped.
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
      com.facebook.login.widget.LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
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
      com.linecorp.linesdk.widget.LoginButton lineLoginBtn = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all fifteen lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new LoginBinding((LinearLayout) rootView, btnInputDelete1, btnInputDelete2, btnLogin,
          etEmail, etPassword, facebookLoginButton, icPwSee, ivFacebookLogin, ivKakaoLogin,
          ivLineLogin, lineLoginBtn, linerLayout, tvForgot, tvForgotid, tvJoin);
    }
    // Converts the numeric id to its full package:type/entry resource name so the exception
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
