/*
 * One emoticon: its number, message text and thumbnail source.
 */
package app.model

class EmoticonItem {
    var emoticon_num: Int = 0
    var message: String? = null
    var thumbnail_src: String? = null
}
