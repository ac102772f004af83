/*
 * Shows one user's profile screen: a header filled from a user-info request, and a tabbed list
 * area where the selected tab decides which list request runs and which adapter the shared
 * storyListView shows. Loading runs in two steps: loadUserInfo fetches and binds the profile and
 * sets isDataBound, then its callback calls refresh, which starts loadList at offset 0. Later
 * pages come from the scroll listener. Taps inside adapters and the user menu come back through
 * callbackListener, which confirms deletions with a dialog and forwards navigation events to the
 * host's callbackHandler. One LoadingDialog instance is shared by both steps and is dismissed and
 * cleared when a list request ends.
 */
package kr.co.rendarix.dalvoice.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener

import java.text.DecimalFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import jp.wasabeef.glide.transformations.BlurTransformation

import app.adapter.CategoryAdapter
import app.adapter.GalleryAdapter
import app.adapter.RankAdapter
import app.adapter.RankingAdapter
import app.adapter.StoryListAdapter3
import app.adapter.StoryListAdapter4
import app.adapter.StoryScrapAdapter
import app.adapter.VoiceMessageAdapter
import app.binding.FragmentUserProfileBinding
import app.dialog4.UserActionDialog

import kr.co.rendarix.dalvoice.R
import app.model.CommonResponse
import app.model.Category
import app.model.GalleryListResponse
import app.model.HoneyListResponse
import app.model.StoryListResponse
import app.model.UserInfoResponse
import app.model.VoiceMessageListResponse
import app.api.ApiClient
import app.api.DividerDecoration
import app.api.CryptoUtil
import app.api.AppUtils
import app.api.LoadingDialog
import app.api.PrefsHelper

/**
 * Reads the arguments customer_num, my_profile and view in onViewCreated. The host should also
 * call setDalvoiceCallBackHandler, because navigation, gallery upload, profile edit, follow
 * updates and similar actions are only forwarded when callbackHandler is set.
 */
class UserProfileFragment : Fragment() {

    /**
     * View binding, set in onCreateView and set to null in onDestroyView. Every network callback
     * checks it for null first, so results that arrive after the view is gone are dropped instead
     * of touching views that no longer exist.
     */
    private var binding: FragmentUserProfileBinding? = null
    /**
     * Host receiver for navigation and status events. While it is null, each action that forwards
     * to it does nothing.
     */
    private var callbackHandler: AppUtils.DalvoiceCallback? = null
    /**
     * Number of the profile being shown. It starts from the customer_num argument and is replaced
     * by the server's value in bindUserInfo. A value of 0 means there is no user, and loadList
     * then clears every adapter instead of making a request.
     */
    private var customerNum = 0
    /**
     * Channel of the shown user, filled by bindUserInfo and sent as story_channel_num when tab 1
     * loads.
     */
    private var storyChannelNum = 0
    /**
     * True when the server's isCreator value equals "y", ignoring case. showFollowers refuses to
     * open the follower list for creators unless isMyProfile is true.
     */
    private var isCreator = false
    /**
     * Taken from the my_profile argument. It enables the edit, honeybox and gallery-add buttons,
     * and it keeps the tabs that init removes from other users' profiles.
     */
    private var isMyProfile = false
    /**
     * True only when the logged-in number from PREF_CUSTOMER_NUM is nonzero and equals
     * customerNum. It gates every delete confirmation in callbackListener and hides the follow and
     * send buttons.
     */
    private var isSelf = false
    /**
     * Mirrors the server's following_yn value. It decides whether toggleFollow calls the add
     * endpoint or the delete endpoint, and it is flipped only after a successful server result.
     */
    private var isFollowing = false
    /**
     * Profile image URL passed to the send and voice-message actions. It is built in bindUserInfo
     * with + "", so it is never null.
     */
    private var profileImageUrl: String = ""
    /**
     * False from the start of loadUserInfo until bindUserInfo reaches its end. While it is false,
     * loadList only clears the loading state, so a failed, blocked or interrupted profile load
     * shows no list.
     */
    private var isDataBound = false
    /**
     * The optional view argument. setPage turns it into a tab selection at the end of init.
     */
    private var initialPage: String? = null

    /**
     * Set in init so that the first onStart after the view is created triggers one loadUserInfo.
     * onStart clears it again.
     */
    private var needsRefresh = false

    /**
     * True while a user-info or list request is in flight. The scroll listener and
     * reselectThisFragmentTab start no new request while it is set.
     */
    private var isLoading = false
    /**
     * Each adapter is created once in init and swapped into storyListView by the tab listeners.
     * loadList fills the adapter that matches the tab selected when the response arrives.
     */
    private var storyAdapter: StoryListAdapter4? = null
    private var playlistAdapter: StoryListAdapter3? = null
    private var scrapAdapter: StoryScrapAdapter? = null
    private var rankingAdapter: RankAdapter? = null
    /**
     * Holds the receive lists for information sub-tabs 1 and 3, while rankingAdapter holds
     * sub-tabs 0 and 2.
     */
    private var receiveAdapter: RankingAdapter? = null
    /**
     * Horizontal category strip shown with the playlist tab. The first page of a tab-1 response
     * refills it, starting with allCategory.
     */
    private var categoryAdapter: CategoryAdapter? = null
    private var voiceMessageAdapter: VoiceMessageAdapter? = null
    private var galleryAdapter: GalleryAdapter? = null
    /**
     * Number of rows loaded into the current list. The scroll listener uses it as the next offset.
     * refresh resets it to 0, and each successful response recomputes it from the adapter's size.
     */
    private var itemCount = 0
    /**
     * Total row count reported by the server for the current list. Paging stops once itemCount
     * reaches it, and a value of 0 turns paging off.
     */
    private var totalCount = 0
    /**
     * Row count per page for scroll paging. The first page, requested through refresh, uses a
     * limit of 0 instead.
     */
    private val pageSize = 30
    /**
     * Playlist category filter, sent as category_num. callback_category_num sets it, and loadList
     * resets it to 0 whenever it runs for a tab other than 1.
     */
    private var categoryNum = 0
    /**
     * Extra entry with category_num 0 and the localized category_all label. init fills it in, and
     * the tab-1 response places it first in the category strip.
     */
    private val allCategory = Category()
    /**
     * Submitted search text, sent as search_word. It is reset to empty when the story or playlist
     * tab is selected.
     */
    private var searchWord: String? = ""
    /**
     * Kept so that onMenuDismiss can read isBlock after the menu closes.
     */
    private var userMenuDialog: UserActionDialog? = null
    /**
     * Single shared progress dialog. It is created and shown only when the field is null, and it
     * is dismissed and set back to null when a list request ends. This lets loadUserInfo and the
     * loadList it triggers share one instance.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Deletes one gallery item on behalf of the logged-in user. If the server reports success, it
     * reloads the whole profile so that header counts and lists refresh together. callbackListener
     * calls it only after the user confirms.
     */
    private fun deleteGallery(galleryNum: Int) {
        val arrParam = HashMap<String, String>()

        // This local variable hides the field: it holds the logged-in number from preferences, not
        // the number of the shown profile.
        val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
        val time = System.currentTimeMillis()

        // The text passed to AES_Base64Encode ends with a trailing &. The same customer_num and
        // time values are also sent as plain parameters next to mac.
        val param1 = "customer_num=$customerNum&time=$time&"
        val mac =
            CryptoUtil.AES_Base64Encode(app.api.CryptoUtil.AES_KEY, param1)

        arrParam["customer_num"] = customerNum.toString()
        arrParam["gallery_num"] = galleryNum.toString()
        arrParam["time"] = time.toString()
        arrParam["mac"] = mac

        // getApiService().galleryDelete may return a null call. In that case nothing is sent and
        // no callback runs.
        ApiClient.getApiService().galleryDelete(arrParam)?.enqueue(object : Callback<CommonResponse?> {

            // A network failure is only logged; no message reaches the user.
            override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<CommonResponse?>, response: Response<CommonResponse?>) {
                // The response arrived after onDestroyView, so it is dropped.
                if(binding == null) return
                if (response.isSuccessful) {
                    response.body()?.let {
                        // The server message is shown whatever the result, so the reason for a
                        // refusal also reaches the user.
                        if (context != null && it.msg != null) {
                            val toast = Toast.makeText(
                                context,
                                it.msg,
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                        }
                        // A false result changes nothing on screen apart from the message.
                        if(it.result){
                            loadUserInfo()
                        }
                    }
                }
            }
        })
    }

    /**
     * Deletes a story of the logged-in user after confirmation and reloads the profile on success.
     * If no one is logged in (number 0 or below), it shows a sign-in toast and stops before any
     * request is made.
     */
    private fun deleteStory(storyNum: Int){
        val customerNum = PrefsHelper.get(
            context,
            "PREF_CUSTOMER_NUM", 0
        )
        if (customerNum <= 0) {
            val toast = Toast.makeText(
                context,
                this@UserProfileFragment.getString(R.string.must_sign_in),
                Toast.LENGTH_SHORT
            )
            toast.show()
            return
        }

        val time = System.currentTimeMillis()
        // Named response, but it holds the mac computed over customer_num and time.
        val response =
            CryptoUtil.AES_Base64Encode(app.api.CryptoUtil.AES_KEY, "customer_num=" + customerNum + "&time=" + time + "&")

        val arrParam = HashMap<String, String>()
        arrParam["customer_num"] = customerNum.toString()
        arrParam["time"] = time.toString()
        arrParam["mac"] = response
        arrParam["story_num"] = storyNum.toString()

        // Response handling matches deleteGallery. A network failure is ignored without logging.
        ApiClient.getApiService().storyDel(arrParam)?.enqueue(object : Callback<CommonResponse> {
            override fun onResponse(
                call: Call<CommonResponse>,
                response: Response<CommonResponse>) {
                if(binding == null) return
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (context != null && it.msg != null) {
                            val toast = Toast.makeText(
                                context,
                                it.msg,
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                        }
                        if(it.result){
                            loadUserInfo()
                        }
                    }
                }
            }
            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
            }
        })
    }

    /**
     * Receiver handed to every adapter and to UserActionDialog. Delete requests are confirmed here
     * with a dialog, and category taps reload the profile. Any type not handled here, and profile
     * moves to another user, are passed to callbackHandler unchanged.
     */
    private val callbackListener: AppUtils.DalvoiceCallback = object : AppUtils.DalvoiceCallback {
        override fun dalvoiceCallBack(callbackType: String?, paramMap: HashMap<String, String>?) {
            // Parsed before the when so that the story-delete and profile-move branches can use
            // it. A null map gives 0.
            val targetNum = if (paramMap != null) {
                AppUtils.stringToInt(paramMap["customer_num"])
            } else { 0 }

            // A null type is dropped before any branch runs, so the host never receives it.
            if (callbackType == null) return

            when (callbackType) {
                "callback_type_recommend_voice_message_delete_complete" -> {
                    // Only the list is reloaded. isDataBound is still true from the last bind, so
                    // loadList runs straight away.
                    refresh()
                    return
                }

                "callback_type_delete_scrap_story_complete" -> {
                    // Removing a scrap reloads the full profile, header counts included.
                    loadUserInfo()
                    return
                }

                "callback_type_delete_scrap_story" -> {
                    val storyScrapNum =  if (paramMap != null) {
                        AppUtils.stringToInt(paramMap["story_scrap_num"])
                    } else { 0 }

                    // A missing or zero scrap number is ignored.
                    if (storyScrapNum == 0) return
                    if (context == null) return
                    // Only the profile owner is asked to confirm. For any other viewer the request
                    // is dropped without a message.
                    if (isSelf) {
                        val builder = AlertDialog.Builder(context!!)
                        val dialog: AlertDialog = builder.setMessage(R.string.can_not_undone_action)
                            .setPositiveButton(R.string.confirm) { dialog, id ->
                                 AppUtils.deleteScrap(activity!!, storyScrapNum, 0, callbackHandler)
                            }
                            .setNegativeButton(R.string.cancel) { dialog, id ->
                                // User cancelled the dialog
                            }
                            .create()

                        dialog.show()
                    }
                }


                "callback_type_delete_gallery" -> {
                    val galleryNum =  if (paramMap != null) {
                        AppUtils.stringToInt(paramMap["gallery_num"])
                    } else { 0 }

                    // A missing or zero gallery number is ignored.
                    if (galleryNum == 0) return
                    if (context == null) return
                    // Same owner-only confirmation as scrap deletion; confirming calls
                    // deleteGallery.
                    if (isSelf) {
                        val builder = AlertDialog.Builder(context!!)
                        val dialog: AlertDialog = builder.setMessage(R.string.can_not_undone_action)
                            .setPositiveButton(R.string.confirm) { dialog, id ->
                                deleteGallery(galleryNum)
                            }
                            .setNegativeButton(R.string.cancel) { dialog, id ->
                                // User cancelled the dialog
                            }
                            .create()

                        dialog.show()
                    }
                }

                "callback_type_delete_story" -> {
                    val storyNum =  if (paramMap != null) {
                        AppUtils.stringToInt(paramMap["story_num"])
                    } else { 0 }

                    if (context == null) return
                    // The story number and its owner must both be nonzero, and the owner must be
                    // the logged-in user viewing their own profile. For example, targetNum 12 with
                    // login 12 and isSelf true asks to confirm, while login 15 does nothing.
                    if (targetNum != 0 && storyNum != 0) {
                        val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
                        if (isSelf && customerNum > 0 && customerNum == targetNum) {
                            val builder = AlertDialog.Builder(context!!)
                            val dialog: AlertDialog = builder.setMessage(R.string.can_not_undone_action)
                                .setPositiveButton(R.string.confirm) { dialog, id ->
                                    deleteStory(storyNum)
                                }
                                .setNegativeButton(R.string.cancel) { dialog, id ->
                                    // User cancelled the dialog
                                }
                                .create()

                            dialog.show()
                        }
                    }
                }

                "callback_type_move_profile" -> {
                    // A move to the profile already on screen is ignored. For example, targetNum 7
                    // while customerNum is 7 does nothing, while 8 is forwarded to the host.
                    if (targetNum > 0 && targetNum != customerNum) {
                        if (callbackHandler != null) {
                            callbackHandler?.dalvoiceCallBack(
                                callbackType,
                                paramMap
                            )
                        }
                    }
                }

                "callback_category_num" -> {
                    // A missing map or a missing key falls back to 0, the allCategory entry.
                    categoryNum = (  if (paramMap != null) {
                        paramMap["category_num"] ?: "0"
                    } else { "0" }).toInt()
                    // Scrolls to the top before the reload so the new category starts at its first
                    // row.
                    binding!!.storyListView.smoothScrollToPosition(0)

                    // Uses loadUserInfo rather than refresh, so the header is rebound first and
                    // refresh then runs from its callback with the new categoryNum.
                    loadUserInfo()
                }

                else -> {
                    // Every other type, including callback_type_move_boneybox from
                    // onHoneyboxClick, is passed to the host unchanged.
                    if (callbackHandler != null) {
                        callbackHandler?.dalvoiceCallBack(
                            callbackType,
                            paramMap
                        )
                    }
                }
            }
        }
    }

    /**
     * Non-null access to binding. It throws if called after onDestroyView, which is why every
     * callback checks binding before using it.
     */
    private fun getBinding(): FragmentUserProfileBinding {
        return binding!!
    }

    /**
     * Swipe-to-refresh handler for the story list. It starts a full reload and clears the spinner
     * at once, leaving progress to be shown by loadingDialog.
     */
    private fun refreshStories(){
        loadUserInfo()
        getBinding().swipeRefreshStoryListView.isRefreshing = false
    }

    /**
     * Same as refreshStories, for the category strip's swipe container.
     */
    private fun refreshCategories(){
        loadUserInfo()
        getBinding().swipeRefreshCategoryListView.isRefreshing = false
    }

    /**
     * Gallery upload is handled by the host. Without callbackHandler the tap does nothing.
     */
    private fun onAddGalleryClick(view: View){
        if(callbackHandler != null){
            callbackHandler?.dalvoiceCallBack("callback_type_user_add_gallery", null)
        }
    }

    /**
     * The follower count, its title and the surrounding card all open the same follower list
     * through showFollowers.
     */
    private fun onFollowCountClick(view: View){
        showFollowers()
    }

    private fun onFollowTitleClick(view: View){
        showFollowers()
    }

    private fun onFollowCardClick(view: View){
        showFollowers()
    }

    private fun onEditClick(view: View){
        openProfileEdit()
    }

    /**
     * Sent through callbackListener, whose else branch forwards it to the host.
     */
    private fun onHoneyboxClick(view: View){
        callbackListener.dalvoiceCallBack("callback_type_move_boneybox", null)
    }

    private fun onFollowButtonClick(view: View){
        toggleFollow()
    }

    /**
     * Asks the host to open the send screen for the shown user. From this screen story_num is
     * always "0".
     */
    private fun onSendHoneyClick(view: View){
        if (callbackHandler != null) {
            val arrParam = HashMap<String, String>()
            arrParam["customer_num"] = customerNum.toString()
            arrParam["story_num"] = "0"
            // The nickname is read from the header text, so it is the value from the last
            // bindUserInfo.
            arrParam["nickname"] = getBinding().tvNick.text.toString()
            arrParam["img_src"] = profileImageUrl

            callbackHandler?.dalvoiceCallBack(
                "callback_type_view_honey_send",
                arrParam
            )
        }
    }

    /**
     * Asks the host to open voice-message recording addressed to the shown user, with the same
     * nickname and image as the send action.
     */
    private fun onVoiceMessageClick(view: View){
        if (callbackHandler != null) {
            val targetInfo = HashMap<String, String>()
            targetInfo["target_num"] = customerNum.toString()
            targetInfo["target_nick"] = getBinding().tvNick.text.toString()
            targetInfo["target_img"] = profileImageUrl
            callbackHandler?.dalvoiceCallBack("callback_type_move_record_send", targetInfo)
        }
    }

    /**
     * Requests one page of the list for the selected top tab and appends it to the matching
     * adapter, clearing the adapter first when offset is 0. Tabs 0 and 1, and any index not
     * handled elsewhere, use storyLists. Tab 2 uses the honey lists chosen by the information
     * sub-tab. Tab 3 loads either the user's gallery or voice messages, depending on the tab's
     * title. Tab 4 loads the user's own gallery. Each callback ends by dismissing loadingDialog
     * and clearing isLoading, unless binding is already gone.
     */
    private fun loadList(offset: Int, limit: Int) {

        // The profile is not bound yet because its load is pending, failed or was blocked. The
        // method stops here and only undoes the loading state.
        if (!isDataBound) {
            isLoading = false
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                    loadingDialog = null
                }
            }
            return
        }

        // There is no user to show, so every list is emptied instead of making a request.
        if (customerNum == 0) {
            storyAdapter?.clear()
            playlistAdapter?.clear()
            voiceMessageAdapter?.clear()
            scrapAdapter?.clear()
            galleryAdapter?.clear()
            rankingAdapter?.clear()
            receiveAdapter?.clear()
            categoryAdapter?.clear()
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
                loadingDialog = null
            }
            isLoading = false
            return
        }

        // Without a context, no request can be built.
        if (context == null) {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                    loadingDialog = null
                }
                return
            }

        } else {
            // Set before the request is queued, so the scroll listener cannot start a second
            // request for the same offset.
            isLoading = true
            // Reuses the dialog that loadUserInfo already showed. A new one is created only when
            // none exists.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(requireContext())
                loadingDialog!!.show()
            }
            val arrParam = HashMap<String, String>()

            val loginNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)

            // Signed parameters are added only for a logged-in user. Anonymous viewers send the
            // request without customer_num, time or mac.
            if (loginNum > 0) {
                val time = System.currentTimeMillis()
                val response =
                    CryptoUtil.AES_Base64Encode(
                        app.api.CryptoUtil.AES_KEY,
                        "customer_num=$loginNum&time=$time&"
                    )
                arrParam["customer_num"] = loginNum.toString()
                arrParam["time"] = time.toString()
                arrParam["mac"] = response
            }
            arrParam["sort"] = "new"

            // category becomes the path segment for storyLists. Tabs 2 to 4 call their own
            // endpoints and ignore it.
            var category = "feed"
            when (getBinding().tabs.selectedTabPosition) {
                0 -> {
                    // The owner's own profile uses "my". Another user's stories use "customer"
                    // together with target_customer_num.
                    if (isSelf) {
                        category = "my"
                    } else {
                        arrParam["target_customer_num"] = customerNum.toString()
                        category = "customer"
                    }
                    // Only tab 1 filters by category, so for other tabs the filter and the strip
                    // highlight are reset to 0.
                    categoryNum = 0
                    categoryAdapter?.setCategoryNum(0)
                }

                // The channel tab keeps the current categoryNum, so a category chosen in the strip
                // stays applied while paging.
                1 -> {
                    arrParam["story_channel_num"] = storyChannelNum.toString()
                    category = "channel"
                }

                3 -> {
                    category = "private"
                    categoryNum = 0
                    categoryAdapter?.setCategoryNum(0)
                }

                else -> {
                    categoryNum = 0
                    categoryAdapter?.setCategoryNum(0)
                    category = "feed"
                }
            }

            val adult = PrefsHelper.get(
                context,
                "PREF_ADULT", "n"
            )

            // adult=n is sent whenever the viewer is not the profile owner. For the owner, it is
            // sent only when PREF_ADULT_VIEW is true, so the parameter is left out only for an
            // owner whose flag is false.
            if (!isSelf || (!isSelf && adult == "n") || (PrefsHelper.get(
                    context,
                    "PREF_ADULT_VIEW", false
                ))
            ) {
                arrParam["adult"] = "n"
            }

            // offset and limit come straight from the caller. refresh passes 0 and 0, while paging
            // passes itemCount and pageSize, for example offset 30 and limit 30 for the second
            // page.
            arrParam["offset"] = offset.toString()
            arrParam["limit"] = limit.toString()
            arrParam["country"] = AppUtils.getLanguage(context)
            arrParam["container"] = "android_google"

            // categoryNum and searchWord are sent for every tab, although only the story tabs
            // change them.
            arrParam["category_num"] = categoryNum.toString()
            arrParam["search_word"] = searchWord.toString()

            // Tab 1 loads playlist stories. gender comes from PREF_ADULT_TYPE and is empty when
            // that preference is unset.
            if (getBinding().tabs.selectedTabPosition == 1) {
                arrParam["gender"] = PrefsHelper.get(context, "PREF_ADULT_TYPE", "")
                ApiClient.getApiService().storyLists(category, arrParam)
                    ?.enqueue(object : Callback<StoryListResponse?> {
                        override fun onResponse(
                            call: Call<StoryListResponse?>,
                            response: Response<StoryListResponse?>
                        ) {
                            if(binding == null) return

                            if (response.isSuccessful) {
                                val body = response.body()
                                if (body != null) {
                                    // The tab is read again when the response arrives. If the user
                                    // has switched tabs meanwhile, the rows go to the adapter of
                                    // the tab selected now.
                                    if (getBinding().tabs.selectedTabPosition == 0) {
                                        if (offset == 0) storyAdapter?.clear()
                                        storyAdapter?.addAll(body.data)
                                        itemCount = storyAdapter?.getCount() ?: 0
                                    } else {
                                        // The first page also rebuilds the category strip:
                                        // allCategory first, then the server's categories.
                                        if (offset == 0) {
                                            playlistAdapter?.clear()
                                            categoryAdapter?.clear()
                                            categoryAdapter?.add(allCategory)
                                            categoryAdapter?.addAll(body.category)
                                        }
                                        playlistAdapter?.addAll(body.data)
                                        itemCount = playlistAdapter?.itemCount ?: 0
                                        // totalCount drives paging. For example, a total of 75
                                        // after one 30-row page lets the scroll listener ask for
                                        // offset 30.
                                        totalCount = body.totalCount
                                        // The empty message is shown only when the adapter ends up
                                        // with no rows.
                                        if (playlistAdapter?.itemCount ?: 0 > 0) {
                                            getBinding().tvEmpty.visibility = View.GONE
                                        } else {
                                            getBinding().tvEmpty.visibility = View.VISIBLE
                                            getBinding().tvEmpty.setText(R.string.empty_playlist)
                                        }
                                    }
                                }
                            }
                            // Ends the shared loading state started by loadList or loadUserInfo.
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog!!.dismiss()
                                loadingDialog = null
                            }
                            isLoading = false
                        }

                        override fun onFailure(call: Call<StoryListResponse?>, t: Throwable) {
                            t.printStackTrace()
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog!!.dismiss()
                                loadingDialog = null
                            }
                            isLoading = false
                        }
                    })
            } else if (getBinding().tabs.selectedTabPosition == 2) {
                var category = ""
                val honeyParam = HashMap<String, String>()

                PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
                // Signed with customerNum, the shown profile's number, and only when that number
                // is positive.
                if (customerNum > 0) {
                    val time = System.currentTimeMillis()
                    val response =
                        CryptoUtil.AES_Base64Encode(
                            app.api.CryptoUtil.AES_KEY,
                            "customer_num=$customerNum&time=$time&"
                        )
                    honeyParam["customer_num"] = customerNum.toString()
                    honeyParam["time"] = time.toString()
                    honeyParam["mac"] = response
                }

                honeyParam["offset"] = offset.toString()
                honeyParam["limit"] = limit.toString()
                honeyParam["country"] = AppUtils.getLanguage(context)
                honeyParam["container"] = "android_google"

                // The sub-tab picks the endpoint: 0 is ranking, 1 is receive with ranking=n, and 2
                // and 3 are live_ranking and live_receive, both limited to this user. Any other
                // position leaves category empty.
                when (getBinding().informationListLayout.informationTabs.selectedTabPosition) {
                    0 -> {
                        category = "ranking"
                    }

                    1 -> {
                        category = "receive"
                        honeyParam["ranking"] = "n"
                    }

                    2 -> {
                        category = "live_ranking"
                        honeyParam["target_customer_num"] = customerNum.toString()
                    }

                    3 -> {
                        category = "live_receive"
                        honeyParam["target_customer_num"] = customerNum.toString()
                    }
                }
                ApiClient.getApiService().honeyLists(category, honeyParam)
                    ?.enqueue(object : Callback<HoneyListResponse?> {
                        override fun onResponse(
                            call: Call<HoneyListResponse?>,
                            response: Response<HoneyListResponse?>
                        ) {
                            if(binding == null) return

                            if (response.isSuccessful) {
                                val body = response.body()
                                if (body != null) {

                                    val tabPosition = getBinding().informationListLayout.informationTabs.selectedTabPosition
                                    // Sub-tabs 0 and 2 share rankingAdapter, and sub-tabs 1 and 3
                                    // share receiveAdapter, matching the adapters the sub-tab
                                    // listener puts into the list.
                                    if (tabPosition == 0 || tabPosition == 2) {
                                        if (offset == 0) rankingAdapter?.clear()
                                        rankingAdapter?.addAll(body.data)
                                        itemCount = rankingAdapter?.itemCount ?: 0
                                        if (rankingAdapter?.itemCount ?: 0 > 0) {
                                            getBinding().tvEmpty.visibility = View.GONE
                                        } else {
                                            getBinding().tvEmpty.visibility = View.VISIBLE
                                            getBinding().tvEmpty.setText(R.string.empty_ranking)
                                        }
                                        // Passes the shown profile's number to the ranking adapter
                                        // after each page.
                                        rankingAdapter?.setTarget(customerNum)
                                    } else if (tabPosition == 1 || tabPosition == 3) {
                                        if (offset == 0) receiveAdapter?.clear()
                                        receiveAdapter?.addAll(body.data)
                                        itemCount = receiveAdapter?.itemCount ?: 0
                                        if (receiveAdapter?.itemCount ?: 0 > 0) {
                                            getBinding().tvEmpty.visibility = View.GONE
                                        } else {
                                            getBinding().tvEmpty.visibility = View.VISIBLE
                                            getBinding().tvEmpty.setText(R.string.empty_receive_honey)
                                        }
                                    }
                                    // The total is stored for both adapter groups, so paging works
                                    // the same way in every sub-tab.
                                    totalCount = body.totalCount
                                }
                            }
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog!!.dismiss()
                                loadingDialog = null
                            }
                            isLoading = false
                        }

                        override fun onFailure(call: Call<HoneyListResponse?>, t: Throwable) {
                            t.printStackTrace()
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog!!.dismiss()
                                loadingDialog = null
                            }
                            isLoading = false
                        }
                    })
            } else if (getBinding().tabs.selectedTabPosition == 3) {
                val tab: TabLayout.Tab? = getBinding().tabs.getTabAt(3)

                // The tab's title, not its index, decides which list is loaded here.
                if (tab?.text == requireActivity().getString(R.string.user_tab_image)) {
                    // The gallery request reuses arrParam and adds the shown user as
                    // target_customer_num.
                    arrParam["target_customer_num"] = customerNum.toString()
                    ApiClient.getApiService().galleryLists("customer", arrParam)
                        ?.enqueue(object : Callback<GalleryListResponse?> {
                            override fun onFailure(call: Call<GalleryListResponse?>, t: Throwable) {
                                t.printStackTrace()
                                if (loadingDialog != null && loadingDialog!!.isShowing) {
                                    loadingDialog!!.dismiss()
                                    loadingDialog = null
                                }
                                isLoading = false
                            }
                            override fun onResponse(
                                call: Call<GalleryListResponse?>,
                                response: Response<GalleryListResponse?>
                            ) {
                                if(binding == null) return

                                if (response.isSuccessful) {
                                    response.body()?.let {
                                        if (offset == 0) galleryAdapter?.clear()
                                        galleryAdapter?.addAll(it.data)
                                        itemCount = galleryAdapter?.itemCount ?: 0
                                        totalCount = it.totalCount
                                        if (galleryAdapter?.itemCount ?: 0 > 0) {
                                            getBinding().tvEmpty.visibility = View.GONE
                                        } else {
                                            getBinding().tvEmpty.visibility = View.VISIBLE
                                            getBinding().tvEmpty.setText(R.string.empty_gallery)
                                        }
                                    }
                                }
                                if (loadingDialog != null && loadingDialog!!.isShowing) {
                                    loadingDialog!!.dismiss()
                                    loadingDialog = null
                                }
                                isLoading = false
                            }
                        })
                } else {
                    // The gallery uses a three-column grid, so a vertical linear layout is
                    // restored before voice messages are shown.
                    val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    getBinding().storyListView.layoutManager = layoutManager
                    ApiClient.getApiService().voiceMessageLists(arrParam)
                        ?.enqueue(object : Callback<VoiceMessageListResponse?> {
                            override fun onFailure(
                                call: Call<VoiceMessageListResponse?>,
                                t: Throwable
                            ) {
                                t.printStackTrace()
                                if (loadingDialog != null && loadingDialog!!.isShowing) {
                                    loadingDialog!!.dismiss()
                                    loadingDialog = null
                                }
                                isLoading = false
                            }

                            override fun onResponse(
                                call: Call<VoiceMessageListResponse?>,
                                response: Response<VoiceMessageListResponse?>
                            ) {
                                if(binding == null) return

                                if (response.isSuccessful) {
                                    response.body()?.let {
                                        // No empty message is set for voice messages. tvEmpty
                                        // stays hidden as the tab listener left it.
                                        if (offset == 0) voiceMessageAdapter?.clear()
                                        voiceMessageAdapter?.addAll(it.data)
                                        itemCount = voiceMessageAdapter?.itemCount ?: 0
                                        totalCount = it.totalCount
                                    }
                                }
                                if (loadingDialog != null && loadingDialog!!.isShowing) {
                                    loadingDialog!!.dismiss()
                                    loadingDialog = null
                                }
                                isLoading = false
                            }
                        })
                }
            } else if (getBinding().tabs.selectedTabPosition == 4) {
                ApiClient.getApiService().galleryLists("my", arrParam)
                    ?.enqueue(object : Callback<GalleryListResponse?> {
                        override fun onFailure(
                            call: Call<GalleryListResponse?>,
                            t: Throwable
                        ) {
                            t.printStackTrace()
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog!!.dismiss()
                                loadingDialog = null
                            }
                            isLoading = false
                        }

                        override fun onResponse(
                            call: Call<GalleryListResponse?>,
                            response: Response<GalleryListResponse?>) {
                            if(binding == null) return

                            if (response.isSuccessful) {
                                response.body()?.let {
                                    if (offset == 0) galleryAdapter?.clear()
                                    galleryAdapter?.addAll(it.data)
                                    itemCount = galleryAdapter?.itemCount ?: 0
                                    totalCount = it.totalCount
                                    if (galleryAdapter?.itemCount ?: 0 > 0) {
                                        getBinding().tvEmpty.visibility = View.GONE
                                    } else {
                                        getBinding().tvEmpty.visibility = View.VISIBLE
                                        getBinding().tvEmpty.setText(R.string.empty_gallery)
                                    }
                                }
                            }
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog!!.dismiss()
                                loadingDialog = null
                            }
                            isLoading = false
                        }
                    })
            } else {
                arrParam["gender"] = PrefsHelper.get(context, "PREF_ADULT_TYPE", "")
                ApiClient.getApiService().storyLists(category, arrParam)
                    ?.enqueue(object : Callback<StoryListResponse?> {
                        override fun onResponse(
                            call: Call<StoryListResponse?>,
                            response: Response<StoryListResponse?>
                        ) {
                            if(binding == null) return

                            if (response.isSuccessful) {
                                val body = response.body()
                                if (body != null) {
                                    if (getBinding().tabs.selectedTabPosition == 0) {
                                        if (offset == 0) storyAdapter?.clear()
                                        storyAdapter?.addAll(body.data)
                                        // Uses getCount rather than itemCount. The two can differ
                                        // when the adapter shows an extra leading row, as
                                        // getViewHolder allows for.
                                        itemCount = storyAdapter?.getCount() ?: 0
                                        if (storyAdapter?.itemCount ?: 0 > 0) {
                                            getBinding().tvEmpty.visibility = View.GONE
                                        } else {
                                            getBinding().tvEmpty.visibility = View.VISIBLE
                                            getBinding().tvEmpty.setText(R.string.user_story_empty)
                                        }
                                    } else {
                                        if (offset == 0) playlistAdapter?.clear()
                                        playlistAdapter?.addAll(body.data)
                                        itemCount = playlistAdapter?.itemCount ?: 0
                                        if (playlistAdapter?.itemCount ?: 0 > 0) {
                                            getBinding().tvEmpty.visibility = View.GONE
                                        } else {
                                            getBinding().tvEmpty.visibility = View.VISIBLE
                                            getBinding().tvEmpty.setText(R.string.user_playlist_empty)
                                        }
                                    }
                                    // The total is taken from the response for both the story and
                                    // playlist branches.
                                    totalCount = body.totalCount

                                }
                            }
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog!!.dismiss()
                                loadingDialog = null
                            }
                            isLoading = false
                        }

                        override fun onFailure(call: Call<StoryListResponse?>, t: Throwable) {
                            t.printStackTrace()
                            if (loadingDialog != null && loadingDialog!!.isShowing) {
                                loadingDialog!!.dismiss()
                                loadingDialog = null
                            }
                            isLoading = false
                        }
                    })
            }
        }
    }


    /**
     * First step of every reload. It fetches the shown user's profile, binds it, and then calls
     * refresh to load the list. refresh runs on success, on an empty or unsuccessful response, and
     * on network failure, so loadList always gets the chance to clear the loading state. Without a
     * bound profile, loadList only does that.
     */
    private fun loadUserInfo() {
        // Cleared first, so that any list request started before the new profile is bound does
        // nothing.
        isDataBound = false
        if (context == null) {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                    loadingDialog = null
                }
                return
            }
        }else {
            // The dialog shown here stays up through the following loadList, whose callback
            // dismisses it.
            isLoading = true
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(requireContext())
                loadingDialog!!.show()
            }
            val arrParam = HashMap<String, String>()

            val loginNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)

            if (loginNum > 0) {
                val time = System.currentTimeMillis()
                val response =
                    CryptoUtil.AES_Base64Encode(app.api.CryptoUtil.AES_KEY, "customer_num=$loginNum&time=$time&")
                arrParam["customer_num"] = loginNum.toString()
                arrParam["time"] = time.toString()
                arrParam["mac"] = response
            }
            // target_num selects the profile. customer_num, time and mac identify the viewer and
            // are left out for anonymous viewers.
            arrParam["target_num"] = customerNum.toString()
            val adult = PrefsHelper.get(context, "PREF_ADULT", "n")

            // Same adult rule as in loadList: adult=n unless the owner views their own profile
            // with PREF_ADULT_VIEW false.
            if (!isSelf || (!isSelf && adult == "n") || (PrefsHelper.get(context, "PREF_ADULT_VIEW", false))) {
                arrParam["adult"] = "n"
            }
            arrParam["country"] = AppUtils.getLanguage(context)
            arrParam["container"] = "android_google"
            ApiClient.getApiService().userInfo(arrParam)?.enqueue(object : Callback<UserInfoResponse?> {

                override fun onResponse(
                    call: Call<UserInfoResponse?>,
                    response: Response<UserInfoResponse?>
                ) {
                    // The view is gone, so both binding and list loading are skipped.
                    if(binding == null) return

                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let {
                            bindUserInfo(it)
                            // refresh runs only after bindUserInfo, so loadList sees the new
                            // customerNum and isDataBound.
                            refresh()
                        }
                    } else {
                        refresh()
                    }
                }

                override fun onFailure(call: Call<UserInfoResponse?>, t: Throwable) {
                    t.printStackTrace()
                    refresh()
                }
            })
        }
    }

    /**
     * Opens the follower list through the host. For a creator's profile it does nothing unless the
     * viewer is on their own profile.
     */
    private fun showFollowers() {
        if (callbackHandler != null) {
            if (isCreator && !isMyProfile) return

            val arrParam = HashMap<String, String>()
            arrParam["customer_num"] = customerNum.toString()
            arrParam["type"] = "followers"
            callbackHandler?.dalvoiceCallBack("callback_type_move_followlist", arrParam)
        }
    }

    /**
     * Fills the header from a user-info response and sets the fields the rest of the screen relies
     * on: customerNum, storyChannelNum, isCreator, profileImageUrl and isFollowing. It sets
     * isDataBound only when it runs to the end. A blocked profile, or a missing activity or
     * context, returns early and leaves the list unloaded.
     */
    private fun bindUserInfo(userInfo: UserInfoResponse) {

        val loginNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        // Blocked profile: the message depends on whether someone is logged in, and the screen is
        // then left through the back dispatcher.
        if (userInfo.block_yn == "y") {
            if (loginNum > 0) {
                val toast = Toast.makeText(
                    activity,
                    activity?.getString(R.string.white_listed_user),
                    Toast.LENGTH_SHORT
                )
                toast.show()
            } else {
                val toast = Toast.makeText(
                    activity,
                    activity?.getString(R.string.global_block_listed_message),
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }
            val activity = activity ?: return
            activity.onBackPressedDispatcher.onBackPressed()
            return
        }

        // Server values replace the argument, so later requests use the number the server
        // returned.
        this@UserProfileFragment.customerNum = userInfo.customer_num
        this@UserProfileFragment.storyChannelNum = userInfo.story_channel_num
        profileImageUrl = userInfo.profile_url + ""
        isCreator = userInfo.isCreator != null && userInfo.isCreator.equals("y", true)
        // On other users' profiles, the image tab is removed if it sits at index 3. init may
        // already have removed it.
        if(!isMyProfile){
            val tab: TabLayout.Tab? = getBinding().tabs.getTabAt(3)
            if(tab?.text == requireActivity().getString(R.string.user_tab_image)) {
                getBinding().tabs.removeTabAt(3)
            }

        }
        if (activity == null) return
        if (context == null) return
        // The same URL is loaded twice: once as a circle-cropped avatar and once as a blurred
        // header background with radius 160 and sampling 4.
        Glide.with(this).load(userInfo.profile_url)
            .apply(RequestOptions().placeholder(R.drawable.user_thumbnail_24_gray).error(R.drawable.user_thumbnail_24_gray).circleCrop())
            .into(getBinding().ivProfile)

        Glide.with(this).load(userInfo.profile_url)
            .apply(RequestOptions().placeholder(R.drawable.default_photo).error(R.drawable.default_photo))
            .apply(RequestOptions.bitmapTransform(BlurTransformation(160, 4)))
            .into(getBinding().ivProfileBg)

        getBinding().tvNick.text = userInfo.nickname

        if (userInfo.isCreator == "y") {
            getBinding().ivCreator.visibility = View.VISIBLE
        } else {
            getBinding().ivCreator.visibility = View.INVISIBLE
        }

        // A live user gets the on-air marks, and tapping the avatar or the badge joins their room.
        if (userInfo.live_yn == "y") {
            getBinding().tvLiveOnair.visibility = View.VISIBLE
            getBinding().tvLiveOnairBadge.visibility = View.VISIBLE
            getBinding().view.visibility = View.VISIBLE
            getBinding().ivProfile.setOnClickListener { view ->  onProfileLiveClick(userInfo, view)}
            getBinding().tvLiveOnairBadge.setOnClickListener {  view -> onLiveBadgeClick(userInfo, view)}
        } else{
            getBinding().tvLiveOnair.visibility = View.GONE
            getBinding().tvLiveOnairBadge.visibility = View.GONE
            getBinding().view.visibility = View.GONE
        }
        getBinding().tvTitleNick.text = userInfo.channel_name
        getBinding().tvChannelName.text = userInfo.channel_name

        // The info text is cleared first, so an empty profile_info shows nothing rather than the
        // previous user's text.
        getBinding().tvProfileInfo.text = ""
        // Info longer than 30 characters, or containing a line break, starts folded at three lines
        // with a "more" toggle. For example, 45 characters on one line shows "more", while 20
        // characters does not.
        if (userInfo.profile_info != null && userInfo.profile_info!!.isNotEmpty()) {
            getBinding().tvProfileInfo.text = userInfo.profile_info
            getBinding().tvProfileInfo.maxLines = 3
            // Short single-line info needs no "more" toggle
            if (userInfo.profile_info!!.length <= 30 && !userInfo.profile_info!!.contains("\n")) {
                getBinding().tvMore.visibility = View.GONE
            } else {
                getBinding().tvMore.visibility = View.VISIBLE
                getBinding().tvFold.visibility = View.GONE
            }
        } else {
            getBinding().tvMore.visibility = View.GONE
        }

        // Listeners are set on every bind, so they capture the latest userInfo.
        getBinding().tvMore.setOnClickListener { view -> onMoreClick(view) }
        getBinding().tvFold.setOnClickListener { view -> onFoldClick(view) }
        getBinding().btnUserMenu.setOnClickListener { view -> onUserMenuClick(userInfo, view) }

        // Counts are grouped by thousands. For example, 1234567 becomes 1,234,567 in a locale that
        // groups with commas.
        val m = DecimalFormat("###,###")
        getBinding().informationListLayout.tvStoryCount.text = m.format(userInfo.storyCount.toLong())
        getBinding().informationListLayout.tvFollowCount.text = m.format(userInfo.follower_count.toLong())
        getBinding().informationListLayout.tvPlayCount.text = m.format(userInfo.storyPlayCount.toLong())

        // There are three header layouts: no user (only a sign-up prompt), the user's own profile
        // (edit and honeybox), and other profiles (send and follow, hidden again when isSelf).
        if (customerNum == 0) {
            getBinding().tvEdit.visibility = View.GONE
            getBinding().tvHoneybox.visibility = View.GONE
            getBinding().tvSendHoney.visibility = View.GONE
            getBinding().tvFollowing.visibility = View.GONE

            getBinding().tvProfileInfo.setText(R.string.white_signup_message)
        } else if (isMyProfile) {
            getBinding().tvEdit.visibility = View.VISIBLE
            getBinding().tvHoneybox.visibility = View.VISIBLE
            getBinding().tvSendHoney.visibility = View.GONE
            getBinding().tvFollowing.visibility = View.GONE
        } else {
            getBinding().tvEdit.visibility = View.GONE
            getBinding().tvHoneybox.visibility = View.GONE

            if (isSelf) {
                getBinding().tvSendHoney.visibility = View.GONE
                getBinding().tvFollowing.visibility = View.GONE
            } else {
                getBinding().tvSendHoney.visibility = View.VISIBLE
                getBinding().tvFollowing.visibility = View.VISIBLE

                // The follow button's look mirrors following_yn. toggleFollow applies the same two
                // styles after a successful change.
                if ("y" == userInfo.following_yn) {
                    isFollowing = true
                    getBinding().tvFollowing.setText(R.string.user_action_following)
                    getBinding().tvFollowing.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
                    getBinding().tvFollowing.setBackgroundResource(R.drawable.landing_select_tv_bg)
                    getBinding().tvFollowing.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.baseline_star_24),
                        null,
                        null,
                        null)
                } else {
                    isFollowing = false
                    getBinding().tvFollowing.setText(R.string.user_action_follow)
                    getBinding().tvFollowing.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                    getBinding().tvFollowing.setBackgroundResource(R.drawable.informaition_title_iv_bg)
                    getBinding().tvFollowing.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.baseline_star_border_24),
                        null,
                        null,
                        null)
                }
            }
        }

        // Only now may loadList run.
        isDataBound = true
    }

    /**
     * Joins the live room as host when the profile belongs to the logged-in user, and as a guest
     * otherwise. The room number comes from the bound userInfo.
     */
    private fun onProfileLiveClick(userInfo: UserInfoResponse, view: View) {
        val arrParam1 = HashMap<String, String>()
        arrParam1["room_num"] = userInfo.room_num.toString()
        if (userInfo.customer_num == PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)) {
            if (callbackHandler != null) {
                callbackHandler?.dalvoiceCallBack("callback_type_move_live_in", arrParam1)
            }
        } else {
            if (callbackHandler != null) {
                callbackHandler?.dalvoiceCallBack("callback_type_move_live_guest_in", arrParam1)
            }
        }
    }

    /**
     * Same routing as onProfileLiveClick, for the on-air badge.
     */
    private fun onLiveBadgeClick(userInfo: UserInfoResponse, view: View) {
        val arrParam1 = HashMap<String, String>()
        arrParam1["room_num"] = userInfo.room_num.toString()
        if (userInfo.customer_num == PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)) {
            if (callbackHandler != null) {
                callbackHandler?.dalvoiceCallBack("callback_type_move_live_in", arrParam1)
            }
        } else {
            if (callbackHandler != null) {
                callbackHandler?.dalvoiceCallBack("callback_type_move_live_guest_in", arrParam1)
            }
        }
    }

    /**
     * Expands the info text to up to 100 lines and swaps "more" for "fold".
     */
    private fun onMoreClick(view: View) {
        getBinding().tvMore.visibility = View.GONE
        getBinding().tvProfileInfo.maxLines = 100
        getBinding().tvFold.visibility = View.VISIBLE
    }

    /**
     * Collapses the info text to one line, not the three lines used when it is first bound.
     */
    private fun onFoldClick(view: View) {
        getBinding().tvMore.visibility = View.VISIBLE
        getBinding().tvFold.visibility = View.GONE
        getBinding().tvProfileInfo.maxLines = 1
    }

    /**
     * Opens the user menu with callbackListener as its receiver, so menu actions go through the
     * same branches as adapter taps. A new dialog is created on every tap.
     */
    private fun onUserMenuClick(userInfo: UserInfoResponse, view: View) {
        userMenuDialog = UserActionDialog(
            this@UserProfileFragment.requireActivity(),
            userInfo,
            callbackListener
        )
        userMenuDialog?.show()
        userMenuDialog?.setOnDismissListener { dialogInterface -> onMenuDismiss(dialogInterface) }
    }

    /**
     * If the menu ended with a block, the host is asked to refresh the profile; otherwise nothing
     * happens.
     */
    private fun onMenuDismiss(dialogInterface: DialogInterface) {
        if (userMenuDialog?.isBlock == true && callbackHandler != null) {
            callbackHandler?.dalvoiceCallBack("callback_type_refresh_profile", null)
        }
    }

    /**
     * Follows or unfollows the shown user, depending on isFollowing. A logged-in user is required.
     * Both numbers are passed through AES_Base64Encode on their own, with no time or mac. On a
     * success result the button is restyled and the host gets callback_type_user_status_update. A
     * failure or a false result leaves isFollowing unchanged.
     */
    private fun toggleFollow() {
        // This local variable is the logged-in user, the owner of the follow. It hides the field.
        val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
        if (customerNum <= 0) {
            val toast = Toast.makeText(
                context,
                this@UserProfileFragment.getString(R.string.must_sign_in),
                Toast.LENGTH_SHORT
            )
            toast.show()
            return
        } else {
            val arrParam = HashMap<String, String>()
            arrParam["owner_num"] =
                CryptoUtil.AES_Base64Encode(app.api.CryptoUtil.AES_KEY, customerNum.toString())
            arrParam["target_num"] =
                CryptoUtil.AES_Base64Encode(app.api.CryptoUtil.AES_KEY, this.customerNum.toString())
            arrParam["country"] = AppUtils.getLanguage(context)
            arrParam["container"] = "android_google"
            if (!isFollowing) {
                ApiClient.getApiService().userFollowingAdd(arrParam)
                    ?.enqueue(object : Callback<CommonResponse?> {

                        override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                        }

                        override fun onResponse(
                            call: Call<CommonResponse?>,
                            response: Response<CommonResponse?>) {
                            if(binding == null) return

                            if (response.isSuccessful) {
                                val body = response.body()
                                if (body != null) {
                                    if (context != null && body.msg != null) {
                                        val toast = Toast.makeText(
                                            context,
                                            body.msg,
                                            Toast.LENGTH_SHORT
                                        )
                                        toast.show()
                                    }

                                    if (body.result) {
                                        // Restyles the button on the UI thread. view is the
                                        // fragment's root view and is null once the view is
                                        // destroyed.
                                        activity?.runOnUiThread {
                                            isFollowing = true
                                            if (view != null) {
                                                getBinding().tvFollowing.setText(R.string.user_action_following)

                                                getBinding().tvFollowing.setTextColor(
                                                    ContextCompat.getColor(
                                                        context!!,
                                                        android.R.color.black
                                                    )
                                                )
                                                getBinding().tvFollowing.setBackgroundResource(R.drawable.landing_select_tv_bg)
                                                getBinding().tvFollowing.setCompoundDrawablesWithIntrinsicBounds(
                                                    ContextCompat.getDrawable(
                                                        context!!,
                                                        R.drawable.baseline_star_24
                                                    ),
                                                    null,
                                                    null,
                                                    null)
                                            }
                                        }
                                        if (callbackHandler != null) {
                                            callbackHandler?.dalvoiceCallBack("callback_type_user_status_update", null)
                                        }
                                    }
                                }
                            }
                        }
                    })
            } else {
                ApiClient.getApiService().userFollowingDel(arrParam)
                    ?.enqueue(object : Callback<CommonResponse?> {

                        override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                        }

                        override fun onResponse(
                            call: Call<CommonResponse?>,
                            response: Response<CommonResponse?>) {
                            if(binding == null) return

                            if (response.isSuccessful) {
                                val body = response.body()
                                if (body != null) {
                                    if (context != null && body.msg != null) {
                                        val toast = Toast.makeText(
                                            context,
                                            body.msg,
                                            Toast.LENGTH_SHORT
                                        )
                                        toast.show()
                                    }

                                    // The unfollow branch mirrors the follow branch, with the
                                    // outline star and white text.
                                    if (body.result) {
                                        if (activity != null) {
                                            activity?.runOnUiThread {
                                                isFollowing = false
                                                if (view != null) {
                                                    getBinding().tvFollowing.setText(R.string.user_action_follow)

                                                    getBinding().tvFollowing.setTextColor(
                                                        ContextCompat.getColor(
                                                            context!!,
                                                            android.R.color.white
                                                        )
                                                    )
                                                    getBinding().tvFollowing.setBackgroundResource(R.drawable.informaition_title_iv_bg)
                                                    getBinding().tvFollowing.setCompoundDrawablesWithIntrinsicBounds(
                                                        ContextCompat.getDrawable(
                                                            context!!,
                                                            R.drawable.baseline_star_border_24
                                                        ),
                                                        null,
                                                        null,
                                                        null
                                                    )
                                                }
                                            }
                                        }
                                        callbackHandler?.dalvoiceCallBack("callback_type_user_status_update", null)
                                    }
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Asks the host to open profile editing, but only on the user's own profile.
     */
    private fun openProfileEdit() {
        if (callbackHandler != null) {
            if (isMyProfile) {
                callbackHandler?.dalvoiceCallBack("callback_type_user_profile_edit", null)
            }
        }
    }

    /**
     * Wires the screen once per view: adapters, list layouts, paging, tab listeners and button
     * handlers. It then removes tabs on other users' profiles and applies initialPage. It returns
     * early when activity, context or view is missing. No data is loaded directly; the first load
     * comes from onStart through needsRefresh, or from a tab selection made by setPage.
     */
    private fun init() {
        if (activity == null) return
        if (context == null) return
        if (view == null) return
        allCategory.category_num = 0
        allCategory.category_name = getString(R.string.category_all)
        needsRefresh = true

        totalCount = 0
        itemCount = 0

        // The listener implements both the framework and the AppCompat query listener, so it fits
        // either SearchView type. Only submitting runs a search; typing does nothing.
        binding!!.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener, androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                searchWord = query
                // Uses refresh rather than loadUserInfo: the header stays as it is and only the
                // list is reloaded with the new search word.
                refresh()
                return true
            }

        })

        binding!!.swipeRefreshStoryListView.setOnRefreshListener {
            refreshStories()
        }

        // Every adapter reports taps through callbackListener.
        storyAdapter = StoryListAdapter4(requireActivity())
        storyAdapter?.adaptCallback = callbackListener

        playlistAdapter = StoryListAdapter3(requireActivity())
        playlistAdapter?.adaptCallback = callbackListener
        // Playlist rows are created with deletion allowed.
        playlistAdapter?.allowDelete = true

        voiceMessageAdapter = VoiceMessageAdapter(requireActivity())
        voiceMessageAdapter?.setAdaptCallback(callbackListener)

        scrapAdapter = StoryScrapAdapter(requireActivity())
        scrapAdapter?.setAdaptCallback(callbackListener)

        galleryAdapter = GalleryAdapter(requireActivity())
        galleryAdapter?.setAdaptCallback(callbackListener)

        rankingAdapter = RankAdapter(requireActivity())
        rankingAdapter?.setAdaptCallback(callbackListener)
        receiveAdapter = RankingAdapter(requireActivity())
        receiveAdapter?.setAdaptCallback(callbackListener)

        categoryAdapter = CategoryAdapter()
        categoryAdapter?.setAdaptCallback(callbackListener)

        binding!!.swipeRefreshCategoryListView.setOnRefreshListener {
            refreshCategories()
        }
        // The category strip scrolls horizontally, with a divider between entries.
        var layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        getBinding().categoryListView.layoutManager = layoutManager
        getBinding().categoryListView.addItemDecoration(
            DividerDecoration(
                context,
                R.drawable.story_scrap_divider
            )
        )
        getBinding().categoryListView.adapter = categoryAdapter

        // This vertical manager is reused by several tab branches. The image branch swaps in a
        // grid, and loadList's voice branch creates a new linear one.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        getBinding().storyListView.layoutManager = layoutManager
        getBinding().storyListView.adapter = storyAdapter
        getBinding().storyListView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                if(recyclerView.layoutManager != null) {
                    val lastCompletelyVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager?)?.findLastCompletelyVisibleItemPosition()
                    if(recyclerView.adapter != null) {
                        // This local itemCount is the index of the last adapter row, while the
                        // field of the same name is the number of rows loaded.
                        val itemCount = recyclerView.adapter?.itemCount?.minus(1)
                        // Load the next page once the last item is fully visible
                        if (lastCompletelyVisibleItemPosition != null && totalCount > 0 && lastCompletelyVisibleItemPosition == itemCount) {
                            // Example: totalCount 75 with 30 rows loaded. The last fully visible
                            // index is 29, which equals the last index, and 75 is greater than 30
                            // with no request running, so loadList(30, 30) runs. Once 75 rows are
                            // loaded the comparison fails and paging stops.
                            if (itemCount != null && (itemCount > 0 && totalCount > this@UserProfileFragment.itemCount)) {
                                if (!isLoading) {
                                    loadList(this@UserProfileFragment.itemCount, pageSize)
                                }
                            }
                        }
                    }
                }
            }
        })

        binding!!.tabs.addOnTabSelectedListener(object : OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The empty message is hidden until the next response decides it.
                getBinding().tvEmpty.visibility = View.GONE
                // Branches match tabs by title, not by position, because tabs are removed on other
                // users' profiles.
                if (tab.text == requireActivity().getString(R.string.user_tab_story)) {
                    getBinding().storyListView.layoutManager = layoutManager

                    if (getBinding().storyListView.itemDecorationCount == 0) getBinding().storyListView.addItemDecoration(
                        DividerDecoration(context, R.drawable.story_scrap_divider))

                    getBinding().storyListView.adapter = storyAdapter

                    getBinding().informationListLayout.informationList.visibility = View.GONE
                    getBinding().swipeRefreshCategoryListView.visibility = View.GONE
                    getBinding().btnGalleryAdd.visibility = View.GONE
                    getBinding().searchView.visibility = View.VISIBLE
                    getBinding().searchView.setQuery("", true)
                    // searchWord is reset right after the box is cleared, so the following load
                    // has no search filter.
                    searchWord = ""
                    refresh()
                } else if (tab.text == requireActivity().getString(R.string.user_tab_playlist)) {
                    getBinding().storyListView.layoutManager = layoutManager

                    if (getBinding().storyListView.itemDecorationCount == 0) getBinding().storyListView.addItemDecoration(
                        DividerDecoration(context, R.drawable.story_scrap_divider))

                    // The playlist adapter is given the type replaylist before it is attached.
                    playlistAdapter?.playlistType = "replaylist"
                    getBinding().storyListView.adapter = playlistAdapter
                    getBinding().informationListLayout.informationList.visibility = View.GONE
                    getBinding().swipeRefreshCategoryListView.visibility = View.VISIBLE
                    getBinding().categoryListView.adapter = categoryAdapter
                    getBinding().btnGalleryAdd.visibility = View.GONE
                    getBinding().searchView.visibility = View.VISIBLE
                    getBinding().searchView.setQuery("", true)
                    searchWord = ""
                    refresh()
                } else if (tab.text == requireActivity().getString(R.string.user_tab_scrap)) {
                    getBinding().storyListView.layoutManager = layoutManager

                    if (getBinding().storyListView.itemDecorationCount == 0) getBinding().storyListView.addItemDecoration(
                        DividerDecoration(context, R.drawable.story_scrap_divider))

                    // Shows the information sub-tabs and selects sub-tab 0. The sub-tab listener
                    // then puts the ranking adapter into the list.
                    getBinding().informationListLayout.informationList.visibility = View.VISIBLE
                    val tab: TabLayout.Tab? = getBinding().informationListLayout.informationTabs.getTabAt(0)
                    tab?.select()
                    getBinding().swipeRefreshCategoryListView.visibility = View.GONE
                    getBinding().btnGalleryAdd.visibility = View.GONE
                    getBinding().searchView.setQuery("", true)
                    getBinding().searchView.visibility = View.GONE
                }
                else if (tab.text == requireActivity().getString(R.string.user_tab_voice)) {
                    getBinding().storyListView.layoutManager = layoutManager

                    if (getBinding().storyListView.itemDecorationCount == 0) getBinding().storyListView.addItemDecoration(
                        DividerDecoration(context, R.drawable.story_scrap_divider))

                    getBinding().storyListView.adapter = voiceMessageAdapter
                    getBinding().informationListLayout.informationList.visibility = View.GONE
                    getBinding().swipeRefreshCategoryListView.visibility = View.GONE
                    getBinding().btnGalleryAdd.visibility = View.GONE
                    getBinding().searchView.visibility = View.GONE
                } else if (tab.text == requireActivity().getString(R.string.user_tab_image)) {
                    // The gallery is shown as a three-column grid.
                    val layoutManager = GridLayoutManager(context, 3)
                    getBinding().storyListView.layoutManager = layoutManager
                    getBinding().storyListView.adapter = galleryAdapter
                    getBinding().informationListLayout.informationList.visibility = View.GONE
                    getBinding().swipeRefreshCategoryListView.visibility = View.GONE
                    // The gallery add button appears only on the user's own profile.
                    if (isMyProfile) {
                        getBinding().btnGalleryAdd.visibility = View.VISIBLE
                    } else {
                        getBinding().btnGalleryAdd.visibility = View.GONE
                    }
                    getBinding().searchView.visibility = View.GONE
                }
                // Set to pageSize here, but the refresh that loadUserInfo triggers resets it to 0
                // before the first page loads.
                itemCount = pageSize
                loadUserInfo()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Tapping the current tab again reloads the profile and its list.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                loadUserInfo()
            }
        })

        binding!!.informationListLayout.informationTabs.addOnTabSelectedListener(object :
            OnTabSelectedListener {
            // Sub-tab positions pair with adapters: 0 and 2 use ranking, 1 and 3 use receive. Each
            // switch reloads through loadUserInfo, so loadList sees the new position.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == 0) {
                    getBinding().storyListView.adapter = rankingAdapter
                    getBinding().tvEmpty.setText(R.string.empty_ranking)
                } else if (position == 1) {
                    getBinding().storyListView.adapter = receiveAdapter
                    getBinding().tvEmpty.setText(R.string.empty_receive_honey)
                } else if (position == 2) {
                    getBinding().storyListView.adapter = rankingAdapter
                    getBinding().tvEmpty.setText(R.string.empty_ranking)
                } else if (position == 3) {
                    getBinding().storyListView.adapter = receiveAdapter
                    getBinding().tvEmpty.setText(R.string.empty_receive_honey)
                }
                loadUserInfo()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Reselecting a sub-tab puts its adapter back and reloads, without changing the empty
            // text.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == 0) {
                    getBinding().storyListView.adapter = rankingAdapter
                } else if (position == 1) {
                    getBinding().storyListView.adapter = receiveAdapter
                } else if (position == 2) {
                    getBinding().storyListView.adapter = rankingAdapter
                } else if (position == 3) {
                    getBinding().storyListView.adapter = receiveAdapter
                }
                loadUserInfo()
            }
        })

        // All three follower views open the same list.
        getBinding().informationListLayout.tvFollowCount.setOnClickListener { view -> onFollowCountClick(view) }
        getBinding().informationListLayout.tvFollowTitle.setOnClickListener { view -> onFollowTitleClick(view) }
        getBinding().informationListLayout.followCount.setOnClickListener { view -> onFollowCardClick(view) }

        // On the user's own profile, the menu and voice-message buttons are hidden, and edit and
        // honeybox get their handlers.
        if (isMyProfile) {
            getBinding().tvEdit.setOnClickListener { view -> onEditClick(view) }
            getBinding().tvHoneybox.setOnClickListener { view -> onHoneyboxClick(view) }
            getBinding().btnUserMenu.visibility = View.INVISIBLE
            getBinding().btnVoiceMessage.visibility = View.GONE
        } else {
            getBinding().btnUserMenu.visibility = View.VISIBLE
            getBinding().btnVoiceMessage.visibility = View.VISIBLE
            // Other users' profiles lose the tab at index 3, and also the image tab if it moves
            // into that slot.
            getBinding().tabs.removeTabAt(3)
            val tab: TabLayout.Tab? = getBinding().tabs.getTabAt(3)
            if(tab?.text == requireActivity().getString(R.string.user_tab_image)) {
                getBinding().tabs.removeTabAt(3)
            }
            // The follow handler is attached only when the viewer is not the owner.
            if (!isSelf) getBinding().tvFollowing.setOnClickListener { view -> onFollowButtonClick(view) }
            getBinding().tvSendHoney.setOnClickListener { view -> onSendHoneyClick(view) }
        }
        getBinding().btnVoiceMessage.setOnClickListener { view -> onVoiceMessageClick(view) }
        getBinding().btnGalleryAdd.setOnClickListener { view -> onAddGalleryClick(view) }
        // Applied last, after the tab listeners exist, so the selection triggers a load.
        if(initialPage != null) {
            setPage(initialPage)
        }
    }

    /**
     * Finds the on-screen row for a story number, only while tab 0 is selected. It returns null
     * when the story is not in storyAdapter or its row is not laid out.
     */
    fun getViewHolder(storyNum: Int): RecyclerView.ViewHolder? {
        val position: Int = getBinding().tabs.selectedTabPosition
        if (position == 0) {
            for (i in 0 until storyAdapter!!.getCount()) {
                if (storyAdapter?.getItem(i)?.story_num == storyNum) {
                    // Shift by one when the adapter shows an extra leading row
                    val layoutPosition = if (storyAdapter!!.itemCount > storyAdapter!!.getCount()) {
                        i + 1
                    } else {
                        i
                    }
                    // Example: data index 2, with getCount 10 and itemCount 11, maps to adapter
                    // position 3.
                    return getBinding().storyListView.findViewHolderForAdapterPosition(layoutPosition)
                }
            }
        }
        return null
    }

    companion object {

        /**
         * Creates an instance without arguments. The values read in onViewCreated are not set
         * here.
         */
        @JvmStatic
        fun newInstance(): UserProfileFragment {
            return UserProfileFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here, before onViewCreated and init use it.
        binding = FragmentUserProfileBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * Clearing binding makes pending callbacks return early. The shared loading dialog is
     * dismissed so it does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

        if(loadingDialog != null) loadingDialog?.dismiss()
    }

    /**
     * Runs the first load once after init has set needsRefresh. Later starts do not reload.
     */
    override fun onStart() {
        super.onStart()
        if (needsRefresh) {
            needsRefresh = false
            loadUserInfo()
        }
    }


    /**
     * Reads the arguments before init, so isMyProfile and isSelf are known when tabs and buttons
     * are set up. A missing argument bundle leaves customerNum at 0 and isMyProfile false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {
            customerNum = args.getInt("customer_num")
            isMyProfile = args.getBoolean("my_profile")
            initialPage = args.getString("view")
        }

        // This local variable is the logged-in number and hides the field, which holds the profile
        // number from the arguments.
        val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
        isSelf = customerNum != 0 && customerNum == this@UserProfileFragment.customerNum

        init()
    }

    /**
     * Reloads the list only, from offset 0. The limit passed is 0, not pageSize. For example,
     * after paging to 60 rows, refresh asks for offset 0 with limit 0, and the offset-0 response
     * clears the adapter first.
     */
    fun refresh(){
        itemCount = 0
        loadList(itemCount, 0)
    }

    /**
     * Called when the host's tab for this screen is tapped again. It reloads only when no request
     * is running, and it scrolls the story list to the top while tab 0 is selected.
     */
    fun reselectThisFragmentTab(){

        if(!isLoading){
            loadUserInfo()
            if(getBinding().tabs.selectedTabPosition == 0) {
                binding!!.storyListView.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Sets the receiver for forwarded events. It can be called at any time, because every use
     * checks for null.
     */
    fun setDalvoiceCallBackHandler(callbackHandler: AppUtils.DalvoiceCallback?) {
        this.callbackHandler = callbackHandler
    }

    /**
     * Maps a page name to a tab index: social 0, channel 1, info 2, library 3, and gallery 4 on
     * the user's own profile or 3 otherwise. An unknown or null name selects tab 0. An index with
     * no tab selects nothing.
     */
    fun setPage(page:String?){
        var selectTabIndex = 0
        when(page){
            "social" ->{
                selectTabIndex = 0
            }
            "channel" ->{
                selectTabIndex = 1
            }
            "info" ->{
                selectTabIndex = 2
            }
            "library" ->{
                selectTabIndex = 3
            }
            "gallery" ->{
                if(isMyProfile) {
                    selectTabIndex = 4
                }
                else {
                    selectTabIndex = 3
                }
            }
        }

        val tab: TabLayout.Tab? = getBinding().tabs.getTabAt(selectTabIndex)
        // Selecting a different tab runs onTabSelected, and selecting the current tab runs
        // onTabReselected. Both reload through loadUserInfo.
        tab?.select()
    }
}
