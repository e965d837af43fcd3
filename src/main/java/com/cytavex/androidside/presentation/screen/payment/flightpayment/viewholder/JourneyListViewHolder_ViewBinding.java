/*
 * Connects the fifteen views of one journey row to the public fields of a JourneyListViewHolder,
 * and later disconnects them. The constructor looks up each id under the given root view and
 * stores the result, cast to its widget type, in the matching holder field. unbind clears those
 * fields and the binding's own target. The calls must come in order: construct once, then unbind
 * once, since a second unbind throws.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class JourneyListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; it is set to null in unbind, which is how a
   * repeated unbind is caught.
   */
  public JourneyListViewHolder target;

  /**
   * Every lookup below is required, so a layout that lacks any of the fifteen ids, or has one of
   * the wrong widget type, fails here with IllegalStateException and leaves the holder partly
   * filled.
   */
  public JourneyListViewHolder_ViewBinding(final JourneyListViewHolder target, final View source) {
    this.target = target;

    target.airlineImageView = Utils.findRequiredViewAsType(source, R.id.item_airline_imageView, "field 'airlineImageView'", CytavexImageView.class);
    target.airlineNameTextView = Utils.findRequiredViewAsType(source, R.id.item_airline_name_textView, "field 'airlineNameTextView'", CytavexTextView.class);
    target.originAirportCodeAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.item_origin_airport_code_and_time_textView, "field 'originAirportCodeAndTimeTextView'", CytavexTextView.class);
    target.originAirportNameTextView = Utils.findRequiredViewAsType(source, R.id.item_origin_airport_name_textView, "field 'originAirportNameTextView'", CytavexTextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.item_duration_textView, "field 'durationTextView'", CytavexTextView.class);
    target.destinationAirportCodeAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.item_destination_airport_code_and_time_textView, "field 'destinationAirportCodeAndTimeTextView'", CytavexTextView.class);
    target.destinationAirportNameTextView = Utils.findRequiredViewAsType(source, R.id.item_destination_airport_name_textView, "field 'destinationAirportNameTextView'", CytavexTextView.class);
    target.baggageDetailTextView = Utils.findRequiredViewAsType(source, R.id.item_baggage_detail_textView, "field 'baggageDetailTextView'", CytavexTextView.class);
    target.classDetailTextView = Utils.findRequiredViewAsType(source, R.id.item_class_detail_textView, "field 'classDetailTextView'", CytavexTextView.class);
    // The next-day warning is shown by two separate views, an image and a text, and each gets its
    // own field.
    target.nextDayWarningImageView = Utils.findRequiredViewAsType(source, R.id.item_next_day_warning_imageView, "field 'nextDayWarningImageView'", CytavexImageView.class);
    target.nextDayWarningTextView = Utils.findRequiredViewAsType(source, R.id.item_next_day_warning_textView, "field 'nextDayWarningTextView'", CytavexTextView.class);
    target.packageNameTextView = Utils.findRequiredViewAsType(source, R.id.selected_journey_package_name_textView, "field 'packageNameTextView'", CytavexTextView.class);
    target.packageDetailTextView = Utils.findRequiredViewAsType(source, R.id.item_package_detail_textView, "field 'packageDetailTextView'", CytavexTextView.class);
    target.marketingAirlineTitleTextView = Utils.findRequiredViewAsType(source, R.id.marketing_airline_title_textView, "field 'marketingAirlineTitleTextView'", CytavexTextView.class);
    target.airlineCodeTextView = Utils.findRequiredViewAsType(source, R.id.item_airline_code_textView, "field 'airlineCodeTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the holder's fields can still be cleared after the binding's own
    // reference is dropped.
    final JourneyListViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a call that reaches this point marks the
    // binding as used even if later steps are skipped.
    this.target = null;

    // Setting the fields to null releases the holder's references to the row's views.
    target.airlineImageView = null;
    target.airlineNameTextView = null;
    target.originAirportCodeAndTimeTextView = null;
    target.originAirportNameTextView = null;
    target.durationTextView = null;
    target.destinationAirportCodeAndTimeTextView = null;
    target.destinationAirportNameTextView = null;
    target.baggageDetailTextView = null;
    target.classDetailTextView = null;
    target.nextDayWarningImageView = null;
    target.nextDayWarningTextView = null;
    target.packageNameTextView = null;
    target.packageDetailTextView = null;
    target.marketingAirlineTitleTextView = null;
    target.airlineCodeTextView = null;
  }
}
