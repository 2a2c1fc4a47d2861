/*
 * Wraps the Google Mobile Ads SDK for one Activity: it initializes the SDK, builds a banner
 * container over the activity's content, and keeps one loaded interstitial and one loaded rewarded
 * ad ready to show. Ad events are forwarded to a single AdCallbacks listener through the private
 * log-and-forward helpers. Call init with the activity and setCallback before anything else, since
 * nearly every path dereferences activity and callback. Banner use runs initBanner, then
 * loadBannerAd, then showBannerAd or hideBannerAd. Full-screen ads sit in fields that are cleared
 * once shown or failed, and each clearing starts a reload so a fresh ad is requested.
 */
package app.ads.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.util.AdLog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdManager {
    /**
     * Created by createBannerView and null until then; loadBannerAd and destroyBanner check for
     * null, but the show and hide paths use bannerContainer without a check.
     */
    private AdView bannerView;//普通banner
    /**
     * Vertical wrapper added on top of the activity content; showBannerAd and hideBannerAd only
     * toggle its gravity and visibility and assume it already exists.
     */
    private LinearLayout bannerContainer;

    /**
     * Holds at most one loaded interstitial; null means none is ready, and the full-screen
     * callbacks set it back to null once it has shown or failed so the same ad is not shown twice.
     */
    private InterstitialAd interstitialAd;//普通插屏
    /**
     * Same single-slot rule as the interstitial, managed by the rewarded load path and
     * setRewardedAdCallback.
     */
    private RewardedAd rewardedAd;//激励视频

    /**
     * Must be set through setCallback before any ad event arrives, because each forwarding helper
     * calls it without a null check.
     */
    private AdCallbacks callback;

    private String logTag = "admobSdk";

    // 测试模式
    private boolean testMode = false;
    /**
     * Unit ids are read when a load starts, or for the banner when createBannerView runs, so the
     * setters only affect loads started after them.
     */
    private String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111"; // 普通banner广告id
    private String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712"; // 插屏广告广告id
    private String rewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";//激励视频广告广告id
    private int initCount = 0;
    private Activity activity = null;
    /**
     * Reset in showRewardedVideo, set by the earn listener and read when the ad closes or fails;
     * for example, watching up to the reward and then closing gives onRewardedClosed(true), while
     * closing early gives false.
     */
    private boolean rewardEarned = false;
    private boolean sdkInitialized = false;

    /**
     * 激励视频回调
     */
    private void showRewardedCallBack() {
        // Called from both the dismissed and the failed-to-show paths, so a failure to show
        // reports false unless the earn listener had already fired.
        AdLog.log(logTag, "showRewardedCallBack: state=" + rewardEarned);
        callback.onRewardedClosed(rewardEarned);
    }

    /**
     * 展示插屏广告回调
     */
    private void interstitialDisplayedCallback() {
        AdLog.log(logTag, "interstitialDisplayedCallback:");
        callback.onInterstitialStarted();
    }

    private void bannerClickCallback() {
        AdLog.log(logTag, "bannerClickCallback");
        callback.onBannerClicked();
    }

    private void bannerCloseCallback() {
        AdLog.log(logTag, "bannerCloseCallback");
        callback.onBannerClosed();
    }

    private void bannerLoadFailedCallback() {
        AdLog.log(logTag, "bannerLoadFailedCallback");
        callback.onBannerLoadFailed();
    }

    private void bannerOpenCallback() {
        AdLog.log(logTag, "bannerOpenCallback");
        callback.onBannerShown();
    }

    private void loadBannerCallBack() {
        AdLog.log(logTag, "loadBannerCallBack");
        callback.onBannerLoaded();
    }

    private void loadInterstitialCallBack() {
        AdLog.log(logTag, "loadInterstitialCallBack");
        callback.onInterstitialLoaded();
    }

    private void loadRewardedCallBack() {
        AdLog.log(logTag, "loadRewardedCallBack");
        callback.onRewardedLoaded();
    }

    /**
     * 初始化sdk
     */
    public void initSdk() {
        // Public, but it relies on activity having been set, which init does just before calling
        // it.
        MobileAds.initialize(activity,new OnInitializationCompleteListener(){

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AdLog.log(logTag, "initSdk = " + initCount);
                // The flag is set before the callback fires, so isSdkInitialized already returns
                // true inside onInitialized.
                sdkInitialized = true;
                callback.onInitialized();
            }
        });
    }

    public boolean isSdkInitialized(){
        return sdkInitialized;
    }

    public void loadBannerAd() {
        // Posted to the UI thread; it does nothing until createBannerView has built bannerView and
        // needs the size set in initBanner, and its results arrive through the AdListener attached
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerView != null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    bannerView.loadAd(adRequest);
                }
            }
        });
    }

    public void loadInterstitialAd() {
        // A cached ad short-circuits: listeners get onInterstitialLoaded at once and no new
        // request is made.
        if (interstitialAd != null) {
            loadInterstitialCallBack();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, interstitialAdUnitId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                interstitialAd = ad;
                                AdLog.log(logTag, "initInterstitialAd onAdLoaded");
                                // The full-screen callbacks are attached before listeners learn
                                // the ad is ready, so a show started from onInterstitialLoaded is
                                // already tracked.
                                setInterstitialAdCallback();
                                loadInterstitialCallBack();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                // Handle the error
                                AdLog.log(logTag, "initInterstitialAd onAdFailedToLoad errorCode= " + adError.getCode());
                                // A load failure is only logged and no listener method is called;
                                // a later load or show attempt requests again.
                                interstitialAd = null;
                            }
                        });
            }
        });
    }

    public void loadRewardedVideoAd() {
        AdLog.log(logTag, "loadRewardedVideoAd");
        // Same cache short-circuit as loadInterstitialAd: a held ad is reported as loaded without
        // a new request.
        if (rewardedAd != null) {
            loadRewardedCallBack();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(activity, rewardedAdUnitId, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        AdLog.log(logTag, "loadRewardedVideoAd success ");
                        rewardedAd = ad;
                        setRewardedAdCallback();
                        loadRewardedCallBack();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        AdLog.log(logTag, " loadRewardedVideoAd lose  " + adError.getMessage());
                        // As with the interstitial, a load failure only logs and sends nothing to
                        // the listener.
                        rewardedAd = null;
                    }
                });
            }
        });

    }

    /**
     * Destroys the banner ad view.
     */
    public void destroyBanner() {
        // Releases the AdView but keeps the field set and leaves the container in the layout.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    public void showBannerTop() {
        // Moves the already created container to the top and shows it, so initBanner must have run
        // first.
        showBannerAd(Gravity.TOP);
    }


    public void showInterstitialAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no ad ready it starts a load and reports onInterstitialClosed(false) at
                // once, so the caller can carry on without waiting.
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                } else {
                    loadInterstitialAd();
                    showInterstitialCallBack(false);
                    AdLog.log(logTag, "The interstitial ad wasn't ready yet.");
                }
            }
        });
    }

    public void showRewardedVideo() {
        AdLog.log(logTag, "showRewardedVideo");
        // Cleared before the show is posted, so a reward from an earlier showing cannot leak into
        // this showing's result.
        rewardEarned = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedAd != null) {
                    rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            AdLog.log(logTag, "The user earned the reward.");
                            rewardEarned = true;
                        }
                    });
                } else {
                    AdLog.log(logTag, "The rewarded ad wasn't ready yet.");
                    // When no ad is ready no close event is sent; only a load starts, and its
                    // success comes back as onRewardedLoaded.
                    loadRewardedVideoAd();
                }
            }
        });
    }

    /**
     *
     * 设置插屏所需要的参数
     * @param adUnitId 插屏id
     */
    public void setInterstitialAdUnitId(String adUnitId) {
        // Takes effect on the next load; an ad already held in interstitialAd stays and is shown
        // first.
        interstitialAdUnitId = adUnitId;
    }

    /**
     * 设置激励视频所需要的
     *
     * @param adUnitId 激励视频id
     */
    public void setRewardedAdUnitId(String adUnitId) {
        rewardedAdUnitId = adUnitId;
    }

    /**
     * 创建banner广告视图
     *
     * @param align 位置
     */
    public void createBannerView(final int align) {
        // Builds the banner hierarchy directly instead of posting to the UI thread as the other
        // banner methods do, so the caller's thread is used; the container is added with the given
        // gravity and stays invisible until showBannerAd.
        bannerContainer = new LinearLayout(activity);
        bannerContainer.setOrientation(LinearLayout.VERTICAL);
        bannerView = new AdView(activity);
        bannerView.setAdUnitId(bannerAdUnitId);

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                bannerClickCallback();
            }

            @Override
            public void onAdClosed() {
                bannerCloseCallback();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                bannerLoadFailedCallback();

            }

            @Override
            public void onAdLoaded() {
                loadBannerCallBack();
            }

            @Override
            public void onAdOpened() {
                bannerOpenCallback();
            }

            // Impressions are not forwarded to the listener.
            @Override
            public void onAdImpression() {

            }
        });
        bannerContainer.addView(bannerView);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = align;
        activity.addContentView(bannerContainer, params);
        bannerContainer.setVisibility(View.INVISIBLE);
    }

    public void showBannerAd(final int gravity) {
        AdLog.log(logTag, "showBannerAd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cast expects the FrameLayout params that createBannerView passes to
                // addContentView; only the gravity changes before the container is made visible.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
                layoutParams.gravity = gravity;
                bannerContainer.setLayoutParams(layoutParams);
                bannerContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置广告播放后的回调
     *
     * @param callback AdCallbacks
     */
    public void setCallback(AdCallbacks callback) {
        this.callback = callback;
    }

    public void init(final Activity activity, String appKey) {
        // Stores the activity that every later load, show and banner call runs on, then starts SDK
        // initialization.
        this.activity = activity;
        initSdk();
    }

    /**
     * 设置广告监听
     */
    public void setRewardedAdCallback() {
        // Does nothing when no rewarded ad is held; the load success path calls it right after
        // storing the ad.
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    AdLog.log(logTag, "onAdShowedFullScreenContent");
                    callback.onRewardedStarted();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    AdLog.log(logTag, "onAdFailedToShowFullScreenContent");
                    // Clearing first makes loadRewardedVideoAd below request a fresh ad instead of
                    // reporting the failed one as loaded.
                    rewardedAd = null;
                    showRewardedCallBack();
                    loadRewardedVideoAd();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    AdLog.log(logTag, "onAdDismissedFullScreenContent");
                    // Same order as the failure path: empty the slot, report the reward state,
                    // then request the next ad.
                    rewardedAd = null;
                    showRewardedCallBack();
                    loadRewardedVideoAd();
                }
            });
        }
    }

    /**
     * 设置是否为测试模式
     *
     * @param testAd 是否为测试模式
     */

    public void setTestMode(boolean testAd) {
        this.testMode = testAd;
        // Only true rewrites the ids, restoring the values the fields start with; false keeps any
        // ids set through the setters.
        if (testMode) {
            bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
            interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
            rewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
        }
    }

    public void setBannerAdUnitId(String adUnitId) {
        this.bannerAdUnitId = adUnitId;
    }

    /**
     * 初始化banner广告
     */
    public void initBanner(final int align) {
        createBannerView(align);
        // The size is set after createBannerView and has to be in place before loadBannerAd
        // requests an ad.
        bannerView.setAdSize(AdSize.BANNER);
    }

    /**
     * 监听插屏广告
     */
    public void setInterstitialAdCallback() {
        // Does nothing when no interstitial is held; the load success path calls it right after
        // storing the ad.
        if (interstitialAd == null) {
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                AdLog.log(logTag, "initInterstitialAd onAdOpened");
                // Listeners get onInterstitialStarted when the ad is dismissed, while
                // onInterstitialClosed(true) is sent earlier from onAdShowedFullScreenContent
                // below.
                interstitialDisplayedCallback();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                AdLog.log(logTag, "The ad failed to show.");
                // On failure to show, the slot is emptied, a new load starts and listeners get
                // onInterstitialClosed(false), matching the not-ready path of showInterstitialAd.
                interstitialAd = null;
                loadInterstitialAd();
                showInterstitialCallBack(false);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                interstitialAd = null;
                AdLog.log(logTag, "initInterstitialAd onAdClosed");
                // Preloading as soon as the ad appears gets the next one ready, and the field
                // cleared just above makes loadInterstitialAd send a request instead of
                // short-circuiting.
                loadInterstitialAd();
                showInterstitialCallBack(true);
            }
        });
    }

    public void hideBannerAd() {
        AdLog.log(logTag, "hideBannerAd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Assumes createBannerView has run; the container stays in the layout and only its
                // visibility changes.
                bannerContainer.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * 插屏回调
     */
    private void showInterstitialCallBack(boolean isClosed) {
        AdLog.log(logTag, "showInterstitialCallBack:");
        // isClosed is true only when the ad actually appeared; false covers both the not-ready and
        // the failed-to-show cases.
        callback.onInterstitialClosed(isClosed);
    }

}
