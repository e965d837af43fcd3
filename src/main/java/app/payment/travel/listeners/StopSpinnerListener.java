/*
 * Copies the chosen stop's unit price, location and partner code onto the shared travel view
 * holder and its request value. Position 0 clears the selection flags, hides the count and price
 * views and zeroes the request's count and unit price, but leaves the holder's stop fields as they
 * were. Any other position shows the count spinner and recomputes the total from the holder's
 * current selected count. It saves the request once both stop values are non-null.
 */
package app.payment.travel.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.cytavex.androidside.domain.entity.MuttasRepoValue;
import com.cytavex.androidside.domain.entity.MuttasStops;
import com.cytavex.androidside.presentation.screen.payment.shared.viewholder.MuttasTravelViewHolder;

import app.util.CurrencyFormatter;

import java.util.List;

/**
 * Durakları içeren spinner listener sınıfımız. Bu spinner ile durak seçimini yapıyoruz.
 *
 * @see AdapterView.OnItemSelectedListener
 */
public class StopSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * Holder shared with ServiceJourneySpinnerListener, which reads the unitPriceAmount set here.
     */
    public final MuttasTravelViewHolder viewHolder;
    /**
     * Position that the ticket count spinner is moved to whenever a real stop is chosen.
     */
    public final int spinnerIndex;
    /**
     * Raw list indexed by spinner position; elements at positions above 0 are cast to MuttasStops.
     */
    public final List stops;
    public final MuttasRepoValue repoValue;

    /**
     * Sınıf constructor metodu
     *
     * @param viewHolder   Seyahate ait view holder
     * @param repoValue    Stop spinner -> MuttasRepoValue eleman yani spinner seçimi.
     * @param spinnerIndex Bilet adedi spinner'ında seçilecek index bilgisi.
     * @param stops        Durak listesi.
     */
    public StopSpinnerListener(MuttasTravelViewHolder viewHolder, MuttasRepoValue repoValue, int spinnerIndex, List stops) {

        this.viewHolder = viewHolder;
        this.repoValue = repoValue;
        this.spinnerIndex = spinnerIndex;
        this.stops = stops;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (position == 0) {
            repoValue.isSpinnerSelected = false;
            viewHolder.validationControl = false;
            viewHolder.countLayout.setVisibility(View.INVISIBLE);
            viewHolder.ticketCountSpinner.setVisibility(View.INVISIBLE);
            viewHolder.ticketPriceLabel.setVisibility(View.INVISIBLE);
            viewHolder.ticketPrice.setVisibility(View.INVISIBLE);
            viewHolder.requestValue.ticketCount = 0;
            viewHolder.ticketCountSpinner.setSelection(0);
            viewHolder.requestValue.unitPrice = String.valueOf(0);
            // The stop fields are not cleared above, so a stop chosen earlier still lets the
            // zeroed request be saved.
            if (viewHolder.lastStopLocation == null || viewHolder.stopLocation == null)
                return;
            viewHolder.saveRequestValue();
        } else {
            viewHolder.countLayout.setVisibility(View.VISIBLE);
            viewHolder.ticketCountSpinner.setVisibility(View.VISIBLE);
            viewHolder.ticketCountSpinner.setSelection(spinnerIndex);
            viewHolder.unitPriceAmount = ((MuttasStops) stops.get(position)).unitPrice;
            // The total uses the count already on the holder: a unit price of 12.5 with a selected
            // count of 2 gives 25.
            viewHolder.totalPrice = viewHolder.selectedIndex * viewHolder.unitPriceAmount;
            viewHolder.requestValue.ticketCount = viewHolder.selectedIndex;
            viewHolder.requestValue.unitPrice = String.valueOf(viewHolder.unitPriceAmount);
            viewHolder.ticketPrice.setText(CurrencyFormatter.formatCurrency(viewHolder.totalPrice));
            viewHolder.stopLocation = ((MuttasStops) stops.get(position)).location;
            viewHolder.unitPrice = String.valueOf(((MuttasStops) stops.get(position)).unitPrice);
            viewHolder.lastStopLocation = ((MuttasStops) stops.get(position)).partnerCode;
            viewHolder.stopLocation = ((MuttasStops) stops.get(position)).location;
            viewHolder.requestValue.stopCode = viewHolder.lastStopLocation;
            viewHolder.requestValue.stopLocation = viewHolder.stopLocation;
            viewHolder.validationControl = true;
            repoValue.isSpinnerSelected = true;
            // If the chosen stop has a null partnerCode or location, the request is not saved,
            // even though the flags above are already true.
            if (viewHolder.requestValue.stopCode == null || viewHolder.requestValue.stopLocation == null)
                return;
            // With no quantity chosen yet, the holder's unit price string becomes "0" before
            // saving, while the request keeps the stop's unit price.
            if (viewHolder.selectedIndex == 0) {
                viewHolder.unitPrice = String.valueOf(0);
            }
            viewHolder.saveRequestValue();

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
