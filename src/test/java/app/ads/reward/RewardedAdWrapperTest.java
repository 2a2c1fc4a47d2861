/*
 * Checks that RewardedAdWrapper forwards each load and show event of a rewarded ad to its
 * RewardEventListener, and in what order. Every callback appends a string to one list, so each
 * assertion compares a whole sequence. The presenter lambda also keeps each loaded ad, so the
 * first test can show it afterwards.
 */
package app.ads.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.ads.core.RewardEventListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdWrapperTest {
    private final List<String> events = new ArrayList<>();
    private final List<RewardedAd> presented = new ArrayList<>();

    private final RewardEventListener listener = new RewardEventListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailedToLoad(int code, String message) { events.add("failedToLoad " + code); }
        public void onAdOpened() { events.add("opened"); }
        public void onAdImpression() { events.add("impression"); }
        public void onAdFailedToShow(int code, String message) { events.add("failedToShow " + code); }
        public void onUserEarnedReward() { events.add("reward"); }
        public void onAdClosed() { events.add("closed"); }
    };

    private final RewardedAdWrapper wrapper = new RewardedAdWrapper(listener, ad -> {
        events.add("presenter");
        presented.add(ad);
    });

    @Test
    public void forwardsEachEventAndTellsTheLoadListenerLast() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        wrapper.setLoadListener(() -> events.add("loadListener"));
        // The load completes only after the main looper runs, so the idle call must come before
        // the check.
        RewardedAd.load(activity, "unit", new AdRequest.Builder().build(), wrapper.getLoadCallback());
        shadowOf(Looper.getMainLooper()).idle();
        // On success the event listener hears first, then the presenter receives the ad, and the
        // load listener is told last.
        assertEquals(List.of("loaded", "presenter", "loadListener"), events);

        events.clear();
        presented.get(0).show(activity, wrapper.getRewardListener());
        assertEquals(List.of("opened", "impression", "reward", "closed"), events);
    }

    @Test
    public void loadFailureReachesOnlyTheEventListener() {
        wrapper.setLoadListener(() -> events.add("loadListener"));
        // A failure with code 3 is fed straight to the callback. Neither the presenter nor the
        // load listener is called, so the list holds only the listener's failedToLoad entry.
        wrapper.getLoadCallback().onAdFailedToLoad(new LoadAdError(3, "no fill"));
        assertEquals(List.of("failedToLoad 3"), events);
    }
}
