package flight.payment.listeners;

import com.cytavex.androidside.domain.entity.VoucherResponse;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;

import d.p.m_2;

public final class VoucherResultObserver implements m_2 {
    private final FlightPaymentActivity activity;

    public VoucherResultObserver(FlightPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * The value must be a VoucherResponse. Only its result is passed on, and a null value throws.
     */
    @Override public final void a(Object o) {
        activity.applyVoucher(((VoucherResponse) o).result);
    }
}
