package com.android.billingclient.api;

/**
 * Test code only: makes the Play Billing stand-in answer paid, and sets what the user owns.
 */
public final class PaidStore {
    public static void payWith(int purchaseState) {
        BillingClient.paymentState = purchaseState;
    }

    public static void own(String sku, boolean acknowledged) {
        Purchase purchase = new Purchase(sku, Purchase.PurchaseState.PURCHASED);
        purchase.acknowledged = acknowledged;
        BillingClient.owned.add(purchase);
    }

    public static void reset() {
        BillingClient.paymentState = 0;
        BillingClient.owned.clear();
        BillingClient.catalogue.clear();
    }
}
