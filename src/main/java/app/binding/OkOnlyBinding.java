/*
 * Binds the ok_only layout, a LinearLayout root with one required button. inflate builds the tree
 * and passes it to bind, which also accepts a root that was inflated elsewhere.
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
 * View binding for layout ok_only.
 */
public final class OkOnlyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnOk;

  private OkOnlyBinding(LinearLayout rootView, Button btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OkOnlyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OkOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ok_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OkOnlyBinding bind(View rootView) {
    int id;
    missingId: {
      // If no descendant has btn_ok, the exception message carries its resource name in the
      // package:type/entry form returned by getResourceName.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after btn_ok
      // was found.
      return new OkOnlyBinding((LinearLayout) rootView, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
