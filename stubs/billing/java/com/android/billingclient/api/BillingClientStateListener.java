// Stand-in for Google Play Billing (see BillingClient): the connection listener PayActivity implements.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
