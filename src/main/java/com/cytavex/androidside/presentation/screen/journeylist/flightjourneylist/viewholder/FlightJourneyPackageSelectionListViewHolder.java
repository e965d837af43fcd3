/*
 * Binds one branded fare to a list row: the fare name, a price and a detail text built by
 * BrandedFareFormatter. The row also takes the fare's background colour when one is set. The
 * layout's own background is saved when the holder is created, so rows without a colour return to
 * it after reuse.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BrandedFare;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.util.CurrencyFormatter;
import flight.brandedfare.text.BrandedFareFormatter;

/**
 * One branded fare (package) of a flight row: its name, its highest passenger price and what it
 * includes, on the fare's background colour when the parameters give one.
 */
public class FlightJourneyPackageSelectionListViewHolder extends BindableViewHolder<BrandedFare> {

    public CytavexTextView nameTextView;
    public CytavexTextView priceTextView;
    public CytavexTextView detailTextView;

    /**
     * Captured once in the constructor, before any bind recolours the row.
     */
    private final Drawable defaultBackground;

    public FlightJourneyPackageSelectionListViewHolder(View itemView) {
        super(itemView);
        nameTextView = itemView.findViewById(R.id.package_selection_name_textView);
        priceTextView = itemView.findViewById(R.id.package_selection_price_textView);
        detailTextView = itemView.findViewById(R.id.package_selection_detail_textView);
        defaultBackground = itemView.getBackground();
    }

    @Override
    public void bind(BrandedFare brandedFare) {
        nameTextView.setText(brandedFare.brandName);
        // Price choice: a non-empty passengerPrices list shows its highest price; otherwise
        // totalPrice.net is shown when totalPrice exists. With neither, bind leaves the price text
        // as it is.
        if (brandedFare.passengerPrices != null && !brandedFare.passengerPrices.isEmpty()) {
            priceTextView.setText(CurrencyFormatter.formatCurrency(BrandedFareFormatter.getMaxPassengerPrice(brandedFare.passengerPrices)));
        } else if (brandedFare.totalPrice != null) {
            priceTextView.setText(CurrencyFormatter.formatCurrency(brandedFare.totalPrice.net));
        }
        // The false argument is passed on to buildFareDetailText; its effect depends on that
        // formatter.
        detailTextView.setText(BrandedFareFormatter.buildFareDetailText(itemView.getContext(), brandedFare, false));
        if (!TextUtils.isEmpty(brandedFare.backgroundColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot read.
            itemView.setBackground(new ColorDrawable(Color.parseColor(brandedFare.backgroundColor)));
        } else {
            // Restoring the saved background stops a reused row from keeping the colour of the
            // fare it showed before.
            itemView.setBackground(defaultBackground);
        }
    }
}
