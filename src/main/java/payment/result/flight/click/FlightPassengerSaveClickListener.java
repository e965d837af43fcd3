/*
 * Click listener that holds a flight payment result activity and a PNR. On click it passes both,
 * with the flag set to true, to the activity's static openWebViewDialog.
 */
package payment.result.flight.click;

import android.view.View;

import com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.activity.FlightPaymentResultActivity;

public class FlightPassengerSaveClickListener implements View.OnClickListener {
    public final FlightPaymentResultActivity activity;
    public final String pnr;

    public FlightPassengerSaveClickListener(FlightPaymentResultActivity activity, String pnr) {
        this.activity = activity;
        this.pnr = pnr;
    }

    @Override
    public void onClick(View view) {
        FlightPaymentResultActivity.openWebViewDialog(activity, pnr, true);
    }
}
