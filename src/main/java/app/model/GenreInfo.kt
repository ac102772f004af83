/*
 * Holds only a nullable genre name, the sole field of this type.
 */
package app.model

class GenreInfo {
    var genre_name: String? = null
}
