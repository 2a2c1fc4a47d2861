// Stand-in for Google Play Billing 4 (the Play Store's billing service is not on this device):
// a store that sells the products its caller puts into the catalogue. Answers come later on the
// main looper; a purchase flow ends unpaid, so the user owns nothing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;
    }

    /** The store's products, as its console lists them. */
    public static final List<SkuDetails> catalogue = new ArrayList<>();
    /** The user's purchases that the store holds. */
    static final List<Purchase> owned = new ArrayList<>();
    /** The state a purchase flow ends in; 0 is unpaid. Only code among the tests changes it. */
    static int paymentState = 0;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here, and build() accepts a client without it or without a listener, unlike
         * Play Billing 4, whose build() throws IllegalArgumentException in either case.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always ends in OK and onBillingServiceDisconnected is never called; no method here
     * checks ready, unlike Play Billing, which answers SERVICE_DISCONNECTED while not connected.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        Log.i("Billing", "endConnection");
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails sku : catalogue) {
            if (params.skus.contains(sku.getSku()) && sku.getType().equals(params.type)) {
                found.add(sku);
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
    }

    /**
     * skuType is ignored, so every owned purchase comes back, unlike Play Billing, which returns
     * only purchases of the given type.
     */
    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener) {
        final List<Purchase> purchases = new ArrayList<>(owned);
        main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!catalogue.contains(params.skuDetails)) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        Log.i("Billing", "launchBillingFlow " + params.skuDetails.getSku());
        if (paymentState == 0) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        } else {
            final Purchase purchase = new Purchase(params.skuDetails.getSku(), paymentState);
            if (paymentState == Purchase.PurchaseState.PURCHASED) {
                owned.add(purchase);
            }
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase)));
        }
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        final Purchase purchase = ownedPurchase(params.purchaseToken);
        owned.remove(purchase);
        main.post(() -> responseListener.onConsumeResponse(ownedResult(purchase), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        final Purchase purchase = ownedPurchase(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(ownedResult(purchase)));
    }

    private static Purchase ownedPurchase(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    private static BillingResult ownedResult(Purchase purchase) {
        return purchase == null ? result(BillingResponseCode.ITEM_NOT_OWNED) : result(BillingResponseCode.OK);
    }

    private static BillingResult result(int responseCode) {
        return new BillingResult(responseCode, "");
    }
}
