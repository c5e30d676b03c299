// Stand-in for Umeng analytics, which is not served here: only what the app calls; events are kept in memory and logged.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static String appKey;
    static String channel;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        Log.i("UMConfigure-standin", "preInit " + key + " " + channelName);
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure-standin", "init " + appKey + " " + channel + " device " + deviceType);
    }
}
