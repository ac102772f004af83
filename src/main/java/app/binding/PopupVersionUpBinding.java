/*
 * Wraps the popup_version_up layout and exposes only its update button alongside the LinearLayout
 * root. bind succeeds only when a Button with id btn_update exists below the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout popup_version_up.
 */
public final class PopupVersionUpBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnUpdate;

  private PopupVersionUpBinding(LinearLayout rootView, Button btnUpdate) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  public static PopupVersionUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupVersionUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_version_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupVersionUpBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_update;
      // A view with this id but a type other than Button makes this assignment throw
      // ClassCastException rather than reach the null check.
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      return new PopupVersionUpBinding((LinearLayout) rootView, btnUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
