/*
 * Fills the four views of HotelCommentRateGroupsViewHolder by id and clears them again on unbind.
 * Lookup throws at construction when an id is missing or a view has another type. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelCommentRateGroupsViewHolder_ViewBinding implements Unbinder {
    public HotelCommentRateGroupsViewHolder target;

    public HotelCommentRateGroupsViewHolder_ViewBinding(HotelCommentRateGroupsViewHolder target, View source) {
        this.target = target;

        // The type checks here mean the row layout must hold a CytavexTextView for the title and
        // rate, a CytavexImageView for the best marker, and a ProgressBar for the bar.
        target.hotelRateTitle = Utils.findRequiredViewAsType(source, R.id.item_hotel_rate_title, "field 'hotelRateTitle'", CytavexTextView.class);
        target.hotelBestRateImageView = Utils.findRequiredViewAsType(source, R.id.item_hotel_rate_best_imageView, "field 'hotelBestRateImageView'", CytavexImageView.class);
        target.hotelRatePoint = Utils.findRequiredViewAsType(source, R.id.item_hotel_rate_point, "field 'hotelRatePoint'", CytavexTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_hotel_rate_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        HotelCommentRateGroupsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotelRateTitle = null;
        target.hotelBestRateImageView = null;
        target.hotelRatePoint = null;
        target.progressBar = null;
    }
}
