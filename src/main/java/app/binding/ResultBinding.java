/*
 * Binds a small result layout: a background view and a result text inside a ConstraintLayout root.
 * inflate loads the layout and calls bind, which finds both children by id and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgResult;

  /**
   * Same object as the root: bind assigns the root view here.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvResult;

  private ResultBinding(@NonNull ConstraintLayout rootView, @NonNull View bgResult,
      @NonNull ConstraintLayout layout, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.bgResult = bgResult;
    this.layout = layout;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only supplies layout params here; it is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(2131558654, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the id first lets the shared failure path below report exactly which lookup came
      // back null.
      id = 2131361920;
      View bgResult = ViewBindings.findChildViewById(rootView, id);
      if (bgResult == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws, after bgResult was found and
      // before tvResult is searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = 2131363388;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new ResultBinding((ConstraintLayout) rootView, bgResult, layout, tvResult);
    }
    // Only a break reaches this, with id still holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
