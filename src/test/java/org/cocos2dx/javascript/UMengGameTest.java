/*
 * Checks that each UMengGame call reaches the Umeng log with its arguments converted as shown. It
 * also checks that the player-level, buy, use, level and two-argument bonus calls reach Firebase
 * too, and that amounts which don't parse throw NumberFormatException.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.cocos2dx.javascript.AppActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UMengGameTest {
    @Test
    public void eachCallReachesUmengAndTheNamedOnesFirebase() throws Exception {
        start();
        // Clearing the log after start leaves only this test's lines, so the lists below can be
        // compared exactly.
        ShadowLog.reset();
        UMengGame.setTraceSleepTime(true);
        UMengGame.onResume();
        UMengGame.onPause();
        UMengGame.setPlayerLevel(3);
        UMengGame.onProfileSignIn("u1");
        UMengGame.onProfileSignIn("u1", "wechat");
        UMengGame.onCustomEvent("open_shop", "home");
        UMengGame.onCustomEventObject("open_shop", "home");
        UMengGame.pay(0.99, 100, 1);
        UMengGame.pay(1.99, "bomb", 2, 0.5, 1);
        UMengGame.buy("bomb", "1", "20");
        UMengGame.use("hammer", "2", "10");
        UMengGame.bonus("gem", 1, 2.5, 3);
        UMengGame.failLevel("4");
        UMengGame.finishLevel("5");
        UMengGame.startLevel("6");
        UMengGame.bonus("100", "2");
        UMengGame.exchange(4.99, "USD", 500, 1, "order-1");

        // String prices and the two-argument bonus coin are parsed to double: "20" becomes 20.0
        // and "100" becomes 100.0. pay's coin 100 is also shown as 100.0. The two-argument sign-in
        // logs the provider before the id.
        assertEquals(List.of("setTraceSleepTime true", "onResume", "onPause", "setPlayerLevel 3",
                "onProfileSignIn u1", "onProfileSignIn provider=wechat id=u1", "onEvent open_shop home",
                "onEventObject open_shop {open_shop=home}", "pay 0.99 100.0 1", "pay 1.99 bomb 2 0.5 1", "buy bomb 1 20.0",
                "use hammer 2 10.0", "bonus gem 1 2.5 3", "failLevel 4", "finishLevel 5", "startLevel 6",
                "bonus 100.0 2", "exchange 4.99 USD 500.0 1 order-1"), logs("Umeng"));
        List<String> firebaseEvents = new ArrayList<>();
        for (String message : logs("FirebaseAnalytics")) {
            // Keeps each message's text up to its first space, which is the event name.
            firebaseEvents.add(message.substring(0, message.indexOf(' ')));
        }
        assertEquals(List.of("level_up", "spend_virtual_currency", "spend_virtual_currency", "level_end",
                "level_end", "level_start", "earn_virtual_currency"), firebaseEvents);
        // getTestDeviceInfo gives a two-element array for the application context.
        assertEquals(2, UMengGame.getTestDeviceInfo(RuntimeEnvironment.getApplication()).length);
    }

    @Test
    public void amountsThatDoNotParseThrow() throws Exception {
        start();
        // buy throws on the amount "one" and use on the price "ten". The two-argument bonus throws
        // on "lots", and startLevel throws because "1.5" is not a whole number.
        assertThrows(NumberFormatException.class, () -> UMengGame.buy("bomb", "one", "20"));
        assertThrows(NumberFormatException.class, () -> UMengGame.use("hammer", "2", "ten"));
        assertThrows(NumberFormatException.class, () -> UMengGame.bonus("lots", "2"));
        assertThrows(NumberFormatException.class, () -> UMengGame.startLevel("1.5"));
    }
}
