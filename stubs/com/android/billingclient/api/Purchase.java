// Stand-in for Play Billing's Purchase.
package com.android.billingclient.api;

public final class Purchase {

    /**
     * Only PURCHASED is defined here, while Play Billing's PurchaseState also defines
     * UNSPECIFIED_STATE and PENDING.
     */
    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final int purchaseState;
    private final String purchaseToken;
    private final String packageName;

    Purchase(int purchaseState, String purchaseToken, String packageName) {
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.packageName = packageName;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }
}
