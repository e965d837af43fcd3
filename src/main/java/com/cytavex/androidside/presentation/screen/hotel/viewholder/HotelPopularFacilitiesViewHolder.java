/*
 * Shows one popular facility in a list row as a tinted icon with a name. The constructor binds the
 * two annotated views through ButterKnife before any bind call. bind then casts the model, loads
 * its icon and sets its name.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelPopularFacilities;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.util.ImageLoadHelper;

public class HotelPopularFacilitiesViewHolder extends BindableViewHolder {

    @BindView(R.id.title_hotel_popular_facility)
    public CytavexTextView titlePopularFacility;
    @BindView(R.id.image_hotel_popular_facility)
    public CytavexImageView imagePopularFacility;

    public HotelPopularFacilitiesViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        CytavexActivity activity = (CytavexActivity) v.getContext();
    }

    @Override
    public void bind(Object modelObj) {

        // bind takes Object from the base class, so any model other than a HotelPopularFacilities
        // throws ClassCastException here.
        HotelPopularFacilities hotelPopularFacilities = (HotelPopularFacilities) modelObj;
        // The icon is loaded resized and tinted with the popular-filter tint colour, and the green
        // check-mark drawable is passed along with the model's icon.
        ImageLoadHelper.loadTintedImageResized(imagePopularFacility, R.color.populer_filters_tint_color, hotelPopularFacilities.icon, R.drawable.ic_checkmark_green);
        titlePopularFacility.setText(hotelPopularFacilities.name);
    }
}
