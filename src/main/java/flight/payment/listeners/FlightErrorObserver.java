/*
 * LiveData observer that shows each emitted value as a URL in the activity's web view dialog,
 * passing false as the second argument.
 */
package flight.payment.listeners;

import androidx.lifecycle.Observer;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;


public final class FlightErrorObserver implements Observer {
    private final FlightPaymentActivity activity;

    public FlightErrorObserver(FlightPaymentActivity activity) {
        this.activity = activity;
    }

    @Override public final void onChanged(Object o) {
        // The raw Observer type makes this cast unchecked, so a non-String value throws
        // ClassCastException.
        activity.showWebViewDialog((String) o, false);
    }
}
