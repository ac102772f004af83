/*
 * Shows a list of comments in a RecyclerView, binding each Comment to a row with an avatar, a
 * nickname, the message, a like icon and a more button. The adapter owns the item list, and the
 * inner ViewHolder reads and changes that same list, so liking a comment edits the shared Comment
 * and rebinds its row through updateItem. User actions go outward through adaptCallback as a
 * string key plus a string map. CommentActionDialog reports back into each holder's replyCallback.
 * viewReReply and storyCustomerNum are read only when a row binds or its more button is tapped, so
 * changing them affects later binds and taps only.
 */
package app.adapter

import com.bumptech.glide.request.RequestOptions
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.PrefsHelper
import app.binding.ItemCommentBinding
import app.dialog4.CommentActionDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.model.ApiResponse
import app.model.Comment
import java.text.NumberFormat
import java.util.ArrayList
import java.util.HashMap

class CommentAdapter(private val activity: Activity): RecyclerView.Adapter<CommentAdapter.ViewHolder>() {
    private val items = ArrayList<Comment>()
    /**
     * When true, top-level comments (depth 0) get the extra reply label, and tapping their
     * description sends only the write-reply callback.
     */
    var viewReReply = true
    var adaptCallback : AppUtils.DalvoiceCallback? = null
    /**
     * When the more dialog opens, this is compared with the stored customer number, and the
     * dialog's last argument is true only when the two are equal.
     */
    var storyCustomerNum = 0

    /**
     * The insert position is taken before adding, so with 5 rows and 3 new ones the range inserted
     * is positions 5 to 7; a null list changes nothing and notifies nothing.
     */
    fun addAll(items: List<Comment>?) {
        val firstPos = this.items.size
        if(null != items) {
            this.items.addAll(items)
            notifyItemRangeInserted(firstPos, items.size)
        }
    }
    /**
     * The count is read before clearing, because after clear() the size would be 0 and no rows
     * would be reported as removed.
     */
    fun clear() {
        val itemCount = this.items.size
        this.items.clear()
        notifyItemRangeRemoved(0, itemCount)
    }
    /**
     * Out-of-range positions, including -1 and items.size, give null instead of throwing.
     */
    fun getItem(position: Int): Comment? {
        return if(position > -1 && position < items.size) items[position] else null
    }
    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * Rebinding runs setItem again, which also resets the holder's recommended flag from the
     * Comment.
     */
    fun updateItem(position: Int) {
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
        return ViewHolder(ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setItem(position)
    }

    inner class ViewHolder(binding: ItemCommentBinding): RecyclerView.ViewHolder(binding.root) {
        private val ivProfile = binding.ivProfile
        private val tvNick = binding.tvNick
        private val tvTitle = binding.tvTitle
        private val tvDesc = binding.tvDesc
        private val ivLike = binding.ivLike
        private val btnMore = binding.btnMore
        /**
         * Blocks repeat like taps on this row between a tap and the next rebind; it is set to true
         * before the request so a second tap does nothing.
         */
        private var recommended = false
        private var menuDialog : CommentActionDialog? = null
        private val replyCallback = object: AppUtils.DalvoiceCallback {
            override fun dalvoiceCallBack(callbackKey: String, data: HashMap<String, String>?) {
                when(callbackKey) {
                    "callback_type_recommend_story" -> {
                        if (data != null) {
                            val commentNum = AppUtils.stringToInt(data["comment_num"])
                            recommendComment(commentNum)
                        }
                    }
                    "callback_type_delete_comment" -> {
                        @Suppress("UNCHECKED_CAST")
                        (data as HashMap<String, String?>?)?.put("customer_num", data?.get("customer_num"))
                        @Suppress("UNCHECKED_CAST")
                        (data as HashMap<String, String?>?)?.put("comment_num", data?.get("comment_num"))
                        adaptCallback?.dalvoiceCallBack("callback_type_delete_comment", data)
                    }
                    "callback_type_recommend_story_complete" -> {
                        // Sends the reload callback at most once, and only when at least one
                        // listed comment belongs to the given customer number.
                        val customerNum = AppUtils.stringToInt(data?.get("customer_num"))
                        var isFirst = true
                        for(i in 0 until items.size) {
                            if(items[i].customer_num == customerNum && isFirst) {
                                adaptCallback?.dalvoiceCallBack("callback_type_reload", null)
                                isFirst = false
                            }
                        }
                    }
                }
            }
        }

        /**
         * Sends a like request for the comment, signed with the current time, and on success marks
         * every row with that comment_num as recommended and adds one to its count.
         */
        fun recommendComment(commentNum: Int) {
            val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
            // With no positive stored customer number, nothing is sent; the row is rebound so its
            // like flag goes back to the model's value.
            if(customerNum <= 0) {
                resetRecommend(commentNum)
                return Toast.makeText(activity, activity.getString(2131952606), Toast.LENGTH_SHORT).show()
            }
            // The same timestamp goes into both the signed text and the "time" parameter, so the
            // two must stay equal.
            val timeStamp = System.currentTimeMillis()
            // Request signature: AES over customer number and timestamp
            val macSource = "customer_num=${customerNum}&time=${timeStamp}&"
            val mac = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, macSource)

            val params = HashMap<String, String?>()
            params["customer_num"] = customerNum.toString()
            params["time"] = timeStamp.toString()
            params["mac"] = mac
            params["comment_num"] = commentNum.toString()
            params["recommend_yn"] = "y"

            ApiClient.apiService.commentRecommend(params)?.enqueue(object : Callback<ApiResponse?> {
                override fun onResponse(call: Call<ApiResponse?>, response: Response<ApiResponse?>) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        // Every row with the matching comment_num is updated, so the same comment
                        // listed twice gets +1 in each row.
                        if(null != body && body.result) {
                            for (i in 0 until items.size) {
                                if (items[i].comment_num == commentNum) {
                                    items[i].recommend_yn = "y"
                                    items[i].recommend_y++
                                    updateItem(i)
                                }
                            }
                            return
                        }
                    }
                    // A failed HTTP status, an empty body or a false result all go through
                    // resetRecommend without changing the model, so the icon returns to its
                    // earlier state and can be tapped again.
                    resetRecommend(commentNum)
                }
                override fun onFailure(call: Call<ApiResponse?>, t: Throwable) {
                    resetRecommend(commentNum)
                    Toast.makeText(activity, t.localizedMessage ?: t.toString(), Toast.LENGTH_SHORT).show()
                }
            })
        }

        /**
         * Only rebinds matching rows; setItem then reads recommend_yn, still not "y", and clears
         * the holder's recommended flag.
         */
        private fun resetRecommend(commentNum: Int) {
            for (i in 0 until items.size) {
                if (items[i].comment_num == commentNum) updateItem(i)
            }
        }

        fun setItem(position: Int) {
            // Throws if the position is out of range; the only caller here is onBindViewHolder,
            // which passes positions within getItemCount.
            val item = items[position]

            val options = RequestOptions()
                .placeholder(2131231658)
                .error(2131231658)
            Glide.with(itemView.context)
                .load(item.profile_image)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(itemView.context, 6.7f))))
                .into(ivProfile)

            val param = ivProfile.layoutParams as ConstraintLayout.LayoutParams
            // Top-level comments use a 33.3dp avatar with no margin; replies use 23.3dp with a
            // 48.3dp left margin, which indents them under their parent.
            if(item.depth == 0) {
                param.width = AppUtils.convertDpToPixels(itemView.context, 33.3f)
                param.height = AppUtils.convertDpToPixels(itemView.context, 33.3f)
                param.setMargins(0, 0, 0, 0)
            } else {
                param.width = AppUtils.convertDpToPixels(itemView.context, 23.3f)
                param.height = AppUtils.convertDpToPixels(itemView.context, 23.3f)
                param.setMargins(AppUtils.convertDpToPixels(itemView.context, 48.3f), 0, 0, 0)
            }
            ivProfile.layoutParams = param

            // Every bind reads the flag again from the model, so a recycled holder does not keep
            // the state of a different comment.
            recommended = "y" == item.recommend_yn
            if(recommended) {
                ivLike.setImageResource(2131231323)
            } else {
                ivLike.setImageResource(2131231322)
            }

            // Uses the item captured at bind time; the request matches rows by comment_num, not by
            // this holder's position.
            ivLike.setOnClickListener {
                if(!recommended) {
                    recommended = true
                    recommendComment(item.comment_num)
                }
            }
            ivProfile.setOnClickListener {
                if(null != adaptCallback) {
                    val data = HashMap<String, String>()
                    data["customer_num"] = item.customer_num.toString()
                    data["channel_type"] = item.channel_type
                    adaptCallback?.dalvoiceCallBack("callback_type_move_profile", data)
                }
            }
            tvNick.setOnClickListener {
                if(null != adaptCallback) {
                    val data = HashMap<String, String>()
                    data["customer_num"] = item.customer_num.toString()
                    data["view"] = "channel"
                    data["channel_type"] = item.channel_type
                    adaptCallback?.dalvoiceCallBack("callback_type_move_profile", data)
                }
            }
            tvDesc.setOnClickListener {
                if (null != adaptCallback) {
                    val data = HashMap<String, String>()
                    data["customer_num"] = item.customer_num.toString()
                    data["view"] = "channel"
                    data["channel_type"] = item.channel_type
                    adaptCallback?.dalvoiceCallBack("callback_type_move_profile", data)
                }
            }
            // Any dialog this holder already opened is dismissed first, so each holder has at most
            // one open at a time.
            btnMore.setOnClickListener {
                if(null != menuDialog) {
                    menuDialog?.dismiss()
                    menuDialog = null
                }
                menuDialog = CommentActionDialog(activity, item, replyCallback,
                    PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0) == storyCustomerNum)
                menuDialog?.show()
            }
            tvNick.text = item.nickname
            tvTitle.text = item.comment_msg
            // NumberFormat uses the default locale, so a count of 1234 shows as "1,234" in an
            // English locale.
            var desc = item.regist_date + "  |  " + activity.getString(2131952112) + " " + NumberFormat.getInstance().format(item.recommend_y) + activity.getString(
                            2131951819) + "  |  "
            // Either branch replaces the profile listener set on tvDesc above, so a tap on the
            // description sends the reply keys instead of move_profile.
            if(item.depth == 0 && viewReReply) {
                desc += " " + activity.getString(2131952600) + " "

                tvDesc.setOnClickListener {
                    val data = HashMap<String, String>()
                    data["org_comment_num"] = item.comment_num.toString()
                    adaptCallback?.dalvoiceCallBack("callback_type_write_re_comment", data)
                }
            } else {
                tvDesc.setOnClickListener {
                    val data = HashMap<String, String>()
                    data["org_comment_num"] = item.comment_num.toString()
                    adaptCallback?.dalvoiceCallBack("callback_type_view_comment", data)
                    adaptCallback?.dalvoiceCallBack("callback_type_write_re_comment", data)
                }
            }
            tvDesc.text = desc
        }
    }
}
