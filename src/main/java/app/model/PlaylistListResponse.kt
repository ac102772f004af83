/*
 * Wraps a nullable list of StoryItem rows, which is null until set.
 */
package app.model

class PlaylistListResponse {
    var data: List<StoryItem>? = null
}
