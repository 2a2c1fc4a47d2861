/*
 * Static bridge between the game's JavaScript and an ad manager. init stores the activity and
 * context, then builds one AdManager with banner, interstitial and rewarded unit IDs, test mode
 * taken from AdLog, a bottom banner, and a callback object. When the SDK reports it is
 * initialized, the callback loads all three ad kinds. Banner and rewarded load events, and
 * rewarded closes, are sent to JavaScript on the GL thread, while ad start and end events are
 * recorded through UMengGame. Every public show, hide and load wrapper does nothing until init has
 * run and the SDK reports it is initialized.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import app.ads.manager.AdCallbacks;
import app.ads.manager.AdManager;
import app.util.AdLog;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdkManager {
    public static Context mContext;
    public static Activity mActivity;
    public static String TAG = "SdkManager";
    private static String AD_BANNER_UNIT_ID= "YOUR_ADMOB_BANNER_UNIT_ID";
    private static String AD_INTERSTITIAL_ID ="YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static String AD_VIDEO_ID = "YOUR_ADMOB_REWARDED_UNIT_ID";
    private static String APP_ID = "YOUR_ADMOB_APP_ID";

    private static AdManager mAdmob;

    /**
     * Call this before any other method here. Until it runs, mAdmob is null and every wrapper
     * below returns without acting.
     */
    public static void init(Activity activity,Context context){
        mActivity=activity;
        mContext=context;
        initAdmob();

    }
    /**
     * Reads mActivity, so it expects init to have set the activity first. Calling it again
     * replaces mAdmob with a new manager.
     */
    public static void initAdmob() {
        mAdmob = new AdManager();
        // 设置广告单元ID
        mAdmob.setBannerAdUnitId(AD_BANNER_UNIT_ID);
        mAdmob.setInterstitialAdUnitId(AD_INTERSTITIAL_ID);
        mAdmob.setRewardedAdUnitId(AD_VIDEO_ID);
        // 设置测试模式
        mAdmob.setTestMode(AdLog.isEnabled());
        // 初始化 AdMob SDK
        mAdmob.init(mActivity, APP_ID);
        //添加Banner广告
        mAdmob.initBanner(Gravity.BOTTOM);
        //实现回调
        mAdmob.setCallback(new AdCallbacks() {
            //AdMob初始化完成
            @Override
            public void onInitialized() {
                // These loads happen only once the SDK signals it is ready. That is why the load
                // wrappers also check isSdkInitialized before asking for more ads.
                mAdmob.loadBannerAd();
                mAdmob.loadInterstitialAd();
                mAdmob.loadRewardedVideoAd();

            }
            //Banner广告加载完成
            @Override
            public void onBannerLoaded() {
                // The script is run on the Cocos GL thread, where the JavaScript engine executes,
                // rather than on whichever thread delivers the ad callback.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.vv.PlatformSdk.nativeLoadBannerCB();");
                    }
                });
            }
            //Banner广告显示
            @Override
            public void onBannerShown() {}
            //Banner广告关闭
            @Override
            public void onBannerClosed() {}
            //Banner广告点击
            @Override
            public void onBannerClicked() {}
            //Banner广告加载失败
            @Override
            public void onBannerLoadFailed() {}
            //Interstitial广告加载完成
            @Override
            public void onInterstitialLoaded() {}
            //Interstitial广告加载失败
            @Override
            public void onInterstitialFailed() {}
            //Interstitial广告关闭
            @Override
            public void onInterstitialClosed(boolean complete) {
                // Only interstitials closed with complete set to true are counted as ad_pop_end;
                // other closes record nothing.
                if (complete) {
                    UMengGame.onCustomEvent("ad_pop_end", "success");
                }
            }

            @Override
            public void onInterstitialStarted() {
                UMengGame.onCustomEvent("ad_pop_start", "success");
            }
            //RewardedVideo广告加载完成
            @Override
            public void onRewardedLoaded() {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.vv.PlatformSdk.nativeLoadRewardedCB();");
                    }
                });
            }
            //RewardedVideo广告开始
            @Override
            public void onRewardedStarted() {
                UMengGame.onCustomEvent("ad_video_start", "success");
            }

            //RewardedVideo广告加载失败
            @Override
            public void onRewardedFailed() {}
            //RewardedVideo广告关闭
            @Override
            public void onRewardedClosed(final boolean rewarded) {
                // Unlike the analytics event below, JavaScript hears about every close. The
                // boolean is spliced into the script as a literal, so the call becomes
                // nativeShowRewardCB(true); or nativeShowRewardCB(false);.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.log(TAG,"showRewardedCallBack call luafunc");
                        Cocos2dxJavascriptJavaBridge.evalString("cc.vv.PlatformSdk.nativeShowRewardCB(" + rewarded + ");");
                    }
                });
                // ad_video_end is recorded only when a reward was earned, so start and end counts
                // can differ.
                if (rewarded) {
                    UMengGame.onCustomEvent("ad_video_end", "success");
                }
            }
        });
    }




    public static Context getContext(){
        return mContext;
    }

    public static void onResume () {
    }

    public static void onPause () {
    }

    public static void onDestroy () {
        // Only the banner is torn down here; the interstitial and rewarded ads get no cleanup
        // call.
        if (mAdmob != null) {mAdmob.destroyBanner();}
    }

    public static void showAdmobBanner() {
        if (mAdmob != null && mAdmob.isSdkInitialized()) {

            // The banner was created at the bottom in initAdmob, but this wrapper moves it to the
            // top; showAdmobBannerBottom puts it back at the bottom.
            mAdmob.showBannerTop();
        }
    }
    public static void showAdmobBannerBottom() {
        if (mAdmob != null && mAdmob.isSdkInitialized()) {
            mAdmob.showBannerAd(Gravity.BOTTOM);
        }
    }

    public static void hideAdmobBanner() {
        if (mAdmob != null && mAdmob.isSdkInitialized()) {
            mAdmob.hideBannerAd();
        }
    }

    public static void LoadAdmobInterstitial () {
        if (mAdmob != null && mAdmob.isSdkInitialized()) {
            mAdmob.loadInterstitialAd();
        }
    }

    public static void LoadAdmobRwardVideo () {
        if (mAdmob != null && mAdmob.isSdkInitialized()) {
            mAdmob.loadRewardedVideoAd();
        }
    }

    public static void showAdmobInterstitial() {
        if (mAdmob != null && mAdmob.isSdkInitialized()) {
            mAdmob.showInterstitialAd();
        }
    }

    public static void showAdmobRewardedVideo() {
        if (mAdmob != null && mAdmob.isSdkInitialized()) {
            mAdmob.showRewardedVideo();
        }
    }



}
