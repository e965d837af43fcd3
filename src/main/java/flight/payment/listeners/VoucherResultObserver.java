/*
 * LiveData observer that casts each emitted value to VoucherResponse and passes its result field
 * to the activity's onVoucherResponse.
 */
package flight.payment.listeners;

import androidx.lifecycle.Observer;
import com.cytavex.androidside.domain.entity.VoucherResponse;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;


public final class VoucherResultObserver implements Observer {
    private final FlightPaymentActivity activity;

    public VoucherResultObserver(FlightPaymentActivity activity) {
        this.activity = activity;
    }

    @Override public final void onChanged(Object o) {
        // A null value or a value of another type throws here, because the cast and the field read
        // are done directly.
        activity.onVoucherResponse(((VoucherResponse) o).result);
    }
}
