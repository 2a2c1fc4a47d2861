package org.cocos2dx.javascript;

import android.content.Context;

import app.umeng.UmengAnalytics;
import app.util.AdLog;

/**
 * Forwards game analytics to Umeng, and some events also to FirebaseManage; keep the two in step
 * when adding events.
 */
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
        // Level, buy, use, level start/finish/fail and the coin bonus also go to FirebaseManage.
        // Pay, exchange, the four-argument bonus and sign-in go to Umeng only.
        FirebaseManage.setPlayerLevel(level);
    }
    public static void onProfileSignIn(String  ID){
        UmengAnalytics.signInProfileId(ID);
    }
    public static void onProfileSignIn(String  ID,String   Source){
        UmengAnalytics.signInProfile(Source,ID);
    }


    /**
     * SdkManager calls this with fixed ids such as "ad_video_start", so renaming an id changes the
     * recorded event name.
     */
    public static void onCustomEvent(String  eventID,String   mark){
        AdLog.log(Tag,"onCustomEvent "+"id="+eventID+",mark="+mark);
        UmengAnalytics.trackEvent(eventID,mark);
    }


    public static void onCustomEventObject(String  eventID,String   mark){
        UmengAnalytics.trackEventObject(eventID,mark);
    }

    /**
     * Uses the caller's context, not the field set by init.
     */
    public static String[] getTestDeviceInfo(Context mContext){
        return UmengAnalytics.getDeviceIds(mContext);
    }
    public static void pay(double cash,double source,int payType){
        AdLog.log(Tag,"pay ="+cash+", "+source+", "+payType);
        UmengAnalytics.pay(cash,source,payType);
    }
    public static void pay(double cash,String   item,int amount,double price,int pay_type){
        UmengAnalytics.payAndUse(cash,item, amount,price,pay_type);
    }
    public static void buy(String   item,String   amount,String   price){
        AdLog.log(Tag,":buy "+item+", "+amount+", "+price);
        UmengAnalytics.buyItem(item, amount,price);
        FirebaseManage.buy(item, amount,price);
    }
    public static void use(String   itemName,String   itemType,String   item){
        AdLog.log(Tag,"use ="+itemName+", "+itemType+", "+item);
        UmengAnalytics.useItem(itemName, itemType, item);
        FirebaseManage.use(itemName, itemType, item);
    }
    public static void bonus(String   item,int  num,double price,int trigger){
        AdLog.log(Tag,"bonus "+"item="+item+",num="+num+",price="+price+",trigger="+trigger);
        UmengAnalytics.bonusItem(item,num,price,trigger);
    }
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
    public static void bonus(String   coin,String   item){
        AdLog.log(Tag,"bonus "+"coin="+coin+",trigger="+item);
        UmengAnalytics.bonus(coin,item);
        FirebaseManage.bonus(coin,item);
    }
    public static void exchange(double currencyAmount,String   currencyType,double virtualCurrencyAmount,int channel,String   origin){
        UmengAnalytics.exchange(currencyAmount,currencyType,virtualCurrencyAmount,channel,origin);
    }
    public static void init(Context Cxt){
        mContext=Cxt;
        // Logging follows AdLog's switch as it stands at init time.
        UmengAnalytics.setLogEnabled(Boolean.valueOf(AdLog.isEnabled()));
        UmengAnalytics.init(mContext);
    }
}
