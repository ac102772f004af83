/*
 * Exposes the parts of a ConstraintLayout layout: a close button, a LinearLayout box and the text
 * views tvAmpm, tvHour, tvMinute and tvTitle. inflate builds the tree, and bind resolves each
 * child by id in declaration order and either calls the private constructor or throws naming the
 * first id not found. The binding only holds references and sets no text itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class TimePickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnClose;

  /**
   * Found by id separately from the text views, so bind does not check whether those sit inside
   * it.
   */
  public final LinearLayout timeBox;

  public final TextView tvAmpm;

  public final TextView tvHour;

  public final TextView tvMinute;

  public final TextView tvTitle;

  private TimePickerBinding(ConstraintLayout rootView, Button btnClose, LinearLayout timeBox,
      TextView tvAmpm, TextView tvHour, TextView tvMinute, TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.timeBox = timeBox;
    this.tvAmpm = tvAmpm;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TimePickerBinding inflate(LayoutInflater inflater) {
    // Convenience overload; the root comes back detached and must be attached by the caller if
    // needed.
    return inflate(inflater, null, false);
  }

  public static TimePickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent with a null parent throws at addView after inflation succeeded.
    View root = inflater.inflate(2131558430, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout containing btn_close, time_box, tv_ampm, tv_hour,
   * tv_minute and tv_title.
   */
  public static TimePickerBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.time_box;
      LinearLayout timeBox = ViewBindings.findChildViewById(rootView, id);
      if (timeBox == null) {
        break missingId;
      }

      id = R.id.tv_ampm;
      TextView tvAmpm = ViewBindings.findChildViewById(rootView, id);
      if (tvAmpm == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameters; swapping two TextViews would compile
      // but bind the wrong views.
      return new TimePickerBinding((ConstraintLayout) rootView, btnClose, timeBox, tvAmpm, tvHour,
          tvMinute, tvTitle);
    }
    // Example: if tv_hour is missing, btn_close through tv_ampm were found, id equals
    // R.id.tv_hour, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
