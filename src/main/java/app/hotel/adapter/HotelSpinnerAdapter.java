/*
 * Renders sort options for a Spinner and uses one row layout for both the closed selection and the
 * drop-down list. Each row shows the option's title, plus a check icon whose visibility follows
 * the option's iconVisibilitty flag.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import app.hotel.ui.model.SortOption;

import java.util.ArrayList;

public class HotelSpinnerAdapter extends ArrayAdapter<SortOption> {


    public HotelSpinnerAdapter(Context context, ArrayList<SortOption> sortOptionArrayList) {
        // The resource id 0 is never used to inflate anything, because both view callbacks are
        // overridden and bindView inflates item_hotel_custom_spinner itself.
        super(context, 0, sortOptionArrayList);
    }

    public View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; a new row is inflated only when the spinner passes
        // none.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_hotel_custom_spinner, parent, false);
        }

        CytavexImageView checkIcon = convertView.findViewById(R.id.check_icon_hotel_spinner);
        CytavexTextView titleText = convertView.findViewById(R.id.title_hotel_spinner);

        SortOption currentItem = getItem(position);

        if (currentItem != null) {
            titleText.setText(currentItem.title);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // an option is checked.
        if (currentItem.iconVisibilitty) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Both callbacks go through bindView, so drop-down rows and the selected view look the same.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }
}
