/*
 * Checks that Base64Kt encodes on a single line and that decoding gives the input bytes back.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Base64KtTest {
    @Test
    public void encodesOnOneLineAndDecodesBack() {
        // These 73 bytes encode to 100 characters, past the 76 at which MIME-style encoders break
        // lines.
        byte[] data = "customer_num=12&time=1700000000&a long enough value to pass 76 characters".getBytes(StandardCharsets.UTF_8);
        String encoded = Base64Kt.encodeBase64(data);
        assertFalse(encoded.contains("\n"));
        assertArrayEquals(data, Base64Kt.decodeBase64(encoded));
    }
}
