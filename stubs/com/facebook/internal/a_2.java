// Stand-in for the Facebook SDK's attribution ids: Google Play services, which keeps the advertising id and its
// limit-ad-tracking flag, is not on this device, so the flag is read from the secure setting
// "limit_ad_tracking" (1 limits tracking).
package com.facebook.internal;

import android.content.Context;
import android.provider.Settings;

public final class a_2 {
    public static boolean g(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "limit_ad_tracking", 0) == 1;
    }
}
