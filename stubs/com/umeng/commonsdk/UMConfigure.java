// Stand-in for the Umeng SDK (no Umeng service here): each call is logged with its values.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("Umeng", "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i("Umeng", "setLogEnabled " + enabled);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.i("Umeng", "setProcessEvent " + enabled);
    }
}
