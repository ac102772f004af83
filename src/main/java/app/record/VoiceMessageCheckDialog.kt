/*
 * Shows a dialog for sending a recorded voice message: the user picks a recipient from the
 * accounts they follow, chooses between point and cash payment, and confirms an upload. onCreate
 * applies any preset recipient (targetNum, targetNick, targetImg), so the caller must set those
 * and the message fields before the dialog is shown. setupViews fetches the following list, puts
 * the preset recipient first, and installs FollowSearchAdapter, whose NameFilter narrows the rows
 * as the search text changes. The point checkbox and the stored PREF_FIRST_POINT value are kept in
 * step, and both drive the cost labels and the prompt built by setMsg. The OK button posts a
 * multipart form and, on success, reports through the callback given to
 * setDalvoiceCallBackHandler.
 */
package app.record

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import kr.co.rendarix.dalvoice.R
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.PrefsHelper
import app.binding.DialogVoiceMessageBinding
import app.model.FollowListItemData
import app.model.FollowListResponse
import app.model.VoiceMessageResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is kept apart from the dialog's own context and is used for string lookups, toasts
 * and preference access. The list adapter is also built on it.
 */
class VoiceMessageCheckDialog(activity: Activity) : Dialog(activity) {
    private val activity: Activity = activity
    private lateinit var binding: DialogVoiceMessageBinding

    /**
     * Backing list shared with the adapter as its full item set. After a successful fetch it holds
     * the preset recipient at index 0, followed by the fetched rows.
     */
    private val items: MutableList<FollowListItemData> = ArrayList()
    /**
     * Styled prompt rebuilt by setMsg whenever a recipient or the payment mode changes.
     */
    private var message: SpannableStringBuilder? = null

    private var callback: AppUtils.DalvoiceCallback? = null
    /**
     * Set true when the dialog closes through the point toggle. Cancel and a successful send set
     * it false. It is public, so its value stays readable after dismissal.
     */
    var isPoint: Boolean = false

    /**
     * Sent as the list offset; after a response it becomes the number of rows returned. Only one
     * page of at most limit rows is ever requested here.
     */
    private var offset = 0
    private val limit = 40

    /**
     * The send button does nothing unless this is greater than zero.
     */
    var id: Int = 0
    var voiceSrc: String? = null
    var imgSrc: String? = null
    var title: String? = null
    var desc: String? = null
    var playtime: String? = null
    /**
     * Set true when the preset recipient is inserted ahead of the fetched list.
     */
    var isDuple: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogVoiceMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The TextWatcher is attached later, in setupViews, so filling the search box here does
        // not start a filter. Note the default "y" here, whereas setupViews reads the same key
        // with "n" and applies the state again.
        if (targetNum > 0) {
            binding.etSearch.setText(
                Editable.Factory.getInstance().newEditable(targetNick)
            )
            val share_point_first = PrefsHelper.get(context, "PREF_FIRST_POINT", "y")
            binding.pointCheck.isChecked = share_point_first == "y"
            updatePointState()
        }

        setupViews()
    }

    var isSend = false

    /**
     * Closes the dialog when a touch lands outside linerLayout's hit rectangle. Returning false
     * leaves the event unconsumed.
     */
    public override fun onTouchEvent(event: MotionEvent): Boolean {
        val rect = Rect()
        binding.linerLayout.getHitRect(rect)
        if (!rect.contains(event.x.toInt(), event.y.toInt())) {
            dismiss()
        }
        return false
    }

    private fun setupViews() {
        // Every edit re-filters the list. Before the fetch installs the adapter, the safe cast
        // yields null and typing filters nothing. Filtering runs in the background and publishes
        // its results on the main thread.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) = Unit

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit

            override fun afterTextChanged(editable: Editable) {
                val query = editable.toString()
                val searchAdapter = binding.searchlistview.adapter as? FollowSearchAdapter
                searchAdapter?.getFilter()?.filter(query)
            }
        })


        // owner_num is always sent AES/Base64-encoded. The plain customer_num is added only for a
        // logged-in user, whose stored number is above zero.
        val params: MutableMap<String, String> = HashMap()
        val customer_num = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        params["owner_num"] =
            CryptoUtil.AES_Base64Encode(
                CryptoUtil.AES_KEY,
                customer_num.toString()
            )

        if (customer_num > 0) {
            params["customer_num"] =
                customer_num.toString()
        }
        params["offset"] = offset.toString()
        params["limit"] = limit.toString()
        params["country"] = AppUtils.getLanguage(context)
        params["container"] = "android_google"

        // Requests one page of the "following" list.
        val call = ApiClient.getApiService().userFollowList("following", params)
        call.enqueue(object : Callback<FollowListResponse?> {
            override fun onResponse(
                call: Call<FollowListResponse?>,
                response: Response<FollowListResponse?>
            ) {
                if (response.isSuccessful) {
                    // The preset recipient is added only after a successful response. Its row
                    // carries just the nick, number and image, so its creator badge stays hidden.
                    if (targetNum > 0) {
                        isDuple = true
                        val targetItem = FollowListItemData()
                        targetItem.nick = targetNick
                        targetItem.customer_num = targetNum
                        targetItem.img_src = targetImg
                        items.add(0, targetItem)
                    }

                    val body = response.body()
                    if (body != null) {
                        val data = body.data
                        if (data != null) {
                            items.addAll(data)
                        }
                        // A new adapter is built on every success. It keeps a reference to items
                        // rather than a copy.
                        binding.searchlistview.adapter =
                            FollowSearchAdapter(activity, 0, items)

                        val data2 = body.data
                        // Counts only the fetched rows, not the prepended recipient. For example,
                        // a full page gives 40.
                        offset = if (data2 != null) data2.size else 0
                        // The empty-list notice appears only when there is no preset recipient and
                        // the server reports zero follows.
                        if (targetNum == 0 && body.totalCount == 0) {
                            binding.tvMsg.text =
                                activity.getString(R.string.str_no_user_has_material)
                        }
                    }
                }
            }

            // A failed fetch is ignored; the list stays without an adapter, so search has no
            // effect.
            override fun onFailure(call: Call<FollowListResponse?>, t: Throwable) {}
        })

        val share_point_first = PrefsHelper.get(context, "PREF_FIRST_POINT", "n")
        // The checkbox state is set here, before its OnCheckedChangeListener is attached below.
        // This keeps the listener, which writes the preference and dismisses the dialog, from
        // running during setup.
        if (targetNum > 0) {
            binding.pointCheck.isChecked = (share_point_first == "y")
            updatePointState()
        }

        // Tapping the title toggles the checkbox by hand. Because isChecked is changed last, the
        // listener below also runs and stores its own value for the new state: "y" when checked,
        // "n" when unchecked. That value overwrites the one written here.
        binding.tvPointTitle.setOnClickListener { v ->
            if (binding.pointCheck.isChecked) {
                binding.pointCheck.setButtonDrawable(R.drawable.selector_checkbox)
                PrefsHelper.put(context, "PREF_FIRST_POINT", "y")
                updatePointCount("false")
                binding.pointCheck.isChecked = false
            } else {
                binding.pointCheck.setButtonDrawable(R.drawable.selector_checkbox_on)
                PrefsHelper.put(
                    context, "PREF_FIRST_POINT", "n"
                )
                updatePointCount("true")
                binding.pointCheck.isChecked = true
            }
            isPoint = true
            dismiss()
        }

        // Each change stores the new state, updates the cost labels, marks the dismissal as a
        // point change and closes the dialog. Checked uses updatePointCount("false"), which allows
        // only the points label. Unchecked uses "true", which prefers the cash label.
        binding.pointCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.pointCheck.setButtonDrawable(R.drawable.selector_checkbox)
                PrefsHelper.put(context, "PREF_FIRST_POINT", "y")
                updatePointCount("false")
            } else {
                binding.pointCheck.setButtonDrawable(R.drawable.selector_checkbox_on)
                PrefsHelper.put(
                    context, "PREF_FIRST_POINT", "n"
                )
                updatePointCount("true")
            }
            isPoint = true
            dismiss()
        }

        // Clears the chosen recipient. Setting the empty text runs the TextWatcher, whose empty
        // query restores the full list.
        binding.btnInputDelete.setOnClickListener { v ->
            targetNum = 0
            targetNick = ""
            binding.tvMsg.text = activity.getString(R.string.str_voice_select)
            binding.etSearch.setText(
                Editable.Factory.getInstance().newEditable(targetNick)
            )

            binding.searchlistview.deferNotifyDataSetChanged()
        }

        //send
        binding.btnCancel.setOnClickListener { v ->
            isPoint = false
            dismiss()
        }
        // isSend is cleared only after a network failure. After any other attempt with id > 0,
        // later taps do nothing.
        binding.btnOk.setOnClickListener { v ->
            if (!isSend) {
                if (id > 0) {
                    isSend = true

                    val customer_num = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
                    if (customer_num <= 0) {
                        Toast.makeText(context, context.getString(R.string.str_login), Toast.LENGTH_SHORT).show()
                        dismiss()
                        return@setOnClickListener
                    }
                    // The mac is the AES/Base64 encoding of the customer number and the send time,
                    // which travel in the same form. For example, customer 12 at time 5000 encodes
                    // "customer_num=12&time=5000&".
                    val time = System.currentTimeMillis()
                    val mac_key = CryptoUtil.AES_KEY
                    val mac_data =
                        "customer_num=" + customer_num + "&time=" + time + "&"
                    val mac = CryptoUtil.AES_Base64Encode(mac_key, mac_data)

                    val share_point_first = PrefsHelper.get(activity, "PREF_FIRST_POINT", "n")

                    val builder: MultipartBody.Builder =
                        MultipartBody.Builder()
                            .setType(MultipartBody.FORM)

                    // A file part is added only when its path points to an existing file.
                    // Otherwise the form is sent without that part.
                    val voicePath = voiceSrc
                    if (voicePath != null) {
                        val file = File(voicePath)
                        if (file.exists()) {
                            builder.addFormDataPart(
                                "voice", file.name,
                                file.asRequestBody("audio/*".toMediaTypeOrNull())
                            )
                        }
                    }

                    if (imgSrc != null && imgSrc != "") {
                        val file = File(imgSrc ?: "")
                        if (file.exists()) {
                            builder.addFormDataPart(
                                "list_image", file.name,
                                file.asRequestBody("image/*".toMediaTypeOrNull())
                            )
                        }
                    }

                    builder.addFormDataPart("customer_num", customer_num.toString())
                    builder.addFormDataPart("time", time.toString())
                    builder.addFormDataPart("mac", mac)
                    // Null text fields are sent as empty strings, so every one of these parts is
                    // always present.
                    builder.addFormDataPart("title", if (title != null) title!! else "")
                    builder.addFormDataPart("desc", if (desc != null) desc!! else "")
                    builder.addFormDataPart("voice_playtime", if (playtime != null) playtime!! else "")
                    // Zero is sent when no recipient is chosen or the choice was cleared.
                    builder.addFormDataPart("target_customer_num", targetNum.toString())
                    builder.addFormDataPart("point_first", share_point_first)

                    val call =
                        ApiClient.getApiService().voiceMessageSend(builder.build())
                    if (call != null) {
                        call.enqueue(object : Callback<VoiceMessageResponse?> {
                            override fun onResponse(
                                call: Call<VoiceMessageResponse?>,
                                response: Response<VoiceMessageResponse?>
                            ) {
                                if (response.isSuccessful) {
                                    val body = response.body()
                                    if (body != null) {
                                        // isPoint is cleared before dismissing, so the dismissal
                                        // does not count as a point change. The callback runs
                                        // after dismiss, with a fixed type string and no payload.
                                        if (body.result) {
                                            Toast.makeText(
                                                activity,
                                                activity.getString(R.string.str_voice_send_complete),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            isPoint = false
                                            dismiss()

                                            val implements = callback
                                            implements?.dalvoiceCallBack("callback_type_voice_message_complete", null)

                                        } else {
                                            // When the server rejects the send, its own msg text
                                            // is shown.
                                            dismiss()
                                            Toast.makeText(
                                                activity,
                                                body.msg,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                            }

                            // Only a network failure re-enables the button, by resetting isSend so
                            // the user can retry.
                            override fun onFailure(call: Call<VoiceMessageResponse?>, t: Throwable) {
                                t.printStackTrace()
                                isSend = false
                                Toast.makeText(
                                    activity,
                                    t.localizedMessage ?: t.toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
                    }
                }
            }
        }
    }

    var targetNum: Int = 0 //커스터머 번호 지정
    var targetNick: String = ""
    var targetImg: String = ""
    fun setMsg() {
        // Points above 9 take priority over cash. With the box checked, the points prompt has
        // {person} replaced by the recipient's nick; unchecked shows a fixed text. With no points
        // but some cash, the cases swap: checked shows a fixed text and unchecked shows the
        // templated one. With neither, a third fixed text appears.
        if (PrefsHelper.get(context, "PREF_POINT", 0) > 9) {
            if (binding.pointCheck.isChecked) {
                val getStr = activity.getString(R.string.str_voice_send_msg_2)
                // The color string is "#" plus the hex of the ARGB int. An opaque gray of
                // 0xFF888888 gives "#ff888888".
                message =
                    AppUtils.getTextStyle(
                        getStr,
                        "#" + Integer.toHexString(
                            ContextCompat.getColor(
                                context,
                                R.color.gray
                            )
                        ), false
                    )
                AppUtils.changeText(
                    message!!,
                    "{person}",
                    AppUtils.getTextStyle(
                        targetNick, "#" + Integer.toHexString(
                            ContextCompat.getColor(
                                context,
                                R.color.gray
                            )
                        ), true
                    )
                )

                binding.tvMsg.text = message
            } else {
                binding.tvMsg.text = activity.getString(R.string.str_voice_send_msg_7)
            }
        } else if (PrefsHelper.get(context, "PREF_CASH", 0) > 0) {
            if (binding.pointCheck.isChecked) {
                binding.tvMsg.text = activity.getString(R.string.str_voice_send_msg_6)
            } else {
                val getStr = activity.getString(R.string.str_voice_send_msg)
                message =
                    AppUtils.getTextStyle(
                        getStr,
                        "#" + Integer.toHexString(
                            ContextCompat.getColor(
                                context,
                                R.color.gray
                            )
                        ), false
                    )
                AppUtils.changeText(
                    message!!,
                    "{person}",
                    AppUtils.getTextStyle(
                        targetNick, "#" + Integer.toHexString(
                            ContextCompat.getColor(
                                context,
                                R.color.gray
                            )
                        ), true
                    )
                )

                binding.tvMsg.text = message
            }
        } else {
            binding.tvMsg.text = activity.getString(R.string.str_voice_send_msg_5)
        }
    }

    /**
     * Sets the drawable and cost labels to match the current checkbox state without touching the
     * stored preference.
     */
    private fun updatePointState() {
        if (binding.pointCheck.isChecked) {
            binding.pointCheck.setButtonDrawable(R.drawable.selector_checkbox)
            updatePointCount("false")
        } else {
            binding.pointCheck.setButtonDrawable(R.drawable.selector_checkbox_on)
            updatePointCount("true")
        }
    }

    /**
     * Labels change only when one branch applies. For example, b="true" with cash 0 and points 15
     * shows "10". With b="false" and points 5 neither branch runs, so the labels keep their old
     * values, though the prompt is still refreshed.
     */
    private fun updatePointCount(b: String) {
        if (b == "true" && PrefsHelper.get(context, "PREF_CASH", 0) > 0) {
            binding.pointCount.text = "1"
            binding.tvPointCount.text = activity.getString(R.string.str_percent)
        } else if (PrefsHelper.get(context, "PREF_POINT", 0) > 9) {
            binding.pointCount.text = "10"
            binding.tvPointCount.text = activity.getString(R.string.str_point_count)
        }

        setMsg()
    }


    fun setDalvoiceCallBackHandler(callback: AppUtils.DalvoiceCallback?) {
        this.callback = callback
    }


    /**
     * Rows come from visibleItems, which starts as the full list. getCount, getItem and getView
     * therefore always index the currently filtered set.
     */
    inner class FollowSearchAdapter(
        context: Context,
        layoutRes: Int,
        private val allItems: List<FollowListItemData>
    ) : ArrayAdapter<FollowListItemData>(context, layoutRes, allItems), Filterable {
        private var visibleItems: List<FollowListItemData>
        private var filter: Filter? = null

        init {
            visibleItems = allItems
        }


        override fun getCount(): Int {
            return visibleItems.size
        }


        override fun getItem(position: Int): FollowListItemData {
            return visibleItems[position]
        }


        override fun getItemId(position: Int): Long {
            return position.toLong()
        }


        /**
         * Recycles convertView when given one. The click listener is re-set on every bind so it
         * always refers to the item now shown in the row.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val context: Context = parent.getContext()
            val item: FollowListItemData = getItem(position)

            if (convertView == null) {
                val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                convertView = layoutInflater.inflate(R.layout.include_follow_search_item, parent, false)
            }

            val profile = convertView!!.findViewById<ImageView>(R.id.ivProfileReg)
            val nick = convertView.findViewById<TextView>(R.id.tvNicknameReg)
            val creator = convertView.findViewById<ImageView>(R.id.include_creator)
            if (profile != null) {
                // Loads the profile image with a default drawable as placeholder and error image,
                // rounding its corners by 6.7dp converted to pixels.
                Glide.with(context).load(item.img_src)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.bg_default_voice_profile)
                            .error(R.drawable.bg_default_voice_profile)
                    )
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(AppUtils.convertDpToPixels(context, 6.7f))
                        )
                    )
                    .into(profile)
            }

            if (nick != null) {
                nick.text = item.nick
            }

            // INVISIBLE rather than GONE keeps the badge's space, so non-creator rows keep the
            // same layout.
            if (item.isCreator.equals("y")) {
                if (creator != null) {
                    creator.visibility = View.VISIBLE
                }
            }else{
                if (creator != null) {
                    creator.visibility = View.INVISIBLE
                }
            }

            // Choosing a row makes it the recipient and writes its nick into the search box, which
            // also re-filters on that nick. The checkbox is then set from the stored preference
            // before the prompt is rebuilt. If that flips the checkbox, the checked-change
            // listener runs and closes the dialog.
            convertView.setOnClickListener { view: View? ->

                targetNum = item.customer_num
                targetNick = item.nick.toString()

                binding.etSearch.setText(
                    Editable.Factory.getInstance().newEditable(item.nick.toString())
                )

                val share_point_first = PrefsHelper.get(context, "PREF_FIRST_POINT", "n")
                binding.pointCheck.isChecked = (share_point_first == "y")
                setMsg()
            }

            return convertView
        }


        /**
         * The filter is created once and reused on later calls.
         */
        override fun getFilter(): Filter {
            if (filter == null) {
                filter = NameFilter()
            }

            return filter!!
        }


        private inner class NameFilter : Filter() {
            /**
             * An empty or null query returns the full list. Otherwise an item matches when its
             * nick, image path or creator flag contains the query, ignoring case. For example,
             * "ki" matches the nick "Kim", since both are upper-cased to "KI" and "KIM".
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()

                if (constraint == null || constraint.length == 0) {
                    filterResults.values = allItems
                    filterResults.count = allItems.size
                } else {
                    val matchedItems: MutableList<FollowListItemData> = ArrayList()

                    for (item in allItems) {
                        if (matchesQuery(item.nick, constraint) ||
                            matchesQuery(item.img_src, constraint) ||
                            matchesQuery(item.isCreator, constraint)
                        ) {
                            matchedItems.add(item)
                        }
                    }

                    filterResults.values = matchedItems
                    filterResults.count = matchedItems.size
                }

                return filterResults
            }

            private fun matchesQuery(value: String?, constraint: CharSequence): Boolean {
                if (value == null) {
                    return false
                }

                return value.uppercase(Locale.getDefault())
                    .contains(constraint.toString().uppercase(Locale.getDefault()))
            }


            @Suppress("UNCHECKED_CAST")
            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults
            ) {
                // values is either the shared items list or a new ArrayList, so the cast holds. An
                // empty result invalidates the data set instead of just notifying it of a change.
                visibleItems = filterResults.values as ArrayList<FollowListItemData>

                if (filterResults.count > 0) {
                    this@FollowSearchAdapter.notifyDataSetChanged()
                } else {
                    this@FollowSearchAdapter.notifyDataSetInvalidated()
                }
            }
        }
    }

}
