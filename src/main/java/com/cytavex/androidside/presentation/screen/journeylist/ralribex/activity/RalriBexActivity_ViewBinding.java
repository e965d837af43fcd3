/*
 * Binds the journey list screen's toolbar, date controls, quick filter, list, banner and slider
 * views into a RalriBexActivity after the base activity binding has run, and attaches click
 * handlers to the three date buttons. The date change button opens a date picker sheet whose
 * selection and dismissal are forwarded to the activity. The next and previous day buttons shift
 * the session's last searched date in place, then refresh the summary and reload data. unbind
 * clears this class's fields and listeners before delegating to the base binding.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexQuickFilterOrderLayout;
import com.cytavex.androidside.presentation.widget.CytavexQuickFilterOtherFiltersLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.support.helper.date.DatePickerHelper;

import java.util.Calendar;

public class RalriBexActivity_ViewBinding extends CytavexActivity_ViewBinding {
  /**
   * Typed reference to the activity, needed for its screen-specific fields; null after unbind.
   */
  public RalriBexActivity target;

  /**
   * The three raw button views are kept only so unbind can remove their listeners.
   */
  public View viewDateChange;

  public View viewNextDay;

  public View viewPreviousDay;

  public RalriBexActivity_ViewBinding(final RalriBexActivity target, View source) {
    // Base binding runs first, so its own views are bound before any lookup here.
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CytavexToolbar.class);
    view = Utils.findRequiredView(source, R.id.date_change_button, "field 'dateButton' and method 'clickChangeDate'");
    target.dateButton = Utils.castView(view, R.id.date_change_button, "field 'dateButton'", CytavexButton.class);
    viewDateChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Opens the date picker only if it is not already open
        if (!target.isDatePickerClicked) {
          // The same Calendar, holding the moment of the click, seeds the sheet and is also passed
          // to setMinDate below.
          Calendar instance = Calendar.getInstance();
          CytavexDatePickerBottomSheet sheet = DatePickerHelper.createDatePickerSheet(instance, 6, 354);
          // The flag is raised before the sheet is shown so a second tap is ignored; nothing in
          // this class lowers it again, and the sheet's dismiss callback is routed to
          // onDatePickerDismissed.
          target.isDatePickerClicked = true;
          sheet.instantSearch = false;
          sheet.onSelectedDate = (date, dayInfo) -> target.onDateSelected(date, dayInfo);
          sheet.dismissListener = () -> target.onDatePickerDismissed();
          sheet.setMinDate(instance);
          // The sheet opens on the session's last searched date, the same Calendar object that the
          // day buttons change.
          sheet.setInitDate(target.session.lastSearchedGaldaVikDate);
          sheet.show(target.getSupportFragmentManager(), sheet.getTag());
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.next_day_button, "field 'nextDayButton' and method 'clickNextDay'");
    target.nextDayButton = Utils.castView(view, R.id.next_day_button, "field 'nextDayButton'", CytavexButton.class);
    viewNextDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Moves the searched date one day forward
        target.session.lastSearchedGaldaVikDate.add(5, 1);
        // Field 5 of add is Calendar.DATE, and the shared session Calendar is changed in place,
        // with month and year carrying over at a month end. The summary is rebound before
        // loadData, so it already shows the new date when the reload starts.
        target.bindSearchSummary();
        target.loadData();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_day_button, "field 'previousDayButton' and method 'clickPreviousDay'");
    target.previousDayButton = Utils.castView(view, R.id.previous_day_button, "field 'previousDayButton'", CytavexButton.class);
    viewPreviousDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Moves the searched date one day back
        target.session.lastSearchedGaldaVikDate.add(5, -1);
        // Same order as the next-day button: the session Calendar has already gone back one day,
        // rolling into the previous month when needed, before summary and reload.
        target.bindSearchSummary();
        target.loadData();
      }
    });
    target.quickFilterListRecyclerView = Utils.findRequiredViewAsType(source, R.id.bus_journey_list_quick_filter_recyclerView, "field 'quickFilterListRecyclerView'", CytavexRecyclerView.class);
    target.quickFilterOtherFiltersLayout = Utils.findRequiredViewAsType(source, R.id.bus_journey_list_quick_filter_order_layout, "field 'quickFilterOtherFiltersLayout'", CytavexQuickFilterOtherFiltersLayout.class);
    target.quickFilterOrderLayout = Utils.findRequiredViewAsType(source, R.id.bus_journey_list_quick_filter_other_filters_layout, "field 'quickFilterOrderLayout'", CytavexQuickFilterOrderLayout.class);
    target.journeyListRecyclerView = Utils.findRequiredViewAsType(source, R.id.bus_journey_list_recyclerView, "field 'journeyListRecyclerView'", CytavexRecyclerView.class);
    target.bannerRcyclerView = Utils.findRequiredViewAsType(source, R.id.bus_journey_banner_recyclerView, "field 'bannerRcyclerView'", CytavexRecyclerView.class);
    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.image_slider, "field 'imageSlider'", CytavexViewPager.class);
    target.sliderContainer = Utils.findRequiredViewAsType(source, R.id.image_slider_container, "field 'sliderContainer'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabLayout.class);
    target.quickFilterLayout = Utils.findRequiredViewAsType(source, R.id.bus_journey_list_quick_filter_layout, "field 'quickFilterLayout'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.bus_journey_list_appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    RalriBexActivity target = this.target;
    // Cleared before any field so a second unbind throws rather than repeating work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dateButton = null;
    target.nextDayButton = null;
    target.previousDayButton = null;
    target.quickFilterListRecyclerView = null;
    target.quickFilterOtherFiltersLayout = null;
    target.quickFilterOrderLayout = null;
    target.journeyListRecyclerView = null;
    target.bannerRcyclerView = null;
    target.imageSlider = null;
    target.sliderContainer = null;
    target.indicator = null;
    target.quickFilterLayout = null;
    target.appBarLayout = null;

    // Detaching listeners drops the anonymous classes' references to the activity.
    viewDateChange.setOnClickListener(null);
    viewDateChange = null;
    viewNextDay.setOnClickListener(null);
    viewNextDay = null;
    viewPreviousDay.setOnClickListener(null);
    viewPreviousDay = null;

    // Called last so the base binding releases its own state only after this class has released
    // its fields.
    super.unbind();
  }
}
