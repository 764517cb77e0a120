// Stand-in for Play Billing's BillingResult: a response code (a_4) and a debug message.
package com.android.billingclient.api;

public final class BillingResult {
    public final int a_4;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.a_4 = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return a_4;
    }
}
