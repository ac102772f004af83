// Stand-in for the LINE SDK (not served to this build); see auth/LineLoginApi.
// The delegate that carries a LoginButton's sign-in result; the app starts its sign-in itself (LineLoginApi).
package com.linecorp.linesdk;

public interface LoginDelegate {
    final class Factory {
        private Factory() {
        }

        public static LoginDelegate create() {
            return new LoginDelegate() {
            };
        }
    }
}
