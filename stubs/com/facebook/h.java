// Stand-in for the Facebook SDK's core settings: the application context, app id and executor that its caller gives.
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;

public final class h {
    private static Context applicationContext;
    private static String applicationId;
    private static Executor executor;

    public static void initialize(Context context, String appId, Executor sdkExecutor) {
        applicationContext = context.getApplicationContext();
        applicationId = appId;
        executor = sdkExecutor;
    }

    public static Executor m() {
        return executor;
    }

    public static Context e() {
        return applicationContext;
    }

    public static String f() {
        return applicationId;
    }
}
