/*
 * Shows a RecyclerView list of channel rows and lets the viewer follow, unfollow or unblock each
 * one from its row. The adapter owns the row list: addAll appends to it and clear empties it. Each
 * ItemViewHolder binds one row in setItem: it loads the image, wires expand and fold for the
 * profile text, and styles the follow button from is_following. A button tap sends a request
 * through ApiClient, and one of three Retrofit callbacks either restyles the holder or asks the
 * host to reload through adaptCallback. checkBlock switches rows into unblock mode, but rows are
 * only redrawn when they are bound again.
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
import kr.co.rendarix.dalvoice.R
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.PrefsHelper
import app.binding.ProfileItemBinding
import app.model.ApiResponse2
import app.model.ChannelItem3
import com.bumptech.glide.Glide
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.HashMap

/**
 * mActivity supplies prefs, strings, colours and toasts, and lets the callbacks hop back to the UI
 * thread.
 */
class FollowListAdapter(val mActivity: Activity) :
    RecyclerView.Adapter<FollowListAdapter.ItemViewHolder>() {
    /**
     * Indices here match adapter positions, and only addAll and clear change the size, each
     * followed by the matching notify call.
     */
    private val mElements = ArrayList<ChannelItem3>()
    /**
     * Nothing resets this flag, so once checkBlock runs, every later bind and tap uses unblock
     * mode.
     */
    private var isBlock = false
    /**
     * The host listener gets "callback_type_move_profile" with customer_num and channel_type on an
     * avatar or nick tap, and "callback_type_reload" with null after a successful unfollow or
     * unblock. When it is null, those taps and reloads do nothing.
     */
    var adaptCallback: AppUtils.DalvoiceCallback? = null

    fun addAll(itemList: MutableList<ChannelItem3>?) {
        // The start is captured before appending: with 5 rows and 3 new items, positions 5 to 7
        // are reported as inserted. A null list changes nothing.
        val position = mElements.size
        if (itemList != null) {
            mElements.addAll(itemList)
            notifyItemRangeInserted(position, itemList.size)
        }
    }

    fun checkBlock() {
        isBlock = true
    }

    fun clear() {
        // The old count is read before clearing because the removal notice needs it. Clearing an
        // empty list reports a zero-length range.
        val itemCount = mElements.size
        mElements.clear()
        notifyItemRangeRemoved(0, itemCount)
    }

    override fun getItemCount(): Int {
        return mElements.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.setItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = ProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(binding: ProfileItemBinding) :
        RecyclerView.ViewHolder(binding.root)  {
        private val profileImage: ImageView
        private val nickText: TextView
        private val channelNameText: TextView
        private val profileInfoText: TextView
        /**
         * This is public so the callbacks can restyle the button after the request they were given
         * completes.
         */
        val followText: TextView
        private val foldButton: ImageButton
        private val moreButton: ImageButton
        /**
         * It is nullable, so every use goes through a safe call.
         */
        private val creatorBadge: ImageView?

        var following: Boolean = false

        init {
            this.profileImage = binding.ivProfile
            this.nickText = binding.tvNick
            this.channelNameText = binding.tvChannelName
            this.profileInfoText = binding.tvProfileInfo
            this.followText = binding.tvFollowing
            this.moreButton = binding.btnMore
            this.foldButton = binding.btnFold
            this.creatorBadge = binding.ivCreator
        }

        private fun expandProfile(view: View) {
            // Only one of the more and fold buttons is visible at a time. The line cap rises from
            // the single line setItem sets to 100.
            this.moreButton.setVisibility(View.INVISIBLE)
            this.foldButton.setVisibility(View.VISIBLE)
            this.profileInfoText.setMaxLines(100)
        }

        private fun collapseProfile(view: View) {
            this.moreButton.setVisibility(View.VISIBLE)
            this.foldButton.setVisibility(View.INVISIBLE)
            this.profileInfoText.setMaxLines(1)
        }

        /**
         * The map carries customer_num as text. The host decides what to open.
         */
        private fun openChannelProfile(data: ChannelItem3, view: View) {
            if (adaptCallback != null) {
                val userMap = HashMap<String, String>()
                userMap.put("customer_num", data.customer_num.toString())
                userMap.put("channel_type", data.channel_type)
                adaptCallback?.dalvoiceCallBack("callback_type_move_profile", userMap)
            }
        }

        private fun openNickProfile(data: ChannelItem3, view: View) {
            if (adaptCallback != null) {
                val userMap = HashMap<String, String>()
                userMap.put("customer_num", data.customer_num.toString())
                userMap.put("channel_type", data.channel_type)
                adaptCallback?.dalvoiceCallBack("callback_type_move_profile", userMap)
            }
        }

        private fun onFollowClicked(data: ChannelItem3, view: View) {
            // customer_num must be non-null here, or the tap throws.
            sendFollowInfo(data.customer_num!!)
        }

        fun setItem(i: Int) {
            // Holders are reused, so this method resets every view state and listener from the row
            // at this position instead of keeping the previous row's.
            val data = mElements[i]

            // The placeholder shows while loading and is also the error image. The 6.7dp corner
            // radius is converted to pixels for the device.
            Glide.with(itemView.context)
                .load(data.img_src)
                .apply(com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_temp_channel).error(R.drawable.ic_temp_channel))
                .apply(
                    com.bumptech.glide.request.RequestOptions.bitmapTransform(
                        com.bumptech.glide.load.resource.bitmap.RoundedCorners(
                            AppUtils.convertDpToPixels(itemView.context, 6.7f)
                        )
                    )
                )
                .into(profileImage)

            nickText.text = data.nick
            channelNameText.text = data.channel_name

            // These resets stop a recycled, expanded row from keeping its fold button or old text.
            profileInfoText.text = ""
            foldButton.setVisibility(View.INVISIBLE)

            if (!data.profile_info.isNullOrEmpty()) {
                profileInfoText.text = data.profile_info
                // Text starts collapsed. A 30-character single-line text keeps the more button
                // hidden, while 31 characters or any line break shows it.
                profileInfoText.maxLines = 1

                // Show the expand button for long or multi-line profile text
                if (data.profile_info?.length!! <= 30 && !data.profile_info?.contains("\n")!!) {
                    moreButton.setVisibility(View.INVISIBLE)
                } else {
                    moreButton.setVisibility(View.VISIBLE)
                }
            } else {
                moreButton.setVisibility(View.INVISIBLE)
            }

            // Listeners are set again on every bind, so they act on this holder's views and
            // replace the previous row's handlers.
            moreButton.setOnClickListener { view -> expandProfile(view) }
            foldButton.setOnClickListener { view -> collapseProfile(view) }

            profileInfoText.text = data.profile_info

            profileImage.setOnClickListener { view -> openChannelProfile(data, view) }
            nickText.setOnClickListener { view -> openNickProfile(data, view) }

            // This is the stored viewer id, 0 if absent. The viewer's own row hides the follow
            // button entirely.
            val customerNum = PrefsHelper.get(mActivity, "PREF_CUSTOMER_NUM", 0)

            if (customerNum == data.customer_num) {
                followText.setVisibility(View.GONE)
            } else {
                if (isBlock) {
                    // In block mode only the label changes. The colour, background and following
                    // flag are not touched here.
                    followText.setText(mActivity.getString(R.string.menu_unblock))
                } else {
                    followText.setVisibility(View.VISIBLE)

                    // Only the exact string "y" counts as followed; anything else, null included,
                    // shows the follow style. The holder's following flag records the choice for
                    // sendFollowInfo.
                    if ("y" == data.is_following) {
                        following = true
                        followText.setTextColor(
                            ContextCompat.getColor(
                                mActivity,
                                android.R.color.white
                            )
                        )
                        followText.setBackgroundResource(R.drawable.background_follow_rounded_button)
                        followText.setText(mActivity.getString(R.string.alert_following))
                    } else {
                        following = false
                        followText.setTextColor(
                            ContextCompat.getColor(
                                mActivity,
                                R.color.text_follow_button
                            )
                        )
                        followText.setBackgroundResource(R.drawable.background_follow_white_rounded_button)
                        followText.setText(mActivity.getString(R.string.alert_follow))
                    }
                }
            }

            // The same "y" rule applies to the creator badge. INVISIBLE keeps the badge's space in
            // the layout.
            if ("y" == data.isCreator) {
                creatorBadge?.setVisibility(View.VISIBLE)
            } else {
                creatorBadge?.setVisibility(View.INVISIBLE)
            }

            // data is captured at bind time, so a tap targets this row's customer_num.
            followText.setOnClickListener { view -> onFollowClicked(data, view) }
        }

        private fun sendFollowInfo(targetNum: Int) {
            val customerNum = PrefsHelper.get(mActivity, "PREF_CUSTOMER_NUM", 0)

            // With no viewer id (the default 0) or a negative one, only an error toast is shown
            // and no request is sent.
            if (customerNum <= 0) {
                Toast.makeText(
                    mActivity,
                    mActivity.getString(R.string.err_invalid_user_info),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val requestQueryMap = HashMap<String, String>()

                // Both ids go through CryptoUtil.AES_Base64Encode with the same key. country and
                // container are sent as plain values.
                val key = CryptoUtil.AES_KEY

                requestQueryMap.put(
                    "owner_num",
                    CryptoUtil.AES_Base64Encode(key, customerNum.toString())
                )
                requestQueryMap.put(
                    "target_num",
                    CryptoUtil.AES_Base64Encode(key, targetNum.toString())
                )
                requestQueryMap.put("country", AppUtils.getLanguage(mActivity))
                requestQueryMap.put("container", "android_google")

                // following is checked before isBlock, so a row flagged as followed always sends
                // the unfollow request. Otherwise block mode unblocks and normal mode follows.
                if ((following)) {
                    val call = ApiClient.getApiService().userFollowingDel(requestQueryMap)

                    // The callback keeps this holder, so the result restyles whichever row the
                    // holder shows when the response arrives.
                    call?.enqueue(UnfollowCallback(this@FollowListAdapter, this@ItemViewHolder))
                } else {
                    if (isBlock) {
                        val call = ApiClient.getApiService().userBlockDel(requestQueryMap)

                        call?.enqueue(UnblockCallback(this@FollowListAdapter))
                    } else {
                        val call = ApiClient.getApiService().userFollowingAdd(requestQueryMap)

                        call?.enqueue(FollowCallback(this@FollowListAdapter, this@ItemViewHolder, targetNum))
                    }
                }
            }
        }
    }

    /**
     * A toast shows the server message for any successful body, whatever its result. Only result
     * true changes state. Non-2xx responses and failures change nothing.
     */
    private class FollowCallback(
        private val adapter: FollowListAdapter,
        private val holder: ItemViewHolder,
        private val targetNum: Int
    ) : Callback<ApiResponse2> {

        override fun onResponse(call: Call<ApiResponse2>, response: Response<ApiResponse2>) {
            if (response.isSuccessful) {
                val item = response.body()
                if (item != null) {
                    Toast.makeText(adapter.mActivity, item.msg, Toast.LENGTH_SHORT).show()

                    if (item.result) {
                        val holder = holder
                        val adapter = adapter

                        // View changes run on the activity's UI thread.
                        adapter.mActivity.runOnUiThread {
                            this.applyFollowed(holder, adapter)
                        }
                    }
                }
            }
        }

        override fun onFailure(call: Call<ApiResponse2>, t: Throwable) {
        }

        private fun applyFollowed(holder: ItemViewHolder, adapter: FollowListAdapter) {
            // The model is updated too, so a later rebind still shows following. If customer 42
            // appears twice, both entries flip, but only this holder is restyled until the others
            // are rebound.
            adapter.mElements.filter { it.customer_num == targetNum }.forEach { it.is_following = "y" }
            holder.following = true
            holder.followText.setTextColor(
                ContextCompat.getColor(
                    adapter.mActivity,
                    android.R.color.white
                )
            )
            holder.followText.setBackgroundResource(R.drawable.background_follow_rounded_button)
            holder.followText.setText(adapter.mActivity.getString(R.string.alert_following))
        }
    }

    /**
     * Unlike follow, this leaves mElements unchanged. It restyles the holder and asks the host to
     * reload the list.
     */
    private class UnfollowCallback(
        private val adapter: FollowListAdapter,
        private val holder: ItemViewHolder
    ) : Callback<ApiResponse2> {

        override fun onResponse(call: Call<ApiResponse2>, response: Response<ApiResponse2>) {
            if (response.isSuccessful) {
                val item = response.body()
                if (item != null) {
                    Toast.makeText(adapter.mActivity, item.msg, Toast.LENGTH_SHORT).show()

                    if (item.result) {
                        val holder = holder
                        val adapter = adapter

                        adapter.mActivity.runOnUiThread {
                            this.applyUnfollowed(holder, adapter)
                        }
                    }
                }
            }
        }

        override fun onFailure(call: Call<ApiResponse2>, t: Throwable) {
        }

        private fun applyUnfollowed(holder: ItemViewHolder, adapter: FollowListAdapter) {
            // Resetting the flag makes the next tap on this holder send a follow request.
            holder.following = false
            holder.followText.setTextColor(
                ContextCompat.getColor(
                    adapter.mActivity,
                    R.color.text_follow_button
                )
            )
            holder.followText.setBackgroundResource(R.drawable.background_follow_white_rounded_button)
            holder.followText.setText(adapter.mActivity.getString(R.string.alert_follow))

            if (adapter.adaptCallback != null) {
                adapter.adaptCallback?.dalvoiceCallBack("callback_type_reload", null)
            }
        }
    }

    /**
     * This callback keeps no holder. On result true it only asks the host to reload, which redraws
     * the rows.
     */
    private class UnblockCallback(private val adapter: FollowListAdapter) :
        Callback<ApiResponse2> {

        override fun onResponse(call: Call<ApiResponse2>, response: Response<ApiResponse2>) {
            if (response.isSuccessful) {
                val item = response.body()
                if (item != null) {
                    Toast.makeText(adapter.mActivity, item.msg, Toast.LENGTH_SHORT).show()

                    if (item.result) {
                        val adapter = adapter
                        if (adapter.adaptCallback != null) {
                            adapter.adaptCallback?.dalvoiceCallBack("callback_type_reload", null)
                        }
                    }
                }
            }
        }

        override fun onFailure(call: Call<ApiResponse2>, t: Throwable) {
        }
    }
}
