// Stand-in for Google Play Billing 4 (the Play Store's billing service is not on this device): hears a consumption's result.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
