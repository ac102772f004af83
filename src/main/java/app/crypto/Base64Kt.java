/*
 * Converts between byte arrays and single-line Base64 text, with no line breaks inserted when
 * encoding.
 */
package app.crypto;

import kotlin.jvm.internal.Intrinsics;

import android.util.Base64;

public abstract class Base64Kt {
    // Flag 2 is Base64.NO_WRAP
    final static byte[] decodeBase64(String str) {
        // Malformed input makes Base64.decode throw IllegalArgumentException.
        byte[] decode = Base64.decode(str, 2);
        Intrinsics.checkNotNullExpressionValue(decode, "decode(this, Base64.NO_WRAP)");
        return decode;
    }

    final static String encodeBase64(byte[] bArr) {
        String encodeToString = Base64.encodeToString(bArr, 2);
        Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(this, Base64.NO_WRAP)");
        return encodeToString;
    }
}
