/*
 * Holds direct references to the children of one inflated dialog layout whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up each child by id under the root
 * and passes them to the private constructor. If any child is absent, bind throws, so a returned
 * binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class AppInstallDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the given root to that type.
   */
  private final LinearLayout rootView;

  public final Button btnClose;

  public final Button btnInstall;

  public final Button btnNaverSee;

  public final TextView title;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final View viewBar;

  private AppInstallDialogBinding(LinearLayout rootView, Button btnClose, Button btnInstall,
      Button btnNaverSee, TextView title, Toolbar toolbar, TextView toolbarTitle, View viewBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnInstall = btnInstall;
    this.btnNaverSee = btnNaverSee;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewBar = viewBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so parent.addView is never reached on this path.
   */
  public static AppInstallDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppInstallDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach: an attaching inflate would return the parent rather
    // than the new root, and bind needs the root itself.
    View root = inflater.inflate(2131558511, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppInstallDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_install;
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btn_naver_see;
      Button btnNaverSee = ViewBindings.findChildViewById(rootView, id);
      if (btnNaverSee == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all seven
      // children were found.
      return new AppInstallDialogBinding((LinearLayout) rootView, btnClose, btnInstall, btnNaverSee,
          title, toolbar, toolbarTitle, viewBar);
    }
    // id still holds the first id that was not found, since lookups stop there; getResourceName
    // turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
