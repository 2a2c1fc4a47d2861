/*
 * Static facade that forwards game analytics calls to UmengAnalytics. Level, item-purchase,
 * item-use and the two-argument bonus events also go to FirebaseManage, and most calls are first
 * written to AdLog. init stores the context, sets Umeng logging from AdLog and initializes the
 * library. The other methods assume that init has already run.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import app.umeng.UmengAnalytics;
import app.util.AdLog;

public class UMengGame {
    public static Context mContext;
    public static String Tag = "UMengGame";
    public static void setTraceSleepTime(boolean traceSleepTime){
        UmengAnalytics.setTraceSleepTime(traceSleepTime);
    }
    public static void onResume(){UmengAnalytics.resumeTracking();}

    public static void onPause(){UmengAnalytics.pauseTracking();}

    public static void setPlayerLevel(int level){
        AdLog.log(Tag,"setPlayerLevel ="+level);
        UmengAnalytics.setPlayerLevel(level);
        // The level is sent to both analytics backends, so they stay in step on player level.
        FirebaseManage.setPlayerLevel(level);
    }
    public static void onProfileSignIn(String  id){
        UmengAnalytics.signInProfileId(id);
    }
    public static void onProfileSignIn(String  id,String   provider){
        // The argument order is reversed here: the provider goes first to signInProfile, even
        // though this method takes the id first.
        UmengAnalytics.signInProfile(provider,id);
    }


    /**
     * SdkManager's ad callbacks call this with mark "success" for the ad start and end events.
     */
    public static void onCustomEvent(String  eventID,String   mark){
        AdLog.log(Tag,"onCustomEvent "+"id="+eventID+",mark="+mark);
        UmengAnalytics.trackEvent(eventID,mark);
    }


    public static void onCustomEventObject(String  eventID,String   mark){
        UmengAnalytics.trackEventObject(eventID,mark);
    }

    public static String[] getTestDeviceInfo(Context context){
        return UmengAnalytics.getDeviceIds(context);
    }
    public static void pay(double cash,double coin,int source){
        AdLog.log(Tag,"pay ="+cash+", "+coin+", "+source);
        UmengAnalytics.pay(cash,coin,source);
    }
    public static void pay(double cash,String   item,int amount,double price,int source){
        UmengAnalytics.payAndUse(cash,item, amount,price,source);
    }
    /**
     * Amount and price are strings in this method and are passed through unchanged to both
     * backends.
     */
    public static void buy(String   item,String   amount,String   price){
        AdLog.log(Tag,":buy "+item+", "+amount+", "+price);
        UmengAnalytics.buyItem(item, amount,price);
        FirebaseManage.buy(item, amount,price);
    }
    public static void use(String   item,String   amount,String   price){
        AdLog.log(Tag,"use ="+item+", "+amount+", "+price);
        UmengAnalytics.useItem(item, amount, price);
        FirebaseManage.use(item, amount, price);
    }
    /**
     * This four-argument bonus goes to Umeng only, while the two-argument overload below also
     * reaches Firebase.
     */
    public static void bonus(String   item,int  num,double price,int trigger){
        AdLog.log(Tag,"bonus "+"item="+item+",num="+num+",price="+price+",trigger="+trigger);
        UmengAnalytics.bonusItem(item,num,price,trigger);
    }
    /**
     * Unlike startLevel and finishLevel, this method writes no AdLog entry before forwarding.
     */
    public static void failLevel (String levelName){
        UmengAnalytics.failLevel(levelName);
        FirebaseManage.failLevel(levelName);
    }

    public static void finishLevel (String levelName){
        AdLog.log(Tag,"finishLevel "+"level="+levelName);
        UmengAnalytics.finishLevel(levelName);
        FirebaseManage.finishLevel(levelName);
    }


    public static void startLevel (String levelName){
        AdLog.log(Tag,"startLevel "+"level="+levelName);
        UmengAnalytics.startLevel(levelName);
        FirebaseManage.startLevel(levelName);
    }
    public static void bonus(String   coin,String   trigger){
        AdLog.log(Tag,"bonus "+"coin="+coin+",trigger="+trigger);
        UmengAnalytics.bonus(coin,trigger);
        FirebaseManage.bonus(coin,trigger);
    }
    /**
     * Exchange events go to Umeng only; no Firebase call is made.
     */
    public static void exchange(double currencyAmount,String   currencyType,double virtualCurrencyAmount,int channel,String   orderId){
        UmengAnalytics.exchange(currencyAmount,currencyType,virtualCurrencyAmount,channel,orderId);
    }
    public static void init(Context context){
        mContext=context;
        // Logging is set from AdLog before UmengAnalytics.init runs.
        UmengAnalytics.setLogEnabled(AdLog.isEnabled());
        UmengAnalytics.init(mContext);
    }
}
