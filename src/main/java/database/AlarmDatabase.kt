/*
 * Wraps one SQLiteOpenHelper over the alarm table and maps its rows to and from AlarmData. open()
 * stores the writable database in db, and every query and write goes through that field. Before
 * open() or after close(), the calls return null, -1 or false instead of failing. Reads return
 * cursors that the caller must close. getAlarmListItemData turns a cursor's current row into an
 * AlarmData; values() does the reverse for insert and update and leaves alarm_num to the key.
 */
package database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Local SQLite store of the alarms. open() before use, close() when done. */
class AlarmDatabase(context: Context) {

    /**
     * Runs once, when alarm.db has no table yet; alarm_num is the AUTOINCREMENT key that every
     * other call selects on.
     */
    private val helper = object : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE $TABLE (" +
                    "alarm_num INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "title TEXT, story_num INTEGER, story_title TEXT, img_src TEXT, filename TEXT, " +
                    "ext TEXT, hour INTEGER, minute INTEGER, " +
                    "week_1_yn TEXT, week_2_yn TEXT, week_3_yn TEXT, week_4_yn TEXT, " +
                    "week_5_yn TEXT, week_6_yn TEXT, week_7_yn TEXT, holiday_yn TEXT, " +
                    "vibration_yn TEXT, sound_yn TEXT, volume INTEGER, on_off TEXT)"
            )
        }

        // Empty, so a higher DATABASE_VERSION changes nothing in an existing table.
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * Null outside the span from open() to close(); the ?. calls below fall back to their defaults
     * while it is null.
     */
    private var db: SQLiteDatabase? = null

    fun open() {
        db = helper.writableDatabase
    }

    fun close() {
        helper.close()
        db = null
    }

    /** Every alarm; "new" lists the newest first. */
    fun getAllColumns(sort: String?): Cursor? {
        // Any other value, null included, gives the oldest first: "new" sorts by alarm_num DESC,
        // while "old" or null sorts ASC.
        val order = if (sort == "new") "alarm_num DESC" else "alarm_num ASC"
        // Returns all columns (null projection) with no filter; the result is null when the
        // database is not open.
        return db?.query(TABLE, null, null, null, null, null, order)
    }

    /** The alarm with this number, positioned on its row, or null when there is none. */
    fun getColumn(alarmNum: Int): Cursor? {
        // The number is bound as a text argument; SQLite applies the column's INTEGER affinity, so
        // "5" matches alarm_num 5.
        val cursor = db?.query(TABLE, null, "alarm_num = ?", arrayOf(alarmNum.toString()), null, null, null)
            ?: return null
        // With no match, the cursor is closed here, so the caller only ever gets a cursor that
        // sits on a row.
        if (!cursor.moveToFirst()) {
            cursor.close()
            return null
        }
        return cursor
    }

    /** The alarm on the cursor's current row. */
    fun getAlarmListItemData(cursor: Cursor): AlarmData {
        val data = AlarmData()
        // The cursor must already be on a row, since this does not move it; getColumnIndexOrThrow
        // throws IllegalArgumentException when a column is missing from the cursor's projection.
        data.alarm_num = cursor.getInt(cursor.getColumnIndexOrThrow("alarm_num"))
        data.title = cursor.getString(cursor.getColumnIndexOrThrow("title"))
        data.story_num = cursor.getInt(cursor.getColumnIndexOrThrow("story_num"))
        data.story_title = cursor.getString(cursor.getColumnIndexOrThrow("story_title"))
        data.img_src = cursor.getString(cursor.getColumnIndexOrThrow("img_src"))
        data.filename = cursor.getString(cursor.getColumnIndexOrThrow("filename"))
        data.ext = cursor.getString(cursor.getColumnIndexOrThrow("ext"))
        data.hour = cursor.getInt(cursor.getColumnIndexOrThrow("hour"))
        data.minute = cursor.getInt(cursor.getColumnIndexOrThrow("minute"))
        data.week_1_yn = cursor.getString(cursor.getColumnIndexOrThrow("week_1_yn"))
        data.week_2_yn = cursor.getString(cursor.getColumnIndexOrThrow("week_2_yn"))
        data.week_3_yn = cursor.getString(cursor.getColumnIndexOrThrow("week_3_yn"))
        data.week_4_yn = cursor.getString(cursor.getColumnIndexOrThrow("week_4_yn"))
        data.week_5_yn = cursor.getString(cursor.getColumnIndexOrThrow("week_5_yn"))
        data.week_6_yn = cursor.getString(cursor.getColumnIndexOrThrow("week_6_yn"))
        data.week_7_yn = cursor.getString(cursor.getColumnIndexOrThrow("week_7_yn"))
        data.holiday_yn = cursor.getString(cursor.getColumnIndexOrThrow("holiday_yn"))
        data.vibration_yn = cursor.getString(cursor.getColumnIndexOrThrow("vibration_yn"))
        data.sound_yn = cursor.getString(cursor.getColumnIndexOrThrow("sound_yn"))
        data.volume = cursor.getInt(cursor.getColumnIndexOrThrow("volume"))
        data.on_off = cursor.getString(cursor.getColumnIndexOrThrow("on_off"))
        return data
    }

    /** Stores a new alarm; returns its number (alarm_num), or -1 on failure. */
    fun insertColumn(data: AlarmData): Long {
        // values() leaves out alarm_num, so SQLite assigns the next key, and insert returns it;
        // insert also returns -1 on its own errors.
        return db?.insert(TABLE, null, values(data)) ?: -1L
    }

    fun updateColumn(alarmNum: Long, data: AlarmData): Boolean {
        // Overwrites every column except the key from data; alarmNum picks the row and
        // data.alarm_num is ignored. It is false when no row matched or db is null.
        return (db?.update(TABLE, values(data), "alarm_num = ?", arrayOf(alarmNum.toString())) ?: 0) > 0
    }

    fun updateOnOffColumn(alarmNum: Int, onOff: String?): Boolean {
        // Changes only on_off and leaves the rest of the row as stored.
        val values = ContentValues()
        values.put("on_off", onOff)
        return (db?.update(TABLE, values, "alarm_num = ?", arrayOf(alarmNum.toString())) ?: 0) > 0
    }

    fun deleteColumn(alarmNum: Int): Boolean {
        // True only when a row was deleted; an unknown number or a closed database gives false.
        return (db?.delete(TABLE, "alarm_num = ?", arrayOf(alarmNum.toString())) ?: 0) > 0
    }

    private fun values(data: AlarmData): ContentValues {
        // A null String field is put as null, which stores SQL NULL in that column.
        val values = ContentValues()
        values.put("title", data.title)
        values.put("story_num", data.story_num)
        values.put("story_title", data.story_title)
        values.put("img_src", data.img_src)
        values.put("filename", data.filename)
        values.put("ext", data.ext)
        values.put("hour", data.hour)
        values.put("minute", data.minute)
        values.put("week_1_yn", data.week_1_yn)
        values.put("week_2_yn", data.week_2_yn)
        values.put("week_3_yn", data.week_3_yn)
        values.put("week_4_yn", data.week_4_yn)
        values.put("week_5_yn", data.week_5_yn)
        values.put("week_6_yn", data.week_6_yn)
        values.put("week_7_yn", data.week_7_yn)
        values.put("holiday_yn", data.holiday_yn)
        values.put("vibration_yn", data.vibration_yn)
        values.put("sound_yn", data.sound_yn)
        values.put("volume", data.volume)
        values.put("on_off", data.on_off)
        return values
    }

    private companion object {
        const val DATABASE_NAME = "alarm.db"
        const val DATABASE_VERSION = 1
        const val TABLE = "alarm"
    }
}
