/*
 * Rebuilds scheduled alarms once the device has finished booting. onReceive opens the alarm
 * database, walks every row the cursor returns, turns each row into an AlarmData, and hands the
 * ones switched "on" to AlarmScheduler. The database is opened before the query and closed only
 * after the cursor is done.
 */
package kr.co.rendarix.dalvoice.alarm.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import alarm.AlarmScheduler;

import database.AlarmDatabase;
import database.AlarmData;

public final class DeviceBootAlarmReceiver extends BroadcastReceiver {

    private Context context;

    public final Context getContext() {
        return context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        // Kept so getContext can hand it out later; the boot handling below uses the parameter
        // directly.
        this.context = context;

        // Re-register every enabled alarm after the device has rebooted
        if (intent.getAction() != null && Intrinsics.areEqual(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {
            AlarmDatabase alarmDatabase = new AlarmDatabase(context);

            alarmDatabase.open();
            Cursor cursor = alarmDatabase.getAllColumns("new");
            
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AlarmData alarm = alarmDatabase.getAlarmListItemData(cursor);
                    
                    if (alarm.on_off != null && Intrinsics.areEqual(alarm.on_off, "on")) {
                        // Numbers of 0 or below are skipped, and an alarm the scheduler already
                        // reports is left alone rather than added a second time.
                        if (alarm.alarm_num > 0 && !AlarmScheduler.hasAlarm(context, alarm.alarm_num)) {
                            AlarmScheduler.addAlarm(context, alarm.alarm_num, alarm.hour, alarm.minute);
                        }
                    }
                }
                cursor.close();
            }
            alarmDatabase.close();
        }
    }

    public final void setContext(Context context) {
        this.context = context;
    }
}
