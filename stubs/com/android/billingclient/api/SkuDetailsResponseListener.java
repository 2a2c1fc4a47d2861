// Stand-in for Google Play Billing 4 (the Play Store's billing service is not on this device): hears the products found.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
