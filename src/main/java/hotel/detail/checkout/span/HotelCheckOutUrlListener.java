package hotel.detail.checkout.span;

import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;

import androidx.lifecycle.Observer;

/**
 * Passes each received value to the activity's showWebView with false. A value that is not a String
 * throws ClassCastException.
 */
public final class HotelCheckOutUrlListener implements Observer<Object> {

    private final HotelCheckOutActivity activity;

    public HotelCheckOutUrlListener(HotelCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object urlString) {
        activity.showWebView((String) urlString, false);
    }
}
