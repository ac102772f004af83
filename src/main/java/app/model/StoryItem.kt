package app.model

import app.story.StoryImage

/**
 * A story as the server sends it (story lists, storyGet, playlists). Open because StoryItem2 (play
 * history rows) is read through a StoryItem variable. The `val` properties are the ones Kotlin
 * callers smart-cast after a null check.
 */
open class StoryItem {
    val buy_date: String? = null
    var channel_name: String? = null
    var channel_type: String = ""
    var comment: List<Comment>? = null
    var comment_count: Int = 0
    var comment_yn: String? = null
    var content_length: Int = 0
    var customer_num: Int = 0
    val image_list: List<StoryImage>? = null
    var img_src: String = ""
    var isCreator: String? = null
    var nickname: String? = null
    var playlist_num: Int = 0
    var recommend_y: Int = 0
    var recommend_yn: String? = null
    var regist_date: String? = null
    var sale_price: Int = 0
    var scrap_yn: String? = null
    var story_channel_num: Int = 0
    val story_desc: String? = null
    var story_num: Int = 0
    val story_tag: String? = null
    var story_title: String? = null
    var subtitles_src: String = ""
    val thumbnail_src: String? = null
    var view_type: String = ""
    var voice_playtime: String? = null
    var voice_src: String = ""
}
