/*
 * LiveData observer that casts each value to String and opens it in the bus payment web view with
 * the flag false, whereas the policy spans pass true.
 */
package app.payment.ui.listener;

import androidx.lifecycle.Observer;

import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;

public final class BusPaymentStringObserver implements Observer {

    private final BusPaymentActivity activity;

    public BusPaymentStringObserver(BusPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object it) {
        this.activity.showWebView((String) it, false);
    }
}
