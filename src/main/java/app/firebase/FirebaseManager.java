/*
 * Wraps a FirebaseAnalytics instance so game and payment events can be logged from plain strings
 * and numbers. init must run before any log method, because analytics is only assigned there and
 * every log method calls logEvent on it. Each log method writes a debug line through AdLog, fills
 * a new Bundle and sends one event. Most amounts are stored as strings, while level numbers are
 * stored as longs.
 */
package app.firebase;

import android.content.Context;
import android.os.Bundle;

import app.util.AdLog;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseManager {
    /**
     * Set by init and not read by any method in this class.
     */
    public Context context = null;
    /**
     * Null until init runs, and every log method dereferences it.
     */
    private FirebaseAnalytics analytics;

    public void init(Context c) {
        AdLog.log("FireBase", "firebaseManage create");
        this.context = c;
        this.analytics = FirebaseAnalytics.getInstance(c);
    }

    public void logCustomEvent(String eventId, String content) {
        AdLog.log("FireBase", "firebaseManage onCustomEvent id=" + eventId + ",mark=" + content);
        Bundle bundle = new Bundle();
        bundle.putString("arg", content);
        // eventId becomes the event name itself, and the content is sent under the single
        // parameter "arg".
        this.analytics.logEvent(eventId, bundle);
    }

    public void logCustomEventObject(String eventId, String content) {
        AdLog.log("FireBase", "firebaseManage onCustomEventObject id=" + eventId + ",content=" + content);
        Bundle params = new Bundle();
        // Unlike logCustomEvent, the event name is fixed at select_content and eventId is sent as
        // a parameter. For example, ("share", "wx") sends select_content with item_id share,
        // item_name wx and content_type CustomEvent.
        params.putString("item_id", eventId);
        params.putString("item_name", content);
        params.putString("content_type", "CustomEvent");
        this.analytics.logEvent("select_content", params);
    }

    public void logFailLevel(String level) {
        AdLog.log("FireBase", "firebaseManage failLevel level=" + level);
        Bundle bundle = new Bundle();
        // Integer.parseInt throws NumberFormatException on input such as "abc" or an empty string,
        // so no event is sent in that case; "7" is stored as the long 7.
        bundle.putLong("level_name", Integer.parseInt(level));
        // The fail and finish methods both send level_end and differ only in this success string.
        bundle.putString("success", "fail");
        this.analytics.logEvent("level_end", bundle);
    }

    public void logFinishLevel(String level) {
        AdLog.log("FireBase", "firebaseManage finishLevel level=" + level);
        Bundle bundle = new Bundle();
        bundle.putLong("level_name", Integer.parseInt(level));
        bundle.putString("success", "success");
        this.analytics.logEvent("level_end", bundle);
    }

    public void logStartLevel(String level) {
        AdLog.log("FireBase", "firebaseManage startLevel level=" + level);
        Bundle bundle = new Bundle();
        bundle.putLong("level_name", Integer.parseInt(level));
        // Start events carry only the level number, with no success parameter.
        this.analytics.logEvent("level_start", bundle);
    }

    public void setPlayerLevel(int level) {
        AdLog.log("FireBase", "firebaseManage setPlayerLevel level=" + level);
        Bundle bundle = new Bundle();
        // Takes an int directly, so no parsing can fail here. It sends level_up rather than
        // level_start or level_end.
        bundle.putLong("level_name", level);
        this.analytics.logEvent("level_up", bundle);
    }

    public void logUseItem(String item, String number, String price) {
        AdLog.log("FireBase", "firebaseManage use item=" + item + ",number=" + number + ",price=" + price);
        Bundle bundle = new Bundle();
        bundle.putString("item_name", item);
        // All three arguments are stored as unparsed strings: number goes under
        // virtual_currency_name and price under value.
        bundle.putString("virtual_currency_name", number);
        bundle.putString("value", price);
        this.analytics.logEvent("spend_virtual_currency", bundle);
    }

    public void logBuyItem(String item, String number, String price) {
        AdLog.log("FireBase", "firebaseManage buy item=" + item + ",number=" + number + ",price=" + price);
        Bundle bundle = new Bundle();
        bundle.putString("item_name", item);
        bundle.putString("virtual_currency_name", number);
        bundle.putString("value", price);
        // Builds exactly the same event name and keys as logUseItem.
        this.analytics.logEvent("spend_virtual_currency", bundle);
    }

    public void logPay(double money, double coin, int source) {
        AdLog.log("FireBase", "firebaseManage pay money=" + money + ",coin=" + coin + ",source=" + source);
        Bundle bundle = new Bundle();
        // String.valueOf writes doubles with a decimal point, so money 6 becomes "6.0", while the
        // int source 2 becomes "2".
        bundle.putString("money", String.valueOf(money));
        bundle.putString("coin", String.valueOf(coin));
        bundle.putString("source", String.valueOf(source));
        this.analytics.logEvent("Pay", bundle);
    }

    public void logPayAndUse(double money, String item, int number, double price, int source) {
        AdLog.log("FireBase", "firebaseManage pay money=" + money + ",item=" + item + ",number=" + number + ",price=" + price + ",source=" + source);
        Bundle bundle = new Bundle();
        bundle.putString("money", String.valueOf(money));
        bundle.putString("item", item);
        bundle.putString("number", String.valueOf(number));
        bundle.putString("price", String.valueOf(price));
        bundle.putString("source", String.valueOf(source));
        this.analytics.logEvent("PayAndUse", bundle);
    }

    public void logExchange(double currencyAmount, String currencyType, double virtualCurrencyAmount, int channel, String orderID) {
        AdLog.log("FireBase", "firebaseManage exchange currencyAmount=" + currencyAmount + ",currencyType=" + currencyType + ",virtualAmount=" + virtualCurrencyAmount + ",channel=" + channel + ",orderId=" + orderID);
        Bundle bundle = new Bundle();
        bundle.putString("currencyAmount", String.valueOf(currencyAmount));
        bundle.putString("currencyType", currencyType);
        bundle.putString("virtualAmount", String.valueOf(virtualCurrencyAmount));
        bundle.putString("channel", String.valueOf(channel));
        // orderID is already a String, so String.valueOf turns a null orderID into the text
        // "null". currencyType above is stored as given, including null.
        bundle.putString("orderId", String.valueOf(orderID));
        this.analytics.logEvent("Exchange", bundle);
    }

    public void logBonus(String number, String source) {
        AdLog.log("FireBase", "firebaseManage bonus num=" + number + ",id=" + source);
        Bundle bundle = new Bundle();
        // source goes under virtual_currency_name and number under value, both as unparsed
        // strings.
        bundle.putString("virtual_currency_name", source);
        bundle.putString("value", number);
        this.analytics.logEvent("earn_virtual_currency", bundle);
    }
}
