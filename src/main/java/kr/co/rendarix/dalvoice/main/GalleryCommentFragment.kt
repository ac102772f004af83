/*
 * Shows one gallery story and its paged comment list, with an input box for writing comments and
 * replies. newInstance stores the gallery number in the arguments. onViewCreated reads it, and
 * init wires the list, input and swipe refresh, then sets needsLoad. onStart then runs loadGallery
 * once; its response fills GalleryViewHolder and starts loadComments, and CommentListCallback
 * clears or appends adapter items by offset and stores totalCount. Events from the adapter, the
 * holder and AppUtils helpers arrive at innerCallback, which forwards unhandled types to the
 * parent's callbackHandler. Pending requests are tracked through the shared isLoading flag and
 * loadingDialog.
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
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.AppUtils
import app.api.AppUtils.DalvoiceCallback
import app.api.CryptoUtil
import app.api.DividerDecoration
import app.api.LoadingDialog
import app.api.PrefsHelper
import app.binding.FragmentGalleryBinding
import app.binding.GalleryListLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import app.dialog4.StoryActionDialog
import java.text.NumberFormat
import kr.co.rendarix.dalvoice.R
import app.model.CommentListResponse
import app.model.CommonResponse
import app.model.GalleryData
import app.model.GalleryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryCommentFragment: Fragment() {

    // ==================== ViewBinding ====================
    private var _binding: FragmentGalleryBinding? = null
    /**
     * Non-null view only between onCreateView and onDestroyView; network callbacks that can finish
     * after the view is gone must test _binding instead.
     */
    private val binding: FragmentGalleryBinding get() = _binding!!

    /**
     * Parent-supplied receiver for event types innerCallback does not handle and for navigation
     * requests raised by the holder; when null those events are dropped.
     */
    private var callbackHandler: DalvoiceCallback? = null
    /**
     * Taken from the arguments in onViewCreated and sent with every gallery and comment request;
     * getViewHolder compares against it.
     */
    private var galleryNum = 0
    /**
     * Set to the loaded story's customer_num in setGalleryData, handed to the adapter as
     * storyCustomerNum with each comment page and compared in the delete handler.
     */
    var customerNum: Int = 0
    /**
     * Zero means a new top-level comment; a re-comment event sets it to the parent comment's
     * number, which writeComment sends as org_comment_num. It is reset on init, on a delete event
     * and after a successful write.
     */
    private var orgCommentNum = 0
    /**
     * Raised by init so that onStart loads the gallery once per created view rather than on every
     * restart.
     */
    private var needsLoad = false
    private var galleryData: GalleryData? = null
    private var purchaseDialog: StoryActionDialog? = null
    /**
     * Wraps the included gallery layout; created in onCreateView and reused for every bind.
     */
    private var galleryViewHolder: GalleryViewHolder? = null
    /**
     * True while a delete, write or comment-page request is pending; the scroll listener and
     * reselectThisFragmentTab do nothing while it is set. loadGallery does not touch it.
     */
    var isLoading: Boolean = false
    /**
     * One dialog is shared by all requests: a request shows a new one only when none exists, and
     * the first response to arrive dismisses and clears it.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Server-reported comment total; the scroll listener keeps paging while the adapter holds
     * fewer items than this.
     */
    var totalCount: Int = 0
    /**
     * Stays 0 here, so the default loadComments call always starts at the first comment and
     * replaces the list.
     */
    private var offset = 0
    private val limit = 40
    var commentAdapter: CommentAdapter? = null


    // ==================== Inner Listener ====================
    private val innerCallback = object: DalvoiceCallback {
        override fun dalvoiceCallBack(type: String?, data: HashMap<String, String>?) {
            if (type == null) { return }
            when(type) {
                "callback_type_delete_scrap_gallery_complete" -> {
                    galleryViewHolder?.let {
                        it.btnScrap.setImageResource(R.drawable.scrap_off)
                    }
                    galleryData?.scrap_yn = "n"
                    return
                }
                "callback_type_recommend_gallery_complete" -> {
                    galleryViewHolder?.let {
                        it.btnLike.setImageResource(R.drawable.recommend_on)
                    }
                    galleryData?.recommend_yn = "y"
                    galleryData!!.recommend_y += 1
                    return
                }
                "callback_type_scrap_gallery" -> {
                    // Requests carrying a gallery_num go to the holder, whose recommended/scrapped
                    // flags decide whether a server call is made.
                    data?.let {
                        val num = AppUtils.stringToInt(it["gallery_num"])
                        galleryViewHolder?.let { holder ->
                            holder.scrapCheckGallery(num)
                        }
                    }
                    return
                }
                "callback_type_recommend_gallery" -> {
                    data?.let {
                        val num = AppUtils.stringToInt(it["gallery_num"])
                        galleryViewHolder?.let { holder ->
                            holder.recommendCheckGallery(num)
                        }
                    }
                    return
                }
                "callback_type_view_comment" -> {
                    binding.layoutReply.visibility = View.VISIBLE
                    return
                }
                "callback_type_scrap_gallery_complete" -> {
                    galleryViewHolder?.let {
                        it.btnScrap.setImageResource(R.drawable.scrap_on)
                    }
                    galleryData?.scrap_yn = "y"
                    return
                }
                "callback_type_gallery_buy_complete" -> {
                    // Reloading after a purchase lets setGalleryData re-check sale_price and
                    // buy_date, which unlocks the comment input, and reloads the comments.
                    refresh()
                    return
                }
                "callback_type_delete_comment" -> {
                    data?.let {
                        // Clears any pending reply target, so a message sent after this event goes
                        // out as a top-level comment.
                        orgCommentNum = 0
                        val commentNum = AppUtils.stringToInt(it["comment_num"])
                        // Stored customer number of the signed-in user, with 0 when none is
                        // stored.
                        val customer = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
                        // The confirmation appears when a user number is stored and a context
                        // exists, or when the story owner's number equals the stored one;
                        // deleteComment runs only from the positive button.
                        if ((customer > 0 && context != null) || customerNum == customer) {
                            AlertDialog.Builder(context!!)
                                .setMessage(R.string.parts_delete_comment)
                                .setPositiveButton(R.string.parts_delete) {_, _ ->
                                    deleteComment(commentNum)
                                }
                                .setNegativeButton(R.string.close) {_, _ -> }
                                .create()
                                .show()
                        }
                    }
                    return
                }
                "callback_type_write_re_comment" -> {
                    data?.let {
                        // An event without org_comment_num is ignored and the current reply target
                        // is kept.
                        if (it["org_comment_num"] == null) { return }
                        orgCommentNum = AppUtils.stringToInt(it["org_comment_num"])
                        // Clearing the text, switching the hint and focusing the box prepares the
                        // next send as a reply to the chosen comment.
                        binding.etComment.setText("")
                        binding.etComment.hint = getString(R.string.write_reply)
                        binding.etComment.requestFocus()
                    }
                    return

                }
                else -> callbackHandler?.dalvoiceCallBack(type, data)
            }
        }

    }

    /**
     * Sets up list, input and paging state after the view exists; it returns early when the
     * fragment is detached or has no view.
     */
    private fun init() {
        if (activity == null || context == null || view == null) { return }
        // Resets paging and reply state, and marks the gallery for loading in onStart.
        needsLoad = true
        totalCount = 0
        offset = 0
        orgCommentNum = 0
        // The spinner is stopped at once because the request shows progress through loadingDialog
        // instead.
        binding.swipeRefreshCommentListView.setOnRefreshListener {
            refresh()
            binding.swipeRefreshCommentListView.isRefreshing = false
        }
        commentAdapter = CommentAdapter(requireActivity())
        commentAdapter?.adaptCallback = innerCallback
        commentAdapter?.viewReReply = false
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.commentListView.layoutManager = layoutManager
        binding.commentListView.addItemDecoration(DividerDecoration(
            context, R.drawable.comment_divider
        ))
        binding.commentListView.adapter = commentAdapter
        binding.commentListView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pages in more comments when the last item is fully visible. Example: totalCount
                // 100, 40 items shown, last visible position 39 equals itemCount-1, so
                // loadComments(40) appends the next 40; once the adapter holds 100 the totalCount
                // test fails and paging stops.
                if (recyclerView.layoutManager == null) { return }
                val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager?)
                    ?.findLastCompletelyVisibleItemPosition()
                if (recyclerView.adapter != null) {
                    val itemTotalCount = recyclerView.adapter?.let {
                        it.itemCount - 1
                    }
                    if (itemTotalCount != null &&
                        totalCount > 0 &&
                        lastVisibleItem == itemTotalCount &&
                        itemTotalCount > 0 &&
                        totalCount > (commentAdapter?.itemCount ?: 0) &&
                        !isLoading) {
                        // Passing the current item count as offset makes CommentListCallback
                        // append instead of clearing.
                        loadComments(commentAdapter?.itemCount ?: 0)
                    }
                }
            }
        })
        binding.etComment.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(text: Editable?) {}
            // The send label switches between two colours depending on whether the box has text;
            // writeComment checks emptiness again itself.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text?.isNotEmpty() == true) {
                    binding.tvSend.setTextColor(Color.parseColor("#ff8600"))
                } else {
                    binding.tvSend.setTextColor(Color.parseColor("#909090"))
                }
            }
        })
        binding.tvSend.setOnClickListener {
            writeComment()
        }
        // Stored profile image of the current user; the default drawable is used while loading or
        // when the load fails, and corners are rounded by 6.7dp converted to pixels.
        val profileImage = PrefsHelper.get(activity, "PREF_IMG_SRC", "")
        Glide.with(this)
            .load(profileImage)
            .apply(RequestOptions().placeholder(R.drawable.default_profile).error(R.drawable.default_profile))
            .apply(RequestOptions.bitmapTransform(
                RoundedCorners(AppUtils.convertDpToPixels(requireContext(), 6.7f)))
            ).into(binding.commentProfile)
    }

    /**
     * Posts the comment number plus identity fields; on a true result the whole gallery and
     * comment list reload through refresh, and the server's message is shown either way.
     */
    private fun deleteComment(commentNum: Int) {
        isLoading = true
        // When another request already shows the dialog, that one is reused and no second dialog
        // is created.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext())
            loadingDialog?.show()
        }
        val params = HashMap<String, String>()
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        // Identity fields are added only for a stored number above zero; the same time value is
        // used both inside the encoded string and in the time field.
        if (customerNum > 0) {
            val time = System.currentTimeMillis()
            val mac = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=$customerNum&time=$time&")
            params["customer_num"] = customerNum.toString()
            params["time"] = time.toString()
            params["mac"] = mac
        }
        params["comment_num"] = commentNum.toString()
        params["country"] = AppUtils.getLanguage(context)
        params["container"] = "android_google"
        val apiService = ApiClient.getApiService()
        val call: Call<CommonResponse>? = apiService.commentDelete(params)
        call?.enqueue(object: Callback<CommonResponse> {
            override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
                if (loadingDialog != null && loadingDialog?.isShowing == true) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
                isLoading = false
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        if (data.result) { refresh() }
                        Toast.makeText(context, data.msg, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // On a non-2xx reply the HTTP status message is shown instead of a server
                    // message.
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show()
                }
            }
            // A network failure only clears the loading state; no message is shown.
            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                if (loadingDialog != null && loadingDialog?.isShowing == true) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
                isLoading = false
            }
        })
    }

    /**
     * Fetches the story and binds it to the holder when gallery_num is positive; when no usable
     * data arrives and result is false, it shows the message and navigates back. Any non-null body
     * also reloads the comments.
     */
    private fun loadGallery() {
        val params = HashMap<String, String>()
        params["gallery_num"] = galleryNum.toString()
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        if (customerNum > 0) {
            val time = System.currentTimeMillis()
            val mac = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=$customerNum&time=$time&")
            params["customer_num"] = customerNum.toString()
            params["time"] = time.toString()
            params["mac"] = mac
        }
        val apiService = ApiClient.getApiService()
        val call: Call<GalleryResponse>? = apiService.galleryGet(params)
        call?.enqueue(object: Callback<GalleryResponse> {
            override fun onResponse(call: Call<GalleryResponse>, response: Response<GalleryResponse>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        galleryViewHolder?.let { holder ->
                            val galleryData = it.data
                            if (galleryData != null && galleryData.gallery_num!! > 0) {
                                holder.setGalleryData(galleryData)
                            } else if (!it.result) {
                                Toast.makeText(activity, it.msg, Toast.LENGTH_SHORT).show()
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            }
                        }
                        // Runs for every non-null body, so each refresh rebuilds the comment list
                        // from offset 0.
                        loadComments()
                    }
                }
            }
            // A failure is only logged, and no comments are requested.
            override fun onFailure(call: Call<GalleryResponse>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    /**
     * Defaults come from the fields; with offset 0 the callback clears the adapter before adding
     * the page.
     */
    private fun loadComments(offset: Int = this.offset, limit: Int = this.limit) {
        // A detached fragment sends no request and leaves isLoading unchanged.
        if (activity == null || context == null) { return }
        isLoading = true
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext())
            loadingDialog?.show()
        }
        val params = HashMap<String, String>()
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        if (customerNum > 0) {
            val time = System.currentTimeMillis()
            val mac = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=$customerNum&time=$time&")
            params["customer_num"] = customerNum.toString()
            params["time"] = time.toString()
            params["mac"] = mac
        }
        params["gallery_num"] = galleryNum.toString()
        params["offset"] = offset.toString()
        params["limit"] = limit.toString()
        params["country"] = AppUtils.getLanguage(context)
        params["container"] = "android_google"
        val apiService = ApiClient.getApiService()
        val call: Call<CommentListResponse>? = apiService.commentLists(params)
        // The callback gets the requested offset so it can tell a fresh load from an appended
        // page.
        call?.enqueue(CommentListCallback(offset, this))
    }

    /**
     * Sends the input text as a new comment, or as a reply when orgCommentNum is non-zero; empty
     * text only produces a toast.
     */
    private fun writeComment() {
        val commentMessage = binding.etComment.text.toString()
        if (commentMessage.isNotEmpty()) {
            // Send stays disabled until a response or failure arrives, so a second tap cannot post
            // the same text again meanwhile.
            binding.tvSend.isEnabled = false
            isLoading = true
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(requireContext())
                loadingDialog?.show()
            }
            val params = HashMap<String, String>()
            val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
            if (customerNum > 0) {
                val time = System.currentTimeMillis()
                val mac = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=$customerNum&time=$time&")
                params["customer_num"] = customerNum.toString()
                params["time"] = time.toString()
                params["mac"] = mac
            }
            params["gallery_num"] = galleryNum.toString()
            params["org_comment_num"] = orgCommentNum.toString()
            params["comment_msg"] = commentMessage
            params["country"] = AppUtils.getLanguage(context)
            params["container"] = "android_google"
            val apiService = ApiClient.getApiService()
            val call: Call<CommonResponse>? = apiService.commentWrite(params)
            call?.enqueue(object: Callback<CommonResponse> {
                override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
                    if (loadingDialog != null && loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                    }
                    isLoading = false
                    // If the view was destroyed while the request was pending, nothing
                    // view-related is touched; the loading state is already cleared above.
                    if (_binding == null) { return }
                    binding.tvSend.isEnabled = true
                    if (response.isSuccessful) {
                        response.body()?.let {
                            // On success the box is cleared, the reply target and hint return to
                            // top-level, and refresh reloads the story and comment list.
                            if (it.result) {
                                binding.etComment.setText("")
                                orgCommentNum = 0
                                binding.etComment.hint = getString(R.string.write_comment)
                                refresh()
                            }
                            Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                    if (loadingDialog != null && loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                    }
                    isLoading = false
                    // Null-checked access because the view may already be gone when the failure
                    // arrives.
                    _binding?.tvSend?.isEnabled = true
                }
            })
        } else { Toast.makeText(context, getString(R.string.please_enter_comments), Toast.LENGTH_SHORT).show() }
    }

    // ==================== API Callback ====================
    class CommentListCallback(private val offset: Int,
        private val fragment: GalleryCommentFragment
    ): Callback<CommentListResponse> {
        override fun onResponse(call: Call<CommentListResponse>,
                                response: Response<CommentListResponse>) {
            if (response.isSuccessful) {
                response.body()?.let {
                    // Offset 0 means a fresh load, so old items are cleared first; any other
                    // offset appends to the existing list.
                    if (this.offset == 0) {
                        fragment.commentAdapter?.clear()
                    }
                    fragment.commentAdapter?.addAll(it.data)
                    fragment.commentAdapter?.storyCustomerNum = fragment.customerNum
                    // Overwritten with the server's total on every page, which drives the scroll
                    // listener's paging test.
                    fragment.totalCount = it.totalCount
                }
            }
            // The loading state is cleared even when the reply was non-2xx or had no body.
            if (fragment.loadingDialog != null && fragment.loadingDialog?.isShowing == true) {
                fragment.loadingDialog?.dismiss()
                fragment.loadingDialog = null
            }
            fragment.isLoading = false
        }
        override fun onFailure(call: Call<CommentListResponse>, t: Throwable) {
            t.printStackTrace()
            if (fragment.loadingDialog != null && fragment.loadingDialog?.isShowing == true) {
                fragment.loadingDialog?.dismiss()
                fragment.loadingDialog = null
            }
            fragment.isLoading = false
        }

    }

    /**
     * Returns the holder only for this fragment's gallery number: showing gallery 12, a request
     * for 12 returns the holder and one for 13 returns null.
     */
    fun getViewHolder(galleryNum: Int): RecyclerView.ViewHolder? {
        if (galleryNum == this.galleryNum) {
            return galleryViewHolder
        } else {
            return null
        }
    }

    // ==================== ViewBinding Override ====================
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The holder is rebuilt with every new view, so it always points at the current layout.
        _binding = FragmentGalleryBinding.inflate(inflater, container, false)
        galleryViewHolder = GalleryViewHolder(binding.gallerylistLayout)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws; only writeComment's callbacks check _binding before use.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Clearing the flag first limits loading to the first start after init.
        if (needsLoad) {
            needsLoad = false
            loadGallery()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments galleryNum stays 0; getInt also yields 0 when the key is missing.
        arguments?.let {
            galleryNum = it.getInt("gallery_num")
        }
        // init needs both the binding and galleryNum, so it runs only after both are set.
        init()
    }

    /**
     * Reloads the story; its response in turn reloads the comments from the start.
     */
    fun refresh() {
        loadGallery()
    }

    /**
     * Ignored while a tracked request is pending; otherwise it reloads and scrolls the list back
     * to the top.
     */
    fun reselectThisFragmentTab() {
        if (!isLoading) {
            refresh()
            binding.commentListView.smoothScrollToPosition(0)
        }
    }

    fun setDalvoiceCallBackHandler(handler: DalvoiceCallback?) {
        callbackHandler = handler
    }

    /**
     * As an inner class it uses the fragment's callbacks, galleryData and, inside its methods, the
     * fragment's binding; the constructor parameter is used only by the property initializers.
     */
    inner class GalleryViewHolder(binding: GalleryListLayoutBinding)
        : RecyclerView.ViewHolder(binding.root) {
        var btnScrap: ImageView = binding.ivScrap
        var btnLike: ImageView = binding.ivLike
        private var btnReply = binding.ivReply
        private var btnShare = binding.ivShare
        private var profileImage = binding.ivProfile
        private var thumbnail = binding.ivThumbnail
        private var layerThumbnail = binding.ivLayerThumbnail
        private var layerView = binding.viewLayer
        private var layerCount = binding.tvLayerCount
        private var artistNickname = binding.tvNick
        private var artistChannelName = binding.tvChannelName
        private var tvTime = binding.tvTime
        private var title = binding.tvTitle
        private var price = binding.tvPrice
        private var priceIcon = binding.ivPrice
        private var tag = binding.tvTag
        private var desc = binding.tvDesc
        private var descMore = binding.tvDescMore
        private var descFold = binding.tvDescFold
        private var likeCount = binding.tvLikeCount
        private var commentCount = binding.tvReplyCount
        private var writeComment = binding.tvReply
        private var btnMore = binding.btnMore
        private var creatorIcon = binding.ivCreator
        /**
         * Local mirrors of the server's recommend and scrap state, restored on each bind and used
         * to suppress repeat requests.
         */
        private var recommended = false
        private var scrapped = false

        /**
         * Asks the parent to open the comment screen; nothing happens without a handler.
         */
        private fun moveToComment(galleryNum: Int, customerNum: Int) {
            if (callbackHandler == null) { return }
            val params = HashMap<String, String>()
            params["gallery_num"] = galleryNum.toString()
            params["customer_num"] = customerNum.toString()
            callbackHandler?.dalvoiceCallBack("callback_type_move_comment", params)
        }

        private fun moveToProfile(customerNum: Int, type: String) {
            if (callbackHandler == null) { return }
            val params = HashMap<String, String>()
            params["customer_num"] = customerNum.toString()
            params["view"] = "gallery"
            params["channel_type"] = type
            callbackHandler?.dalvoiceCallBack("callback_type_move_profile", params)
        }

        /**
         * Shows up to ten lines with scrolling from the top, and swaps the More label for Fold.
         */
        private fun expandDescription() {
            descMore.visibility = View.GONE
            descFold.visibility = View.VISIBLE
            desc.maxLines = 10
            desc.movementMethod = ScrollingMovementMethod()
            desc.scrollTo(0, 0)
        }

        /**
         * Returns to a single line without scrolling and swaps the labels back.
         */
        private fun collapseDescription() {
            descMore.visibility = View.VISIBLE
            descFold.visibility = View.GONE
            desc.maxLines = 1
            desc.movementMethod = null
        }

        // Opens the image viewer with the story's image list
        private fun viewImageList(g: GalleryData) {
            if (callbackHandler == null) { return }
            val params = HashMap<String, String>()
            val imgSrc = g.img_src ?: ""
            val thumbnailSrc = g.thumbnail_src
            // The thumbnail is used when it is non-empty; otherwise img_src, or an empty string
            // when that is null.
            params["img_src"] = if (thumbnailSrc != null && thumbnailSrc.isNotEmpty()) thumbnailSrc else imgSrc
            // The event is sent only for a non-empty image list, which is serialised to JSON with
            // Gson.
            if (g.image_list != null && g.image_list?.isNotEmpty() == true) {
                params["image_list"] = Gson().toJson(g.image_list)
                params["view_type"] = g.view_type
                callbackHandler?.dalvoiceCallBack("callback_type_view_image_view", params)
            }
        }

        // Opens a single story image, preferring the thumbnail
        private fun viewStoryImage(g: GalleryData) {
            if (callbackHandler == null) { return }
            val params = HashMap<String, String>()
            val imgSrc = g.img_src ?: ""
            val thumbnailSrc = g.thumbnail_src
            params["img_src"] = if (thumbnailSrc != null && thumbnailSrc.isNotEmpty()) thumbnailSrc else imgSrc
            callbackHandler?.dalvoiceCallBack("callback_type_view_story_image", params)
        }

        /**
         * The flag is set before the request, so a second tap sends nothing; nothing here sends an
         * un-recommend request. The completion event updates the icon and count.
         */
        fun recommendCheckGallery(galleryNum: Int) {
            activity?.let { act ->
                if (!recommended) {
                    recommended = true
                    AppUtils.recommendGallery(act, galleryNum, innerCallback)
                }
            }
        }

        /**
         * Alternates between scrap and delete-scrap; the flag flips before the server answers, and
         * the completion events set the icon.
         */
        fun scrapCheckGallery(galleryNum: Int) {
            activity?.let { act ->
                if (!scrapped) {
                    scrapped = true
                    AppUtils.scrapGallery(act, galleryNum, innerCallback)
                } else {
                    scrapped = false
                    AppUtils.deleteScrapGallery(act, 0, galleryNum, innerCallback)
                }
            }
        }

        /**
         * Stores the data on the fragment even when detached, then binds every view and listener;
         * it also locks or unlocks the fragment's comment input by price.
         */
        fun setGalleryData(g: GalleryData) {
            galleryData = g
            if (view == null || context == null || activity == null) { return }
            var imageSrc = g.img_src
            // The display image is the thumbnail when it is non-empty, otherwise img_src.
            if (g.thumbnail_src != null && g.thumbnail_src!!.isNotEmpty()) {
                imageSrc = g.thumbnail_src
            }
            Glide.with(this@GalleryCommentFragment)
                .load(g.img_src)
                .apply(RequestOptions().placeholder(R.drawable.default_profile).error(R.drawable.default_profile)
                    .circleCrop())
                .into(profileImage)
            Glide.with(this@GalleryCommentFragment)
                .load(imageSrc)
                .apply(RequestOptions().placeholder(R.drawable.photo).error(R.drawable.photo)
                ).apply(RequestOptions.bitmapTransform(RoundedCorners(
                    AppUtils.convertDpToPixels(context!!, 6.7f)))).into(thumbnail)
            thumbnail.setOnClickListener { viewStoryImage(g) }
            // A positive content_length shows the layer overlay with the count, for example "3".
            // Its image is the first image_list thumbnail when present, otherwise the main image.
            if (g.content_length > 0) {
                if (g.image_list != null && g.image_list?.isNotEmpty() == true && g.image_list?.size!! > 0 &&
                    g.image_list?.get(0)?.thumbnail_src?.isNotEmpty() == true) {
                    imageSrc = g.image_list?.get(0)?.thumbnail_src
                }
                Glide.with(this@GalleryCommentFragment)
                    .load(imageSrc)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(
                        AppUtils.convertDpToPixels(context!!, 6.7f))))
                    .apply(RequestOptions().placeholder(R.drawable.photo).error(R.drawable.photo))
                    .into(layerThumbnail)
                layerThumbnail.visibility = View.VISIBLE
                layerView.visibility = View.VISIBLE
                layerCount.visibility = View.VISIBLE
                layerCount.text = g.content_length.toString()
            } else {
                layerThumbnail.visibility = View.GONE
                layerView.visibility = View.GONE
                layerCount.visibility = View.GONE
            }
            // Updated here so the next comment page passes the story owner's number to the
            // adapter.
            customerNum = g.customer_num
            artistNickname.text = g.nickname
            profileImage.setOnClickListener { fragmentProfileClick(g) }
            artistNickname.setOnClickListener { moveToProfile(g.customer_num, g.channel_type) }
            artistChannelName.text = g.channel_name
            tvTime.text = g.regist_date
            title.text = g.story_title
            tag.text = g.story_tag
            // Commenting is open when the story is free (sale_price 0) or bought (non-empty
            // buy_date). Example: price 500 with no buy_date locks the input, shows "500" and
            // makes the layer start a purchase check; a negative price also falls to the locked
            // branch.
            if (g.sale_price == 0 || (g.sale_price > 0 && g.buy_date != null && g.buy_date?.isNotEmpty() == true)) {
                binding.etComment.isEnabled = true
                binding.tvSend.isEnabled = true
                price.visibility = View.GONE
                priceIcon.visibility = View.GONE
                binding.etComment.hint = getString(R.string.write_comment)
                layerView.setOnClickListener { viewImageList(g) }
            } else {
                binding.etComment.isEnabled = false
                binding.tvSend.isEnabled = false
                price.visibility = View.VISIBLE
                priceIcon.visibility = View.VISIBLE
                binding.etComment.hint = getString(R.string.parts_cant_comment)
                price.text = g.sale_price.toString()
                layerView.setOnClickListener { buyClick(g) }
            }
            if (g.story_tag != null && g.story_tag?.isNotEmpty() == true) {
                tag.visibility = View.VISIBLE
            } else {
                tag.visibility = View.GONE
            }
            desc.text = g.story_desc
            if (g.story_desc?.isNotEmpty() == true) {
                desc.visibility = View.VISIBLE
                desc.maxLines = 1
                // The description starts at one line, and More appears when it is longer than 30
                // characters or contains a newline; a 20-character single line shows neither
                // label.
                if (g.story_desc!!.length <= 30) {
                    if (!g.story_desc!!.contains("\n")) {
                        descMore.visibility = View.GONE
                        descFold.visibility = View.GONE
                    } else {
                        descMore.visibility = View.VISIBLE
                        descFold.visibility = View.GONE
                    }
                } else {
                    descMore.visibility = View.VISIBLE
                    descFold.visibility = View.GONE
                }
            } else {
                desc.visibility = View.GONE
                descMore.visibility = View.GONE
                descFold.visibility = View.GONE
            }
            // Both labels get listeners whether or not they are visible.
            descMore.setOnClickListener { expandDescription() }
            descFold.setOnClickListener { collapseDescription() }
            // Builds the label around the count formatted with the default locale's NumberFormat,
            // so 1234 becomes "1,234" in an English locale.
            val recommendStr = StringBuilder()
            recommendStr.append(context?.getText(R.string.gallery_recommend))
            recommendStr.append(" ")
            recommendStr.append(NumberFormat.getInstance().format(g.recommend_y))
            recommendStr.append(" ")
            recommendStr.append(context?.getText(R.string.gallery_recommend_people))
            likeCount.text = recommendStr.toString()
            // Only the exact value "n" hides the reply button and count; any other value,
            // including null, shows them.
            if ("n" == g.comment_yn) {
                btnReply.visibility = View.GONE
                commentCount.visibility = View.GONE
            } else {
                btnReply.visibility = View.VISIBLE
                val commentStr = StringBuilder()
                commentStr.append(context?.getText(R.string.gallery_comment))
                commentStr.append(" ")
                commentStr.append(NumberFormat.getInstance().format(g.comment_count))
                commentStr.append(" ")
                commentStr.append(context?.getText(R.string.gallery_recommend_people))
                commentStr.append("     ")
                commentStr.append(context?.getText(R.string.parts_see))
                commentCount.visibility = View.VISIBLE
                commentCount.text = commentStr.toString()
                writeComment.text = ""
            }
            // The write-comment label is hidden after every bind, in either branch above.
            writeComment.visibility = View.GONE
            // Flags are reset from the server fields on each bind, so toggles start from the
            // loaded state.
            recommended = "y" == g.recommend_yn
            if (recommended) {
                btnLike.setImageResource(R.drawable.recommend_on)
            } else {
                btnLike.setImageResource(R.drawable.recommend_off)
            }
            btnLike.setOnClickListener {
                recommendCheckGallery(g.gallery_num)
            }
            btnReply.setOnClickListener { moveToCommentClick(g) }
            commentCount.setOnClickListener {
                binding.layoutReply.visibility = View.VISIBLE
            }
            writeComment.setOnClickListener {
                binding.layoutReply.visibility = View.VISIBLE
            }
            btnShare.setOnClickListener { shareStory(g) }
            scrapped = "y" == g.scrap_yn
            if (scrapped) {
                btnScrap.setImageResource(R.drawable.scrap_on)
            } else {
                btnScrap.setImageResource(R.drawable.scrap_off)
            }
            btnScrap.setOnClickListener { scrapCheckGallery(g.gallery_num) }
            // The returned dialog is stored so that the next tap dismisses it before opening
            // another.
            btnMore.setOnClickListener {
                purchaseDialog = showStoryDialog()
            }
            if ("y" == g.isCreator) {
                creatorIcon.visibility = View.VISIBLE
            } else {
                creatorIcon.visibility = View.GONE
            }
        }
        /**
         * Tapping the profile image sends img_src as a story-image event to the parent.
         */
        private fun fragmentProfileClick(g: GalleryData) {
            if (callbackHandler == null) { return }
            val params = HashMap<String, String>()
            params["img_src"] = g.img_src ?: ""
            callbackHandler?.dalvoiceCallBack("callback_type_view_story_image", params)
        }
        private fun buyClick(g: GalleryData) {
            // innerCallback handles a buy-complete event by reloading, which re-runs the price
            // check.
            AppUtils.galleryBuyCheck(activity!!, g.gallery_num, innerCallback)
        }
        private fun moveToCommentClick(g: GalleryData) {
            moveToComment(g.gallery_num, g.customer_num)
        }
        private fun shareStory(g: GalleryData) {
            AppUtils.shareGallery(activity!!, g)
        }
        /**
         * Closes any open story dialog, then opens one for the current galleryData, which
         * setGalleryData must have set beforehand.
         */
        private fun showStoryDialog(): StoryActionDialog {
            if (purchaseDialog != null) {
                purchaseDialog?.dismiss()
                purchaseDialog = null
            }
            val dialog = StoryActionDialog(requireActivity(), galleryData!!, innerCallback)
            dialog.show()
            return dialog
        }
    }
    
    companion object {
        /**
         * The gallery number travels in the arguments, so onViewCreated reads it again when the
         * fragment is recreated.
         */
        fun newInstance(galleryNum: Int) = GalleryCommentFragment().apply {
            arguments = bundleOf("gallery_num" to galleryNum)
        }
    }
}
