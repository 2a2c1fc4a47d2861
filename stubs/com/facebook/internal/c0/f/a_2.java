// Stand-in for the Facebook SDK's crash guard: an object or class that has thrown is remembered, and the code it
// guards is skipped from then on.
package com.facebook.internal.c0.f;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static boolean a(Object o) {
        return crashing.contains(o);
    }

    public static void a(Throwable th, Object o) {
        crashing.add(o);
        Log.w("CrashGuard", "disabled " + o, th);
    }
}
