/*
 * Checks the values ConstantManager reads from the app's shipped settings, and that the system
 * property sltz.baseWebUrl overrides the base web URL. The property is cleared before each test
 * and restored afterwards, so a value set outside the run neither changes the results nor is lost.
 */
package com.garvorio.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantManagerTest {
    private String savedUrl;

    @Before
    public void setUp() {
        // clearProperty returns the previous value, which tearDown puts back, or clears again when
        // there was none.
        savedUrl = System.clearProperty("sltz.baseWebUrl");
        ConstantManager.instance = null;
    }

    @After
    public void tearDown() {
        if (savedUrl == null) {
            System.clearProperty("sltz.baseWebUrl");
        } else {
            System.setProperty("sltz.baseWebUrl", savedUrl);
        }
    }

    @Test
    public void readsTheShippedSettingsAndTheServerOverride() {
        ConstantManager constants = ConstantManager.getInstance();
        assertEquals("609", constants.getAppId());
        assertEquals("xypiano_adv_config", constants.getAdvConfigKey());
        assertTrue(constants.getBeian().startsWith("粤ICP备"));
        assertEquals("http://127.0.0.1:8086", constants.getBaseWebUrl());
        // The property is set after getInstance, on the same object, so the getter must read it at
        // each call rather than once at creation.
        System.setProperty("sltz.baseWebUrl", "http://localhost:1234");
        assertEquals("http://localhost:1234", constants.getBaseWebUrl());
        // The application matches these names by contains(activity.getLocalClassName()).
        String[] excluded = constants.getBackToFrontExcludeActivities();
        assertTrue(excluded[0].contains("com.garvorio.base.activity.SltzSplashActivity"));
    }
}
