// Stand-in for Play Billing's BillingClient (SkuDetails-era API): answers unpaid unless a test calls completeNextPurchase().
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Connects at once and answers every call on the main looper. The store sells the products in
 * PRODUCTS. A purchase flow ends cancelled by the user and pays nothing, unless a test has called
 * {@link #completeNextPurchase()}: then only the next flow ends in one PURCHASED purchase of the
 * sku asked. Tests call {@link #reset()} before each test.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    /** The in-app products of the stand-in store: sku to price text. */
    private static final Map<String, String> PRODUCTS = new LinkedHashMap<>();
    static {
        PRODUCTS.put("item_gem_1", "$0.99");
        PRODUCTS.put("item_gem_2", "$1.99");
        PRODUCTS.put("item_gem_3", "$4.99");
        PRODUCTS.put("item_gem_4", "$9.99");
        PRODUCTS.put("item_gem_5", "$19.99");
        PRODUCTS.put("item_gem_6", "$49.99");
    }

    private static volatile boolean sCompleteNextPurchase;

    /** Test hook: the next launchBillingFlow (only that one) ends in a completed purchase. */
    public static void completeNextPurchase() {
        sCompleteNextPurchase = true;
    }

    /** Test hook: back to answering unpaid. */
    public static void reset() {
        sCompleteNextPurchase = false;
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

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String packageName;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    /** Tokens of the purchases made through this client and not yet consumed. */
    private final Set<String> ownedTokens = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.packageName = context.getPackageName();
        this.purchasesUpdatedListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        handler.post(() -> {
            if (!ready) {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
                return;
            }
            List<SkuDetails> details = new ArrayList<>();
            if (SkuType.INAPP.equals(params.getSkuType())) {
                for (String sku : params.getSkusList()) {
                    String price = PRODUCTS.get(sku);
                    if (price != null) {
                        details.add(new SkuDetails(sku, price));
                    }
                }
            }
            listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        SkuDetails skuDetails = params.getSkuDetails();
        if (skuDetails == null || !PRODUCTS.containsKey(skuDetails.getSku())) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        final boolean complete = sCompleteNextPurchase;
        sCompleteNextPurchase = false;
        handler.post(() -> {
            if (complete) {
                String token = UUID.randomUUID().toString();
                ownedTokens.add(token);
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(new Purchase(Purchase.PurchaseState.PURCHASED, token, packageName));
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(
                ownedTokens.contains(params.getPurchaseToken()) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        handler.post(() -> listener.onConsumeResponse(new BillingResult(
                ownedTokens.remove(params.getPurchaseToken()) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED),
                params.getPurchaseToken()));
    }
}
