// Stand-in for Play Billing's Purchase: state, token, package, products and whether it was acknowledged.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final int purchaseState;
    private final String purchaseToken;
    private final String packageName;
    private final List<String> products;
    boolean acknowledged;

    /**
     * Takes fields directly, unlike Play Billing, which builds a Purchase from its JSON and
     * signature.
     */
    public Purchase(int purchaseState, String purchaseToken, String packageName, List<String> products) {
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.packageName = packageName;
        this.products = products;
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

    public List<String> getProducts() {
        return products;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
