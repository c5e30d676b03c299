/*
 * Robolectric tests that start the two info list screens. The privacy list must show one row per
 * entry in infos, at least five of them, with the first title in its row view and the bar title
 * set. The third-party list must name three SDKs and close from its back button.
 */
package com.garvorio.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.garvorio.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoListActivityTest {
    @Test
    public void privacyInfoListShowsTheShippedEntries() {
        PrivacyInfoListActivity activity = Robolectric.setupActivity(PrivacyInfoListActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        // Comparing the adapter count with infos checks that every entry becomes a row.
        assertEquals(activity.infos.size(), list.getAdapter().getCount());
        assertTrue(activity.infos.size() >= 5);
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.titleTv);
        assertEquals(activity.infos.get(0).getTitle(), title.getText().toString());
        assertEquals("个人信息收集清单", ((TextView) activity.findViewById(R.id.sltzBaseBarTitleTv)).getText().toString());
    }

    @Test
    public void thirdInfoListNamesTheCarriedSdks() {
        ThirdInfoListActivity activity = Robolectric.setupActivity(ThirdInfoListActivity.class);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < activity.infos.size(); i++) {
            titles.append(activity.infos.get(i).getTitle());
        }
        // The titles are joined first so one search covers all entries in any order; the joined
        // text is also the failure message.
        assertTrue(titles.toString(), titles.toString().contains("穿山甲") && titles.toString().contains("优量汇")
                && titles.toString().contains("友盟"));
        activity.findViewById(R.id.sltzBaseBackBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
