package app.common.text;

import android.widget.TextView;

import app.util.CurrencyFormatter;

/**
 * Shows a price in a text view, in the session's currency with its symbol.
 */
public class PriceTextHelper {

    public static void setPrice(Double price, TextView textView) {
        textView.setText(CurrencyFormatter.formatAmount(price));
    }
}
