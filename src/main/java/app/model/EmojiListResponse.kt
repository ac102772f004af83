/*
 * Holds a result flag and a nullable list of EmoticonItem entries.
 */
package app.model

class EmojiListResponse {
    var result: Boolean = false
    var data: List<EmoticonItem>? = null
}
