/*
 * One banner: its number, force_open_yn flag string, link and thumbnail source.
 */
package app.model

class BannerItem {
    var banner_num: Int = 0
    var force_open_yn: String? = null
    var page_link: String? = null
    var thumbnail_src: String? = null
}
