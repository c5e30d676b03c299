/*
 * Checks that SharePreferrencUtils keeps the first server time ever saved, stores it in encoded
 * form in the system config preferences, and reads 0 when nothing is stored or the stored text
 * does not decode.
 */
package com.garvorio.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePreferrencUtilsTest {
    @Test
    public void theFirstServerTimeReadsBackAsSavedAndIsKept() {
        SharePreferrencUtils.instance = null;
        SharePreferrencUtils share = SharePreferrencUtils.getInstance(RuntimeEnvironment.getApplication());
        // A fresh instance with nothing stored reads 0.
        assertEquals(0, share.getFirstServerTime());
        share.saveFirstServerTime(1700000000123L);
        share.saveFirstServerTime(1800000000000L);
        // The second save is ignored, so the first value, ending in 123, is still what is read
        // back.
        assertEquals(1700000000123L, share.getFirstServerTime());
        String stored = share.getSystemConfigShare().getString("app-fff-sss-ttt", null);
        // The stored string must not hold the number as plain digits.
        assertTrue(!stored.contains("1700000000123"));
        // A value that does not decode counts as none.
        share.getSystemConfigShare().edit().putString("app-fff-sss-ttt", "#not-base64#").commit();
        assertEquals(0, share.getFirstServerTime());
    }
}
