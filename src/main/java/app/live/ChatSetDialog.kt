/*
 * Runs a full-screen dialog that creates a live room or edits one. The user fills in a title, a
 * notice, tags, up to three category checkboxes, a visibility range with an optional password, an
 * optional reservation time, a goal and two images, and uploadRoomForm posts them as a multipart
 * form. Before calling show, the host sets roomNum through getRoomNum, the room fields, editRType,
 * profileSrc, listSrc and the callback handler; show copies these into the views, and a roomNum
 * above zero switches to an edit layout. Picking a preset radio clears the form and refills it
 * from an asynchronous config request. dismiss wipes both the fields and the views, so each
 * showing starts from what the host sets again.
 */
package app.live

import com.bumptech.glide.request.RequestOptions
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.LinearLayout.LayoutParams
import android.widget.TimePicker
import android.widget.Toast
import app.api.ApiClient
import app.api.AppUtils
import app.api.AppUtils.convertDpToPixels
import app.api.AppUtils.getLanguage
import app.api.AppUtils.stringToInt
import app.api.CryptoUtil
import app.api.LoadingDialog
import app.api.PrefsHelper
import app.binding.DialogChatSetBinding
import app.model.ApiResponse2
import app.model.LiveConfigResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kr.co.rendarix.dalvoice.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance is meant to be shown many times. State lives both in the fields below and in the
 * views, and show, dismiss, resetFields and the network callbacks each move data between the two.
 */
class ChatSetDialog(context: Context) : Dialog(context) {

    /**
     * Assigned only in onCreate, which the platform runs on the first show, so calling setImage,
     * setThumbImage or dismiss before any show reaches an uninitialized lateinit property and
     * throws.
     */
    private lateinit var binding: DialogChatSetBinding

    /**
     * Every navigation request and result leaves the dialog as a string key plus an optional map
     * through this handler. While it is null, the manager, chatting and image buttons do nothing.
     */
    private var callBackHandler: AppUtils.DalvoiceCallback? = null

    /**
     * Holds the chosen category labels in the order they were checked, at most three.
     * uploadRoomForm numbers them type_1, type_2 and type_3 in that order.
     */
    private var selectedTypes = mutableListOf<String>()
    /**
     * Set by the range radio listener to "all", "follower" or "private" and sent as public_range.
     * It is public, so a host can preset it for the edit layout's password row.
     */
    var publicRange = "all"
    /**
     * An empty string for the default radio, or "type_1" or "type_2" for the presets. It is sent
     * as live_setting and passed to loadLiveConfig.
     */
    var liveSetting = ""

    /**
     * Zero means the dialog creates a room. Any positive value selects the edit layout in show and
     * the update routes in uploadRoomForm. dismiss does not reset it.
     */
    private var roomNum = 0
    /**
     * show copies roomTitle, roomNoti and the three tags into the text fields when they are
     * non-null. Afterwards the tag watchers keep roomTag1 to roomTag3 in step with the fields,
     * while the OK button overwrites roomTitle and roomNoti from the views.
     */
    var roomTitle: String? = null
    var roomNoti: String? = null
    var roomTag1: String? = null
    var roomTag2: String? = null
    var roomTag3: String? = null

    /**
     * Nine slots that are refilled by resource-id lookup ("check_1" to "check_9") each time they
     * are used, in loadLiveConfig, dismiss and show. onCreate never fills them.
     */
    private val checkBoxes = arrayOfNulls<CheckBox>(9)
    private var loadingDialog: LoadingDialog? = null
    private var goalDialog: GoalInputDialog? = null
    /**
     * Each path holds either an https URL taken from the server config or a local file path.
     * uploadRoomForm sends a URL as text and a local file as a file part.
     */
    private var bgImagePath: String? = null
    private var listImagePath: String? = null
    /**
     * show resets this to false and setImage sets it to true. While it is true in edit mode, the
     * upload takes the background-only route, and setImage deletes the previously picked file.
     */
    private var bgImageChanged = false
    /**
     * Set by the delete icons and cleared when a new image arrives through setThumbImage or
     * setImage. A set flag adds a "y" delete part to the upload.
     */
    private var listImageDeleted = false
    private var bgImageDeleted = false
    /**
     * These stay null until the date or time picker is used. A null part is left out of the form,
     * so the default date and time shown in the fields are never sent on their own.
     */
    private var reservationDay: String? = null
    private var reservationHour: String? = null
    private var reservationMinute: String? = null
    /**
     * Copied from goalDialog only when the goal dialog is dismissed.
     */
    private var targetCashTitle: String? = null
    private var targetCashAmount: String? = null
    /**
     * Expected as a bracketed, comma-separated list that show strips and splits to check the
     * category boxes.
     */
    var editRType: String? = null
    /**
     * These are the image sources the edit layout loads. setImage also stores each picked local
     * path in profileSrc, and setThumbImage stores its path in listSrc.
     */
    var profileSrc: String? = null
    var listSrc: String? = null

    private var savedTypes: List<String> = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogChatSetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(false)  // 다이얼로그 바깥 영역 터치 막기

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) // 다이얼로그 크기
            setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)
        }

        // The goal dialog receives the handler only here, so setDalvoiceCallBackHandler has to run
        // before the first show for the goal dialog to get it. A later call does not reach it.
        goalDialog = GoalInputDialog(context)
        goalDialog!!.setDalvoiceCallBackHandler(callBackHandler)

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnGoal.setOnClickListener {
            goalDialog?.show()
        }

        // The goal is read back only on dismiss of the goal dialog. Values that loadLiveConfig
        // writes into goalDialog reach targetCashTitle and targetCashAmount only after the user
        // opens and closes the goal dialog.
        goalDialog!!.setOnDismissListener {
            targetCashTitle = goalDialog!!.title
            targetCashAmount = goalDialog!!.price
        }

        // These buttons only forward a key to the handler and leave this dialog open.
        binding.btnManager.setOnClickListener {
            if (callBackHandler != null) {
                callBackHandler!!.dalvoiceCallBack("callback_type_move_live_set_manager", null)
            }
        }

        binding.btnChatting.setOnClickListener {
            if (callBackHandler != null) {
                callBackHandler!!.dalvoiceCallBack("callback_type_move_live_set_chatting", null)
            }
        }

        // The dialog only announces the request. Picked images come back in through setImage for
        // the background and setThumbImage for the list image.
        binding.ivBg.setOnClickListener {
            if(callBackHandler != null){
                callBackHandler!!.dalvoiceCallBack("callback_type_live_bg_edit", null)
            }
        }

        binding.ivListBg.setOnClickListener {
            if(callBackHandler != null){
                callBackHandler!!.dalvoiceCallBack("callback_type_live_list_bg_edit", null)
            }
        }

        // The title is required in every mode. The password check runs only when creating a
        // private room; in edit mode an empty password passes and no password part is sent. The
        // local password exists only for this check, because uploadRoomForm reads etPw again.
        binding.btnOk.setOnClickListener {
            roomTitle = binding.etTitle.text.toString()
            if (roomTitle!!.isEmpty()) {
                Toast.makeText(context, context.getString(R.string.live_popup17), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            roomNoti = binding.etNotice.text.toString()
            var password = ""

            if (roomNum == 0 && publicRange == "private") {
                password = binding.etPw.text.toString()
                if (password.isEmpty()) {
                    Toast.makeText(context, context.getString(R.string.chat_pw_error), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
            }
            uploadRoomForm()
        }

        // The default radio is checked before the listener is attached, so creating the dialog
        // triggers neither resetFields nor a config request.
        binding.rgSetDef.isChecked = true
        // Each switch calls resetFields first so that values from the previous preset do not
        // remain. The preset fill then arrives asynchronously. resetFields leaves the image paths,
        // delete flags, reservation and goal untouched, so an image chosen earlier is still
        // uploaded.
        binding.rgSetting.setOnCheckedChangeListener { radioGroup, checkedId ->
            if(radioGroup.id == R.id.rgSetting){
                when (checkedId) {
                    R.id.rgSetDef -> {
                        liveSetting = ""
                        resetFields()
                    }

                    R.id.rgSet1 -> {
                        liveSetting = "type_1"
                        resetFields()
                        loadLiveConfig("type_1")
                    }

                    R.id.rgSet2 -> {
                        liveSetting = "type_2"
                        resetFields()
                        loadLiveConfig("type_2")
                    }
                }
            }
        }

        binding.rgRangeAll.isChecked = true
        // Only the private choice shows the password row. Choosing all or follower hides it but
        // keeps any text typed into etPw.
        binding.rgRange.setOnCheckedChangeListener { radioGroup, checkedId ->
            if(radioGroup.id == R.id.rgRange) {
                when (checkedId) {
                    R.id.rgRangeAll -> {
                        publicRange = "all"
                        binding.etPw.visibility = View.GONE
                        binding.tvRangePw.visibility = View.GONE
                    }

                    R.id.rgRangeFriend -> {
                        publicRange = "follower"
                        binding.etPw.visibility = View.GONE
                        binding.tvRangePw.visibility = View.GONE
                    }

                    R.id.rgRangePrivate -> {
                        publicRange = "private"
                        binding.etPw.visibility = View.VISIBLE
                        binding.tvRangePw.visibility = View.VISIBLE
                    }
                }
            }
        }

        // All nine boxes share setTypeChecked. When that method unchecks a box to enforce the
        // limit, this listener fires again with false and tries to remove a label that was never
        // added, and remove on the list just returns false.
        binding.check1.setOnCheckedChangeListener { _, isChecked ->
            setTypeChecked(binding.check1, isChecked)
        }
        binding.check2.setOnCheckedChangeListener { _, isChecked ->
            setTypeChecked(binding.check2, isChecked)
        }
        binding.check3.setOnCheckedChangeListener { _, isChecked ->
            setTypeChecked(binding.check3, isChecked)
        }
        binding.check4.setOnCheckedChangeListener { _, isChecked ->
            setTypeChecked(binding.check4, isChecked)
        }
        binding.check5.setOnCheckedChangeListener { _, isChecked ->
            setTypeChecked(binding.check5, isChecked)
        }
        binding.check6.setOnCheckedChangeListener { _, isChecked ->
            setTypeChecked(binding.check6, isChecked)
        }
        binding.check7.setOnCheckedChangeListener { _, isChecked ->
            setTypeChecked(binding.check7, isChecked)
        }
        binding.check8.setOnCheckedChangeListener { _, isChecked ->
            setTypeChecked(binding.check8, isChecked)
        }
        binding.check9.setOnCheckedChangeListener { _, isChecked ->
            setTypeChecked(binding.check9, isChecked)
        }

        // Clearing the field in resetFields or dismiss also fires afterTextChanged, so the
        // matching roomTag field becomes an empty string.
        binding.etTag1.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                roomTag1 = s.toString()
            }
        })

        binding.etTag2.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                roomTag2 = s.toString()
            }
        })

        binding.etTag3.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                roomTag3 = s.toString()
            }
        })

        // This sets the switch's look and enables or disables the two pickers from the initial
        // state. layoutReserve is changed only by the listener below.
        if (binding.btnReserve.isChecked()) {
            binding.btnReserve.setBackgroundResource(R.drawable.switch_s_on)
            binding.etLiveTimeReserve.setEnabled(true)
            binding.etLiveDateReserve.setEnabled(true)
        } else {
            binding.btnReserve.setBackgroundResource(R.drawable.switch_s_off)
            binding.etLiveTimeReserve.setEnabled(false)
            binding.etLiveDateReserve.setEnabled(false)
        }

        // Turning the switch off only hides and disables the pickers. Values already picked in
        // reservationDay, reservationHour and reservationMinute remain and are still uploaded.
        binding.btnReserve.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.btnReserve.setBackgroundResource(R.drawable.switch_s_on)
                binding.etLiveTimeReserve.setEnabled(true)
                binding.etLiveDateReserve.setEnabled(true)
                binding.layoutReserve.visibility = View.VISIBLE
            } else {
                binding.btnReserve.setBackgroundResource(R.drawable.switch_s_off)
                binding.etLiveTimeReserve.setEnabled(false)
                binding.etLiveDateReserve.setEnabled(false)
                binding.layoutReserve.visibility = View.GONE
            }
        }

        // 날짜 설정
        val calendar = Calendar.getInstance()
        // Captured once in onCreate, so the date picker always opens on the day the dialog was
        // created rather than on the last date picked.
        val nYear = calendar[Calendar.YEAR]
        val nMonth = calendar[Calendar.MONTH]
        val nDay = calendar[Calendar.DAY_OF_MONTH]
        // MONTH is zero-based, hence the +1. This text is display only; reservationDay stays null
        // until the user picks a date.
        binding.etLiveDateReserve.setText(calendar[Calendar.YEAR].toString() + " - " + (calendar[Calendar.MONTH] + 1) + " - " + calendar[Calendar.DAY_OF_MONTH])

        binding.etLiveDateReserve.setOnClickListener {
            // The display text and the stored form differ. Month index 2 becomes 3 in both, and
            // the stored "year-month-day" form has no zero padding.
            val listener = DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val date = "$year 년 ${monthOfYear + 1} 월 $dayOfMonth 일"
                binding.etLiveDateReserve.setText(date)
                reservationDay = "$year-${monthOfYear + 1}-$dayOfMonth"
            }

            val dialog = DatePickerDialog(
                context,
                listener,
                nYear,  // 기본 년도
                nMonth,  // 기본 월
                nDay   // 기본 일
            )

            dialog.show()
        }

        // 시간 설정
        binding.etLiveTimeReserve.setText(calendar[Calendar.HOUR_OF_DAY].toString() +":" + calendar[Calendar.MINUTE])

        // The same calendar that this listener mutates is read here at click time, so the picker
        // reopens on the last time picked.
        binding.etLiveTimeReserve.setOnClickListener {

            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)


            val listener = TimePickerDialog.OnTimeSetListener { _: TimePicker?, hourOfDay: Int, minute: Int ->

                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)

                // SimpleDateFormat을 사용하여 포맷팅
                val formatter = SimpleDateFormat("HH:mm")
                val formattedTime = formatter.format(calendar.time)
                binding.etLiveTimeReserve.setText(formattedTime)

                reservationHour = hourOfDay.toString()
                reservationMinute = minute.toString()
            }

            val dialog = TimePickerDialog(
                context,
                listener,  // Time picker listener
                hour,  // Hour
                minute,  // Minute
                true  // Is 24 hour
            )

            dialog.show()
        }

        // Only the flag and the preview change. bgImagePath keeps its value, so an upload can
        // carry the old source together with bg_image_delete.
        binding.ivDelete.setOnClickListener{
            bgImageDeleted = true
            binding.ivBg.setImageResource(R.drawable.profile_default)
            var lpbg: LayoutParams = binding.ivBg.getLayoutParams() as LayoutParams
            lpbg.height = convertDpToPixels(context, 180F)
            binding.ivBg.setLayoutParams(lpbg)
        }

        binding.ivListDelete.setOnClickListener{
            listImageDeleted = true
            binding.ivListBg.setImageResource(R.drawable.profile_default)
            var lpbg: LayoutParams = binding.ivListBg.getLayoutParams() as LayoutParams
            lpbg.height = convertDpToPixels(context, 180F)
            binding.ivListBg.setLayoutParams(lpbg)
        }
    }

    /**
     * Enforces the limit of three categories. With three labels already stored, a fourth check is
     * undone and a toast is shown. The box whose text equals the liveset_type8 string is stored
     * and removed as the fixed literal "썸. 연애" instead of its displayed text.
     */
    private fun setTypeChecked(checkBox: CheckBox, isChecked: Boolean) {
        if (isChecked) {
            if (selectedTypes.size < 3) {
                if(checkBox.text == context.getString(R.string.liveset_type8)){
                    selectedTypes.add("썸. 연애")
                }
                else{
                    selectedTypes.add(checkBox.text.toString())
                }
                checkBox.isChecked = true
            } else {
                checkBox.isChecked = false
                Toast.makeText(context, context.getString(R.string.open_profile_limit), Toast.LENGTH_LONG).show()
            }
        } else {
            if(checkBox.text == context.getString(R.string.liveset_type8)){
                selectedTypes.remove("썸. 연애")
            }
            else{
                selectedTypes.remove(checkBox.text.toString())
            }
        }
    }

    /**
     * Clears only the views. Unchecking the boxes drains selectedTypes through setTypeChecked,
     * clearing the tags resets roomTag1 to roomTag3 through the watchers, and rechecking All sets
     * publicRange back to "all". Both previews return to the default drawable at 180dp.
     */
    private fun resetFields(){
        binding.etTitle.setText("")
        binding.etNotice.setText("")
        binding.etTag1.setText("")
        binding.etTag2.setText("")
        binding.etTag3.setText("")
        binding.rgRange.clearCheck()
        binding.rgRangeAll.isChecked = true
        binding.check1.isChecked = false
        binding.check2.isChecked = false
        binding.check3.isChecked = false
        binding.check4.isChecked = false
        binding.check5.isChecked = false
        binding.check6.isChecked = false
        binding.check7.isChecked = false
        binding.check8.isChecked = false
        binding.check9.isChecked = false
        binding.ivBg.setImageResource(R.drawable.profile_default)
        var lpbg: LayoutParams = binding.ivBg.getLayoutParams() as LayoutParams
        lpbg.height = convertDpToPixels(context, 180F)
        binding.ivBg.setLayoutParams(lpbg)
        binding.ivListBg.setImageResource(R.drawable.profile_default)
        lpbg = binding.ivListBg.getLayoutParams() as LayoutParams
        lpbg.height = convertDpToPixels(context, 180F)
        binding.ivListBg.setLayoutParams(lpbg)
    }

    /**
     * Fetches a preset's stored room config and writes it into the views. The mac is an AES Base64
     * value over "customer_num=N&time=T&" with the current milliseconds. Without a stored customer
     * number the three auth params are omitted.
     */
    private fun loadLiveConfig(liveSetting: String){
        // API 호출하여 라이브 설정 데이터 가져오기

        var params = HashMap<String, String>()

        val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
        if (customerNum > 0) {
            val timestamp = System.currentTimeMillis()
            val checkSum = CryptoUtil.AES_Base64Encode(
                CryptoUtil.AES_KEY,
                "customer_num=$customerNum" + "&time=" + timestamp + "&"
            )

            params["customer_num"] = customerNum.toString()
            params["time"] = timestamp.toString()
            params["mac"] = checkSum
        }

        params["country"] = getLanguage(context)
        params["container"] = "android_google"
        params["live_setting"] = liveSetting

        val call = ApiClient.apiService.liveConfigRoomGet(params)
        if (call != null) {
            call.enqueue(object : Callback<LiveConfigResponse> {
                override fun onResponse(
                    call: Call<LiveConfigResponse>,
                    response: Response<LiveConfigResponse>
                ) {


                    // The form is filled only for a successful response whose result is true.
                    // Otherwise it stays as resetFields left it.
                    if ((response.isSuccessful)) {
                        val item = response.body()

                        if (item != null) {
                            if (item.result) {
                                binding.etTitle.setText(item.data?.room_title)
                                binding.etNotice.setText(item.data?.room_desc)

                                // This local shadows the field. Checking a radio fires the range
                                // listener, which sets the field, so a server value of "public"
                                // leads to publicRange "all".
                                val publicRange = item.data?.public_range

                                if (publicRange != null) {
                                    when (publicRange) {
                                        "public" -> {
                                            binding.rgRangeAll.isChecked = true
                                            binding.rgRangeFriend.isChecked = false
                                            binding.rgRangePrivate.isChecked = false
                                        }

                                        "follower" -> {
                                            binding.rgRangeAll.isChecked = false
                                            binding.rgRangeFriend.isChecked = true
                                            binding.rgRangePrivate.isChecked = false
                                        }

                                        "private" -> {
                                            binding.rgRangeAll.isChecked = false
                                            binding.rgRangeFriend.isChecked = false
                                            binding.rgRangePrivate.isChecked = true
                                            binding.etPw.visibility = View.VISIBLE
                                            binding.etPw.setText(item.data?.password)
                                        }
                                    }
                                }

                                // For each non-empty type, all nine boxes are looked up and any
                                // box whose text equals the type is checked. That routes through
                                // setTypeChecked, so selectedTypes fills under the same limit of
                                // three. The literal "썸. 연애" checks the first box.
                                if(!item.data?.type.isNullOrEmpty()){
                                    val liveTagCount = item.data?.type!!.size

                                    for (i in 0 until liveTagCount) {
                                        if (item.data?.type!!.get(i)?.isNotEmpty() == true) {
                                            for (index in checkBoxes.indices) {
                                                val checkBoxId = context.resources.getIdentifier("check_${index + 1}", "id", "kr.co.rendarix.dalvoice")
                                                checkBoxes[index] = findViewById(checkBoxId)
                                                if (item.data?.type!!.get(i).toString() == checkBoxes[index]?.text) {
                                                    checkBoxes[index]?.isChecked = true
                                                }
                                                else if (item.data?.type!!.get(i).toString() == "썸. 연애") {
                                                    checkBoxes[0]?.isChecked = true
                                                }
                                            }
                                        }
                                    }
                                }

                                // Tags are filled by list size. With two or three tags the earlier
                                // entries are set even when empty, and a list longer than three
                                // fills nothing.
                                when(item.data?.room_tag?.size){
                                    1 -> {
                                        if (item.data?.room_tag!!.get(0)?.isNotEmpty() == true) {
                                            binding.etTag1.setText(item.data?.room_tag!!.get(0))
                                        }
                                    }
                                    2 -> {
                                        binding.etTag1.setText(item.data?.room_tag!!.get(0))
                                        if (item.data?.room_tag!!.get(1)?.isNotEmpty() == true) {
                                            binding.etTag2.setText(item.data?.room_tag!!.get(1))
                                        }
                                    }
                                    3 -> {
                                        binding.etTag1.setText(item.data?.room_tag!!.get(0))
                                        binding.etTag2.setText(item.data?.room_tag!!.get(1))
                                        if (item.data?.room_tag!!.get(2)?.isNotEmpty() == true) {
                                            binding.etTag3.setText(item.data?.room_tag!!.get(2))
                                        }
                                    }
                                }

                                // Only goalDialog's fields are written here. A null amount becomes
                                // the text "null" through toString.
                                if (item.data?.target_cash_title != null) {
                                    goalDialog?.title = item.data?.target_cash_title!!
                                    goalDialog?.price = item.data?.target_cash_amount.toString()
                                }

                                // Both image heights scale with the screen width minus 30dp. If
                                // that margin is 90px on a 1080px screen, the width is 990, the
                                // list image becomes 990/1.333 = 742px and the background
                                // 990/0.903 = 1096px.
                                val screenWidth = context.resources.displayMetrics.widthPixels
                                val left = convertDpToPixels(context, 30f)
                                val imageWidth = (screenWidth.toFloat() - left).toFloat()

                                // Storing the server URL in the path makes uploadRoomForm resend
                                // it as list_src, because the value contains "https".
                                if (item.data?.list_src != null && item.data?.list_src?.length!! > 0) {
                                    listImagePath = item.data?.list_src

                                    Glide.with(context).load(listImagePath)
                                        .apply(
                                            RequestOptions()
                                                .placeholder(R.drawable.profile_default)
                                                .error(R.drawable.profile_default)
                                        ) // 기본 이미지 설정
                                        .apply(
                                            RequestOptions.bitmapTransform(
                                                RoundedCorners(convertDpToPixels(context, 6.70f))
                                            )
                                        )
                                        .into(binding.ivListBg)

                                    var lpbg: LayoutParams = binding.ivListBg.getLayoutParams() as LayoutParams
                                    lpbg.height = (imageWidth / 1.333f).toInt()
                                    binding.ivListBg.setLayoutParams(lpbg)
                                }

                                if (item.data?.bg_src != null && item.data?.bg_src?.length!! > 0) {
                                    bgImagePath = item.data?.bg_src

                                    Glide.with(context).load(bgImagePath)
                                        .apply(
                                            RequestOptions()
                                                .placeholder(R.drawable.profile_default)
                                                .error(R.drawable.profile_default)
                                        ) // 기본 이미지 설정
                                        .apply(
                                            RequestOptions.bitmapTransform(
                                                RoundedCorners(convertDpToPixels(context, 6.70f))
                                            )
                                        )
                                        .into(binding.ivBg)

                                    var lpbg: LayoutParams = binding.ivBg.getLayoutParams() as LayoutParams
                                    lpbg.height = (imageWidth / 0.903f).toInt()
                                    binding.ivBg.setLayoutParams(lpbg)
                                }


                            }
                        }
                    }
                }

                // A failure is only logged, and the form stays cleared.
                override fun onFailure(call: Call<LiveConfigResponse>, t: Throwable) {
                    t.printStackTrace();
                }
            })
        }
    }

    // 다이얼로그가 종료될 때 호출
    override fun dismiss() {
        // Also reached on cancel, since the back key cancels the dialog. Clears input for the next
        // show.
        super.dismiss()
        // The paths are reset to empty strings rather than null, and uploadRoomForm skips both
        // kinds alike. roomNum and liveSetting are not touched here; show resets the preset radio
        // on the next showing.
        bgImagePath = ""
        listImagePath = ""
        listImageDeleted = false
        bgImageDeleted = false
        reservationDay = null
        reservationHour = null
        reservationMinute = null
        // The edit layout loads images from these two sources, so a host editing again has to set
        // them before the next show.
        profileSrc = ""
        listSrc = ""
        roomTitle = ""
        roomNoti = ""
        roomTag1 = ""
        roomTag2 = ""
        roomTag3 = ""
        targetCashTitle = ""
        targetCashAmount = ""
        editRType = ""
        binding.etTitle.setText("")
        binding.etNotice.setText("")
        binding.etTag1.setText("")
        binding.etTag2.setText("")
        binding.etTag3.setText("")
        // clearCheck fires the range listener with no checked id, which matches no branch. Checking
        // All afterwards returns publicRange to "all" and hides the password row.
        binding.rgRange.clearCheck()
        binding.rgRangeAll.isChecked = true
        binding.etPw.setText("")
        // Unchecking each box runs setTypeChecked, which empties selectedTypes.
        for (index in checkBoxes.indices) {
            val checkBoxId =
                context.resources.getIdentifier("check_${index + 1}", "id", "kr.co.rendarix.dalvoice")
            checkBoxes[index] = findViewById(checkBoxId)
            checkBoxes[index]?.isChecked = false
        }
        Glide.with(context).load(profileSrc)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.profile_default)
                    .error(R.drawable.profile_default)
            ) // 기본 이미지 설정
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(convertDpToPixels(context, 6.70f))
                )
            )
            .into(binding.ivBg)

        Glide.with(context).load(listSrc)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.profile_default)
                    .error(R.drawable.profile_default)
            ) // 기본 이미지 설정
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(convertDpToPixels(context, 6.70f))
                )
            )
            .into(binding.ivListBg)
    }

    /**
     * Stores the value that decides between create and edit.
     */
    fun getRoomNum(num: String){
        roomNum = stringToInt(num)
    }

    fun setDalvoiceCallBackHandler(handler: AppUtils.DalvoiceCallback?) {
        callBackHandler = handler
    }

    /**
     * Shows a picked background and records it for upload. When an image was already picked during
     * this showing, the earlier local file at profileSrc is deleted first, and a failed delete is
     * only logged. The first pick of a showing never deletes, because profileSrc may then hold a
     * server URL.
     */
    fun setImage(imgSrc: String) {
        bgImagePath = imgSrc

        if (bgImageChanged && profileSrc != null) {
            val fdelete = File(profileSrc!!)
            if (!fdelete.delete()) {
                Log.d("DalVoice", "tmp Image not deleted!")
            }

        }

        bgImageChanged = true
        profileSrc = imgSrc

        var imageSrc = imgSrc
        // The "delete" value is remapped only for loading. bgImagePath and profileSrc keep
        // "delete", so the non-empty check below still applies the scaled height.
        if(imageSrc == "delete"){
            imageSrc = ""
        }

        bgImageDeleted = false

        val screenWidth = context.resources.displayMetrics.widthPixels
        val left = convertDpToPixels(context, 30f)
        val imageWidth = (screenWidth.toFloat() - left).toFloat()

        if (profileSrc != null && profileSrc!!.length > 0) {
            var lpbg: LayoutParams = binding.ivBg.getLayoutParams() as LayoutParams
            lpbg.height = (imageWidth / 0.903f).toInt()
            binding.ivBg.setLayoutParams(lpbg)
        }


        // Unlike the other loads, this one applies no rounded-corner transform.
        Glide.with(context).load(File(imageSrc))
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.profile_default)
                    .error(R.drawable.profile_default)
            ) // 기본 이미지 설정
            .into(binding.ivBg)
    }

    /**
     * Works like setImage for the list image, but it neither deletes earlier files nor touches
     * bgImageChanged. A changed list image therefore goes through the full update route in edit
     * mode.
     */
    fun setThumbImage(imgSrc : String){
        listImagePath = imgSrc
        listSrc = imgSrc

        var imageSrc = imgSrc
        if(imageSrc == "delete"){
            imageSrc = ""
        }

        listImageDeleted = false

        val screenWidth = context.resources.displayMetrics.widthPixels
        val left = convertDpToPixels(context, 30f)
        val imageWidth = (screenWidth.toFloat() - left).toFloat()

        if (listSrc != null && listSrc!!.length > 0) {
            var lpbg: LayoutParams = binding.ivListBg.getLayoutParams() as LayoutParams
            lpbg.height = (imageWidth / 1.333f).toInt()
            binding.ivListBg.setLayoutParams(lpbg)
        }

        Glide.with(context).load(File(imageSrc))
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.profile_default)
                    .error(R.drawable.profile_default)
            ) // 기본 이미지 설정
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(convertDpToPixels(context, 6.70f))
                )
            )
            .into(binding.ivListBg)
    }

    /**
     * super.show must come first, because on the first showing it runs onCreate and creates the
     * binding. Checking the default radio fires the preset listener only when a preset was
     * selected, and its resetFields must run before the host's values are copied in below or it
     * would wipe them.
     */
    override fun show() {
        super.show()
        binding.rgSetDef.isChecked = true
        binding.rgSet1.isChecked = false
        binding.rgSet2.isChecked = false
        bgImageChanged = false

        // Null fields are skipped. After a dismiss they are empty strings, so the text fields stay
        // blank unless the host set new values.
        if(roomTitle != null){
            binding.etTitle.setText(roomTitle)
        }

        if(roomNoti != null){
            binding.etNotice.setText(roomNoti)
        }

        if(roomTag1 != null){
            binding.etTag1.setText(roomTag1)
        }

        if(roomTag2 != null){
            binding.etTag2.setText(roomTag2)
        }

        if(roomTag3 != null){
            binding.etTag3.setText(roomTag3)
        }

        // editRType needs at least its two bracket characters, since substring drops the first and
        // last character. For example, "[A, B]" becomes "A, B" and splits into "A" and " B", and
        // trim removes the space before comparing. Checking a box goes through setTypeChecked, so
        // the limit of three applies.
        if (editRType != null && editRType!!.isNotEmpty()) {
            val typeStrings =
                editRType!!.substring(1, editRType!!.length - 1)

            val types = typeStrings.split(",")
            savedTypes = types

            for (i in savedTypes.indices) {
                for (index in checkBoxes.indices) {
                    val checkBoxId =
                        context.resources.getIdentifier("check_${index + 1}", "id", "kr.co.rendarix.dalvoice")
                    checkBoxes[index] = findViewById(checkBoxId)
                    if (savedTypes.get(i).trim() == checkBoxes[index]?.text) {
                        checkBoxes[index]?.isChecked = true
                    }
                    else if (savedTypes.get(i).trim() == "썸. 연애") {
                        checkBoxes[0]?.isChecked = true
                    }
                }
            }
        }

        // The edit layout hides the range and reservation controls. The password row follows
        // publicRange as the host left it, and image heights scale only for a non-empty source.
        if(roomNum > 0){
            binding.tvLiveRange.visibility = View.GONE
            binding.rgRange.visibility  = View.GONE
            if(publicRange == "private"){
                binding.tvRangePw.visibility = View.VISIBLE
                binding.etPw.visibility = View.VISIBLE
            }
            else {
                binding.tvRangePw.visibility = View.GONE
                binding.etPw.visibility = View.GONE
            }

            binding.tvReserve.visibility = View.GONE
            binding.tvReserveTitle.visibility = View.GONE
            binding.btnReserve.visibility = View.GONE
            binding.etLiveDateReserve.visibility = View.GONE
            binding.etLiveTimeReserve.visibility = View.GONE

            Glide.with(context).load(profileSrc)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.profile_default)
                        .error(R.drawable.profile_default)
                ) // 기본 이미지 설정
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(convertDpToPixels(context, 6.70f))
                    )
                )
                .into(binding.ivBg)

            Glide.with(context).load(listSrc)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.profile_default)
                        .error(R.drawable.profile_default)
                ) // 기본 이미지 설정
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(convertDpToPixels(context, 6.70f))
                    )
                )
                .into(binding.ivListBg)

            val screenWidth = context.resources.displayMetrics.widthPixels
            val left = convertDpToPixels(context, 30f)
            val imageWidth = (screenWidth.toFloat() - left).toFloat()

            if (profileSrc != null && profileSrc!!.length > 0) {
                var lpbg: LayoutParams = binding.ivBg.getLayoutParams() as LayoutParams
                lpbg.height = (imageWidth / 0.903f).toInt()
                binding.ivBg.setLayoutParams(lpbg)
            }

            if (listSrc != null && listSrc!!.length > 0) {
                var lpbg: LayoutParams = binding.ivListBg.getLayoutParams() as LayoutParams
                lpbg.height = (imageWidth / 1.333f).toInt()
                binding.ivListBg.setLayoutParams(lpbg)
            }
        }
        else{
            binding.tvLiveRange.visibility = View.VISIBLE
            binding.rgRange.visibility  = View.VISIBLE
            binding.etPw.visibility = View.GONE
            binding.tvReserve.visibility = View.VISIBLE
            binding.btnReserve.visibility = View.VISIBLE
            binding.tvReserveTitle.visibility = View.VISIBLE
            binding.etLiveDateReserve.visibility = View.VISIBLE
            binding.etLiveTimeReserve.visibility = View.VISIBLE
            var lpbg: LayoutParams = binding.ivBg.getLayoutParams() as LayoutParams
            lpbg.height = convertDpToPixels(context, 180F)
            binding.ivBg.setLayoutParams(lpbg)

            lpbg = binding.ivListBg.getLayoutParams() as LayoutParams
            lpbg.height = convertDpToPixels(context, 180F)
            binding.ivListBg.setLayoutParams(lpbg)
        }
        // Every showing starts scrolled to the top.
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * Builds and sends the room form. A new loading dialog is created only when none exists, and
     * dismissLoading clears the reference once it closes, so taps during an upload do not stack
     * loaders.
     */
    private fun uploadRoomForm() {
        // 로딩 다이얼로그 생성 및 표시
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
            loadingDialog!!.show()
        }

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        if (roomNum > 0) {
            builder.addFormDataPart("room_num", roomNum.toString())
        }

        // These locals shadow the fields. Title and notice are read from the views, while the tags
        // below come from the fields the watchers maintain.
        var roomTitle = binding.etTitle.getText().toString()
        builder.addFormDataPart("room_title", roomTitle)


        var roomNoti = binding.etNotice.getText().toString()
        builder.addFormDataPart("room_desc", roomNoti)

        builder.addFormDataPart("public_range", publicRange.toString())
        builder.addFormDataPart("live_setting", liveSetting)

        var password = ""
        // The password is sent only for a private room and only when non-empty.
        if(publicRange == "private") {
            password = binding.etPw.getText().toString()
            if (password.length > 0) {
                builder.addFormDataPart("password", binding.etPw.getText().toString())
            }
        }

        if (reservationDay != null) builder.addFormDataPart("reservation_day", reservationDay!!)
        if (reservationHour != null) builder.addFormDataPart("reservation_hour", reservationHour!!)
        if (reservationMinute != null) builder.addFormDataPart("reservation_minute", reservationMinute!!)

        // Uses the same mac scheme as loadLiveConfig with a fresh timestamp.
        val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
        if (customerNum > 0) {
            val timestamp = System.currentTimeMillis()
            val checkSum = CryptoUtil.AES_Base64Encode(
                CryptoUtil.AES_KEY,
                "customer_num=" + customerNum + "&time=" + timestamp + "&"
            )

            builder.addFormDataPart("customer_num", customerNum.toString())
            builder.addFormDataPart("time", timestamp.toString())
            builder.addFormDataPart("mac", checkSum)
        }

        builder.addFormDataPart("country", getLanguage(context))
        builder.addFormDataPart("container", "android_google")

        if(!roomTag1.isNullOrEmpty())
            builder.addFormDataPart("room_tag_1", roomTag1!!)
        if(!roomTag2.isNullOrEmpty())
            builder.addFormDataPart("room_tag_2", roomTag2!!)
        if(!roomTag3.isNullOrEmpty())
            builder.addFormDataPart("room_tag_3", roomTag3!!)

        if(!targetCashTitle.isNullOrEmpty())
            builder.addFormDataPart("target_cash_title", targetCashTitle!!)

        if(!targetCashTitle.isNullOrEmpty())
            builder.addFormDataPart("target_cash_amount", targetCashAmount!!)

        // Parts are numbered in selection order. For example, selecting X and then Y sends
        // type_1=X and type_2=Y.
        for(i in 0 until selectedTypes.size){
            builder.addFormDataPart(("type_" + (i + 1)), selectedTypes[i])
        }

        // A value containing "https" is sent as the text part bg_src. Anything else is treated as
        // a local path and sent only if the file exists, so a missing file is dropped without
        // notice.
        if (bgImagePath != null && bgImagePath != "") {
            if (bgImagePath!!.contains("https")) {
                val imgSrc = bgImagePath

                builder.addFormDataPart("bg_src", imgSrc!!)
            } else {
                val bgImage = File(bgImagePath ?: "")
                if (bgImage.exists()) {
                    builder.addFormDataPart("bg_image", bgImage.name, bgImage.asRequestBody("image/*".toMediaTypeOrNull()))
                }
            }
        }

        if (listImagePath != null && listImagePath != "") {
            if (listImagePath!!.contains("https")) {
                val imgSrc = listImagePath

                builder.addFormDataPart("list_src", imgSrc!!)
            } else {
                val bgImage = File(listImagePath ?: "")
                if (bgImage.exists()) {
                    builder.addFormDataPart("list_image", bgImage.name, bgImage.asRequestBody("image/*".toMediaTypeOrNull()))
                }
            }
        }

        if (bgImageDeleted) builder.addFormDataPart("bg_image_delete", "y")
        if (listImageDeleted) builder.addFormDataPart("list_image_delete", "y")

        // There are three routes. Creating posts the full form. Editing with a new background
        // posts only the background. Other edits post the full form through the same update
        // endpoint.
        if (roomNum <= 0) {
            val call = ApiClient.apiService.liveRoomUpdate(builder.build())
            if (call != null) {
                call.enqueue(object : Callback<ApiResponse2?> {
                    override fun onResponse(
                        call: Call<ApiResponse2?>,
                        response: Response<ApiResponse2?>
                    ) {
                        if ((response.isSuccessful)) {
                            val item = response.body()
                            if (item != null) {
                                if (item.result) {
                                    // dismiss runs before the handler is called, so the dialog is
                                    // already cleared when the host reacts. room_num comes from
                                    // the response, not from this dialog.
                                    dismiss()

                                    val params = HashMap<String, String>()
                                    params["room_num"] = item.room_num.toString()
                                    if (callBackHandler != null) {
                                        callBackHandler!!.dalvoiceCallBack(
                                            "callback_type_move_live_in",
                                            params
                                        )
                                    }
                                }
                                // When result is false the dialog stays open with its input.
                            }
                        }
                        // Hidden for every response, whether or not it has a body.
                        dismissLoading()
                    }

                    override fun onFailure(call: Call<ApiResponse2?>, t: Throwable) {
                        t.printStackTrace();
                        dismissLoading()
                    }
                })
            }
        } else {

            // This branch builds a separate form with only room_num, the image file, auth and
            // locale. Title, tags, types and other edits collected in builder are not sent.
            if (bgImageChanged) {
                // 이미지 변경된 경우 배경 이미지만 업데이트
                val bgBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                bgBuilder.addFormDataPart("room_num", roomNum.toString())

                // There is no https check here, so only an existing local file is attached.
                if (bgImagePath != null && bgImagePath != "") {
                    val bgImage = File(bgImagePath ?: "")
                    if (bgImage.exists()) {
                        bgBuilder.addFormDataPart(
                            "bg_image",
                            bgImage.name,
                            bgImage.asRequestBody("image/*".toMediaTypeOrNull())
                        )
                    }
                }

                val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
                if (customerNum > 0) {
                    val timestamp = System.currentTimeMillis()
                    val checkSum = CryptoUtil.AES_Base64Encode(
                        CryptoUtil.AES_KEY,
                        "customer_num=" + customerNum + "&time=" + timestamp + "&"
                    )

                    bgBuilder.addFormDataPart("customer_num", customerNum.toString())
                    bgBuilder.addFormDataPart("time", timestamp.toString())
                    bgBuilder.addFormDataPart("mac", checkSum)
                }

                bgBuilder.addFormDataPart("country", getLanguage(context))
                bgBuilder.addFormDataPart("container", "android_google")

                val call = ApiClient.apiService.liveRoomBgupdate(bgBuilder.build())
                if (call != null) {
                    call.enqueue(object : Callback<ApiResponse2?> {
                        override fun onResponse(
                            call: Call<ApiResponse2?>,
                            response: Response<ApiResponse2?>
                        ) {
                            if ((response.isSuccessful)) {
                                val item = response.body()
                                if (item != null) {
                                    if (item.result) {
                                        dismiss()
                                        if (callBackHandler != null) {
                                            callBackHandler!!.dalvoiceCallBack(
                                                "callback_type_move_live_bg_update",
                                                null
                                            )
                                        }
                                    }
                                }
                            }
                            dismissLoading()
                        }

                        override fun onFailure(call: Call<ApiResponse2?>, t: Throwable) {
                            t.printStackTrace();
                            dismissLoading()
                        }
                    })
                }
            } else {
                // The success key matches the background route, so the host cannot tell the two
                // edit uploads apart.
                builder.addFormDataPart("room_num", roomNum.toString())

                val call = ApiClient.apiService.liveRoomUpdate(builder.build())
                if (call != null) {

                    call.enqueue(object : Callback<ApiResponse2?> {
                        override fun onResponse(
                            call: Call<ApiResponse2?>,
                            response: Response<ApiResponse2?>
                        ) {
                            if ((response.isSuccessful)) {
                                val item = response.body()
                                if (item != null) {
                                    if (item.result) {
                                        dismiss()
                                        if (callBackHandler != null) {
                                            callBackHandler!!.dalvoiceCallBack(
                                                "callback_type_move_live_bg_update",
                                                null
                                            )
                                        }
                                    }
                                }
                            }
                            dismissLoading()
                        }

                        override fun onFailure(call: Call<ApiResponse2?>, t: Throwable) {
                            t.printStackTrace();
                            dismissLoading()
                        }
                    })
                }
            }
        }
    }

    /**
     * Clearing the reference lets the next upload create a fresh loader.
     */
    private fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }
}
