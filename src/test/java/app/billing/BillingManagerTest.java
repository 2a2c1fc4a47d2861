/*
 * Drives BillingManager against the billing client found on the test classpath, whose answers
 * PaidStore sets: whether a payment completes, and which purchases are already owned. Before each
 * test the store is cleared and coins_100 is put in the catalogue. A manager is then made for
 * coins_100 and no_ads, with both listeners appending what they hear to one list. The idle call
 * then runs the main looper, so the connection completes.
 */
package app.billing;

import static org.cocos2dx.javascript.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PaidStore;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final List<String> heard = new ArrayList<>();
    private BillingManager manager;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void connect() throws Exception {
        // The payment state, the owned purchases and the catalogue are static, so without this
        // reset they would carry over from one test to the next.
        PaidStore.reset();
        BillingClient.catalogue.add(new SkuDetails("{\"productId\":\"coins_100\",\"type\":\"inapp\",\"price\":\"$0.99\","
                + "\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}"));
        manager = new BillingManager(Robolectric.setupActivity(Activity.class), List.of("coins_100", "no_ads"));
        manager.setProductsListener(products -> heard.add("products " + products));
        manager.setPurchaseListener(new PurchaseListener() {
            public void onPurchased(String orderId, String productId) { heard.add("purchased " + productId); }
            public void onAlreadyOwned(String orderId, String productId) { heard.add("owned " + productId); }
            public void onPending(String orderId, String productId) { heard.add("pending " + productId); }
            public void onRestored(String orderId, String productId) { heard.add("restored " + productId); }
            public void onError(int errorno) { heard.add("error " + errorno); }
        });
        idle();
    }

    @Test
    public void loadsProductsAndAPurchaseEndsUnpaid() {
        assertTrue(manager.isConnected());
        manager.loadProducts();
        manager.purchase("coins_100");
        manager.purchase("gems_500");
        manager.queryPurchases();
        manager.resume();
        idle();
        // Only coins_100 is in the catalogue, so the product list has one entry, and its micros
        // amount stays a number. gems_500 adds no event. With the payment state left at 0 by
        // reset, the coins_100 purchase ends as USER_CANCELED. The query and the resume add
        // nothing, because nothing is owned.
        assertEquals(List.of("products [{\"id\":\"coins_100\",\"price\":\"$0.99\",\"amount\":990000,\"code\":\"USD\",\"type\":\"inapp\"}]",
                "error " + BillingClient.BillingResponseCode.USER_CANCELED), heard);
        // Only the known product reaches launchBillingFlow; the unknown gems_500 never does.
        assertEquals(List.of("launchBillingFlow coins_100"), logs("Billing"));

        // destroy ends the client connection, which adds one more Billing log line.
        manager.destroy();
        assertEquals(List.of("launchBillingFlow coins_100", "endConnection"), logs("Billing"));
    }

    @Test
    public void paidPurchaseIsConsumedAndAPendingOneReported() {
        PaidStore.payWith(Purchase.PurchaseState.PURCHASED);
        manager.purchase("coins_100");
        idle();
        PaidStore.payWith(Purchase.PurchaseState.PENDING);
        manager.purchase("coins_100");
        manager.queryPurchases();
        idle();
        // The paid purchase is reported as purchased, and the pending one as pending. The query
        // after them adds no further event.
        assertEquals(List.of("purchased coins_100", "pending coins_100"), heard);
        // Consuming the paid purchase leaves an Umeng message that ends with the product id
        // followed by an underscore.
        assertTrue(logs("Umeng").contains("onEvent pay_consume_request INAPP success: coins_100_"));
    }

    @Test
    public void queryReportsUnacknowledgedPurchasesRestoredAndAcknowledgedOnesOwned() {
        PaidStore.own("coins_100", false);
        PaidStore.own("no_ads", true);
        manager.queryPurchases();
        idle();
        // coins_100 is owned but not acknowledged, so it is reported restored. no_ads is
        // acknowledged, so it is reported owned. Both arrive in the order they were added.
        assertEquals(List.of("restored coins_100", "owned no_ads"), heard);
    }
}
