// Stand-in for the Facebook SDK's utility log.
package com.facebook.internal;

import android.util.Log;

public final class y {
    public static void a(String tag, Exception e) {
        Log.d(tag, "error", e);
    }
}
