/*
 * Applies one page of comments from the comment-list request to a StoryDetailFragment, writing
 * straight into its public adapter, counters and loading dialog. An offset of 0 marks a fresh
 * load, so the adapter is cleared before the page is added; later offsets append. On success or
 * failure the dialog is dismissed if it is showing and isRequesting is cleared, which lets scroll
 * paging run again.
 */
package kr.co.rendarix.dalvoice.main

import app.model.CommentListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CommentListCallback(
    private val offset: Int,
    private val storyDetailFragment: StoryDetailFragment
) : Callback<CommentListResponse> {
    override fun onFailure(call: Call<CommentListResponse>, t: Throwable) {
        t.printStackTrace()
        if (storyDetailFragment.loadingDialog != null && storyDetailFragment.loadingDialog!!.isShowing) {
            storyDetailFragment.loadingDialog?.dismiss()
            storyDetailFragment.loadingDialog = null
        }
        storyDetailFragment.isRequesting = false
    }

    override fun onResponse(
        call: Call<CommentListResponse>,
        response: Response<CommentListResponse>
    ) {
        if (response.isSuccessful) {
            val commentListResponse: CommentListResponse? = response.body()
            if (commentListResponse != null) {
                if (offset == 0) {
                    storyDetailFragment.commentAdapter?.clear()
                }
                storyDetailFragment.commentAdapter?.addAll(commentListResponse.data)
                storyDetailFragment.commentAdapter?.storyCustomerNum = storyDetailFragment.storyCustomerNum
                // The adapter's item count becomes the next page's offset, e.g. 40 after the first
                // full page.
                storyDetailFragment.loadedCommentCount = storyDetailFragment.commentAdapter?.itemCount ?: 0
                storyDetailFragment.totalCommentCount = commentListResponse.totalCount
            }
        }
        // Runs even for HTTP errors and null bodies, so the fragment is never left in the
        // requesting state.
        if (storyDetailFragment.loadingDialog != null && storyDetailFragment.loadingDialog!!.isShowing) {
            storyDetailFragment.loadingDialog!!.dismiss()
            storyDetailFragment.loadingDialog = null
        }
        storyDetailFragment.isRequesting = false
    }
}
