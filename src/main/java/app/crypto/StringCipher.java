/*
 * Declares string encrypt and decrypt operations plus an initialize step, each taking a Context.
 */
package app.crypto;

import android.content.Context;

public interface StringCipher {
    String decrypt(Context context, String str);

    String encrypt(Context context, String str);

    void initialize(Context context);
}
