/*
 * Holds a result flag, a nullable ChannelItem2 list and a totalCount defaulting to 0.
 */
package app.model

class ChannelListResponse {
    var result: Boolean = false
    var data: List<ChannelItem2>? = null
    var totalCount: Int = 0
}
