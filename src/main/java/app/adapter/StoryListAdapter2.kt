/*
 * Shows a list of story items as rows, each with a rank, a thumbnail, title, channel or author,
 * optional tags, a price or play action and icons. The adapter owns the item list. Each ViewHolder
 * rebinds every view and click listener in setItem. Clicks become string-keyed HashMaps sent with
 * a type string through adaptCallback. Purchase checks, recommendations and scraps go through
 * AppUtils with the holder's own callback. That callback marks matching items on completion,
 * rebinds their rows and forwards any other event type to adaptCallback. Settings such as
 * playlistType, playlist and the group number are read at click time, while rankHidden and showTag
 * are read only when a row is bound.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kr.co.rendarix.dalvoice.R
import app.api.AppUtils
import app.binding.ItemStoryBinding
import app.dialog4.StoryDialog
import app.model.StoryItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import java.util.Locale
import kotlin.jvm.internal.Ref

class StoryListAdapter2(private val activity: Activity) : RecyclerView.Adapter<StoryListAdapter2.ViewHolder>() {

    /**
     * Backing list, indexed directly by adapter position. It changes only through addAll, clear
     * and the flag updates made by holder callbacks.
     */
    private val items = mutableListOf<StoryItem>()
    /**
     * Receives events forwarded from holders. While null, image and play clicks build nothing and
     * profile clicks are dropped by the safe call.
     */
    var adaptCallback: AppUtils.DalvoiceCallback? = null
    /**
     * Passed to StoryDialog each time the more button opens one.
     */
    var allowDelete = false
    /**
     * Sent as "playlistType" with play events, but only while no group number has been set.
     */
    var playlistType = ""
    /**
     * Set only by disableRank. Rows already bound keep their rank text until they are bound again.
     */
    private var rankHidden = false
    /**
     * When true, setItem appends the item's comma-separated tags after the channel or author name.
     */
    var showTag = false
    /**
     * When true, play events also carry "isPlaylist" = "true"; when false the key is left out
     * entirely.
     */
    var playlist = false
    /**
     * Null means no group playlist. No member here resets it to null once setGroupNum has been
     * called.
     */
    private var groupNum: Int? = null
    private var groupName = ""

    /**
     * Appends after the existing rows, so the insertion notice starts at the old size; for
     * example, 10 rows plus 5 new items notifies positions 10 to 14. A null list changes nothing.
     */
    fun addAll(items: List<StoryItem>?) {
        val startPos = this.items.size

        items?.let {
            this.items.addAll(it)
            notifyItemRangeInserted(startPos, it.size)
        }
    }

    /**
     * The count is taken before clearing so the removal notice covers every row that was shown.
     */
    fun clear() {
        val count = this.items.size
        this.items.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun disableRank() {
        rankHidden = true
    }

    /**
     * Returns null for out-of-range positions, whereas setItem indexes the list directly.
     */
    fun getItem(pos: Int): StoryItem? {
        if (pos in 0 until items.size) {
            return items[pos]
        }
        return null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setItem(position)
    }

    /**
     * Makes play events report "grouplist" with this number and name in place of playlistType.
     */
    fun setGroupNum(groupNum: Int, name: String) {
        this.groupNum = groupNum
        this.groupName = name
    }

    /**
     * Rebinds one row. Holder callbacks use it after changing an item's scrap or recommend flags.
     */
    fun updateItem(idx: Int) {
        notifyItemChanged(idx)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Inner class, so it reads the adapter's items, activity and display settings directly.
     */
    inner class ViewHolder(binding: ItemStoryBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * At most one dialog per holder. showBuyDialog dismisses the previous one before creating
         * another.
         */
        private var buyDialog: StoryDialog? = null
        /**
         * Mirrors of the bound item's recommend_yn and scrap_yn. setItem resets them, and they
         * decide which request the next tap sends.
         */
        private var recommended: Boolean = false
        private var scrapped: Boolean = false
        private var playButton: ImageButton
        private var honeyText: TextView
        private var honeyIcon: ImageView
        private var rankText: TextView
        private var profileImage: ImageView
        private var layerImage: ImageView
        private var titleText: TextView
        private var descText: TextView
        private var playtimeText: TextView
        private var moreButton: ImageButton
        private var creatorIcon: ImageView
        private var ccIcon: ImageView
        private var linearLayout: LinearLayout

        /**
         * Caches the binding's views once, because setItem runs on every rebind of a reused
         * holder.
         */
        init {
            playButton = binding.ivPlay
            honeyText = binding.tvHoneyMoney
            honeyIcon = binding.ivHoney
            profileImage = binding.ivProfile
            layerImage = binding.ivLayer
            rankText = binding.tvRank
            titleText = binding.tvTitle
            descText = binding.tvDesc
            playtimeText = binding.tvDescPlaytime
            moreButton = binding.btnMore
            creatorIcon = binding.ivCreator
            ccIcon = binding.ivCc
            linearLayout = binding.linear
        }

        /**
         * Prefers a non-empty thumbnail and writes it back into imgSrc, which is shared with the
         * bind. With an image_list, it sends that list as JSON plus view_type under the image-view
         * type; otherwise only img_src is sent.
         */
        private fun showImageList(adapter: StoryListAdapter2, item: StoryItem, imgSrc: Ref.ObjectRef<CharSequence>, view: View) {
            if (adapter.adaptCallback != null) {
                val values = HashMap<String, String>()

                item.thumbnail_src?.takeIf {it.isNotEmpty()}?.let {
                    imgSrc.element = it
                }
                values["img_src"] = imgSrc.element.toString()
                if (!item.image_list.isNullOrEmpty()) {
                    values["image_list"] = Gson().toJson(item.image_list)
                    values["view_type"] = item.view_type
                    adapter.adaptCallback?.dalvoiceCallBack("callback_type_view_image_view", values)
                } else {
                    adapter.adaptCallback?.dalvoiceCallBack("callback_type_view_story_image", values)
                }

            }
        }

        /**
         * Sends the same payload as openCreatorProfile. "view" = "channel" is added only when
         * story_channel_num is positive.
         */
        private fun openChannelProfile(item: StoryItem, adapter: StoryListAdapter2, view: View) {
            val values = HashMap<String, String>()
            values["customer_num"] = item.customer_num.toString()
            if (item.story_channel_num > 0) {
                values["view"] = "channel"
            }
            values["channel_type"] = item.channel_type
            adapter.adaptCallback?.dalvoiceCallBack("callback_type_move_profile", values)
        }

        private fun openCreatorProfile(item: StoryItem, adapter: StoryListAdapter2, view: View) {
            val values = HashMap<String, String>()
            values["customer_num"] = item.customer_num.toString()
            if (item.story_channel_num > 0) {
                values["view"] = "channel"
            }
            values["channel_type"] = item.channel_type
            adapter.adaptCallback?.dalvoiceCallBack("callback_type_move_profile", values)
        }

        /**
         * Builds the play payload. A set group number takes precedence over playlistType. The
         * whole item is serialized into "data". playAndPauseFromTitle builds an identical payload.
         */
        private fun playAndPauseFromButton(adapter: StoryListAdapter2, item: StoryItem, view: View) {
            if (adapter.adaptCallback != null) {
                val values = HashMap<String, String>()
                values["customer_num"] = item.customer_num.toString()
                values["story_num"] = item.story_num.toString()
                values["voice_src"] = item.voice_src
                values["type"] = "mini"
                if (adapter.groupNum != null) {
                    values["playlist_group_num"] = adapter.groupNum.toString()
                    values["playlist_group_name"] = adapter.groupName
                    values["playlistType"] = "grouplist"
                } else {
                    values["playlistType"] = adapter.playlistType
                }
                if (adapter.playlist){
                    values["isPlaylist"] = adapter.playlist.toString()
                }
                values["data"] = Gson().toJson(item)
                values["subtitles_src"] = item.subtitles_src
                adapter.adaptCallback?.dalvoiceCallBack("callback_type_play_and_pause", values)
            }
        }

        private fun playAndPauseFromTitle(adapter: StoryListAdapter2, item: StoryItem, view: View) {
            if (adapter.adaptCallback != null) {
                val values = HashMap<String, String>()
                values["customer_num"] = item.customer_num.toString()
                values["story_num"] = item.story_num.toString()
                values["voice_src"] = item.voice_src
                values["type"] = "mini"
                if (adapter.groupNum != null) {
                    values["playlist_group_num"] = adapter.groupNum.toString()
                    values["playlist_group_name"] = adapter.groupName
                    values["playlistType"] = "grouplist"
                } else {
                    values["playlistType"] = adapter.playlistType
                }
                if (adapter.playlist){
                    values["isPlaylist"] = adapter.playlist.toString()
                }
                values["data"] = Gson().toJson(item)
                values["subtitles_src"] = item.subtitles_src
                adapter.adaptCallback?.dalvoiceCallBack("callback_type_play_and_pause", values)
            }
        }

        /**
         * Passes the holder's callback, so a purchase completion comes back to the callback
         * defined below.
         */
        private fun buyStoryFromThumb(adapter: StoryListAdapter2, item: StoryItem, holder: ViewHolder, view: View) {
            AppUtils.storyBuyCheck(adapter.activity, item.story_num, holder.callback)
        }

        private fun buyStoryFromList(adapter: StoryListAdapter2, item: StoryItem, holder: ViewHolder, view: View) {
            AppUtils.storyBuyCheck(adapter.activity, item.story_num, holder.callback)
        }

        /**
         * Dismisses any earlier dialog first so only one stays open per holder. The dialog
         * receives the holder's callback, so its events flow through the same handler.
         */
        private fun showBuyDialog(holder: ViewHolder, adapter: StoryListAdapter2, item: StoryItem, view: View) {
            if (holder.buyDialog != null) {
                holder.buyDialog!!.dismiss()
                holder.buyDialog = null
            }
            holder.buyDialog = StoryDialog(adapter.activity, item, holder.callback, adapter.allowDelete)
            holder.buyDialog!!.show()
        }

        /**
         * One-way: once recommended is true, further requests are ignored until a rebind reads
         * recommend_yn again.
         */
        private fun recommendCheckStory(storyNum: Int) {
            if (!recommended) {
                recommended = true
                AppUtils.recommendStory(activity, storyNum, callback)
            }
        }

        /**
         * Toggles between scrapping and deleting the scrap. The flag flips before the request
         * finishes, so a second tap sends the opposite request.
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

        // Story actions are handled here; all other events go on to the adapter's callback
        private val callback = object : AppUtils.DalvoiceCallback {
            // Request types read story_num and start an AppUtils call. Completion types update
            // every list item with that story_num, including duplicates, not just this holder's
            // item, and rebind each one.
            override fun dalvoiceCallBack(type:String?, values: java.util.HashMap<String, String>?){
                var storyNum: Int
                when (type) {
                    "callback_type_scrap_story" -> {
                        // Request types stop on a missing map. Completion types pass a possibly
                        // null value straight to stringToInt.
                        if (values == null) {
                            return
                        }

                        storyNum = AppUtils.stringToInt(values["story_num"])
                        scrapCheckStory(storyNum)
                    }

                    "callback_type_scrap_story_complete" -> {
                        storyNum = AppUtils.stringToInt(values?.get("story_num"))
                        for (i in items.indices) {
                            if (items[i].story_num == storyNum) {
                                items[i].scrap_yn = "y"
                                updateItem(i)
                            }
                        }
                    }

                    "callback_type_delete_scrap_story_complete" -> {
                        storyNum = AppUtils.stringToInt(values?.get("story_num"))
                        for (i in items.indices) {
                            if (items[i].story_num == storyNum) {
                                items[i].scrap_yn = "n"
                                updateItem(i)
                            }
                        }
                    }

                    "callback_type_recommend_story" -> {
                        if (values == null) {
                            return
                        }

                        storyNum = AppUtils.stringToInt(values["story_num"])
                        recommendCheckStory(storyNum)
                    }

                    "callback_type_recommend_story_complete" -> {
                        storyNum = AppUtils.stringToInt(values?.get("story_num"))
                        for (i in items.indices) {
                            if (items[i].story_num == storyNum) {
                                items[i].recommend_yn = "y"
                                // Adds one to the displayed count per completion; for example, 12
                                // becomes 13 and the row is rebound.
                                items[i].recommend_y++
                                updateItem(i)
                            }
                        }
                    }

                    "callback_type_story_buy_complete" -> {
                        // Tells an open dialog the purchase finished, then hides the price on
                        // whatever item this holder currently shows.
                        if (buyDialog != null) {
                            buyDialog!!.buyCheckComplete()
                        }
                        setBuyContent(true)
                    }

                    "callback_type_add_playlist_complete" -> {
                        // Ends and dismisses the dialog. The buyDialog reference is kept until
                        // showBuyDialog replaces it.
                        if (buyDialog != null) {
                            buyDialog!!.playlistEnd()
                            buyDialog!!.dismiss()
                        }
                    }

                    else -> adaptCallback?.dalvoiceCallBack(type, values)
                }
            }
        }

        /**
         * When bought, the price views are hidden. Otherwise the current text is parsed as an
         * integer, and the views show only when it is positive; for example, "300" shows them and
         * "0" hides them.
         */
        private fun setBuyContent(bought: Boolean) {
            if (bought) {
                honeyText.visibility = View.GONE
                honeyIcon.visibility = View.GONE
            } else {
                if(honeyText.text.toString().toInt() > 0) {
                    honeyText.visibility = View.VISIBLE
                    honeyIcon.visibility = View.VISIBLE
                } else {
                    honeyText.visibility = View.GONE
                    honeyIcon.visibility = View.GONE
                }
            }
        }

        /**
         * Holders are reused, so every view, listener and flag is set again here for the item at
         * this position.
         */
        fun setItem(position: Int) {
            // One-based and zero-padded to two digits, with Locale.US fixing the digit characters:
            // position 0 gives "01", 11 gives "12", and 99 gives "100".
            val rank = String.format(Locale.US, "%02d", position + 1)

            // Cleared first so a recycled holder never keeps an old rank, and so a disabled rank
            // leaves the field blank.
            rankText.text = ""
            if (!rankHidden) {
                // Position 0 uses rank1, positions 1 and 2 use rank2, and all others use
                // rankString. Each colour int is turned into a hex string after "#".
                when (position) {
                    0 -> rankText.append(AppUtils.getTextStyle(rank, "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.rank1)), false))
                    1 -> rankText.append(AppUtils.getTextStyle(rank, "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.rank2)), false))
                    2 -> rankText.append(AppUtils.getTextStyle(rank, "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.rank2)), false))
                    3 -> rankText.append(AppUtils.getTextStyle(rank, "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.rankString)), false))
                    else -> rankText.append(AppUtils.getTextStyle(rank, "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.rankString)), false))
                }
            }

            val item = items[position]
            // Held in a Ref so the image click sees the same value the bind chose, falling back to
            // img_src when the thumbnail is missing or empty.
            var imgSrc: Ref.ObjectRef<CharSequence> = Ref.ObjectRef()
            imgSrc.element =
                item.img_src

            val thumbImg: String? = item.thumbnail_src
            thumbImg?.let {
                if (it.isNotEmpty()) {
                    imgSrc.element = thumbImg
                }
            }
            // The default story drawable covers loading and errors. The 3.3dp corner radius is
            // converted to pixels for this context.
            Glide.with(itemView.context)
                    .load(imgSrc.element as String?)
                    .apply(RequestOptions().placeholder(R.drawable.ic_story_default).error(R.drawable.ic_story_default))
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(itemView.context, 3.3f))))
                    .into(profileImage)

            // The overlay layer appears only when content_length is positive.
            if(item.content_length > 0){
                layerImage.visibility = View.VISIBLE
            } else {
                layerImage.visibility = View.GONE
            }
            // Each listener captures this bind's item and imgSrc. Rebinding replaces it, so clicks
            // always act on the current item.
            profileImage.setOnClickListener { view -> showImageList(this@StoryListAdapter2, item, imgSrc, view) }

            titleText.setOnClickListener { view -> openChannelProfile(item, this@StoryListAdapter2, view) }
            descText.setOnClickListener { view -> openCreatorProfile(item, this@StoryListAdapter2, view) }

            titleText.text = item.story_title
            // Channel name takes precedence over the nickname when it is non-empty.
            if (!item.channel_name.isNullOrEmpty()) {
                descText.text = item.channel_name
            } else {
                descText.text = item.nickname
            }
            playtimeText.text = item.voice_playtime

            // Resynced on every bind so the recommend and scrap toggles start from the item's
            // stored state.
            recommended = item.recommend_yn == "y"
            scrapped = item.scrap_yn == "y"

            // Tags are split on commas, each prefixed with "#" and styled. For example, "a,b"
            // after a name gives "name | #a #b", and spaces after commas stay inside the tag.
            if (showTag && !item.story_tag.isNullOrEmpty()) {
                descText.append(" |")

                val tags: Array<String>? = item.story_tag?.split(",")?.toTypedArray()
                if (tags != null) {
                    for (temp in tags) {
                        descText.append(" ")
                        descText.append(AppUtils.getTextStyle("#$temp", "#3a6eaa", true, null))
                    }
                }
            }

            // 구입여부 체크
            // 아닐경우 게리티 가격 보여주기
            honeyText.text = "0"
            // Price text defaults to "0" above, and is replaced only on the purchase path below.
            val buyDate: String? = item.buy_date
            val voiceSrc: String? = item.voice_src
            // Chooses the purchase path only when the channel number and price are non-zero, there
            // is no buy date or the price is not positive, and voice_src is null or empty. For
            // example, price 300 with no buy date and empty voice_src gives the purchase path; a
            // buy date or any voice_src gives the play path.
            if (item.story_channel_num != 0 && item.sale_price != 0
                    && (item.sale_price <= 0 || buyDate == null || buyDate.length <= 0)
                    && (voiceSrc == null || voiceSrc.length <= 0)) {
                honeyText.text = item.sale_price.toString()

                setBuyContent(false)

                // Unpurchased rows start a purchase check from both the play button and the row,
                // instead of playback.
                playButton.setOnClickListener { view -> buyStoryFromThumb(this@StoryListAdapter2, item, this@ViewHolder, view) }
                linearLayout.setOnClickListener { view -> buyStoryFromList(this@StoryListAdapter2, item, this@ViewHolder, view) }
            } else {
                // Purchased or free rows hide the price and start playback from the button or the
                // row.
                setBuyContent(true)

                playButton.setOnClickListener { view -> playAndPauseFromButton(this@StoryListAdapter2, item, view) }
                linearLayout.setOnClickListener { view -> playAndPauseFromTitle(this@StoryListAdapter2, item, view) }
            }

            // The more button opens the dialog on both paths.
            moreButton.setOnClickListener { view -> showBuyDialog(this@ViewHolder, this@StoryListAdapter2, item, view) }
            // The creator icon appears only when isCreator is exactly "y".
            if (item.isCreator == "y") {
                creatorIcon.visibility = View.VISIBLE
            } else {
                creatorIcon.visibility = View.GONE
            }
            // The subtitles icon is hidden only for an empty subtitles_src and shown for any other
            // value.
            if(item.subtitles_src == ""){
                ccIcon.visibility = View.GONE
            } else {
                ccIcon.visibility = View.VISIBLE
            }
        }
    }
}
