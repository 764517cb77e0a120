// Stand-in for Play Billing's ProductDetails under its obfuscated name (d): product id (c), title (e), name (f)
// and subscription offers (i). ProductDetails adds the named getters.
package com.android.billingclient.api;

import java.util.List;

public class d_2 {
    public final String c;
    public final String e;
    public final String f;
    public final List<d_3> i;

    public d_2(String productId, String title, String name, List<d_3> offers) {
        c = productId;
        e = title;
        f = name;
        i = offers;
    }

    /** A pricing phase: its formatted price (a). */
    public static final class b_2 {
        public final String a;

        public b_2(String formattedPrice) {
            a = formattedPrice;
        }
    }

    /** The pricing phases of an offer (a). */
    public static final class c_3 {
        public final List<b_2> a;

        public c_3(List<b_2> phases) {
            a = phases;
        }
    }

    /** A subscription offer: its token and pricing phases (b). */
    public static final class d_3 {
        public final String offerToken;
        public final c_3 b;

        public d_3(String offerToken, c_3 phases) {
            this.offerToken = offerToken;
            b = phases;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
