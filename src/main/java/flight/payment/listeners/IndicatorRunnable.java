/*
 * Shows or hides the activity's indicator presenter each time it runs, based on a flag captured at
 * construction.
 */
package flight.payment.listeners;

import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;

public class IndicatorRunnable implements Runnable {
    public final FlightPaymentActivity activity;
    public final Boolean isSelected;
    
    public IndicatorRunnable(FlightPaymentActivity activity, Boolean isSelected) {
        this.activity = activity;
        this.isSelected = isSelected;
    }
    
    @Override
    public void run() {
        // isSelected is a boxed Boolean, so a null value throws NullPointerException when it is
        // unboxed.
        if (isSelected) {
            activity.indicatorPresenter.show();
        } else {
            activity.indicatorPresenter.hide();
        }
    }
}
