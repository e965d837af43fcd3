/*
 * Connects each view field of a FlightJourneyListViewHolderNew to its layout view by id, and
 * clears those fields again through ButterKnife's Unbinder contract. The constructor fetches every
 * view with findRequiredViewAsType, which throws when an id is missing or the view has another
 * type, so the layout must contain all of them with the declared types. unbind works once, and a
 * second call throws IllegalStateException.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FlightJourneyListViewHolderNew_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  public FlightJourneyListViewHolderNew target;

  public FlightJourneyListViewHolderNew_ViewBinding(FlightJourneyListViewHolderNew target,
      View source) {
    this.target = target;

    // Each quoted string names the field in the error message that is raised when that lookup
    // fails.
    target.airlineImageView = Utils.findRequiredViewAsType(source, R.id.item_airline_imageView, "field 'airlineImageView'", CytavexImageView.class);
    target.airlineNameTextView = Utils.findRequiredViewAsType(source, R.id.item_airline_name_textView, "field 'airlineNameTextView'", CytavexTextView.class);
    target.baggageDetailLayout = Utils.findRequiredViewAsType(source, R.id.item_baggage_detail_layout, "field 'baggageDetailLayout'", LinearLayout.class);
    target.baggageQuantityTextView = Utils.findRequiredViewAsType(source, R.id.item_baggage_quantity_info_textView, "field 'baggageQuantityTextView'", CytavexTextView.class);
    target.noBaggageLayout = Utils.findRequiredViewAsType(source, R.id.item_no_baggage_layout, "field 'noBaggageLayout'", LinearLayout.class);
    target.noBaggageTextView = Utils.findRequiredViewAsType(source, R.id.item_no_baggage_textView, "field 'noBaggageTextView'", CytavexTextView.class);
    target.seatCountInfoTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_count_info_textView, "field 'seatCountInfoTextView'", CytavexTextView.class);
    target.airportCodeTextView = Utils.findRequiredViewAsType(source, R.id.item_airport_code_textView, "field 'airportCodeTextView'", CytavexTextView.class);
    target.departureTimeTextView = Utils.findRequiredViewAsType(source, R.id.item_departure_time_textView, "field 'departureTimeTextView'", CytavexTextView.class);
    target.arrivalTimeTextView = Utils.findRequiredViewAsType(source, R.id.item_arrival_time_textView, "field 'arrivalTimeTextView'", CytavexTextView.class);
    target.airportNamesTextView = Utils.findRequiredViewAsType(source, R.id.item_airport_names_textView, "field 'airportNamesTextView'", CytavexTextView.class);
    target.transferCountTextView = Utils.findRequiredViewAsType(source, R.id.item_transfer_count_textView, "field 'transferCountTextView'", CytavexTextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.item_duration_textView, "field 'durationTextView'", CytavexTextView.class);
    target.promotionTextView = Utils.findRequiredViewAsType(source, R.id.item_promotion_textView, "field 'promotionTextView'", CytavexTextView.class);
    target.passengerCountAndTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_count_and_total_price_textView, "field 'passengerCountAndTotalPriceTextView'", CytavexTextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.item_price_textView, "field 'priceTextView'", CytavexTextView.class);
    target.fractionTextView = Utils.findRequiredViewAsType(source, R.id.item_flight_fraction_textView, "field 'fractionTextView'", CytavexTextView.class);
    target.currencyTextView = Utils.findRequiredViewAsType(source, R.id.item_flight_currency_textView, "field 'currencyTextView'", CytavexTextView.class);
    target.engCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.item_flight_currency_textView_for_eng, "field 'engCurrencyTextView'", CytavexTextView.class);
    target.packageSelectionExpandableLayout = Utils.findRequiredViewAsType(source, R.id.item_package_selection_expandableLayout, "field 'packageSelectionExpandableLayout'", ExpandableLayout.class);
    target.packageSelectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_package_selection_recyclerView, "field 'packageSelectionRecyclerView'", CytavexRecyclerView.class);
    // The baggage icon is also fetched as a required view, so the layout must contain it with a
    // CytavexImageView type. The result is kept only in the local source parameter and is never
    // stored on the holder.
    source = Utils.findRequiredViewAsType(source, R.id.item_baggage_icon, "field 'baggageIcon'", CytavexImageView.class);
  }

  @Override
  public void unbind() {
    FlightJourneyListViewHolderNew target = this.target;
    // Reading and nulling target before the field resets makes a repeated unbind fail fast instead
    // of writing nulls a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are set to null. The holder's activity, adapter, listener and price
    // fields keep their values after unbind, and bind would throw NullPointerException if it ran
    // afterwards.
    target.airlineImageView = null;
    target.airlineNameTextView = null;
    target.baggageDetailLayout = null;
    target.baggageQuantityTextView = null;
    target.noBaggageLayout = null;
    target.noBaggageTextView = null;
    target.seatCountInfoTextView = null;
    target.airportCodeTextView = null;
    target.departureTimeTextView = null;
    target.arrivalTimeTextView = null;
    target.airportNamesTextView = null;
    target.transferCountTextView = null;
    target.durationTextView = null;
    target.promotionTextView = null;
    target.passengerCountAndTotalPriceTextView = null;
    target.priceTextView = null;
    target.fractionTextView = null;
    target.currencyTextView = null;
    target.engCurrencyTextView = null;
    target.packageSelectionExpandableLayout = null;
    target.packageSelectionRecyclerView = null;
  }
}
