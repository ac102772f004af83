// Stand-in for the Kakao SDK (not served to this build): only the members the app calls.
// init keeps the key and does nothing else.
package com.kakao.sdk.common;

import android.content.Context;

public final class KakaoSdk {
    private static String appKey;

    private KakaoSdk() {
    }

    public static void init(Context context, String appKey) {
        KakaoSdk.appKey = appKey;
    }
}
