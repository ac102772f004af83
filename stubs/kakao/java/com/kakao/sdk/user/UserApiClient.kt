// Stand-in for the Kakao SDK's sign-in (not served to this build). No Kakao service is reached: a sign-in answers
// with the account the system property kakao.account names ("id" or "id,nickname,email"), and fails as cancelled
// when none is set. me answers the account of the last sign-in.
package com.kakao.sdk.user

import android.content.Context
import android.content.pm.PackageManager
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.Account
import com.kakao.sdk.user.model.Profile
import com.kakao.sdk.user.model.User

class UserApiClient private constructor() {
    private var user: User? = null

    /** True when the KakaoTalk app is installed. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.kakao.talk", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        loginWithKakaoAccount(context, callback)

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        val account = System.getProperty("kakao.account")
        if (account.isNullOrBlank()) {
            user = null
            callback(null, IllegalStateException("Kakao login cancelled"))
            return
        }
        val fields = account.split(",")
        user = User(fields[0].trim().toLong(), Account(fields.getOrNull(2), Profile(fields.getOrNull(1))))
        callback(OAuthToken("kakao-" + fields[0].trim()), null)
    }

    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        val u = user
        if (u == null) callback(null, IllegalStateException("Not signed in to Kakao")) else callback(u, null)
    }

    companion object {
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
