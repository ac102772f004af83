package app.model

/**
 * A result flag plus one SurveyData, which is null when none was set.
 */
class SurveyResponse {
    var result: Boolean = false
    var data: SurveyData? = null
}
