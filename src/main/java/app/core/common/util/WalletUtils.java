/*
 * Logs checkout, purchase and refund events to Firebase Analytics. Each method fills a fresh
 * Bundle of parameters and sends it under one event name; the methods share no state.
 */
package app.core.common.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The older program's purchase and refund events: each payment step and refund is logged to
 * analytics with its amount, the PNRs and the product.
 */
public final class WalletUtils {

    private WalletUtils() {
    }

    /**
     * Logged under Firebase's standard begin_checkout name, with the total in the standard value
     * parameter.
     */
    public static void logPurchaseStart(Context context, String product, int passengerCount, double amount) {
        Bundle params = new Bundle();
        params.putString("product", product);
        params.putInt("passenger_count", passengerCount);
        params.putDouble("value", amount);
        FirebaseAnalytics.getInstance(context).logEvent("begin_checkout", params);
    }

    /**
     * The outbound PNR goes in transaction_id and the promo code in coupon, both standard purchase
     * parameters. The return PNR, route and domestic flag travel as custom parameters.
     */
    public static void logPurchaseComplete(Context context, String pnr, String returnPnr, String route, String category,
                                           long quantity, double unitPrice, double amount, String product,
                                           boolean domestic, String promoCode) {
        Bundle params = new Bundle();
        params.putString("transaction_id", pnr);
        params.putString("return_pnr", returnPnr);
        params.putString("route", route);
        params.putString("category", category);
        params.putLong("quantity", quantity);
        params.putDouble("price", unitPrice);
        params.putDouble("value", amount);
        params.putString("product", product);
        params.putBoolean("domestic", domestic);
        params.putString("coupon", promoCode);
        FirebaseAnalytics.getInstance(context).logEvent("purchase", params);
    }

    /** A purchase of the given product for the given number of passengers. */
    public static void logPurchase(Context context, String product, int passengerCount, double amount) {
        Bundle params = new Bundle();
        params.putString("product", product);
        params.putInt("passenger_count", passengerCount);
        params.putDouble("value", amount);
        // The product becomes part of the event name, so product bus gives purchase_bus; it must
        // keep to Firebase's allowed event-name characters and length.
        FirebaseAnalytics.getInstance(context).logEvent("purchase_" + product, params);
    }

    /**
     * The refunded PNR is sent as transaction_id, as in logPurchaseComplete.
     */
    public static void logRefund(Context context, double amount, String pnr) {
        Bundle params = new Bundle();
        params.putString("transaction_id", pnr);
        params.putDouble("value", amount);
        FirebaseAnalytics.getInstance(context).logEvent("refund", params);
    }
}
