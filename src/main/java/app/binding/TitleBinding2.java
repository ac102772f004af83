/*
 * Binds a title layout whose constraint layout root holds one title TextView. With only one child
 * to check, bind does not use a labeled block; it throws directly when tv_title is absent, using
 * that id's resource name in the message.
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
import kr.co.rendarix.dalvoice.R;

public final class TitleBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView, obtained by cast.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvTitle;

  private TitleBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; the view is added afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131558647, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBinding2 bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a wrong root type throws ClassCastException even if
    // tv_title exists.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int tvTitleId = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, tvTitleId);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(tvTitleId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is cast again here, so layout and the root are the same object.
    return new TitleBinding2((ConstraintLayout) rootView, layout, tvTitle);
  }
}
