// Stand-in for Google Play Billing (see BillingClient): the product a billing flow buys.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    private final SkuDetails skuDetails;
    private final List<ProductDetailsParams> productDetails;

    private BillingFlowParams(SkuDetails skuDetails, List<ProductDetailsParams> productDetails) {
        this.skuDetails = skuDetails;
        this.productDetails = productDetails;
    }

    String productId() {
        if (skuDetails != null) return skuDetails.sku;
        if (productDetails == null || productDetails.isEmpty() || productDetails.get(0) == null) return null;
        return productDetails.get(0).details.productId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;
        private List<ProductDetailsParams> productDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            this.productDetails = list;
            return this;
        }

        public Builder setObfuscatedProfileId(String id) {
            return this;
        }

        public Builder setObfuscatedAccountId(String id) {
            return this;
        }

        /**
         * With no product set this still builds, and launchBillingFlow then answers
         * DEVELOPER_ERROR, whereas Play Billing's build throws.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails, productDetails);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails details;

        private ProductDetailsParams(ProductDetails details) {
            this.details = details;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails details;

            public Builder setProductDetails(ProductDetails details) {
                this.details = details;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(details);
            }
        }
    }
}
