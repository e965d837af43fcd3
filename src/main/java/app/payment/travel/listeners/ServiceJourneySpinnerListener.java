/*
 * Updates the shared travel view holder when a quantity spinner changes. Position 0 hides the
 * price and count views and zeroes the count and unit price. Any other position takes the ticket
 * count from the list and multiplies it by the unit price amount that the stop listener stored.
 * Both branches call saveRequestValue only when a stop code and stop location are already set on
 * the holder.
 */
package app.payment.travel.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.cytavex.androidside.domain.entity.MuttasRepoValue;
import com.cytavex.androidside.presentation.screen.payment.shared.viewholder.MuttasTravelViewHolder;

import app.util.CurrencyFormatter;

import java.util.List;

/**
 * Seçilen adede göre bilet fiyatını hesaplayan spinner listener sınıfımız.
 *
 * @see AdapterView.OnItemSelectedListener
 */
public class ServiceJourneySpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * Holder shared with StopSpinnerListener: this class reads unitPriceAmount and the stop fields
     * from it and writes the count, price and validation flags back.
     */
    public final MuttasTravelViewHolder viewHolder;
    public final MuttasRepoValue repoValue;
    /**
     * Raw list indexed by spinner position; each selected element is cast to Integer.
     */
    public final List list;

    /**
     * Sınıf constructor metodu
     *
     * @param viewHolder Seyahate ait view holder
     * @param repoValue  ServiceJourney spinner -> MuttasRepoValue eleman yani spinner seçimi.
     * @param list       Adet listesi.
     */
    public ServiceJourneySpinnerListener(MuttasTravelViewHolder viewHolder, MuttasRepoValue repoValue, List list) {
        this.viewHolder = viewHolder;
        this.repoValue = repoValue;
        this.list = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 means no quantity, so both quantity flags are set to false.
        if (position == 0) {
            viewHolder.ticketPriceLabel.setVisibility(View.INVISIBLE);
            viewHolder.countLayout.setVisibility(View.INVISIBLE);
            viewHolder.ticketCountSpinner.setVisibility(View.INVISIBLE);
            viewHolder.ticketPrice.setVisibility(View.INVISIBLE);
            viewHolder.unitPrice = String.valueOf(0);
            viewHolder.ticketCount = 0;
            viewHolder.quantityValidationControl = false;
            repoValue.isQuantityZero = false;
            viewHolder.serviceJourneySpinner.setSelection(0);
            // With no stop chosen yet, the zeroed values stay only on the holder and nothing is
            // saved.
            if (viewHolder.lastStopLocation == null || viewHolder.stopLocation == null)
                return;
            viewHolder.unitPrice = String.valueOf(0);
            viewHolder.ticketCount = 0;
            viewHolder.saveRequestValue();

        } else {
            viewHolder.quantityValidationControl = true;
            repoValue.isQuantityZero = true;
            viewHolder.ticketPriceLabel.setVisibility(View.VISIBLE);
            viewHolder.ticketPrice.setVisibility(View.VISIBLE);
            viewHolder.selectedIndex = (Integer) list.get(position);
            // A list entry of 3 with a unit price amount of 25 gives a total of 75, which is
            // formatted for display.
            viewHolder.totalPrice = viewHolder.selectedIndex * viewHolder.unitPriceAmount;
            viewHolder.requestValue.ticketCount = viewHolder.selectedIndex;
            viewHolder.requestValue.unitPrice = String.valueOf(viewHolder.unitPriceAmount);
            viewHolder.ticketPrice.setText(CurrencyFormatter.formatCurrency(viewHolder.totalPrice));
            viewHolder.ticketPrice.setText(CurrencyFormatter.formatCurrency(viewHolder.totalPrice));
            viewHolder.ticketCount = viewHolder.selectedIndex;
            viewHolder.unitPrice = String.valueOf(viewHolder.unitPriceAmount);
            // The request is saved only when a stop is chosen and the count is not zero.
            if (viewHolder.lastStopLocation == null || viewHolder.stopLocation == null || viewHolder.selectedIndex == 0)
                return;
            viewHolder.saveRequestValue();

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
