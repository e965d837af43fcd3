package app.hotel.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerFragment;

/**
 * Takes the dial code picked in a hotel guest's phone code spinner as that guest's phone code.
 */
public class PhoneCodeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final HotelPaymentPassengerFragment fragment;

    public PhoneCodeSelectedListener(HotelPaymentPassengerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectPhoneCode(fragment.phoneCodes.get(position).Value.replace("+", ""));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
