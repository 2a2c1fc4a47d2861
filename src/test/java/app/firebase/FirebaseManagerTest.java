/*
 * Checks the event name and parameters that each FirebaseManager call logs under the
 * FirebaseAnalytics tag. It also checks that a level name which is not a whole number throws
 * before anything is logged.
 */
package app.firebase;

import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseManagerTest {
    private final FirebaseManager manager = new FirebaseManager();

    @Test
    public void logsEachEventWithItsParameters() {
        manager.init(RuntimeEnvironment.getApplication());
        manager.logCustomEvent("open_shop", "home");
        manager.logCustomEventObject("open_shop", "home");
        manager.logFailLevel("3");
        manager.logFinishLevel("4");
        manager.logStartLevel("5");
        manager.setPlayerLevel(6);
        manager.logUseItem("hammer", "2", "10");
        manager.logBuyItem("bomb", "1", "20");
        manager.logPay(0.99, 5, 1);
        manager.logPayAndUse(1.99, "bomb", 3, 0.5, 2);
        manager.logExchange(4.99, "USD", 500, 1, null);
        manager.logBonus("100", "ad");

        // Each message is the event name followed by its parameters in alphabetical key order.
        // Worked cases: logFailLevel("3") gives level_end with success=fail, and setPlayerLevel(6)
        // gives level_up. logUseItem("hammer","2","10") puts the amount in virtual_currency_name
        // and the price in value. logPay(0.99, 5, 1) shows the coin as 5.0, and a null orderId is
        // logged as null.
        assertEquals(List.of(
                "open_shop {arg=home}",
                "select_content {content_type=CustomEvent, item_id=open_shop, item_name=home}",
                "level_end {level_name=3, success=fail}",
                "level_end {level_name=4, success=success}",
                "level_start {level_name=5}",
                "level_up {level_name=6}",
                "spend_virtual_currency {item_name=hammer, value=10, virtual_currency_name=2}",
                "spend_virtual_currency {item_name=bomb, value=20, virtual_currency_name=1}",
                "Pay {coin=5.0, money=0.99, source=1}",
                "PayAndUse {item=bomb, money=1.99, number=3, price=0.5, source=2}",
                "Exchange {channel=1, currencyAmount=4.99, currencyType=USD, orderId=null, virtualAmount=500.0}",
                "earn_virtual_currency {value=100, virtual_currency_name=ad}"), logs("FirebaseAnalytics"));
    }

    @Test
    public void levelThatIsNotAWholeNumberThrows() {
        manager.init(RuntimeEnvironment.getApplication());
        // "1.5", "" and null each throw NumberFormatException, and the empty log that follows
        // shows that no event was written before the throw.
        assertThrows(NumberFormatException.class, () -> manager.logFailLevel("1.5"));
        assertThrows(NumberFormatException.class, () -> manager.logFinishLevel(""));
        assertThrows(NumberFormatException.class, () -> manager.logStartLevel(null));
        assertEquals(List.of(), logs("FirebaseAnalytics"));
    }
}
