/*
 * Sends the typed birthday and the stored customer number to userAdultAuth and acts on the answer.
 * Each tap builds a fresh request: a millisecond timestamp, and a mac made by AES/Base64-encoding
 * "customer_num=<n>&time=<t>&" with that same number and time, so the plain fields and the mac
 * agree. The msg of any answer that has a body is toasted; only result true stores its adult value
 * and closes the screen.
 */
package kr.co.rendarix.dalvoice.account

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.api.ActivityHelper
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.PrefsHelper
import app.model.UserStateResponse
import kr.co.rendarix.dalvoice.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adult (identity) verification, opened from settings: the server checks the birthday given. On success the saved
 * adult state is "y" and the screen returns RESULT_OK.
 */
class AuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        ActivityHelper.onCreate(this)
        val birthday = findViewById<EditText>(R.id.et_birthday)!!
        findViewById<View>(R.id.btn_auth)!!.setOnClickListener {
            // Read when the button is tapped, so it is 0 when no number is stored, and the request
            // is still sent.
            val customerNum = PrefsHelper.get(applicationContext, "PREF_CUSTOMER_NUM", 0)
            val time = System.currentTimeMillis()
            val params = hashMapOf(
                "customer_num" to customerNum.toString(),
                "time" to time.toString(),
                "mac" to CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=$customerNum&time=$time&"),
                "birthday" to birthday.text.toString().trim(),
                "country" to AppUtils.getLanguage(applicationContext),
                "container" to "android_google"
            )
            ApiClient.getApiService().userAdultAuth(params).enqueue(object : Callback<UserStateResponse> {
                override fun onResponse(call: Call<UserStateResponse>, response: Response<UserStateResponse>) {
                    // An error status gives no body here, so it is dropped without a message.
                    val data = response.body() ?: return
                    Toast.makeText(applicationContext, data.msg, Toast.LENGTH_SHORT).show()
                    if (data.result) {
                        // Stored before finish, so the caller can read the new value as soon as it
                        // gets RESULT_OK.
                        PrefsHelper.put(applicationContext, "PREF_ADULT", data.adult)
                        setResult(RESULT_OK)
                        finish()
                    }
                }

                // Network failures are ignored: no toast is shown, and the screen stays open for
                // another try.
                override fun onFailure(call: Call<UserStateResponse>, t: Throwable) {}
            })
        }
    }
}
