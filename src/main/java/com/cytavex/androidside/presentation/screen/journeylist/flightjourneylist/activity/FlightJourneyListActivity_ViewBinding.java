/*
 * Binds FlightJourneyListActivity's views and attaches click handlers for the date controls, which
 * read and write the departure and return dates held in target.session. Three buttons open a
 * CytavexDatePickerBottomSheet, guarded by target.isChangingDate so that a tap while the flag is
 * set opens nothing. The next-day and previous-day buttons shift a date by one day, then refresh
 * the previous-day button and reload journeys. journeyState 1 is the return leg, where these edits
 * apply to the arrival date rather than the departure date. unbind clears every bound field,
 * detaches each listener and may run only once.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexQuickFilterOrderLayout;
import com.cytavex.androidside.presentation.widget.CytavexQuickFilterOtherFiltersLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexSelectedFlightJourneyItem;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.util.DateHelper;

import java.util.Calendar;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FlightJourneyListActivity_ViewBinding extends CytavexActivity_ViewBinding {
  public FlightJourneyListActivity target;

  /**
   * These five View fields keep the clickable views so that unbind can remove their listeners.
   */
  public View view7f0a023f;

  public View view7f0a07f8;

  public View view7f0a08dd;

  public View view7f0a0256;

  public View view7f0a0967;

  public FlightJourneyListActivity_ViewBinding(final FlightJourneyListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so every id bound here must exist in it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CytavexToolbar.class);
    target.selectedOutboundFlightExpandableLayout = Utils.findRequiredViewAsType(source, R.id.flight_journey_selected_outbound_flight_expandableLayout, "field 'selectedOutboundFlightExpandableLayout'", ExpandableLayout.class);
    target.selectedOutboundFlightLayout = Utils.findRequiredViewAsType(source, R.id.flight_journey_selected_outbound_flight_layout, "field 'selectedOutboundFlightLayout'", CytavexSelectedFlightJourneyItem.class);
    target.oneDaySelectionLayout = Utils.findRequiredViewAsType(source, R.id.flight_journey_list_day_selection_layout, "field 'oneDaySelectionLayout'", LinearLayout.class);
    target.twoDaySelectionLayout = Utils.findRequiredViewAsType(source, R.id.flight_journey_list_two_day_selection_layout, "field 'twoDaySelectionLayout'", LinearLayout.class);
    // Opens a picker for whichever leg is active; the picked dates go to onSearchDateChanged.
    view = Utils.findRequiredView(source, R.id.date_change_button, "field 'dateChangeButton' and method 'clickDateChange'");
    target.dateChangeButton= Utils.castView(view, R.id.date_change_button, "field 'dateChangeButton'", CytavexButton.class);
    view7f0a023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // isChangingDate is set before the sheet is shown, so repeated taps open at most one sheet
        // until the flag is reset.
        if (!target.isChangingDate) {
          // The latest date that can be picked is 354 days after the current moment.
          Calendar instance = Calendar.getInstance();
          instance.add(Calendar.DAY_OF_YEAR, 354);
          CytavexDatePickerBottomSheet sheet = new CytavexDatePickerBottomSheet();
          // instantSearch is turned off here and in the departure picker, but the return picker
          // leaves it at the sheet's own setting.
          sheet.instantSearch = false;
          target.isChangingDate = true;
          // The sheet's two callback values are passed to onSearchDateChanged unchanged, and
          // dismissal goes to resetChangingFlagOnDismiss.
          sheet.onSelectedDate = (startDate, endDate) -> target.onSearchDateChanged(startDate, endDate);
          sheet.dismissListener = () -> target.resetChangingFlagOnDismiss();
          sheet.setMaxDate(instance);
          // State 1 (STATE_RETURN_JOURNEY) is the return leg: its earliest date is the outbound departure date, so a
          // return date before departure cannot be picked.
          if (target.journeyState == 1) {
            sheet.setMinDate(target.session.lastSearchedFlightJourneyDepartureDate);
            sheet.setInitDate(target.session.lastSearchedFlightJourneyArrivalDate);
          } else {
            // On the outbound leg there is no minimum date, only a starting selection.
            sheet.setInitDate(target.session.lastSearchedFlightJourneyDepartureDate);
          }
          sheet.show(target.getSupportFragmentManager(), sheet.getTag());
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.next_day_button, "field 'nextDayButton' and method 'clickNextDay'");
    target.nextDayButton= Utils.castView(view, R.id.next_day_button, "field 'nextDayButton'", CytavexButton.class);
    view7f0a07f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // On the return leg only the arrival date moves, mutated in place on the session's
        // Calendar.
        if (target.journeyState == 1) {
          target.session.lastSearchedFlightJourneyArrivalDate.add(Calendar.DATE, 1);
        } else {
          // On the outbound leg the departure date moves forward, and the return date is then
          // pulled along if needed.
          target.session.lastSearchedFlightJourneyDepartureDate.add(Calendar.DATE, 1);
          CytavexSession session = target.session;
          // keep the return date from falling before the departure date
          if (session.lastSearchedFlightJourneyArrivalDate != null
              && DateHelper.truncateToDay(session.lastSearchedFlightJourneyDepartureDate.getTime())
              .compareTo(target.session.lastSearchedFlightJourneyArrivalDate.getTime()) > 0) {
            // Example: departure and return both fall on day 10. Stepping forward makes the
            // departure day 11, which is later than day 10, so the return becomes a copy of day
            // 11. Cloning keeps the two session fields as separate Calendar objects, so a later
            // add on one does not shift the other. When there is no return date, the check is
            // skipped.
            session.lastSearchedFlightJourneyArrivalDate = (Calendar) session.lastSearchedFlightJourneyDepartureDate.clone();
          }
        }
        // updatePreviousDayButton runs after the date change so it sees the new date, and
        // loadJourneys then searches with it.
        target.updatePreviousDayButton();
        target.loadJourneys();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_day_button, "field 'previousDayButton' and method 'clickPreviousDay'");
    target.previousDayButton= Utils.castView(view, R.id.previous_day_button, "field 'previousDayButton'", CytavexButton.class);
    view7f0a08dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // On the outbound leg, stepping back needs no adjustment to the return date, since an
        // earlier departure cannot pass it.
        if (target.journeyState == 1) {
          target.session.lastSearchedFlightJourneyArrivalDate.add(Calendar.DATE, -1);
        } else {
          target.session.lastSearchedFlightJourneyDepartureDate.add(Calendar.DATE, -1);
        }
        target.updatePreviousDayButton();
        target.loadJourneys();
      }
    });
    // This picker starts at the current departure date and has no minimum. A picked date goes to
    // onDepartureDateSelected and dismissal goes to resetChangingFlag.
    view = Utils.findRequiredView(source, R.id.departure_date_change_button, "field 'departureDateChangeButton' and method 'clickDepartureDateChange'");
    target.departureDateChangeButton= Utils.castView(view, R.id.departure_date_change_button, "field 'departureDateChangeButton'", CytavexButton.class);
    view7f0a0256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (!target.isChangingDate) {
          Calendar instance = Calendar.getInstance();
          instance.add(Calendar.DAY_OF_YEAR, 354);
          CytavexDatePickerBottomSheet sheet = new CytavexDatePickerBottomSheet();
          sheet.instantSearch = false;
          target.isChangingDate = true;
          // The callback values are forwarded to the activity unchanged.
          sheet.onSelectedDate = (date, dayInfo) -> target.onDepartureDateSelected(date, dayInfo);
          sheet.dismissListener = () -> target.resetChangingFlag();
          sheet.setMaxDate(instance);
          sheet.setInitDate(target.session.lastSearchedFlightJourneyDepartureDate);
          sheet.show(target.getSupportFragmentManager(), sheet.getTag());
        }
      }
    });
    // The return picker's minimum is the departure date, so only return dates on or after
    // departure are offered.
    view = Utils.findRequiredView(source, R.id.return_date_change_button, "field 'returnDateChangeButton' and method 'clickArrivalDateChange'");
    target.returnDateChangeButton= Utils.castView(view, R.id.return_date_change_button, "field 'returnDateChangeButton'", CytavexButton.class);
    view7f0a0967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (!target.isChangingDate) {
          Calendar instance = Calendar.getInstance();
          instance.add(Calendar.DAY_OF_YEAR, 354);
          CytavexDatePickerBottomSheet sheet = new CytavexDatePickerBottomSheet();
          target.isChangingDate = true;
          // A picked date goes to onReturnDateSelected and dismissal goes to
          // resetChangingFlagOnRetry.
          sheet.onSelectedDate = (date, dayInfo) -> target.onReturnDateSelected(date, dayInfo);
          sheet.dismissListener = () -> target.resetChangingFlagOnRetry();
          sheet.setMaxDate(instance);
          sheet.setMinDate(target.session.lastSearchedFlightJourneyDepartureDate);
          // Its starting selection is the session's arrival date, a field the next-day handler
          // above treats as possibly null.
          sheet.setInitDate(target.session.lastSearchedFlightJourneyArrivalDate);
          sheet.show(target.getSupportFragmentManager(), sheet.getTag());
        }
      }
    });
    // The remaining views get no listeners, so unbind only nulls their fields.
    target.selectionInfoLayout = Utils.findRequiredViewAsType(source, R.id.flight_journey_selection_info_layout, "field 'selectionInfoLayout'", ConstraintLayout.class);
    target.selectionLabelTextView = Utils.findRequiredViewAsType(source, R.id.selection_label_textView, "field 'selectionLabelTextView'", CytavexTextView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.selection_label_arrow_imageView, "field 'arrowImageView'", CytavexImageView.class);
    target.flightInfoLayoutDepartureDateTextView = Utils.findRequiredViewAsType(source, R.id.flight_info_layout_departure_date_textView, "field 'flightInfoLayoutDepartureDateTextView'", CytavexTextView.class);
    target.quickFilterListRecyclerView = Utils.findRequiredViewAsType(source, R.id.flight_journey_list_quick_filter_recyclerView, "field 'quickFilterListRecyclerView'", CytavexRecyclerView.class);
    target.quickFilterOtherFiltersLayout = Utils.findRequiredViewAsType(source, R.id.flight_journey_list_quick_filter_order_layout, "field 'quickFilterOtherFiltersLayout'", CytavexQuickFilterOtherFiltersLayout.class);
    target.quickFilterOrderLayout = Utils.findRequiredViewAsType(source, R.id.flight_journey_list_quick_filter_other_filters_layout, "field 'quickFilterOrderLayout'", CytavexQuickFilterOrderLayout.class);
    target.journeyListRecyclerView = Utils.findRequiredViewAsType(source, R.id.flight_journey_list_recyclerView, "field 'journeyListRecyclerView'", CytavexRecyclerView.class);
    target.quickFilterLayout = Utils.findRequiredViewAsType(source, R.id.flight_journey_list_quick_filter_layout, "field 'quickFilterLayout'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.flight_journey_list_appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.listQuickFilterScrollView = Utils.findRequiredViewAsType(source, R.id.flight_journey_list_quick_filter_scrollView, "field 'listQuickFilterScrollView'", HorizontalScrollView.class);
    target.bannerRcyclerView = Utils.findRequiredViewAsType(source, R.id.bus_journey_banner_recyclerView, "field 'bannerRcyclerView'", CytavexRecyclerView.class);
    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.image_slider, "field 'imageSlider'", CytavexViewPager.class);
    target.sliderContainer = Utils.findRequiredViewAsType(source, R.id.image_slider_container, "field 'sliderContainer'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabLayout.class);
  }

  /**
   * Nulls the activity's fields first, then detaches the listeners, and finally lets the base
   * class unbind its own views.
   */
  @Override
  public void unbind() {
    FlightJourneyListActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.selectedOutboundFlightExpandableLayout = null;
    target.selectedOutboundFlightLayout = null;
    target.oneDaySelectionLayout = null;
    target.twoDaySelectionLayout = null;
    target.dateChangeButton = null;
    target.nextDayButton = null;
    target.previousDayButton = null;
    target.departureDateChangeButton = null;
    target.returnDateChangeButton = null;
    target.selectionInfoLayout = null;
    target.selectionLabelTextView = null;
    target.arrowImageView = null;
    target.flightInfoLayoutDepartureDateTextView = null;
    target.quickFilterListRecyclerView = null;
    target.quickFilterOtherFiltersLayout = null;
    target.quickFilterOrderLayout = null;
    target.journeyListRecyclerView = null;
    target.quickFilterLayout = null;
    target.appBarLayout = null;
    target.listQuickFilterScrollView = null;
    target.bannerRcyclerView = null;
    target.imageSlider = null;
    target.sliderContainer = null;
    target.indicator = null;

    // Removing the listeners drops the anonymous handlers, each of which holds the activity
    // through the captured target.
    view7f0a023f.setOnClickListener(null);
    view7f0a023f = null;
    view7f0a07f8.setOnClickListener(null);
    view7f0a07f8 = null;
    view7f0a08dd.setOnClickListener(null);
    view7f0a08dd = null;
    view7f0a0256.setOnClickListener(null);
    view7f0a0256 = null;
    view7f0a0967.setOnClickListener(null);
    view7f0a0967 = null;

    super.unbind();
  }
}
