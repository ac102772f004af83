package app.model

/**
 * A user's picture source and nickname, both nullable.
 */
class UserDetailItem {
    var img_src: String? = null
    var nickname: String? = null
}
