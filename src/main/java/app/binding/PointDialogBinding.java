/*
 * Binds a dialog-like layout under a LinearLayout root: cancel and ok buttons, a check box and
 * four text views. Each is exposed as a typed final field. inflate builds the layout and hands it
 * to bind. bind looks up the seven children in the written order and either returns a fully
 * populated instance or throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class PointDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView honeyCount;

  @NonNull
  public final CheckBox pointCheck;

  @NonNull
  public final TextView pointCount;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPointTitle;

  /**
   * Private, so bind is the only way to get an instance. Every field is therefore a view that bind
   * located.
   */
  private PointDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull TextView honeyCount, @NonNull CheckBox pointCheck,
      @NonNull TextView pointCount, @NonNull TextView tvMsg, @NonNull TextView tvPointTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.honeyCount = honeyCount;
    this.pointCheck = pointCheck;
    this.pointCount = pointCount;
    this.tvMsg = tvMsg;
    this.tvPointTitle = tvPointTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent, if any, only shapes the layout parameters.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(2131558482, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.honey_count;
      TextView honeyCount = ViewBindings.findChildViewById(rootView, id);
      if (honeyCount == null) {
        break missingId;
      }

      // The lookup's type comes from the assignment. A view with point_check that is not a
      // CheckBox throws ClassCastException rather than taking the missing-view path.
      id = R.id.point_check;
      CheckBox pointCheck = ViewBindings.findChildViewById(rootView, id);
      if (pointCheck == null) {
        break missingId;
      }

      id = R.id.point_count;
      TextView pointCount = ViewBindings.findChildViewById(rootView, id);
      if (pointCount == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_pointTitle;
      TextView tvPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups. A root that is not a LinearLayout
      // therefore fails with ClassCastException only when every child was found.
      return new PointDialogBinding((LinearLayout) rootView, btnCancel, btnOk, honeyCount,
          pointCheck, pointCount, tvMsg, tvPointTitle);
    }
    // The message names whichever id was assigned last before the break. For example, if the three
    // text views through honey_count and the check box are present but point_count is not,
    // point_count is named, and tv_msg and tv_pointTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
