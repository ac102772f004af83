// Stand-in for the LINE SDK (not served to this build); see auth/LineLoginApi.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS, CANCEL
}
