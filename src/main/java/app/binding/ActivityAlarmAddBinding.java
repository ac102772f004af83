/*
 * Binds the activity_alarm_add layout to typed references for its root LinearLayout and eighteen
 * child views. Callers either inflate the layout through one of the inflate overloads, which both
 * end in bind, or hand an already inflated root to bind directly. bind looks up every required
 * child by id in a fixed order and either builds the binding with all of them or throws on the
 * first one it cannot find, so no partial binding is returned. Every reference is final and set
 * once in the private constructor, so a binding stays tied to one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout activity_alarm_add.
 */
public final class ActivityAlarmAddBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final SeekBar alarmVolume;

  public final Button btnAlarmBuylist;

  public final Button btnSave;

  public final EditText etTitle;

  public final ScrollView scrollView;

  public final SwitchCompat switchSound;

  public final SwitchCompat switchVibration;

  public final TimePicker timePicker;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final TextView tvSeekbar;

  /**
   * tvWeek1 through tvWeek7 are seven independent TextView references, each filled from its own id
   * in bind, so removing any one of them from the layout makes bind throw rather than leaving a
   * null field.
   */
  public final TextView tvWeek1;

  public final TextView tvWeek2;

  public final TextView tvWeek3;

  public final TextView tvWeek4;

  public final TextView tvWeek5;

  public final TextView tvWeek6;

  public final TextView tvWeek7;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. Nine
   * parameters share the TextView type, so swapping two of them still compiles but points fields
   * at the wrong views; argument order in bind must match this parameter order.
   */
  private ActivityAlarmAddBinding(LinearLayout rootView, SeekBar alarmVolume, Button btnAlarmBuylist,
      Button btnSave, EditText etTitle, ScrollView scrollView, SwitchCompat switchSound,
      SwitchCompat switchVibration, TimePicker timePicker, Toolbar toolbar, TextView toolbarTitle,
      TextView tvSeekbar, TextView tvWeek1, TextView tvWeek2, TextView tvWeek3, TextView tvWeek4,
      TextView tvWeek5, TextView tvWeek6, TextView tvWeek7) {
    this.rootView = rootView;
    this.alarmVolume = alarmVolume;
    this.btnAlarmBuylist = btnAlarmBuylist;
    this.btnSave = btnSave;
    this.etTitle = etTitle;
    this.scrollView = scrollView;
    this.switchSound = switchSound;
    this.switchVibration = switchVibration;
    this.timePicker = timePicker;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvSeekbar = tvSeekbar;
    this.tvWeek1 = tvWeek1;
    this.tvWeek2 = tvWeek2;
    this.tvWeek3 = tvWeek3;
    this.tvWeek4 = tvWeek4;
    this.tvWeek5 = tvWeek5;
    this.tvWeek6 = tvWeek6;
    this.tvWeek7 = tvWeek7;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  public static ActivityAlarmAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAlarmAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // parameters, and attaching happens below so bind receives the inflated root itself in both
    // cases.
    View root = inflater.inflate(R.layout.activity_alarm_add, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id before searching, so when a lookup returns null and breaks out of the
   * labelled block, id names exactly the missing view. Lookups stop at the first miss: if et_title
   * is absent, alarm_volume, btn_alarm_buylist and btn_save are found, the block exits with id set
   * to R.id.et_title, and nothing after it is searched.
   */
  public static ActivityAlarmAddBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.alarm_volume;
      // The generic result of findChildViewById is cast to SeekBar at this assignment, so a view
      // of another class under this id throws ClassCastException instead of being treated as
      // missing.
      SeekBar alarmVolume = ViewBindings.findChildViewById(rootView, id);
      if (alarmVolume == null) {
        break missingId;
      }

      id = R.id.btn_alarm_buylist;
      Button btnAlarmBuylist = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmBuylist == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switch_vibration;
      SwitchCompat switchVibration = ViewBindings.findChildViewById(rootView, id);
      if (switchVibration == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_seekbar;
      TextView tvSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_week1;
      TextView tvWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek1 == null) {
        break missingId;
      }

      id = R.id.tv_week2;
      TextView tvWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek2 == null) {
        break missingId;
      }

      id = R.id.tv_week3;
      TextView tvWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek3 == null) {
        break missingId;
      }

      id = R.id.tv_week4;
      TextView tvWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek4 == null) {
        break missingId;
      }

      id = R.id.tv_week5;
      TextView tvWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek5 == null) {
        break missingId;
      }

      id = R.id.tv_week6;
      TextView tvWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek6 == null) {
        break missingId;
      }

      id = R.id.tv_week7;
      TextView tvWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek7 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout, after the lookups have already run.
      return new ActivityAlarmAddBinding((LinearLayout) rootView, alarmVolume, btnAlarmBuylist,
          btnSave, etTitle, scrollView, switchSound, switchVibration, timePicker, toolbar,
          toolbarTitle, tvSeekbar, tvWeek1, tvWeek2, tvWeek3, tvWeek4, tvWeek5, tvWeek6, tvWeek7);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name of the form package:id/entry, so a missing et_title gives a message ending in
    // :id/et_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
