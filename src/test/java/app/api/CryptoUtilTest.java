/*
 * Checks CryptoUtil's AES output by decrypting it here with AES/CBC/PKCS5Padding and Base64
 * without line breaks. The key is the UTF-8 bytes of the key string, padded or cut to 32 bytes,
 * and the IV is the first 16 of those bytes.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    private static String decrypt(String key, String encoded) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 32);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
                new IvParameterSpec(Arrays.copyOf(keyBytes, 16)));
        return new String(cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    @Test
    public void macOfCustomerNumAndTimeIsOneLineAesOfTheSignedText() throws Exception {
        // As the callers build it: the trailing '&' is part of the signed text.
        int customerNum = 42;
        long time = 1000L;
        String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY,
                "customer_num=" + customerNum + "&time=" + time + "&");
        // The encoding must stay on one line; the NO_WRAP decoding above expects exactly that.
        assertFalse(mac.contains("\n"));
        assertEquals("customer_num=42&time=1000&", decrypt(CryptoUtil.AES_KEY, mac));
        assertEquals(mac, CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=42&time=1000&"));
    }

    @Test
    public void encryptedFieldCarriesTheValue() throws Exception {
        // owner_num / target_num are sent as the encryption of the plain decimal number.
        String ownerNum = CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, String.valueOf(7));
        // One byte of text pads to a single 16-byte block, and 16 bytes encode to 24 Base64
        // characters.
        assertEquals(24, ownerNum.length());
        assertEquals("7", decrypt(CryptoUtil.AES_KEY, ownerNum));
    }
}
