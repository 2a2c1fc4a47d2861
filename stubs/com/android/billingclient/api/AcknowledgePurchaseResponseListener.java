// Stand-in for Google Play Billing 4 (the Play Store's billing service is not on this device): hears an acknowledgement's result.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
