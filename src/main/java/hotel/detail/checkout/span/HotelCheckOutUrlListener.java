package hotel.detail.checkout.span;

import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;

import d.p.m_2;

/**
 * Passes each received value to the activity's openUrl with false. A value that is not a String
 * throws ClassCastException.
 */
public final class HotelCheckOutUrlListener implements m_2 {

    private final HotelCheckOutActivity activity;

    public HotelCheckOutUrlListener(HotelCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object urlString) {
        activity.openUrl((String) urlString, false);
    }
}
