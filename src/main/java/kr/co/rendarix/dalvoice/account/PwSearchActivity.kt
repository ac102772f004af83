/*
 * Posts the trimmed e-mail, language and container to userPwSearch and, when the answer's result
 * is true, returns to LoginActivity. Back goes through the same backToLogin, which starts a new
 * LoginActivity and finishes this one, so both paths end on a fresh login screen.
 */
package kr.co.rendarix.dalvoice.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.api.ActivityHelper
import app.api.ApiClient
import app.api.AppUtils
import app.model.ApiResponse2
import kr.co.rendarix.dalvoice.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * "Forgot password" from LoginActivity: the server mails a temporary password to the account's e-mail. LoginActivity
 * finished when it opened this screen, so Back and a sent request lead to it again.
 */
class PwSearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pw_search)
        ActivityHelper.onCreate(this)
        // The callback is enabled from the start and tied to this activity's lifecycle, so it
        // replaces the default Back for as long as the screen lives.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = backToLogin()
        })
        val email = findViewById<EditText>(R.id.et_email)!!
        findViewById<View>(R.id.btn_send)!!.setOnClickListener {
            val params = hashMapOf(
                "user_email" to email.text.toString().trim(),
                "country" to AppUtils.getLanguage(applicationContext),
                "container" to "android_google"
            )
            ApiClient.getApiService().userPwSearch(params).enqueue(object : Callback<ApiResponse2> {
                override fun onResponse(call: Call<ApiResponse2>, response: Response<ApiResponse2>) {
                    // A response without a body (an error status) shows no toast and does not move
                    // on.
                    val data = response.body() ?: return
                    Toast.makeText(applicationContext, data.msg, Toast.LENGTH_SHORT).show()
                    if (data.result) backToLogin()
                }

                // Failures are dropped; the user stays on the screen and can send again.
                override fun onFailure(call: Call<ApiResponse2>, t: Throwable) {}
            })
        }
    }

    private fun backToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
