// Stand-in for the LINE SDK's sign-in (not served to this build). No LINE service is reached: the login intent
// opens LineLoginActivity, which answers with the account the system property line.account names ("id" or
// "id,name,email") and as cancelled when none is set.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.LineProfile;

public final class LineLoginApi {
    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineLoginActivity.class).putExtra("channel_id", channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        String id = intent == null ? null : intent.getStringExtra("line_id");
        if (id == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null, "cancelled");
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineProfile(id, intent.getStringExtra("line_name")),
                new LineIdToken(intent.getStringExtra("line_email")), null);
    }
}
