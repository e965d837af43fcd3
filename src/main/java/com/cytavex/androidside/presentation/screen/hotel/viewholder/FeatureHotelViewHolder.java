/*
 * Declares the icon and title views of one hotel facility row, which
 * FeatureHotelViewHolder_ViewBinding looks up by id, and takes each bound item as a
 * HotelFacilities.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelFacilities;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;

public class FeatureHotelViewHolder extends BindableViewHolder {

    @BindView(R.id.check_image_feature_hotel_detail)
    public CytavexImageView iconFeaturesHotelDetail;

    @BindView(R.id.title_text_feature_hotel_detail)
    public CytavexTextView titleFeaturesHotelDetail;

    @Override
    public void bind(Object data) {
        // Any item of another type fails here with ClassCastException; a null item passes the cast
        // and fails only at the id access below.
        HotelFacilities model = (HotelFacilities) data;

        // Unboxes the id, then always fails with a NullPointerException.
        model.id.intValue();
        throw null;
    }

    protected FeatureHotelViewHolder() {
        super(null);
    }
}
