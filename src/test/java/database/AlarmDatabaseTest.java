package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmDatabaseTest {
    private AlarmDatabase database;

    @Before
    public void open() {
        database = new AlarmDatabase(RuntimeEnvironment.getApplication());
        database.open();
    }

    @After
    public void close() {
        database.close();
    }

    private static AlarmData alarm(String title, int hour) {
        AlarmData data = new AlarmData();
        data.title = title;
        data.story_num = 7;
        data.filename = "/files/7.mp3";
        data.hour = hour;
        data.minute = 30;
        data.week_1_yn = "y";
        data.week_2_yn = "n";
        data.on_off = "on";
        data.volume = 100;
        return data;
    }

    @Test
    public void storesReadsUpdatesAndDeletesAlarms() {
        int first = (int) database.insertColumn(alarm("first", 7));
        int second = (int) database.insertColumn(alarm("second", 8));
        assertTrue(first > 0 && second > first);

        Cursor cursor = database.getColumn(first);
        assertNotNull(cursor);
        AlarmData read = database.getAlarmListItemData(cursor);
        cursor.close();
        assertEquals(first, read.alarm_num);
        assertEquals("first", read.title);
        assertEquals(7, read.hour);
        assertEquals(30, read.minute);
        assertEquals("y", read.week_1_yn);
        assertEquals("/files/7.mp3", read.filename);
        assertEquals(100, read.volume);

        Cursor all = database.getAllColumns("new");
        assertTrue(all.moveToNext());
        assertEquals(second, database.getAlarmListItemData(all).alarm_num);
        assertTrue(all.moveToNext());
        assertEquals(first, database.getAlarmListItemData(all).alarm_num);
        assertFalse(all.moveToNext());
        all.close();

        AlarmData changed = alarm("changed", 9);
        assertTrue(database.updateColumn(first, changed));
        assertTrue(database.updateOnOffColumn(first, "off"));
        cursor = database.getColumn(first);
        read = database.getAlarmListItemData(cursor);
        cursor.close();
        assertEquals("changed", read.title);
        assertEquals(9, read.hour);
        assertEquals("off", read.on_off);

        assertTrue(database.deleteColumn(first));
        assertNull(database.getColumn(first));
    }
}
