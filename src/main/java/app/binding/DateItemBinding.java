/*
 * Binds a list-item style layout: an image view and two text views under a ConstraintLayout root,
 * each exposed as a typed final field. inflate creates the layout and passes it to bind. bind runs
 * the lookups in declaration order and returns an instance only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class DateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private DateItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDown,
      @NonNull ConstraintLayout layout, @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.layout = layout;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here; parent only informs layout parameters. A true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(2131558605, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      // layout is the root cast, not a child lookup, so it is the same object getRoot() returns. A
      // root that is not a ConstraintLayout throws ClassCastException here, after iv_down has been
      // found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DateItemBinding((ConstraintLayout) rootView, ivDown, layout, tvDate, tvTitle);
    }
    // With iv_down and tv_date present but tv_title absent, id was last set to tv_title, so that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
