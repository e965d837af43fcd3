/*
 * Handles a pick-up hour chosen in the rent car search. When the fragment's isPickUpHourValid
 * returns true for the hour, a warning is shown and nothing changes; otherwise the hour is shown,
 * kept in pickupHour for the drop-off listener to compare against, and on a same-day rental the
 * drop-off hour may be moved.
 */
package app.valrafen.rentcar;

import android.view.View;
import android.widget.AdapterView;

import com.cytavex.androidside.presentation.screen.home.valrafen.rentcar.FindRentCarFragment;

import app.common.AlertType;
import app.common.ErrorOrigin;
import app.util.DateHelper;
import app.util.TextFormatter;

public class PickUpHourSelectedListener implements AdapterView.OnItemSelectedListener {

    public final FindRentCarFragment rentCarFragment;

    public PickUpHourSelectedListener(FindRentCarFragment fragment) {
        this.rentCarFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (rentCarFragment.isPickUpHourValid(rentCarFragment.pickUpCarHourSpinner.getAdapter().getItem(position).toString())) {
            rentCarFragment.showAlert(TextFormatter.translate("find_rent_hour_comparision_error"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("find_journey_empty_data_error_title"));
        } else {
            rentCarFragment.pickUpHourTextview.setText(rentCarFragment.pickUpCarHourSpinner.getAdapter().getItem(position).toString());
            // pickupHour is read back from the text view just set, so it holds the same text as
            // the chosen spinner item.
            rentCarFragment.pickupHour = (String) rentCarFragment.pickUpHourTextview.getText();
            if (DateHelper.isSameDay(rentCarFragment.selectedPickUpCarDate.getTime(), rentCarFragment.selectedDropCarDate.getTime())) {
                // The check here gets the pick-up hour first and the current drop-off text second;
                // when it returns false, the drop-off text is set to the pick-up hour, so both
                // show the same hour.
                if (!rentCarFragment.isDropTimeValid(rentCarFragment.pickupHour, rentCarFragment.dropHourTextView.getText().toString())) {
                    rentCarFragment.dropHourTextView.setText(rentCarFragment.pickUpCarHourSpinner.getAdapter().getItem(position).toString());
                }
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
