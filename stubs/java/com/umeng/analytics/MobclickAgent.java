// Stand-in for Umeng analytics, which is not served here: only what the app calls; events are kept in memory and logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** Every event, as "id {params}", in the order sent. */
    public static final List<String> events = new ArrayList<>();

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent-standin", "page collection " + mode);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        String event = eventId + " " + params;
        events.add(event);
        Log.i("MobclickAgent-standin", event);
    }
}
