/*
 * Supplies the rows of a baggage dropdown by writing each item's label and price text into two
 * text views of a row layout, reusing a recycled row when one is given. ExtraBaggageAdapter builds
 * the item list, which ends in a no-selection entry whose price text is null.
 */
package app.flight.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.BaggageDropdownItemModel;

import java.util.List;

public class BaggageDropdownAdapter extends ArrayAdapter<BaggageDropdownItemModel> {


    public BaggageDropdownAdapter(Context context, List<BaggageDropdownItemModel> baggageDropdownItemModelList) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // inherited one.
        super(context, 0, baggageDropdownItemModelList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.extra_baggage_dropdown_item_layout, parent, false);
        }

        TextView textViewBaggage = convertView.findViewById(R.id.textViewText);
        TextView textViewPrice = convertView.findViewById(R.id.textViewPrice);

        textViewBaggage.setText(getItem(position).getText());
        textViewPrice.setText(getItem(position).getPriceText());

        return convertView;

    }







}
