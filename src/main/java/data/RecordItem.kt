package data

/** One local recording (a row of RecordDatabase plus the values shown with it). */
class RecordItem {
    var record_num: Int = 0
    var story_title: String? = null
    var story_desc: String? = null
    var story_tag: String? = null
    var story_info: String? = null
    var public_range: String? = null
    var adult: String? = null
    var price: Int = 0
    var is_upload: String? = null
    var voice_src: String? = null
    var voice_playtime: String? = null
    var img_src: String? = null
}
