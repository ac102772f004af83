/*
 * Shows up to three channel profiles in a RecyclerView. Each row has a rounded avatar, a nickname,
 * a channel name, a one-line bio that can be expanded, a creator badge and a follow button. addAll
 * appends rows and clear removes them; the backing list can grow past three, but getItemCount caps
 * what is displayed, and both methods report changes using that capped count. Taps on the avatar
 * or nickname, and follow results, go out through adaptCallback as string-named events. Following
 * sends encrypted member numbers through ApiClient; on success it restyles the button only if the
 * holder still shows the clicked row, and otherwise it only asks for a reload.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.PrefsHelper
import app.binding.ProfileItemBinding
import app.model.ApiResponse2
import app.model.ChannelItem2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kr.co.rendarix.dalvoice.R

class ProfileAdapter2(
    private val activity: Activity
) : RecyclerView.Adapter<ProfileAdapter2.ProfileViewHolder>() {

    /**
     * Receives two outward events: "callback_type_move_profile" with a map of customer_num and
     * channel_type, and "callback_type_reload" with a null map. While it is null, these events are
     * dropped, but the follow button is still restyled.
     */
    var adaptCallback: AppUtils.DalvoiceCallback? = null
    /**
     * Holds every row passed to addAll, even past the third. getItem checks against this full size
     * rather than the shown count, and returns null for negative positions such as -1.
     */
    private var items = mutableListOf<ChannelItem2>()

    /** 기존 리스트에 추가 */
    fun addAll(newList: List<ChannelItem2>?) {
        val start = getItemCount()
        // A null list is ignored. Only rows that become shown are reported, from the old shown count onward.
        newList?.let {
            items.addAll(it)
            // Example: with two rows held and four added, start is 2 and the new shown count is 3,
            // so one insertion at position 2 is reported. With three rows already shown, the
            // reported range has length zero.
            notifyItemRangeInserted(start, getItemCount() - start)
        }
    }

    /** 전체 삭제 */
    fun clear() {
        // The shown count is read before clearing, because after clear() it is zero and the removal range
        // would be empty.
        val rangeStart = getItemCount()
        items.clear()
        notifyItemRangeRemoved(0, rangeStart)
    }

    /** 지정된 위치 아이템 반환 */
    fun getItem(position: Int): ChannelItem2? =
        if (position > -1 && position < items.size) items[position] else null

    /**
     * Caps the displayed rows at three. For example, five held rows display as three, so setItem
     * only reads indices 0 to 2.
     */
    override fun getItemCount(): Int =
        if (items.size < 3) items.size else 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val binding = ProfileItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProfileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        // The holder reads the row straight from items by this position.
        holder.setItem(position)
    }

    inner class ProfileViewHolder(binding: ProfileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val profileImage: ImageView = binding.ivProfile
        private val nicknameView: TextView = binding.tvNick
        private val channelNameView: TextView = binding.tvChannelName
        private val profileInfoView: TextView = binding.tvProfileInfo
        private val moreButton: ImageButton = binding.btnMore
        private val foldButton: ImageButton = binding.btnFold
        val followButton: TextView = binding.tvFollowing
        /**
         * Declared nullable, so the badge updates in setItem use safe calls and do nothing when it
         * is null.
         */
        private val creatorIcon: ImageView? = binding.ivCreator
        var followed: Boolean = false

        // -------------------------------------------------------------------------
        // UI Helpers
        // -------------------------------------------------------------------------
        private fun expandProfile(@Suppress("UNUSED_PARAMETER") v: View) {
            moreButton.visibility = View.INVISIBLE
            foldButton.visibility = View.VISIBLE
            // A limit of 100 lines acts as the expanded state. Collapsing returns to one line,
            // which matches how setItem first shows the bio.
            profileInfoView.maxLines = 100
        }

        private fun collapseProfile(@Suppress("UNUSED_PARAMETER") v: View) {
            moreButton.visibility = View.VISIBLE
            foldButton.visibility = View.INVISIBLE
            profileInfoView.maxLines = 1
        }

        // -------------------------------------------------------------------------
        // Navigation Helpers
        // -------------------------------------------------------------------------
        private fun openProfileFromImage(
            adapter: ProfileAdapter2,
            item: ChannelItem2,
            @Suppress("UNUSED_PARAMETER") v: View
        ) {
            // Sends customer_num as a string along with channel_type. The nickname path below
            // sends the identical payload.
            adapter.adaptCallback?.let { cb ->
                cb.dalvoiceCallBack(
                    "callback_type_move_profile",
                    hashMapOf(
                        "customer_num"      to item.customer_num.toString(),
                        "channel_type" to item.channel_type
                    )
                )
            }
        }

        private fun openProfileFromNickname(
            adapter: ProfileAdapter2,
            item: ChannelItem2,
            @Suppress("UNUSED_PARAMETER") v: View
        ) {
            adapter.adaptCallback?.let { cb ->
                cb.dalvoiceCallBack(
                    "callback_type_move_profile",
                    hashMapOf(
                        "customer_num"      to item.customer_num.toString(),
                        "channel_type" to item.channel_type
                    )
                )
            }
        }

        // -------------------------------------------------------------------------
        // Follow Logic
        // -------------------------------------------------------------------------
        private fun onFollowClick(item: ChannelItem2, @Suppress("UNUSED_PARAMETER") v: View) {
            // item was captured when setItem attached the listener, so the request targets the row
            // that was bound at that time.
            followUser(item.customer_num)
        }

        private fun followUser(customerNum: Int) {
            // The default of 0 means that no stored member number counts as logged out. Any value
            // of 0 or less shows the login toast and sends no request.
            val ownerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
            if (ownerNum <= 0) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.member_login_alert),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // Both member numbers are turned into strings and encrypted with CryptoUtil before
            // sending. country comes from AppUtils.getLanguage and container is a fixed value.
            val params = hashMapOf(
                "owner_num"  to CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, ownerNum.toString()),
                "target_num" to CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, customerNum.toString()),
                "country"    to AppUtils.getLanguage(activity),
                "container"  to "android_google"
            )

            // The call runs asynchronously and its result arrives in FollowCallback. If apiService
            // is null, nothing is sent and no message appears.
            ApiClient.apiService
                ?.userFollowingAdd(params)
                ?.enqueue(
                    FollowCallback(
                        adapter = this@ProfileAdapter2,
                        holder  = this@ProfileViewHolder
                    )
                )
        }

        /**
         * Keeps the adapter and the holder that started the request. The button is updated only if
         * the holder still shows the row that was clicked.
         */
        private inner class FollowCallback(
            private val adapter: ProfileAdapter2,
            private val holder: ProfileViewHolder
        ) : Callback<ApiResponse2> {

            /**
             * Evaluated when the callback is built, which is at click time, so it records the item
             * the holder showed then. A holder with no position (-1) gives null here, which later
             * forces the reload branch.
             */
            private val target: ChannelItem2? = adapter.getItem(holder.adapterPosition)

            override fun onResponse(
                call: Call<ApiResponse2>,
                response: Response<ApiResponse2>
            ) {
                // A non-successful HTTP status or a missing body returns silently, without a
                // toast.
                if (!response.isSuccessful) return
                val res = response.body() ?: return

                // The server's message is shown whether result is true or false.
                Toast.makeText(adapter.activity, res.msg, Toast.LENGTH_SHORT).show()

                if (res.result) {
                    // runOnUiThread runs immediately when already on the main thread and otherwise
                    // posts, so the view changes always happen on the main thread.
                    adapter.activity.runOnUiThread {
                        // Uses identity (===) comparison. For example, if the user clicked
                        // position 1 and the list was then cleared and refilled, getItem(1) now
                        // returns a different object, so only a reload is requested and the
                        // recycled holder keeps its look.
                        if (target != null && adapter.getItem(holder.adapterPosition) === target) {
                            updateFollowState(holder, adapter)
                        } else {
                            adapter.adaptCallback?.dalvoiceCallBack("callback_type_reload", null)
                        }
                    }
                }
            }

            /**
             * Network and conversion failures are dropped with no message and no change to state.
             */
            override fun onFailure(
                @Suppress("UNUSED_PARAMETER") call: Call<ApiResponse2>,
                @Suppress("UNUSED_PARAMETER") t: Throwable
            ) { /* no-op */ }

            // ---------------------------------------------------------------------
            // Helper
            // ---------------------------------------------------------------------
            private fun updateFollowState(
                holder: ProfileViewHolder,
                adapter: ProfileAdapter2
            ) {
                // Marks the holder as followed and switches it to the followed styling, then
                // requests a reload just as the other branch does.
                holder.followed = true
                holder.followButton.setTextColor(
                    ContextCompat.getColor(adapter.activity, android.R.color.white)
                )
                holder.followButton.setBackgroundResource(R.drawable.bg_follow)
                holder.followButton.text =
                    adapter.activity.getString(R.string.follwing)

                adapter.adaptCallback?.dalvoiceCallBack(
                    "callback_type_reload",
                    null
                )
            }
        }

        // -------------------------------------------------------------------------
        // Binding
        // -------------------------------------------------------------------------
        fun setItem(position: Int) {
            // Reads the raw list. Because position is below getItemCount, it is at most 2.
            val item = items[position]

            // 프로필 이미지 로딩
            Glide.with(itemView.context)
                .load(item.img_src)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.profile_icon_default)
                        .error(R.drawable.profile_icon_default)
                )
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            AppUtils.convertDpToPixels(itemView.context, 6.7f)
                        )
                    )
                )
                .into(profileImage)

            // 텍스트 설정
            nicknameView.text = item.nickname
            channelNameView.text = item.channel_name
            // Holders are reused across rows, so the bio text and the fold button are reset before
            // the new row's values are applied. Each bind starts in the collapsed state.
            profileInfoView.text = ""
            foldButton.visibility = View.INVISIBLE

            item.profile_info?.takeIf { it.isNotEmpty() }?.let { info ->
                profileInfoView.text = info
                profileInfoView.maxLines = 1
                // The more button is offered when the bio is longer than 30 characters or contains
                // a line break. For example, a 31-character bio or "a\nb" both show it. A null or
                // empty bio hides it through the run branch.
                when {
                    info.length > 30 -> moreButton.visibility = View.VISIBLE
                    info.contains("\n") -> moreButton.visibility = View.VISIBLE
                    else             -> moreButton.visibility = View.INVISIBLE
                }
            } ?: run { moreButton.visibility = View.INVISIBLE }

            // 더보기/접기
            moreButton.setOnClickListener { expandProfile(it) }
            // Listeners are set again on every bind, replacing the ones left from the previous
            // row.
            foldButton.setOnClickListener { collapseProfile(it) }

            // 프로필 정보 업데이트
            profileInfoView.text = item.profile_info

            // 이동 클릭
            profileImage.setOnClickListener { openProfileFromImage(this@ProfileAdapter2, item, it) }
            // Both the avatar tap and the nickname tap pass the item bound here, not a position
            // looked up at tap time.
            nicknameView.setOnClickListener { openProfileFromNickname(this@ProfileAdapter2, item, it) }

            // 팔로우 표시 여부
            if (PrefsHelper.get(
                    activity,
                    "PREF_CUSTOMER_NUM",
                    0
                ) == item.customer_num
            ) {
                // Hidden when the row is the logged-in member's own channel. When logged out the
                // stored number is 0, so the button is shown unless customer_num is also 0.
                followButton.visibility = View.GONE
            } else {
                // Every bind shows the unfollowed styling. The followed look that FollowCallback
                // applies is not restored from the item's data here.
                followButton.visibility = View.VISIBLE
                followButton.setTextColor(
                    ContextCompat.getColor(activity, R.color.white)
                )
                followButton.setBackgroundResource(R.drawable.bg_following)
                followButton.text =
                    activity.getString(R.string.follw)
            }

            // 크리에이터 배지
            if (item.isCreator == "y") {
                // The badge is shown only for the exact string "y". Any other value hides it but
                // keeps its space, because it is set INVISIBLE rather than GONE.
                creatorIcon?.visibility = View.VISIBLE
            } else {
                creatorIcon?.visibility = View.INVISIBLE
            }

            // 팔로우 버튼 클릭
            followButton.setOnClickListener { onFollowClick(item, it) }
        }
    }
}
