package app.model

/**
 * A result flag, two version codes, a version name, and store and app URLs.
 */
class VersionCheckResponse {
    var result: Boolean = false
    var appUrl: String? = null
    var nowVersionCode: Int = 0
    var nowVersionName: String? = null
    var storeUrl: String? = null
    var versionCode: Int = 0
}
