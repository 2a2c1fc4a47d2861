// Stand-in for Google Play Billing 4 (the Play Store's billing service is not on this device): hears the purchases owned.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
