package app.model

/**
 * Holds one tag string, which is null until set.
 */
class TagItem {
    var tag: String? = null
}
