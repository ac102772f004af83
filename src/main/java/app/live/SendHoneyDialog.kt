/*
 * Shows a full-screen dialog for sending an amount of honey, together with a required message, to
 * a target in a live room. On creation it shows the target's nickname and rounded profile image,
 * wires the preset, charge, all-cash, send and cancel controls, and requests the user's balance,
 * which is kept in cash and displayed. Sending checks the typed amount against cash, then posts it
 * with a mac built from the customer number and the dialog's timestamp. While a request is
 * pending, the busy flag blocks a second send as well as cancel, back and outside-tap dismissal.
 */
package app.live

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.PrefsHelper
import app.binding.SendHoneyBinding
import app.model.ApiResponse
import app.model.UserStateResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.NumberFormat
import kr.co.rendarix.dalvoice.R

/**
 * room_num is sent as the room parameter with each send. callback is used only by the charge
 * button, and a null callback makes that button just dismiss.
 */
class SendHoneyDialog(
    context: Context,
    private val room_num: String,
    private val targetImgSrc: String,
    private val targetNick: String,
    private val callback: AppUtils.DalvoiceCallback?
) : Dialog(context), View.OnClickListener {

    private lateinit var binding: SendHoneyBinding
    /**
     * Balance taken from the userState response. It stays 0 until that response arrives, so an
     * early send is rejected with err_5040 and all-cash fills "0".
     */
    private var cash = 0
    /**
     * Set at the start of a send and cleared when the request responds or fails, or when the
     * message check stops the send.
     */
    private var busy = false
    /**
     * Also reset in show(), so each showing uses a fresh time. sendHoney sends this value as time
     * and uses it in the mac data, keeping the two in agreement.
     */
    private var timestamp: String = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = SendHoneyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window fills the screen with a transparent dark background, so taps around the
        // visible panel still reach onTouchEvent.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)

        setupViews()
        loadUserState()
    }

    private fun setupViews() {
        binding.sendtoTonickname.text = "TO.$targetNick"

        val roundedImgRadius = AppUtils.convertDpToPixels(context, 6.7f)
        Glide.with(context)
            .load(targetImgSrc)
            .apply(RequestOptions().placeholder(R.drawable.default_image).error(R.drawable.default_image))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(roundedImgRadius)))
            .into(binding.ivProfile)

        binding.sendtoHoney1.setOnClickListener(this)
        binding.sendtoHoney2.setOnClickListener(this)
        binding.sendtoHoney3.setOnClickListener(this)
        binding.sendtoCharge.setOnClickListener(this)
        binding.sendtoTvSend.setOnClickListener(this)
        binding.tvSendAllCash.setOnClickListener(this)
        binding.sendtoTvCancel.setOnClickListener(this)

        binding.sendtoProgress.visibility = View.GONE

        // Ticks a preset icon only when the text exactly equals that preset's label; any other
        // text, including an empty field, clears all three icons.
        binding.sendtoEtSendHoney.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                when {
                    s.toString() == binding.sendtoHoneyCheckTv1.text.toString() -> updateCheckIcons(1)
                    s.toString() == binding.sendtoHoneyCheckTv2.text.toString() -> updateCheckIcons(2)
                    s.toString() == binding.sendtoHoneyCheckTv3.text.toString() -> updateCheckIcons(3)
                    else -> updateCheckIcons(0)
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
        // Runs after the watcher is attached, so the first preset starts ticked; the selection
        // puts the cursor at the end.
        binding.sendtoEtSendHoney.setText(binding.sendtoHoneyCheckTv1.text)
        binding.sendtoEtSendHoney.setSelection(binding.sendtoEtSendHoney.text.length)
        binding.sendtoEtSendHoney.setOnFocusChangeListener { _, hasFocus ->
            val tint = if (hasFocus) R.color.app_theme_color else R.color.border_focus
            binding.sendtoEtSendHoney.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, tint)
            )
        }

        // Shows the message length out of 200; nothing in this dialog enforces that limit.
        binding.etSendMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { binding.tvSendMsgCnt.text = "${it.length}/200" }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * 0, or any value outside 1 to 3, unticks every icon.
     */
    private fun updateCheckIcons(checkedIndex: Int) {
        val unchecked = R.drawable.chk_radio_off
        val checked = R.drawable.chk_radio_on
        binding.sendtoHoneyCheck1.setImageResource(if (checkedIndex == 1) checked else unchecked)
        binding.sendtoHoneyCheck2.setImageResource(if (checkedIndex == 2) checked else unchecked)
        binding.sendtoHoneyCheck3.setImageResource(if (checkedIndex == 3) checked else unchecked)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sendto_honey_1 -> {
                binding.sendtoEtSendHoney.setText(binding.sendtoHoneyCheckTv1.text)
                binding.sendtoEtSendHoney.text?.let {
                    binding.sendtoEtSendHoney.setSelection(it.length)
                }
            }
            R.id.sendto_honey_2 -> {
                binding.sendtoEtSendHoney.setText(binding.sendtoHoneyCheckTv2.text)
                binding.sendtoEtSendHoney.text?.let {
                    binding.sendtoEtSendHoney.setSelection(it.length)
                }
            }
            R.id.sendto_honey_3 -> {
                binding.sendtoEtSendHoney.setText(binding.sendtoHoneyCheckTv3.text)
                binding.sendtoEtSendHoney.text?.let {
                    binding.sendtoEtSendHoney.setSelection(it.length)
                }
            }
            R.id.sendto_charge -> {
                // Passes an empty map with the shop type string, then closes this dialog.
                callback?.dalvoiceCallBack("callback_type_view_honey_shop", HashMap())
                dismiss()
            }
            R.id.tv_send_all_cash -> {
                // Fills the whole balance; if it matches a preset label, the watcher ticks that
                // preset.
                binding.sendtoEtSendHoney.setText(cash.toString())
                binding.sendtoEtSendHoney.text?.let {
                    binding.sendtoEtSendHoney.setSelection(it.length)
                }
            }
            R.id.sendto_tv_cancel -> {
                // Ignored while a send is in flight, so the progress state can't be abandoned.
                if (!busy) dismiss()
            }
            R.id.sendto_tv_send -> {
                // Empty input becomes "0" and is rejected as err_5041.
                var amountStr = binding.sendtoEtSendHoney.text.toString()
                if (amountStr.isEmpty()) amountStr = "0"
                // Input longer than 9 characters is rejected before toInt, so the largest value
                // parsed, 999,999,999, fits in an Int.
                if (amountStr.length > 9) {
                    Toast.makeText(context, context.resources.getString(R.string.err_5041), Toast.LENGTH_SHORT).show()
                } else {
                    val sendingCash = amountStr.toInt()
                    // Example with cash 500: typing 600 gives err_5040, while typing 300 calls
                    // sendHoney(300).
                    when {
                        sendingCash <= 0 -> Toast.makeText(context, context.resources.getString(R.string.err_5041), Toast.LENGTH_SHORT).show()
                        cash <= 0 || sendingCash > cash -> Toast.makeText(context, context.resources.getString(R.string.err_5040), Toast.LENGTH_SHORT).show()
                        else -> sendHoney(sendingCash)
                    }
                }
            }
        }
    }

    private fun sendHoney(sendingCash: Int) {
        // Repeats the positive-amount check and refuses to start while busy.
        if (!busy && sendingCash != 0 && sendingCash >= 0) {
            busy = true
            // Non-cancelable stops the back key and outside taps from closing the dialog
            // mid-request.
            setCancelable(false)
            binding.sendtoProgress.visibility = View.VISIBLE
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.sendtoEtSendHoney.windowToken, 0)

            // Defaults to 0 and, unlike loadUserState, is not checked for being positive here.
            val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)

            // The mac is computed from this exact string, trailing ampersand included, and the
            // same timestamp goes out as time.
            val macData = "customer_num=$customerNum&time=$timestamp&"
            val mac = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, macData)

            val params = HashMap<String, String>()
            params["customer_num"] = customerNum.toString()
            params["room_num"] = room_num
            params["cash"] = sendingCash.toString()
            // A message is required to send
            if (binding.etSendMsg.text.isNotEmpty()) {
                params["message_text"] = binding.etSendMsg.text.toString()
                params["time"] = timestamp
                params["mac"] = mac
                params["country"] = AppUtils.getLanguage(context)
                params["container"] = "android_google"

                // onResponse clears busy first so the dialog is usable again. It dismisses only
                // when the body's result is true, so a false result leaves the dialog open with
                // the server's msg shown. A non-successful HTTP response just restores the
                // controls without a message.
                ApiClient.apiService.liveMessageSendcash(params)?.enqueue(object : Callback<ApiResponse> {
                    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                        busy = false
                        binding.sendtoProgress.visibility = View.GONE
                        setCancelable(true)
                        if (response.isSuccessful) {
                            response.body()?.let {
                                Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
                                if (it.result) dismiss()
                            }
                        }
                    }
                    // A network failure shows err_5053 and closes the dialog.
                    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                        busy = false
                        binding.sendtoProgress.visibility = View.GONE
                        Toast.makeText(context, context.resources.getString(R.string.err_5053), Toast.LENGTH_SHORT).show()
                        setCancelable(true)
                        dismiss()
                    }
                })
            } else {
                // Undoes the busy state set above and sends the user to the message field.
                busy = false
                binding.sendtoProgress.visibility = View.GONE
                setCancelable(true)
                binding.etSendMsg.requestFocus()
                Toast.makeText(context, context.getString(R.string.err_5004), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadUserState() {
        val params = HashMap<String, String>()
        val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)
        // customer_num, time and mac are added only for a positive customer number; otherwise only
        // country and container go out. This time is taken fresh, not from timestamp.
        if (customerNum > 0) {
            val timeVal = System.currentTimeMillis()
            val macData = "customer_num=$customerNum&time=$timeVal&"
            val mac = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, macData)
            params["customer_num"] = customerNum.toString()
            params["time"] = timeVal.toString()
            params["mac"] = mac
        }
        params["country"] = AppUtils.getLanguage(context)
        params["container"] = "android_google"

        ApiClient.apiService.userState(params)?.enqueue(object : Callback<UserStateResponse> {
            override fun onResponse(call: Call<UserStateResponse>, response: Response<UserStateResponse>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        cash = it.cash
                        // Formats with the default locale's grouping, e.g. 12345 becomes "12,345"
                        // followed by the honey label in an English locale.
                        binding.sendtoUserhoney.text = String.format("%s %s", NumberFormat.getInstance().format(cash), context.getString(R.string.text_honey))
                    }
                }
            }
            // Without a balance the dialog can't validate a send, so it closes.
            override fun onFailure(call: Call<UserStateResponse>, t: Throwable) {
                Toast.makeText(context, context.resources.getString(R.string.err_5053), Toast.LENGTH_SHORT).show()
                dismiss()
            }
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val viewRect = Rect()
        // getHitRect gives the panel's bounds in its parent's coordinates, which this check
        // compares with the event's x and y.
        binding.sendtoDialog.getHitRect(viewRect)
        if (!viewRect.contains(event.x.toInt(), event.y.toInt())) {
            // A tap outside the panel dismisses unless a send is pending; false is returned either
            // way.
            if (!busy) dismiss()
        }
        return false
    }

    override fun show() {
        super.show()
        // Set after super.show(), so a reopened dialog sends a new time rather than the one from
        // construction.
        timestamp = System.currentTimeMillis().toString()
    }
}
