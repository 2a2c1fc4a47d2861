// Stand-in for the Umeng SDK (no Umeng service here): each call is logged with its values.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Nothing is kept or sent on, unlike the real agent, which stores these events for upload to
 * Umeng.
 */
public class MobclickAgent {
    public enum PageMode {
        LEGACY_AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("Umeng", "setPageCollectionMode " + mode);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("Umeng", "onEvent " + eventId + " " + label);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i("Umeng", "onEventObject " + eventId + " " + map);
    }

    public static void onResume(Context context) {
        Log.i("Umeng", "onResume");
    }

    public static void onPause(Context context) {
        Log.i("Umeng", "onPause");
    }

    public static void onProfileSignIn(String id) {
        Log.i("Umeng", "onProfileSignIn " + id);
    }

    public static void onProfileSignIn(String provider, String id) {
        Log.i("Umeng", "onProfileSignIn provider=" + provider + " id=" + id);
    }
}
