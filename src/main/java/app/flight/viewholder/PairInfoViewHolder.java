/*
 * Binds a pair of texts to two text views in one list row.
 */
package app.flight.viewholder;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.quameren.quarotia.R;

import app.ui.base.BindableViewHolder;

public class PairInfoViewHolder extends BindableViewHolder {

    public PairInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object model) {
        // The model must be a Pair, and any other type fails here with a ClassCastException; the
        // first text goes to the info view and the second to the price view.
        Pair<CharSequence, CharSequence> item = (Pair<CharSequence, CharSequence>) model;
        TextView textViewInfo = itemView.findViewById(R.id.textViewInfo);
        TextView textViewPrice = itemView.findViewById(R.id.textViewPrice);
        textViewInfo.setText(item.first);
        textViewPrice.setText(item.second);
    }
}
