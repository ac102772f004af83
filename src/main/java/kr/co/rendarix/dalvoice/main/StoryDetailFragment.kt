/*
 * Shows one story, chosen by the number passed through newInstance, above a paged comment list
 * with an input for comments and replies. onViewCreated reads the number and wires the views,
 * onStart fetches the story once, and each successful story response then requests a comment page
 * handled by CommentListCallback, which writes back into this fragment's public adapter, counters,
 * dialog and isRequesting flag. Comment writes and deletes, like pull-to-refresh, end in refresh,
 * which resets the offset and fetches the story and comments again. Taps in the story header, the
 * comment adapter and the story dialog meet in adapterCallback, which handles known tags and
 * forwards the rest to the host's handler.
 */
package kr.co.rendarix.dalvoice.main

import app.adapter.CommentAdapter
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import app.binding.CommentFragmentBinding
import app.binding.StoryItemBinding4
import app.dialog4.StoryDialog
import java.text.NumberFormat
import kr.co.rendarix.dalvoice.R
import kr.co.rendarix.dalvoice.common.DalvoiceApplication
import app.model.ApiResponse2
import app.model.StoryDataResponse
import app.model.StoryItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.api.ApiClient
import app.api.DividerDecoration
import app.api.CryptoUtil
import app.api.AppUtils
import app.api.LoadingDialog
import app.api.PrefsHelper

/**
 * Shows a single story with its comment list and a comment input.
 */
class StoryDetailFragment : Fragment() {

    companion object {
        /**
         * Keeps the story number in the arguments bundle under story_num; onViewCreated reads it
         * back, so the number survives re-creation of the fragment.
         */
        fun newInstance(storyNum: Int): StoryDetailFragment {
            return StoryDetailFragment().apply {
                arguments = bundleOf("story_num" to storyNum)
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below dereferences
     * it with !! and throws outside that window.
     */
    private var _binding: CommentFragmentBinding? = null
    /**
     * Public because CommentListCallback clears, fills and reads it; it is created in init.
     */
    var commentAdapter: CommentAdapter? = null
    private var storyViewHolder: StoryViewHolder? = null
    /**
     * Last story passed to setStoryData; the story dialog is built from it, and the scrap and
     * recommend completion tags update it.
     */
    private var story: StoryItem? = null

    private var storyNum = 0
    /**
     * Owner of the shown story, set in setStoryData and copied to the adapter by
     * CommentListCallback.
     */
    var storyCustomerNum = 0

    /**
     * Comment being replied to, sent as org_comment_num; 0 means a top-level comment. It is reset
     * after a delete prompt and after a successful write.
     */
    private var replyCommentNum = 0
    /**
     * Set by init and consumed once by onStart, so the story is fetched on the first start after
     * the view is built, not on every start.
     */
    private var needsInitialLoad = false

    /**
     * Shared by every request path: a new dialog is created only when this is null, and it is
     * cleared only when dismissed while showing.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * True while a comment load, write or delete is in flight; the scroll listener and
     * reselectThisFragmentTab do nothing while it is set.
     */
    var isRequesting = false

    private var storyActionDialog: StoryDialog? = null
    /**
     * Host handler set through setDalvoiceCallBackHandler; it receives the tags this fragment does
     * not handle and the header's navigation and playback events.
     */
    private var dalvoiceCallback: AppUtils.DalvoiceCallback? = null

    /**
     * Total from the server and the adapter size after the last page; paging continues while the
     * total exceeds what the adapter holds.
     */
    var totalCommentCount = 0
    var loadedCommentCount = 0
    /**
     * Comments asked for per request, both after a story fetch and on each scroll page.
     */
    private val pageSize = 40

    /**
     * One router handed to the comment adapter, the AppUtils scrap and recommend calls and the
     * story dialog, so their completion tags all come back here.
     */
    private val adapterCallback = object : AppUtils.DalvoiceCallback {
        override fun dalvoiceCallBack(tag: String?, data: HashMap<String, String>?) {
            if (tag == null) return
            when (tag) {
                "callback_type_view_comment" -> binding.layoutReply.visibility = View.VISIBLE
                "callback_type_delete_comment" -> {
                    if (data == null) return
                    // A delete request drops any pending reply target, so the next send goes out
                    // as a top-level comment.
                    replyCommentNum = 0
                    val commentNum = AppUtils.stringToInt(data["comment_num"])
                    val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
                    // The prompt appears when the stored customer number is positive with a
                    // context attached, or when it equals the story owner's number; confirming
                    // calls deleteComment.
                    if ((customerNum > 0 && context != null) || storyCustomerNum == customerNum) {
                        val dialog = AlertDialog.Builder(context!!)
                            .setMessage(R.string.comment_delete_message)
                            .setPositiveButton(R.string.btn_delete) { _, _ -> deleteComment(commentNum) }
                            .setNegativeButton(R.string.btn_cancel) { _, _ -> }
                            .create()
                        dialog.show()
                    }
                }
                "callback_type_write_re_comment" -> {
                    if (data == null || data["org_comment_num"] == null) return
                    // submitComment later sends this as org_comment_num; the hint stays in reply
                    // mode until a successful write restores it.
                    replyCommentNum = AppUtils.stringToInt(data["org_comment_num"])
                    binding.etComment.setText("")
                    binding.etComment.hint = getString(R.string.re_comment_write)
                    binding.etComment.requestFocus()
                }
                "callback_type_scrap_story" -> {
                    if (data == null) return
                    // The holder's local scrapped flag decides whether this scraps or removes the
                    // scrap; the icon changes only when a completion tag below arrives.
                    storyViewHolder?.scrapCheckStory(AppUtils.stringToInt(data["story_num"]))
                }
                "callback_type_scrap_story_complete" -> {
                    // Completion tags update both the icon and the cached story, so a story dialog
                    // opened later is built from the new state.
                    storyViewHolder?.btnScrap?.setImageResource(R.drawable.icon_library_scrap)
                    story?.scrap_yn = "y"
                }
                "callback_type_delete_scrap_story_complete" -> {
                    storyViewHolder?.btnScrap?.setImageResource(R.drawable.icon_scrap)
                    story?.scrap_yn = "n"
                }
                "callback_type_recommend_story" -> {
                    if (data == null) return
                    storyViewHolder?.recommendCheckStory(AppUtils.stringToInt(data["story_num"]))
                }
                "callback_type_recommend_story_complete" -> {
                    storyViewHolder?.btnLike?.setImageResource(R.drawable.icon_library_like)
                    story?.recommend_yn = "y"
                    // Only the cached count rises; the header's like-count text is redrawn on the
                    // next setStoryData.
                    story!!.recommend_y++
                }
                "callback_type_story_buy_complete" -> storyActionDialog?.buyCheckComplete()
                "callback_type_add_playlist_complete" -> {
                    storyActionDialog?.playlistEnd()
                    // Adding to a playlist ends the dialog's playlist step and closes it.
                    storyActionDialog?.dismiss()
                }
                else -> dalvoiceCallback?.dalvoiceCallBack(tag, data)
            }
        }
    }

    /**
     * Starts enabled but is only registered when the story dialog reports a block on dismiss.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disabling itself first makes the re-sent back press go to the next handler instead
            // of back into this callback.
            isEnabled = false
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun init() {
        // Nothing is wired if the fragment has no activity, context or view.
        if (activity == null || context == null || view == null) return

        // Resets the counters so the first onStart fetch loads comments from offset 0.
        needsInitialLoad = true
        totalCommentCount = 0
        loadedCommentCount = 0
        replyCommentNum = 0

        binding.swipeRefreshCommentListView.setOnRefreshListener {
            refresh()
            // The spinner is cleared at once; progress is shown by the loading dialog that
            // loadComments opens instead.
            binding.swipeRefreshCommentListView.isRefreshing = false
        }

        // Adapter events such as reply, delete and view-comment arrive through adapterCallback.
        commentAdapter = CommentAdapter(requireActivity()).apply {
            adaptCallback = adapterCallback
        }
        commentAdapter?.viewReReply = false

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.commentListView.layoutManager = linearLayoutManager
        binding.commentListView.addItemDecoration(DividerDecoration(context, R.drawable.admob_bg_gray))
        binding.commentListView.adapter = commentAdapter
        // Loads the next page when the user scrolls the last row fully into view.
        binding.commentListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager == null) return

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastVisibleItemPosition = layoutManager?.findLastCompletelyVisibleItemPosition()
                if (recyclerView.adapter == null) return

                val bottonPosition = recyclerView.adapter?.itemCount?.minus(1)
                // Example: total 95 with 40 loaded requests offset 40, limit 40; at 80 it requests
                // offset 80; at 95 the total no longer exceeds the item count and paging stops. A
                // bottom position of 0, a single row, never triggers.
                if (bottonPosition != null && totalCommentCount > 0 &&
                    lastVisibleItemPosition == bottonPosition && bottonPosition > 0 &&
                    totalCommentCount > commentAdapter?.itemCount ?: 0 && !isRequesting
                ) {
                    // The offset is loadedCommentCount, which CommentListCallback sets from the
                    // adapter size after each page.
                    loadComments(loadedCommentCount, pageSize)
                }
            }
        })

        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The send label's color follows whether the box has text; empty text is still
                // rejected in submitComment.
                if (s.isNotEmpty()) {
                    binding.tvSend.setTextColor(Color.parseColor("#ff8600"))
                } else {
                    binding.tvSend.setTextColor(Color.parseColor("#909090"))
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Sending is always routed through submitComment, which checks for text and builds the
        // request.
        binding.tvSend.setOnClickListener { submitComment() }

        // Own profile image with rounded corners
        val imgSrc = PrefsHelper.get(activity, "PREF_IMG_SRC", "")
        Glide.with(this)
            .load(imgSrc)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.profile_default_sm)
                    .error(R.drawable.profile_default_sm)
            )
            .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(requireContext(), 6.7f))))
            .into(binding.commentProfile)
    }

    /**
     * Deletes one comment and, on a true result, reloads the story and comments from the first
     * page.
     */
    private fun deleteComment(commentNum: Int) {
        isRequesting = true
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext()).also { it.show() }
        }
        val body = HashMap<String, String>()
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        // Logged-in requests carry customer_num, time and a mac that AES_Base64Encode builds over
        // those two values; the same time value is both sent and signed. Requests without a
        // positive customer number omit all three.
        if (customerNum > 0) {
            val time = System.currentTimeMillis()
            val mac = CryptoUtil.AES_Base64Encode(
                app.api.CryptoUtil.AES_KEY,
                "customer_num=$customerNum&time=$time&"
            )
            body["customer_num"] = customerNum.toString()
            body["time"] = time.toString()
            body["mac"] = mac
        }
        body["comment_num"] = commentNum.toString()
        body["country"] = AppUtils.getLanguage(context)
        // The same country and container fields are sent with the comment list and comment write
        // requests.
        body["container"] = "android_google"

        val call = ApiClient.getApiService().commentDelete(body) ?: return
        call.enqueue(object : Callback<ApiResponse2> {
            override fun onFailure(call: Call<ApiResponse2>, t: Throwable) {
                if (loadingDialog?.isShowing == true) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
                isRequesting = false
            }

            override fun onResponse(call: Call<ApiResponse2>, response: Response<ApiResponse2>) {
                if (loadingDialog?.isShowing == true) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
                isRequesting = false
                if (response.isSuccessful) {
                    val response2: ApiResponse2? = response.body()
                    if (response2 != null) {
                        // Only a true result triggers refresh, but the server's msg is shown in
                        // both cases.
                        if (response2.result) {
                            refresh()
                        }
                        Toast.makeText(context, response2.msg, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // HTTP errors show the response's status message instead of a server msg.
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Throws after onDestroyView; callbacks that may arrive later, like those in submitComment,
     * check _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Fetches the story, passes it to the header holder, then requests the current comment page;
     * this is the only path that starts comment loading outside scroll paging.
     */
    private fun fetchStory() {
        val params = HashMap<String, String>()
        params["story_num"] = storyNum.toString()
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        // Same signed customer fields as the other requests, skipped for a customer number of 0.
        if (customerNum > 0) {
            val time = System.currentTimeMillis()
            val mac = CryptoUtil.AES_Base64Encode(
                app.api.CryptoUtil.AES_KEY,
                "customer_num=$customerNum&time=$time&"
            )
            params["customer_num"] = customerNum.toString()
            params["time"] = time.toString()
            params["mac"] = mac
        }

        val call = ApiClient.getApiService().storyGet(params) ?: return
        call.enqueue(object : Callback<StoryDataResponse> {
            override fun onResponse(call: Call<StoryDataResponse>, response: Response<StoryDataResponse>) {
                if (response.isSuccessful) {
                    val storyResponse: StoryDataResponse? = response.body()
                    if (storyResponse != null) {
                        if (storyViewHolder != null) {
                            // A positive story_num marks usable data; otherwise a false result
                            // shows the server's message and goes back.
                            if (storyResponse.data != null && storyResponse.data!!.story_num > 0) {
                                storyViewHolder?.setStoryData(storyResponse.data!!)
                            } else if (!storyResponse.result) {
                                Toast.makeText(activity, storyResponse.msg, Toast.LENGTH_SHORT).show()
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            }
                        }
                        // Runs for every non-null body, including the go-back case. After refresh
                        // loadedCommentCount is 0, which makes CommentListCallback clear the
                        // adapter first; setStoryData has already set storyCustomerNum by now.
                        loadComments(loadedCommentCount, pageSize)
                    }
                }
            }

            // Failures are silent and no comment load follows.
            override fun onFailure(call: Call<StoryDataResponse>, t: Throwable) {}
        })
    }

    /**
     * Builds the comment-list request and hands the response to CommentListCallback, which
     * dismisses the dialog and clears isRequesting.
     */
    private fun loadComments(offset: Int, limit: Int) {
        // Without an attached activity and context, no request starts and isRequesting is left as
        // it was.
        if (activity == null || context == null) return

        isRequesting = true
        // An existing dialog is reused, so overlapping requests share one dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext()).also { it.show() }
        }
        val body = HashMap<String, String>()
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        if (customerNum > 0) {
            val time = System.currentTimeMillis()
            val mac = CryptoUtil.AES_Base64Encode(
                app.api.CryptoUtil.AES_KEY,
                "customer_num=$customerNum&time=$time&"
            )
            body["customer_num"] = customerNum.toString()
            body["time"] = time.toString()
            body["mac"] = mac
        }
        body["story_num"] = storyNum.toString()
        body["offset"] = offset.toString()
        body["limit"] = limit.toString()
        body["country"] = AppUtils.getLanguage(context)
        body["container"] = "android_google"

        val call = ApiClient.getApiService().commentLists(body) ?: return
        call.enqueue(CommentListCallback(offset, this))
    }

    /**
     * Sends the typed text as a new comment, or as a reply when replyCommentNum is set, and
     * reloads on success.
     */
    private fun submitComment() {
        val msg = binding.etComment.text.toString()
        if (msg.isNotEmpty()) {
            // Send stays disabled until either callback runs, so one tap sends one request.
            binding.tvSend.isEnabled = false
            isRequesting = true
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(requireContext()).also { it.show() }
            }
            val params = HashMap<String, String>()
            val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
            if (customerNum > 0) {
                val time = System.currentTimeMillis()
                val mac = CryptoUtil.AES_Base64Encode(
                    app.api.CryptoUtil.AES_KEY,
                    "customer_num=$customerNum&time=$time&"
                )
                params["customer_num"] = customerNum.toString()
                params["time"] = time.toString()
                params["mac"] = mac
            }
            params["story_num"] = storyNum.toString()
            // 0 for a top-level comment, or the comment chosen through the reply tag.
            params["org_comment_num"] = replyCommentNum.toString()
            params["comment_msg"] = msg
            params["country"] = AppUtils.getLanguage(context)
            params["container"] = "android_google"

            val call = ApiClient.getApiService().commentWrite(params) ?: return
            call.enqueue(object : Callback<ApiResponse2> {
                override fun onResponse(call: Call<ApiResponse2>, response: Response<ApiResponse2>) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                    }
                    isRequesting = false
                    // The dialog and flag are cleared before this check, so they are reset even
                    // when the view is already gone.
                    if (_binding == null) return
                    binding.tvSend.isEnabled = true
                    if (response.isSuccessful) {
                        response.body()?.let { response2 ->
                            if (response2.result) {
                                // On success the text, reply target and hint all go back to
                                // top-level mode before reloading.
                                binding.etComment.setText("")
                                replyCommentNum = 0
                                binding.etComment.hint = getString(R.string.comment_write)
                                refresh()
                            }
                            Toast.makeText(context, response2.msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onFailure(call: Call<ApiResponse2>, t: Throwable) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                    }
                    isRequesting = false
                    // Uses safe calls because the view may be destroyed before the failure
                    // arrives.
                    _binding?.tvSend?.isEnabled = true
                }
            })
        } else {
            // Empty input only shows a prompt; no request is made.
            Toast.makeText(context, getString(R.string.write_comment), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns the header holder only when the given position equals storyNum; any other value
     * gives null.
     */
    fun getViewHolder(position: Int): RecyclerView.ViewHolder? {
        return if (position == storyNum) storyViewHolder else null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CommentFragmentBinding.inflate(inflater, container, false)
        // The header holder wraps the included story layout and is rebuilt with every new view, so
        // it never holds views from a destroyed binding.
        storyViewHolder = StoryViewHolder(binding.storylistLayout)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes any later access through binding throw.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Clearing the flag first makes only the first start after init fetch; later starts keep
        // the loaded data.
        if (needsInitialLoad) {
            needsInitialLoad = false
            fetchStory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // storyNum must be read here, before onStart's fetch uses it.
        arguments?.let { storyNum = it.getInt("story_num") }
        init()
    }

    /**
     * Resetting the count makes the comment load after the story fetch use offset 0, which clears
     * and refills the adapter.
     */
    fun refresh() {
        loadedCommentCount = 0
        fetchStory()
    }

    fun reselectThisFragmentTab() {
        // Skipped while a request is in flight, so a tab reselect never overlaps a load, write or
        // delete.
        if (!isRequesting) {
            refresh()
            binding.commentListView.smoothScrollToPosition(0)
        }
    }

    fun setDalvoiceCallBackHandler(dalvoiceCallBack: AppUtils.DalvoiceCallback?) {
        dalvoiceCallback = dalvoiceCallBack
    }

    /**
     * Binds the story header and turns its taps into tags: navigation and playback go to the
     * host's dalvoiceCallback, while like and scrap go through AppUtils with adapterCallback so
     * their completion tags update this holder. Its flags copy server state in setStoryData and
     * are flipped locally on each tap.
     */
    inner class StoryViewHolder(binding: StoryItemBinding4) : RecyclerView.ViewHolder(binding.root) {
        private var isRecommended = false
        private var isScrapped = false
        private var isPlaying = false

        private var playButton: ImageView = binding.ivPlay
        var btnLike: ImageView = binding.ivLike
        private var profileImage: ImageView = binding.ivProfile
        private var replyButton: ImageView = binding.ivReply
        private var shareButton: ImageView = binding.ivShare
        var btnScrap: ImageView = binding.ivScrap
        private var thumbnailImage: ImageView = binding.ivThumbnail
        private var layerThumbnailImage: ImageView = binding.ivLayerThumbnail
        private var layerView: View = binding.viewLayer
        private var layerCountText: TextView = binding.tvLayerCount
        private var playtimeText: TextView = binding.tvPlaytime
        private var nickText: TextView = binding.tvNick
        private var channelNameText: TextView = binding.tvChannelName
        private var timeText: TextView = binding.tvTime
        private var titleText: TextView = binding.tvTitle
        private var tagText: TextView = binding.tvTag
        private var descText: TextView = binding.tvDesc
        private var descMoreText: TextView = binding.tvDescMore
        private var descFoldText: TextView = binding.tvDescFold
        private var likeCountText: TextView = binding.tvLikeCount
        private var replyCountText: TextView = binding.tvReplyCount
        private var replyText: TextView = binding.tvReply
        private var moreButton: ImageButton = binding.btnMore
        private var playerLayout: LinearLayout = binding.llPlayer
        private var creatorBadge: ImageView = binding.ivCreator
        private var ccBadge: ImageView = binding.ivCc

        private fun dispatchMoveComment(storyNum: Int, customerNum: Int) {
            // Each dispatch helper does nothing when no host handler is set.
            val callback = dalvoiceCallback ?: return
            val data = HashMap<String, String>()
            data["story_num"] = storyNum.toString()
            data["customer_num"] = customerNum.toString()
            callback.dalvoiceCallBack("callback_type_move_comment", data)
        }

        private fun dispatchMoveProfile(customerNum: Int, storyChannelNum: Int, channelType: String) {
            val callback = dalvoiceCallback ?: return
            val data = HashMap<String, String>()
            data["customer_num"] = customerNum.toString()
            // The view key is added only for stories on a channel, i.e. story_channel_num above 0.
            if (storyChannelNum > 0) data["view"] = "channel"
            data["channel_type"] = channelType
            callback.dalvoiceCallBack("callback_type_move_profile", data)
        }

        private fun dispatchPlayAndPause(story: StoryItem) {
            val callback = dalvoiceCallback ?: return
            val data = HashMap<String, String>()
            data["customer_num"] = story.customer_num.toString()
            data["story_num"] = story.story_num.toString()
            data["voice_src"] = story.voice_src
            data["playlistType"] = "replaylist"
            // The whole story travels as JSON under data alongside its key fields.
            data["data"] = Gson().toJson(story)
            data["subtitles_src"] = story.subtitles_src
            callback.dalvoiceCallBack("callback_type_play_and_pause", data)
        }

        private fun dispatchViewImages(story: StoryItem) {
            val callback = dalvoiceCallback ?: return
            val data = HashMap<String, String>()
            val imgSrc = story.img_src ?: ""
            val thumb = story.thumbnail_src
            // A non-empty thumbnail wins over img_src; a null img_src becomes an empty string.
            data["img_src"] = if (thumb != null && thumb.isNotEmpty()) thumb else imgSrc

            // Nothing is dispatched for stories without an image list, even though img_src was
            // already chosen.
            if (story.image_list == null || story.image_list.isEmpty()) return
            data["image_list"] = Gson().toJson(story.image_list)
            data["view_type"] = story.view_type
            callback.dalvoiceCallBack("callback_type_view_image_view", data)
        }

        private fun dispatchViewStoryImage(story: StoryItem) {
            val callback = dalvoiceCallback ?: return
            val data = HashMap<String, String>()
            val imgSrc = story.img_src ?: ""
            val thumb = story.thumbnail_src
            data["img_src"] = if (thumb != null && thumb.isNotEmpty()) thumb else imgSrc
            callback.dalvoiceCallBack("callback_type_view_story_image", data)
        }

        /**
         * Sends a recommendation at most once per bind; no path here undoes it, and the next
         * setStoryData resets the flag from recommend_yn.
         */
        fun recommendCheckStory(storyNum: Int) {
            val fragmentActivity = activity ?: return
            if (!isRecommended) {
                isRecommended = true
                AppUtils.recommendStory(fragmentActivity, storyNum, adapterCallback)
            }
        }

        /**
         * Flips the local flag before the request, so consecutive taps alternate between scrap and
         * delete whatever the server replies.
         */
        fun scrapCheckStory(storyNum: Int) {
            val fragmentActivity = activity ?: return
            if (!isScrapped) {
                isScrapped = true
                AppUtils.scrapStory(fragmentActivity, storyNum, adapterCallback)
            } else {
                isScrapped = false
                AppUtils.deleteScrap(fragmentActivity, 0, storyNum, adapterCallback)
            }
        }

        // Switches the play button icon between play and pause
        fun setPlayUi(isPlay: Boolean) {
            if (isPlay) playButton.setImageResource(R.drawable.player_icon_pause)
            else playButton.setImageResource(R.drawable.player_icon_play)
        }

        /**
         * Fills every header view from one story and rewires all listeners, so it can run again on
         * each refresh.
         */
        fun setStoryData(storyData: StoryItem) {
            // Stored before the attachment check, so the dialog and completion tags see the newest
            // story even when the views are not filled.
            story = storyData

            if (view == null || context == null || activity == null) return

            var thumbSrc = storyData.img_src
            val thumb = storyData.thumbnail_src
            // Thumbnail source starts as img_src and is replaced by a non-empty thumbnail_src.
            if (thumb != null && thumb.isNotEmpty()) thumbSrc = thumb

            Glide.with(this@StoryDetailFragment)
                .load(storyData.img_src)
                .apply(RequestOptions().placeholder(R.drawable.profile_default_sm).error(R.drawable.profile_default_sm).circleCrop())
                .into(profileImage)

            Glide.with(this@StoryDetailFragment)
                .load(thumbSrc)
                .apply(RequestOptions().placeholder(R.drawable.placeholder_str).error(R.drawable.placeholder_str))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context!!, 6.7f))))
                .into(thumbnailImage)

            thumbnailImage.setOnClickListener { dispatchViewStoryImage(storyData) }
            layerView.setOnClickListener { dispatchViewImages(storyData) }

            // content_length above 0 shows the multi-image layer with its count; the preview
            // prefers the first list image's thumbnail, then the story thumbnail, then img_src.
            if (storyData.content_length > 0) {
                // Prefer the first attached image's thumbnail for the layer preview
                if (storyData.image_list != null && storyData.image_list.isNotEmpty()) {
                    if (storyData.image_list.size > 0) {
                        val firstThumb = storyData.image_list[0]?.thumbnail_src
                        if (firstThumb != null && firstThumb.isNotEmpty()) {
                            thumbSrc = firstThumb
                        }
                    }
                }
                Glide.with(this@StoryDetailFragment)
                    .load(thumbSrc)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context!!, 6.7f))))
                    .apply(RequestOptions().placeholder(R.drawable.placeholder_str).error(R.drawable.placeholder_str))
                    .into(layerThumbnailImage)
                layerThumbnailImage.visibility = View.VISIBLE
                layerView.visibility = View.VISIBLE
                layerCountText.visibility = View.VISIBLE
                layerCountText.text = storyData.content_length.toString()
            } else {
                layerThumbnailImage.visibility = View.GONE
                layerView.visibility = View.GONE
                layerCountText.visibility = View.GONE
            }

            // Set before fetchStory requests comments, so CommentListCallback can pass the owner
            // to the adapter.
            storyCustomerNum = storyData.customer_num
            nickText.text = storyData.nickname
            profileImage.setOnClickListener {
                val cb = dalvoiceCallback
                if (cb != null) {
                    val data = HashMap<String, String>()
                    data["img_src"] = storyData.img_src
                    cb.dalvoiceCallBack("callback_type_view_story_image", data)
                }
            }
            nickText.setOnClickListener { dispatchMoveProfile(storyData.customer_num, storyData.story_channel_num, storyData.channel_type) }
            channelNameText.text = storyData.channel_name
            timeText.text = storyData.regist_date
            titleText.text = storyData.story_title
            tagText.text = storyData.story_tag
            // Input is disabled only for channel stories with a nonzero price that either is
            // negative or has no buy_date, and only when voice_src is empty. Example: channel 3,
            // price 100, no buy_date and empty voice_src disables it; the same story with a
            // buy_date or with voice_src enables it.
            if (storyData.story_channel_num != 0 && storyData.sale_price != 0 &&
                (storyData.sale_price <= 0 || storyData.buy_date == null || storyData.buy_date.isEmpty())) {
                if (storyData.voice_src == null || storyData.voice_src.isEmpty()) {
                    binding.etComment.isEnabled = false
                    binding.tvSend.isEnabled = false
                    binding.etComment.setHint(R.string.can_write_comment)
                } else {
                    binding.etComment.isEnabled = true
                    binding.tvSend.isEnabled = true
                    binding.etComment.setHint(R.string.comment_write)
                }
            } else {
                binding.etComment.isEnabled = true
                binding.tvSend.isEnabled = true
                binding.etComment.setHint(R.string.comment_write)
            }
            if (storyData.story_tag != null && storyData.story_tag.isNotEmpty()) tagText.visibility = View.VISIBLE
            else tagText.visibility = View.GONE
            descText.text = storyData.story_desc
            if (storyData.story_desc != null && storyData.story_desc.isNotEmpty()) {
                descText.visibility = View.VISIBLE
                descText.maxLines = 1
                // Descriptions of up to 30 characters without a newline fit the one-line view and
                // get no more link; a 45-character one shows more.
                if (storyData.story_desc.length <= 30 && !storyData.story_desc.contains("\n")) {
                    descMoreText.visibility = View.GONE
                    descFoldText.visibility = View.GONE
                } else {
                    descMoreText.visibility = View.VISIBLE
                    descFoldText.visibility = View.GONE
                }
            } else {
                descText.visibility = View.GONE
                descMoreText.visibility = View.GONE
                descFoldText.visibility = View.GONE
            }
            // More expands to 10 scrollable lines from the top; fold returns to one line and drops
            // scrolling.
            descMoreText.setOnClickListener {
                descMoreText.visibility = View.GONE
                descFoldText.visibility = View.VISIBLE
                descText.maxLines = 10
                descText.movementMethod = ScrollingMovementMethod()
                descText.scrollTo(0, 0)
            }
            descFoldText.setOnClickListener {
                descMoreText.visibility = View.VISIBLE
                descFoldText.visibility = View.GONE
                descText.maxLines = 1
                descText.movementMethod = null
            }
            // Label, grouped count and unit joined by spaces; where the locale groups with commas,
            // 1234 likes shows as 1,234.
            val likeCount =
                context!!.getText(R.string.story_recommend).toString() + ' ' + NumberFormat.getInstance()
                    .format(storyData.recommend_y.toLong()) + ' ' + context!!.getText(R.string.story_count)
            likeCountText.text = likeCount
            // A comment_yn of n hides the reply button and count; any other value shows them.
            if (storyData.comment_yn == "n") {
                replyButton.visibility = View.GONE
                replyCountText.visibility = View.GONE
            } else {
                replyButton.visibility = View.VISIBLE
                val replyCount = context!!.getText(R.string.story_comment).toString() +
                        ' ' + NumberFormat.getInstance()
                    .format(storyData.comment_count.toLong()) + ' ' + context!!.getText(R.string.story_count) +
                        "     " + context!!.getText(R.string.comment_view)
                replyCountText.visibility = View.VISIBLE
                replyCountText.text = replyCount
                replyText.text = ""
            }
            // The reply text is hidden whatever comment_yn is.
            replyText.visibility = View.GONE
            playtimeText.text = storyData.voice_playtime
            isPlaying = false
            // The icon shows pause only when the global service has a voice set, is playing, and
            // its story number matches this story.
            val serviceInterface = DalvoiceApplication.globalApplicationContext.serviceInterface
            if (serviceInterface != null && serviceInterface.isSetVoice() &&
                serviceInterface.isPlaying()) {
                isPlaying = storyData.story_num == serviceInterface.storyNum
            }

            setPlayUi(isPlaying)
            playButton.setOnClickListener { dispatchPlayAndPause(storyData) }
            playerLayout.setOnClickListener { dispatchPlayAndPause(storyData) }
            // Local flags are reset from the server's y/n fields on every bind, overriding any
            // earlier local taps.
            isRecommended = "y" == storyData.recommend_yn
            if (isRecommended) btnLike.setImageResource(R.drawable.icon_library_like)
            else btnLike.setImageResource(R.drawable.icon_like)
            btnLike.setOnClickListener { recommendCheckStory(storyData.story_num) }
            replyButton.setOnClickListener { dispatchMoveComment(storyData.story_num, storyData.customer_num) }
            // The count and reply text open the reply layout in place instead of dispatching to
            // the host.
            replyCountText.setOnClickListener { binding.layoutReply.visibility = View.VISIBLE }
            replyText.setOnClickListener { binding.layoutReply.visibility = View.VISIBLE }
            shareButton.setOnClickListener { AppUtils.shareContent(activity!!, storyData) }
            isScrapped = "y" == storyData.scrap_yn
            if (isScrapped) btnScrap.setImageResource(R.drawable.icon_library_scrap)
            else btnScrap.setImageResource(R.drawable.icon_scrap)
            btnScrap.setOnClickListener { scrapCheckStory(storyData.story_num) }
            // Any open dialog is dismissed and replaced, so at most one story dialog exists.
            moreButton.setOnClickListener {
                if (storyActionDialog != null) {
                    storyActionDialog?.dismiss()
                    storyActionDialog = null
                }
                storyActionDialog =
                    StoryDialog(requireActivity(), story!!, adapterCallback, false)
                storyActionDialog?.show()
                // If the dialog reports isBlock on dismiss, the back callback is registered for
                // this view's lifecycle; its handler disables itself and re-sends back, so that
                // press goes on to the remaining handlers.
                storyActionDialog?.setOnDismissListener {
                    if (storyActionDialog!!.isBlock()) {
                        requireActivity().onBackPressedDispatcher.addCallback(
                            viewLifecycleOwner,
                            onBackPressedCallback
                        )
                    }
                }
            }
            if ("y" == storyData.isCreator) creatorBadge.visibility = View.VISIBLE
            else creatorBadge.visibility = View.GONE
            // Hidden only when subtitles_src equals the empty string; any other value, null
            // included, shows the badge.
            if ("" == storyData.subtitles_src) ccBadge.visibility = View.GONE
            else ccBadge.visibility = View.VISIBLE
        }
    }
}
