// Stand-in for Google Play Billing (see BillingClient): a product in the older SKU form, known by its id.
package com.android.billingclient.api;

public final class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
