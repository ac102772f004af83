package app.model

/**
 * A user's state together with the call's result and msg: cash and point balances, profile fields,
 * follow counts, channel number, token, and the adult value that AuthActivity stores.
 */
class UserStateResponse {
    var result: Boolean = false
    var msg: String? = null
    var adult: String? = null
    var cash: Int = 0
    var channel_name: String? = null
    var customer_num: Int = 0
    var first_charge_event_target: String? = null
    var follower_count: Int = 0
    var following_count: Int = 0
    var img_src: String? = null
    var nickname: String? = null
    var point: Int = 0
    var profile_info: String? = null
    var story_channel_num: Int = 0
    var token: String? = null
}
