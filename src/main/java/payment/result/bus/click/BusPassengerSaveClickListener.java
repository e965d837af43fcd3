/*
 * Click listener that holds a bus payment result activity and a PNR. On click it passes both, with
 * the flag set to true, to the activity's static openWebViewDialog.
 */
package payment.result.bus.click;

import android.view.View;

import com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.activity.BusPaymentResultActivity;

public class BusPassengerSaveClickListener implements View.OnClickListener {
    public final BusPaymentResultActivity activity;
    public final String pnr;

    public BusPassengerSaveClickListener(BusPaymentResultActivity activity, String pnr) {
        this.activity = activity;
        this.pnr = pnr;
    }

    @Override
    public void onClick(View view) {
        BusPaymentResultActivity.openWebViewDialog(activity, pnr, true);
    }
}
