package com.facebook.appevents.q;

import android.app.Activity;

import com.facebook.h;
import com.facebook.internal.n;
import com.facebook.internal.o;
import com.facebook.internal.y;

public final class a_2 {
    private static final String TAG = "com.facebook.appevents.q.a";
    private static Boolean enabled = false;

    /**
     * updateRules() runs on the executor from h.m(), not on the caller's thread. enabled becomes
     * true only when com.facebook.internal.a_2.g(h.e()) is false, after updateRules() has run.
     */
    public static void b() {
        if (!com.facebook.internal.c0.f.a_2.a(a_2.class)) {
            try {
                try {
                    h.m().execute(new Runnable() {
                        public void run() {
                            if (!com.facebook.internal.c0.f.a_2.a(this)) {
                                try {
                                    if (!com.facebook.internal.a_2.g(h.e())) {
                                        a_2.updateRules();
                                        a_2.enabled = true;
                                    }
                                } catch (Throwable th) {
                                    com.facebook.internal.c0.f.a_2.a(th, this);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    y.a(TAG, e);
                }
            } catch (Throwable th) {
                com.facebook.internal.c0.f.a_2.a(th, a_2.class);
            }
        }
    }

    private static void updateRules() {
        if (!com.facebook.internal.c0.f.a_2.a(a_2.class)) {
            try {
                n appSetting = o.a(h.f(), false);
                if (appSetting != null) {
                    String rulesFromDialog = appSetting.g();
                    // A null rules string means c_2.updateRules is not called.
                    if (rulesFromDialog != null) {
                        c_2.updateRules(rulesFromDialog);
                    }
                }
            } catch (Throwable th) {
                com.facebook.internal.c0.f.a_2.a(th, a_2.class);
            }
        }
    }

    public static void a(Activity activity) {
        if (!com.facebook.internal.c0.f.a_2.a(a_2.class)) {
            try {
                // Matching starts only once enabled is set and c_2.getRules() holds at least one
                // rule. Exceptions thrown here are dropped without reporting.
                if (enabled && !c_2.getRules().isEmpty()) {
                    d_2.startTrackingActivity(activity);
                }
            } catch (Exception e) {
            } catch (Throwable th) {
                com.facebook.internal.c0.f.a_2.a(th, a_2.class);
            }
        }
    }
}
