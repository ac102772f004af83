package app.model

class ScrapItem {
    var buy_date: String? = null
    var channel_name: String? = null
    var channel_type: String? = null
    var customer_num: Int = 0
    var img_src: String? = null
    var isCreator: String? = null
    var nickname: String? = null
    var recommend_y: Int = 0
    var recommend_yn: String? = null
    var sale_price: Int = 0
    var scrap_yn: String? = null
    var story_channel_num: Int = 0
    var story_num: Int = 0
    var story_scrap_num: Int = 0
    var story_title: String? = null
    var subtitles_src: String? = null
    var thumbnail_src: String? = null
    var voice_playtime: String? = null
    var voice_src: String? = null
}
