/*
 * Connects the bus-journey row's views to RalriBexViewHolder: origin and destination, time and
 * duration, price and currency labels, seat info and seat count, two seat-selection layouts,
 * alarm, close and dynamic-pricing sections, a features badge list, transfer markers and several
 * action text views. The constructor resolves each id under source and writes the result to the
 * matching holder field. unbind clears the binding's own reference, then nulls the holder's view
 * fields listed there, and it refuses to run twice.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexSeatSelectionBrandedFareLayout;
import com.cytavex.androidside.presentation.widget.CytavexSeatSelectionLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class RalriBexViewHolder_ViewBinding implements Unbinder {
    public RalriBexViewHolder target;

    /**
     * Lookups run top to bottom. The first id that is missing, or that has the wrong view class,
     * throws IllegalStateException with the quoted field name, leaving earlier fields assigned and
     * later ones untouched.
     */
    public RalriBexViewHolder_ViewBinding(RalriBexViewHolder target, View source) {
        this.target = target;

        // The view with this id must be a ConstraintLayout, or the typed lookup fails.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.item_bus_journey_list_rootLayout, "field 'rootLayout'", ConstraintLayout.class);
        target.partnerImageView = Utils.findRequiredViewAsType(source, R.id.item_partner_imageView, "field 'partnerImageView'", CytavexImageView.class);
        // Looked up only to verify the view exists; the result is not kept on the target.
        Utils.findRequiredViewAsType(source, R.id.item_seat_imageView, "field 'seatInfoImage'", CytavexImageView.class);
        target.seatInfoTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_info_textView, "field 'seatInfoTextView'", CytavexTextView.class);
        target.seatInfoLayout = Utils.findRequiredViewAsType(source, R.id.seat_info_layout, "field 'seatInfoLayout'", LinearLayout.class);
        target.originTextView = Utils.findRequiredViewAsType(source, R.id.item_origin_textView, "field 'originTextView'", CytavexTextView.class);
        target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.item_destination_textView, "field 'destinationTextView'", CytavexTextView.class);
        target.nextDayImageView = Utils.findRequiredViewAsType(source, R.id.item_next_day_imageView, "field 'nextDayImageView'", CytavexImageView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.item_time_textView, "field 'timeTextView'", CytavexTextView.class);
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.item_duration_textView, "field 'durationTextView'", CytavexTextView.class);
        // Price, fraction and currency text sit in separate views, and each must exist in the
        // layout for construction to succeed.
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.item_price_textView, "field 'priceTextView'", CytavexTextView.class);
        target.fractionPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_fraction_price_textView, "field 'fractionPriceTextView'", CytavexTextView.class);
        target.currencyTextView = Utils.findRequiredViewAsType(source, R.id.item_currency_textView, "field 'currencyTextView'", CytavexTextView.class);
        // A second currency view with its own id is bound alongside the first; both must be
        // present in the layout.
        target.engCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.item_currency_textView_for_eng, "field 'engCurrencyTextView'", CytavexTextView.class);
        target.seatCountTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_count_textView, "field 'seatCountTextView'", CytavexTextView.class);
        // The two seat-selection fields use different widget classes, CytavexSeatSelectionLayout
        // and CytavexSeatSelectionBrandedFareLayout, under ids ending in _2 and _two; swapping
        // those ids in the layout would fail the type check.
        target.selectSeatExpandableLayout = Utils.findRequiredViewAsType(source, R.id.item_select_seat_expandableLayout_2, "field 'selectSeatExpandableLayout'", CytavexSeatSelectionLayout.class);
        target.selectWithoutSeatExpandableLayout = Utils.findRequiredViewAsType(source, R.id.item_select_seat_expandableLayout_two, "field 'selectWithoutSeatExpandableLayout'", CytavexSeatSelectionBrandedFareLayout.class);
        target.destinationLayout = Utils.findRequiredViewAsType(source, R.id.item_destination_layout, "field 'destinationLayout'", LinearLayout.class);
        target.detailInfoTextView = Utils.findRequiredViewAsType(source, R.id.item_detail_info_textView, "field 'detailInfoTextView'", CytavexTextView.class);
        target.detailExamineTextView = Utils.findRequiredViewAsType(source, R.id.item_detail_examine_textView, "field 'detailExamineTextView'", CytavexTextView.class);
        target.setAlarmLayout = Utils.findRequiredViewAsType(source, R.id.item_set_alarm_layout, "field 'setAlarmLayout'", LinearLayout.class);
        target.closeLayout = Utils.findRequiredViewAsType(source, R.id.item_close_seat_selection_layout, "field 'closeLayout'", LinearLayout.class);
        target.dynamicPricingLayout = Utils.findRequiredViewAsType(source, R.id.item_dynamic_pricing_layout, "field 'dynamicPricingLayout'", LinearLayout.class);
        // Only the list view itself is bound here; no adapter or items are attached.
        target.busFeaturesBadgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_bus_features_badge_recyclerView, "field 'busFeaturesBadgeRecyclerView'", CytavexRecyclerView.class);
        // Looked up only to verify the view exists; the result is not kept on the target.
        Utils.findRequiredViewAsType(source, R.id.item_select_seat_expandableLayout, "field 'selectSeatContainer'", LinearLayout.class);
        target.textViewTransfer = Utils.findRequiredViewAsType(source, R.id.item_transfer_textView, "field 'textViewTransfer'", CytavexTextView.class);
        // findRequiredView skips the cast because viewTransferLine is declared as a plain View, so
        // any view class works for this id.
        target.viewTransferLine = Utils.findRequiredView(source, R.id.viewTransferLine, "field 'viewTransferLine'");
        target.dynamicPricingLabelTextView = Utils.findRequiredViewAsType(source, R.id.bus_journey_dynamic_pricing_label_textview, "field 'dynamicPricingLabelTextView'", CytavexTextView.class);
        // closeButton and reviewButton are bound as CytavexTextView, so the layout must use that
        // class for both ids.
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.bus_journey_close_button_textview, "field 'closeButton'", CytavexTextView.class);
        target.whenAvailableSeatTextView = Utils.findRequiredViewAsType(source, R.id.when_available_seat_textview, "field 'whenAvailableSeatTextView'", CytavexTextView.class);
        target.reviewButton = Utils.findRequiredViewAsType(source, R.id.bus_journey_review_button_textview, "field 'reviewButton'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local so the holder can still be cleared after this.target is set to
        // null.
        RalriBexViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference before the fields makes a second unbind hit the check above and
        // throw.
        this.target = null;

        // Nulling these fields drops the holder's references to the inflated views; any access to
        // them after unbind gives a NullPointerException.
        target.partnerImageView = null;
        target.seatInfoTextView = null;
        target.seatInfoLayout = null;
        target.originTextView = null;
        target.destinationTextView = null;
        target.nextDayImageView = null;
        target.timeTextView = null;
        target.durationTextView = null;
        target.priceTextView = null;
        target.fractionPriceTextView = null;
        target.currencyTextView = null;
        target.engCurrencyTextView = null;
        target.seatCountTextView = null;
        target.selectSeatExpandableLayout = null;
        target.selectWithoutSeatExpandableLayout = null;
        target.destinationLayout = null;
        target.detailInfoTextView = null;
        target.detailExamineTextView = null;
        target.setAlarmLayout = null;
        target.closeLayout = null;
        target.dynamicPricingLayout = null;
        target.busFeaturesBadgeRecyclerView = null;
        target.textViewTransfer = null;
        target.viewTransferLine = null;
        target.dynamicPricingLabelTextView = null;
        target.closeButton = null;
        target.whenAvailableSeatTextView = null;
        target.reviewButton = null;
    }
}
