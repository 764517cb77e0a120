// Stand-in for Play Billing's ProductDetails; the fields are those of d_2.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails extends d_2 {
    public ProductDetails(String productId, String title, String name, List<d_3> offers) {
        super(productId, title, name, offers);
    }

    public String getProductId() {
        return c;
    }

    public List<d_3> getSubscriptionOfferDetails() {
        return i;
    }
}
