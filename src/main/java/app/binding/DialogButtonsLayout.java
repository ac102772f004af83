/*
 * Holds a LinearLayout root and its two buttons after checking that both exist. inflate builds the
 * view tree from a layout resource and delegates to bind, which looks the buttons up by id in a
 * fixed order, cancel then ok, and stops at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogButtonsLayout implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  private DialogButtonsLayout(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root, not parent, comes back for bind;
    // attaching happens afterwards when requested, which requires parent to be non-null.
    View root = inflater.inflate(2131558529, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = 2131361951;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = 2131361989;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      return new DialogButtonsLayout((LinearLayout) rootView, btnCancel, btnOk);
    }
    // Only the first missing id is reported: if both buttons are absent, the message names the
    // cancel button's resource and the ok lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
