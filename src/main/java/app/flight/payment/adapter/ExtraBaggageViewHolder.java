/*
 * Handles what a passenger row reports. Dropdown picks and cabin checkbox changes are written into
 * the row's ExtraBaggageModel, and each handler then calls the item-changed listener given at
 * construction. The dropdown handlers get the same list the dropdown shows and treat its last
 * position as the no-selection entry. The toggles only flip a checkbox, leaving the model update
 * to its change listener.
 */
package app.flight.payment.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytavex.androidside.domain.entity.ExtraBaggageModel;
import com.cytavex.androidside.domain.model.BaggageDropdownItemModel;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.custom.ExtraBaggageLayout;

import java.util.List;

public class ExtraBaggageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Called after every model change without a null check, so the adapter must supply one before
     * rows are created.
     */
    public final ExtraBaggageLayout.ItemChangedListener mOnItemChangedListener;

    public ExtraBaggageViewHolder(@NonNull View itemView, ExtraBaggageLayout.ItemChangedListener onItemChangedListener) {
        super(itemView);
        this.mOnItemChangedListener = onItemChangedListener;
    }

    public void onOutboundBaggageSelected(final List baggageDropdownItemModelList, final ExtraBaggageModel extraBaggage, AdapterView<?> parent, View view, int position, long id) {
        // The last position is the no-selection entry, so price and amount are reset to 0.0: with
        // three options plus that entry the size is 4, and position 3 clears the choice.
        if (position == baggageDropdownItemModelList.size() - 1) {
            extraBaggage.selectedBaggagePrice = 0.0;
            extraBaggage.selectedBaggageAmount = 0.0;
        } else {
            // Any other position copies that entry's raw price and amount, not its formatted text.
            extraBaggage.selectedBaggagePrice = ((BaggageDropdownItemModel) baggageDropdownItemModelList.get(position)).getPrice();
            extraBaggage.selectedBaggageAmount = ((BaggageDropdownItemModel) baggageDropdownItemModelList.get(position)).getAmount();
        }
        mOnItemChangedListener.onItemChanged();

    }

    public void onReturnBaggageSelected(final List baggageDropdownItemModelList, final ExtraBaggageModel extraBaggage,AdapterView<?> parent, View view, int position, long id) {
        // Same rule for the return leg, writing the return-specific fields.
        if (position == baggageDropdownItemModelList.size() - 1) {
            extraBaggage.selectedReturnBaggagePrice = 0.0;
            extraBaggage.selectedReturnBaggageAmount = 0.0;
        } else {
            extraBaggage.selectedReturnBaggagePrice = ((BaggageDropdownItemModel) baggageDropdownItemModelList.get(position)).getPrice();
            extraBaggage.selectedReturnBaggageAmount = ((BaggageDropdownItemModel) baggageDropdownItemModelList.get(position)).getAmount();
        }
        mOnItemChangedListener.onItemChanged();

    }

    public static void toggleOutboundCheckBox(CheckBox checkBox, View view){
        // Flipping the state fires the box's change listener, so the cabin handlers below update
        // the model, not this method.
        checkBox.setChecked(!checkBox.isChecked());
    }

    public static void toggleReturnCheckBox(CheckBox checkBox, View view){
        checkBox.setChecked(!checkBox.isChecked());
    }

    // Cabin luggage single checkbox handlers
    public void onOutboundCabinBaggageChecked(ExtraBaggageModel extraBaggage, CompoundButton buttonView, boolean isChecked) {
        // Checking copies the cabin offer's unit price and sets the flag; unchecking zeroes the
        // price and clears the flag, keeping the two in step.
        if (isChecked) {
            extraBaggage.selectedCabinBaggagePrice = extraBaggage.cabinBaggage.getUnitPrice();
            extraBaggage.hasDepartureCabinBaggage = true;
        } else {
            extraBaggage.selectedCabinBaggagePrice = 0.0;
            extraBaggage.hasDepartureCabinBaggage = false;
        }
        mOnItemChangedListener.onItemChanged();
    }

    public void onReturnCabinBaggageChecked(ExtraBaggageModel extraBaggage, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            extraBaggage.selectedReturnCabinBaggagePrice = extraBaggage.returnCabinBaggage.getUnitPrice();
            extraBaggage.hasReturnCabinBaggage = true;
        } else {
            extraBaggage.selectedReturnCabinBaggagePrice = 0.0;
            extraBaggage.hasReturnCabinBaggage = false;
        }
        mOnItemChangedListener.onItemChanged();
    }
}
