/*
 * Looks up each view of the hotel results screen by id in the inflated source and stores it on the
 * activity. The stored views are the header texts, quick filter labels, two shimmer placeholders,
 * the progress bar with its container and text, and the ad image. Inherited fields are bound first
 * through the base constructor. unbind then releases this class's fields before calling the base,
 * the reverse of the binding order.
 */
package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Binds the hotel results screen's header, quick filter labels, loading shimmer and progress views.
 */
public class HotelReservationDetailActivity_ViewBinding extends CytavexActivity_ViewBinding {
  public HotelReservationDetailActivity target;

  public HotelReservationDetailActivity_ViewBinding(HotelReservationDetailActivity target, View source) {
    super(target, source);
    this.target = target;
    // Each lookup is required: a missing id or a view of another class throws, with the field name
    // in the message.
    target.toolbarHotelReservation = Utils.findRequiredViewAsType(source, R.id.toolbar_hotel_reservation, "field 'toolbarHotelReservation'", LinearLayout.class);
    // The header's location, date and traveller count texts come from generic text ids, not ids
    // prefixed with the screen's name.
    target.locationNameHotelReservation = Utils.findRequiredViewAsType(source, R.id.location_name_text, "field 'locationNameHotelReservation'", CytavexTextView.class);
    target.reservationDateHotelReservation = Utils.findRequiredViewAsType(source, R.id.reservation_date_text, "field 'reservationDateHotelReservation'", CytavexTextView.class);
    target.travellersCountHotelReservation = Utils.findRequiredViewAsType(source, R.id.travellers_count_text, "field 'travellersCountHotelReservation'", CytavexTextView.class);
    // Quick filter labels for sorting, other filters and map, taken from the quick_filter ids.
    target.orderMainTextView = Utils.findRequiredViewAsType(source, R.id.quick_filter_order_main_textView, "field 'orderMainTextView'", CytavexTextView.class);
    target.otherFiltersNameTextView = Utils.findRequiredViewAsType(source, R.id.quick_filter_other_filters_name_textView, "field 'otherFiltersNameTextView'", CytavexTextView.class);
    target.orderMapTextView = Utils.findRequiredViewAsType(source, R.id.quick_filter_order_map_textView, "field 'orderMapTextView'", CytavexTextView.class);
    // The two shimmer placeholder lines.
    target.shimmerLayout1 = Utils.findRequiredViewAsType(source, R.id.item_shimmer_first_line, "field 'shimmerLayout1'", ShimmerLayout.class);
    target.shimmerLayout2 = Utils.findRequiredViewAsType(source, R.id.item_shimmer_second_line, "field 'shimmerLayout2'", ShimmerLayout.class);
    // Progress container, bar and caption; the ad image is bound with them.
    target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'progressBarContainer'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", CytavexTextView.class);
    target.adsImage = Utils.findRequiredViewAsType(source, R.id.adsImage, "field 'adsImage'", CytavexImageView.class);
  }

  @Override
  public void unbind() {
    HotelReservationDetailActivity target = this.target;
    // target is cleared on the first unbind, so calling it again throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity stops holding those
    // views.
    target.toolbarHotelReservation = null;
    target.locationNameHotelReservation = null;
    target.reservationDateHotelReservation = null;
    target.travellersCountHotelReservation = null;
    target.orderMainTextView = null;
    target.otherFiltersNameTextView = null;
    target.orderMapTextView = null;
    target.shimmerLayout1 = null;
    target.shimmerLayout2 = null;
    target.progressBarContainer = null;
    target.progressBar = null;
    target.progressText = null;
    target.adsImage = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
