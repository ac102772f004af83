/*
 * One gallery post: author, title, description, tags, thumbnail and StoryImage list, with comment
 * and recommend counts, sale price, buy date, and scrap and comment flags.
 */
package app.model

import app.story.StoryImage

class GalleryImage {
    var buy_date: String? = null
    var channel_name: String? = null
    /**
     * Unlike the other strings, channel_type and view_type are non-null, so readers need no null
     * check on them.
     */
    var channel_type: String = ""
    var comment_count: Int = 0
    var comment_yn: String? = null
    var content_length: Int = 0
    var customer_num: Int = 0
    var gallery_num: Int = 0
    var image_list: List<StoryImage>? = null
    var img_src: String? = null
    var isCreator: String? = null
    var nickname: String? = null
    var recommend_y: Int = 0
    var recommend_yn: String? = null
    var regist_date: String? = null
    var sale_price: Int = 0
    var scrap_yn: String? = null
    var story_desc: String? = null
    var story_tag: String? = null
    var story_title: String? = null
    var thumbnail_src: String? = null
    var view_type: String = ""
}
