/*
 * Binds the two views of a popular-facility row into HotelPopularFacilitiesViewHolder and releases
 * them again. The constructor looks up each id in the source view as the expected widget type and
 * fails if either is missing or of another class. unbind may run once; it drops the target and
 * nulls both fields.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelPopularFacilitiesViewHolder_ViewBinding implements Unbinder {
    public HotelPopularFacilitiesViewHolder target;

    public HotelPopularFacilitiesViewHolder_ViewBinding(HotelPopularFacilitiesViewHolder target, View source) {
        this.target = target;

        target.imagePopularFacility = Utils.findRequiredViewAsType(source, R.id.image_hotel_popular_facility, "field 'imagePopularFacility'", CytavexImageView.class);
        target.titlePopularFacility = Utils.findRequiredViewAsType(source, R.id.title_hotel_popular_facility, "field 'titlePopularFacility'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        HotelPopularFacilitiesViewHolder target = this.target;
        // A second unbind throws because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imagePopularFacility = null;
        target.titlePopularFacility = null;
    }
}
