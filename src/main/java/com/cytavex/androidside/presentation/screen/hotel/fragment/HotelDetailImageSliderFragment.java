/*
 * One slider page holding a single bound image view; initContent only turns on outline clipping
 * for that image.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexImageView;

public class HotelDetailImageSliderFragment extends CytavexFragment {

    @BindView(R.id.image)
    public CytavexImageView image;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hotel_detail_image_slider;
    }

    @Override
    public void initContent() {

        // The image then draws only inside its outline, so a shaped background such as rounded
        // corners crops the picture.
        image.setClipToOutline(true);
    }
}
