// Stand-in for the Facebook SDK's app-settings store: there is no server to fetch them from, so its caller stores them.
package com.facebook.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class o {
    private static final Map<String, n> settings = new ConcurrentHashMap<>();

    public static void store(String appId, n appSettings) {
        settings.put(appId, appSettings);
    }

    public static n a(String appId, boolean forceRefresh) {
        return settings.get(appId);
    }
}
