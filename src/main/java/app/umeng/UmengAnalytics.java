/*
 * Static wrappers around the Umeng game and event agents that share one static context. init
 * stores that context and must run before trackEvent, trackEventObject, resumeTracking and
 * pauseTracking, which pass the stored context to MobclickAgent. Several wrappers take amounts as
 * strings and parse them before calling UMGameAgent.
 */
package app.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;

public class UmengAnalytics {
    /**
     * Assigned only by init. getDeviceIds uses its own parameter, which shadows this field.
     */
    public static Context context;

    /**
     * Always returns two slots. Either slot stays null when context is null or when the lookup
     * throws, which is swallowed.
     */
    public static String[] getDeviceIds(Context context) {
        String[] ids = new String[2];
        if (context != null) {
            try {
                ids[0] = DeviceConfig.getDeviceIdForGeneral(context);
                ids[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return ids;
    }

    public static void init(Context c) {
        context = c;
        UMGameAgent.init(c);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        UMConfigure.setProcessEvent(true);
    }

    public static void setLogEnabled(Boolean flag) {
        UMConfigure.setLogEnabled(flag);
    }

    public static void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    public static void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    public static void trackEventObject(String eventId, String content) {
        HashMap<String, Object> map = new HashMap<>();
        // The attribute key is the event id itself, so ("share", "wx") sends event share with the
        // map {share=wx}.
        map.put(eventId, content);
        MobclickAgent.onEventObject(context, eventId, map);
    }

    public static void trackEvent(String eventId, String content) {
        MobclickAgent.onEvent(context, eventId, content);
    }

    public static void setTraceSleepTime(boolean flag) {
        UMGameAgent.setTraceSleepTime(flag);
    }

    public static void resumeTracking() {
        MobclickAgent.onResume(context);
    }

    public static void pauseTracking() {
        MobclickAgent.onPause(context);
    }

    public static void signInProfileId(String id) {
        MobclickAgent.onProfileSignIn(id);
    }

    public static void signInProfile(String provider, String id) {
        MobclickAgent.onProfileSignIn(provider, id);
    }

    public static void useItem(String item, String amount, String cost) {
        // amount must be an integer string and cost a decimal string. "3" and "1.5" pass, but
        // "1.5" given as amount throws NumberFormatException before the agent is called.
        UMGameAgent.use(item, Integer.parseInt(amount), Double.parseDouble(cost));
    }

    public static void buyItem(String item, String amount, String cost) {
        UMGameAgent.buy(item, Integer.parseInt(amount), Double.parseDouble(cost));
    }

    public static void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    public static void pay(double money, double coin, int source) {
        UMGameAgent.pay(money, coin, source);
    }

    public static void payAndUse(double money, String item, int amount, double cost, int source) {
        // Uses the same agent method name as pay, but the five-argument overload with an item, an
        // amount and a per-item cost.
        UMGameAgent.pay(money, item, amount, cost, source);
    }

    public static void exchange(double currencyAmount, String currencyType, double virtualAmount, int channel, String orderID) {
        UMGameAgent.exchange(currencyAmount, currencyType, virtualAmount, channel, orderID);
    }

    public static void bonus(String coin, String trigger) {
        // coin is parsed as a double and trigger as an int, so ("10", "1") calls bonus(10.0, 1). A
        // non-integer trigger throws NumberFormatException.
        UMGameAgent.bonus(Double.parseDouble(coin), Integer.parseInt(trigger));
    }

    public static void bonusItem(String item, int amount, double cost, int trigger) {
        UMGameAgent.bonus(item, amount, cost, trigger);
    }

    public static void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }
}
