/*
 * Holds a LinearLayout root and the RecyclerView inside it, verified to exist before the holder is
 * built. Both inflate overloads end in bind, which can also wrap a root inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendUserListLayout implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recommendUserListView;

  private RecommendUserListLayout(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recommendUserListView) {
    this.rootView = rootView;
    this.recommendUserListView = recommendUserListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendUserListLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendUserListLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned; parent then only supplies
    // layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(2131558658, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendUserListLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = 2131362895;
      RecyclerView recommendUserListView = ViewBindings.findChildViewById(rootView, id);
      if (recommendUserListView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after the list is found, so a wrong root type surfaces
      // as ClassCastException, not as the missing-view error.
      return new RecommendUserListLayout((LinearLayout) rootView, recommendUserListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
