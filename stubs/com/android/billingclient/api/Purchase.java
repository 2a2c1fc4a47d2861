// Stand-in for Google Play Billing 4 (the Play Store's billing service is not on this device): a purchase of one product.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String sku;
    private final int purchaseState;
    private final String purchaseToken = UUID.randomUUID().toString();
    boolean acknowledged;

    Purchase(String sku, int purchaseState) {
        this.sku = sku;
        this.purchaseState = purchaseState;
    }

    public String getOrderId() {
        return "GPA." + purchaseToken;
    }

    public List<String> getSkus() {
        return Collections.singletonList(sku);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Holds only these five keys, while Play's purchase JSON also carries fields such as
     * packageName and purchaseTime.
     */
    public String getOriginalJson() {
        Map<String, Object> json = new HashMap<>();
        json.put("orderId", getOrderId());
        json.put("productId", sku);
        json.put("purchaseState", purchaseState);
        json.put("purchaseToken", purchaseToken);
        json.put("acknowledged", acknowledged);
        return new JSONObject(json).toString();
    }
}
