package com.facebook.appevents.q;

import android.app.Activity;

import com.facebook.h;
import com.facebook.internal.n;
import com.facebook.internal.o;
import com.facebook.internal.y;

public final class a_2 {
    private static final String a = "com.facebook.appevents.q.a";
    private static Boolean b = false;

    /**
     * c() runs on the executor from h.m(), not on the caller's thread. b becomes true only when
     * com.facebook.internal.a_2.g(h.e()) is false, after c() has run.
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
                                        a_2.c();
                                        a_2.b = true;
                                    }
                                } catch (Throwable th) {
                                    com.facebook.internal.c0.f.a_2.a(th, this);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    y.a(a, e);
                }
            } catch (Throwable th) {
                com.facebook.internal.c0.f.a_2.a(th, a_2.class);
            }
        }
    }

    private static void c() {
        if (!com.facebook.internal.c0.f.a_2.a(a_2.class)) {
            try {
                n appSetting = o.a(h.f(), false);
                if (appSetting != null) {
                    String rulesFromDialog = appSetting.g();
                    // A null rules string means c_2.a is not called.
                    if (rulesFromDialog != null) {
                        c_2.a(rulesFromDialog);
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
                // Matching starts only once b is set and c_2.e() holds at least one rule.
                // Exceptions thrown here are dropped without reporting.
                if (b.booleanValue() && !c_2.e().isEmpty()) {
                    d_2.a(activity);
                }
            } catch (Exception e) {
            } catch (Throwable th) {
                com.facebook.internal.c0.f.a_2.a(th, a_2.class);
            }
        }
    }
}
