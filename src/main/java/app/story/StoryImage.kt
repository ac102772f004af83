/*
 * One entry of StoryItem's image_list, holding only a nullable thumbnail address.
 */
package app.story

class StoryImage {
    var thumbnail_src: String? = null
}
