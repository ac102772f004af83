// Stand-in for Google Play Billing (see BillingClient): a one-time product, known by its id.
package com.android.billingclient.api;

public final class ProductDetails {
    final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }
}
