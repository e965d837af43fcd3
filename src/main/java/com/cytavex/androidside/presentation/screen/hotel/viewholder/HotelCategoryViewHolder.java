/*
 * Shows one hotel theme as a tinted icon and a name. The constructor has ButterKnife fill the two
 * views, and bind copies a HotelProductInfoThemesResponseModel into them each time the adapter
 * binds a row.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelProductInfoThemesResponseModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.util.ImageLoadHelper;

public class HotelCategoryViewHolder extends BindableViewHolder {
    @BindView(R.id.image_hotel_category)
    public CytavexImageView imageHotelCategory;
    @BindView(R.id.title_hotel_category)
    public CytavexTextView titleHotelCategory;

    /**
     * Views are bound before anything reads them; the context must be an CytavexActivity or the
     * cast throws.
     */
    public HotelCategoryViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind runs HotelCategoryViewHolder_ViewBinding on itemView, so both view
        // fields are set before bind can be called; a missing id throws here.
        ButterKnife.bind(this, itemView);
        CytavexActivity activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object data) {
        // Any other item type fails with ClassCastException.
        HotelProductInfoThemesResponseModel model = (HotelProductInfoThemesResponseModel) data;
        ImageLoadHelper.loadTintedImageResized(imageHotelCategory, R.color.populer_filters_tint_color, model.icon, R.drawable.ic_checkmark_green);
        titleHotelCategory.setText(model.name);
    }
}
