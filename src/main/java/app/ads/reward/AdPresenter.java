package app.ads.reward;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Takes each rewarded ad that has loaded, to show it when the game asks.
 */
public interface AdPresenter {
    void setRewardedAd(RewardedAd rewardedAd);
}
