// Stand-in for the Umeng SDK (no Umeng service here): each game event is logged with its values.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Nothing is kept or sent on, unlike the real agent, which records these game events for upload;
 * init sets nothing up, and the player level is not remembered.
 */
public class UMGameAgent {
    public static void init(Context context) {
        Log.i("Umeng", "game init");
    }

    public static void setTraceSleepTime(boolean enabled) {
        Log.i("Umeng", "setTraceSleepTime " + enabled);
    }

    public static void setPlayerLevel(int level) {
        Log.i("Umeng", "setPlayerLevel " + level);
    }

    public static void startLevel(String level) {
        Log.i("Umeng", "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i("Umeng", "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i("Umeng", "failLevel " + level);
    }

    public static void pay(double money, double coin, int source) {
        Log.i("Umeng", "pay " + money + " " + coin + " " + source);
    }

    public static void pay(double money, String item, int amount, double price, int source) {
        Log.i("Umeng", "pay " + money + " " + item + " " + amount + " " + price + " " + source);
    }

    public static void buy(String item, int amount, double price) {
        Log.i("Umeng", "buy " + item + " " + amount + " " + price);
    }

    public static void use(String item, int amount, double price) {
        Log.i("Umeng", "use " + item + " " + amount + " " + price);
    }

    public static void exchange(double currencyAmount, String currencyType, double virtualAmount, int channel, String orderId) {
        Log.i("Umeng", "exchange " + currencyAmount + " " + currencyType + " " + virtualAmount + " " + channel + " " + orderId);
    }

    public static void bonus(double coin, int trigger) {
        Log.i("Umeng", "bonus " + coin + " " + trigger);
    }

    public static void bonus(String item, int amount, double price, int trigger) {
        Log.i("Umeng", "bonus " + item + " " + amount + " " + price + " " + trigger);
    }
}
