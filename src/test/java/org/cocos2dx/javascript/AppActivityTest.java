/*
 * Launches the app the way the launcher does, then checks the result: the application and activity
 * classes, the log switch, and the Umeng, JS bridge and ad log lines written at start and at
 * teardown. It also checks the splash images laid over the game view. The static start and logs
 * helpers are imported by the billing, Firebase, field-matching, SDK and Umeng tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.AdLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** Starts the manifest's launcher activity as Android does, and runs the main looper. */
    public static ActivityController<Activity> start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the activity class as a string. Loading that class and narrowing
        // it to Activity lets the test follow whatever the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume. The idle call then runs the
        // work posted during launch, so callers see its log lines.
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) launcher, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the message text is kept, in logging order, so callers compare plain strings.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startsTheGame() throws Exception {
        ActivityController<Activity> controller = start();

        assertTrue(RuntimeEnvironment.getApplication() instanceof ZhiyuApplication);
        assertTrue(controller.get() instanceof AppActivity);
        // Something during start has turned the log switch off, so AdLog writes nothing from here
        // on.
        assertFalse(AdLog.isEnabled());
        List<String> umeng = logs("Umeng");
        // The init line carries the app key, channel and device type passed during start. onResume
        // is logged because setup resumes the activity.
        assertTrue(umeng.contains("init appKey=YOUR_UMENG_APP_KEY channel=Google Play deviceType=1"));
        assertTrue(umeng.contains("game init"));
        assertTrue(umeng.contains("onResume"));
        assertTrue(logs("JsBridge").containsAll(List.of("cc.vv.PlatformSdk.nativeLoadBannerCB();",
                "cc.vv.PlatformSdk.nativeLoadRewardedCB();")));
        assertTrue(logs("MobileAds").contains("interstitial load YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));

        // Teardown reaches AppActivity's onPause and onDestroy, which log Umeng's onPause and
        // destroy the banner.
        controller.pause().stop().destroy();
        assertTrue(logs("Umeng").contains("onPause"));
        assertTrue(logs("MobileAds").contains("banner destroy YOUR_ADMOB_BANNER_UNIT_ID"));
    }

    @Test
    public void launchImageCoversTheGameUntilRemoved() throws Exception {
        Activity activity = start().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Content child 0 is the blue image and child 1 the splash drawn over it. Both fill the
        // content view, and the splash sits at the top.
        ImageView blue = (ImageView) content.getChildAt(0);
        ImageView splash = (ImageView) content.getChildAt(1);
        assertNotNull(blue.getDrawable());
        assertNotNull(splash.getDrawable());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, blue.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().height);
        // A nonzero width shows that layout has run, so the measured sizes compared below are
        // real.
        assertTrue(content.getWidth() > 0);
        assertEquals(content.getWidth(), blue.getWidth());
        assertEquals(content.getHeight(), splash.getHeight());
        assertEquals(0f, splash.getY(), 0f);
        assertEquals(View.VISIBLE, splash.getVisibility());

        // Both images become GONE, which also takes them out of layout.
        SplashImg.removeLaunchImage();
        assertEquals(View.GONE, blue.getVisibility());
        assertEquals(View.GONE, splash.getVisibility());
    }
}
