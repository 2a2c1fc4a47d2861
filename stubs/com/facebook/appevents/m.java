// Stand-in for the Facebook SDK's user-data store: keeps the user data it is given and logs each report.
package com.facebook.appevents;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class m {
    private static final Map<String, String> userData = new ConcurrentHashMap<>();

    public static void a(Map<String, String> data) {
        userData.putAll(data);
        Log.i("UserData", data.toString());
    }
}
