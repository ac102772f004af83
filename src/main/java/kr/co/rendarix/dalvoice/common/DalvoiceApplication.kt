/*
 * Sets up app-wide services when the process starts and keeps a static handle to the running
 * application object. onCreate stores that handle first, then initializes the Kakao SDK and
 * ApiClient, creates notification channels on API 26 and up, and builds the two player service
 * objects that other code reads through the instance. onTerminate clears the handle.
 */
package kr.co.rendarix.dalvoice.common

import android.content.Context
import android.os.Build
import app.api.ApiClient
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.kakao.sdk.common.KakaoSdk
import kr.co.rendarix.dalvoice.R
import kr.co.rendarix.dalvoice.fcm.MyFirebaseMessagingService
import kr.co.rendarix.dalvoice.player.LiveBroadcastPlayerService
import kr.co.rendarix.dalvoice.player.PlayerServiceInterface

class DalvoiceApplication: MultiDexApplication() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Both player fields stay null until onCreate assigns them, so code that reaches them through
     * getInstance before that point sees null.
     */
    var serviceInterface: PlayerServiceInterface? = null
    var serviceInterfaceLiveBroadcast: LiveBroadcastPlayerService? = null

    companion object {
        @Volatile
        private var instance: DalvoiceApplication? = null

        fun getInstance(): DalvoiceApplication? {
            return instance
        }

        /**
         * Throws IllegalStateException whenever instance is null, meaning before onCreate runs or
         * after onTerminate has cleared it.
         */
        val globalApplicationContext: DalvoiceApplication
            get() = getInstance() ?: throw IllegalStateException(
                "this application does not inherit com.kakao.GlobalApplication"
            )
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        val kakaoNativeAppKey: String = getString(R.string.kakao_native_key)

        KakaoSdk.init(this, kakaoNativeAppKey)
        ApiClient.init(this)
        // NotificationChannel APIs exist only from API 26, so older devices skip channel setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MyFirebaseMessagingService.createChannel(this)
        }

        serviceInterface = PlayerServiceInterface(applicationContext)
        serviceInterfaceLiveBroadcast = LiveBroadcastPlayerService(applicationContext)

    }

    override fun onTerminate() {
        super.onTerminate()
        instance = null
    }
}
