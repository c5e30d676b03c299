package com.xiyue.rong.piano;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.res.IdResources;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmokeTest {
    @Test
    public void pinnedIdsMatchTheResourceTable() {
        assertEquals(IdResources.cancelBtn, R.id.cancelBtn);
        assertEquals("cancelBtn", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(IdResources.cancelBtn));
    }
}
