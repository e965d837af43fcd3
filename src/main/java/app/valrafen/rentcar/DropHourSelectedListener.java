/*
 * Handles a drop-off hour chosen in the rent car search, working only on the given fragment's
 * fields. When pick-up and drop-off fall on the same day and the fragment's isDropTimeValid
 * returns true for the chosen hour and the stored pickupHour, a warning is shown and the text view
 * keeps its old hour; otherwise the chosen hour is written to the drop-off text view.
 */
package app.valrafen.rentcar;

import android.view.View;
import android.widget.AdapterView;

import com.cytavex.androidside.presentation.screen.home.valrafen.rentcar.FindRentCarFragment;

import app.common.AlertType;
import app.common.ErrorOrigin;
import app.util.DateHelper;
import app.util.TextFormatter;

public class DropHourSelectedListener implements AdapterView.OnItemSelectedListener {

    public final FindRentCarFragment rentCarFragment;

    public DropHourSelectedListener(FindRentCarFragment fragment) {
        this.rentCarFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Both selected dates must be set before a choice arrives, because getTime is called on
        // each; on different days the check is skipped and any hour is accepted.
        if (DateHelper.isSameDay(rentCarFragment.selectedPickUpCarDate.getTime(), rentCarFragment.selectedDropCarDate.getTime()) && rentCarFragment.isDropTimeValid(rentCarFragment.dropCarHourSpinner.getAdapter().getItem(position).toString(), rentCarFragment.pickupHour)) {
            rentCarFragment.showAlert(TextFormatter.translate("find_rent_hour_comparision_error"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("find_journey_empty_data_error_title"));
        } else {
            rentCarFragment.dropHourTextView.setText(rentCarFragment.dropCarHourSpinner.getAdapter().getItem(position).toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
