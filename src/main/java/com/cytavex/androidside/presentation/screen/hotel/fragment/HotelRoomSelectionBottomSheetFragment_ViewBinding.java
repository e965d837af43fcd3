/*
 * Connects the room sheet fragment to its layout. The constructor looks up each view by id, casts
 * it, and stores it in the matching public field on the fragment. It also attaches click handlers
 * that either close the sheet, or record the room choice and then close it. unbind reverses this
 * by nulling every field and removing the three listeners, and it may run only once. Views that
 * carry a listener are also kept in the view7f0a01d9, view7f0a09e0 and view7f0a09de fields so that
 * unbind can detach them.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.smarteist.autoimageslider.SliderView;

import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;

public class HotelRoomSelectionBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  public HotelRoomSelectionBottomSheetFragment target;

  /**
   * The close button, kept so unbind can remove its listener.
   */
  public View view7f0a01d9;

  /**
   * The select button, kept so unbind can remove its listener.
   */
  public View view7f0a09e0;

  /**
   * The select container, which has no field on the fragment and is kept only for unbinding.
   */
  public View view7f0a09de;

  /**
   * Every lookup is required: a missing id makes Utils throw, using the description string that
   * names the field or method. Layout ids and fragment fields must therefore stay in step.
   */
  public HotelRoomSelectionBottomSheetFragment_ViewBinding(
      final HotelRoomSelectionBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // The close view is both stored on the fragment and given a click handler, so it is looked up
    // once and then cast separately.
    view = Utils.findRequiredView(source, R.id.close_bottom_sheet_room_info_bottom, "field 'closeButton' and method 'closeBottomSheet'");
    target.closeButton = Utils.castView(view, R.id.close_bottom_sheet_room_info_bottom, "field 'closeButton'", CytavexImageView.class);
    view7f0a01d9 = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled;
    // this handler only dismisses the sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBottomSheet();
      }
    });
    target.imagesRoomInfo = Utils.findRequiredViewAsType(source, R.id.image_room_info, "field 'imagesRoomInfo'", SliderView.class);
    target.previousImageButton = Utils.findRequiredViewAsType(source, R.id.previous_image_room_info_bottom, "field 'previousImageButton'", LinearLayout.class);
    target.nextImageButton = Utils.findRequiredViewAsType(source, R.id.next_image_room_info_bottom, "field 'nextImageButton'", LinearLayout.class);
    target.titleRoomText = Utils.findRequiredViewAsType(source, R.id.title_room_selection_bottom, "field 'titleRoomText'", CytavexTextView.class);
    target.titleSelectRoomButton = Utils.findRequiredViewAsType(source, R.id.title_select_room_button, "field 'titleSelectRoomButton'", CytavexTextView.class);
    target.totalPriceContainer = Utils.findRequiredViewAsType(source, R.id.total_price_linear_layout, "field 'totalPriceContainer'", LinearLayout.class);
    target.hotelFeaturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_hotel_features, "field 'hotelFeaturesRecyclerView'", CytavexRecyclerView.class);
    target.hotelAttributesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_hotel_attributes, "field 'hotelAttributesRecyclerView'", CytavexRecyclerView.class);
    target.roomSelectionContainer = Utils.findRequiredViewAsType(source, R.id.room_selection_container, "field 'roomSelectionContainer'", ConstraintLayout.class);
    target.numberOfNightTitleText = Utils.findRequiredViewAsType(source, R.id.number_of_night_room_info_bottom, "field 'numberOfNightTitleText'", CytavexTextView.class);
    target.fakeAmountTitleText = Utils.findRequiredViewAsType(source, R.id.fake_amount_room_info_bottom, "field 'fakeAmountTitleText'", CytavexTextView.class);
    target.amountTitleText = Utils.findRequiredViewAsType(source, R.id.amount_room_info_bottom, "field 'amountTitleText'", CytavexTextView.class);
    target.nightOfPriceText = Utils.findRequiredViewAsType(source, R.id.night_of_price_text, "field 'nightOfPriceText'", CytavexTextView.class);
    // The select button records the room choice and then dismisses, so the result is in place
    // before the sheet closes.
    view = Utils.findRequiredView(source, R.id.select_room_button_room_detail, "field 'selectRoomButton' and method 'selectRoom'");
    target.selectRoomButton = Utils.castView(view, R.id.select_room_button_room_detail, "field 'selectRoomButton'", LinearLayout.class);
    view7f0a09e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRoom(HotelConstants.HOTEL_ROOM_FEATURES_BOTTOM_DATA, HotelConstants.ROOM_CLICK);
        target.closeBottomSheet();
      }
    });
    target.stateContainer = Utils.findRequiredViewAsType(source, R.id.layout_state_textview_container, "field 'stateContainer'", LinearLayout.class);
    target.timeAccommodationRestrictionText = Utils.findRequiredViewAsType(source, R.id.time_accommodation_restriction_text, "field 'timeAccommodationRestrictionText'", CytavexTextView.class);
    target.selectRoomButtonText = Utils.findRequiredViewAsType(source, R.id.select_room_text, "field 'selectRoomButtonText'", CytavexTextView.class);
    target.textViewSliderPageState = Utils.findRequiredViewAsType(source, R.id.textview_slider_page_state, "field 'textViewSliderPageState'", CytavexTextView.class);
    target.recyclerViewRoomPriceChoice = Utils.findRequiredViewAsType(source, R.id.recycler_view_room_price_choice, "field 'recyclerViewRoomPriceChoice'", RecyclerView.class);
    target.cardPriceBackgroundContainer = Utils.findRequiredViewAsType(source, R.id.card_price_background_container, "field 'cardPriceBackgroundContainer'", ConstraintLayout.class);
    target.minOfferText = Utils.findRequiredViewAsType(source, R.id.hotel_min_offer_text_label, "field 'minOfferText'", CytavexTextView.class);
    target.numberOfNightText = Utils.findRequiredViewAsType(source, R.id.number_of_day_text, "field 'numberOfNightText'", CytavexTextView.class);
    target.fakeAmountText = Utils.findRequiredViewAsType(source, R.id.price_without_discount_text, "field 'fakeAmountText'", CytavexTextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.total_price_text, "field 'amountText'", CytavexTextView.class);
    target.roomOfferOptionText = Utils.findRequiredViewAsType(source, R.id.room_offers_options_text, "field 'roomOfferOptionText'", CytavexTextView.class);
    // The surrounding container gets the same handler as the button, so a tap anywhere in it
    // selects the room.
    view = Utils.findRequiredView(source, R.id.select_room_button_container, "method 'selectRoom'");
    view7f0a09de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRoom(HotelConstants.HOTEL_ROOM_FEATURES_BOTTOM_DATA, HotelConstants.ROOM_CLICK);
        target.closeBottomSheet();
      }
    });
  }

  /**
   * Calling this twice throws IllegalStateException, because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    HotelRoomSelectionBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field on the fragment reads null, so any later use of them
    // fails.
    target.closeButton = null;
    target.imagesRoomInfo = null;
    target.previousImageButton = null;
    target.nextImageButton = null;
    target.titleRoomText = null;
    target.titleSelectRoomButton = null;
    target.totalPriceContainer = null;
    target.hotelFeaturesRecyclerView = null;
    target.hotelAttributesRecyclerView = null;
    target.roomSelectionContainer = null;
    target.numberOfNightTitleText = null;
    target.fakeAmountTitleText = null;
    target.amountTitleText = null;
    target.nightOfPriceText = null;
    target.selectRoomButton = null;
    target.stateContainer = null;
    target.timeAccommodationRestrictionText = null;
    target.selectRoomButtonText = null;
    target.textViewSliderPageState = null;
    target.recyclerViewRoomPriceChoice = null;
    target.cardPriceBackgroundContainer = null;
    target.minOfferText = null;
    target.numberOfNightText = null;
    target.fakeAmountText = null;
    target.amountText = null;
    target.roomOfferOptionText = null;

    // Removing the listeners stops the views from holding handlers that capture the fragment.
    view7f0a01d9.setOnClickListener(null);
    view7f0a01d9 = null;
    view7f0a09e0.setOnClickListener(null);
    view7f0a09e0 = null;
    view7f0a09de.setOnClickListener(null);
    view7f0a09de = null;
  }
}
