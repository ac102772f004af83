package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.util.Calendar;

import database.AlarmData;
import database.AlarmDatabase;

/**
 * Sets and cancels one AlarmManager alarm per stored alarm (request code = alarm_num). Each alarm
 * fires AlarmReceiver at the next hour:minute, on a day the row repeats on when it names any
 * (week_1_yn is Sunday … week_7_yn Saturday).
 */
public final class AlarmScheduler {
    private AlarmScheduler() {
    }

    private static PendingIntent pendingIntent(Context context, int alarmNum, int flags) {
        Intent intent = new Intent(context, AlarmReceiver.class).putExtra("alarm_num", alarmNum);
        return PendingIntent.getBroadcast(context, alarmNum, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    public static boolean hasAlarm(Context context, int alarmNum) {
        return pendingIntent(context, alarmNum, PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static void removeAlarm(Context context, int alarmNum) {
        PendingIntent operation = pendingIntent(context, alarmNum, PendingIntent.FLAG_NO_CREATE);
        if (operation != null) {
            context.getSystemService(AlarmManager.class).cancel(operation);
            operation.cancel();
        }
    }

    public static void addAlarm(Context context, int alarmNum, int hour, int minute) {
        AlarmDatabase database = new AlarmDatabase(context);
        database.open();
        Cursor cursor = database.getColumn(alarmNum);
        AlarmData alarm = cursor != null ? database.getAlarmListItemData(cursor) : null;
        if (cursor != null) cursor.close();
        database.close();

        long when = nextTime(alarm, hour, minute, System.currentTimeMillis());
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        PendingIntent operation = pendingIntent(context, alarmNum, PendingIntent.FLAG_UPDATE_CURRENT);
        if (android.os.Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, operation);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, operation);
        }
    }

    /** The first hour:minute after now, on one of the alarm's weekdays when it has any. */
    static long nextTime(AlarmData alarm, int hour, int minute, long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) calendar.add(Calendar.DAY_OF_MONTH, 1);
        if (repeats(alarm)) {
            while (!repeatsOn(alarm, calendar.get(Calendar.DAY_OF_WEEK))) calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    /** Whether the alarm rings on some weekdays (again after it rang), rather than once. */
    public static boolean repeats(AlarmData alarm) {
        if (alarm == null) return false;
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            if (repeatsOn(alarm, day)) return true;
        }
        return false;
    }

    private static boolean repeatsOn(AlarmData alarm, int dayOfWeek) {
        String[] days = {alarm.week_1_yn, alarm.week_2_yn, alarm.week_3_yn, alarm.week_4_yn,
                alarm.week_5_yn, alarm.week_6_yn, alarm.week_7_yn};
        return "y".equals(days[dayOfWeek - Calendar.SUNDAY]);
    }
}
