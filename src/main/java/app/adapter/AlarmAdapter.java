/*
 * Shows a list of alarms in a RecyclerView and turns row gestures into callbacks. The adapter owns
 * a list of AlarmData that addAll fills and clear empties. Each bind hands a position to
 * AlarmViewHolder.setItem, which formats the time, repeat days, switch state and story title, and
 * wires the row's listeners. Toggling the switch, tapping a row, and confirming deletion after a
 * long press each build a string map with alarm_num and pass it, with a type string, to one static
 * callback shared by every adapter. A lifecycle observer drops that static callback on ON_DESTROY
 * if it is still the one this adapter set.
 */
package app.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kr.co.rendarix.dalvoice.R;

import app.api.AppUtils;

import app.binding.AlarmItemBinding;

import database.AlarmData;

public final class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder> {
    public static final Companion Companion  = new Companion(null);
    /**
     * Static, so it is shared by every AlarmAdapter and holder. Setting it on one adapter replaces
     * it for all of them, and it is cleared when that adapter's activity is destroyed.
     */
    private static AppUtils.DalvoiceCallback adaptCallback;
    
    /**
     * The callback this adapter last passed to setAdaptCallback, kept so the destroy observer can
     * tell whether the shared static one still belongs to this adapter.
     */
    private AppUtils.DalvoiceCallback ownCallback;
    private final Activity        activity;
    /**
     * Backing rows, owned by the adapter; setItem writes normalised day and on_off values back
     * into these same objects.
     */
    private final List<AlarmData> items;
    
    public AlarmAdapter(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");

        this.activity = activity;
        this.items    = new ArrayList<>();
        // Only a LifecycleOwner activity gets the cleanup observer; with any other Activity the
        // static callback stays set until something replaces it.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                // The identity check keeps a callback set later by another adapter from being
                // cleared when this adapter's activity is destroyed; ownCallback is read at
                // destroy time, not at registration.
                if (event == Lifecycle.Event.ON_DESTROY && adaptCallback == ownCallback) {
                    adaptCallback = null;
                }
            });
        }
    }
    
    /**
     * Appends and notifies the inserted range starting at the old size, e.g. 3 rows plus 2 new
     * gives an insert of 2 at position 3. A null list is ignored.
     */
    public final void addAll(List<AlarmData> list) {
        int size = items.size();
        if (list != null) {
            items.addAll(list);
            notifyItemRangeInserted(size, list.size());
        }
    }
    
    /**
     * Size is read before clearing so the removal notice covers every row that was there.
     */
    public final void clear() {
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }
    
    /**
     * Returns null for positions outside 0..size-1, including -1 (RecyclerView.NO_POSITION),
     * instead of throwing.
     */
    public final AlarmData getItem(int position) {
        return position > -1 && position < items.size() ? items.get(position) : null;
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    /**
     * Sets both fields, so this adapter becomes the owner of the shared callback for the destroy
     * check.
     */
    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        ownCallback = callback;
        adaptCallback = callback;
    }
    
    @Override
    public void onBindViewHolder(AlarmViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }
    
    @Override
    public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        
        AlarmItemBinding inflate = AlarmItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        
        return new AlarmViewHolder(inflate);
    }
    
    public static final class Companion {
        private Companion() {}
        
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
    
    /**
     * Inner class, so it reads the adapter's items and activity directly.
     */
    public final class AlarmViewHolder extends RecyclerView.ViewHolder {
        private TextView            titleView;
        private TextView            ampmView;
        private TextView            hourView;
        private TextView            minuteView;
        private TextView            descView;
        private SwitchCompat        switchView;
        private TextView            musicTitleView;
        private ConstraintLayout    container;
        
        public AlarmViewHolder(AlarmItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            
            TextView tvTitle = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
            titleView = tvTitle;
            
            TextView tvAmpm = binding.tvAmpm;
            Intrinsics.checkNotNullExpressionValue(tvAmpm, "tvAmpm");
            ampmView = tvAmpm;
            
            TextView tvHour = binding.tvHour;
            Intrinsics.checkNotNullExpressionValue(tvHour, "tvHour");
            hourView = tvHour;
            
            TextView tvMinute = binding.tvMinute;
            Intrinsics.checkNotNullExpressionValue(tvMinute, "tvMinute");
            minuteView = tvMinute;
            
            TextView tvDesc = binding.tvDesc;
            Intrinsics.checkNotNullExpressionValue(tvDesc, "tvDesc");
            descView = tvDesc;
            
            SwitchCompat scOnoff = binding.scOnoff;
            Intrinsics.checkNotNullExpressionValue(scOnoff, "scOnoff");
            switchView = scOnoff;
            
            TextView tvMusicTitle = binding.tvMusicTitle;
            Intrinsics.checkNotNullExpressionValue(tvMusicTitle, "tvMusicTitle");
            musicTitleView = tvMusicTitle;
            
            ConstraintLayout constraintLayout = binding.constraintLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "constraintLayout");
            container = constraintLayout;
        }

        /**
         * Fills the per-bind map with the new state plus alarm_num, hour and minute, then reads
         * the static callback at toggle time. For example, switching off alarm 4 set for 7:30
         * sends on_off=off, alarm_num=4, hour=7, minute=30. Every toggle of the same binding
         * reuses the map, overwriting the same four keys.
         */
        private static final void onSwitchChanged(final HashMap $params2, final AlarmData $data,
                                                  final CompoundButton me, final boolean isChecked) {
            Intrinsics.checkNotNullParameter($params2, "$params2");
            Intrinsics.checkNotNullParameter($data, "$data");
            if (isChecked) {
                $params2.put("on_off", "on");
            } else {
                $params2.put("on_off", "off");
            }
            $params2.put("alarm_num", String.valueOf($data.alarm_num));
            $params2.put("hour", String.valueOf($data.hour));
            $params2.put("minute", String.valueOf($data.minute));
            AppUtils.DalvoiceCallback dalvoiceCallback = adaptCallback;
            if (dalvoiceCallback != null) {
                dalvoiceCallback.dalvoiceCallBack("callback_type_alarm_on_off", $params2);
            }
        }
        
        /**
         * Sends only alarm_num with the edit type; nothing happens if no callback is set.
         */
        private static final void onEditClick(AlarmData alarmData, View view) {
            Intrinsics.checkNotNullParameter(alarmData, "$data");
            final HashMap<String, String> map = new HashMap<>();
            map.put("alarm_num", String.valueOf(alarmData.alarm_num));
            AppUtils.DalvoiceCallback dalvoiceCallback = adaptCallback;
            if (dalvoiceCallback != null) {
                dalvoiceCallback.dalvoiceCallBack("callback_type_alarm_edit", map);
            }
        }
        
        /**
         * Asks for confirmation before deleting. Returning true consumes the long press, so the
         * row's click listener does not also fire.
         */
        private static final boolean onItemLongClick(final AlarmAdapter alarmAdapter,
                                                     final AlarmData alarmData, final View view) {
            Intrinsics.checkNotNullParameter(alarmAdapter,
                    "this$0");
            Intrinsics.checkNotNullParameter(alarmData, "$data");
            Dialog alertDialog = new AlertDialog.Builder(alarmAdapter.activity)
                    .setMessage(R.string.delete_alarm_dialog_msg)
                    .setPositiveButton(R.string.delete_alarm_dialog_positive, (dialog, which) -> {
                        onDeleteConfirmed(alarmData, dialog, which);
                    })
                    .setNegativeButton(R.string.delete_alarm_dialog_negative, (dialog, which) -> {
                        onDeleteCancelled(dialog, which);
                    }).create();
            Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
            alertDialog.show();
            return true;
        }
        /**
         * Runs only from the dialog's positive button and reports alarm_num with the delete type;
         * this adapter's list is not changed here.
         */
        private static final void onDeleteConfirmed(AlarmData alarmData, DialogInterface dialog, int which) {
            Intrinsics.checkNotNullParameter(alarmData, "$data");
            final HashMap<String, String> map = new HashMap<>();
            map.put("alarm_num", String.valueOf(alarmData.alarm_num));
            AppUtils.DalvoiceCallback dalvoiceCallback = adaptCallback;
            if (dalvoiceCallback != null) {
                dalvoiceCallback.dalvoiceCallBack("callback_type_alarm_delete", map);
            }
        }
        /**
         * Needs no body, because the AlertDialog button dismisses the dialog on its own.
         */
        private static final void onDeleteCancelled(DialogInterface dialog, int which) {}
        
        /**
         * Reads items directly, so an index outside the list throws rather than returning null as
         * getItem does.
         */
        public final void setItem(int index) {
            AlarmData alarmData = items.get(index);
            AlarmData data = alarmData;
            
            titleView.setText(data.title);
            
            // Hours 0 to 11 are AM and 12 to 23 are PM, so 12 shows as PM.
            if (data.hour < 12) {
                ampmView.setText(R.string.time_am);
            } else {
                ampmView.setText(R.string.time_pm);
            }
            
            // Hours past noon are shown on a 12-hour clock
            if (data.hour > 12) {
                TextView textView = hourView;
                // Example: hour 15 gives 3, padded to 03; hour 12 takes the else branch and stays
                // 12. Locale.KOREA keeps the digit formatting independent of the device locale.
                String format = String.format(Locale.KOREA, "%02d",
                        (data.hour - 12));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                textView.setText(format);
            } else {
                TextView textView2 = hourView;
                String format2 = String.format(Locale.KOREA, "%02d",
                        data.hour);
                Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                textView2.setText(format2);
            }
            
            TextView textView3 = minuteView;
            // Minutes are zero-padded too, so 5 shows as 05.
            String format3 = String.format(Locale.KOREA, "%02d",
                    data.minute);
            Intrinsics.checkNotNullExpressionValue(format3, "format(...)");
            textView3.setText(format3);
            
            // Any day flag other than "y" is normalised to "n"
            if (data.week_1_yn == null || !Intrinsics.areEqual(data.week_1_yn, "y"))
                data.week_1_yn = "n";
            if (data.week_2_yn == null || !Intrinsics.areEqual(data.week_2_yn, "y"))
                data.week_2_yn = "n";
            if (data.week_3_yn == null || !Intrinsics.areEqual(data.week_3_yn, "y"))
                data.week_3_yn = "n";
            if (data.week_4_yn == null || !Intrinsics.areEqual(data.week_4_yn, "y"))
                data.week_4_yn = "n";
            if (data.week_5_yn == null || !Intrinsics.areEqual(data.week_5_yn, "y"))
                data.week_5_yn = "n";
            if (data.week_6_yn == null || !Intrinsics.areEqual(data.week_6_yn, "y"))
                data.week_6_yn = "n";
            if (data.week_7_yn == null || !Intrinsics.areEqual(data.week_7_yn, "y"))
                data.week_7_yn = "n";
            
            // Flags run from week_1 for Sunday to week_7 for Saturday, as the appended labels
            // show. After normalisation each flag is y or n, and four patterns are checked in
            // order: no days, all seven, only Saturday and Sunday, only Monday to Friday.
            if (Intrinsics.areEqual(data.week_2_yn, "n")
                    && Intrinsics.areEqual(data.week_3_yn, "n")
                    && Intrinsics.areEqual(data.week_4_yn, "n")
                    && Intrinsics.areEqual(data.week_5_yn, "n")
                    && Intrinsics.areEqual(data.week_6_yn, "n")
                    && Intrinsics.areEqual(data.week_7_yn, "n")
                    && Intrinsics.areEqual(data.week_1_yn, "n")) {
                descView.setText(R.string.alarm_item_desc_no_repeat);
            } else if (Intrinsics.areEqual(data.week_2_yn, "y")
                    && Intrinsics.areEqual(data.week_3_yn, "y")
                    && Intrinsics.areEqual(data.week_4_yn, "y")
                    && Intrinsics.areEqual(data.week_5_yn, "y")
                    && Intrinsics.areEqual(data.week_6_yn, "y")
                    && Intrinsics.areEqual(data.week_7_yn, "y")
                    && Intrinsics.areEqual(data.week_1_yn, "y")) {
                descView.setText(R.string.alarm_item_desc_everyday);
            } else if (Intrinsics.areEqual(data.week_2_yn, "n")
                    && Intrinsics.areEqual(data.week_3_yn, "n")
                    && Intrinsics.areEqual(data.week_4_yn, "n")
                    && Intrinsics.areEqual(data.week_5_yn, "n")
                    && Intrinsics.areEqual(data.week_6_yn, "n")
                    && Intrinsics.areEqual(data.week_7_yn, "y")
                    && Intrinsics.areEqual(data.week_1_yn, "y")) {
                descView.setText(R.string.alarm_item_desc_weekend);
            } else if (Intrinsics.areEqual(data.week_2_yn, "y")
                    && Intrinsics.areEqual(data.week_3_yn, "y")
                    && Intrinsics.areEqual(data.week_4_yn, "y")
                    && Intrinsics.areEqual(data.week_5_yn, "y")
                    && Intrinsics.areEqual(data.week_6_yn, "y")
                    && Intrinsics.areEqual(data.week_7_yn, "n")
                    && Intrinsics.areEqual(data.week_1_yn, "n")) {
                descView.setText(R.string.alarm_item_desc_weekday);
            } else {
                // Any other mix lists the set days from Sunday on, each followed by a space; e.g.
                // Monday and Wednesday gives the Mon label, a space, the Wed label, a space.
                descView.setText("");
                if (Intrinsics.areEqual(data.week_1_yn, "y"))
                    descView.append(activity.getString(R.string.week_sun) + " ");
                if (Intrinsics.areEqual(data.week_2_yn, "y"))
                    descView.append(activity.getString(R.string.week_mon) + " ");
                if (Intrinsics.areEqual(data.week_3_yn, "y"))
                    descView.append(activity.getString(R.string.week_tue) + " ");
                if (Intrinsics.areEqual(data.week_4_yn, "y"))
                    descView.append(activity.getString(R.string.week_wed) + " ");
                if (Intrinsics.areEqual(data.week_5_yn, "y"))
                    descView.append(activity.getString(R.string.week_thu) + " ");
                if (Intrinsics.areEqual(data.week_6_yn, "y"))
                    descView.append(activity.getString(R.string.week_fri) + " ");
                if (Intrinsics.areEqual(data.week_7_yn, "y"))
                    descView.append(activity.getString(R.string.week_sat) + " ");
            }
            
            // The old listener is removed first because this holder may be recycled from another
            // row; otherwise setChecked below would fire it and report a toggle for that row.
            switchView.setOnCheckedChangeListener(null);
            // Any value other than on is written back as off, so the stored flag matches the
            // switch.
            if (data.on_off != null && Intrinsics.areEqual(data.on_off, "on")) {
                switchView.setBackgroundResource(R.drawable.alarm_switch_on);
                switchView.setChecked(true);
                data.on_off = "on";
            } else {
                switchView.setBackgroundResource(R.drawable.alarm_switch_off);
                switchView.setChecked(false);
                data.on_off = "off";
            }
            
            // A fresh map for each bind, captured by the new listener together with this row's
            // data.
            final HashMap map = new HashMap();
            switchView.setOnCheckedChangeListener((me, isChecked) -> {
                onSwitchChanged(map, data, me, isChecked);
            });
            
            musicTitleView.setText(data.story_title);
            
            // Click and long-click listeners are replaced on every bind, so they act on the row
            // last bound.
            container.setOnClickListener(v -> onEditClick(data, v));
            View constraintLayout = container;
            constraintLayout.setOnLongClickListener(v -> onItemLongClick(AlarmAdapter.this, data, v));
        }
    }
}
