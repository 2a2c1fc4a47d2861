/*
 * Gives the game static calls for its Firebase analytics events. Each call hands its arguments
 * unchanged to one shared FirebaseManager, and init hands that manager a Context. The names differ
 * from the manager's own: buy and use go to logBuyItem and logUseItem, and the three level calls
 * go to logStartLevel, logFinishLevel and logFailLevel.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import app.firebase.FirebaseManager;

/**
 * Static front of FirebaseManager for the game's analytics, as UMengGame is of UmengAnalytics.
 */
public class FirebaseManage {
    /**
     * Created once when the class loads, so every static call below shares this one manager and
     * its state.
     */
    private static final FirebaseManager manager = new FirebaseManager();

    public static void init(Context c) {
        manager.init(c);
    }

    public static void setPlayerLevel(int level) {
        manager.setPlayerLevel(level);
    }

    public static void buy(String item, String amount, String price) {
        manager.logBuyItem(item, amount, price);
    }

    public static void use(String item, String amount, String price) {
        manager.logUseItem(item, amount, price);
    }

    public static void startLevel(String levelName) {
        manager.logStartLevel(levelName);
    }

    public static void finishLevel(String levelName) {
        manager.logFinishLevel(levelName);
    }

    public static void failLevel(String levelName) {
        manager.logFailLevel(levelName);
    }

    public static void bonus(String coin, String trigger) {
        manager.logBonus(coin, trigger);
    }
}
