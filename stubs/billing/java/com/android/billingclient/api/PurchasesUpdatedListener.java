// Stand-in for Google Play Billing (see BillingClient): the listener a billing flow reports its purchases to.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
