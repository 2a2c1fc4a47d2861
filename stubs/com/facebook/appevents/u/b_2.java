// Stand-in for the Facebook SDK's view helper: the activity's root view.
package com.facebook.appevents.u;

import android.app.Activity;
import android.view.View;

public final class b_2 {
    public static View a(Activity activity) {
        return activity == null ? null : activity.getWindow().getDecorView().getRootView();
    }
}
