package app.model

/** Response of liveSurveyVoteLists: the survey result in `data`. */
class VoteListsResponse {
    var page: String? = null
    var data: Data? = null

    class Data {
        var customer_num: Int = 0
        var survey_count: Int = 0
        var survey_state: String? = null
        var survey_title: String? = null
        var survey_result: List<GroupItem>? = null
    }
}
