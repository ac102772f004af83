// Stand-in for Google Play Billing (com.android.billingclient, not served to this build): only the members PayActivity
// calls. It answers unpaid: a billing flow reports a PENDING purchase (no payment made) unless a test has called
// payNextPurchase(), and only then a PURCHASED one. Owned purchases stay until consumed, as on one Play account.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class FeatureType {
        public static final String PRODUCT_DETAILS = "fff";
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
    }

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(BillingResult result, List<ProductDetails> details);
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details);
    }

    public interface AcknowledgePurchaseResponseListener {
        void onAcknowledgePurchaseResponse(BillingResult result);
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static int paidFlows;
    private static int orders;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener listener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** A test's own call: the next billing flow is paid. Nothing else makes a purchase complete. */
    public static synchronized void payNextPurchase() {
        paidFlows++;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * This stub builds without any checks, whereas Play Billing's build throws when no
         * listener was set or pending purchases were not enabled.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /**
     * The connection always succeeds here and onBillingServiceDisconnected is never called, unlike
     * Play Billing, which can fail to set up or lose its service.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /**
     * Only PRODUCT_DETAILS is answered OK and every other feature is reported unsupported,
     * whatever the device, unlike Play Billing, which answers from the device's Play Store.
     */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(FeatureType.PRODUCT_DETAILS.equals(feature) ? BillingResponseCode.OK
                : BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    /**
     * The params are ignored, and only paid purchases are listed, shared by every client in the
     * process, whereas Play Billing also returns pending purchases.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener response) {
        List<Purchase> list;
        synchronized (BillingClient.class) {
            list = new ArrayList<>(owned);
        }
        main.post(() -> response.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    /**
     * Details come back for every id asked for, with only the id and no price or title, unlike
     * Play Billing, which returns only products set up for the app.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener response) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) list.add(new ProductDetails(p.productId));
        main.post(() -> response.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener response) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) list.add(new SkuDetails(sku));
        main.post(() -> response.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    /** Play's purchase screen: the purchase is paid only when a test asked for it, else it stays pending. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productId();
        if (productId == null) return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No product.");
        Purchase purchase;
        synchronized (BillingClient.class) {
            boolean paid = paidFlows > 0;
            if (paid) paidFlows--;
            purchase = new Purchase("{\"orderId\":\"STAND-IN." + (++orders) + "\",\"packageName\":\"" + context.getPackageName()
                    + "\",\"productId\":\"" + productId + "\",\"purchaseTime\":" + System.currentTimeMillis()
                    + ",\"purchaseState\":" + (paid ? 0 : 4) + ",\"purchaseToken\":\"" + UUID.randomUUID()
                    + "\",\"quantity\":1,\"acknowledged\":false}", "");
            if (paid) owned.add(purchase);
        }
        List<Purchase> list = new ArrayList<>();
        list.add(purchase);
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), list));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /**
     * The purchase is never marked acknowledged here; the call only checks that the token is
     * owned.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener response) {
        int code = find(params.purchaseToken) != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> response.onAcknowledgePurchaseResponse(new BillingResult(code, "")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener response) {
        Purchase purchase = find(params.purchaseToken);
        synchronized (BillingClient.class) {
            owned.remove(purchase);
        }
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> response.onConsumeResponse(new BillingResult(code, ""), params.purchaseToken));
    }

    private static synchronized Purchase find(String token) {
        for (Purchase p : owned) if (p.getPurchaseToken().equals(token)) return p;
        return null;
    }
}
