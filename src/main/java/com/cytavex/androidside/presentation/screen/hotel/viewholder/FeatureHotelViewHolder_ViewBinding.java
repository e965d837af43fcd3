/*
 * Fills the two view fields of a FeatureHotelViewHolder by looking their ids up in a source view,
 * then clears them again in unbind, which may run only once per binding object.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FeatureHotelViewHolder_ViewBinding implements Unbinder {
  public FeatureHotelViewHolder target;

  public FeatureHotelViewHolder_ViewBinding(FeatureHotelViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class; the
    // quoted field name appears in that error.
    target.iconFeaturesHotelDetail = Utils.findRequiredViewAsType(source, R.id.check_image_feature_hotel_detail, "field 'iconFeaturesHotelDetail'", CytavexImageView.class);
    target.titleFeaturesHotelDetail = Utils.findRequiredViewAsType(source, R.id.title_text_feature_hotel_detail, "field 'titleFeaturesHotelDetail'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FeatureHotelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconFeaturesHotelDetail = null;
    target.titleFeaturesHotelDetail = null;
  }
}
