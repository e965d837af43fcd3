/*
 * Binds one journey row of a list to its views: departure time, route, a price split into whole
 * and fraction parts with a currency label, seat-count warnings and promoted feature badges, plus
 * either a branded-fare panel or a seat map that expands inside the row. bind is the per-row entry
 * point; it either clears panels left from an earlier journey or wires the branded-fare or
 * seat-map layout, whose listeners build a ValidatePassengerDraftsRequestData and pass it to
 * seatSelectionConfirmListener with the adapter position. Tapping a seat runs onSeatClicked, which
 * places a floating SeatPopupView above the seat and then calls addSeatToCart, either at once or
 * through the popup's choice. The row shares state with the activity's session (gender-selection
 * flag, tempCell, validatePassengerSubject) and writes public fields of the two expandable layouts
 * directly.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusFeature;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.GaldaVikBrandedFares;
import com.cytavex.androidside.domain.entity.GaldaVikBrandedFaresPassengerType;
import com.cytavex.androidside.domain.entity.GaldaVikDetails;
import com.cytavex.androidside.domain.entity.GaldaVikDetailsCell;
import com.cytavex.androidside.domain.entity.JourneyStop;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.model.ValidatePassengerDraftsRequestData;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.SeatSelectionDetailInfoBottomSheetFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.selectseat.viewholder.WithoutSeatViewHolder;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexSeatSelectionBrandedFareLayout;
import com.cytavex.androidside.presentation.widget.CytavexSeatSelectionLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.clicks.ClickBlocker;
import app.config.AppConstants;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.ui.base.BindableViewHolder;
import app.ralribex.filter.adapter.BusFeaturesBadgeAdapter;
import app.ralribex.adapter.RalriBexAdapter;
import app.journey.model.JourneyListItem;
import seatselection.adapter.WithoutSeatAdapter;
import seatselection.constants.SeatSelectionConstants;
import seatselection.model.SeatSelectionState;
import app.analytics.AnalyticsEventType;
import app.analytics.InsiderEventTracker;
import app.analytics.JoinUtils;
import app.mobile.core.ui.widget.SeatPopupView;
import app.util.CurrencyFormatter;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Holders are reused across list items, so bind sets or resets every view, listener and layout
 * field it touches; anything it leaves alone keeps the value from the item bound before.
 */
public class RalriBexViewHolder extends BindableViewHolder {

    /**
     * Taken from the item view's context in the constructor; its session supplies currency,
     * language, search and parameter values for every bind.
     */
    public CytavexActivity activity;
    /**
     * Created once per holder. It is added to the row's root view on attach and removed on detach,
     * and its x and y are set relative to that root.
     */
    public SeatPopupView seatPopup;
    /**
     * The journey of the current binding. Listeners created in bind and bindSeatSelection read
     * this field when they fire, so they always see the journey bound most recently.
     */
    public GaldaVik galdaVik;

    @BindView(R.id.item_bus_journey_list_rootLayout) public ConstraintLayout rootLayout;

    @BindView(R.id.item_time_textView) public CytavexTextView timeTextView;
    @BindView(R.id.item_duration_textView) public CytavexTextView durationTextView;

    @BindView(R.id.item_origin_textView) public CytavexTextView originTextView;
    @BindView(R.id.item_destination_textView) public CytavexTextView destinationTextView;
    @BindView(R.id.item_price_textView) public CytavexTextView priceTextView;
    /**
     * One of the two currency labels shows the symbol on the left of the price. This one is used
     * for left-side languages, except for the SAR and JOD reference codes, which use
     * currencyTextView.
     */
    @BindView(R.id.item_currency_textView_for_eng) public CytavexTextView engCurrencyTextView;
    @BindView(R.id.item_fraction_price_textView) public CytavexTextView fractionPriceTextView;
    @BindView(R.id.item_transfer_textView) public CytavexTextView textViewTransfer;
    @BindView(R.id.viewTransferLine) public View viewTransferLine;
    @BindView(R.id.seat_info_layout) public LinearLayout seatInfoLayout;
    @BindView(R.id.item_seat_info_textView) public CytavexTextView seatInfoTextView;
    @BindView(R.id.bus_journey_dynamic_pricing_label_textview) public CytavexTextView dynamicPricingLabelTextView;
    @BindView(R.id.item_detail_info_textView) public CytavexTextView detailInfoTextView;
    @BindView(R.id.bus_journey_close_button_textview) public CytavexTextView closeButton;
    @BindView(R.id.item_detail_examine_textView) public CytavexTextView detailExamineTextView;
    @BindView(R.id.when_available_seat_textview) public CytavexTextView whenAvailableSeatTextView;
    @BindView(R.id.bus_journey_review_button_textview) public CytavexTextView reviewButton;
    @BindView(R.id.item_currency_textView) public CytavexTextView currencyTextView;
    @BindView(R.id.item_seat_count_textView) public CytavexTextView seatCountTextView;
    @BindView(R.id.item_next_day_imageView) public CytavexImageView nextDayImageView;
    @BindView(R.id.item_partner_imageView) public CytavexImageView partnerImageView;
    /**
     * Panel that lists branded fares and ticket counts without a seat map; shown only when the
     * journey has branded fares and no seat selection.
     */
    @BindView(R.id.item_select_seat_expandableLayout_two) public CytavexSeatSelectionBrandedFareLayout selectWithoutSeatExpandableLayout;
    /**
     * Seat map panel, also reached from the branded-fare panel through its seat-selection
     * listener.
     */
    @BindView(R.id.item_select_seat_expandableLayout_2) public CytavexSeatSelectionLayout selectSeatExpandableLayout;
    @BindView(R.id.item_destination_layout) public LinearLayout destinationLayout;
    @BindView(R.id.item_close_seat_selection_layout) public LinearLayout closeLayout;
    @BindView(R.id.item_set_alarm_layout) public LinearLayout setAlarmLayout;
    @BindView(R.id.item_dynamic_pricing_layout) public LinearLayout dynamicPricingLayout;
    @BindView(R.id.item_bus_features_badge_recyclerView) public CytavexRecyclerView busFeaturesBadgeRecyclerView;

    /**
     * showDetailInfo returns early whenever tryClick() reports true, which keeps rapid taps from
     * opening several bottom sheets.
     */
    public ClickBlocker clickThrottler = new ClickBlocker();

    /**
     * The item's seat-selection model from the last bind that had one; not cleared when a later
     * bind has none.
     */
    public SeatSelectionState seatSelectionViewModel;

    /**
     * Written only in the non-TL price branch of bind, so with a TL symbol these keep the values
     * of an earlier binding.
     */
    public String priceWhole;
    public String priceFraction;
    /**
     * Reset to false on every bind and set by the branded-fare panel when it opens or closes the
     * seat map. The seat-map confirm listener uses it to decide whether to send a branded fare
     * code.
     */
    public boolean seatSelectionShown;

    /**
     * Shows only the promoted features of the bound journey; its items are replaced at the end of
     * each bind.
     */
    public BusFeaturesBadgeAdapter featureBadgeAdapter;
    /**
     * Details of the bound journey taken from the seat-selection model; holds the branded fares
     * preferred over the journey's own list.
     */
    public GaldaVikDetails galdaVikDetails;

    public RalriBexAdapter.CreateBusRouteAlertDialogListener createBusRouteAlertDialogListener;
    /**
     * Called through a wrapper in bindSeatSelection that skips it when null and passes the adapter
     * position at click time.
     */
    public RalriBexAdapter.CreateBusAlertDialogListener createBusAlertDialogListener;
    /**
     * Invoked without a null check by both confirm paths, so it must be set before a user can
     * confirm seats or tickets.
     */
    public RalriBexAdapter.SeatSelectionConfirmListener seatSelectionConfirmListener;
    /**
     * Subscription to the session's validatePassengerSubject; replaced on every bind and set only
     * for journeys with seat-selection details.
     */
    public Disposable validatePassengerDisposable;

    public RalriBexViewHolder(View view) {
        super(view);

        // Fills every @BindView field; must run before any view field is used below.
        ButterKnife.bind(this, view);
        // The view's context must be an CytavexActivity or this cast throws. Every session value
        // read in bindData comes from this activity.
        activity = (CytavexActivity) view.getContext();

        seatPopup = new SeatPopupView(activity);
        featureBadgeAdapter = new BusFeaturesBadgeAdapter(activity);

        // Turning off nested scrolling keeps the badge list from taking part in the outer list's
        // scrolling.
        busFeaturesBadgeRecyclerView.setNestedScrollingEnabled(false);
        busFeaturesBadgeRecyclerView.setAdapter(featureBadgeAdapter);
        // The listener casts the row's root to ViewGroup, so the item layout's root must be a
        // ViewGroup. Removing the popup on detach lets it be added again on the next attach
        // without already having a parent.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                ((ViewGroup) view).addView(seatPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // INVISIBLE keeps the popup in layout, so it gets measured sizes that
                // onSeatClicked uses to place it.
                seatPopup.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                ((ViewGroup) view).removeView(seatPopup);
            }
        });
    }


    @Override
    public void bind(Object o) {
        // The adapter must pass a JourneyListItem here or the cast throws.
        JourneyListItem journeyListItem = (JourneyListItem) o;
        GaldaVik galdaVik = journeyListItem.galdaVik;

        this.galdaVik = galdaVik;
        // A new binding starts with the seat map not opened from the branded-fare panel.
        seatSelectionShown = false;

        // The flag is shared in the session, so it holds the value of whichever row was bound
        // last.
        activity.session.isHasGenderSelection = galdaVik.hasGenderSelection;

        // Labels are set on every bind from translation keys, so they follow the current language.
        detailInfoTextView.setText(TextFormatter.translate("journey_list_detail_info_label"));
        dynamicPricingLabelTextView.setText(TextFormatter.translate("journey_list_dynamic_pricing_label"));
        closeButton.setText(TextFormatter.translate("close"));
        detailExamineTextView.setText(TextFormatter.translate("journey_list_detail_examine_label"));
        whenAvailableSeatTextView.setText(TextFormatter.translate("journey_list_inform_when_available_seat_label"));
        reviewButton.setText(TextFormatter.translate("journey_list_set_alarm_label"));

        // open or close expandable layouts
        if(journeyListItem.isExpanded){        // open
            // With seat-selection details the seat map opens; otherwise branded fares open if any
            // exist, and with neither the seat map opens as well.
            if(this.galdaVik.hasSeatSelectionDetail){
                showSeatSelection();
            } else if(this.galdaVik.brandedFaresForDetail.size() != 0){
                // Branded-fare path while details may still be loading: the panel shows a loading
                // view in place of the list. When a model is present, the branded-fare block
                // further down swaps the list back in.
                collapseSeatSelection();

                selectWithoutSeatExpandableLayout.setVisibility(View.VISIBLE);
                selectWithoutSeatExpandableLayout.setExpanded(true, false);
                selectWithoutSeatExpandableLayout.withoutSeatRecyclerView.setVisibility(View.GONE);
                selectWithoutSeatExpandableLayout.loadingLayout.setVisibility(View.VISIBLE);

                // Up chevron and the translated close text mark the expanded state; both collapse
                // methods restore the down chevron and the examine label.
                detailExamineTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_chevron_up_circle_outline, 0, 0, 0);
                detailExamineTextView.setText(TextFormatter.translate("close"));
                detailInfoTextView.setVisibility(View.VISIBLE);
            } else {
                showSeatSelection();
            }
        } else {                               // close
            // A collapsed row hides both panels; each collapse method also resets the shared
            // examine label and hides the detail info text.
            collapseBrandedFares();
            collapseSeatSelection();
        }

        // Without a model, any layout that still carries one from a previously bound journey is
        // cleared so the reused row shows no old fares or seats.
        if(journeyListItem.seatSelectionLayoutViewModel == null){
            if(selectWithoutSeatExpandableLayout.getSeatSelectionLayoutViewModel() != null){
                // reset the branded cell
                selectWithoutSeatExpandableLayout.seatSelectionLayoutViewModel = null;
                selectWithoutSeatExpandableLayout.selectedBrandedFare = null;
                selectWithoutSeatExpandableLayout.pendingSelection = null;
                // Each branded fare goes back to a ticket count of 1.
                for (GaldaVikBrandedFares brandedFare : selectWithoutSeatExpandableLayout.brandedFares) {
                    brandedFare.ticketCount = 1;
                }
                // The adapter's withoutSeatViewHolder must exist here; its ticket count is
                // resynced to its own fare, which the loop above has just set to 1.
                WithoutSeatAdapter withoutSeatAdapter = selectWithoutSeatExpandableLayout.adapter;
                WithoutSeatViewHolder withoutSeatViewHolder = withoutSeatAdapter.withoutSeatViewHolder;
                withoutSeatViewHolder.ticketCount = withoutSeatViewHolder.brandedFares.ticketCount;
                withoutSeatAdapter.items = selectWithoutSeatExpandableLayout.brandedFares;
                withoutSeatAdapter.notifyDataSetChanged();

                // Dropping the layout's journey and listeners keeps callbacks built for the old
                // journey from firing.
                selectWithoutSeatExpandableLayout.setGaldaVik(null);
                selectWithoutSeatExpandableLayout.setSelectBrandedFare(null);
                selectWithoutSeatExpandableLayout.setWithoutSeatSelectionLayoutViewModel(null);
                selectWithoutSeatExpandableLayout.setTicketSelectionTransferListener(null);
                selectWithoutSeatExpandableLayout.setSeatSelectionListener(null);
                // With no listener and clickable off, taps on the destination area and the detail
                // label open no bottom sheet until bindSeatSelection or the branded-fare block
                // sets them again.
                destinationLayout.setOnClickListener(null);
                detailInfoTextView.setOnClickListener(null);
                destinationLayout.setClickable(false);
                detailInfoTextView.setClickable(false);
            }
            // Clears seats, selection lists, totals and the clicked cell; the confirm button is
            // disabled and the warning shown, as for an empty selection.
            if(selectSeatExpandableLayout.getSeatSelectionLayoutViewModel() != null){
                // reset the full cell
                selectSeatExpandableLayout.sunTextView.setText("");
                selectSeatExpandableLayout.clickedCell = null;
                selectSeatExpandableLayout.clickedPosition = -1;
                selectSeatExpandableLayout.viewModel = null;
                selectSeatExpandableLayout.seatRows.clear();
                selectSeatExpandableLayout.seatAdapter.notifyDataSetChanged();
                selectSeatExpandableLayout.selectedCells.clear();
                selectSeatExpandableLayout.selectedSeatsAdapter.notifyDataSetChanged();
                selectSeatExpandableLayout.selectionInfoLayout.setVisibility(View.GONE);
                selectSeatExpandableLayout.selectionWarningTextView.setVisibility(View.VISIBLE);
                selectSeatExpandableLayout.selectionInfoTotalPriceTextView.setText("");
                selectSeatExpandableLayout.confirmButton.setEnabled(false);
                selectSeatExpandableLayout.fractionPriceTextView.setText("");
                // Returns the seat list to its first row; the seat list must already have a layout
                // manager.
                selectSeatExpandableLayout.seatRecyclerView.getLayoutManager().scrollToPosition(0);

                // Old seat, drag, touch and confirm listeners are removed along with the journey
                // and passengers.
                selectSeatExpandableLayout.setSeatClickListener(null);
                selectSeatExpandableLayout.setClickedSeatDraggingListener(null);
                selectSeatExpandableLayout.setSeatListTouchListener(null);
                selectSeatExpandableLayout.setGaldaVik(null);
                selectSeatExpandableLayout.setSeatSelectionConfirmListener(null);
                selectSeatExpandableLayout.setSelectedBusPassengers(null);
                selectSeatExpandableLayout.setCreateBusAlertDialogListener(null);
                destinationLayout.setOnClickListener(null);
                detailInfoTextView.setOnClickListener(null);
                destinationLayout.setClickable(false);
                detailInfoTextView.setClickable(false);
            }
        } else {

            // amount is the price in the session's reference currency; when the journey already
            // uses that currency the internet price is taken as is. tlAmount is the same price in
            // TRY, with no conversion for TRY journeys. For a TRY journey with TRY reference, all
            // three prices sent below are equal.
            double amount = galdaVik.journey.currency.equals(activity.session.currencyReferenceCode) ? galdaVik.journey.internetPrice : CurrencyFormatter.convertToCurrency(galdaVik.journey.internetPrice, galdaVik.journey.currency);
            double tlAmount = galdaVik.journey.currency.equals("TRY") ? galdaVik.journey.internetPrice : CurrencyFormatter.convertAmount(galdaVik.journey.internetPrice, galdaVik.journey.currency);

            // A view_bus analytics event is sent on every bind that has a seat-selection model,
            // not only the first.
            Bundle viewBusBundle = new Bundle();
            viewBusBundle.putString("product_name", JoinUtils.joinDistinct(galdaVik.originLocation, galdaVik.destinationLocation, " - "));
            viewBusBundle.putString("product_brand", galdaVik.partnerName);
            viewBusBundle.putString("origin_location", galdaVik.journey.origin);
            viewBusBundle.putString("destination_location", galdaVik.journey.destination);
            // Departure in yyyy-MM-dd'T'HH:mm:ss form is reduced to yyyyMMdd.
            viewBusBundle.putString("date_in", DateHelper.convertDateFormat(galdaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss", "yyyyMMdd"));
            viewBusBundle.putString("time_in", DateHelper.convertIsoToTime(galdaVik.journey.departure));
            viewBusBundle.putString("origin", galdaVik.originLocation);
            viewBusBundle.putString("destination", galdaVik.destinationLocation);
            // Category is busType, or busTypeName when busType is null or empty.
            viewBusBundle.putString("cd_category_1", TextFormatter.isNullOrEmpty(galdaVik.busType).booleanValue() ? galdaVik.busTypeName : galdaVik.busType);
            viewBusBundle.putString("cd_currency", TextFormatter.joinWithDash(galdaVik.journey.currency, activity.session.currencyReferenceCode));
            // Packs the original price, the reference-currency amount and the TRY amount into one
            // value.
            viewBusBundle.putString("cd_price", TextFormatter.formatThreeValues(galdaVik.journey.internetPrice.doubleValue(), amount, tlAmount));
            activity.trackEventWithBundle("view_bus", viewBusBundle);

            // bind data to seat overview
            seatSelectionViewModel = journeyListItem.seatSelectionLayoutViewModel;
            // Precondition: a non-null seatSelectionLayoutViewModel carries non-null
            // galdaVikDetails.
            galdaVikDetails = seatSelectionViewModel.galdaVikDetails;
            // Fares come from the details first, then from the journey's brandedFaresForDetail;
            // with neither, brand stays empty and the seat map is bound.
            List<GaldaVikBrandedFares> brand = new ArrayList<>();
            if(galdaVikDetails.brandedFares != null && !galdaVikDetails.brandedFares.isEmpty())
                brand = galdaVikDetails.brandedFares;
            else if(this.galdaVik.brandedFaresForDetail != null && !this.galdaVik.brandedFaresForDetail.isEmpty())
                brand = this.galdaVik.brandedFaresForDetail;

            // branded fare ise
            if(!brand.isEmpty() && !galdaVikDetails.hasSeatSelection){
                // This branch needs branded fares and no seat selection in the details; every
                // other case binds the seat map.
                selectWithoutSeatExpandableLayout.setVisibility(View.VISIBLE);
                // Must run before the currency fallback below, which reads the layout's
                // galdaVik.
                selectWithoutSeatExpandableLayout.setGaldaVik(this.galdaVik);

                // A model is present, so the fare list replaces the loading view shown while the
                // row was expanding.
                selectWithoutSeatExpandableLayout.withoutSeatRecyclerView.setVisibility(View.VISIBLE);
                selectWithoutSeatExpandableLayout.loadingLayout.setVisibility(View.GONE);
                // The layout's model is set directly on its field.
                selectWithoutSeatExpandableLayout.seatSelectionLayoutViewModel = seatSelectionViewModel;
                // Only fares from the details replace the layout's list. When brand came from
                // brandedFaresForDetail, the layout keeps whatever list it already had.
                if (seatSelectionViewModel.galdaVikDetails.brandedFares != null && !seatSelectionViewModel.galdaVikDetails.brandedFares.isEmpty()) {
                    List<GaldaVikBrandedFares> detailFares = seatSelectionViewModel.galdaVikDetails.brandedFares;
                    for (int index = 0; index < detailFares.size(); index++) {
                        // Every fare is marked as having no seat selection; the set call stores
                        // the same object back at its index.
                        detailFares.get(index).isHasSeatSelection = false;
                        detailFares.set(index, detailFares.get(index));
                    }
                    selectWithoutSeatExpandableLayout.brandedFares = detailFares;
                    if (selectWithoutSeatExpandableLayout.brandedFares.get(0).currency == null) {
                        selectWithoutSeatExpandableLayout.brandedFares.get(0).currency = selectWithoutSeatExpandableLayout.galdaVik.journey.currency;
                    }
                    selectWithoutSeatExpandableLayout.brandedFares.set(0, selectWithoutSeatExpandableLayout.brandedFares.get(0));
                    selectWithoutSeatExpandableLayout.adapter.items = selectWithoutSeatExpandableLayout.brandedFares;
                    selectWithoutSeatExpandableLayout.adapter.notifyDataSetChanged();
                    // A list with exactly one fare flags that fare as isFirstBrandedFare. Both
                    // branches hand the same list to the adapter and refresh it.
                    if (selectWithoutSeatExpandableLayout.brandedFares.size() == 1) {
                        selectWithoutSeatExpandableLayout.brandedFares.get(0).isFirstBrandedFare = true;
                        selectWithoutSeatExpandableLayout.adapter.items = selectWithoutSeatExpandableLayout.brandedFares;
                        selectWithoutSeatExpandableLayout.adapter.notifyDataSetChanged();
                    } else {
                        selectWithoutSeatExpandableLayout.adapter.items = selectWithoutSeatExpandableLayout.brandedFares;
                        selectWithoutSeatExpandableLayout.adapter.notifyDataSetChanged();
                    }
                }

                // Builds the request for the chosen passengers. The loop leaves brandedFareCode
                // set to the code of the last fare in brandedFaresForDetail, or unset when that
                // list is empty. adultType counts all passengers: three passengers give an
                // adultType of 3.
                selectWithoutSeatExpandableLayout.setTicketSelectionTransferListener(passengers -> {
                    ValidatePassengerDraftsRequestData validateData = new ValidatePassengerDraftsRequestData();

                    validateData.journeyId = this.galdaVik.id;
                    validateData.passengers = passengers;

                    for(GaldaVikBrandedFares selectedFares : this.galdaVik.brandedFaresForDetail){
                        validateData.brandedFareCode = selectedFares.code;
                    }

                    GaldaVikBrandedFaresPassengerType passengerType = new GaldaVikBrandedFaresPassengerType();
                    passengerType.adultType = passengers.size();
                    validateData.brandedFaresPassengerType = passengerType;

                    // The position is read when the callback fires, so it reflects the row's place
                    // in the list at that moment.
                    seatSelectionConfirmListener.onSeatSelectionConfirmed(validateData, getAdapterPosition());
                });

                // true opens the bottom sheet on its features view.
                detailInfoTextView.setOnClickListener(v -> showDetailInfo(true));
                detailInfoTextView.setClickable(true);

                // When the panel reports the seat map shown, both panels are collapsed and the
                // seat map is expanded in their place. The map is only bound when the model's
                // layout has cells, so an empty layout leaves the map without listeners. When the
                // panel reports it hidden, the map collapses and the seat popup is hidden.
                selectWithoutSeatExpandableLayout.setSeatSelectionListener(shown -> {
                    seatSelectionShown = shown;

                    if (shown) {
                        collapseBrandedFares();
                        collapseSeatSelection();

                        selectSeatExpandableLayout.setVisibility(View.VISIBLE);
                        selectSeatExpandableLayout.expand(false);

                        if(journeyListItem.seatSelectionLayoutViewModel.galdaVikDetails.layout.cells != null)
                            bindSeatSelection(journeyListItem);

                        selectSeatExpandableLayout.expand(false);
                    } else {
                        selectSeatExpandableLayout.collapse(false);
                        seatPopup.setVisibility(View.INVISIBLE);
                    }
                });

            } else {
                // Seat map path, also taken when branded fares exist but the details allow seat
                // selection.
                bindSeatSelection(journeyListItem);
            }
        }

        // The info alert uses the same label key as the dynamic-pricing badge for its title.
        dynamicPricingLayout.setOnClickListener(v -> {
            String message = TextFormatter.translate("journey_list_dynamic_pricing_label_message");
            String title = TextFormatter.translate("journey_list_dynamic_pricing_label");
            activity.showAlert(message, AlertType.INFO, ErrorOrigin.CLIENT, title);
        });

        // Both lookups read session parameters. If the image entry is missing and imageBaseUrl is
        // null, the replace call below throws.
        final String imageBaseUrl = activity.session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.PARTNER_SMALL);

        // Only the value "1" turns on the full-journey label for sold-out trips.
        String fullJourneyDisplay = activity.session.getParameters(AppConstants.BUS_JOURNEYS).parameters.get(AppConstants.ENABLE_FULL_JOURNEY_DISPLAY);

        // The last searched date stands in for "now", so the next-day marker is relative to the
        // searched date, not the device clock.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(activity.session.lastSearchedGaldaVikDate.getTime());

        // partner logo url has an "{id}" placeholder
        partnerImageView.setImageUrl(imageBaseUrl.replace("{id}", String.valueOf(galdaVik.partnerId)));

        // The layout is made visible first so that a row hidden for an earlier journey can show
        // again. Without seat-selection details only busTypeName is used; with them, busType is
        // the fallback, and the layout is hidden when both are empty.
        seatInfoLayout.setVisibility(View.VISIBLE);
        if(!galdaVik.hasSeatSelectionDetail) {
            // set the text and hide if empty
            if (!TextFormatter.isNullOrEmpty(galdaVik.busTypeName))
                seatInfoTextView.setText(galdaVik.busTypeName);
            else
                seatInfoLayout.setVisibility(View.GONE);

        }
        else {
            // set the text and hide if empty
            if (!TextFormatter.isNullOrEmpty(galdaVik.busTypeName))
                seatInfoTextView.setText(galdaVik.busTypeName);
            else {
                if (!TextFormatter.isNullOrEmpty(galdaVik.busType)) {
                    seatInfoTextView.setText(galdaVik.busType);
                } else if (TextFormatter.isNullOrEmpty(galdaVik.busTypeName) && TextFormatter.isNullOrEmpty(galdaVik.busType)) {
                    seatInfoLayout.setVisibility(View.GONE);
                }
            }
        }
        // Segmented journeys show a transfer label and line; others hide both.
        if(galdaVik.journey.isSegmented){
            viewTransferLine.setVisibility(View.VISIBLE);
            textViewTransfer.setVisibility(View.VISIBLE);
            textViewTransfer.setText(TextFormatter.translate("bus_journey_list_transfer_label"));
        }else {
            viewTransferLine.setVisibility(View.GONE);
            textViewTransfer.setVisibility(View.GONE);
        }
        originTextView.setText(galdaVik.journey.origin);
        destinationTextView.setText(galdaVik.journey.destination);

        // When departure is null or empty the time text is not touched and keeps the previous
        // binding's value.
        String time = galdaVik.journey.departure;
        if (!TextFormatter.isNullOrEmpty(time)) {
            String convertedTime = DateHelper.convertIsoToTime(time);
            timeTextView.setText(convertedTime);
        }

        // A departure on the day after the searched date turns the time blue and shows the
        // next-day icon; other dates restore the normal color and hide the icon.
        Date now = calendar.getTime();
        String tomorrow = galdaVik.journey.departure;
        if(!TextFormatter.isNullOrEmpty(tomorrow)){
            boolean isTomorrow = DateHelper.isTomorrow(now,DateHelper.parseDate(tomorrow,"yyyy-MM-dd'T'HH:mm:ss"));
            if(isTomorrow){
                timeTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorBlue));
                nextDayImageView.setVisibility(View.VISIBLE);
            }else{
                nextDayImageView.setVisibility(View.GONE);
                timeTextView.setTextColor(ContextCompat.getColor(activity, R.color.text_color));
            }
        }

        // The asterisk is always appended; with no duration the label shows only "*".
        String duration = galdaVik.journey.duration;
        if (TextFormatter.isNullOrEmpty(duration)) {
            durationTextView.setText("*");
        } else {
            String convertedDuration = DateFormatter.formatDuration(duration) + "*";
            durationTextView.setText(convertedDuration);
        }

        // Precedence is updatePrice, then internetPrice, then originalPrice. For example, with
        // updatePrice null and internetPrice 250.0, journeyPrice is 250.0.
        double journeyPrice = journeyListItem.updatePrice != null ? journeyListItem.updatePrice :
                galdaVik.journey.internetPrice != null ? galdaVik.journey.internetPrice : galdaVik.journey.originalPrice;

        String currency = galdaVik.journey.currency;
        String price;
        String[] priceArray;
        // Switching on a null String throws, so journey.currency must be set.
        switch (currency){
            // BGN prices are converted before formatting.
            case "BGN":
                price = CurrencyFormatter.formatAuto(CurrencyFormatter.convertToCurrency(journeyPrice,galdaVik.journey.currency));
                break;
            case "EUR":
                // The lower-case comparisons make the reference-code match case-insensitive. For a
                // TL or TRY reference, EUR prices are formatted as euro values, and the currency
                // label is chosen by symbol side and the SAR/JOD codes.
                if(activity.session.currencyReferenceCode.toLowerCase().equals("TL".toLowerCase()) || activity.session.currencyReferenceCode.toLowerCase().equals("TRY".toLowerCase())){
                    price = CurrencyFormatter.formatEuroValue(journeyPrice);
                    if(!activity.session.activeLanguage.currenciesSymbolOnRight){
                        if(activity.session.currencyReferenceCode.equals("SAR") || activity.session.currencyReferenceCode.equals("JOD")){
                            currencyTextView.setVisibility(View.VISIBLE);
                            engCurrencyTextView.setVisibility(View.GONE);
                        }else {
                            currencyTextView.setVisibility(View.GONE);
                            engCurrencyTextView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        currencyTextView.setVisibility(View.VISIBLE);
                        engCurrencyTextView.setVisibility(View.GONE);
                    }
                }else if (activity.session.currencyReferenceCode.toLowerCase().equals("EUR".toLowerCase())){
                    // With a EUR reference, en-US keeps the whole formatted string; other
                    // languages keep only the part before the first space.
                    price = activity.session.selectedAppLanguage.equals("en-US") ? CurrencyFormatter.formatEuroValue(journeyPrice) : CurrencyFormatter.formatEuroValue(journeyPrice).split(" ")[0];
                }
                else{
                    price = CurrencyFormatter.formatEuroValue(journeyPrice);
                }

                break;
            // The translated Romanian lei abbreviation is passed as the target currency. The
            // result has 0 decimals for a TL or TRY reference and 2 otherwise.
            case "RON":
                if(activity.session.currencyReferenceCode.equals("TL") || activity.session.currencyReferenceCode.equals("TRY")){
                    price = CurrencyFormatter.formatDecimal(CurrencyFormatter.convertToCurrency(journeyPrice,TextFormatter.translate("abbreviation_romanian_lei")),0);
                }else{
                    price = CurrencyFormatter.formatDecimal(CurrencyFormatter.convertToCurrency(journeyPrice,TextFormatter.translate("abbreviation_romanian_lei")),2);
                }
                break;
            default:
                // All other currencies go through formatMaybeRounded.
                price = CurrencyFormatter.formatMaybeRounded(journeyPrice,true);
        }
        // With the TL symbol the whole price goes into one view and the fraction view is hidden.
        // Left-side languages show the symbol in engCurrencyTextView, or in currencyTextView for
        // SAR and JOD; right-side languages use currencyTextView.
        if(activity.session.currencySymbol.equals("TL")){
            fractionPriceTextView.setVisibility(View.GONE);
            if(!activity.session.activeLanguage.currenciesSymbolOnRight) {
                if (!activity.session.currencyReferenceCode.equals("SAR") && !activity.session.currencyReferenceCode.equals("JOD")) {
                        priceTextView.setText(price);
                        engCurrencyTextView.setVisibility(View.VISIBLE);
                        engCurrencyTextView.setText(activity.session.currencySymbol);
                }else {
                    priceTextView.setText(price);
                    currencyTextView.setVisibility(View.VISIBLE);
                    currencyTextView.setText(activity.session.currencySymbol);
                }
            }else{
                priceTextView.setText(price);
                engCurrencyTextView.setVisibility(View.GONE);
                currencyTextView.setText(activity.session.currencySymbol);
            }
        }else {
            // The price is split on commas and dots. For a price string such as "1.234,56" the
            // parts are 1, 234 and 56: most languages show "1.234" and ",56", while en-US shows
            // "1,234" and ".56". "99,90" gives a fraction of ",90" or ".90", and "150" gives ",00"
            // or ".00".
            priceArray = price.split("[,.]");
            priceWhole = priceArray[0];
            if (price.contains(",") || price.contains(".")) {
                if (priceArray.length > 2) {
                    if (!activity.session.selectedAppLanguage.equals("en-US")) {
                        priceWhole = priceArray[0] + "." + priceArray[1];
                        priceFraction = "," + priceArray[2];
                    } else {
                        priceWhole = priceArray[0] + "," + priceArray[1];
                        priceFraction =  "." + priceArray[2];
                    }
                } else {
                    priceFraction = activity.session.selectedAppLanguage.equals("en-US") ? "." + priceArray[1] : "," + priceArray[1];
                }
            } else {
                priceFraction = activity.session.selectedAppLanguage.equals("en-US") ? ".00" : ",00";
            }
            // A null activeLanguage falls to the symbol-right layout here. Left-side languages
            // show the symbol in engCurrencyTextView, except SAR and JOD, which use
            // currencyTextView.
            if (activity.session.activeLanguage != null && !activity.session.activeLanguage.currenciesSymbolOnRight) {
                if (activity.session.currencyReferenceCode.equals("SAR") || activity.session.currencyReferenceCode.equals("JOD")) {
                    currencyTextView.setVisibility(View.VISIBLE);
                    currencyTextView.setText(activity.session.currencySymbol);
                    priceTextView.setText(priceWhole);
                    fractionPriceTextView.setText(priceFraction);
                    engCurrencyTextView.setVisibility(View.GONE);
                } else {
                    engCurrencyTextView.setVisibility(View.VISIBLE);
                    engCurrencyTextView.setText(activity.session.currencySymbol);
                    priceTextView.setText(priceWhole);
                    fractionPriceTextView.setText(priceFraction);
                    currencyTextView.setVisibility(View.GONE);
                }
            } else {
                engCurrencyTextView.setVisibility(View.GONE);
                priceTextView.setVisibility(View.VISIBLE);
                priceTextView.setText(priceWhole);
                fractionPriceTextView.setText(priceFraction);
                currencyTextView.setText(activity.session.currencySymbol);

                // A RON journey shown with a RON reference hides the fraction.
                if(galdaVik.journey.currency.equals("RON") && activity.session.currencyReferenceCode.equals("RON")){
                    fractionPriceTextView.setVisibility(View.GONE);
                }else {
                    fractionPriceTextView.setVisibility(View.VISIBLE);
                }
            }
        }

        // An expanded row hides the seat count. A collapsed row shows it for 1 to 9 seats, but the
        // availability block below decides its final visibility.
        if(journeyListItem.isExpanded){
            closeLayout.setVisibility(View.GONE);
            seatCountTextView.setVisibility(View.GONE);
        } else {
            closeLayout.setVisibility(View.GONE);

            if (galdaVik.availableSeats < 10 && galdaVik.availableSeats > 0)
                seatCountTextView.setVisibility(View.VISIBLE);
        }
        // Fewer than 10 seats: exactly 0 is a sold-out case, and any other value below 10,
        // negatives included, gets the last-seats label. With 10 or more seats the count is hidden
        // and the price keeps the normal color.
        if (galdaVik.availableSeats < 10){// warn away(almost)
            seatCountTextView.setVisibility(View.VISIBLE);
            if(galdaVik.availableSeats == 0){
                // Sold out with full-journey display on: the price is grayed, the alarm option is
                // shown and the examine label is hidden. With the option off, the row looks like a
                // normal journey with no count.
                if(fullJourneyDisplay != null && fullJourneyDisplay.equals("1")) {
                    seatCountTextView.setText(TextFormatter.translate("journey_list_full_journey_label"));

                    priceTextView.setTextColor(ContextCompat.getColor(activity,R.color.colorGray));
                    fractionPriceTextView.setTextColor(activity.getColor(R.color.colorGray));
                    currencyTextView.setTextColor(activity.getColor(R.color.colorGray));
                    engCurrencyTextView.setTextColor(activity.getColor(R.color.colorGray));

                    dynamicPricingLayout.setVisibility(View.GONE);
                    setAlarmLayout.setVisibility(View.VISIBLE);
                    detailExamineTextView.setVisibility(View.GONE);
                }else {
                    seatCountTextView.setVisibility(View.GONE);

                    priceTextView.setTextColor(ContextCompat.getColor(activity,R.color.text_color));
                    fractionPriceTextView.setTextColor(activity.getColor(R.color.text_color));
                    currencyTextView.setTextColor(activity.getColor(R.color.text_color));
                    engCurrencyTextView.setTextColor(activity.getColor(R.color.text_color));

                    if(hasDynamicPricing(galdaVik)){
                        dynamicPricingLayout.setVisibility(View.VISIBLE);
                        seatCountTextView.setVisibility(View.GONE);
                    }else {
                        dynamicPricingLayout.setVisibility(View.GONE);
                    }

                    // INVISIBLE rather than GONE keeps the alarm layout's space in the row.
                    setAlarmLayout.setVisibility(View.INVISIBLE);
                    detailExamineTextView.setVisibility(View.VISIBLE);
                }
            }else {
                // The translation is a format string that takes the seat count; with 3 seats, 3 is
                // formatted into the text.
                String seatCount = TextFormatter.translate("journey_list_last_seat_count_label");

                try {
                    seatCountTextView.setText(String.format(seatCount, galdaVik.availableSeats));
                }catch (Exception ex){
                    // a malformed translation leaves the label unchanged
                }

                priceTextView.setTextColor(ContextCompat.getColor(activity,R.color.text_color));
                fractionPriceTextView.setTextColor(activity.getColor(R.color.text_color));
                currencyTextView.setTextColor(activity.getColor(R.color.text_color));
                engCurrencyTextView.setTextColor(activity.getColor(R.color.text_color));

                // When prices differ under dynamic pricing, that badge takes the place of the
                // seat-count label.
                if(hasDynamicPricing(galdaVik)){
                    dynamicPricingLayout.setVisibility(View.VISIBLE);
                    seatCountTextView.setVisibility(View.GONE);
                } else {
                    seatCountTextView.setVisibility(View.VISIBLE);
                    dynamicPricingLayout.setVisibility(View.GONE);
                }

                setAlarmLayout.setVisibility(View.INVISIBLE);
                detailExamineTextView.setVisibility(View.VISIBLE);
            }
        }else {
            seatCountTextView.setVisibility(View.GONE);

            priceTextView.setTextColor(ContextCompat.getColor(activity,R.color.text_color));
            fractionPriceTextView.setTextColor(activity.getColor(R.color.text_color));
            currencyTextView.setTextColor(activity.getColor(R.color.text_color));
            engCurrencyTextView.setTextColor(activity.getColor(R.color.text_color));

            // No seat count is shown here, so only the dynamic-pricing badge can appear.
            if(hasDynamicPricing(galdaVik)){
                dynamicPricingLayout.setVisibility(View.VISIBLE);
            } else {
                dynamicPricingLayout.setVisibility(View.GONE);
            }

            setAlarmLayout.setVisibility(View.INVISIBLE);
            detailExamineTextView.setVisibility(View.VISIBLE);
        }

        // Each bind replaces the subscription of the one before, so a row rebound to another trip
        // keeps no handler of the trip it showed earlier.
        if (validatePassengerDisposable != null) validatePassengerDisposable.dispose();
        // When the session reports a passenger validation as true, the selected seats are cleared
        // so the map is ready for a new choice.
        if(galdaVik.hasSeatSelectionDetail) {
            // clear the selected seats once passengers are validated
            validatePassengerDisposable = activity.session.validatePassengerSubject.subscribe(aBoolean -> {
                if (aBoolean) {
                    CytavexSeatSelectionLayout seatLayout = selectSeatExpandableLayout;
                    GaldaVikDetailsCell tempCell = activity.session.tempCell;
                    // Every selected cell loses its selection type; the full refresh below redraws
                    // the whole map.
                    for (int index = 0; index < seatLayout.selectedCells.size(); index++) {
                        seatLayout.selectedCells.get(index).selectionType = null;
                        seatLayout.seatAdapter.notifyItemChanged(index);
                    }
                    seatLayout.selectedCells.clear();
                    seatLayout.selectedSeatsAdapter.notifyDataSetChanged();
                    // The list was just cleared, so this always resets the info area, warning and
                    // confirm button.
                    if (seatLayout.selectedCells.size() < 1) {
                        seatLayout.selectionInfoLayout.setVisibility(View.GONE);
                        seatLayout.selectionWarningTextView.setVisibility(View.VISIBLE);
                        seatLayout.confirmButton.setEnabled(false);
                    }
                    // tempCell is the clicked cell stored by the confirm listener in
                    // bindSeatSelection; it is reset as well.
                    if (tempCell != null) {
                        tempCell.selectionType = null;
                    }
                    seatLayout.seatAdapter.notifyItemChanged(seatLayout.clickedPosition);
                    seatLayout.seatAdapter.notifyDataSetChanged();
                    // Totals are recomputed for the now empty selection.
                    seatLayout.updatePriceDisplay(seatLayout.getTotalPricesOfSelectedSeats());
                }
            });
        }

        // Only promoted features become badges. galdaVik.features must be non-null.
        ArrayList<BusFeature> promotedFeatures = new ArrayList<>();
        // galdaVik.features must be non-null or this loop throws.
        for (BusFeature feature : galdaVik.features) {
            if (feature.isPromoted) {
                promotedFeatures.add(feature);
            }
        }
        featureBadgeAdapter.items = promotedFeatures;
        featureBadgeAdapter.notifyDataSetChanged();
    }

    /**
     * collapseBrandedFares runs first because it resets the chevron and hides the detail label;
     * the lines after it set the expanded state back.
     */
    public void showSeatSelection() {
        collapseBrandedFares();

        selectSeatExpandableLayout.setVisibility(View.VISIBLE);
        selectSeatExpandableLayout.expand(false);
        detailExamineTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_chevron_up_circle_outline, 0, 0, 0);
        detailExamineTextView.setText(TextFormatter.translate("close"));
        detailInfoTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Registered in bindSeatSelection as the seat list touch listener.
     */
    public void hideSeatPopup() {
        seatPopup.setVisibility(View.GONE);
    }

    // bottom sheet
    public void showDetailInfo(boolean isBusFeatureSheet){
        // While the throttler reports a recent click, the tap is ignored.
        if(clickThrottler.tryClick()) return;
        SeatSelectionDetailInfoBottomSheetFragment seatSelectionDetailInfoBottomSheetFragment = new SeatSelectionDetailInfoBottomSheetFragment();

        Bundle bundle = new Bundle();
        // Features and stops are sent to the sheet as JSON arrays, so both lists must be non-null.
        // The flag chooses the features view (detail label tap) or the other view (destination
        // tap).
        bundle.putString(SeatSelectionConstants.BUNDLE_KEY_BUS_FEATURES, activity.toJson(galdaVik.features.toArray(new BusFeature[0])));
        bundle.putString(SeatSelectionConstants.BUNDLE_KEY_BUS_STOPS, activity.toJson(galdaVik.journey.stops.toArray(new JourneyStop[0])));
        bundle.putBoolean(SeatSelectionConstants.BUNDLE_KEY_IS_BUS_FEATURES, isBusFeatureSheet);
        // The description is added only when it is non-empty.
        if(!TextFormatter.isNullOrEmpty(galdaVik.journey.description))
            bundle.putString(SeatSelectionConstants.BUNDLE_KEY_BUS_DESCRIPTION, galdaVik.journey.description);

        seatSelectionDetailInfoBottomSheetFragment.setArguments(bundle);
        seatSelectionDetailInfoBottomSheetFragment.show(activity.getSupportFragmentManager(), seatSelectionDetailInfoBottomSheetFragment.getTag());
    }

    /**
     * Collapses the seat map, hides the popup and restores the collapsed examine label.
     */
    public void collapseSeatSelection(){
        if(selectSeatExpandableLayout != null) {
            selectSeatExpandableLayout.collapse(false);

            seatPopup.setVisibility(View.INVISIBLE);
            detailExamineTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_chevron_down_circle_outline, 0, 0, 0);
            detailExamineTextView.setText(TextFormatter.translate("journey_list_detail_examine_label"));
            detailInfoTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the branded-fare panel and leaves its list visible and the loading view hidden for the
     * next time it opens.
     */
    public void collapseBrandedFares(){
        if(selectWithoutSeatExpandableLayout != null) {
            selectWithoutSeatExpandableLayout.setVisibility(View.GONE);
            selectWithoutSeatExpandableLayout.setExpanded(false, false);
            selectWithoutSeatExpandableLayout.withoutSeatRecyclerView.setVisibility(View.VISIBLE);
            selectWithoutSeatExpandableLayout.loadingLayout.setVisibility(View.GONE);

            detailExamineTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_chevron_down_circle_outline, 0, 0, 0);
            detailExamineTextView.setText(TextFormatter.translate("journey_list_detail_examine_label"));
            detailInfoTextView.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps the popup over its seat while the seat list is dragged: x of 120 and a shift of 30
     * give 90. A hidden popup is not moved.
     */
    public void shiftSeatPopup(int shift) {
        if (seatPopup.getVisibility() == View.VISIBLE) {
            seatPopup.setX(seatPopup.getX() - shift);
        }
    }

    /**
     * true marks the seat as SEAT_TYPE_PREPARED_M and is refused on seats of type
     * SEAT_TYPE_AVAILABLE_F; false marks SEAT_TYPE_PREPARED_F and is refused on
     * SEAT_TYPE_AVAILABLE_M. The first check caps the selection at 4 seats, so a fifth is refused
     * with an alert.
     */
    public void addSeatToCart(boolean gender) {
        boolean shouldAddSeat = true;
        // The clicked cell must be set before this is called; the gender checks read its type.
        GaldaVikDetailsCell cell = selectSeatExpandableLayout.clickedCell;

        if(selectSeatExpandableLayout.selectedCells.size() >= 4){
            selectSeatExpandableLayout.showAlert(TextFormatter.translate("seat_selection_max_seat_count_warning_message"), TextFormatter.translate("seat_selection_max_seat_count_warning_title"));
            shouldAddSeat = false;
        }
        else if (gender && cell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE_F)) {
            String warning = TextFormatter.translate("gender_female");
            String message = TextFormatter.translate("journey_list_seat_wrong_gender_error_message");
            message = String.format(message, warning);

            String title = TextFormatter.translate("journey_list_seat_wrong_gender_error_title");
            selectSeatExpandableLayout.showAlert(message, title);
            shouldAddSeat = false;
        }
        else if (!gender && cell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE_M)) {
            String warning = TextFormatter.translate("gender_male");
            String message = TextFormatter.translate("journey_list_seat_wrong_gender_error_message");
            message = String.format(message, warning);

            String title = TextFormatter.translate("journey_list_seat_wrong_gender_error_title");
            selectSeatExpandableLayout.showAlert(message, title);
            shouldAddSeat = false;
        }

        if(shouldAddSeat) {
            // The cell's state and gender are set and its map item refreshed before it joins the
            // selection.
            selectSeatExpandableLayout.clickedCell.selectionType = gender ? SeatSelectionConstants.SEAT_TYPE_PREPARED_M : SeatSelectionConstants.SEAT_TYPE_PREPARED_F;
            selectSeatExpandableLayout.seatAdapter.notifyItemChanged(selectSeatExpandableLayout.clickedPosition);
            selectSeatExpandableLayout.clickedCell.gender = gender;

            selectSeatExpandableLayout.selectedCells.add(selectSeatExpandableLayout.clickedCell);
            selectSeatExpandableLayout.updateChildrenWarning();

            // The selected seats list is sorted with compareBySeat before it is refreshed.
            Collections.sort(selectSeatExpandableLayout.selectedSeatsAdapter.items, CytavexSeatSelectionLayout::compareBySeat);
            selectSeatExpandableLayout.selectedSeatsAdapter.notifyDataSetChanged();

            selectSeatExpandableLayout.selectionInfoLayout.setVisibility(View.VISIBLE);
            selectSeatExpandableLayout.selectionWarningTextView.setVisibility(View.GONE);
            // Adding a seat shows the info area, hides the warning, updates the total and enables
            // confirm.
            selectSeatExpandableLayout.updatePriceDisplay(selectSeatExpandableLayout.getTotalPricesOfSelectedSeats());
            selectSeatExpandableLayout.confirmButton.setEnabled(true);
            selectSeatExpandableLayout.countSingleSeats(selectSeatExpandableLayout.viewModel.galdaVikDetails.layout.cells);
            ((CytavexActivity) selectSeatExpandableLayout.getContext()).trackEventWithValue("Funnel", "addToCart");
            ((CytavexActivity) selectSeatExpandableLayout.getContext()).trackEvent("funnel_addToCart");
            // Analytics get a one-passenger list with the seat, gender and the journey's internet
            // price.
            ArrayList<Passenger> passengers = new ArrayList<>();
            Passenger passenger = new Passenger();
            passenger.seat = selectSeatExpandableLayout.clickedCell.seat;
            passenger.gender = gender;
            passenger.price = selectSeatExpandableLayout.galdaVik.journey.internetPrice;

            List<GaldaVikDetailsCell> cells = selectSeatExpandableLayout.viewModel.galdaVikDetails.layout.cells;
            GaldaVikDetailsCell clickedCell = selectSeatExpandableLayout.clickedCell;

            // a first-column seat with an empty neighbour means a 2+1 layout
            String type = "2+2";
            // For example, a clicked seat in column 1, row 5 with seat number 3 becomes "2+1" when
            // the cell in row 5, column 2 has seat 0. Any other seat stays "2+2".
            if (clickedCell.col == 1) {
                if (clickedCell.seat != 0) {
                    for (GaldaVikDetailsCell currCell : cells) {
                        if (currCell.row == clickedCell.row && currCell.col == clickedCell.col + 1 && currCell.seat == 0)
                            type = "2+1";
                    }
                }
            }

            passenger.type = type;
            passengers.add(passenger);

            InsiderEventTracker.trackGaldaVik(selectSeatExpandableLayout.galdaVik, AnalyticsEventType.ADD_TO_CART, passengers);
            InsiderEventTracker.trackGaldaVik(selectSeatExpandableLayout.galdaVik, AnalyticsEventType.CLICK_JOURNEYS, null);
            // The selected seats are sent only after both tracking calls.
            selectSeatExpandableLayout.sendSelectedSeats();
        }
        // The popup is hidden whether the seat was added or refused.
        seatPopup.setVisibility(View.GONE);
    }

    /**
     * Counts cells of any available type and stores the count in galdaVik.availableSeats, which
     * the seat-count block of bind reads afterwards. Null cells give 0, so that row is treated as
     * sold out. Each cell's type must be non-null.
     */
    public void bindSeatSelection(JourneyListItem journeyListItem){
        List<GaldaVikDetailsCell> cells = journeyListItem.seatSelectionLayoutViewModel.galdaVikDetails.layout.cells;

        int busEmptySeatCount = 0;
        if (cells != null) {
            for (GaldaVikDetailsCell b : cells) {
                if (b.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE) || b.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE_M) || b.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE_F)) {
                    busEmptySeatCount++;
                }
            }
        }
        this.galdaVik.availableSeats = busEmptySeatCount;
        selectSeatExpandableLayout.setGaldaVik(galdaVik);
        selectSeatExpandableLayout.setSelectedBusPassengers(journeyListItem.selectedPassengers);
        // The position is read at click time, and nothing happens when no listener is set.
        selectSeatExpandableLayout.setCreateBusAlertDialogListener(() -> {
            if (createBusAlertDialogListener != null) {
                createBusAlertDialogListener.onCreateAlertClick(getAdapterPosition());
            }
        });
        selectSeatExpandableLayout.setSeatSelectionLayoutViewModel(journeyListItem.seatSelectionLayoutViewModel);
        // Seat taps, drags and list touches go to onSeatClicked, shiftSeatPopup and hideSeatPopup.
        selectSeatExpandableLayout.setSeatClickListener(this::onSeatClicked);
        selectSeatExpandableLayout.setClickedSeatDraggingListener(this::shiftSeatPopup);
        selectSeatExpandableLayout.setSeatListTouchListener(this::hideSeatPopup);
        // Both branches store the clicked cell in the session so the validatePassengerSubject
        // handler can clear it. Without branded fares, and with the map not opened from the
        // branded-fare panel, no fare code is sent. Otherwise the first fare's code is sent, so
        // brandedFaresForDetail must then hold at least one fare.
        selectSeatExpandableLayout.setSeatSelectionConfirmListener(passengers -> {
            if(!seatSelectionShown && (galdaVik.brandedFaresForDetail.isEmpty())) {
                ValidatePassengerDraftsRequestData validateData = new ValidatePassengerDraftsRequestData();
                activity.session.tempCell = selectSeatExpandableLayout.getClickedCell();

                validateData.journeyId = galdaVik.id;
                validateData.passengers = passengers;

                seatSelectionConfirmListener.onSeatSelectionConfirmed(validateData, getAdapterPosition());
            } else {
                ValidatePassengerDraftsRequestData validateData = new ValidatePassengerDraftsRequestData();
                activity.session.tempCell = selectSeatExpandableLayout.getClickedCell();

                validateData.journeyId = galdaVik.id;
                validateData.passengers = passengers;
                validateData.brandedFareCode = galdaVik.brandedFaresForDetail.get(0).code;

                seatSelectionConfirmListener.onSeatSelectionConfirmed(validateData, getAdapterPosition());
            }
        });
        // false opens the sheet on its non-features view, true on its features view.
        destinationLayout.setOnClickListener(v -> showDetailInfo(false));
        detailInfoTextView.setOnClickListener(v -> showDetailInfo(true));
        destinationLayout.setClickable(true);
        detailInfoTextView.setClickable(true);
    }

    /**
     * True only when the flag is set and originalPrice does not equal internetPrice. With the flag
     * set, 300.0 and 250.0 give true, and equal prices give false. originalPrice must be non-null.
     */
    public final boolean hasDynamicPricing(GaldaVik galdaVik) {
        return galdaVik.hasDynamicPricing && !galdaVik.journey.originalPrice.equals(galdaVik.journey.internetPrice);
    }

    /**
     * When the boolean is false the popup is hidden and nothing else happens. Taken seats show an
     * alert.
     */
    public void onSeatClicked(GaldaVikDetailsCell cell, boolean gender, CytavexTextView view) {
        if (gender) {
            boolean available = cell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE_F) ||
                    cell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE_M) ||
                    cell.type.equals(SeatSelectionConstants.SEAT_TYPE_AVAILABLE);

            if (available) {
                // The popup's position is the seat's offset from the row. For a seat 384 px right
                // of the row, 80 px wide, under a 120 px popup, x is 384 + 40 - 60 = 364. The y
                // value subtracts the popup's height so the popup sits above the seat.
                int[] seatPosition = new int[2];
                view.getLocationOnScreen(seatPosition);

                int[] thisPosition = new int[2];
                itemView.getLocationInWindow(thisPosition);

                float x = seatPosition[0] - thisPosition[0];
                float y = seatPosition[1] - thisPosition[1];

                // Both halves use integer division before being added to the float.
                x += view.getWidth() / 2 - seatPopup.getMeasuredWidth() / 2;
                y -= seatPopup.getMeasuredHeight();

                seatPopup.setX(x);
                seatPopup.setY(y);

                // Without gender selection the popup stays hidden and the seat is added directly
                // below.
                if (galdaVik.hasGenderSelection) {
                    seatPopup.setVisibility(View.VISIBLE);
                } else {
                    seatPopup.setVisibility(View.GONE);
                }

                // add_to_cart is tracked on every tap of an available seat, before any gender
                // choice or limit check.
                Bundle bundle = new Bundle();
                bundle.putString("item_category", "bus");
                bundle.putString("item_name", galdaVik.partnerName);
                bundle.putString("item_id", String.valueOf(galdaVik.id));
                bundle.putString("origin", String.valueOf(activity.session.lastSearchedOriginBusLocation.id));
                bundle.putString("destination", String.valueOf(activity.session.lastSearchedDestinationBusLocation.id));
                bundle.putString("start_date", DateHelper.formatDate(activity.session.lastSearchedGaldaVikDate.getTime(), "yyyy-MM-dd"));
                activity.trackEventWithBundle("add_to_cart", bundle);

                // A 4 dp margin is added to the scroll so the popup does not sit flush against the
                // edge.
                int offset = DisplayHelper.dpToPx(activity, 4.0F);

                // how far the popup is clipped; scroll the seats so it fits
                int delta = -1;

                // A popup 200 px wide with 150 px visible gives a delta of 50. The delta is
                // positive when x is greater than 0 (clipped on the right) and negative otherwise
                // (clipped on the left). -1 means no clipping.
                if (seatPopup != null && seatPopup.getVisibility() == View.VISIBLE) {
                    Rect rect = new Rect();
                    if (seatPopup.getGlobalVisibleRect(rect)) {
                        int visibleWidth = rect.width();
                        int totalWidth = seatPopup.getWidth();
                        if (totalWidth > 0 && totalWidth != visibleWidth) {
                            delta = totalWidth - visibleWidth;
                            delta = seatPopup.getX() > 0 ? delta : -delta;
                        }
                    }
                }

                // The seat list scrolls by the delta plus the margin toward the clipped side: +54
                // px for a delta of 50 with a 4 px margin, or -54 px for -50.
                if (delta != -1) {
                    if (delta < 0) {
                        selectSeatExpandableLayout.seatRecyclerView.smoothScrollBy(delta - offset, 0);
                    } else {
                        selectSeatExpandableLayout.seatRecyclerView.smoothScrollBy(delta + offset, 0);
                    }
                }

                // With gender selection the popup's choice calls addSeatToCart. Without it, the
                // seat is added at once with false, which marks it SEAT_TYPE_PREPARED_F.
                if (galdaVik.hasGenderSelection) {
                    seatPopup.setGenderSelectionListener(this::addSeatToCart);
                } else {
                    addSeatToCart(false);
                }

                // The popup is given the tapped cell it was opened for.
                seatPopup.setClickedCell(cell);
            } else {
                // Taken seats show a warning alert and hide the popup.
                activity.showAlert(TextFormatter.translate("journey_list_seat_already_taken_error_message"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("journey_list_seat_already_taken_error_title"));
                seatPopup.setVisibility(View.GONE);
            }
        } else {
            seatPopup.setVisibility(View.GONE);
        }
    }
}
