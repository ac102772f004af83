// Stand-in for the LINE SDK (not served to this build); see auth/LineLoginApi.
package com.linecorp.linesdk;

import com.linecorp.linesdk.auth.LineLoginResult;

public interface LoginListener {
    void onLoginSuccess(LineLoginResult result);

    void onLoginFailure(LineLoginResult result);
}
