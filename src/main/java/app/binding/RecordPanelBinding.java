/*
 * Binds the recording panel layout, giving typed access to two background images, start, pause and
 * stop buttons, a message label, a time label and the root constraint layout. Each inflate
 * overload ends in bind. bind checks the children one by one in field order and takes the root
 * itself for constraintLayout between the image and button lookups. It then either builds the
 * holder or throws with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class RecordPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView bgRecord;

  /**
   * Same view as rootView, obtained by cast in bind.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton ibRecordPause;

  @NonNull
  public final ImageButton ibRecordStart;

  @NonNull
  public final ImageButton ibRecordStop;

  @NonNull
  public final TextView recordMsg;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Private; only bind calls it, after all seven child lookups have succeeded.
   */
  private RecordPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView bgRecord, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageButton ibRecordPause, @NonNull ImageButton ibRecordStart,
      @NonNull ImageButton ibRecordStop, @NonNull TextView recordMsg,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.bg = bg;
    this.bgRecord = bgRecord;
    this.constraintLayout = constraintLayout;
    this.ibRecordPause = ibRecordPause;
    this.ibRecordStart = ibRecordStart;
    this.ibRecordStop = ibRecordStop;
    this.recordMsg = recordMsg;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used for layout params only; adding the view to it happens
    // conditionally below.
    View root = inflater.inflate(2131558585, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent requires a non-null parent, because the view is added here
      // before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordPanelBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup for the error message.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg_record;
      ImageView bgRecord = ViewBindings.findChildViewById(rootView, id);
      if (bgRecord == null) {
        break missingId;
      }

      // Taken from the root by cast after bg and bg_record are found; a root of another type
      // throws ClassCastException here, not the missing-view exception.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.ib_record_pause;
      ImageButton ibRecordPause = ViewBindings.findChildViewById(rootView, id);
      if (ibRecordPause == null) {
        break missingId;
      }

      id = R.id.ib_record_start;
      ImageButton ibRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (ibRecordStart == null) {
        break missingId;
      }

      id = R.id.ib_record_stop;
      ImageButton ibRecordStop = ViewBindings.findChildViewById(rootView, id);
      if (ibRecordStop == null) {
        break missingId;
      }

      // record_msg is checked before tv_record_time, so when both are missing the message names
      // record_msg.
      id = R.id.record_msg;
      TextView recordMsg = ViewBindings.findChildViewById(rootView, id);
      if (recordMsg == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      return new RecordPanelBinding((ConstraintLayout) rootView, bg, bgRecord, constraintLayout,
          ibRecordPause, ibRecordStart, ibRecordStop, recordMsg, tvRecordTime);
    }
    // Converts the failed id, for example ib_record_stop, into its resource name, so the exception
    // points at the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
