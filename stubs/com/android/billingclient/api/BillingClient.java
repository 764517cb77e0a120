// Stand-in for Play Billing's BillingClient. It connects with OK and answers unpaid: no owned purchases and no
// products, unless a test's own call adds products to testProducts or completes a purchase
// (completeTestPurchase). launchBillingFlow records the flow and returns OK; acknowledge marks the purchase.
// Answers come back at once on the calling thread. It carries the fields that an inlined end of connection
// uses (x, v, w, y, z, L, s).
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class BillingClient {
    /** Products the store offers; empty unless a test adds some. */
    public static final List<ProductDetails> testProducts = new ArrayList<>();
    /** Purchases the user owns; empty unless a test completes one. */
    public static final List<Purchase> ownedPurchases = new ArrayList<>();

    public final EventLog x = new EventLog();
    public final ServiceWatcher v = new ServiceWatcher();
    public final Context w;
    public Object y;
    public Connection z;
    public ExecutorService L;
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int s;
    public final PurchasesUpdatedListener purchasesUpdatedListener;
    public BillingFlowParams lastBillingFlow;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        w = context;
        purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        s = 2;
        z = new Connection();
        listener.onBillingSetupFinished(ok());
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        B(params, listener);
    }

    /** queryPurchasesAsync: the owned purchases (all of them subscriptions). */
    public void B(P0.c_2 params, PurchasesResponseListener listener) {
        List<Purchase> owned = "subs".equals(params.a) ? new ArrayList<>(ownedPurchases) : Collections.emptyList();
        listener.onQueryPurchasesResponse(ok(), owned);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        ArrayList<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            for (ProductDetails details : testProducts) {
                if (details.getProductId().equals(product.productId)) {
                    found.add(details);
                }
            }
        }
        listener.onProductDetailsResponse(ok(), found);
    }

    public BillingResult launchBillingFlow(android.app.Activity activity, BillingFlowParams params) {
        lastBillingFlow = params;
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        listener.onAcknowledgePurchaseResponse(ok());
    }

    /** A test's own call: the user completes buying the product, and the update listener hears of it. */
    public Purchase completeTestPurchase(String productId) {
        Purchase purchase = new Purchase(Purchase.PurchaseState.PURCHASED, "token-" + productId,
                w.getPackageName(), Collections.singletonList(productId));
        ownedPurchases.add(purchase);
        purchasesUpdatedListener.onPurchasesUpdated(ok(), Collections.singletonList(purchase));
        return purchase;
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /** Lifecycle events the client logged. */
    public static final class EventLog {
        public final List<C0.z_2> events = new ArrayList<>();

        public void d(C0.z_2 event) {
            events.add(event);
        }
    }

    /** Watches for broadcasts from the store; l() stops watching. */
    public static final class ServiceWatcher {
        public boolean watching = true;

        public void l() {
            watching = false;
        }
    }

    /** The connection to the store's service: its lock (r), pending listener (t) and disconnected flag (s). */
    public static final class Connection implements ServiceConnection {
        public final Object r = new Object();
        public Object t;
        public boolean s;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
