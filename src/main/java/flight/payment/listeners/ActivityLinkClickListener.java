/*
 * Passes the stored URL to FlightPaymentActivity.showDetailText, together with true, each time the
 * view is tapped.
 */
package flight.payment.listeners;

import android.view.View;

import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;

public class ActivityLinkClickListener implements View.OnClickListener {
    public final FlightPaymentActivity activity;
    public final String url;
    public ActivityLinkClickListener(FlightPaymentActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
    
    @Override
    public void onClick(View v) {
        FlightPaymentActivity.showDetailText(activity, url, true);
    }
}
