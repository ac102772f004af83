/*
 * Lists a user's followers or followings, or the blocked users, one page at a time through
 * PagedListFragment. call adds the owner and asks userFollowList with the type. clear empties the
 * adapter before a first page, and show appends the rows and returns the total that decides
 * whether more pages are asked for.
 */
package kr.co.rendarix.dalvoice.main

import app.adapter.FollowListAdapter
import app.api.ApiClient
import app.model.FollowListResponse
import kr.co.rendarix.dalvoice.R
import retrofit2.Call

/**
 * The followers or followings of the user customer_num (argument type "followers" or "following"), or the
 * signed-in user's blocked users (type "block") with unblock.
 */
class FollowListFragment : PagedListFragment<FollowListResponse>() {
    /**
     * A missing or null argument falls back to followers, so a fragment made by newInstance
     * without arguments lists followers.
     */
    private val type get() = arguments?.getString("type") ?: "followers"
    private val followAdapter by lazy {
        FollowListAdapter(requireActivity()).also {
            it.adaptCallback = callbackForwarder
            if (type == "block") it.checkBlock()
        }
    }

    override fun title(): String = getString(
        when (type) {
            "block" -> R.string.list_title_block
            "following" -> R.string.list_title_following
            else -> R.string.list_title_followers
        }
    )

    override fun adapter() = followAdapter

    override fun call(params: HashMap<String, String>): Call<FollowListResponse> {
        val owner = arguments?.getInt("customer_num") ?: 0
        // A customer_num of zero or less, or none at all, sends no owner_num.
        if (owner > 0) params["owner_num"] = owner.toString()
        return ApiClient.apiService.userFollowList(type, params)
    }

    override fun clear() = followAdapter.clear()

    override fun show(body: FollowListResponse): Int {
        followAdapter.addAll(body.data?.toMutableList())
        return body.totalCount
    }

    companion object {
        fun newInstance() = FollowListFragment()
    }
}
