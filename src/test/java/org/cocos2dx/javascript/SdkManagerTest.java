/*
 * Checks SdkManager's static ad calls once the app has started. It covers the banner's visibility
 * and gravity, the show-then-reload cycle of interstitial and rewarded ads with their Umeng and JS
 * bridge records, failed shows, and calls made before the SDK is ready. Results are read from the
 * views and from counts of exact log messages under each tag.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.cocos2dx.javascript.AppActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * Returns the first direct child of the content view whose own first child is an AdView, and
     * fails the test if there is none.
     */
    private static View bannerContainer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof AdView) {
                return child;
            }
        }
        throw new AssertionError("no banner");
    }

    private static int count(String tag, String message) {
        return Collections.frequency(logs(tag), message);
    }

    @Test
    public void bannerShowsAtTopOrBottomAndHides() throws Exception {
        View banner = bannerContainer(start().get());
        // The banner container is present after start but stays INVISIBLE until the game asks to
        // show it.
        assertEquals(View.INVISIBLE, banner.getVisibility());

        SdkManager.showAdmobBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Showing places the container at the top. showAdmobBannerBottom then moves the same
        // container by changing its FrameLayout gravity.
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        SdkManager.showAdmobBannerBottom();
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        SdkManager.hideAdmobBanner();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsRecordsAndReloads() throws Exception {
        start();
        SdkManager.showAdmobInterstitial();
        // The show records the Umeng start and end events once each.
        assertEquals(1, count("Umeng", "onEvent ad_pop_start success"));
        assertEquals(1, count("Umeng", "onEvent ad_pop_end success"));
        shadowOf(Looper.getMainLooper()).idle();
        // The reload after the show appears only once the looper is idled. It is the second load,
        // after the one made at start.
        assertEquals(2, count("MobileAds", "interstitial load YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));

        SdkManager.LoadAdmobInterstitial();
        // With an ad already loaded, this call starts no new load, so the count stays at 2.
        assertEquals(2, count("MobileAds", "interstitial load YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));
    }

    @Test
    public void interstitialNotReadyStartsALoadAndRecordsNothing() throws Exception {
        start();
        SdkManager.showAdmobInterstitial();
        ShadowLog.reset();
        // The first show uses the ad loaded at start. The looper is not idled, so its reload has
        // not run, and this second show finds no ad.
        SdkManager.showAdmobInterstitial();
        // The show that found no ad starts one load itself, logs no show, and records no Umeng
        // event.
        assertEquals(1, count("MobileAds", "interstitial load YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));
        assertEquals(0, count("MobileAds", "interstitial show"));
        assertTrue(logs("Umeng").isEmpty());
    }

    @Test
    public void rewardedVideoShowsRewardsAndReloads() throws Exception {
        start();
        SdkManager.showAdmobRewardedVideo();
        assertEquals(1, count("Umeng", "onEvent ad_video_start success"));
        assertEquals(1, count("Umeng", "onEvent ad_video_end success"));
        // A completed rewarded show reports true to the JS side once.
        assertEquals(1, count("JsBridge", "cc.vv.PlatformSdk.nativeShowRewardCB(true);"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count("MobileAds", "rewarded load YOUR_ADMOB_REWARDED_UNIT_ID"));

        SdkManager.LoadAdmobRwardVideo();
        // The JS loaded callback reaches 3: one from start, one from the reload, and one from this
        // call. The load count stays at 2, so the call starts no new load while an ad is ready.
        assertEquals(3, count("JsBridge", "cc.vv.PlatformSdk.nativeLoadRewardedCB();"));
        assertEquals(2, count("MobileAds", "rewarded load YOUR_ADMOB_REWARDED_UNIT_ID"));
    }

    @Test
    public void failedShowsReportFalseAndLoadAFreshAd() throws Exception {
        // Finishing the activity makes both shows fail. The log is cleared, so only the failures'
        // effects are counted.
        start().get().finish();
        ShadowLog.reset();
        SdkManager.showAdmobInterstitial();
        SdkManager.showAdmobRewardedVideo();
        assertEquals(1, count("JsBridge", "cc.vv.PlatformSdk.nativeShowRewardCB(false);"));
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, each failed show has led to exactly one new load of its kind.
        assertEquals(1, count("MobileAds", "interstitial load YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));
        assertEquals(1, count("MobileAds", "rewarded load YOUR_ADMOB_REWARDED_UNIT_ID"));
    }

    @Test
    public void callsBeforeTheSdkIsReadyAreDropped() {
        // Pausing the main looper keeps posted work from running, so these calls arrive before the
        // SDK is ready. They leave the banner INVISIBLE and log no rewarded show.
        shadowOf(Looper.getMainLooper()).pause();
        Activity activity = Robolectric.buildActivity(AppActivity.class).create().get();
        SdkManager.showAdmobBanner();
        SdkManager.showAdmobRewardedVideo();
        assertEquals(View.INVISIBLE, bannerContainer(activity).getVisibility());
        assertFalse(logs("MobileAds").contains("rewarded show"));
    }
}
