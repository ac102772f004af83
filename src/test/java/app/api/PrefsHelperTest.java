/*
 * Checks that PrefsHelper returns the given default for an unset key and, once a value is put,
 * returns that value with its type kept, for an int, a string and a boolean.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void valuesAreKeptWithTheirTypes() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts each test with empty preferences, so these first reads see only the
        // defaults.
        assertEquals(0, (int) PrefsHelper.INSTANCE.get(context, "PREF_CUSTOMER_NUM", 0));
        assertEquals("n", PrefsHelper.get(context, "PREF_ADULT", "n"));
        assertEquals(true, PrefsHelper.get(context, "PREF_PUSH_BASIC", true));

        PrefsHelper.put(context, "PREF_CUSTOMER_NUM", 42);
        PrefsHelper.put(context, "PREF_ADULT", "y");
        PrefsHelper.put(context, "PREF_PUSH_BASIC", false);

        assertEquals(42, PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0).intValue());
        assertEquals("y", PrefsHelper.get(context, "PREF_ADULT", "n"));
        assertEquals(false, PrefsHelper.get(context, "PREF_PUSH_BASIC", true));
    }
}
