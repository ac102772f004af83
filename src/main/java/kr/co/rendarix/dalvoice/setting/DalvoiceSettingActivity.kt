/*
 * Builds a settings screen from the LoadingDialog2 binding: each switch is loaded from
 * PrefsHelper, and its changes are written back by small apply and save methods that also restyle
 * the switch backgrounds. Actions the calling screen must handle, such as reload, logout, chart
 * refresh and moving to the block, board or adult lists, all go through callbackListener. It packs
 * the type and params into a RESULT_OK intent and finishes this activity. checkLatestVersion is
 * called from three places: onCreate, to decide whether the version rows are clickable; a version
 * tap, to open the store; and the APK path, which downloads on an ApkDownloadTask thread, compares
 * signers, then hands the file to the installer. Sign-out is confirmed through SignoutDialog, then
 * posted with a MAC from CryptoUtil, and a successful result is reported as a logout.
 */
package kr.co.rendarix.dalvoice.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.api.ActivityHelper
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.LoadingDialog
import app.api.PrefsHelper
import app.binding.LoadingDialog2
import app.dialog.AccountDialog
import app.dialog.AdultVerifyDialog
import app.dialog.LoginTypeDialog
import app.dialog2.SignoutDialog
import app.dialog4.WebDialog
import app.model.ApiResponse2
import app.model.VersionCheckResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kr.co.rendarix.dalvoice.R
import kr.co.rendarix.dalvoice.account.AuthActivity
import kr.co.rendarix.dalvoice.account.PwChangeActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Dalvoice 설정 화면.
 */
class DalvoiceSettingActivity() : AppCompatActivity() {
    private lateinit var binding: LoadingDialog2
    /**
     * Created lazily by downloadLatestApk and set back to null whenever it is dismissed, so a
     * non-null value means a version check or download is still running; the download thread also
     * reads and clears it.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * The dialog fields are null until onCreate creates each of them once, which is why every use
     * goes through a safe call.
     */
    private var loginDialog: LoginTypeDialog? = null
    private var signoutDialog: SignoutDialog? = null
    private var accountDialog: AccountDialog? = null
    private var webDialog: WebDialog? = null

    /**
     * The single exit point of the screen: whatever type arrives, the activity finishes. The type
     * is force-unwrapped, so a dialog that passes a null type throws a NullPointerException
     * instead of finishing.
     */
    private val callbackListener = object : AppUtils.DalvoiceCallback {
        override fun dalvoiceCallBack(type: String?, params: HashMap<String, String>?) {
            returnResultAndFinish(type!!, params)
        }
    }

    /**
     * Only RESULT_OK from AuthActivity turns into a reload; any other result code leaves this
     * screen open and unchanged.
     */
    private val authLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { res ->
        if (res.resultCode == RESULT_OK) {
            val p = HashMap<String, String>()
            callbackListener.dalvoiceCallBack("callback_type_reload", p)
        }
    }

    /** PwChangeActivity hands back its result type: it goes on as this screen's own. */
    private val pwChangeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { res ->
        res.data?.getStringExtra("type")?.let { callbackListener.dalvoiceCallBack(it, null) }
    }

    /**
     * The order matters: most stored values are applied before their listeners are attached so
     * that loading does not write or finish, but the home list, adult and rank switches attach
     * first, so a stored true runs their apply methods once during setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoadingDialog2.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityHelper.onCreate(this)

        setSupportActionBar(binding.toolbar)
        binding.toolbarTitle.setText(R.string.menu_setting)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowCustomEnabled(false)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_24px)
        }

        // ===== Login type dialog =====
        loginDialog = LoginTypeDialog(this)

        // ===== Sign out dialog =====
        signoutDialog = SignoutDialog(this)

        // ===== Push setting =====
        binding.scChannel.isChecked =
            PrefsHelper.get(applicationContext, "PREF_PUSH_BASIC", true)
        binding.scEvent.isChecked =
            PrefsHelper.get(applicationContext, "PREF_PUSH_EVENT", true)
        binding.scDisturb.isChecked =
            PrefsHelper.get(applicationContext, "PREF_PUSH_NIGHT", false)
        // The master switch is derived, not stored: it is on only when both the channel and event
        // switches are on, and the do-not-disturb switch plays no part.
        binding.scAll.isChecked = binding.scChannel.isChecked && binding.scEvent.isChecked

        // Acts only when the view is pressed, so the programmatic updates of scAll in
        // applyPushSettings do not cascade. A user tap sets both child switches, and each one that
        // actually changes fires its own save listener.
        binding.scAll.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView != null && buttonView.isPressed) {
                if (binding.scAll.isChecked) {
                    binding.scChannel.isChecked = true
                    binding.scEvent.isChecked = true
                } else {
                    binding.scChannel.isChecked = false
                    binding.scEvent.isChecked = false
                }
            }
        }
        binding.scChannel.setOnCheckedChangeListener { _, _ -> savePushBasic() }
        binding.scEvent.setOnCheckedChangeListener { _, _ -> savePushEvent() }
        binding.scDisturb.setOnCheckedChangeListener { _, _ -> savePushNight() }
        // Needed because the initial values were set before the listeners existed, so no
        // background has been chosen yet.
        applyPushSettings()

        // ===== Home list =====
        binding.homeList.setOnClickListener {
            binding.homeListCheck.isChecked = !binding.homeListCheck.isChecked
            applyHomeListSetting()
        }
        binding.homeListCheck.setOnCheckedChangeListener { _, _ -> applyHomeListSetting() }
        // The listener is already attached, so a stored true fires applyHomeListSetting once; it
        // writes true back and sets the on background. A stored false on an unchecked view fires
        // nothing.
        binding.homeListCheck.isChecked =
            PrefsHelper.get(applicationContext, "PREF_HOME_LIST", false)

        // ===== Adult/rank settings =====
        binding.adultCheck.setOnCheckedChangeListener { _, _ -> applyAdultSetting() }
        binding.adultCheck.isChecked =
            PrefsHelper.get(applicationContext, "PREF_ADULT_VIEW", false)

        binding.tvBlockList.setOnClickListener {
            val p = HashMap<String, String>()
            callbackListener.dalvoiceCallBack("callback_type_move_block_list", p)
        }
        // Only "a", "m" and "f" select a radio button; the empty default, "n" or any other value
        // leaves all three as they are.
        when (PrefsHelper.get(applicationContext, "PREF_ADULT_TYPE", "")) {
            "a" -> {
                binding.adultAll.isChecked = true; binding.adultMale.isChecked =
                false; binding.adultFemale.isChecked = false
            }
            "m" -> {
                binding.adultAll.isChecked = false; binding.adultMale.isChecked =
                true; binding.adultFemale.isChecked = false
            }
            "f" -> {
                binding.adultAll.isChecked = false; binding.adultMale.isChecked =
                false; binding.adultFemale.isChecked = true
            }
        }
        // Any checked change ends the screen with a chart refresh. This includes the -1 id that
        // RadioGroup reports after clearCheck, in which case no key is written first.
        binding.rgAdult.setOnCheckedChangeListener { group, checkedId ->
            if (group.id == R.id.rg_adult) {
                when (checkedId) {
                    R.id.adult_all -> PrefsHelper.put(
                        applicationContext,
                        "PREF_ADULT_TYPE",
                        "a"
                    )
                    R.id.adult_male -> PrefsHelper.put(
                        applicationContext,
                        "PREF_ADULT_TYPE",
                        "m"
                    )
                    R.id.adult_female -> PrefsHelper.put(
                        applicationContext,
                        "PREF_ADULT_TYPE",
                        "f"
                    )
                }
                callbackListener.dalvoiceCallBack(
                    "callback_type_refresh_chart",
                    null as HashMap<String, String>?
                )
            }
        }
        // Attached before the stored value is set, so a stored true saves true again and sets the
        // on background.
        binding.rankHiddenCheck.setOnCheckedChangeListener { _, _ -> applyRankHiddenSetting() }
        binding.rankHiddenCheck.isChecked =
            PrefsHelper.get(applicationContext, "PREF_RANK_HIDDEN", false)

        // ===== Board setting =====
        binding.tvBoardTitle.setOnClickListener {
            val p = HashMap<String, String>()
            callbackListener.dalvoiceCallBack("callback_type_move_board_list", p)
        }

        // ===== APK version/update =====
        binding.tvDownloadApk.visibility = View.GONE
        binding.ibDownloadApk.visibility = View.GONE
        binding.viewDownloadApk.visibility = View.GONE

        // A NameNotFoundException while reading this app's own package skips the version request
        // entirely, leaving the version rows as loaded.
        try {
            val pm = packageManager
            // API 33 and later use the PackageInfoFlags overload; older releases take the plain
            // int flags.
            val pkg = if (android.os.Build.VERSION.SDK_INT >= 33) {
                pm.getPackageInfo(packageName, android.content.pm.PackageManager.PackageInfoFlags.of(0))
            } else {
                pm.getPackageInfo(packageName, 0)
            }
            // On API 28 and later, longVersionCode is cut to its lower 32 bits by toInt; older
            // releases read versionCode directly.
            val code = if (android.os.Build.VERSION.SDK_INT >= 28) {
                pkg.longVersionCode.toInt()
            } else {
                pkg.versionCode
            }
            // Shows the installed versionName until the response below replaces it with the
            // R.string.version text when no newer build exists.
            binding.tvVersion.text = pkg.versionName


            val vcCall = ApiClient.getApiService().checkLatestVersion("android_google")
            if (vcCall != null) {
                vcCall.enqueue(object : Callback<VersionCheckResponse> {
                    override fun onResponse(
                        call: Call<VersionCheckResponse>,
                        response: Response<VersionCheckResponse>
                    ) {
                        if (response.isSuccessful) {
                            val data = response.body()
                            if (data != null && data.result) {
                                binding.tvNewversion.text = data.nowVersionName
                                // Compares the server's current code with the installed one. For
                                // example, installed 120 against server 121 makes both rows
                                // clickable, while server 120 or lower shows the plain version
                                // text and disables the clicks.
                                if (data.nowVersionCode <= code) {
                                    binding.tvVersion.setText(R.string.version)
                                    binding.tvVersion.isClickable = false
                                    binding.tvNowvc.isClickable = false
                                } else {
                                    binding.tvVersion.isClickable = true
                                    binding.tvNowvc.isClickable = true
                                }
                            }
                        }
                    }

                    // A network failure leaves the installed version name and the clickability
                    // untouched.
                    override fun onFailure(call: Call<VersionCheckResponse>, t: Throwable) { /* ignore */ }
                })
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Defaults to 0 when no customer number is stored, and that 0 is shown as is.
        val customerNum = PrefsHelper.get(applicationContext, "PREF_CUSTOMER_NUM", 0)
        binding.tvDownloadApk.setOnClickListener { downloadLatestApk() }
        binding.ibDownloadApk.setOnClickListener { downloadLatestApk() }
        binding.tvCustomerNum.text = customerNum.toString()

        // 비밀번호 확인/변경
        binding.tvPwChange.setOnClickListener { handleLoginTypeClick() }
        binding.ibMove.setOnClickListener { handleLoginTypeClick() }

        // 버전 스토어 이동
        binding.tvVersion.setOnClickListener { openStoreIfNewer() }
        binding.tvNowvc.setOnClickListener { openStoreIfNewer() }

        // 웹 뷰(앱 내부)로 문서 열기
        webDialog = WebDialog(this).also { it.setDalvoiceCallBackHandler(callbackListener) }

        binding.tvTermTitle.setOnClickListener {
            // The URL is built at click time, so it carries whatever language AppUtils reports at
            // that moment.
            val url = "https://www.service.example/member/terms?country=" + AppUtils.getLanguage(
                applicationContext
            ) + "&container=" + "android_google"
            webDialog?.getLink(url)
            webDialog?.show()
        }
        binding.ibMoveTerm.setOnClickListener {
            val url = "https://www.service.example/member/terms?country=" + AppUtils.getLanguage(
                applicationContext
            ) + "&container=" + "android_google"
            webDialog?.getLink(url)
            webDialog?.show()
        }
        binding.tvPrivacyTitle.setOnClickListener {
            val url = "https://www.service.example/member/privacy?country=" + AppUtils.getLanguage(
                applicationContext
            ) + "&container=" + "android_google"
            webDialog?.getLink(url)
            webDialog?.show()
        }
        binding.ibMovePrivacy.setOnClickListener {
            val url = "https://www.service.example/member/privacy?country=" + AppUtils.getLanguage(
                applicationContext
            ) + "&container=" + "android_google"
            webDialog?.getLink(url)
            webDialog?.show()
        }
        binding.tvYouthTitle.setOnClickListener {
            val url = "https://www.service.example/member/youth?country=" + AppUtils.getLanguage(
                applicationContext
            ) + "&container=" + "android_google"
            webDialog?.getLink(url)
            webDialog?.show()
        }
        binding.ibMoveYouth.setOnClickListener {
            val url = "https://www.service.example/member/youth?country=" + AppUtils.getLanguage(
                applicationContext
            ) + "&container=" + "android_google"
            webDialog?.getLink(url)
            webDialog?.show()
        }
        binding.tvLicense.setOnClickListener {
            webDialog?.getLink("file:///android_asset/opensource_license.html")
            webDialog?.show()
        }
        binding.ibMoveLicense.setOnClickListener {
            webDialog?.getLink("file:///android_asset/opensource_license.html")
            webDialog?.show()
        }

        // 로그아웃/회원탈퇴
        binding.tvLogout.setOnClickListener { notifyLogout() }
        binding.tvSignout.setOnClickListener { showSignoutDialog() }
        binding.ibMoveSignout.setOnClickListener { showSignoutDialog() }

        // 성인 인증
        val adultYn = PrefsHelper.get(applicationContext, "PREF_ADULT", "n")
        if (adultYn == "y") {
            binding.tvAuth.visibility = View.GONE
            binding.ibMoveAuth.visibility = View.GONE
            binding.tvAuth.text = getText(R.string.adult_already)
        } else {
            binding.tvAuth.visibility = View.VISIBLE
            binding.ibMoveAuth.visibility = View.VISIBLE
            binding.tvAuth.text = getText(R.string.adult_yes)
        }

        binding.tvAppplus.visibility = View.VISIBLE
        binding.tvAppplus.setOnClickListener {
            val dialog = AdultVerifyDialog(this)
            dialog.show()
            dialog.btnNaverSee()
        }

        // 숨김 섹션
        binding.adult.visibility = View.GONE
        binding.adultCheck.visibility = View.GONE
        binding.rgAdult.visibility = View.GONE
        binding.viewList.visibility = View.GONE
        binding.view9.visibility = View.GONE
        binding.view10.visibility = View.GONE
        binding.rankHiddenCheck.visibility = View.GONE
        binding.rankHidden.visibility = View.GONE

        // When the language is not "ko", the screen finishes with the adult-main type; for "ko",
        // AuthActivity opens and only its RESULT_OK triggers a reload.
        binding.tvAuth.setOnClickListener {
            if (AppUtils.getLanguage(applicationContext) != "ko") {
                // 해외 버전: 콜백만 전달
                callbackListener.dalvoiceCallBack("callback_type_move_adult_main", null)
            } else {
                val intent = Intent(applicationContext, AuthActivity::class.java)
                authLauncher.launch(intent)
            }
        }

        binding.ibMoveAuth.setOnClickListener {
            if (AppUtils.getLanguage(applicationContext) != "ko") {
                // 해외 버전: 콜백만 전달
                callbackListener.dalvoiceCallBack("callback_type_move_adult_main", null)

            } else {
                val intent = Intent(applicationContext, AuthActivity::class.java)
                authLauncher.launch(intent)
            }
        }

        // 알림 설정(OS)
        binding.tvSystemSetting.setOnClickListener { openNotificationSettings() }
        binding.ibMoveSystemSetting.setOnClickListener { openNotificationSettings() }
        // Matches openNotificationSettings, which does nothing below API 26, so the row is shown
        // only where tapping it has an effect.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            binding.systemSettingBar.visibility = View.VISIBLE
            binding.tvSystemSetting.visibility = View.VISIBLE
            binding.ibMoveSystemSetting.visibility = View.VISIBLE
        } else {
            binding.systemSettingBar.visibility = View.GONE
            binding.tvSystemSetting.visibility = View.GONE
            binding.ibMoveSystemSetting.visibility = View.GONE
        }

        // Only an email login fills emailAddr; for Kakao and Facebook the account dialog gets an
        // empty title. An unknown or empty type leaves tvType unchanged and tvLoginType enabled.
        val loginType = PrefsHelper.get(applicationContext, "PREF_LOGIN_TYPE", "")
        var emailAddr = ""
        when (loginType) {
            "login_type_email" -> {
                emailAddr = PrefsHelper.get(applicationContext, "PREF_EMAIL", "")
                binding.tvType.setText(R.string.setting_type_email)
            }
            "login_type_kakao" -> {
                binding.tvLoginType.isEnabled = false
                binding.ibMove2.visibility = View.INVISIBLE
                binding.tvType.setText(R.string.setting_type_kakao)
            }
            "login_type_facebook" -> {
                binding.ibMove2.visibility = View.INVISIBLE
                binding.tvLoginType.isEnabled = false
                binding.tvType.setText(R.string.setting_type_feacbook)
            }
        }

        // ===== Account Dialog =====
        accountDialog = AccountDialog(this).also { it.setDalvoiceCallBackHandler(callbackListener) }

        // emailAddr is captured as it was during onCreate; later changes to PREF_EMAIL are not
        // seen until the screen is created again.
        binding.tvLoginType.setOnClickListener {
            accountDialog?.setTitle(emailAddr)
            accountDialog?.show()
        }
        binding.ibMove2.setOnClickListener {
            accountDialog?.setTitle(emailAddr)
            accountDialog?.show()
        }

        // 다크모드
        binding.darkCheck.isChecked = PrefsHelper.get(applicationContext, "DARK_MODE", false)
        binding.darkCheck.setOnCheckedChangeListener { _, _ -> applyDarkMode() }

        // Needed because the listener did not fire for the initial value, so the message must
        // match the stored mode by hand.
        if (binding.darkCheck.isChecked) {
            binding.darkMsg.setText(R.string.dark_mode_short)
        } else {
            binding.darkMsg.setText(R.string.app_guide)
        }

        // 소통센터
        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(ApiClient.siteUrl(
            "https://www.service.example/member/help?"
                    + "token=" + PrefsHelper.get(applicationContext, "PREF_TOKEN", "")
                    + "&container=" + "android_google"
        )))
        binding.centerInfo.setOnClickListener { startActivity(intent) }
    }

    /**
     * An email login opens PwChangeActivity, whose returned type is passed on as this screen's
     * result. Kakao and Facebook show the login type dialog, and any other value, including the
     * empty default, does nothing.
     */
    private fun handleLoginTypeClick() {
        when (PrefsHelper.get(applicationContext, "PREF_LOGIN_TYPE", "")) {
            "login_type_email" -> pwChangeLauncher.launch(
                Intent(
                    applicationContext,
                    PwChangeActivity::class.java
                )
            )
            "login_type_facebook",
            "login_type_kakao" -> { loginDialog?.show() }
        }
    }

    /**
     * The two branches are not symmetric. Turning on clears the gender choice, stores "n" and
     * disables the rank option. Turning off checks adultAll, which, once the radio group listener
     * exists, stores "a" and finishes the screen with a chart refresh.
     */
    private fun applyAdultSetting() {
        if (binding.adultCheck.isChecked) {
            PrefsHelper.put(applicationContext, "PREF_ADULT_VIEW", true)
            binding.adultCheck.setBackgroundResource(R.drawable.ic_switch_on)
            // After onCreate this fires the radio group listener with -1, which sends the chart
            // refresh and finishes the screen.
            binding.rgAdult.clearCheck()
            binding.adultAll.isEnabled = false
            binding.adultFemale.isEnabled = false
            binding.adultMale.isEnabled = false
            // Written after clearCheck, so "n" is the value left stored even if the listener had
            // already run.
            PrefsHelper.put(applicationContext, "PREF_ADULT_TYPE", "n")
            binding.rankHidden.setTextColor(Color.GRAY)
            binding.rankHidden.isEnabled = false
            binding.rankHiddenCheck.isEnabled = false
            // Once its listener is attached, unchecking also stores PREF_RANK_HIDDEN as false.
            binding.rankHiddenCheck.isChecked = false
        } else {
            PrefsHelper.put(applicationContext, "PREF_ADULT_VIEW", false)
            binding.adultCheck.setBackgroundResource(R.drawable.ic_switch_off)
            binding.adultAll.isEnabled = true
            binding.rgAdult.check(binding.adultAll.id)
            binding.rankHidden.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.adultFemale.isEnabled = true
            binding.adultMale.isEnabled = true
            binding.rankHidden.isEnabled = true
            binding.rankHiddenCheck.isEnabled = true
        }
    }

    private fun applyRankHiddenSetting() {
        if (binding.rankHiddenCheck.isChecked) {
            PrefsHelper.put(applicationContext, "PREF_RANK_HIDDEN", true)
            binding.rankHiddenCheck.setBackgroundResource(R.drawable.ic_switch_on)
        } else {
            PrefsHelper.put(applicationContext, "PREF_RANK_HIDDEN", false)
            binding.rankHiddenCheck.setBackgroundResource(R.drawable.ic_switch_off)
        }
    }

    /**
     * Every toggle, on or off, ends by finishing the screen with callback_type_reload, so the
     * stored flag must be written before that call.
     */
    private fun applyDarkMode() {
        if (binding.darkCheck.isChecked) {
            PrefsHelper.put(applicationContext, "DARK_MODE", true)
            binding.darkMsg.setText(R.string.dark_mode_short)
        } else {
            PrefsHelper.put(applicationContext, "DARK_MODE", false)
            binding.darkMsg.setText(R.string.app_guide)
        }
        val p = HashMap<String, String>()
        callbackListener.dalvoiceCallBack("callback_type_reload", p)
    }

    private fun applyHomeListSetting() {
        if (binding.homeListCheck.isChecked) {
            PrefsHelper.put(applicationContext, "PREF_HOME_LIST", true)
            binding.homeListCheck.setBackgroundResource(R.drawable.ic_switch_on)
        } else {
            PrefsHelper.put(applicationContext, "PREF_HOME_LIST", false)
            binding.homeListCheck.setBackgroundResource(R.drawable.ic_switch_off)
        }
    }

    /**
     * Restyles all three switches from their current checked state, then derives the master
     * switch. Setting scAll here fires its listener, but the isPressed test stops it from changing
     * the child switches again.
     */
    private fun applyPushSettings() {
        if (binding.scChannel.isChecked) binding.scChannel.setBackgroundResource(R.drawable.ic_switch_on)
        else binding.scChannel.setBackgroundResource(R.drawable.ic_switch_off)
        if (binding.scEvent.isChecked) binding.scEvent.setBackgroundResource(R.drawable.ic_switch_on)
        else binding.scEvent.setBackgroundResource(R.drawable.ic_switch_off)
        if (binding.scDisturb.isChecked) binding.scDisturb.setBackgroundResource(R.drawable.ic_switch_on)
        else binding.scDisturb.setBackgroundResource(R.drawable.ic_switch_off)

        if (binding.scChannel.isChecked && binding.scEvent.isChecked) {
            binding.scAll.setBackgroundResource(R.drawable.ic_switch_on)
            binding.scAll.isChecked = true
        } else {
            binding.scAll.setBackgroundResource(R.drawable.ic_switch_off)
            binding.scAll.isChecked = false
        }
    }

    /**
     * Each save writes the current checked state first and restyles afterwards, so the derived
     * master switch always reflects the stored values.
     */
    private fun savePushBasic() {
        PrefsHelper.put(applicationContext, "PREF_PUSH_BASIC", binding.scChannel.isChecked)
        applyPushSettings()
    }

    private fun savePushEvent() {
        PrefsHelper.put(applicationContext, "PREF_PUSH_EVENT", binding.scEvent.isChecked)
        applyPushSettings()
    }

    private fun savePushNight() {
        PrefsHelper.put(applicationContext, "PREF_PUSH_NIGHT", binding.scDisturb.isChecked)
        applyPushSettings()
    }

    /**
     * Decides from two fields of the response, not from the installed code. For example,
     * versionCode 5 with nowVersionCode 6 opens storeUrl, while equal values do nothing.
     * Unsuccessful responses and failures are silent.
     */
    private fun openStoreIfNewer() {
        val vcCall = ApiClient.getApiService().checkLatestVersion("android_google")

        if (vcCall != null) {
            vcCall.enqueue(object : Callback<VersionCheckResponse> {
                override fun onResponse(call: Call<VersionCheckResponse>, response: Response<VersionCheckResponse>) {
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null && data.result) {
                            if (data.versionCode < data.nowVersionCode) {
                                val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(data.storeUrl))
                                startActivity(intent)
                            }
                        }
                    }
                }
                override fun onFailure(call: Call<VersionCheckResponse>, t: Throwable) {
                    /* ignore */
                }
            })
        }
    }

    /**
     * Uses the same version test as openStoreIfNewer. A newer build starts ApkDownloadTask, which
     * dismisses the loading dialog when it ends; every other outcome dismisses the dialog in the
     * callback.
     */
    private fun downloadLatestApk() {
        if (progressDialog == null) progressDialog = LoadingDialog(this)
        progressDialog?.show()

        val vcCall = ApiClient.getApiService().checkLatestVersion("android_google")
        if (vcCall != null) {
            vcCall.enqueue(object : Callback<VersionCheckResponse> {
                override fun onResponse(call: Call<VersionCheckResponse>, response: Response<VersionCheckResponse>) {
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null && data.result) {
                            if (data.versionCode < data.nowVersionCode) {
                                // getExternalFilesDir returns null when external storage is
                                // unavailable, and in that case the app's internal files directory
                                // is used instead.
                                val dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: filesDir
                                // The name is fixed, so each download overwrites the file left by
                                // the previous one.
                                val apkPath = dir.absolutePath + "/Dalvoice.apk"
                                val downloadTask = ApkDownloadTask(data.appUrl, apkPath)
                                downloadTask.start()
                                // Returns without dismissing, because the dialog must stay up
                                // until the download thread finishes.
                                return
                            }
                        }
                    }
                    // No download follows, so the dialog goes now.
                    progressDialog?.dismiss(); progressDialog = null
                }
                override fun onFailure(call: Call<VersionCheckResponse>, t: Throwable) {
                    progressDialog?.dismiss(); progressDialog = null
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through the back dispatcher like the system back button, so no result
        // type is set by this path.
        if (item.itemId == android.R.id.home) onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Copies params into a Bundle under "params". A null map still yields an empty bundle, and
     * {"k":"v"} becomes a bundle with k="v". The result code is always RESULT_OK.
     */
    private fun returnResultAndFinish(type: String, params: HashMap<String, String>?) {
        val intent = Intent()
        intent.putExtra("type", type)
        val args = Bundle()
        if (params != null) for (key in params.keys) args.putString(key, params[key])
        intent.putExtra("params", args)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun requestSignout() {
        val customerNum = PrefsHelper.get(applicationContext, "PREF_CUSTOMER_NUM", 0)
        // A customer number of zero or less, including the unset default, stops the request with a
        // toast before any MAC is built.
        if (customerNum <= 0) {
            Toast.makeText(applicationContext, getString(R.string.signout_error), Toast.LENGTH_SHORT).show()
            return
        }

        val timetmp = System.currentTimeMillis()
        val cryptoKey = CryptoUtil.AES_KEY
        // The signed text has the fixed form "customer_num=N&time=T&", and the same N and T are
        // also sent as plain fields next to the MAC.
        val cryptoValue = "customer_num=" + customerNum + "&time=" + timetmp + "&"
        val mac = CryptoUtil.AES_Base64Encode(cryptoKey, cryptoValue)

        val params = HashMap<String, String>()
        params["customer_num"] = customerNum.toString()
        params["time"] = timetmp.toString()
        params["mac"] = mac

        val call = ApiClient.getApiService().userSignout(params)
        if (call != null) {
            call.enqueue(object : Callback<ApiResponse2> {
                override fun onResponse(call: Call<ApiResponse2>, response: Response<ApiResponse2>) {
                    // The server message is shown whether result is true or false, but only a true
                    // result leads to logout; failures stay silent.
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null) {
                            Toast.makeText(applicationContext, data.msg, Toast.LENGTH_SHORT).show()
                            if (data.result) notifyLogout()
                        }
                    }
                }
                override fun onFailure(call: Call<ApiResponse2>, t: Throwable) {
                    /* ignore */
                }
            })
        }
    }

    // 회원탈퇴 확인창 노출, 닫힐 때 탈퇴가 선택됐으면 탈퇴 요청
    private fun showSignoutDialog() {
        // The dismiss listener is set again on each call, replacing the earlier one, and isSignout
        // is read only when the dialog closes.
        signoutDialog?.show()
        signoutDialog?.setOnDismissListener {
            if (signoutDialog?.isSignout() == true) requestSignout()
        }
    }

    private fun notifyLogout() {
        val p = HashMap<String, String>()
        callbackListener.dalvoiceCallBack("callback_type_logout", p)
    }

    private fun openNotificationSettings() {
        // 앱별 알림 설정 화면으로 바로 이동 (API 26+)
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName) // 현재 앱만
            startActivity(intent)
        }
    }

    /**
     * This runs on its own thread and is an inner class, so it can reach progressDialog and
     * installApk. The signer check runs only after a complete download. Otherwise, or when the
     * check fails, the file is deleted instead of installed.
     */
    inner class ApkDownloadTask(private val downloadUrl: String?, private val localPath: String) : Thread() {
        /**
         * done turns true only after the whole stream has been copied and the connection closed.
         * Any caught exception leaves it false, so the file is deleted afterwards.
         */
        override fun run() {
            var done = false
            try {
                val urlObj = URL(downloadUrl)
                val connection = urlObj.openConnection() as HttpURLConnection
                // contentLength is -1 when the server sends no length. For example, 2,000,000
                // bytes gives a buffer of that size, while an unknown length gives 8192, and the
                // loop copies in as many reads as needed either way.
                var total = connection.contentLength
                // 길이를 모를 때도 읽을 수 있도록 기본 버퍼 크기 사용
                if (total <= 0) total = 8192
                val data = ByteArray(total)
                try {
                    connection.inputStream.use { input ->
                        FileOutputStream(File(localPath)).use { output ->
                            var count: Int
                            // read returns -1 at end of stream, which ends the loop; each read
                            // writes exactly the bytes it returned.
                            while (input.read(data).also { count = it } > 0) { output.write(data, 0, count) }
                        }
                    }
                } finally {
                    // In finally, so the connection is closed even when the copy throws.
                    connection.disconnect()
                }
                done = true
            } catch (e: MalformedURLException) {
                Log.e("ERROR1", e.message ?: "")
            } catch (e: IOException) {
                Log.e("ERROR2", e.message ?: "")
                e.printStackTrace()
            }
            // The dialog is dismissed here whether or not the download completed.
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog?.dismiss(); progressDialog = null
            }
            // Installs only a complete file whose signer matches; a partial or foreign file is
            // deleted.
            if (done && hasSameSigner(localPath)) {
                installApk(localPath)
            } else {
                File(localPath).delete()
            }
        }
    }

    /**
     * Returns false when the archive cannot be parsed, when its package name differs from this
     * app, or when either signature array is null or empty. Signatures are compared as sets, so
     * [A, B] matches [B, A]. A NameNotFoundException also gives false.
     */
    private fun hasSameSigner(apkPath: String): Boolean {
        return try {
            val pm = packageManager
            @Suppress("DEPRECATION")
            val archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES) ?: return false
            @Suppress("DEPRECATION")
            val installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            @Suppress("DEPRECATION")
            val archiveSigs = archive.signatures
            @Suppress("DEPRECATION")
            val installedSigs = installed.signatures
            if (archive.packageName != packageName || archiveSigs.isNullOrEmpty() || installedSigs.isNullOrEmpty()) {
                false
            } else {
                archiveSigs.toSet() == installedSigs.toSet()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * The file is exposed through a content URI from FileProvider, and the read grant lets the
     * installer open it. The VM policy is switched to log-only just for the launch and then
     * restored.
     */
    fun installApk(fileUrl: String) {
        val apkFile = File(fileUrl)
        val install = Intent(Intent.ACTION_VIEW)
        val oldPolicy = StrictMode.getVmPolicy()
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().penaltyLog().build())
        install.setDataAndType(
            FileProvider.getUriForFile(
                applicationContext,
                "kr.co.rendarix.dalvoice.google.new_provider",
                apkFile
            ),
            "application/vnd.android.package-archive"
        )
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(install)
        if (oldPolicy != null) StrictMode.setVmPolicy(oldPolicy)
    }
}
