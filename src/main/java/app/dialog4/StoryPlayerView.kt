/*
 * Drives a player overlay bound to PlayerLayoutBinding. The init block wires the transport buttons
 * to the shared service interface and wires up the subtitle panel and its two language spinners.
 * setStoryData or setRecordData then fills the views for a story or a voice message, and show()
 * makes the layout visible. When a story has subtitles, setSubtitle turns the fetched JSON into
 * spinner entries. Choosing an entry sets subtitleArray, and each updateSubtitles(time) call moves
 * subtitleIndex and redraws through changeSubtitles. User actions go through dalvoiceListener,
 * which handles scrap and recommend itself and forwards every other command to the external
 * callback.
 */
package app.dialog4

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.PhotoAdapter2
import app.adapter.ThumbnailAdapter2
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.LoadingDialog
import app.api.PrefsHelper
import app.binding.PlayerLayoutBinding
import app.model.CommentListResponse
import app.model.StoryItem
import app.model.VoiceMessage
import app.story.VoiceMessageDialog2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kr.co.rendarix.dalvoice.R
import kr.co.rendarix.dalvoice.common.DalvoiceApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The callback receives every command dalvoiceListener does not handle, and it is also handed to
 * the image adapters.
 */
class StoryPlayerView(
    private val activity: AppCompatActivity,
    private val binding: PlayerLayoutBinding,
    private var callback: AppUtils.DalvoiceCallback?
) {
    /**
     * Public views assigned from the binding in init; the class only sets click listeners on
     * ivPlay and ivPlayList.
     */
    var ivPlay: ImageView
    var ivPlayList: ImageView
    var tvTime: TextView
    var seekBar: SeekBar
    /**
     * languageSpinner sits in the expanded subtitle panel, and languageSpinner2 is the compact one
     * shown while that panel is closed. Both write selectedLanguage.
     */
    private var languageSpinner: Spinner
    private var languageSpinner2: Spinner
    private var playerLayout: ConstraintLayout = binding.playerLayout
    /**
     * True while the subtitle line (tfSubtitle) replaces the description; toggleSubtitles is the
     * only place that flips it.
     */
    private var isSubtitleVisible: Boolean = false
    /**
     * Style keys in spinner order, so spinner position i maps to the "data" key at index i. It
     * stays null until setSubtitle runs.
     */
    private var subtitleKeys: MutableList<String>? = null
    private var storyData: StoryItem? = null
    private var playlistDialog: StoryDialog? = null
    private var voiceDialog: VoiceMessageDialog2? = null
    private var imageAdapter: PhotoAdapter2? = null
    private var webtoonAdapter:ThumbnailAdapter2? = null
    private var commentCount: Int = 0
    /**
     * Stops a second comment-count request from starting while one is still running; both
     * callbacks clear it.
     */
    private var isLoadingComments: Boolean = false
    /**
     * Seeded from the item's "y"/"n" fields and flipped before each request, so rapid taps do not
     * send duplicate recommend or scrap calls.
     */
    private var recommended: Boolean = false
    private var scrapped: Boolean = false
    private var loadingDialog: LoadingDialog? = null
    /**
     * Entries for the selected language, each read as an object with a "text" field and an integer
     * "time" field.
     */
    private var subtitleArray:JsonArray? = null
    /**
     * Index of the first entry whose time has not been reached yet, so the entry on screen is
     * subtitleIndex - 1.
     */
    private var subtitleIndex:Int = 0
    private var subtitleJson:JsonObject? = null
    /**
     * Set when the full subtitle list is touched, which stops auto-scrolling. It is reset when the
     * panel is opened or the player is hidden.
     */
    private var subtitlesTouched:Boolean = false
    /**
     * Last chosen spinner position; it is copied into whichever spinner becomes visible when the
     * panel opens or closes.
     */
    private var selectedLanguage:Int = 0
    private val imageUrls = ArrayList<String>()
    /**
     * Kept so the previous mediator can be detached before a new one is attached to the pager.
     */
    private var tabMediator: TabLayoutMediator? = null

    private val dalvoiceListener = object : AppUtils.DalvoiceCallback {
        override fun dalvoiceCallBack(
            command: String?,
            info: HashMap<String?, String?>?
        ) {
            // Scrap and recommend requests carry "story_num" in info and return early when info is
            // null; the completion commands only update storyData and the like icon.
            when (command) {
                "callback_type_scrap_story" -> {
                    if(info == null) return
                    val storyNum = AppUtils.stringToInt(info["story_num"])
                    toggleScrap(storyNum)
                }
                "callback_type_scrap_story_complete" -> {
                    // The local scrapped flag was already flipped in toggleScrap, so only the
                    // model field changes here.
                    storyData?.scrap_yn = "y"
                }
                "callback_type_delete_scrap_story_complete" ->  {
                    storyData?.scrap_yn = "n"
                }
                "callback_type_recommend_story" -> {
                    if(info == null) return
                    val storyNum = AppUtils.stringToInt(info["story_num"])
                    recommendStory(storyNum)
                }
                "callback_type_recommend_story_complete" -> {
                    binding.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon, 0, 0, 0)
                    storyData?.recommend_yn = "y"
                    storyData?.recommend_y
                }
                "callback_type_story_buy_complete" -> {
                    playlistDialog?.buyCheckComplete()
                }
                "callback_type_add_playlist_complete" -> {
                    playlistDialog?.playlistEnd()
                    playlistDialog?.dismiss()
                }
                else -> {
                    // callback_type_close_player, callback_type_view_playlist 등 처리
                    callback?.dalvoiceCallBack(command, info)
                }
            }
        }
    }

    /**
     * The layout starts invisible, and only show() makes it visible.
     */
    init {
        playerLayout.visibility = View.INVISIBLE
        binding.ivClose.setOnClickListener {
          dalvoiceListener.dalvoiceCallBack("callback_type_close_player", null)
        }

        ivPlayList = binding.ivPlayList
        ivPlayList.setOnClickListener {
            dalvoiceListener.dalvoiceCallBack("callback_type_view_playlist", null)
        }

        binding.tvCommentMsg.text = ""
        tvTime = binding.tvTime
        seekBar = binding.exoProgress

        // Each transport button acts only when the global context and its service interface exist;
        // otherwise the tap does nothing.
        binding.exoPrev.setOnClickListener {
            val context = DalvoiceApplication.globalApplicationContext
            if (context != null) {
                context.serviceInterface?.prev()
            }
        }

        // Rewind and forward pass the same step of 10 to the service.
        binding.exoRew.setOnClickListener {
            val context = DalvoiceApplication.globalApplicationContext
            if (context != null) {
                context.serviceInterface?.rewind(10)
            }
        }

        ivPlay = binding.exoPlay
        ivPlay.setOnClickListener {
            val context = DalvoiceApplication.globalApplicationContext
            if (context != null) {
               val service = context.serviceInterface
               service?.playAndPause()
            }
        }

        binding.exoFfwd.setOnClickListener {
            val context = DalvoiceApplication.globalApplicationContext
            if (context != null) {
                context.serviceInterface?.forward(10)
            }
        }

        binding.exoNext.setOnClickListener {
            val context = DalvoiceApplication.globalApplicationContext
            if (context != null) {
                context.serviceInterface?.next()
            }
        }

        // loop: 0 = off, 1 = repeat all, 2 = repeat one
        val loop = DalvoiceApplication.globalApplicationContext?.serviceInterface?.loop
        // Sets the repeat icon from the service's current loop mode, so the player reopens with
        // the correct icon.
        when (loop) {
            1 -> binding.exoRepeatToggle.setImageResource(R.drawable.rp_on)
            2 -> binding.exoRepeatToggle.setImageResource(R.drawable.rp_re)
            else -> binding.exoRepeatToggle.setImageResource(R.drawable.rp_off)
        }

        // Cycles the mode 0 → 1 → 2 → 0. With no service the chain yields null, so the else branch
        // runs: the assignment does nothing and the icon shows rp_off.
        binding.exoRepeatToggle.setOnClickListener {
            when (DalvoiceApplication.globalApplicationContext?.serviceInterface?.loop) {
                0 -> {
                    DalvoiceApplication.globalApplicationContext?.serviceInterface?.loop = 1
                    binding.exoRepeatToggle.setImageResource(R.drawable.rp_on)
                }
                1 -> {
                    DalvoiceApplication.globalApplicationContext?.serviceInterface?.loop = 2
                    binding.exoRepeatToggle.setImageResource(R.drawable.rp_re)
                }
                else -> {
                    DalvoiceApplication.globalApplicationContext?.serviceInterface?.loop = 0
                    binding.exoRepeatToggle.setImageResource(R.drawable.rp_off)
                }
            }
        }

        binding.tvSubs.movementMethod = ScrollingMovementMethod()
        // Returning false leaves the touch for ScrollingMovementMethod, so the list still scrolls
        // while the flag is recorded.
        binding.tvSubs.setOnTouchListener { _, _ ->
            subtitlesTouched = true
            false
        }
        languageSpinner = binding.selectLanguage
        // Position i picks data[subtitleKeys[i]]. The trailing "none" entry sits one past the last
        // key, so it clears subtitleArray. Example: keys [ko, en] give the list [ko name, en name,
        // none], and position 2 → null. If subtitleJson has no "data" object, subtitleArray keeps
        // its previous value.
        languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (parent.id == languageSpinner.id) {
                    selectedLanguage = position
                    if(subtitleKeys != null) {
                        if(position >= subtitleKeys!!.size) {
                            subtitleArray = null
                        } else {
                            val sl = subtitleKeys!![position]

                            if(subtitleJson?.getAsJsonObject("data") != null) {
                                subtitleArray = subtitleJson?.getAsJsonObject("data")?.getAsJsonArray(sl)
                            }
                        }
                        // -1 redraws with no highlighted entry until the next updateSubtitles
                        // call.
                        changeSubtitles(-1)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Mirrors the first spinner's logic so either spinner can change the language.
        languageSpinner2 = binding.selectLanguage2
        languageSpinner2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (parent.id == languageSpinner2.id) {
                    selectedLanguage = position
                    if(subtitleKeys != null) {
                        if(position >= subtitleKeys?.size!!) {
                            subtitleArray = null
                        } else {
                            val sl = subtitleKeys?.get(position)

                            if(subtitleJson?.getAsJsonObject("data") != null) {
                                subtitleArray = subtitleJson?.getAsJsonObject("data")?.getAsJsonArray(sl)
                            }
                        }
                        changeSubtitles(-1)
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Opens the full subtitle panel and swaps to the panel spinner, giving it the shared
        // selection so both show the same language.
        binding.tfSubtitle.setOnClickListener {
            subtitlesTouched = false
            binding.viewSub.visibility = View.VISIBLE
            binding.subClose.visibility = View.VISIBLE
            binding.tvSubs.visibility = View.VISIBLE
            languageSpinner.bringToFront()
            languageSpinner.visibility = View.VISIBLE
            languageSpinner2.visibility = View.INVISIBLE

            languageSpinner.setSelection(selectedLanguage)
        }
        // Closes the panel and returns to the compact spinner, carrying the current selection over
        // to it.
        binding.subClose.setOnClickListener {
            binding.viewSub.visibility = View.INVISIBLE
            binding.subClose.visibility = View.INVISIBLE
            binding.tvSubs.visibility = View.INVISIBLE
            languageSpinner.visibility = View.INVISIBLE
            languageSpinner2.visibility = View.VISIBLE

            languageSpinner2.setSelection(selectedLanguage)
        }
    }

    val title : String
        get() {
            return binding.tvTitle.text?.toString() ?: ""
        }

    /**
     * View.isShown is true only when this layout and all of its ancestors are visible.
     */
    val isShown : Boolean
        get() {
            return playerLayout.isShown
        }

    /**
     * Fetches only the comment total for the currently playing story. The total decides whether
     * the comment message is shown.
     */
    private fun loadComments() {
        if(isLoadingComments) return
        isLoadingComments = true

        // A loading dialog is created only if none exists, and both callbacks dismiss it and null
        // it out.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog?.show()
        }

        commentCount = 0

        val paramMap: MutableMap<String?, String?> = HashMap()

        // Signed fields are added only for a stored customer number above zero; otherwise the
        // request goes without them.
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)

        if (customerNum > 0) {
            val time: Long = System.currentTimeMillis()
            // For customer 12 at time t the plain string is "customer_num=12&time=t&", and its
            // AES/Base64 form is sent as "mac" along with the raw values.
            val orgStr = "customer_num=" + customerNum + "&time=" + time + "&"
            val encStr = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, orgStr)

            paramMap["customer_num"] = customerNum.toString()
            paramMap["time"] = time.toString()
            paramMap["mac"] = encStr
        }

        paramMap["story_num"] = DalvoiceApplication.globalApplicationContext?.serviceInterface?.storyNum.toString()
        // Offset 0 and limit 1 keep the response small, since only totalCount is read.
        paramMap["offset"] = "0"
        paramMap["limit"] = "1"
        paramMap["country"] = AppUtils.getLanguage(activity)
        paramMap["container"] = "android_google"

        val call = ApiClient.apiService.commentLists(paramMap)
        call?.enqueue(object : Callback<CommentListResponse?> {
            override fun onResponse(
                call: Call<CommentListResponse?>,
                response: Response<CommentListResponse?>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    body?.let {
                        commentCount = it.totalCount
                    }
                }
                if (loadingDialog != null && loadingDialog?.isShowing() == true
                ) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }

                // A count of zero leaves the message's visibility as it was; this path never hides
                // it.
                if (commentCount > 0) binding.tvCommentMsg.visibility = View.VISIBLE
                isLoadingComments = false
            }

            override fun onFailure(call: Call<CommentListResponse?>, t: Throwable) {
                t.printStackTrace()
                if (loadingDialog != null && loadingDialog?.isShowing() == true) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
                isLoadingComments = false
            }
        })
    }

    /**
     * One-way: once recommended is true, later taps do nothing until setStoryData or setRecordData
     * reseeds the flag.
     */
    private fun recommendStory(storyNum: Int) {
        if (recommended) return
        recommended = true
        AppUtils.recommendStory(activity, storyNum, dalvoiceListener)
    }

    /**
     * Flips the flag before the request, so alternate taps send scrap and delete-scrap requests
     * whatever the server answers.
     */
    private fun toggleScrap(storyNum: Int) {
        if (!scrapped) {
            scrapped = true
            AppUtils.scrapStory(
                activity,
                storyNum,
                dalvoiceListener
            )
        } else {
            scrapped = false
            AppUtils.deleteScrap(activity, 0, storyNum, dalvoiceListener)
        }
    }

    /**
     * Swaps the description for the one-line subtitle view plus the compact spinner, and swaps the
     * CC icon to match.
     */
    private fun toggleSubtitles() {
        if(!isSubtitleVisible) {
            binding.tvDesc.visibility = View.INVISIBLE
            binding.tfSubtitle.visibility = View.VISIBLE
            binding.selectLanguage2.visibility = View.VISIBLE
            binding.btnCc.setImageResource(R.drawable.cc_activate)
            isSubtitleVisible = true
        } else {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tfSubtitle.visibility = View.INVISIBLE
            binding.selectLanguage2.visibility = View.INVISIBLE
            binding.btnCc.setImageResource(R.drawable.cc_normal)
            isSubtitleVisible = false
        }
    }

    /**
     * currentIndex is the entry to highlight, and -1 means none. tfSubtitle gets the previous
     * entry in grey and the current one in orange. Example: index 2 → entry 1 grey, then entry 2
     * orange. Index 0 → entry 0 orange only. Index -1, or an index past the end → entry 0 grey.
     * tvSubs then gets the whole list with the current entry highlighted.
     */
    fun changeSubtitles(currentIndex:Int) {
        binding.tfSubtitle.text = ""
        // An empty or missing array clears the full list and returns without touching the cleared
        // one-line view.
        if(subtitleArray == null || subtitleArray?.size() == 0) {
            binding.tvSubs.text = ""
            return
        }

        val lastIndex = currentIndex-1
        if(subtitleArray!!.size() > lastIndex && lastIndex > -1) {
            val text = subtitleArray!!.get(lastIndex).asJsonObject.get("text").asString
            binding.tfSubtitle.append(AppUtils.getTextStyle(text!!.trimIndent() + "\n", "#909090", false))
        }
        if(currentIndex > -1 && subtitleArray!!.size() > currentIndex) {
            val text = subtitleArray!!.get(currentIndex).asJsonObject.get("text").asString
            binding.tfSubtitle.append(AppUtils.getTextStyle(text, "#ff8600", true))
        } else {
            val text = subtitleArray!!.get(0).asJsonObject.get("text").asString
            binding.tfSubtitle.append(AppUtils.getTextStyle(text, "#909090", false))
        }

        val sBuilder = SpannableStringBuilder()
        for(i in 0 until subtitleArray!!.size()) {
            val text = subtitleArray!!.get(i).asJsonObject.get("text").asString

            if(currentIndex != i) {
                sBuilder.append(AppUtils.getTextStyle(text!!.trimIndent()+"\n\n", "#eeeeee", false))

            } else {
                sBuilder.append(AppUtils.getTextStyle(text!!.trimIndent()+"\n\n", "#ff8600", true))
                // The text is set partway through so lineCount covers everything up to the
                // highlighted entry. Example: 20 lines at a lineHeight of 40 scroll by (20 - 15) *
                // 40 = 200.
                binding.tvSubs.text = sBuilder
                // Keep the highlighted line in view unless the user has scrolled manually
                if(binding.tvSubs.lineCount > 15 && !subtitlesTouched) {
                    val scrollAmount = (binding.tvSubs.lineCount - 15) * binding.tvSubs.lineHeight
                    binding.tvSubs.scrollTo(0, scrollAmount)
                }
            }
        }

        // The final assignment adds the entries after the highlighted one, so the full list shows.
        binding.tvSubs.text = sBuilder
    }

    /**
     * Also closes the subtitle panel and clears the manual-scroll flag, so the next show starts
     * with auto-scrolling on.
     */
    fun hide() {
        playerLayout.visibility = View.INVISIBLE

        binding.viewSub.visibility = View.INVISIBLE
        binding.subClose.visibility = View.INVISIBLE
        binding.tvSubs.visibility = View.INVISIBLE
        languageSpinner.visibility = View.INVISIBLE
        subtitlesTouched = false
    }

    /**
     * Every show refreshes the comment count.
     */
    fun show() {
        playerLayout.visibility = View.VISIBLE
        loadComments()
    }

    /**
     * Shows a voice message: hides the story-only controls, shows one image from thumbnail_src,
     * and makes the menu open a VoiceMessageDialog2.
     */
    fun setRecordData(recordData: VoiceMessage) {
        binding.selectLanguage2.visibility = View.GONE
        binding.tfSubtitle.visibility = View.GONE
        binding.tvSendHoney.visibility = View.GONE
        binding.exoPrev.visibility = View.GONE
        binding.exoNext.visibility = View.GONE
        binding.exoFfwd.visibility = View.GONE
        binding.exoRew.visibility = View.GONE
        binding.exoRepeatToggle.visibility = View.GONE
        binding.tvCommentMsg.visibility = View.GONE
        binding.ivPlayList.visibility = View.GONE
        binding.btnCc.visibility = View.GONE

        // scroll into 이미지 제거
        binding.ivScroll.visibility = View.GONE
        binding.tvImgList.visibility = View.GONE
        binding.ivImgList.visibility = View.GONE

        imageUrls.clear()
        if(recordData.thumbnail_src != null) imageUrls.add(recordData.thumbnail_src)

        imageAdapter = PhotoAdapter2()
        imageAdapter?.setAdaptCallback(callback)
        imageAdapter?.addAll(imageUrls)
        binding.imgList.offscreenPageLimit = 1
        binding.imgList.adapter = imageAdapter

        binding.tvTitle.text = recordData.message_title
        binding.tvNick.text = recordData.nickname

        // Dismisses any open dialog first so only one menu dialog exists at a time.
        binding.ivPlayerMenu.setOnClickListener {
            voiceDialog?.dismiss()
            voiceDialog = null

            voiceDialog = VoiceMessageDialog2(activity, recordData, dalvoiceListener)
            voiceDialog?.show()
        }

        recommended = "y" == recordData.recommend_yn
        if (recommended) binding.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon, 0, 0, 0)
        else binding.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_transparent, 0, 0, 0)

        binding.tvTime.text = ""
        binding.tvPlaytime.text = recordData.voice_playtime
        binding.tvDesc.text = recordData.message_desc
        if (!isSubtitleVisible) binding.tvDesc.visibility = View.VISIBLE
        binding.tvDesc.movementMethod = ScrollingMovementMethod()
        binding.tvDesc.scrollTo(0, 0)
    }

    /**
     * Shows a story. It rebuilds both image adapters from the thumbnails and shows either the
     * vertical list (webtoon) or the swipe pager. It also wires the menu, tag, like, gift and
     * comment controls, then fetches subtitles when a URL is given.
     */
    fun setStoryData(data: StoryItem) {
        if("webtoon" == data.view_type) {
            webtoonAdapter?.clear()
        }
        else {
            imageAdapter?.clear()
        }
        imageUrls.clear()

        // This reattaches the previous, now cleared adapter; a new adapter replaces it further
        // down.
        binding.imgList.adapter = imageAdapter

        binding.selectLanguage2.visibility = View.INVISIBLE
        binding.tfSubtitle.visibility = View.VISIBLE
        binding.tvSendHoney.visibility = View.VISIBLE
        binding.exoPrev.visibility = View.VISIBLE
        binding.exoNext.visibility = View.VISIBLE
        binding.exoFfwd.visibility = View.VISIBLE
        binding.exoRew.visibility = View.VISIBLE
        binding.exoRepeatToggle.visibility = View.VISIBLE
        binding.tvCommentMsg.visibility = View.VISIBLE
        binding.ivPlayList.visibility = View.VISIBLE
        binding.btnCc.visibility = View.VISIBLE
        binding.ivScroll.visibility = View.VISIBLE

        storyData = data

        // thumbnail_src wins over img_src whenever it is non-empty; image_list thumbnails follow
        // in order.
        val defaultImg = if(!TextUtils.isEmpty(data.thumbnail_src)) data.thumbnail_src else data.img_src
        if(defaultImg != null) imageUrls.add(defaultImg)

        data.image_list?.let {
            if(it.isNotEmpty()) {
                it.forEach { item ->
                    imageUrls.add("${item.thumbnail_src}")
                }
            }
        }

        // Both adapters are rebuilt on every call and get the same URL list; the view type only
        // decides which container is shown.
        webtoonAdapter = ThumbnailAdapter2()
        webtoonAdapter?.setAdaptCallback(callback)

        imageAdapter = PhotoAdapter2()
        imageAdapter?.setAdaptCallback(callback)

        activity.let {
            val manager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            binding.imgListView.layoutManager = manager
            binding.imgListView.adapter = webtoonAdapter
        }
        imageAdapter?.addAll(imageUrls)
        webtoonAdapter?.addAll(imageUrls)

        if("webtoon" == data.view_type) {
            binding.imgList.orientation = ViewPager2.ORIENTATION_VERTICAL
            binding.imgListView.visibility = View.VISIBLE
            binding.playerImgListView.visibility = View.GONE

            binding.ivImgList.visibility = View.GONE
            binding.tvImgList.visibility = View.GONE
        } else {
            binding.imgList.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // 세로모드 리스트 이미지
            binding.imgListView.visibility = View.GONE
            binding.playerImgListView.visibility = View.VISIBLE

            binding.ivImgList.visibility = View.VISIBLE
            binding.tvImgList.visibility = View.VISIBLE
        }

        binding.imgList.offscreenPageLimit = 1
        binding.imgList.adapter = imageAdapter

        // The mediator is rebuilt because the pager's adapter changed. Its empty configure lambda
        // leaves the tabs without text.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tabLayoutImg, binding.imgList) { _: TabLayout.Tab, _: Int -> }
        tabMediator?.attach()
        // The page transformer is used only to refresh the "n/total" counter as pages move.
        // Example: currentItem 0 with 3 URLs → "1/3".
        binding.imgList.setPageTransformer { _: View, _: Float ->
            val index = (binding.imgList.currentItem + 1).toString() + "/" + imageUrls.size
            binding.tvImgList.text = index
        }

        // Stories with content_length > 0 play a one-time scroll or swipe hint that hides itself
        // when the animation ends.
        if (data.content_length > 0) {
            if("webtoon" == data.view_type) {
                binding.ivScroll.setImageResource(R.drawable.scroll_anim)
            }
            else {
                binding.tvImgList.visibility = View.VISIBLE
                binding.ivImgList.visibility = View.VISIBLE
                binding.ivScroll.setImageResource(R.drawable.swipe_left_anim)
            }

            var animation = AnimationUtils.loadAnimation(activity, R.anim.anim_view_scroll)
            animation?.setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.ivScroll.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
            binding.ivScroll.startAnimation(animation)
        } else {
            binding.tvImgList.visibility = View.GONE
            binding.ivImgList.visibility = View.GONE
            binding.ivScroll.visibility = View.GONE
        }

        // Replaces any listener set by setRecordData, so the menu opens a StoryDialog for the
        // current storyData.
        binding.ivPlayerMenu.setOnClickListener {
            playlistDialog?.dismiss()
            playlistDialog = null

            playlistDialog = StoryDialog(activity, storyData!!, dalvoiceListener, false)
            playlistDialog?.show()
        }

        binding.tvTitle.text = data.story_title
        binding.tvNick.text = data.nickname
        binding.tvTag.text = ""
        // Each non-blank comma-separated tag is appended untrimmed as "#tag " in blue. Example:
        // "a,,b" → "#a #b ". A blank tag hides the view only while nothing has been appended, and
        // a null story_tag leaves visibility unchanged.
        val tagList = data.story_tag?.split(",")?.toTypedArray()
        tagList?.let {
            for (tag in it) {
                if (tag.trim { c -> c <= ' ' }.isNotEmpty()) {
                    binding.tvTag.visibility = View.VISIBLE
                    binding.tvTag.append(AppUtils.getTextStyle("#$tag", "#3a6eaa", true, null))
                    binding.tvTag.append(" ")
                } else if (binding.tvTag.text.isEmpty()) {
                    binding.tvTag.visibility = View.GONE
                }
            }
        }

        recommended = "y" == data.recommend_yn
        if (recommended) binding.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon, 0, 0, 0)
        else binding.tvLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_transparent, 0, 0, 0)
        binding.tvLikeCount.setOnClickListener {
            val infoMap = HashMap<String?, String?>()
            infoMap["story_num"] = data.story_num.toString()
            dalvoiceListener.dalvoiceCallBack("callback_type_recommend_story", infoMap)
        }

        // The image sent with the gift request follows the same thumbnail-then-img_src rule, with
        // "" when both are missing.
        binding.tvSendHoney.setOnClickListener {
            val infoMap = HashMap<String?, String?>()
            infoMap["customer_num"] = data.customer_num.toString()
            infoMap["story_num"] = data.story_num.toString()
            infoMap["nickname"] = data.nickname
            infoMap["img_src"] = if(!TextUtils.isEmpty(data.thumbnail_src)) data.thumbnail_src else (data.img_src ?: "")
            dalvoiceListener.dalvoiceCallBack("callback_type_view_honey_send", infoMap)
        }

        scrapped = "y" == data.scrap_yn
        binding.tvTime.text = ""
        binding.tvPlaytime.text = data.voice_playtime
        binding.tvDesc.text = data.story_desc

        binding.tvDesc.movementMethod = ScrollingMovementMethod()
        binding.tvDesc.scrollTo(0, 0)
        // An empty description hides the view. A null description leaves its visibility unchanged,
        // and while subtitles are on, the description stays hidden.
        data.story_desc?.let {
            if(it.isEmpty()) {
                binding.tvDesc.visibility = View.GONE
            } else if (!isSubtitleVisible) {
                binding.tvDesc.visibility = View.VISIBLE
            }
        }

        binding.tvCommentMsg.setOnClickListener {
            val infoMap = HashMap<String?, String?>()
            infoMap["story_num"] = data.story_num.toString()
            infoMap["customer_num"] = data.customer_num.toString()
            dalvoiceListener.dalvoiceCallBack("callback_type_move_comment", infoMap)
        }

        // comment_yn is compared ignoring case; the count is fetched only for stories that allow
        // comments.
        if("y".equals(data.comment_yn, true)) {
            binding.tvCommentMsg.visibility = View.VISIBLE
            loadComments()
        } else binding.tvCommentMsg.visibility = View.INVISIBLE

        // Clearing subtitleJson makes updateSubtitles skip all work until setSubtitle stores new
        // data.
        subtitleJson = null
        subtitleIndex = 0
        binding.tfSubtitle.text=""
        binding.tvSubs.text = activity.getText(2131952736)
        binding.btnCc.setOnClickListener {toggleSubtitles()}
        val subtitlesUrl = storyData?.subtitles_src
        // A failed fetch hides every subtitle control. An unsuccessful HTTP response leaves them
        // as they are, and a successful one goes to setSubtitle.
        if(subtitlesUrl != null && subtitlesUrl.isNotEmpty()) {
            subtitlesUrl.let { url ->
                ApiClient.apiService.getSubtitles(url)?.enqueue (object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        t.printStackTrace()
                        binding.tfSubtitle.visibility = View.GONE
                        binding.selectLanguage2.visibility = View.GONE
                        binding.btnCc.visibility = View.GONE
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if(response.isSuccessful) {
                            response.body()?.let {setSubtitle(it)}
                        }
                    }
                })
            }
        } else {
            binding.tfSubtitle.visibility = View.GONE
            binding.selectLanguage2.visibility = View.GONE
            binding.btnCc.visibility = View.GONE
        }
    }

    /**
     * Shows the subtitle controls and flips the subtitle mode through toggleSubtitles, so the
     * result depends on the current isSubtitleVisible.
     */
    fun setSubtitle(data: JsonObject) {
        binding.tfSubtitle.visibility = View.VISIBLE
        binding.selectLanguage2.visibility = View.INVISIBLE
        binding.btnCc.visibility = View.VISIBLE
        toggleSubtitles()

        var index = 0
        var languageIndex = 0
        subtitleIndex = 0
        binding.tfSubtitle.text=""
        binding.tvSubs.scrollTo(0,0)

        subtitleJson = data
        val styles = data.getAsJsonObject("style")
        subtitleKeys = ArrayList()
        val subtitleList:MutableList<String> = ArrayList()
        val keySet: Set<String> = styles.keySet()
        var languageSelected = false
        // Styles with no object or a JSON-null "name" are skipped. The device language and each
        // style's "lang" are compared on their first two letters, and the last match sets
        // languageIndex. Both strings need at least two characters, or substring throws.
        for (key in keySet) {
            index ++
            val style = styles.getAsJsonObject(key)
            if (style == null || style["name"].isJsonNull) continue
            subtitleList.add(style["name"].asString)
            subtitleKeys!!.add(key)
            // Position in the spinner list of the entry matching the device language
            if(AppUtils.getLanguage(activity).substring(0, 2).equals(style["lang"].asString.substring(0, 2), true))
                languageIndex = subtitleList.size - 1
            // Unlike the ignore-case match above, this check is case-sensitive, and only it
            // decides whether languageIndex is used.
            if (style["lang"].asString.substring(0, 2).contains(AppUtils.getLanguage(activity).substring(0, 2))) languageSelected = true
        }

        val adapter = ArrayAdapter(activity, R.layout.player_spinner_item, subtitleList)
        languageSpinner.adapter = adapter
        languageSpinner2.adapter = adapter
        // The "none" entry is added last, at position subtitleKeys.size, which the spinner
        // listeners read as "no subtitles".
        subtitleList.add(activity.resources.getString(R.string.exoplayer_none))
        // Without a language match, both spinners start on "none", so subtitles stay empty until
        // the user picks one.
        if(languageSelected) {
            languageSpinner.setSelection(languageIndex)
            languageSpinner2.setSelection(languageIndex)
        } else {
            languageSpinner.setSelection(subtitleList.size - 1)
            languageSpinner2.setSelection(subtitleList.size - 1)
        }
    }

    /**
     * Expects entries sorted by ascending "time" in the same unit as currentTime. Example: times
     * [0, 3000, 6000] at 4000 advance the index to 2 and show entry 1. Seeking back to 1000 finds
     * the previous entry's 3000 > 1000, restarts from 0, stops at 1 and shows entry 0.
     */
    fun updateSubtitles(currentTime:Int) {
        if(subtitleJson != null && subtitleArray != null && subtitleArray!!.size() != 0) {
            // Restart from the beginning when playback moved back before the previous entry
            if(subtitleIndex > 0) {
                // Playback that moved before the previous entry's time restarts the scan from 0,
                // so seeking backwards shows the right entry.
                val previousTime = subtitleArray?.get(subtitleIndex-1)?.asJsonObject?.get("time")?.asInt
                if (previousTime != null && previousTime > currentTime)
                    subtitleIndex = 0
            }

            // Advance past every entry that has already started
            do {
                // Moves past every entry that has already started; an entry whose time is missing
                // does not stop the scan.
                if (subtitleIndex >= subtitleArray?.size()!!) break
                val time = subtitleArray?.get(subtitleIndex)?.asJsonObject?.get("time")?.asInt
                if (time != null && time > currentTime) break
                subtitleIndex++
            } while (subtitleIndex < subtitleArray?.size()!!)

            // Passes -1 when no entry has started yet, which changeSubtitles draws with nothing
            // highlighted.
            changeSubtitles(subtitleIndex-1)
        }
    }
}
