/*
 * One genre: its number, name, sub-name, and list and main image sources.
 */
package app.model

class GenreItem {
    var genre_list_image: String? = null
    var genre_main_image: String? = null
    var genre_name: String? = null
    var genre_name_sub: String? = null
    var genre_num: Int = 0
}
