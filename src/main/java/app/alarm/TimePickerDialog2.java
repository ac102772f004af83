/*
 * Shows a dialog with hour, minute and second pickers and reports the chosen time to the caller's
 * callback. The hour, minute and second fields hold the time: setTime writes them, the pickers'
 * change listeners update them as the user scrolls, and refreshPickers copies them back onto the
 * pickers. The binding exists only after onCreate, which the first show runs, so calling setTime
 * before that only stores the values and show applies them. OK sends the time as a map under
 * callback_type_timer_time_change and closes the dialog; the close button dismisses without
 * calling back.
 */
package app.alarm;


import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import java.util.HashMap;
import java.util.Locale;

import app.api.AppUtils;

import app.binding.TimePickerBinding2;

public final class TimePickerDialog2 extends Dialog {
  /**
   * Required; the constructor throws if either argument is null.
   */
  private final AppUtils.DalvoiceCallback callbackHandler;
  private int hour;
  private int minute;
  private int second;
  private TimePickerBinding2 binding;

  public TimePickerDialog2(Context context, AppUtils.DalvoiceCallback dalvoiceCallBackHandler) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(dalvoiceCallBackHandler, "dalvoiceCallBackHandler");
    this.callbackHandler = dalvoiceCallBackHandler;
  }

  /**
   * Ranges are set before refreshPickers, so the stored values are applied to pickers that already
   * have their limits. Hour runs from 0 to 24 inclusive, and minute and second from 0 to 59.
   */
  private final void setupPickers() {
    TimePickerBinding2 currentBinding;
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    TimePickerBinding2 pickers = currentBinding;
    pickers.hourPicker.setMinValue(0);
    pickers.hourPicker.setMaxValue(24);
    pickers.hourPicker.setFormatter((value) -> formatHour(value));
    pickers.hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onHourChanged(TimePickerDialog2.this, picker, oldVal, newVal));
    pickers.minutePicker.setMinValue(0);
    pickers.minutePicker.setMaxValue(59);
    pickers.minutePicker.setFormatter((value) -> formatMinute(value));
    pickers.minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> onMinuteChanged(TimePickerDialog2.this, picker, oldVal, newVal));
    pickers.secondPicker.setMinValue(0);
    pickers.secondPicker.setMaxValue(59);
    pickers.secondPicker.setFormatter((value) -> formatSecond(value));
    pickers.secondPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onSecondChanged(TimePickerDialog2.this, picker, oldVal, newVal));
    pickers.btnClose.setOnClickListener((view) -> onCloseClicked(TimePickerDialog2.this, view));
    pickers.btnOk.setOnClickListener((view) -> onOkClicked(TimePickerDialog2.this, view));
    this.refreshPickers();
  }

  /**
   * Zero-pads to two digits, so 7 shows as 07 and 12 stays 12.
   */
  private static final String formatHour(int it) {
    String format = String.format(Locale.KOREA, "%02d", it);
    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
    return format;
  }

  private static final void onHourChanged(TimePickerDialog2 dialog, NumberPicker numberPicker, int oldVal, int newVal) {
    Intrinsics.checkNotNullParameter(dialog, "this$0");
    dialog.hour = newVal;
  }

  private static final String formatMinute(int it) {
    String format = String.format(Locale.KOREA, "%02d", it);
    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
    return format;
  }

  private static final void onMinuteChanged(TimePickerDialog2 dialog, NumberPicker numberPicker, int oldVal, int newVal) {
    Intrinsics.checkNotNullParameter(dialog, "this$0");
    dialog.minute = newVal;
  }

  private static final String formatSecond(int it) {
    String format = String.format(Locale.KOREA, "%02d", it);
    Intrinsics.checkNotNullExpressionValue(format, "format(...)");
    return format;
  }

  private static final void onSecondChanged(TimePickerDialog2 dialog, NumberPicker numberPicker, int oldVal, int newVal) {
    Intrinsics.checkNotNullParameter(dialog, "this$0");
    dialog.second = newVal;
  }

  private static final void onCloseClicked(TimePickerDialog2 dialog, View v) {
    Intrinsics.checkNotNullParameter(dialog, "this$0");
    dialog.dismiss();
  }

  /**
   * Values are sent as unpadded decimal strings, so 7:05:00 becomes hour 7, minute 5 and second 0.
   */
  private static final void onOkClicked(TimePickerDialog2 dialog, View v) {
    Intrinsics.checkNotNullParameter(dialog, "this$0");
    HashMap<String, String> time = new HashMap<>();
    time.put("hour", String.valueOf(dialog.hour));
    time.put("minute", String.valueOf(dialog.minute));
    time.put("second", String.valueOf(dialog.second));
    dialog.callbackHandler.dalvoiceCallBack("callback_type_timer_time_change", time);
    dialog.dismiss();
  }

  private final void refreshPickers() {
    TimePickerBinding2 currentBinding;
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    TimePickerBinding2 timePickerBinding2 = currentBinding;
    timePickerBinding2.hourPicker.setValue(this.hour);
    timePickerBinding2.minutePicker.setValue(this.minute);
    timePickerBinding2.secondPicker.setValue(this.second);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because window features can only be requested before
    // content is set.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    TimePickerBinding2 timePickerBinding2 = TimePickerBinding2.inflate(this.getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(timePickerBinding2, "inflate(...)");
    this.binding = timePickerBinding2;
    if (this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      timePickerBinding2 = null;
    }

    this.setContentView(timePickerBinding2.getRoot());
    this.setupPickers();
  }

  public final void setTime(int hour, int minute, int second) {
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    // While the dialog is hidden only the fields change; show applies them later.
    if (this.isShowing()) {
      this.refreshPickers();
    }
  }

  @Override
  public void show() {
    super.show();
    // Runs after super.show, which on first use runs onCreate and creates the binding that
    // refreshPickers needs.
    this.refreshPickers();
  }
}
