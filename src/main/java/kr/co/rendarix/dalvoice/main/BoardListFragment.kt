/*
 * Feeds board posts into PagedListFragment. call() adds type "dalnamu" to the shared params for
 * boardLists, show() appends the rows and returns totalCount so paging can continue, and clear()
 * empties the adapter before a refresh.
 */
package kr.co.rendarix.dalvoice.main

import android.os.Bundle
import android.view.View
import app.adapter.BoardListAdapter
import app.api.ApiClient
import app.dialog4.BoardWriteDialog
import app.model.BoardListResponse
import kr.co.rendarix.dalvoice.R
import retrofit2.Call

/** The board's posts, newest first; a row opens the post, the write button BoardWriteDialog. */
class BoardListFragment : PagedListFragment<BoardListResponse>() {
    /**
     * Lazy, so it is built on first use, after the fragment is attached, because requireActivity
     * needs that.
     */
    private val boardAdapter by lazy { BoardListAdapter(requireActivity()).also { it.setAdaptCallback(callbackForwarder) } }

    override fun title(): String = getString(R.string.list_title_board)

    override fun adapter() = boardAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class's action button is made visible here and turned into the write button.
        actionButton.visibility = View.VISIBLE
        actionButton.setText(R.string.board_write)
        actionButton.setOnClickListener {
            BoardWriteDialog(requireContext()).also {
                it.setDalvoiceCallBackHandler(callbackForwarder)
                // A post written shows at the top once the dialog closes.
                it.setOnDismissListener { if (view.isAttachedToWindow) refresh() }
                it.show()
            }
        }
    }

    override fun call(params: HashMap<String, String>): Call<BoardListResponse> {
        // Written into the params map the base class passes in, just before the call is built.
        params["type"] = "dalnamu"
        return ApiClient.apiService.boardLists(params)
    }

    override fun clear() = boardAdapter.clear()

    override fun show(body: BoardListResponse): Int {
        boardAdapter.addAll(body.data)
        // Returning the server's total, not 0, lets the base class ask for further pages.
        return body.totalCount
    }

    companion object {
        fun newInstance() = BoardListFragment()
    }
}
