/*
 * Wraps a FrameLayout root and its one ImageView in an immutable holder. Both inflate overloads
 * end in bind, which can also be called on a root inflated elsewhere; bind either returns a
 * complete holder or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlarmButtonLayout implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnAlarm;

  private AlarmButtonLayout(@NonNull FrameLayout rootView, @NonNull ImageView btnAlarm) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmButtonLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmButtonLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value while parent still supplies
    // layout params; the root is then added by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(2131558600, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmButtonLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = 2131361945;
      ImageView btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      return new AlarmButtonLayout((FrameLayout) rootView, btnAlarm);
    }
    // Reached only through the break, with id still naming the lookup that failed; the cast to
    // FrameLayout above runs only after that lookup succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
