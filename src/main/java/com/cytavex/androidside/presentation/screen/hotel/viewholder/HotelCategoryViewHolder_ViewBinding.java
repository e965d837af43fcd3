/*
 * Looks up the image and title views of a HotelCategoryViewHolder by id in the item view and
 * stores them in its fields; unbind nulls them and refuses a second call.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelCategoryViewHolder_ViewBinding implements Unbinder {
  public HotelCategoryViewHolder target;

  public HotelCategoryViewHolder_ViewBinding(HotelCategoryViewHolder target, View source) {
    this.target = target;

    target.imageHotelCategory = Utils.findRequiredViewAsType(source, R.id.image_hotel_category, "field 'imageHotelCategory'", CytavexImageView.class);
    target.titleHotelCategory = Utils.findRequiredViewAsType(source, R.id.title_hotel_category, "field 'titleHotelCategory'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    HotelCategoryViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws here instead of silently
    // doing nothing, and the holder keeps no references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHotelCategory = null;
    target.titleHotelCategory = null;
  }
}
