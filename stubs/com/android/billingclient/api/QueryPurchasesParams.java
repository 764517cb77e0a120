// Stand-in for Play Billing's QueryPurchasesParams; the work is in P0.c_2.
package com.android.billingclient.api;

public final class QueryPurchasesParams extends P0.c_2 {
    private QueryPurchasesParams(P0.c_2.ParamsBuilder builder) {
        super(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends P0.c_2.ParamsBuilder {
        public Builder setProductType(String productType) {
            a = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            // No null-type check, unlike Play Billing, which throws.
            return new QueryPurchasesParams(this);
        }
    }
}
