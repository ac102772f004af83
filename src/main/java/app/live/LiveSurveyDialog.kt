/*
 * Collects a survey for a live room in a full-screen dialog and uploads it as a multipart form.
 * The survey has a title, up to ten option texts, a report type, an end rule, a sort order, and
 * multi-select and anonymity flags. A roulette button asks the server about the room's roulette
 * and sends the user to one of three places. onCreate wires spinner, checkbox and click listeners
 * that write into private fields, and submitSurvey reads those fields plus the visible option rows
 * when OK is tapped. voteCount is shared by the add, delete, submit and reset paths, and show
 * clears the inputs each time the dialog opens.
 */
package app.live

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.PrefsHelper
import app.binding.LiveSurveyBinding
import app.model.RouletteResponse
import app.model.SurveyUpdateResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Callers set the room and handler, then call show; Dialog runs onCreate only when the dialog is
 * first created, while the show override runs on every opening.
 */
class LiveSurveyDialog(context: Context) : Dialog(context) {

    private lateinit var binding: LiveSurveyBinding

    /**
     * Receives navigation requests keyed by strings such as
     * "callback_type_move_live_add_roulette"; while it is null, those requests are dropped by the
     * safe calls.
     */
    private var callback: AppUtils.DalvoiceCallback? = null

    /**
     * Created in onCreate, so it stays null until the first show; RouletteCallback shows it when
     * another user's roulette is running.
     */
    private var dalvoiceHandler: RouletteDialog? = null

    var view: View? = null
    /**
     * Set through getRoomNum and sent as room_num on both the roulette lookup and the survey
     * upload; it stays 0 if never set.
     */
    private var roomNum : Int = 0
    private var title: String = ""
    /**
     * Becomes "y" or "n" only after the matching checkbox changes; until then it stays empty and
     * is uploaded empty, as is multipleYn.
     */
    private var multipleYn: String = ""
    private var anonymityYn: String = ""

    /**
     * Zero-based index of the last visible option row: 0 means only row 1 is shown, 9 means all
     * ten rows are shown.
     */
    private var voteCount: Int = 0
    /**
     * Holds the end time as "year-month-day hour:minute:00" with unpadded numbers; the date picker
     * rewrites the part before the first space and the time picker the part after it. It starts
     * empty, and show does not clear it.
     */
    private val endTimeBuilder = StringBuilder()

    /**
     * String resource ids for the spinner labels; the order in each array must match the position
     * cases in the matching listener below.
     */
    private val voteTypeArray = intArrayOf(2131952279, 2131952280, 2131952281)
    private val endTypeArray = intArrayOf(2131952269, 2131952270, 2131952271)
    private val alignTypeArray = intArrayOf(2131952277, 2131952278)

    /**
     * Server codes chosen from spinner positions: reportType is after, end or every; endType is
     * empty, time or count; reportSort is num or count.
     */
    private var reportType: String = ""
    private var endType: String = ""
    private var reportSort: String = ""

    /**
     * Option texts gathered by submitSurvey; cleared before each gathering and after a failed or
     * rejected upload.
     */
    private val descriptions = ArrayList<String>()

    /**
     * Slot k caches the EditText named et_desc_{k+1}; it is filled by name lookup in the delete
     * handler and in submitSurvey, so unlooked slots stay null.
     */
    private val descEditTexts = arrayOfNulls<EditText>(10)
    /**
     * Slot k holds the button named iv_delete_{k+2}; row 1 has no delete button.
     */
    private val deleteButtons = arrayOfNulls<ImageButton>(9)

    /**
     * Stores the parsed number; the conversion itself is left to AppUtils.stringToInt.
     */
    fun getRoomNum(roomNumber : String?) {
        this.roomNum = AppUtils.stringToInt(roomNumber)
    }

    fun setDalvoiceCallBackHandler(handler: AppUtils.DalvoiceCallback?) {
        this.callback = handler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LiveSurveyBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)

        // The callback is copied into the roulette dialog here only, so a handler set after the
        // first show does not reach it.
        this.dalvoiceHandler = RouletteDialog(context).apply { setDalvoiceCallBackHandler(this@LiveSurveyDialog.callback) }

        binding.btnClose.setOnClickListener{
            dismiss()
        }

        binding.selectVote.setSelection(Integer.MIN_VALUE, false)
        binding.selectEnd.setSelection(Integer.MIN_VALUE, false)
        binding.selectAlign.setSelection(Integer.MIN_VALUE, false)

        val voteArray = mutableListOf<String>()

        // Resolves each label id to text in array order, so spinner position n shows the label for
        // entry n.
        for (vote in voteTypeArray) {
            context.resources?.let { res ->
                voteArray.add(res.getString(vote))
            }
        }
        var spinnerArrayAdapter = ArrayAdapter(context, 2131558607, voteArray)
        binding.selectVote.adapter = spinnerArrayAdapter

        val endArray = mutableListOf<String>()

        for (vote in endTypeArray) {
            context.resources?.let { res ->
                endArray.add(res.getString(vote))
            }
        }
        spinnerArrayAdapter = ArrayAdapter(context, 2131558607, endArray)
        binding.selectEnd.adapter = spinnerArrayAdapter

        val alignArray = mutableListOf<String>()

        for (vote in alignTypeArray) {
            context.resources?.let { res ->
                alignArray.add(res.getString(vote))
            }
        }
        spinnerArrayAdapter = ArrayAdapter(context, 2131558607, alignArray)
        binding.selectAlign.adapter = spinnerArrayAdapter

        binding.selectVote.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

                // Position 1, for example, makes the upload send survey_report_type "end".
                when (p2) {
                    0 -> {
                        reportType = "after"
                    }
                    1 -> {
                        reportType = "end"
                    }
                    2 -> {
                        reportType = "every"
                    }
                    else -> {}
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        binding.selectEnd.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

                // Position 1 shows the date and time inputs and position 2 shows the count field;
                // at position 0 endType stays empty, so survey_end_type is sent empty.
                when (p2) {
                    0 -> {
                        endType = ""
                        binding.endLayout.visibility = View.GONE
                        binding.selectEndDate.visibility = View.GONE
                        binding.selectEndNum.visibility = View.GONE
                    }
                    1 -> {
                        endType = "time"
                        binding.endLayout.visibility = View.VISIBLE
                        binding.selectEndDate.visibility = View.VISIBLE
                        binding.selectEndNum.visibility = View.GONE
                    }
                    2 -> {
                        endType = "count"
                        binding.endLayout.visibility = View.VISIBLE
                        binding.selectEndNum.visibility = View.VISIBLE
                        binding.selectEndDate.visibility = View.GONE
                    }
                    else -> {}
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        // This one Calendar feeds the initial field texts and the time picker; the time listener
        // writes into it, so the next picker opens at the last chosen time.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        binding.etLiveDateReserve.setText("${calendar.get(Calendar.YEAR)} - ${(calendar.get(Calendar.MONTH) + 1)} - ${calendar.get(Calendar.DAY_OF_MONTH)}")
        binding.etLiveDateReserve.setOnClickListener {
            DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, _year, _month, _day ->
                val strDate = "$_year 년 ${(_month + 1)} 월 $_day 일"
                binding.etLiveDateReserve.setText(strDate)
                // Replaces only the date part: an empty builder gets the whole range 0..0
                // replaced, while a builder that already holds " 9:5:00" keeps that time after the
                // new date.
                val timeSep = endTimeBuilder.indexOf(" ")
                endTimeBuilder.replace(0, if (timeSep >= 0) timeSep else endTimeBuilder.length, "$_year-${(_month + 1)}-$_day")
            }, year, month, day).show()
        }

        binding.etLiveTimeReserve.setText("${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}")
        binding.etLiveTimeReserve.setOnClickListener {
            // A time can only be picked after a date has been chosen
            if (!endTimeBuilder.contains("-")) {
                Toast.makeText(context, context.getString(2131952267), Toast.LENGTH_LONG).show()
            } else {
                TimePickerDialog(context, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    calendar.set(Calendar.MINUTE, minute)
                    // The display is zero-padded while the stored value is not: hour 9 and minute
                    // 5 show "09:05" but append " 9:5:00".
                    val outFormat = SimpleDateFormat("HH:mm")
                    binding.etLiveTimeReserve.setText(outFormat.format(calendar.time))
                    // Cutting at the space first makes a second pick replace the earlier time
                    // instead of adding another one.
                    val timeSep = endTimeBuilder.indexOf(" ")
                    if (timeSep >= 0) endTimeBuilder.setLength(timeSep)
                    endTimeBuilder.append(" $hourOfDay:$minute:00")

                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
            }

        }

        binding.selectAlign.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

                // Position 0 sends survey_report_sort "num" and position 1 sends "count".
                when (p2) {
                    0 -> {
                        reportSort = "num"
                    }
                    1 -> {
                        reportSort = "count"
                    }
                    else -> {}
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        // The background swaps with the state, and multipleYn mirrors it for the upload.
        binding.checkDouble.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                binding.checkDouble.setBackgroundResource(2131231003)
                multipleYn = "y"
            } else {
                binding.checkDouble.setBackgroundResource(2131231002)
                multipleYn = "n"
            }
        }

        binding.checkPrivate.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                binding.checkPrivate.setBackgroundResource(2131231003)
                anonymityYn = "y"
            } else {
                binding.checkPrivate.setBackgroundResource(2131231002)
                anonymityYn = "n"
            }
        }

        binding.tvAddCategory.setOnClickListener {

            // Caps the form at ten rows: at voteCount 8 a tap raises it to 9 and reveals vote10,
            // and the next tap only shows the toast.
            if (voteCount < 9) {
                voteCount++

                when (voteCount) {
                    // Hidden rows keep their old text after a delete, so clearing each revealed
                    // row gives a blank new option.
                    1 -> {
                        binding.vote2.visibility = View.VISIBLE
                        binding.etDesc2.setText("")
                    }
                    2 -> {
                        binding.vote3.visibility = View.VISIBLE
                        binding.etDesc3.setText("")
                    }
                    3 -> {
                        binding.vote4.visibility = View.VISIBLE
                        binding.etDesc4.setText("")
                    }
                    4 -> {
                        binding.vote5.visibility = View.VISIBLE
                        binding.etDesc5.setText("")
                    }
                    5 -> {
                        binding.vote6.visibility = View.VISIBLE
                        binding.etDesc6.setText("")
                    }
                    6 -> {
                        binding.vote7.visibility = View.VISIBLE
                        binding.etDesc7.setText("")
                    }
                    7 -> {
                        binding.vote8.visibility = View.VISIBLE
                        binding.etDesc8.setText("")
                    }
                    8 -> {
                        binding.vote9.visibility = View.VISIBLE
                        binding.etDesc9.setText("")
                    }
                    9 -> {
                        binding.vote10.visibility = View.VISIBLE
                        binding.etDesc10.setText("")
                    }
                }
            } else {
                Toast.makeText(context, context.getString(2131952258), Toast.LENGTH_SHORT).show()
            }
        }

        // Buttons are looked up by resource name; button i sits on row i+2, whose EditText is slot
        // i+1.
        for (i in 0 until 9){
            deleteButtons[i] = (findViewById(context.resources.getIdentifier("iv_delete_${i+2}", "id",
                "kr.co.rendarix.dalvoice")))
            deleteButtons[i]?.setOnClickListener {

                // Refreshes the cached EditTexts for every visible row before the texts are
                // shifted.
                for (j in 0..voteCount) {
                    descEditTexts[j] = findViewById<EditText>(context.resources.getIdentifier("et_desc_${j+1}", "id",
                        "kr.co.rendarix.dalvoice"))
                }

                // Hide the last visible option
                when (voteCount) {
                    1 -> {
                        binding.vote2.visibility = View.GONE
                    }
                    2 -> {
                        binding.vote3.visibility = View.GONE
                    }
                    3 -> {
                        binding.vote4.visibility = View.GONE
                    }
                    4 -> {
                        binding.vote5.visibility = View.GONE
                    }
                    5 -> {
                        binding.vote6.visibility = View.GONE
                    }
                    6 -> {
                        binding.vote7.visibility = View.GONE
                    }
                    7 -> {
                        binding.vote8.visibility = View.GONE
                    }
                    8 -> {
                        binding.vote9.visibility = View.GONE
                    }
                    9 -> {
                        binding.vote10.visibility = View.GONE
                    }
                }

                // Move the texts after the deleted option up by one
                for (j in i until voteCount) {

                    // Example: with voteCount 3 and the row-2 button (i 0), row 4 is hidden, j 0
                    // copies row 3 into row 2, and j 1 copies row 4 into row 3. At j 2, the hidden
                    // row 4 gets slot 4's text, or empty text if slot 4 was never looked up.
                    if (j == 8) {

                        // At j 8, slot 9 is copied into slot 8 instead, which keeps the index
                        // inside the ten-slot array.
                        descEditTexts[8]?.setText(descEditTexts[9]?.text ?: "")
                    } else {

                        descEditTexts[j + 1]?.setText(descEditTexts[j + 2]?.text ?: "")
                    }
                }
                // Lowered only after the shift, because the shift loop's bound uses the old count.
                voteCount--
            }
        }

        binding.btnOk.setOnClickListener {
            submitSurvey()
        }

        binding.ibLiveRoulette.setOnClickListener {
            // queryMap goes to the server, and paramMap is handed on to the callback for the
            // add-roulette path.
            val queryMap: MutableMap<String, String> = HashMap()
            val paramMap = HashMap<String, String>()
            val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)

            if (customerNum > 0) {
                val time = System.currentTimeMillis()
                // The token is built by CryptoUtil over the same customer_num and time values that
                // are sent beside it.
                val token = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=$customerNum&time=$time&")
                queryMap["customer_num"] = customerNum.toString()
                queryMap["time"] = time.toString()
                queryMap["mac"] = token
            }

            // room_num is sent whether or not the user is logged in; with customerNum 0 the three
            // auth fields are left out.
            queryMap["room_num"] = roomNum.toString()
            paramMap["room_num"] = roomNum.toString()

            queryMap["country"] = AppUtils.getLanguage(context)
            queryMap["container"] = "android_google"
            // If the call is null, nothing is sent and no callback runs.
            val call: Call<RouletteResponse>? = ApiClient.getApiService().liveRouletteOngoing(queryMap)

            call?.enqueue(RouletteCallback(this, paramMap, customerNum))
        }
    }

    /**
     * A nested class rather than an inner one, so it reaches the dialog through an explicit
     * reference, through which Kotlin still lets it read the outer class's private fields.
     */
    class RouletteCallback(private val dialog: LiveSurveyDialog, private val params : HashMap<String, String>, private val customerNum : Int) : Callback<RouletteResponse> {
        override fun onFailure(call: Call<RouletteResponse>, t: Throwable) {
            t.printStackTrace()
        }

        /**
         * Acts only on a successful HTTP response whose result is true; other responses and
         * failures end with no visible effect beyond the printed stack trace.
         */
        override fun onResponse(call: Call<RouletteResponse>, response: Response<RouletteResponse>) {

            if (response.isSuccessful) {
                val res = response.body()

                if (res?.result == true) {

                    // A missing roulette number counts as 0, so no roulette or an ended one leads
                    // the caller to the add-roulette screen with the room number.
                    if ((res.data?.roulette_num ?: 0) == 0 || res.data?.roulette_state == "end") {
                        dialog.callback?.dalvoiceCallBack("callback_type_move_live_add_roulette", params)
                    } else {
                        // The roulette's owner goes to the result list. A guest (customerNum 0)
                        // also matches when customer_num is missing, since both become 0;
                        // roulette_num cannot be null here because null took the first branch.
                        if (customerNum == (res.data?.customer_num ?: 0)) {
                            val map = HashMap<String, String>()
                            map["room_num"] = dialog.roomNum.toString()
                            map["roulette_num"] = res.data?.roulette_num.toString()
                            dialog.callback?.dalvoiceCallBack("callback_type_move_live_roulette_result_lists", map)
                        } else {
                            // Any other user sees the roulette dialog for this room.
                            dialog.dalvoiceHandler?.getRoomNum(dialog.roomNum.toString())
                            dialog.dalvoiceHandler?.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Gathers the visible options and form fields, uploads them, and closes the dialog only when
     * the server reports success.
     */
    private fun submitSurvey() {

        descriptions.clear()
        // Reads rows 1 to voteCount+1, so voteCount 2 gathers three texts, empty ones included.
        for (i in 0..voteCount) {
            descEditTexts[i] = findViewById(context.resources.getIdentifier("et_desc_${i+1}", "id",
                "kr.co.rendarix.dalvoice"))
            descriptions.add(descEditTexts[i]?.text.toString())
        }

        title = binding.etTitle.text.toString()

        // A form-encoded multipart body; the three auth parts are added only for a logged-in
        // customer.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)

        if (customerNum > 0) {
            val time = System.currentTimeMillis()
            val token = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=$customerNum&time=$time&")
            builder.addFormDataPart("customer_num", customerNum.toString())
            builder.addFormDataPart("time", time.toString())
            builder.addFormDataPart("mac", token)
        }

        builder.addFormDataPart("multiple_yn", multipleYn)
        builder.addFormDataPart("anonymity_yn", anonymityYn)
        builder.addFormDataPart("survey_title", title)
        builder.addFormDataPart("country", AppUtils.getLanguage(context))
        builder.addFormDataPart("container", "android_google")
        builder.addFormDataPart("survey_report_sort", reportSort)
        builder.addFormDataPart("survey_end_type", endType)
        // Stays empty until a date is picked, and is sent along with survey_end_count whatever
        // endType is.
        builder.addFormDataPart("survey_end_time", endTimeBuilder.toString())
        builder.addFormDataPart("survey_end_count", binding.selectEndNum.text.toString())
        builder.addFormDataPart("survey_report_type", reportType)
        builder.addFormDataPart("room_num", roomNum.toString())

        // Each option becomes its own survey_desc[] part, in row order.
        for (i in 0 until descriptions.size) {
            builder.addFormDataPart("survey_desc[]", descriptions[i])
        }


        val call = ApiClient.getApiService().liveSurveyUpdate(builder.build())

        call?.enqueue(object : Callback<SurveyUpdateResponse>{

            // Clears the gathered texts after a transport failure; the next submit gathers them
            // again.
            override fun onFailure(call: Call<SurveyUpdateResponse>, t: Throwable) {
                t.printStackTrace()
                descriptions.clear()
            }

            override fun onResponse(
                call: Call<SurveyUpdateResponse>,
                response: Response<SurveyUpdateResponse>
            ) {
                if (response.isSuccessful) {
                    val res = response.body()
                    if (res != null) {

                        // A true result closes the dialog, a false one shows the server's message,
                        // and an unsuccessful status or null body leaves the dialog open with no
                        // message.
                        if (res.result) {
                            dismiss()
                        } else {
                            Toast.makeText(context, res.msg, Toast.LENGTH_LONG).show()
                            descriptions.clear()
                        }
                    }
                }
            }

        })

    }

    /**
     * super.show comes first because on the first show it runs onCreate, which sets the lateinit
     * binding; resetting fields before that would touch an unset binding.
     */
    override fun show() {
        super.show()
        // Back to a single visible option row, matching the vote2 to vote10 rows hidden below.
        voteCount = 0
        binding.etTitle.setText("")
        binding.etDesc1.setText("")
        binding.etDesc2.setText("")
        binding.etDesc3.setText("")
        binding.etDesc4.setText("")
        binding.etDesc5.setText("")
        binding.etDesc6.setText("")
        binding.etDesc7.setText("")
        binding.etDesc8.setText("")
        binding.etDesc9.setText("")
        binding.etDesc10.setText("")
        binding.vote2.visibility = View.GONE
        binding.vote3.visibility = View.GONE
        binding.vote4.visibility = View.GONE
        binding.vote5.visibility = View.GONE
        binding.vote6.visibility = View.GONE
        binding.vote7.visibility = View.GONE
        binding.vote8.visibility = View.GONE
        binding.vote9.visibility = View.GONE
        binding.vote10.visibility = View.GONE
        binding.selectEndNum.setText("")
        descriptions.clear()
        // Uses a fresh Calendar with unpadded fields, so 9:05 shows as "9:5". endTimeBuilder is
        // not reset here, so earlier picks are still uploaded.
        val calendar = Calendar.getInstance()
        binding.etLiveDateReserve.setText("${calendar.get(Calendar.YEAR)} - ${(calendar.get(Calendar.MONTH) + 1)} - ${calendar.get(Calendar.DAY_OF_MONTH)}")
        binding.etLiveTimeReserve.setText("${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}")
    }
}
