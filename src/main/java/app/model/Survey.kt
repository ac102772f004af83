package app.model

/**
 * Wraps a nullable survey_result list of GroupItem entries.
 */
class Survey {
    var survey_result: List<GroupItem>? = null
}
