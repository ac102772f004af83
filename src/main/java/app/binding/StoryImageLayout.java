/*
 * Holds a ConstraintLayout root and one ImageView, exposing the root twice, as rootView and as
 * constraintLayout. inflate delegates to bind, which checks for the image view by id and throws if
 * it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryImageLayout implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned from the single cast in bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView storyImageView;

  private StoryImageLayout(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView storyImageView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.storyImageView = storyImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryImageLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryImageLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root is returned; the optional attach afterwards needs
    // a non-null parent.
    View root = inflater.inflate(2131558530, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryImageLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      // Unlike in most of the other bind methods, this cast runs first: a root that is not a
      // ConstraintLayout throws ClassCastException before the image view is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = 2131363074;
      ImageView storyImageView = ViewBindings.findChildViewById(rootView, id);
      if (storyImageView == null) {
        break missingId;
      }

      return new StoryImageLayout((ConstraintLayout) rootView, constraintLayout, storyImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
