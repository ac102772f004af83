// Stand-in for the Kakao SDK (not served to this build): the signed-in account as UserApiClient.me answers it.
package com.kakao.sdk.user.model

class User(val id: Long?, val kakaoAccount: Account?)

class Account(val email: String?, val profile: Profile?)

class Profile(val nickname: String?)
