/*
 * Shows a list of stories in a RecyclerView, binds each row's thumbnail, counts and price state,
 * and turns row taps into keyed string maps sent to adaptCallback. Purchase checks, likes, scraps
 * and playlist deletion go to AppUtils or the API service. Each ViewHolder's own callback receives
 * the results, updates the shared item list and passes unknown event types on to adaptCallback.
 * Playlist reordering is a three-step sequence. updateList enters edit mode and records the
 * current order. Drags reorder the items through onItemMoved. updateSave leaves edit mode and
 * sends the new comma-joined order only if it differs from the recorded one.
 */
package app.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.rendarix.dalvoice.R
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.ItemTouchCallbacks
import app.api.PrefsHelper
import app.binding.VideoItemLayout
import app.dialog4.StoryDialog
import app.model.BaseResponse
import app.model.StoryItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.NumberFormat

/**
 * Also acts as the item-touch listener, so drag moves arrive through onItemMoved and change the
 * same list that is bound to the rows.
 */
class StoryListAdapter3(val activity: Activity) : RecyclerView.Adapter<StoryListAdapter3.ViewHolder>(), ItemTouchCallbacks.ItemTouchListener {

    /**
     * Receiver for every event the rows produce; when it is null, most taps do nothing, except
     * purchase checks, likes and playlist deletion, which run through the holder's own callback.
     */
    var adaptCallback: AppUtils.DalvoiceCallback? = null
    var allowDelete = false
    var isPlaylist = false
    /**
     * Sent as playlistType in play events only when no group number has been set through
     * setGroupNum.
     */
    var playlistType = ""
    /**
     * Must be assigned through startDrag before rows are bound in edit mode, because the edit-mode
     * touch listener calls it on every ACTION_DOWN.
     */
    private lateinit var dragListener : DragListener
    private val items: MutableList<StoryItem> = mutableListOf()
    /**
     * Playlist numbers in their order at save time, joined with commas for the move request.
     */
    private val currentPlaylistNums = mutableListOf<String>()
    /**
     * Snapshot taken by updateList; savePlaylistOrder compares it with the current order to decide
     * whether a request is needed.
     */
    private val originalPlaylistNums = mutableListOf<String>()
    private var editing = false
    /**
     * Once set, play events carry the group number, the group name and a "grouplist" playlist type
     * instead of playlistType.
     */
    private var groupNum : Int? = null
    private var groupName : String = ""

    /**
     * Appends to the end and notifies only the new range, so existing rows are not rebound; a null
     * list is ignored.
     */
    fun addAll(itemList: List<StoryItem>?) {
        val position = items.size
        itemList?.let {
            items.addAll(itemList)
            notifyItemRangeInserted(position, itemList.size)
        }
    }

    /**
     * The size is read before clearing because the removal notice needs the old count.
     */
    fun clear() {
        val itemCount = items.size
        items.clear()
        notifyItemRangeRemoved(0, itemCount)
    }

    /**
     * Returns null for any index outside 0 until size, so callers can pass a stale or -1 position
     * safely.
     */
    fun getItem(position: Int): StoryItem? {
        if (position > -1 && position < items.size) {
            return items[position]
        }
        return null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * In edit mode, a press on the row's swipe view starts a drag; returning false lets the press
     * continue to other handlers. setItem runs after this and replaces the listener only when not
     * editing.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (editing) {
            holder.swipeLayout.setOnTouchListener { view: View, motionEvent: MotionEvent ->

                when(motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        dragListener.onStartDrag(holder)
                    }
                }

                return@setOnTouchListener false }
        }
        holder.setItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VideoItemLayout.inflate(
            LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    /**
     * Moves a single item; e.g. from 0 to 2 on [A,B,C]: removing A gives [B,C], and inserting at 2
     * gives [B,C,A].
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        items.add(toPosition, items.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Swipes are accepted but do not change the list.
     */
    override fun onItemSwiped(position: Int) {
    }

    fun setGroupNum(playlist : Int, playlistName :String){
        groupNum = playlist
        groupName = playlistName
    }

    fun startDrag(dragListener: DragListener){
        this.dragListener = dragListener
    }

    fun updateItem(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Enters edit mode and records each item's playlist number before any drag, then rebinds every
     * row to show the drag handles and delete buttons.
     */
    fun updateList() {
        editing = true

        originalPlaylistNums.clear()
        originalPlaylistNums.addAll(elements = items.map { storyItem: StoryItem -> storyItem.playlist_num.toString() })
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * Leaves edit mode first, so the rebind below restores the normal row controls whether or not
     * the save request is sent.
     */
    fun updateSave() {
        editing = false

        savePlaylistOrder()
        notifyItemRangeChanged(0, items.size)

    }

   private fun savePlaylistOrder(){

       currentPlaylistNums.clear()
       // Kept as strings so the list compares directly with originalPlaylistNums and joins into
       // the request parameter.
       currentPlaylistNums.addAll(elements = items.map { storyItem: StoryItem -> storyItem.playlist_num.toString() }) // 지금 새로 바뀐 플레이리스트
        val params : MutableMap<String, String> = HashMap()

        // Signing parameters are added only for a logged-in customer, i.e. a stored number above
        // 0; otherwise the request carries only the country, container and order.
        val customerNum : Int = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)

        if (customerNum > 0) {
            val time = System.currentTimeMillis()
            // The mac is the result of CryptoUtil over the same customer_num and time pair sent in
            // the clear, so both values must match what is signed.
            val mac = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=$customerNum&time=$time&")

            params["customer_num"] = "$customerNum"
            params["time"] = "$time"
            params["mac"] = mac
        }

        val lang: String = AppUtils.getLanguage(activity)
        params["country"] = lang
        params["container"] = "android_google"
        params["playlist_num"] = currentPlaylistNums.joinToString(",")

       // Without a change in order, no request is made and no callback is fired.
       if(originalPlaylistNums!=currentPlaylistNums) {
           val call = ApiClient.getApiService().playlistMove(params)
           call?.enqueue ( object : Callback<BaseResponse> {
               override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                   t.printStackTrace()
                   // A failure still sends the completion event, so the screen can refresh even
                   // though the order was not saved.
                   adaptCallback?.dalvoiceCallBack("callback_type_delete_playlist_complete", null)
               }

               override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                   if(response.isSuccessful) {
                       response.body()?.let { body : BaseResponse ->
                           if (body.result) {
                               this@StoryListAdapter3.editing = false
                               this@StoryListAdapter3.currentPlaylistNums.clear()
                               this@StoryListAdapter3.originalPlaylistNums.clear()
                               adaptCallback?.let {
                                   it.dalvoiceCallBack("callback_type_delete_playlist_complete", null)

                               }
                           }
                           Toast.makeText(activity, body.msg, Toast.LENGTH_SHORT).show()
                       }
                   }
               }
           })
       }

   }

    /**
     * Binds one row and owns the callback through which its purchase, like, scrap, playlist and
     * dialog results come back.
     */
    inner class ViewHolder(binding : VideoItemLayout) : RecyclerView.ViewHolder(binding.root)  {

        var linear = binding.linear
        var swipeLayout = binding.swipeView
        private val  deleteButton = binding.ivDelete
        private val playButton = binding.ivPlay
        private val honeyMoneyText = binding.tvHoneyMoney
        private val nameText = binding.tvName
        private val creatorImage = binding.ivCreator
        private val honeyImage = binding.ivHoney
        private val profileImage = binding.ivProfile
        var btnMore = binding.btnMore
        private val titleText = binding.tvTitle
        private val layerImage = binding.ivLayer
        private val layerCountText = binding.tvLayerCount
        private val playtimeText = binding.tvDescPlaytime
        private val ccImage = binding.ivCc
        private val likeCountText = binding.tvLikeCount
        private val commentCountText = binding.tvCommentCount
        private val  removeText = binding.tvRemove

        /**
         * The dialog from the row's more button; only one is kept per holder, and any earlier one
         * is dismissed before a new one is made.
         */
        private var dialog: StoryDialog? = null
        /**
         * Both flags are reloaded from the item on every bind and then act as local toggles that
         * block repeat like requests and choose between scrap and unscrap.
         */
        private var recommended: Boolean = false // 추천여부
        private var scrapped: Boolean = false // 스크랩여부

        @SuppressLint("ClickableViewAccessibility")
        fun setItem(position: Int) {

            val item = items[position]
            val profileSrc = item.img_src
            val thumbnailSrc = item.thumbnail_src
            // A non-empty thumbnail is preferred over the profile image; the same choice is made
            // again in onImageClick and viewImage.
            val src = if (thumbnailSrc != null && thumbnailSrc.length > 0) thumbnailSrc else profileSrc

            Glide.with(itemView.context)
                .load(src)
                .apply(RequestOptions().placeholder(R.drawable.default_user_profile_150).error(R.drawable.default_user_profile_150))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(itemView.context, 6.7f))))
                .into(profileImage)

            profileImage.setOnClickListener { view : View ->
                onImageClick(this@StoryListAdapter3, item, view)
            }

            if (item.content_length > 0) {
                layerCountText.visibility = View.VISIBLE
                // Counts above 0 show the layer icon and number; 0 or below hides both.
                layerCountText.text = "" + item.content_length
                layerImage.visibility = View.VISIBLE
            } else {
                layerCountText.visibility = View.GONE
                layerImage.visibility = View.GONE
            }

            titleText.setOnClickListener {
                adaptCallback?.let {callBack : AppUtils.DalvoiceCallback ->
                    val map : HashMap<String, String> = HashMap()
                    map["customer_num"] = item.customer_num.toString()
                    // A story that belongs to a channel (channel number above 0) opens the channel
                    // view of the profile.
                    if (item.story_channel_num > 0) {
                        map["view"] = "channel"
                    }
                    map["channel_type"] = item.channel_type

                    adaptCallback?.dalvoiceCallBack("callback_type_move_profile", map)
                }
            }

            // Outside edit mode, this replaces any drag listener left over from a previous
            // edit-mode bind of the reused view.
            if (!editing) { // 플레이리스트 편집중이 아닐때만 리스너달기
                swipeLayout.setOnTouchListener { v: View, motionEvent: MotionEvent ->
                    return@setOnTouchListener false
                }
            }

            // Playlist rows show a name: the channel name for channel stories and the nickname
            // otherwise. Other rows hide the name and shift the play time 13dp from its start.
            if (isPlaylist) {
                nameText.visibility = View.VISIBLE
                if (item.isCreator == "y") {
                    creatorImage.visibility = View.VISIBLE
                } else {
                    creatorImage.visibility = View.GONE
                }
                if (item.story_channel_num > 0) {
                    nameText.text = item.channel_name
                } else {
                    nameText.text = item.nickname
                }
            } else {
                nameText.visibility = View.GONE
                creatorImage.visibility = View.GONE
                val params : ConstraintLayout.LayoutParams = playtimeText.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = AppUtils.convertDpToPixels(activity, 13f)
            }

                // Names longer than 7 characters are limited to a width of 7 ems.
                if (nameText.length() > 7) {
                    nameText.setMaxEms(7)
                }

                titleText.text = item.story_title
                playtimeText.text = item.voice_playtime

                recommended = "y" == item.recommend_yn // 추천여부
                scrapped = "y" == item.scrap_yn // 스크랩여부

                // Reset before the purchase check because setBuyContent(false) parses this text as
                // an integer to decide whether to show the price.
                honeyMoneyText.text = "0"
                val buyDate = item.buy_date
                val voiceSrc = item.voice_src
                // paid channel story that has not been bought yet
                val buy = if (item.story_channel_num == 0 || item.sale_price == 0) {
                    false
                } else {
                    item.sale_price <= 0 || buyDate == null || buyDate.length <= 0
                }

                // A non-empty voice source also opens the play path, even when buy is true.
                if (!buy || voiceSrc != null && voiceSrc.length > 0) { // 구매완료 or 무료
                    setBuyContent(true)
                    playButton.setOnClickListener { view: View? ->
                        onPlayButtonClick(adapter = this@StoryListAdapter3,  item = item, view = view!!)
                    }
                    linear.setOnClickListener { view: View? -> onLinearClick(this@StoryListAdapter3, item, view!!)}
                    swipeLayout.setOnClickListener { view: View? -> onSwipeClick(this@StoryListAdapter3, item, view!!)}
                    layerCountText.setOnClickListener { view: View? -> viewImage( this@StoryListAdapter3, item, view!!)}
                } else { // 구매필요
                    honeyMoneyText.text = item.sale_price.toString() + ""
                    setBuyContent(false)
                    playButton.setOnClickListener { view: View? -> onPlayButtonBuy(this@StoryListAdapter3, item, this@ViewHolder, view!!)}
                    linear.setOnClickListener { view: View? -> onLinearBuy(this@StoryListAdapter3, item, this@ViewHolder, view!!)}
                    swipeLayout.setOnClickListener { view: View? -> onSwipeBuy(this@StoryListAdapter3, item, this@ViewHolder, view!!)}
                    layerCountText.setOnClickListener { view: View? -> onLayerBuy(this@StoryListAdapter3, item, this@ViewHolder, view!!)}
                }
                // edit mode  - only content show
                if (editing) {
                    btnMore.setImageResource(R.drawable.btn_drag_and_drop_black)
                    btnMore.isEnabled = false

                    playButton.visibility = View.GONE
                    deleteButton.visibility = View.VISIBLE

                    val compoundParams : ConstraintLayout.LayoutParams = profileImage.layoutParams as ConstraintLayout.LayoutParams
                    compoundParams.marginStart = AppUtils.convertDpToPixels(activity, 15f)
                } else {
                    btnMore.setImageResource(R.drawable.btn_detail_white)
                    btnMore.isEnabled = true

                    playButton.visibility = View.VISIBLE
                    deleteButton.visibility = View.GONE

                    val profileParams : ConstraintLayout.LayoutParams = profileImage.layoutParams as ConstraintLayout.LayoutParams
                    profileParams.marginStart = AppUtils.convertDpToPixels(activity, 0f)
                }

                removeText.setOnClickListener { view: View? -> onRemoveClick(this@ViewHolder, item, view!!)}

                deleteButton.setOnClickListener{ view -> onDeleteButtonClick(this@ViewHolder, item, view)}

                btnMore.setOnClickListener { view: View? -> onMoreClick(this@ViewHolder, this@StoryListAdapter3, item, view!!)}

                // Hidden only when subtitles_src is exactly the empty string.
                ccImage.visibility = if (item.subtitles_src == "") View.GONE else View.VISIBLE

                // The comment count stays in the layout as INVISIBLE rather than GONE, so the row
                // keeps its spacing when comments are off.
                if (item.comment_yn.equals("y", true)) {
                    commentCountText.visibility = View.VISIBLE
                } else {
                    commentCountText.visibility = View.INVISIBLE
                }

                if (recommended) {
                    likeCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_like_pink, 0, 0, 0)
                } else {
                    likeCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_like, 0, 0, 0)
                }

                // Formatted with the device locale's grouping, e.g. 12345 may show as "12,345".
                likeCountText.text = NumberFormat.getInstance().format(item.recommend_y)
                commentCountText.text = NumberFormat.getInstance().format(item.comment_count)
                likeCountText.setOnClickListener { view: View? -> onRecommendClick(item, this@ViewHolder, view!!)}
                commentCountText.setOnClickListener { view: View? -> onCommentClick(item, this@ViewHolder, view!!)}
        }

        /**
         * Receives results from AppUtils requests and from the StoryDialog. Completed likes and
         * scraps update every item with the same story number and rebind it. Any type not handled
         * here goes to the adapter's adaptCallback.
         */
        private val callback = object : AppUtils.DalvoiceCallback {
            override fun dalvoiceCallBack(type: String?, map: HashMap<String, String>?) {
                if (type == null) {
                    return
                }
                when (type) {
                    "callback_type_scrap_story" -> {
                        if (map == null) {
                            return
                        }
                        val storyNum = AppUtils.stringToInt(map["story_num"])
                        scrapCheckStory(storyNum)
                    }
                    "callback_type_recommend_story_complete" ->{
                        val storyNum = AppUtils.stringToInt(map?.get("story_num"))

                        for (i in items.indices) {
                            if (items[i].story_num == storyNum) {
                                items[i].recommend_yn = "y"
                                // The count is increased locally, not reloaded, so each completion
                                // event adds exactly one to each matching item.
                                items[i].recommend_y = items[i].recommend_y + 1
                                updateItem(i)
                            }
                        }
                    }
                    "callback_type_recommend_story" -> {
                        if (map == null) {
                            return
                        }
                        val storyNum = AppUtils.stringToInt(map["story_num"])
                        recommendCheckStory(storyNum)
                    }
                    "callback_type_scrap_story_complete" ->{
                        val storyNum = AppUtils.stringToInt(map?.get("story_num"))

                        for (i in items.indices) {
                            if (items[i].story_num == storyNum) {
                                items[i].scrap_yn = "y"
                                updateItem(i)
                            }
                        }
                    }
                    "callback_type_delete_scrap_story_complete" ->{
                        val storyNum = AppUtils.stringToInt(map?.get("story_num"))

                        for (i in items.indices) {
                            if (items[i].story_num == storyNum) {
                                items[i].scrap_yn = "n"
                                updateItem(i)
                            }
                        }
                    }
                    "callback_type_story_buy_complete" -> {
                        // Unlocks this holder's row and tells the open dialog, if any, that the
                        // purchase check finished.
                        setBuyContent(true)
                        dialog?.buyCheckComplete()
                    }
                    "callback_type_delete_group_playlist" ->{
                        map?.let {
                        val playlistNum = AppUtils.stringToInt(it["playlist_num"])
                            deletePlaylistItem(playlistNum)
                        }
                    }
                    "callback_type_add_playlist_complete" -> {
                        dialog?.playlistEnd()
                        dialog?.dismiss()
                    }
                    else -> {
                        adaptCallback?.let {
                            it.dalvoiceCallBack(type, map)
                        }
                    }
                }
            }
        }

        /**
         * True hides the price and shows the unlocked layer icon. False shows the price only when
         * the text parses above 0; text that is not a number throws NumberFormatException.
         */
        private fun setBuyContent(check: Boolean) {
            if (check) {
                honeyMoneyText.visibility = View.GONE
                honeyImage.visibility = View.GONE
                layerImage.setImageResource(R.drawable.icon_layer_on)
            } else {
                if (honeyMoneyText.text.toString().toInt() > 0) {
                    honeyMoneyText.visibility = View.VISIBLE
                    honeyImage.visibility = View.VISIBLE
                    layerImage.setImageResource(R.drawable.icon_layer)
                } else {
                    honeyMoneyText.visibility = View.GONE
                    honeyImage.visibility = View.GONE
                }
            }
        }

        /**
         * A like is sent only once per bind; later taps do nothing until the row is rebound from
         * an item whose flag is not "y".
         */
        private fun recommendCheckStory(storyNum: Int) {
            if (!recommended) {
                recommended = true
                AppUtils.recommendStory(activity, storyNum, callback)
            }
        }

        /**
         * The flag flips before the request, so a second tap sends the opposite request even if
         * the first has not finished.
         */
        private fun scrapCheckStory(storyNum: Int) {
            if (!scrapped) {
                scrapped = true
                AppUtils.scrapStory(activity, storyNum, callback)
            } else {
                scrapped = false
                AppUtils.deleteScrap(activity, 0, storyNum, callback)
            }
        }

        // 플레이 아이템 삭제
        private fun deletePlaylistItem(playlistNum: Int) {
            val params : MutableMap<String,String> = HashMap()
            val customerNum : Int = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)

            // Without a stored customer number above 0, a login message is shown and no request is
            // made.
            if (customerNum <= 0) {
                Toast.makeText(activity, activity.getString(R.string.login_message), Toast.LENGTH_SHORT).show()
                return
            }
            val time = System.currentTimeMillis()
            val mac = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=$customerNum&time=$time&")

            params["customer_num"] = "$customerNum"
            params["time"] = "$time"
            params["mac"] = mac
            params["country"] = AppUtils.getLanguage(activity)
            params["container"] = "android_google"

            // A playlist number of 0 or below is left out of the request.
            if (playlistNum > 0) {
                params["playlist_num"] = "$playlistNum"
            }
            val call = ApiClient.getApiService().playlistDelete(params)

            call?.enqueue (object :Callback<BaseResponse>{
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

                    if (response.isSuccessful) {
                        val mResultVo : BaseResponse? = response.body()

                        // On success, the server message, if any, is shown and the delete-complete
                        // event sent to adaptCallback; failures and unsuccessful results are
                        // silent.
                        if (mResultVo != null && mResultVo.result) {
                            if (mResultVo.msg != null) {
                                Toast.makeText(activity, mResultVo.msg, Toast.LENGTH_SHORT).show()
                            }
                            adaptCallback?.let {
                                it.dalvoiceCallBack("callback_type_delete_playlist_complete", null)
                            }
                        }
                    }

                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                }
            })
        }

        /**
         * The remove text and the delete button both delete by the item's playlist number.
         */
        private fun onRemoveClick(holder : ViewHolder,item: StoryItem, view: View) {
            holder.deletePlaylistItem(item.playlist_num)
        }

        private fun onDeleteButtonClick( holder: ViewHolder,item: StoryItem, view : View) {
            holder.deletePlaylistItem(item.playlist_num)
        }

        private fun onMoreClick(holder : ViewHolder, adapter: StoryListAdapter3, item: StoryItem, view: View) {
            // Dismissing first keeps a second tap from leaving an older dialog open on screen.
            if (holder.dialog != null) {
                holder.dialog?.dismiss()
                holder.dialog = null
            }
            adapter.apply {
                // The dialog receives the holder's callback, so its scrap, like, buy and playlist
                // events are handled by that callback.
                holder.dialog = StoryDialog(adapter.activity, item, holder.callback, allowDelete)
                if (isPlaylist) {
                    holder.dialog?.setPlaylist(isPlaylist)
                }
                holder.dialog?.show()
                // After dismissal, a dialog that reports isBlock asks adaptCallback to refresh the
                // profile.
                holder.dialog?.setOnDismissListener { innerView ->
                    if (holder.dialog != null && holder.dialog!!.isBlock()) {
                        adapter.adaptCallback?.let {
                            it.dalvoiceCallBack("callback_type_refresh_profile", null)
                        }
                    }
                }
            }
        }

        /**
         * Goes through the holder callback rather than adaptCallback, so the like is guarded by
         * the recommended flag.
         */
        private fun onRecommendClick(item: StoryItem, holder : ViewHolder, view : View) {
            val map : HashMap<String, String> = HashMap()
            map["story_num"] = item.story_num.toString()

            holder.callback.dalvoiceCallBack("callback_type_recommend_story", map)
        }

        private fun onCommentClick(item: StoryItem, holder : ViewHolder, view : View) {
            val map : HashMap<String, String> = HashMap()
            map["story_num"] = item.story_num.toString()
            map["customer_num"] = item.customer_num.toString()

            holder.callback.dalvoiceCallBack("callback_type_move_comment", map)
        }

        /**
         * The four purchase handlers are identical; each area of an unbought row starts the same
         * purchase check for the story.
         */
        private fun onPlayButtonBuy(adapter: StoryListAdapter3,item: StoryItem, holder:ViewHolder, view: View) {
            AppUtils.storyBuyCheck(adapter.activity, item.story_num, holder.callback)
        }

        private fun onLinearBuy(adapter: StoryListAdapter3, item: StoryItem, holder: ViewHolder, view: View) {
            AppUtils.storyBuyCheck(adapter.activity, item.story_num, holder.callback)
        }

        private fun onSwipeBuy(adapter: StoryListAdapter3,  item: StoryItem, holder: ViewHolder, view: View) {
            AppUtils.storyBuyCheck(adapter.activity, item.story_num, holder.callback)
        }

        private fun onLayerBuy(adapter: StoryListAdapter3,item: StoryItem, holder: ViewHolder, view: View) {
            AppUtils.storyBuyCheck(adapter.activity, item.story_num, holder.callback)

        }

        private fun onImageClick(adapter: StoryListAdapter3, item : StoryItem, view : View) {
            adapter.adaptCallback?.let {
                val map : HashMap<String, String> = HashMap()
                var imgSrc = item.img_src
                if (imgSrc == null) {
                    imgSrc = ""
                }

                val thumbnailSrc = item.thumbnail_src
                // Both onImageClick and viewImage choose the image the same way the row's Glide
                // load does, preferring a non-empty thumbnail.
                imgSrc = if (thumbnailSrc != null && thumbnailSrc.length > 0) thumbnailSrc else imgSrc


                map["img_src"] = imgSrc!!
                // A null or empty image list opens a single image; otherwise the list is sent as
                // JSON with its view type.
                if (item.image_list == null || item.image_list!!.isEmpty()) {
                    it.dalvoiceCallBack("callback_type_view_story_image", map)
                } else {
                    map["image_list"] = Gson().toJson(item.image_list)
                    map["view_type"] = item.view_type
                    it.dalvoiceCallBack("callback_type_view_image_view", map)
                }
            }
        }

        /**
         * The play, row and swipe handlers build the same map, so all three start the same mini
         * playback event; the full item goes along as JSON under "data".
         */
        private fun onPlayButtonClick(adapter: StoryListAdapter3, item: StoryItem, view: View) {
            adapter.apply {
                adaptCallback?.let {

                    val map : HashMap<String, String> = HashMap()

                    map["customer_num"] = item.customer_num.toString()
                    map["story_num"] = item.story_num.toString()
                    map["voice_src"] = item.voice_src
                    map["type"] = "mini"

                    if (groupNum != null) {
                        map["playlist_group_num"] = groupNum.toString()
                        map["playlist_group_name"] = groupName
                        map["playlistType"] ="grouplist"
                    } else {
                        map["playlistType"] =playlistType
                    }

                    if (isPlaylist) {
                        map["isPlaylist"] = isPlaylist.toString()
                    }

                    map["data"] = Gson().toJson(item)
                    map["subtitles_src"] = item.subtitles_src

                    it.dalvoiceCallBack("callback_type_play_and_pause", map)
                }
            }
        }

        private fun onLinearClick(adapter: StoryListAdapter3, item: StoryItem, view: View) {
            adapter.adaptCallback?.let {

                val map : HashMap<String, String> = HashMap()

                map["customer_num"] = item.customer_num.toString()
                map["story_num"] = item.story_num.toString()
                map["voice_src"] = item.voice_src
                map["type"] = "mini"

                if (groupNum != null) {
                    map["playlist_group_num"] = groupNum.toString()
                    map["playlist_group_name"] = groupName
                    map["playlistType"] ="grouplist"
                } else {
                    map["playlistType"] = playlistType
                }

                if (isPlaylist) {
                    map["isPlaylist"] = isPlaylist.toString()
                }

                map["data"] = Gson().toJson(item)
                map["subtitles_src"] = item.subtitles_src

                it.dalvoiceCallBack("callback_type_play_and_pause", map)
            }
        }


        private fun onSwipeClick(adapter: StoryListAdapter3, item: StoryItem, view: View ) {
            adapter.apply {
                adaptCallback?.let {

                    val map : HashMap<String, String> = HashMap()

                    map["customer_num"] = item.customer_num.toString()
                    map["story_num"] = item.story_num.toString()
                    map["voice_src"] = item.voice_src
                    map["type"] = "mini"

                    if (groupNum != null) {
                        map["playlist_group_num"] = groupNum.toString()
                        map["playlist_group_name"] = groupName
                        map["playlistType"] ="grouplist"
                    }else {
                        map["playlistType"] = playlistType
                    }

                    if (isPlaylist) {
                        map["isPlaylist"] = isPlaylist.toString()
                    }
                    map["data"] = Gson().toJson(item)
                    map["subtitles_src"] = item.subtitles_src

                    it.dalvoiceCallBack("callback_type_play_and_pause", map)
                }
            }
        }

        /**
         * Reached from the layer count on a bought or free row; it always opens the list view,
         * even when image_list is null or empty.
         */
        private fun viewImage(adapter: StoryListAdapter3, item : StoryItem, view: View) {
            adapter.apply {
                adaptCallback?.let {
                    val map : HashMap<String, String> = HashMap()

                    map["image_list"] = Gson().toJson(item.image_list)
                    map["view_type"] = item.view_type
                    var imgSrc = item.img_src
                    if (imgSrc == null) {
                        imgSrc = ""
                    }
                    val thumbnailSrc  = item.thumbnail_src
                    imgSrc = if (thumbnailSrc != null && thumbnailSrc.length > 0) thumbnailSrc else imgSrc

                    map["img_src"] = imgSrc

                    adaptCallback?.dalvoiceCallBack("callback_type_view_image_view",map)
                }
            }
        }
    }

    /**
     * Supplied through startDrag; the adapter calls onStartDrag on a press in edit mode so the
     * caller can start the drag for that row.
     */
    interface DragListener{
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }
}
