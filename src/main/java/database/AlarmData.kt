/*
 * A mutable holder for one alarm row. AlarmDatabase fills it from a cursor and writes back every
 * field except alarm_num, the table key, which stays 0 on a new object until a read sets it.
 */
package database

/** One stored alarm (a row of AlarmDatabase). Java reads and writes the fields directly. */
class AlarmData {
    @JvmField var alarm_num: Int = 0
    @JvmField var title: String? = null
    @JvmField var story_num: Int = 0
    @JvmField var story_title: String? = null
    @JvmField var img_src: String? = null
    @JvmField var filename: String? = null
    @JvmField var ext: String? = null
    /**
     * hour and minute are stored as given; nothing here checks their range.
     */
    @JvmField var hour: Int = 0
    @JvmField var minute: Int = 0
    @JvmField var week_1_yn: String? = null
    @JvmField var week_2_yn: String? = null
    @JvmField var week_3_yn: String? = null
    @JvmField var week_4_yn: String? = null
    @JvmField var week_5_yn: String? = null
    @JvmField var week_6_yn: String? = null
    @JvmField var week_7_yn: String? = null
    @JvmField var holiday_yn: String? = null
    @JvmField var vibration_yn: String? = null
    @JvmField var sound_yn: String? = null
    @JvmField var volume: Int = 0
    @JvmField var on_off: String? = null
}
