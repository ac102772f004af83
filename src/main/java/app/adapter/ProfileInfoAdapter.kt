/*
 * Shows a flat list of channel profile cards, one per ChannelItem2, with adapter positions equal
 * to list indices. Each bind picks the thumbnail or the full image, colors the nickname, and shows
 * profile_info collapsed to three lines with a more/fold button pair that expands it in the view
 * only. Any rebind, through updateItem or recycling, collapses the text again. Tapping a card
 * sends a profile-move request through the callback set by setAdaptCallback.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.AppUtils
import app.binding.ProfileInfoBinding
import app.model.ChannelItem2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kr.co.rendarix.dalvoice.R

class ProfileInfoAdapter(private val activity: Activity) :
    RecyclerView.Adapter<ProfileInfoAdapter.ProfileInfoViewHolder>() {
    private val items: MutableList<ChannelItem2> = mutableListOf()

    private var adaptCallback: AppUtils.DalvoiceCallback? = null

    /**
     * Appends at the end, so the inserted range starts at the old size; a null list is ignored.
     */
    fun addAll(items: List<ChannelItem2>?) {
        val nPos = items?.let { this.items.size } ?: -1

        items?.let {
            this.items.addAll(it)
            notifyItemRangeInserted(nPos, it.size)
        }
    }

    /**
     * The size is read before clearing so the removed range covers every row.
     */
    fun clear() {
        val nSize = items.size

        items.clear()
        notifyItemRangeRemoved(0, nSize)
    }

    /**
     * Returns null instead of throwing for positions outside the list.
     */
    fun getItem(position: Int): ChannelItem2? {
        return if (position > -1 && position < items.size) {
            items[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setAdaptCallback(callback: AppUtils.DalvoiceCallback?) {
        adaptCallback = callback
    }

    /**
     * Rebinding runs setItem again, which resets the info text to its collapsed state.
     */
    fun updateItem(position: Int) {
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: ProfileInfoViewHolder, position: Int) {
        holder.setItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileInfoViewHolder {
        val binder =
            ProfileInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileInfoViewHolder(binder)
    }

    inner class ProfileInfoViewHolder(binding: ProfileInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val profileImageView = binding.ivProfile
        private val nickView = binding.tvNick
        private val channelNameView = binding.tvChannelName
        private val profileInfoView = binding.tvProfileInfo
        private val moreButton = binding.btnMore
        private val foldButton = binding.btnFold
        private val layoutView = binding.layout

        /**
         * Expands the info text to at most 100 lines and swaps the visible button.
         */
        private fun onMoreClick(holder: ProfileInfoViewHolder, view: View) {
            holder.moreButton.visibility = View.GONE
            holder.foldButton.visibility = View.VISIBLE
            holder.profileInfoView.maxLines = 100
        }

        /**
         * Restores the three-line cap that setItem starts with.
         */
        private fun onFoldClick(holder: ProfileInfoViewHolder, view: View) {
            holder.moreButton.visibility = View.VISIBLE
            holder.foldButton.visibility = View.GONE
            holder.profileInfoView.maxLines = 3
        }

        /**
         * Unlike gallery rows, sends view = "channel" plus channel_type under the same
         * "callback_type_move_profile" type; nothing is sent without a callback.
         */
        private fun onProfileClick(adapter: ProfileInfoAdapter, data: ChannelItem2, view: View) {
            adapter.adaptCallback?.apply {

                val headerData = HashMap<String, String>()
                headerData["customer_num"] = data.customer_num.toString()
                headerData["view"] = "channel"
                headerData["channel_type"] = data.channel_type

                this.dalvoiceCallBack(
                    "callback_type_move_profile",
                    headerData
                )
            }
        }

        fun setItem(position: Int) {
            val data = items[position]
            val img_src = data.img_src
            val thumb_src = data.thumbnail_src
            val selectImgSrc: String?

            selectImgSrc = if (thumb_src != null && thumb_src.isNotEmpty()) {
                thumb_src
            } else {
                img_src
            }

            // Corners are rounded by 3.3 dp converted to pixels, with a transparent drawable while
            // loading and on failure.
            Glide.with(itemView.context)
                .load(selectImgSrc)
                .apply(
                    RequestOptions().placeholder(R.drawable.inface_transparent).error(R.drawable.inface_transparent)
                )
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            AppUtils.convertDpToPixels(itemView.context, 3.3f)
                        )
                    )
                )
                .into(profileImageView)

            channelNameView.text = data.channel_name
            nickView.text = ""
            // The color resource is passed as "#" plus its ARGB hex digits; an opaque 0xFF333333
            // becomes "#ff333333".
            nickView.append(
                AppUtils.getTextStyle(
                    data.nickname,
                    "#" + Integer.toHexString(
                        ContextCompat.getColor(
                            activity,
                            R.color.myprofile_nickname_color
                        )
                    ),
                    false
                )
            )
            profileInfoView.text = ""

            if (data.profile_info != null && data.profile_info?.isNotEmpty() == true) {
                profileInfoView.text = data.profile_info
                profileInfoView.maxLines = 3

                // 30자를 넘거나 줄바꿈이 있으면 더보기 버튼 표시
                if (data.profile_info!!.length > 30) {
                    moreButton.visibility = View.VISIBLE
                    foldButton.visibility = View.GONE
                } else if (data.profile_info!!.contains("\n")) {
                    moreButton.visibility = View.VISIBLE
                    foldButton.visibility = View.GONE
                } else {
                    moreButton.visibility = View.GONE
                    foldButton.visibility = View.GONE
                }

            } else {
                moreButton.visibility = View.GONE
                foldButton.visibility = View.GONE
            }

            moreButton.setOnClickListener { view -> onMoreClick(this@ProfileInfoViewHolder, view) }
            foldButton.setOnClickListener { view -> onFoldClick(this@ProfileInfoViewHolder, view) }
            // Assigned again after the button setup; a null profile_info leaves the view empty.
            profileInfoView.text = data.profile_info
            layoutView.setOnClickListener { view ->
                onProfileClick(this@ProfileInfoAdapter, data, view)
            }
        }
    }
}
