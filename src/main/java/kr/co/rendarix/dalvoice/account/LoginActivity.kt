/*
 * Runs a login screen that signs users in by email and password or through Facebook, Kakao or
 * LINE, and sends every path into one server call, requestLogin. setupViews wires the clicks; two
 * text watchers keep emailFilled and passwordFilled, and only when both are true is the login
 * button enabled. Each social path collects an id, a name and an email, builds a "key=value&"
 * string stamped with the current time, encrypts it into a "mac" parameter, and passes a parameter
 * map tagged with "type" to requestLogin. requestLogin blocks a second request with
 * requestInProgress, saves the returned profile into PrefsHelper, records the login type, then
 * calls AppUtils.checkHavePushId. loadingDialog is shared by all paths: the caller creates it if
 * it is null, and the Retrofit callbacks dismiss it and set it back to null.
 */
package kr.co.rendarix.dalvoice.account

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.api.ActivityHelper
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.LoadingDialog
import app.api.PrefsHelper
import app.binding.LoginBinding
import app.dialog2.InfoDialog
import kr.co.rendarix.dalvoice.R
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.model.UserStateResponse

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: LoginBinding

    private var loadingDialog: LoadingDialog? = null
    /**
     * Set by the password TextWatcher; the login button is enabled only while both this and
     * emailFilled are true.
     */
    private var passwordFilled: Boolean = false
    /**
     * Set by the email TextWatcher; it pairs with passwordFilled to decide whether the login
     * button is enabled.
     */
    private var emailFilled: Boolean = false
    /**
     * Flipped by onPasswordVisibilityToggle; false means the next tap reveals the password as
     * plain text.
     */
    private var passwordVisible: Boolean = false
    private var findIdDialog: InfoDialog? = null
    /**
     * Set just before the Retrofit call is enqueued and cleared in both onFailure and onResponse,
     * so taps made while a request is running are ignored.
     */
    private var requestInProgress: Boolean = false // 요청 중인지 여부를 나타내는 변수

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Status Bar 색상 설정
        window.apply {
            // statusBarColor only takes effect when the window draws the system bar backgrounds,
            // so this flag is set first.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@LoginActivity, R.color.white)
        }

        // The Facebook login button needs the SDK started (app id and client token from the manifest).
        FacebookSdk.sdkInitialize(applicationContext)
        // The binding has to exist before setupViews runs, because every listener there goes
        // through binding.
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // backCallback is a property initializer, so it has already been built during construction
        // and is not null here.
        onBackPressedDispatcher.addCallback(this, backCallback)
        ActivityHelper.onCreate(this)

        setupViews()

    }

    /**
     * 모든 View 초기화 및 이벤트 설정
     */
    private fun setupViews() = with(binding) {
        // 아이디 찾기 다이얼로그
        findIdDialog = InfoDialog(this@LoginActivity)

        // 텍스트 링크
        tvForgotid.setOnClickListener { onFindIdClick(it) }
        tvForgot.setOnClickListener { onFindPasswordClick(it) }
        tvJoin.setOnClickListener { onJoinClick(it) }

        // 카카오 로그인 버튼 표시, 라인 로그인 버튼 숨김
        ivKakaoLogin.visibility = View.VISIBLE
        // With the image hidden, LINE login is reached only through lineLoginBtn, whose click
        // listener is set at the end of setupViews.
        ivLineLogin.visibility = View.GONE

        // LINE 로그인 초기화
        val lineDelegate = LoginDelegate.Factory.create()
        lineLoginBtn.setLoginDelegate(lineDelegate)
        lineLoginBtn.setChannelId("YOUR_LINE_CHANNEL_ID")
        lineLoginBtn.enableLineAppAuthentication(true)
        // These listener callbacks only show a toast; the server login for LINE goes through
        // loginLauncher instead.
        lineLoginBtn.addLoginListener(object : LoginListener {
            override fun onLoginFailure(result: LineLoginResult) {
                Toast.makeText(applicationContext, "Login failure", Toast.LENGTH_SHORT).show()
            }

            override fun onLoginSuccess(result: LineLoginResult) {
                Toast.makeText(applicationContext, "Login success", Toast.LENGTH_SHORT).show()
            }
        })

        // 소셜 로그인 클릭 리스너
        ivFacebookLogin.setOnClickListener { onFacebookClick(it) }
        ivKakaoLogin.setOnClickListener { onKakaoClick(it) }
        ivLineLogin.setOnClickListener { onLineClick(it) }

        // 이메일 로그인
        btnLogin.setOnClickListener { onLoginClick(it) }

        // 입력 삭제 버튼
        btnInputDelete1.setOnClickListener { onEmailClearClick(it) }
        btnInputDelete2.setOnClickListener { onPasswordClearClick(it) }
        btnInputDelete1.visibility = View.INVISIBLE
        btnInputDelete2.visibility = View.INVISIBLE

        // 비밀번호 보기 버튼
        icPwSee.visibility = View.INVISIBLE
        icPwSee.setOnClickListener { onPasswordVisibilityToggle(it) }

        // 이메일 입력 감지
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only emptiness decides the branch. Typing into email while the password is empty
                // sets emailFilled but leaves the button disabled, and clearing either field
                // disables it at once.
                if (count >= 0 && s.isNotEmpty()) {
                    emailFilled = true
                    if (passwordFilled) {
                        btnLogin.isEnabled = true
                        btnLogin.setBackgroundResource(R.drawable.bg_input3)
                        btnLogin.setTextColor(Color.WHITE)
                    }
                } else {
                    emailFilled = false
                    btnLogin.isEnabled = false
                    btnLogin.setBackgroundResource(R.drawable.bg_btn_gray)
                    btnLogin.setTextColor(Color.GRAY)
                }
                // The clear button for email is visible only while the field holds text.
                if (etEmail.text?.isNotEmpty() == true) {
                    btnInputDelete1.visibility = View.VISIBLE
                } else {
                    btnInputDelete1.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // 패스워드 입력 감지
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This mirrors the email watcher, so the two fields must both be non-empty before
                // the button turns white on the bg_input3 background.
                if (s.isNotEmpty()) {
                    passwordFilled = true
                    if (emailFilled) {
                        btnLogin.isEnabled = true
                        btnLogin.setBackgroundResource(R.drawable.bg_input3)
                        btnLogin.setTextColor(Color.WHITE)
                    }
                } else {
                    passwordFilled = false
                    btnLogin.isEnabled = false
                    btnLogin.setBackgroundResource(R.drawable.bg_btn_gray)
                    btnLogin.setTextColor(Color.GRAY)
                }
                // The eye icon and the clear button appear and disappear together with the
                // password text.
                if (etPassword.text?.isNotEmpty() == true) {
                    btnInputDelete2.visibility = View.VISIBLE
                    icPwSee.visibility = View.VISIBLE
                } else {
                    btnInputDelete2.visibility = View.INVISIBLE
                    icPwSee.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // 포커스 변경 시 레이아웃 변화
        etEmail.setOnFocusChangeListener { v, hasFocus -> onEmailFocusChange(v, hasFocus) }
        etPassword.setOnFocusChangeListener { v, hasFocus -> onPasswordFocusChange(v, hasFocus) }

        // Facebook 로그인 콜백 등록
        val callbackManager = CallbackManager.Factory.create()
        // The "email" permission is requested so that the Graph request in handleFacebookResult
        // can return the email field.
        facebookLoginButton.setPermissions("public_profile", "email")
        // Only a successful login reaches handleFacebookResult; cancel and error do nothing, so no
        // loading dialog is shown in those cases.
        facebookLoginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                handleFacebookResult(result)
            }

            override fun onCancel() {}

            override fun onError(error: FacebookException) {}
        })

        // The chain is performClick in triggerLineLogin, then onLineLoginClick, then
        // startLineLogin, then loginLauncher.
        lineLoginBtn.setOnClickListener { onLineLoginClick(it) }
    }

    /**
     * 이메일 | 아이디 찾기 버튼 클릭 처리 함수
     */
    private fun onFindIdClick(view: View?) {
        findIdDialog?.show()
    }

    /**
     * 비밀번호 찾기 버튼 클릭 처리
     */
    private fun onFindPasswordClick(view: View?) {

        startActivity(Intent(applicationContext, PwSearchActivity::class.java))
        // Calling finish means Back on the next screen does not return here.
        finish()
    }

    /**
     * 이메일 회원가입 버튼 클릭 처리
     */
    private fun onJoinClick(view: View?) {
        startActivity(Intent(applicationContext, JoinActivity::class.java))
        // Like password recovery, sign-up replaces this screen instead of stacking on top of it.
        finish()
    }

    /**
     * 페이스북 로그인 클릭 처리
     */
    private fun onFacebookClick(view: View?) {

        triggerFacebookLogin()

    }

    /**
     * 카카오톡 로그인 클릭 처리
     */
    private fun onKakaoClick(view: View?) {

        loginWithKakao()

    }

    /**
     * 라인 로그인 클릭 처리
     */
    private fun onLineClick(view: View?) {

        // This is reachable only while ivLineLogin is visible, and setupViews sets it to GONE.
        triggerLineLogin()

    }

    /**
     * LINE 로그인 버튼 클릭 처리
     */
    private fun onLineLoginClick(view: View?) {

        startLineLogin()

    }

    /**
     * 로그인 버튼 클릭 처리
     */
    private fun onLoginClick(view: View?) {

        loginWithEmail()

    }

    /**
     * 이메일 입력삭제 버튼 클릭 처리
     */
    private fun onEmailClearClick(view: View?) {

        // setText("") fires the email TextWatcher, which clears emailFilled, disables login and
        // hides this clear button.
        binding.etEmail.setText("")

    }

    /**
     * 패스워드 입력삭제 버튼 클릭 처리.
     */
    private fun onPasswordClearClick(view: View?) {

        // Clearing fires the password TextWatcher, which also hides the eye icon and the clear
        // button.
        binding.etPassword.setText("")

    }

    /**
     * 이메일 포커스 여부에 따른 레이아웃 변환
     */
    private fun onEmailFocusChange(view: View, hasFocus: Boolean) {

        if (hasFocus) {
            binding.etEmail.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.colorPrimary
                    )
                )
            )
            // LinearLayout.LayoutParams takes raw pixels, so 600 is not scaled by screen density.
            // A new params object also drops any margins or weight the layout set before.
            binding.linerLayout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                600
            )
        } else {
            binding.etEmail.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.grey_500_bdbdbd
                    )
                )
            )
            // When focus moves from email to password, this view loses focus before the other
            // gains it, so the height ends at 600, not WRAP_CONTENT.
            binding.linerLayout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    }

    /**
     * 패스워드 포커스 여부에 따른 레이아웃 변환
     */
    private fun onPasswordFocusChange(view: View, hasFocus: Boolean) {

        if (hasFocus) {
            binding.etPassword.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.colorPrimary
                    )
                )
            )
            // The password field takes the same 600-pixel height as the email field, so focusing
            // either one gives the same layout.
            binding.linerLayout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                600
            )
        } else {
            binding.etPassword.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this,
                        R.color.grey_500_bdbdbd
                    )
                )
            )
            // WRAP_CONTENT comes back only when the password loses focus; if the email field then
            // gains focus, its own listener sets 600 again.
            binding.linerLayout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    }

    /**
     * 패스워드 보이기 숨기기 버튼 클릭 처리
     */
    private fun onPasswordVisibilityToggle(view: View?) {

        // In this branch the text is visible; the password variation masks it again.
        if (passwordVisible == true) {
            passwordVisible = false
            binding.icPwSee.setBackgroundResource(R.drawable.ic_pw_hide)
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            passwordVisible = true
            binding.icPwSee.setBackgroundResource(R.drawable.ic_pw_see)
            // TYPE_CLASS_TEXT without the password variation shows the characters in plain text.
            binding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
        }
        // A change of input type can move the cursor, so it is put back after the last character;
        // with "abc" that is index 3.
        binding.etPassword.setSelection(binding.etPassword.text.length)

    }

    /**
     * LINE 로그인 결과 처리
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only RESULT_OK results are handled; any other result code is ignored with no
                // toast and no dialog.
                val loginResult = LineLoginApi.getLoginResultFromIntent(result.data)
                when (loginResult.responseCode) {

                    LineApiResponseCode.SUCCESS -> {
                        Toast.makeText(applicationContext, "Login success", Toast.LENGTH_SHORT)
                            .show()

                        // The dialog is created only when none exists, so a repeated attempt
                        // reuses the one already showing.
                        if (loadingDialog == null) {
                            loadingDialog = LoadingDialog(this).apply { show() }
                        }

                        val lineid = loginResult?.lineProfile?.userId.toString()

                        try {

                            // email stays empty unless the ID token carries an email, which
                            // depends on the OC_EMAIL scope requested in startLineLogin.
                            var email = ""
                            if (loginResult?.lineIdToken?.email != null) {

                                email = loginResult?.lineIdToken?.email.toString()

                            }
                            val name = loginResult?.lineProfile?.displayName

                            val nCurrentTime = System.currentTimeMillis()

                            // For example, id U1 with no email and time 12345 gives
                            // "line_id=U1&user_email=&time=12345&", which keeps its trailing
                            // ampersand.
                            val body2 = "line_id=" + lineid + "&" +
                                    "user_email=" + email + "&" +
                                    "time=" + nCurrentTime + "&"

                            // The encrypted copy is sent as "mac" next to the same values in plain
                            // form.
                            val aesBodyData: String = CryptoUtil.AES_Base64Encode(
                                CryptoUtil.AES_KEY, body2
                            )

                            val params = HashMap<String, String?>().apply {
                                Log.d(
                                    "test",
                                    "lineId:$lineid,name:$name email,$email")
                                put("line_id", lineid)
                                put("line_name", name ?: "")
                                put("user_email", email)
                                put("time", nCurrentTime.toString())
                                put("mac", aesBodyData)
                                // The container value is the same in all four login paths.
                                put("container", "android_google")
                                put("country", AppUtils.getLanguage(applicationContext))
                                put("type", "login_type_line")
                            }

                            requestLogin(params)

                        } catch (e: JSONException) {

                        }
                    }

                    // A user cancel only logs; no toast is shown and no dialog was opened in this
                    // branch.
                    LineApiResponseCode.CANCEL -> {
                        Log.e("ERROR", "LINE Login Canceled by user.")
                    }

                    else -> {
                        Toast.makeText(applicationContext, "Login failure", Toast.LENGTH_SHORT)
                            .show()
                        Log.e("ERROR", "Login FAILED!")
                        Log.e("ERROR", loginResult.errorData.toString())
                    }
                }
            }
        }

    /**
     * Facebook 로그인 결과 처리
     */
    private fun handleFacebookResult(result: LoginResult) {

        // The dialog is shown before the asynchronous Graph request so it covers both that request
        // and the later server login.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this).apply { show() }
        }

        // The user id is read from the access token now, so it is available even if the profile
        // request returns no data.
        val userId = result.accessToken.userId
        // The activity is passed to handleFacebookProfile for its applicationContext when building
        // the country parameter.
        val connection = this
        val graphRequest = GraphRequest.newMeRequest(result.accessToken) { data, response ->
            handleFacebookProfile(userId, connection, data, response)
        }

        val bundle = Bundle().apply {
            // The fields parameter limits the Graph response to id, name and email.
            putString("fields", "id, name, email")
        }

        graphRequest.parameters = bundle
        graphRequest.executeAsync()
    }

    /**
     * Facebook 프로필 결과 처리
     */
    private fun handleFacebookProfile(userId: String, connection: LoginActivity, data: JSONObject?, response: GraphResponse?) {
        try {
            // optString returns "" for a missing key. If data is null, both name and email become
            // "" and the login still goes out with only the Facebook id.
            var email = data?.optString("email") ?: ""
            var name = data?.optString("name") ?: ""
            val nCurrentTime = System.currentTimeMillis()

            // The format matches the LINE path with facebook_id in front, for example
            // "facebook_id=42&user_email=&time=12345&".
            val body2 = "facebook_id=" + userId + "&" +
                    "user_email=" + email + "&" +
                    "time=" + nCurrentTime + "&"

            val aesBodyData: String = CryptoUtil.AES_Base64Encode(
                CryptoUtil.AES_KEY, body2
            )

            val params = HashMap<String, String?>().apply {
                put("facebook_id",userId)
                put("facebook_name", name)
                put("user_email", email)
                put("time", nCurrentTime.toString())
                put("mac", aesBodyData)
                put("container", "android_google")
                // connection is this activity, so this reads the same context as
                // applicationContext in the other paths.
                put("country", AppUtils.getLanguage(connection.applicationContext))

                put("type", "login_type_facebook")
            }

            requestLogin(params)

        } catch (e: JSONException) {

        }
    }

    /**
     * LINE 로그인 시작
     */
    private fun startLineLogin() {
        try {
            // PROFILE supplies userId and displayName, OPENID_CONNECT supplies the ID token, and
            // OC_EMAIL asks for the email inside that token.
            val authenticationParams = LineAuthenticationParams.Builder()
                .scopes(listOf(Scope.PROFILE, Scope.OC_EMAIL, Scope.OPENID_CONNECT))
                .build()

            val loginRequest = LineLoginApi.getLoginIntent(
                applicationContext, "YOUR_LINE_CHANNEL_ID", authenticationParams
            )
            // loginLauncher is registered as a property initializer, during construction and
            // before the activity starts, which is when registerForActivityResult must be called.
            // Any exception while building the intent is only printed.
            loginLauncher.launch(loginRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 카카오톡 로그인 및 사용자 정보 요청
     */
    private fun loginWithKakao() {
        // Both Kakao login methods share this callback. An error shows a toast; a token moves on
        // to fetching the user profile; if both are null, nothing happens.
        val callback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            if (error != null) {
                Toast.makeText(applicationContext, getString(R.string.an_error_occurs_during_login), Toast.LENGTH_SHORT).show()
            } else if (token != null) {
                fetchKakaoUser()
            }
        }

        // The KakaoTalk app is preferred when available; otherwise login falls back to the Kakao
        // account flow.
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(this)) {
            UserApiClient.instance.loginWithKakaoTalk(this, callback = callback)
        } else {
            UserApiClient.instance.loginWithKakaoAccount(this, callback = callback)
        }
    }

    /**
     * 카카오톡 유저 정보 요청
     */
    private fun fetchKakaoUser() {
        // The profile request runs only after a token is obtained; a failure shows the same toast
        // as a login failure.
        UserApiClient.instance.me { user, error ->
            if (error != null) {
                Toast.makeText(applicationContext, getString(R.string.an_error_occurs_during_login), Toast.LENGTH_SHORT).show()
            } else if (user != null) {
                handleKakaoUser(user)
            }
        }
    }

    /**
     * 카카오 유저 정보 처리 및 서버 로그인 요청
     */
    private fun handleKakaoUser(user: User) {
        // The dialog opens only after both Kakao steps succeed, unlike the email path, which shows
        // it right away.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this).apply { show() }
        }

        val kakaoId = user.id.toString()
        val name = user?.kakaoAccount?.profile?.nickname ?: ""
        var email = user.kakaoAccount?.email ?: ""
        // If the account has no email, the numeric id is used instead. Id 12345 sends user_email
        // "12345", which later becomes PREF_EMAIL.
        if (email == "") email = user.id.toString()

        val nCurrentTime = System.currentTimeMillis()
        // This builds the same three-field layout as the other social paths, with kakao_id as the
        // first key.
        val body2 = "kakao_id=$kakaoId&user_email=$email&time=$nCurrentTime&"

        val aesBodyData: String = CryptoUtil.AES_Base64Encode(
            CryptoUtil.AES_KEY, body2
        )

        val params = HashMap<String, String?>().apply {
            put("kakao_id", kakaoId)
            put("kakao_name", name)
            put("user_email", email)
            put("time", nCurrentTime.toString())
            put("mac", aesBodyData)
            put("container", "android_google")
            put("country", AppUtils.getLanguage(applicationContext))
            put("type", "login_type_kakao")
        }

        requestLogin(params)
    }

    /**
     * 이메일 로그인 수행
     */
    private fun loginWithEmail() {

        // The dialog appears before requestLogin; if a request is already running, it is closed
        // when that earlier request finishes.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this).apply { show() }
        }

        val id = binding.etEmail.text.toString()
        val pw = binding.etPassword.text.toString()

        val params = HashMap<String, String?>().apply {
            put("user_email", id)
            // The email path sends only the encrypted password; it adds no time or mac field.
            put("user_password_enc", CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, pw))
            put("container", "android_google")
            put("country", AppUtils.getLanguage(applicationContext))
            put("type", "login_type_email")
        }

        requestLogin(params)
    }

    /**
     * 서버 로그인 요청
     */
    private fun requestLogin(params: HashMap<String, String?>) {
        // A duplicate call returns without touching the dialog, because the running request's
        // callback dismisses it.
        if (requestInProgress) return // 중복 요청 방지

        requestInProgress = true // 요청 시작

        val callback = ApiClient.apiService.userLogin(params)
        if (callback != null) {
            // On Android, Retrofit delivers these callbacks on the main thread, so the toasts and
            // dialog changes below are made directly.
            callback.enqueue(object : Callback<UserStateResponse> {
                override fun onFailure(call: Call<UserStateResponse>, t: Throwable) {
                    t.printStackTrace()
                    requestInProgress = false // 요청 완료

                    // A network failure shows no toast; it only resets the flag and closes the
                    // dialog.
                    if (loadingDialog != null && loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                    }
                }

                override fun onResponse(call: Call<UserStateResponse>, response: Response<UserStateResponse>) {
                    // A non-2xx response shows response.message(), and result == false shows
                    // result.msg. A null body shows nothing. All three fall through to the shared
                    // cleanup below.
                    if (response.isSuccessful) {
                        response.body()?.let { result ->
                            if (result.result) {
                                // PREF_EMAIL comes from the request, not the response, so for
                                // Kakao it may hold the numeric id.
                                PrefsHelper.put(applicationContext, "PREF_EMAIL", params["user_email"])
                                PrefsHelper.put(applicationContext, "PREF_CUSTOMER_NUM", result.customer_num)
                                PrefsHelper.put(applicationContext, "PREF_NICK_NAME", result.nickname)
                                PrefsHelper.put(applicationContext, "PREF_IMG_SRC", result.img_src)
                                PrefsHelper.put(applicationContext, "PREF_TOKEN", result.token)
                                PrefsHelper.put(applicationContext, "PREF_ADULT", result.adult)
                                PrefsHelper.put(applicationContext, "PREF_CASH", result.cash)
                                PrefsHelper.put(applicationContext, "PREF_POINT", result.point)

                                PrefsHelper.put(applicationContext, "PREF_PROFILE_INFO", result.profile_info)
                                PrefsHelper.put(applicationContext, "PREF_FOLLOWER_COUNT", result.follower_count)
                                PrefsHelper.put(applicationContext, "PREF_FOLLOWING_COUNT", result.following_count)
                                PrefsHelper.put(applicationContext, "PREF_CHANNEL_NUM", result.story_channel_num)
                                PrefsHelper.put(applicationContext, "PREF_CHANNEL_NAME", result.channel_name)

                                // 첫 충전 이벤트 여부
                                PrefsHelper.put(applicationContext, "PREF_FIRST_CHARGE", result.first_charge_event_target)

                                // Every caller in this class sets "type", so the email default
                                // applies only to a map built without it.
                                val type: String = params["type"] ?: "login_type_email"
                                when (type) {
                                    "login_type_facebook" -> {

                                        PrefsHelper.put(applicationContext, "PREF_FACEBOOK_NAME", params["facebook_name"])

                                        // The Facebook id is encrypted again with the same key
                                        // before storing, so PREF_FACEBOOK_ID never holds it in
                                        // plain form.
                                        val facebookId = params["facebook_id"]
                                        val encryptedFacebookId = facebookId?.let {
                                            CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, it)
                                        }
                                        PrefsHelper.put(applicationContext, "PREF_FACEBOOK_ID", encryptedFacebookId)
                                        PrefsHelper.put(applicationContext, "PREF_LOGIN_TYPE", "login_type_facebook")
                                    }
                                    "login_type_twitter" -> {
                                        PrefsHelper.put(applicationContext, "PREF_LOGIN_TYPE", "login_type_twitter")
                                    }
                                    "login_type_kakao" -> {
                                        PrefsHelper.put(applicationContext, "PREF_LOGIN_TYPE", "login_type_kakao")
                                    }
                                    "login_type_line" -> {
                                        PrefsHelper.put(applicationContext, "PREF_LOGIN_TYPE", "login_type_line")
                                    }
                                    else -> {
                                        // The stored hash is taken from the encrypted password
                                        // string in params, not from the raw text typed by the
                                        // user.
                                        PrefsHelper.put(applicationContext, "PREF_PASSWORD", CryptoUtil.passwordHash(params["user_password_enc"] ?: ""))
                                        PrefsHelper.put(applicationContext, "PREF_LOGIN_TYPE", "login_type_email")
                                    }
                                }

                                // The flag and dialog are reset here because the return below
                                // skips the shared cleanup at the end of onResponse.
                                requestInProgress = false // 요청 완료

                                if (loadingDialog?.isShowing == true) {
                                    loadingDialog?.dismiss()
                                    loadingDialog = null
                                }

                                // This runs only after every preference above has been written.
                                AppUtils.checkHavePushId(this@LoginActivity, this@LoginActivity)

                                // The return keeps the success path from reaching the shared
                                // cleanup a second time.
                                return
                            } else {
                                Toast.makeText(applicationContext, result.msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        Toast.makeText(applicationContext, response.message(), Toast.LENGTH_SHORT).show()
                    }

                    // Every path through onResponse that does not succeed ends here and clears the
                    // flag so the user can try again.
                    requestInProgress = false // 요청 완료

                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing both dialogs in onDestroy stops a dialog window from outliving the activity.
        findIdDialog?.dismiss()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // finishAffinity closes this activity and every activity below it with the same
            // affinity, so Back leaves the task instead of going to an earlier screen.
            ActivityCompat.finishAffinity(this@LoginActivity);
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button goes through the dispatcher, so it ends in the same
                // finishAffinity as the back key.
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 소셜 로그인 클릭 (Facebook)
     */
    private fun triggerFacebookLogin() {
        ActivityHelper.sendEvent("login", "sign_up", "facebook")
        // performClick runs the Facebook login button's own click handling; the result comes back
        // through the callback registered in setupViews.
        binding.facebookLoginButton.performClick()
    }

    /**
     * 소셜 로그인 클릭 (LINE)
     */
    private fun triggerLineLogin() {
        ActivityHelper.sendEvent("login", "sign_up", "line")
        // performClick calls the listener set at the end of setupViews, so the tap ends in
        // startLineLogin and the result arrives in loginLauncher.
        binding.lineLoginBtn.performClick()
    }

}
