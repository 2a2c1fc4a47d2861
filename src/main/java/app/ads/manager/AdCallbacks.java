package app.ads.manager;

/**
 * The ad and SDK events that AdManager raises and its caller handles.
 */
public interface AdCallbacks {
    void onInitialized();

    void onBannerLoaded();

    void onBannerShown();

    void onBannerClosed();

    void onBannerClicked();

    void onBannerLoadFailed();

    void onInterstitialLoaded();

    void onInterstitialFailed();

    void onInterstitialClosed(boolean complete);

    void onInterstitialStarted();

    void onRewardedLoaded();

    void onRewardedStarted();

    void onRewardedFailed();

    void onRewardedClosed(boolean rewarded);
}
