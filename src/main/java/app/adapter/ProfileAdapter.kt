/*
 * Binds channel profiles into list rows: an avatar with rounded corners, the nickname, the channel
 * name, and a profile text that can be expanded and folded. setItem resets each row's state from
 * its ChannelItem2, so expansion lives only in the views and is lost when a row is rebound, for
 * example through updateItem. Taps on the avatar, the nickname or the row each send the same
 * move-profile event with the customer number and channel type to the callback set by
 * setAdaptCallback. These taps do nothing while that callback is null. getItemCount applies no
 * cap, so every stored item gets a row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.api.AppUtils
import app.binding.ProfileItemBinding
import app.model.ChannelItem2
import kr.co.rendarix.dalvoice.R

/** 프로필 */
class ProfileAdapter() : RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {

    private val items = mutableListOf<ChannelItem2>()
    private var adaptCallback: AppUtils.DalvoiceCallback? = null

    inner class ProfileViewHolder(binding: ProfileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val profileImage = binding.ivProfile
        private val nickText = binding.tvNick
        private val channelNameText = binding.tvChannelName
        private val profileInfoText = binding.tvProfileInfo
        private val followingText = binding.tvFollowing
        private val moreButton = binding.btnMore
        private val foldButton = binding.btnFold

        fun setItem(position: Int) {

            val data = items[position]

            // The corner radius is 6.7 dp converted to pixels on each bind; the same drawable
            // stands in while loading and on error.
            Glide.with(itemView.context)
                .load(data.img_src)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_profile_img01)
                        .error(R.drawable.ic_profile_img01)
                )
                .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(itemView.context, 6.7f))))
                .into(profileImage)

            nickText.text = data.nickname
            channelNameText.text = data.channel_name

            // 버튼 노출
            profileInfoText.text = ""
            // Fold starts hidden on every bind, so a recycled row never comes back with a stale
            // fold button.
            foldButton.visibility = View.GONE
            // The more button shows for text over 30 characters, or for shorter text with a line
            // break: a 9-character text with one line break shows it, a 20-character single line
            // hides it, 31 characters show it, and null or empty text hides it.
            if (data.profile_info?.isNotEmpty() == true) {
                profileInfoText.text = data.profile_info
                profileInfoText.maxLines = 1
                if (data.profile_info.length <= 30) {
                    if (data.profile_info.contains("\n")) {
                        moreButton.visibility = View.VISIBLE
                    } else {
                        moreButton.visibility = View.GONE
                    }
                } else {
                    moreButton.visibility = View.VISIBLE
                }
            } else {
                moreButton.visibility = View.GONE
            }

            // 더보기
            moreButton.setOnClickListener { v -> expandProfileInfo(this, v) }

            // 접기
            foldButton.setOnClickListener { v -> collapseProfileInfo(this, v) }

            // Replaces the empty string set above with the item's own value, which may be null.
            profileInfoText.text = data.profile_info

            profileImage.setOnClickListener { v -> onImageClick(this@ProfileAdapter, data, v) }
            nickText.setOnClickListener { v -> onNickClick(this@ProfileAdapter, data, v) }
            // The avatar, the nickname and the row all lead to the same callback event with the
            // same payload.
            itemView.setOnClickListener { v -> onProfileClick(this@ProfileAdapter, data, v) }

            // The following label is hidden on every bind; nothing in this adapter shows it.
            followingText.visibility = View.GONE
        }

        private fun expandProfileInfo(holder: ProfileViewHolder, v: View) {
            holder.moreButton.visibility = View.GONE
            holder.foldButton.visibility = View.VISIBLE
            // 100 lines acts as the expanded height; collapseProfileInfo restores the single line.
            holder.profileInfoText.maxLines = 100
        }

        private fun collapseProfileInfo(holder: ProfileViewHolder, v: View) {
            holder.moreButton.visibility = View.VISIBLE
            holder.foldButton.visibility = View.GONE
            holder.profileInfoText.maxLines = 1
        }

        private fun onImageClick(adapter: ProfileAdapter, data: ChannelItem2, v: View) {
            val adaptCallback = adapter.adaptCallback
            if (adaptCallback != null) {
                val callbackData = HashMap<String, String>()
                // customer_num is sent as its string form, and channel_type is put in as it is.
                callbackData.put("customer_num", data.customer_num.toString())
                callbackData.put("channel_type", data.channel_type)
                adaptCallback.dalvoiceCallBack("callback_type_move_profile", callbackData)
            }
        }

        private fun onNickClick(adapter: ProfileAdapter, data: ChannelItem2, v: View) {
            val adaptCallback = adapter.adaptCallback
            if (adaptCallback != null) {
                val callbackData = HashMap<String, String>()
                callbackData.put("customer_num", data.customer_num.toString())
                callbackData.put("channel_type", data.channel_type)
                adaptCallback.dalvoiceCallBack("callback_type_move_profile", callbackData)
            }
        }

        /**
         * Same payload and event type as onImageClick and onNickClick, so a tap anywhere else on
         * the row behaves like a tap on the avatar.
         */
        private fun onProfileClick(adapter: ProfileAdapter, data: ChannelItem2, v: View) {
            val adaptCallback = adapter.adaptCallback
            if (adaptCallback != null) {
                val callbackData = HashMap<String, String>()
                callbackData.put("customer_num", data.customer_num.toString())
                callbackData.put("channel_type", data.channel_type)
                adaptCallback.dalvoiceCallBack("callback_type_move_profile", callbackData)
            }
        }
    }

    fun setAdaptCallback(adaptCallback: AppUtils.DalvoiceCallback?) {
        this.adaptCallback = adaptCallback
    }

    fun addAll(list: List<ChannelItem2>?) {
        val startIndex: Int = items.size
        if (list != null) {
            items.addAll(list)
            // Reports exactly list.size new rows starting at the old size, since nothing is
            // capped: 5 stored plus 3 gives notifyItemRangeInserted(5, 3).
            notifyItemRangeInserted(startIndex, list.size)
        }
    }

    fun clear() {
        val itemSize = items.size
        items.clear()
        notifyItemRangeRemoved(0, itemSize)
    }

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

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        holder.setItem(position)
    }

    fun updateItem(position: Int) {
        // Rebinding through setItem also folds that row's profile text back to one line if it was
        // expanded.
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val binding = ProfileItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ProfileViewHolder(binding)
    }
}
