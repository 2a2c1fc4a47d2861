// Stand-in for Google Play Billing 4 (the Play Store's billing service is not on this device): hears the connection.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
