/*
 * Shows a vertical list of stories in a RecyclerView, optionally preceded by a single header row
 * that hosts a horizontal list of recommended users. The header exists only while headerItems is
 * non-empty, and it then takes adapter position 0 and shifts every story by one, so each method
 * that moves between story index and adapter position adds or subtracts that offset. Each story
 * row binds its StoryItem in setItem and turns taps into a type string plus a string map sent
 * through adaptCallback. Like and scrap go through AppUtils with the row's eventCallback, whose
 * completion types update the matching StoryItem flags and redraw it through updateItem. Story
 * rows also share one StoryDialog at a time.
 */
package app.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.AppUtils
import app.api.AppUtils.DalvoiceCallback
import app.binding.RecommendUserListLayout
import app.binding.StoryItemBinding4
import app.dialog4.StoryDialog
import app.model.ChannelItem2
import app.model.StoryItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import kr.co.rendarix.dalvoice.R
import kr.co.rendarix.dalvoice.common.DalvoiceApplication
import java.text.NumberFormat

/**
 * 스토리 목록
 */
class StoryListAdapter4(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Header data; the header row is shown only while this list is non-empty.
     */
    private val headerItems: ArrayList<ChannelItem2> = ArrayList()
    /**
     * Story data indexed from 0; when the header is present, story i sits at adapter position i +
     * 1.
     */
    private val items: ArrayList<StoryItem> = ArrayList<StoryItem>()

    /**
     * Shared by all story rows, so opening the menu on any row first dismisses a dialog left open
     * by another row.
     */
    private var storyDialog: StoryDialog? = null

    /**
     * Receives every UI event the rows report, plus any eventCallback type that is not handled
     * locally.
     */
    var adaptCallback: DalvoiceCallback? = null

    /**
     * Appends stories and notifies only the new range. The start position counts the header row;
     * for example, with a header and 5 stories, adding 3 notifies positions 6 to 8.
     */
    fun addAll(items: List<StoryItem>?) {
        // Computed before the append because it must be the old story count.
        val start: Int = if (headerItems.size > 0) this.items.size + 1 else this.items.size

        if (items != null) {
            this.items.addAll(items)
            this.notifyItemRangeInserted(start, items.size)
        }
    }

    /**
     * Replaces the header list and picks the notification from the before and after states:
     * non-empty to non-empty changes row 0, non-empty to empty removes it, empty to non-empty
     * inserts it, and empty to empty sends nothing.
     */
    fun addHeaderItem(items: List<ChannelItem2>?) {
        // Saved before clear() so the previous state is still known.
        val count = headerItems.size

        headerItems.clear()
        if (items != null) {
            headerItems.addAll(items)
        }

        if (count > 0) {
            if (headerItems.size > 0) {
                this.notifyItemChanged(0)
            } else {
                this.notifyItemRemoved(0)
            }
        } else {
            if (headerItems.size > 0) {
                this.notifyItemInserted(0)
            }
        }
    }

    /**
     * Removes every story but keeps the header, so the removed range starts at 1 when a header is
     * present.
     */
    fun clear() {
        val size: Int = this.items.size
        this.items.clear()
        this.notifyItemRangeRemoved(if (headerItems.size > 0) 1 else 0, size)
    }

    /**
     * Number of stories, not counting the header row.
     */
    fun getCount(): Int {
        return this.items.size
    }

    /**
     * Takes a story index rather than an adapter position and returns null for any index outside
     * the list instead of throwing.
     */
    fun getItem(position: Int): StoryItem? {
        if (position > -1 && position < this.items.size) {
            return this.items.get(position)
        }
        return null
    }


    /**
     * Adapter row count: the stories plus one when a header is present.
     */
    override fun getItemCount(): Int {
        val count = items.size
        return if (headerItems.size > 0) count + 1 else count
    }

    /**
     * Type -1 marks the header row and 0 marks a story row; onCreateViewHolder depends on these
     * two values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (headerItems.size > 0 && position == 0) -1 else 0
    }

    /**
     * The header row is refreshed by emptying its nested adapter and refilling it with the current
     * header list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (headerItems.size > 0 && position == 0) {
            if (holder is RecommendUserViewHolder) {
                holder.recommendUserListAdapter?.clear()
                holder.recommendUserListAdapter?.addAll(headerItems)
            }
        } else {
            // The adapter position is passed as is; setItem removes the header offset itself.
            if (holder is StoryViewHolder) {
                holder.setItem(position)
            }
        }
    }

    /**
     * Also checks headerItems so that type -1 leads to the header layout only while a header
     * exists.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (headerItems.size > 0 && viewType == -1) {
            val binding: RecommendUserListLayout = RecommendUserListLayout.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecommendUserViewHolder(binding)
        } else {
            val binding: StoryItemBinding4 = StoryItemBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
            return StoryViewHolder(binding)
        }
    }

    /**
     * Converts a story index into an adapter position before notifying; eventCallback uses it
     * after changing a story's flags.
     */
    fun updateItem(position: Int) {
        this.notifyItemChanged(if (headerItems.size > 0) position + 1 else position)
    }

    companion object {

    }


    /**
     * Header row holding a horizontal list of recommended users that is fed from headerItems in
     * onBindViewHolder.
     */
    inner class RecommendUserViewHolder(binding: RecommendUserListLayout) : RecyclerView.ViewHolder(binding.root) {

        var recommendUserListAdapter: UserAdapter? = null

        /**
         * The nested adapter gets the value adaptCallback has when this holder is created; this
         * block does not pass on later assignments to adaptCallback.
         */
        init {
            val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.recommendUserListView.setLayoutManager(linearLayoutManager)

            this.recommendUserListAdapter = UserAdapter()
            this.recommendUserListAdapter?.setAdaptCallback(adaptCallback)
            binding.recommendUserListView.adapter = this.recommendUserListAdapter
        }
    }


    /**
     * Story row; view references are cached once per holder, and setItem rebinds them each time
     * the holder is reused.
     */
    inner class StoryViewHolder(binding: StoryItemBinding4) : RecyclerView.ViewHolder(binding.root) {

        private val profileImage: ImageView = binding.ivProfile
        private val nickText: TextView = binding.tvNick
        private val channelNameText: TextView = binding.tvChannelName
        private val playtimeText: TextView = binding.tvPlaytime
        private val timeText: TextView = binding.tvTime
        private val titleText: TextView = binding.tvTitle
        private val tagText: TextView = binding.tvTag
        private val descText: TextView = binding.tvDesc
        private val descMoreText: TextView = binding.tvDescMore
        private val descFoldText: TextView = binding.tvDescFold

        private val likeCountText: TextView = binding.tvLikeCount
        private val replyCountText: TextView = binding.tvReplyCount
        private val replyText: TextView = binding.tvReply

        private val playButton: ImageView = binding.ivPlay
        private val likeButton: ImageView = binding.ivLike
        private val replyButton: ImageView = binding.ivReply
        private val shareButton: ImageView = binding.ivShare
        private val scrapButton: ImageView = binding.ivScrap
        private val thumbnailImage: ImageView = binding.ivThumbnail
        private val layerThumbnailImage: ImageView = binding.ivLayerThumbnail
        private val layerView: View = binding.viewLayer
        private val layerCountText: TextView = binding.tvLayerCount
        private val moreButton: ImageButton = binding.btnMore

        private val playerLayout: LinearLayout = binding.llPlayer

        private val creatorBadge: ImageView = binding.ivCreator
        private val ccBadge: ImageView = binding.ivCc

        /**
         * Reset on every bind from the playback service's state.
         */
        private var playing = false

        /**
         * Mirrors recommend_yn of the bound story; setItem resets it on each bind.
         */
        private var recommended: Boolean = false
        /**
         * Recommending happens at most once per bind: after the first call sets the flag, later
         * taps send no request until a rebind reads recommend_yn again.
         */
        private fun recommendCheckStory(storyNum: Int) {
            if (recommended == false) {
                recommended = true

                AppUtils.recommendStory(activity, storyNum, eventCallback)
            }
        }

        /**
         * Mirrors scrap_yn of the bound story; setItem resets it on each bind.
         */
        private var scrapped: Boolean = false
        /**
         * Switches between scrapping and removing the scrap. The flag is flipped before the
         * request is sent, and the list flag changes only when the matching completion callback
         * arrives.
         */
        private fun scrapCheckStory(storyNum: Int) {
            if (scrapped == false) {
                scrapped = true
                AppUtils.scrapStory(activity, storyNum, eventCallback)
            } else {
                scrapped = false
                AppUtils.deleteScrap(activity, 0, storyNum, eventCallback)
            }
        }

        /**
         * Sends the profile move with the customer number and channel type as strings, and only
         * when a receiver is set.
         */
        private fun sendMoveProfile(customerNum: Int, channelType: String) {
            if (adaptCallback != null) {
                val info: HashMap<String, String> = HashMap<String, String>()
                info.put("customer_num", customerNum.toString())
                info.put("channel_type", channelType)

                adaptCallback?.dalvoiceCallBack("callback_type_move_profile", info)
            }
        }

        /**
         * Sends nothing for story numbers of zero or below.
         */
        private fun sendMoveComment(storyNum: Int, customerNum: Int) {
            if (adaptCallback != null && storyNum > 0) {
                val info: HashMap<String, String> = HashMap<String, String>()
                info.put("story_num", storyNum.toString())
                info.put("customer_num", customerNum.toString())

                adaptCallback?.dalvoiceCallBack("callback_type_move_comment", info)
            }
        }

        /**
         * Called when eventCallback receives a delete request; it passes the numbers on to
         * adaptCallback.
         */
        fun sendDeleteStory(storyNum: Int, customerNum: Int) {
            if (adaptCallback != null) {
                val info: HashMap<String, String> = HashMap<String, String>()
                info.put("customer_num", customerNum.toString())
                info.put("story_num", storyNum.toString())

                adaptCallback?.dalvoiceCallBack("callback_type_delete_story", info)
            }
        }

        /**
         * Passes the whole StoryItem serialized with Gson under "data", together with the fields
         * the player needs as separate entries.
         */
        private fun sendPlayAndPause(storyItem: StoryItem) {
            if (adaptCallback != null) {
                val info: HashMap<String, String> = HashMap<String, String>()
                info.put("customer_num", storyItem.customer_num.toString())
                info.put("story_num", storyItem.story_num.toString())
                info.put("voice_src", storyItem.voice_src)
                info.put("playlistType", "replaylist")
                info.put("data", Gson().toJson(storyItem))
                info.put("subtitles_src", storyItem.subtitles_src)

                adaptCallback?.dalvoiceCallBack("callback_type_play_and_pause", info)
            }
        }

        /**
         * Picks the image source the same way setItem picks the row thumbnail: a non-empty
         * thumbnail_src wins over img_src, and src stays empty if both are missing.
         */
        private fun sendViewImages(storyItem: StoryItem) {
            if (adaptCallback != null) {
                val info: HashMap<String, String> = HashMap<String, String>()

                var src: String = ""
                if (storyItem.img_src != null) {
                    src += storyItem.img_src
                }
                if (storyItem.thumbnail_src != null && storyItem.thumbnail_src.length > 0) {
                    src = storyItem.thumbnail_src
                }
                info.put("img_src", src)

                // With a non-empty image_list, the list goes as JSON together with view_type to
                // the multi-image viewer type; otherwise only the single src is sent.
                if (storyItem.image_list != null && storyItem.image_list.isNotEmpty()) {
                    info.put("image_list", Gson().toJson(storyItem.image_list))
                    info.put("view_type", storyItem.view_type)

                    adaptCallback?.dalvoiceCallBack("callback_type_view_image_view", info)
                } else {
                    adaptCallback?.dalvoiceCallBack("callback_type_view_story_image", info)
                }
            }
        }

        /**
         * Each row has its own handler, which is passed to AppUtils requests and to StoryDialog.
         * Completion types update the list, request types run this row's actions, and other types
         * go to adaptCallback. A null type is ignored.
         */
        private val eventCallback: DalvoiceCallback = object : DalvoiceCallback {
            override fun dalvoiceCallBack(type: String?, obj: HashMap<String, String>?) {
                if (type != null) {
                    when (type) {
                        "callback_type_scrap_story_complete" -> {
                            // The loop scans every story and updates each matching one, not only
                            // the first, so duplicated stories stay consistent.
                            val storyNum: Int = AppUtils.stringToInt(obj?.get("story_num"))

                            var i: Int = 0
                            val s: Int = items.size
                            while (i < s) {
                                if (items.get(i).story_num == storyNum) {
                                    items.get(i).scrap_yn = "y"

                                    this@StoryListAdapter4.updateItem(i)
                                }
                                i++
                            }
                        }
                        "callback_type_scrap_story" -> {
                            // A request without data is dropped.
                            if (obj == null) {
                                return
                            }

                            val storyNum: Int = AppUtils.stringToInt(obj.get("story_num"))
                            scrapCheckStory(storyNum)
                        }
                        "callback_type_recommend_story_complete" -> {
                            val storyNum: Int = AppUtils.stringToInt(obj?.get("story_num"))
                            var i: Int = 0
                            val s: Int = items.size
                            while (i < s) {
                                if (items.get(i).story_num == storyNum) {
                                    items.get(i).recommend_yn = "y"
                                    // The count is raised locally by one, so the label shows the
                                    // new total without a reload; for example, 9 becomes 9 + 1 =
                                    // 10.
                                    items.get(i).recommend_y += 1

                                    this@StoryListAdapter4.updateItem(i)
                                }
                                i++
                            }
                        }
                        "callback_type_recommend_story" -> {
                            if (obj == null) {
                                return
                            }

                            val storyNum: Int = AppUtils.stringToInt(obj.get("story_num"))
                            recommendCheckStory(storyNum)
                        }
                        "callback_type_delete_story" -> {
                            if (obj == null) {
                                return
                            }

                            val storyNum: Int = AppUtils.stringToInt(obj.get("story_num"))
                            val customerNum: Int = AppUtils.stringToInt(obj.get("customer_num"))
                            sendDeleteStory(storyNum, customerNum)
                        }
                        "callback_type_delete_scrap_story_complete" -> {
                            val storyNum: Int = AppUtils.stringToInt(obj?.get("story_num"))

                            var i: Int = 0
                            val s: Int = items.size
                            while (i < s) {
                                if (items.get(i).story_num == storyNum) {
                                    items.get(i).scrap_yn = "n"

                                    this@StoryListAdapter4.updateItem(i)
                                }
                                i++
                            }
                        }
                        "callback_type_story_buy_complete" -> {
                            // 스토리 구입확인 완료
                            storyDialog?.buyCheckComplete()
                        }
                        "callback_type_add_playlist_complete" -> {
                            // The dialog is closed once the playlist add has finished.
                            storyDialog?.playlistEnd()
                            storyDialog?.dismiss()
                        }
                        else -> {
                            // Other event types are forwarded to adaptCallback unchanged.
                            adaptCallback?.dalvoiceCallBack(type, obj)
                        }
                    }
                }
            }
        }

        /**
         * The play button shows the stop image while this row's story is playing, and the play
         * image otherwise.
         */
        fun setPlayUi(state: Boolean) {
            if (state == false) {
                playButton.setImageResource(R.drawable.btn_play_list)
            } else {
                playButton.setImageResource(R.drawable.btn_stop_list)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        fun setItem(position: Int) {
            // Removes the header offset; for example, adapter position 3 with a header reads
            // items[2].
            val pos: Int = if (headerItems.size > 0) position - 1 else position
            val storyItem: StoryItem = items.get(pos)

            // Profile image is loaded with a circle crop, and the same placeholder is used for
            // loading and for errors.
            Glide.with(itemView.context).load(storyItem.img_src).apply(RequestOptions().placeholder(R.drawable.glide_img).error(R.drawable.glide_img).circleCrop()).into(profileImage)
            profileImage.setOnClickListener(View.OnClickListener {
                // 프로필 클릭
                if (adaptCallback != null) {
                    val info: HashMap<String, String> = HashMap<String, String>()
                    info.put("img_src", storyItem.img_src)

                    adaptCallback?.dalvoiceCallBack("callback_type_view_story_image", info)
                }
            })

            // Thumbnail source: a non-empty thumbnail_src takes precedence over img_src. The
            // result is also the fallback for the layer image below.
            var src: String? = storyItem.img_src
            if (storyItem.thumbnail_src != null && storyItem.thumbnail_src.length > 0) {
                src = storyItem.thumbnail_src
            }
            Glide.with(itemView.context).load(src).apply(RequestOptions().placeholder(R.drawable.matjip_default).error(R.drawable.matjip_default)).apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(itemView.context, 6.7f)))).into(thumbnailImage)
            thumbnailImage.setOnClickListener(View.OnClickListener {
                sendViewImages(storyItem)
            })

            layerView.setOnClickListener(View.OnClickListener {
                sendViewImages(storyItem)
            })
            layerCountText.setOnClickListener(View.OnClickListener {
                sendViewImages(storyItem)
            })

            // The stacked layer preview appears only for stories with extra content, and
            // content_length is shown as the layer count.
            if (storyItem.content_length > 0) {
                if (storyItem.image_list != null && storyItem.image_list.isNotEmpty()) {
                    // Uses the first image's thumbnail when it has one; otherwise src keeps the
                    // thumbnail chosen above.
                    if (storyItem.image_list?.size ?: 0 > 0) {
                        // 첫 번째 이미지의 썸네일이 있으면 레이어 이미지로 사용
                        val firstThumbnail = storyItem.image_list?.get(0)?.thumbnail_src
                        if (firstThumbnail != null && firstThumbnail.length > 0) {
                            src = firstThumbnail
                        }
                    }
                }
                Glide.with(itemView.context).load(src).apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(itemView.context, 6.7f)))).apply(RequestOptions().placeholder(R.drawable.matjip_default).error(R.drawable.matjip_default)).into(layerThumbnailImage)

                layerThumbnailImage.visibility = View.VISIBLE
                layerView.visibility = View.VISIBLE
                layerCountText.visibility = View.VISIBLE
                layerCountText.setText(storyItem.content_length.toString())
            } else {
                layerThumbnailImage.visibility = View.GONE
                layerView.visibility = View.GONE
                layerCountText.visibility = View.GONE
            }

            nickText.setText(storyItem.nickname)
            nickText.setOnClickListener(View.OnClickListener {
                // 닉네임 클릭
                sendMoveProfile(storyItem.customer_num, storyItem.channel_type)
            })

            titleText.setText(storyItem.story_title)

            channelNameText.setText(storyItem.channel_name)

            timeText.setText(storyItem.regist_date)

            // Cleared first because append() adds to existing text and holders are reused.
            tagText.setText("")
            // LinkMovementMethod is required for taps on the ClickableSpan tags to fire.
            tagText.setMovementMethod(LinkMovementMethod.getInstance())
            var desc = storyItem.story_tag
            if (desc != null && desc.length > 0) {
                // Each comma-separated tag becomes "#tag" followed by a space; for example,
                // "food,seoul" renders as "#food #seoul " with separate click targets.
                for (str: String in desc.split(",")) {
                    tagText.append(AppUtils.getTextStyle("#${str}", "#3a6eaa", true, object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (adaptCallback != null) {
                                val info: HashMap<String, String> = HashMap<String, String>()
                                // Sends the tag without the "#" prefix as the search word.
                                info.put("search_word", str)

                                adaptCallback?.dalvoiceCallBack("callback_type_move_search", info)
                            }
                        }

                        // Keeps the link colour and turns off the default span underline.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.setColor(ds.linkColor)
                            ds.setUnderlineText(false)
                        }
                    }))
                    tagText.append(" ")
                }

                tagText.visibility = View.VISIBLE
            } else {
                tagText.visibility = View.GONE
            }

            desc = storyItem.story_desc
            if (desc == null) {
                desc = ""
            }
            descText.setText(desc)
            // Collapsed to one line by default; the "more" control shows only when the text could
            // overflow, meaning more than 30 characters or any newline. A 12-character text with a
            // newline still shows "more".
            if (desc.length > 0) {
                descText.visibility = View.VISIBLE

                descText.maxLines = 1
                if (desc.length > 30 || desc.contains("\n")) {
                    descMoreText.visibility = View.VISIBLE
                    descFoldText.visibility = View.GONE
                } else {
                    descMoreText.visibility = View.GONE
                    descFoldText.visibility = View.GONE
                }
            } else {
                descText.visibility = View.GONE
                descMoreText.visibility = View.GONE
                descFoldText.visibility = View.GONE
            }
            // Expanding allows up to 10 lines and makes the text scroll, starting from the top.
            descMoreText.setOnClickListener(View.OnClickListener {
                descMoreText.visibility = View.GONE
                descFoldText.visibility = View.VISIBLE
                descText.maxLines = 10
                descText.setMovementMethod(ScrollingMovementMethod())
                descText.scrollTo(0, 0)
            })
            // Folding goes back to one line and does not change the movement method set on expand.
            descFoldText.setOnClickListener(View.OnClickListener {
                descMoreText.visibility = View.VISIBLE
                descFoldText.visibility = View.GONE
                descText.maxLines = 1
            })
            // Keeps the parent list from taking the gesture while the expanded description
            // scrolls; returning false lets the TextView still handle the touch.
            descText.setOnTouchListener { v, event ->
                v.getParent().requestDisallowInterceptTouchEvent(true)
                false
            }

            // Label, space, locale-formatted count and unit; for example, 12345 becomes a grouped
            // number such as "12,345" in locales that use commas.
            val recommendText = activity.getText(R.string.count_recommend)
            val recommendCount = NumberFormat.getInstance().format(storyItem.recommend_y)
            val recommendUnit = activity.getText(R.string.count_unit)
            val commentStr = recommendText.toString() + " " + recommendCount + recommendUnit
            likeCountText.setText(commentStr)

            // Comments are enabled only when comment_yn equals "y", ignoring case; otherwise all
            // three reply views are hidden.
            if ("y".equals(storyItem.comment_yn, true) == false) {
                replyButton.visibility = View.GONE
                replyCountText.visibility = View.GONE
                replyText.visibility = View.GONE
            } else {
                replyButton.visibility = View.VISIBLE

                val commentTxt = activity.getText(R.string.count_comment)
                val commentCount = NumberFormat.getInstance().format(storyItem.comment_count)
                val commentUnit = activity.getText(R.string.count_unit)
                val commentStr = commentTxt.toString() + " " + commentCount + commentUnit
                replyCountText.visibility = View.VISIBLE
                replyCountText.setText(commentStr)

                replyText.setText("")
                if (storyItem.comment?.size ?: 0 > 0) {
                    replyText.visibility = View.VISIBLE

                    // Builds a hex colour string from the ARGB colour resource; for example,
                    // 0xFF3A6EAA becomes "#ff3a6eaa".
                    val commentHighlightColor: String = "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.story_comment))
                    // Only the first comment is previewed: the nickname in bold, then the message.
                    replyText.append(AppUtils.getTextStyle(storyItem.comment?.get(0)?.nickname, commentHighlightColor, true))
                    replyText.append(" ")
                    replyText.append(AppUtils.getTextStyle(storyItem.comment?.get(0)?.comment_msg, commentHighlightColor, false))
                } else {
                    replyText.visibility = View.GONE
                }
            }

            playtimeText.setText(storyItem.voice_playtime)

            // The row counts as playing only if the service has a voice set, is playing, and is on
            // this story's number. Any other state shows the play icon.
            playing = false
            if (DalvoiceApplication.globalApplicationContext?.serviceInterface?.isSetVoice == true) {
                playing = DalvoiceApplication.globalApplicationContext?.serviceInterface?.isPlaying == true
                && storyItem.story_num == DalvoiceApplication.globalApplicationContext?.serviceInterface?.storyNum
            }
            setPlayUi(playing)

            playerLayout.setOnClickListener(View.OnClickListener {
                sendPlayAndPause(storyItem)
            })
            playButton.setOnClickListener(View.OnClickListener {
                sendPlayAndPause(storyItem)
            })

            // Row flags are reloaded from the item on every bind, so a reused holder does not
            // carry another story's like or scrap state.
            recommended = "y" == storyItem.recommend_yn
            if (recommended == true) {
                likeButton.setImageResource(R.drawable.btn_list_like_on)
            } else {
                likeButton.setImageResource(R.drawable.btn_list_like)
            }

            scrapped = "y" == storyItem.scrap_yn
            if (scrapped == true) {
                scrapButton.setImageResource(R.drawable.btn_list_scrap_on)
            } else {
                scrapButton.setImageResource(R.drawable.btn_list_scrap)
            }

            likeButton.setOnClickListener { recommendCheckStory(storyItem.story_num) }
            replyButton.setOnClickListener { sendMoveComment(storyItem.story_num, storyItem.customer_num) }
            replyCountText.setOnClickListener { sendMoveComment(storyItem.story_num, storyItem.customer_num) }
            replyText.setOnClickListener { sendMoveComment(storyItem.story_num, storyItem.customer_num) }

            shareButton.setOnClickListener(View.OnClickListener {
                AppUtils.shareContent(activity, storyItem)
            })

            scrapButton.setOnClickListener { scrapCheckStory(storyItem.story_num) }

            // Any dialog still open is dismissed before a new one opens for this story with this
            // row's eventCallback. When it closes after a user block, a tab reload is requested.
            moreButton.setOnClickListener {
                if (storyDialog != null) {
                    storyDialog?.dismiss()
                    storyDialog = null
                }
                storyDialog = StoryDialog(activity, storyItem, eventCallback, true)
                storyDialog?.show()
                storyDialog?.setOnDismissListener { dialog: DialogInterface? ->
                    if (storyDialog!!.isBlock()) {
                        // 사용자 차단시 새로고침
                        adaptCallback?.dalvoiceCallBack("callback_type_reload_tap", null)
                    }
                }
            }

            // The creator badge shows only when isCreator equals "y".
            if (storyItem.isCreator == "y") {
                creatorBadge.visibility = View.VISIBLE
            } else {
                creatorBadge.visibility = View.GONE
            }

            // The caption badge shows whenever subtitles_src differs from the empty string.
            if (storyItem.subtitles_src != "") {
                ccBadge.visibility = View.VISIBLE
            } else {
                ccBadge.visibility = View.GONE
            }
        }
    }
}
