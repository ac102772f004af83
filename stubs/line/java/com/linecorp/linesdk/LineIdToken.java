// Stand-in for the LINE SDK (not served to this build); see auth/LineLoginApi.
package com.linecorp.linesdk;

public final class LineIdToken {
    private final String email;

    public LineIdToken(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
