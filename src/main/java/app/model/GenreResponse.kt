/*
 * Wraps one nullable GenreInfo in data, with no result flag.
 */
package app.model

class GenreResponse {
    var data: GenreInfo? = null
}
