package app.model

/**
 * The result flag and message that answer a survey update call.
 */
class SurveyUpdateResponse {
    var result: Boolean = false
    var msg: String? = null
}
