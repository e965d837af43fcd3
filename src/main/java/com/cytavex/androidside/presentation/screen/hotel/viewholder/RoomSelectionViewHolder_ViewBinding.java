/*
 * Binds the views of a room selection item layout into the fields of a RoomSelectionViewHolder and
 * wires one click handler, on the see-all details text. The constructor looks up each required
 * view in source and assigns it to the holder, failing at once if the layout lacks a view or the
 * view has the wrong type. unbind reverses this: it nulls every field the constructor assigned and
 * detaches that click listener. It may run only once per binding instance, because a second call
 * finds target cleared and throws.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.smarteist.autoimageslider.SliderView;

public class RoomSelectionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated; set in the constructor and cleared by unbind, which treats null here
   * as the already-unbound marker.
   */
  public RoomSelectionViewHolder target;

  /**
   * Raw view behind seeAllDetailButton, kept so unbind can remove the listener that captures the
   * holder.
   */
  public View viewSeeAllRoomDetail;

  public RoomSelectionViewHolder_ViewBinding(final RoomSelectionViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent from
    // source or the view is not of the given class, so a layout change surfaces at bind time
    // rather than as a null later.
    target.roomTitleText = Utils.findRequiredViewAsType(source, R.id.title_room_selection, "field 'roomTitleText'", CytavexTextView.class);
    target.imageViewPager = Utils.findRequiredViewAsType(source, R.id.image_view_pager_hotel_detail, "field 'imageViewPager'", SliderView.class);
    target.textViewSliderPageState = Utils.findRequiredViewAsType(source, R.id.textview_slider_page_state, "field 'textViewSliderPageState'", CytavexTextView.class);
    target.layoutStateTextView = Utils.findRequiredViewAsType(source, R.id.layout_state_textview_container, "field 'layoutStateTextView'", LinearLayout.class);
    target.sliderContainerRoomDetail = Utils.findRequiredViewAsType(source, R.id.sliderContainerRoomDetail, "field 'sliderContainerRoomDetail'", ConstraintLayout.class);
    target.recyclerViewRoomPriceChoice = Utils.findRequiredViewAsType(source, R.id.recycler_view_room_price_choice, "field 'recyclerViewRoomPriceChoice'", CytavexRecyclerView.class);
    target.recyclerViewRoomSelectionFeatures = Utils.findRequiredViewAsType(source, R.id.recycler_view_room_selection_features, "field 'recyclerViewRoomSelectionFeatures'", CytavexRecyclerView.class);
    target.numberOfNightText = Utils.findRequiredViewAsType(source, R.id.number_of_day_text, "field 'numberOfNightText'", CytavexTextView.class);
    target.fakeAmountText = Utils.findRequiredViewAsType(source, R.id.price_without_discount_text, "field 'fakeAmountText'", CytavexTextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.total_price_text, "field 'amountText'", CytavexTextView.class);
    target.roomOfferOptionText = Utils.findRequiredViewAsType(source, R.id.room_offers_options_text, "field 'roomOfferOptionText'", CytavexTextView.class);
    target.selectRoomButton = Utils.findRequiredViewAsType(source, R.id.select_room_button, "field 'selectRoomButton'", LinearLayout.class);
    target.previousImageButton = Utils.findRequiredViewAsType(source, R.id.previous_image_hotel_detail, "field 'previousImageButton'", LinearLayout.class);
    target.nextImageButton = Utils.findRequiredViewAsType(source, R.id.next_image_hotel_detail, "field 'nextImageButton'", LinearLayout.class);
    target.totalPriceContainer = Utils.findRequiredViewAsType(source, R.id.total_price_linear_layout, "field 'totalPriceContainer'", LinearLayout.class);
    target.timeAccommodationRestrictionText = Utils.findRequiredViewAsType(source, R.id.time_accommodation_restriction_text, "field 'timeAccommodationRestrictionText'", CytavexTextView.class);
    // Looked up untyped first because the same view both fills a field and receives a listener;
    // the description names both so an error message points at each use.
    view = Utils.findRequiredView(source, R.id.see_all_room_detail_text, "field 'seeAllDetailButton' and method 'setSeeAllRoomFeatures'");
    target.seeAllDetailButton = Utils.castView(view, R.id.see_all_room_detail_text, "field 'seeAllDetailButton'", CytavexTextView.class);
    viewSeeAllRoomDetail = view;
    // The debouncing listener drops a repeat click that lands before the main thread has
    // re-enabled it, so a quick double tap opens the sheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showRoomSelectionSheet();
      }
    });
    target.titleSelectRoomButton = Utils.findRequiredViewAsType(source, R.id.title_select_room_button, "field 'titleSelectRoomButton'", CytavexTextView.class);
    target.cardPriceBackgroundContainer = Utils.findRequiredViewAsType(source, R.id.card_price_background_container, "field 'cardPriceBackgroundContainer'", ConstraintLayout.class);
    target.minOfferText = Utils.findRequiredViewAsType(source, R.id.hotel_min_offer_text_label, "field 'minOfferText'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the holder's fields are; a second
    // unbind then throws instead of nulling twice.
    RoomSelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomTitleText = null;
    target.imageViewPager = null;
    target.textViewSliderPageState = null;
    target.layoutStateTextView = null;
    target.sliderContainerRoomDetail = null;
    target.recyclerViewRoomPriceChoice = null;
    target.recyclerViewRoomSelectionFeatures = null;
    target.numberOfNightText = null;
    target.fakeAmountText = null;
    target.amountText = null;
    target.roomOfferOptionText = null;
    target.selectRoomButton = null;
    target.previousImageButton = null;
    target.nextImageButton = null;
    target.totalPriceContainer = null;
    target.timeAccommodationRestrictionText = null;
    target.seeAllDetailButton = null;
    target.titleSelectRoomButton = null;
    target.cardPriceBackgroundContainer = null;
    target.minOfferText = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the view no
    // longer reaches the holder through it.
    viewSeeAllRoomDetail.setOnClickListener(null);
    viewSeeAllRoomDetail = null;
  }
}
