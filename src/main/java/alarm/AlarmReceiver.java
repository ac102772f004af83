package alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import database.AlarmData;
import database.AlarmDatabase;

/**
 * Fired by AlarmScheduler at an alarm's time: sets a repeating alarm for its next day (a one-time
 * alarm is switched off) and opens AlarmRingActivity, which plays it.
 */
public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int alarmNum = intent.getIntExtra("alarm_num", 0);
        AlarmDatabase database = new AlarmDatabase(context);
        database.open();
        Cursor cursor = database.getColumn(alarmNum);
        AlarmData alarm = cursor != null ? database.getAlarmListItemData(cursor) : null;
        if (cursor != null) cursor.close();
        if (alarm != null && "on".equals(alarm.on_off) && !AlarmScheduler.repeats(alarm)) {
            database.updateOnOffColumn(alarmNum, "off");
        }
        database.close();
        AlarmScheduler.removeAlarm(context, alarmNum);
        if (alarm == null || !"on".equals(alarm.on_off)) return;

        if (AlarmScheduler.repeats(alarm)) {
            AlarmScheduler.addAlarm(context, alarmNum, alarm.hour, alarm.minute);
        }
        context.startActivity(new Intent(context, AlarmRingActivity.class)
                .putExtra("alarm_num", alarmNum)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
