package app.model

/** Response of liveRouletteRunLists; the rows are shown by MessageAdapter. */
class RouletteListResponse {
    var data: List<CashRankItem>? = null
}
