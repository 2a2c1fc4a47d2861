package app.ads.core;

/**
 * Hears the rewarded-ad events that RewardedAdWrapper forwards from the SDK.
 */
public interface RewardEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdOpened();

    void onAdImpression();

    void onAdFailedToShow(int code, String message);

    void onUserEarnedReward();

    void onAdClosed();
}
