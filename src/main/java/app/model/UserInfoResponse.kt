package app.model

/**
 * One user's profile as plain fields: names, profile text and URL, follower and story counts, flag
 * strings, and the story channel and room numbers tied to the user.
 */
class UserInfoResponse {
    var block_yn: String? = null
    var channel_name: String? = null
    var customer_num: Int = 0
    var follower_count: Int = 0
    var following_yn: String? = null
    var isCreator: String? = null
    var live_yn: String? = null
    var nickname: String? = null
    var profile_info: String? = null
    var profile_url: String? = null
    var room_num: Int = 0
    var storyCount: Int = 0
    var storyPlayCount: Int = 0
    var story_channel_num: Int = 0
}
