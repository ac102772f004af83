package app.model

/**
 * One survey: its number, customer number, count, page, descriptions and multiple_yn value.
 */
class SurveyData {
    var customer_num: Int = 0
    var multiple_yn: String? = null
    var page: String? = null
    var survey_count: Int = 0
    var survey_desc: List<String>? = null
    var survey_num: Int = 0
}
