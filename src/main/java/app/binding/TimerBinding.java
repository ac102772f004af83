/*
 * Binds a timer screen: hour, minute and second texts, start and stop buttons, a volume seek bar,
 * a profile image and a small playback strip with a title. inflate loads the layout and passes the
 * root to bind, which looks up eleven children by id in a fixed order and stops at the first one
 * missing. On success it casts the root and builds the binding; on a miss it throws a
 * NullPointerException carrying the missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimerBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike several sibling bindings, no public field also holds it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A SeekBar; the layout's view with this id must be a SeekBar or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SeekBar alarmVolume;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final Button btnTimerBuylist;

  /**
   * A LinearLayout, not a Button like the other btn fields, so it offers no Button methods; click
   * handling is whatever the caller sets on the container.
   */
  @NonNull
  public final LinearLayout btnTimerSet;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout miniPlay;

  /**
   * The three time texts are separate views, so callers update hour, minute and second
   * independently.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvStoryTitle;

  /**
   * Only assigns references; the argument order in bind's return must follow this parameter list,
   * since several parameters share a type.
   */
  private TimerBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar alarmVolume,
      @NonNull Button btnStart, @NonNull Button btnStop, @NonNull Button btnTimerBuylist,
      @NonNull LinearLayout btnTimerSet, @NonNull ImageView ivProfile,
      @NonNull LinearLayout miniPlay, @NonNull TextView tvHour, @NonNull TextView tvMinute,
      @NonNull TextView tvSecond, @NonNull TextView tvStoryTitle) {
    this.rootView = rootView;
    this.alarmVolume = alarmVolume;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.btnTimerBuylist = btnTimerBuylist;
    this.btnTimerSet = btnTimerSet;
    this.ivProfile = ivProfile;
    this.miniPlay = miniPlay;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvStoryTitle = tvStoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does so only when attachToParent
    // is true.
    View root = inflater.inflate(2131558594, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup so that, on a miss, the code after this block reports
      // that id. The lookup order is alarmVolume through tvStoryTitle, not sorted by id, and it
      // decides which view is named when several are missing.
      id = 2131361880;
      SeekBar alarmVolume = ViewBindings.findChildViewById(rootView, id);
      if (alarmVolume == null) {
        break missingId;
      }

      id = 2131362007;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = 2131362008;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = 2131362010;
      Button btnTimerBuylist = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerBuylist == null) {
        break missingId;
      }

      // This lookup runs after the three buttons, so if both btnStop and btnTimerSet are missing,
      // the message names btnStop.
      id = 2131361939;
      LinearLayout btnTimerSet = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerSet == null) {
        break missingId;
      }

      id = 2131362583;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = 2131362726;
      LinearLayout miniPlay = ViewBindings.findChildViewById(rootView, id);
      if (miniPlay == null) {
        break missingId;
      }

      id = 2131363279;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = 2131363301;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = 2131363390;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = 2131363404;
      TextView tvStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups; a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view exception.
      return new TimerBinding((ConstraintLayout) rootView, alarmVolume, btnStart, btnStop,
          btnTimerBuylist, btnTimerSet, ivProfile, miniPlay, tvHour, tvMinute, tvSecond,
          tvStoryTitle);
    }
    // Resolves the failing id to its resource name for the message; reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
