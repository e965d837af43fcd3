package flight.payment.listeners;

import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;

import d.p.m_2;

public final class FlightErrorObserver implements m_2 {
    private final FlightPaymentActivity activity;

    public FlightErrorObserver(FlightPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * The value must be a String, or the cast throws. It is shown with false.
     */
    @Override public final void a(Object o) {
        activity.showWebViewDialog((String) o, false);
    }
}
