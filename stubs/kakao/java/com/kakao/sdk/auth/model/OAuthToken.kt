// Stand-in for the Kakao SDK (not served to this build): the token a sign-in hands back.
package com.kakao.sdk.auth.model

class OAuthToken(val accessToken: String)
