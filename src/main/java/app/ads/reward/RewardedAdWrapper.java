/*
 * Bridges Mobile Ads SDK callbacks for a rewarded ad to a RewardEventListener, with
 * getLoadCallback supplying the callback for a load and getRewardListener the listener for a show.
 * On a successful load the wrapper attaches its full-screen callback to the ad, hands the ad to
 * the AdPresenter and then notifies the optional loadListener. Show, impression, reward and close
 * events each become one listener call.
 */
package app.ads.reward;

import app.ads.core.RewardEventListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdWrapper extends RewardedAdBase {
    private final RewardEventListener eventListener;
    private final AdPresenter adPresenter;

    public RewardedAdWrapper(RewardEventListener eventListener, AdPresenter adPresenter) {
        this.eventListener = eventListener;
        this.adPresenter = adPresenter;
    }

    /**
     * These callbacks are built by field initializers, which run before the constructor body
     * assigns eventListener and adPresenter; this works because those fields, and
     * fullScreenCallback declared below, are only read when the SDK later invokes a callback.
     */
    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            eventListener.onAdLoaded();
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            RewardedAdWrapper.this.adPresenter.setRewardedAd(rewardedAd);
            // loadListener is inherited and optional; it is notified last, after the presenter
            // holds the ad, so it can show the ad right away.
            if (loadListener != null){
                loadListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Passes the numeric code and the error's full toString text; the presenter is not
            // updated on failure.
            eventListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
    };

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    private final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            eventListener.onUserEarnedReward();
        }
    };

    public OnUserEarnedRewardListener getRewardListener() {
        return rewardListener;
    }

    /**
     * Each override calls super first and then maps the SDK event to one listener method.
     */
    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            eventListener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            eventListener.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            eventListener.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            eventListener.onAdOpened();
        }
    };
}
