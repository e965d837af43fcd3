/*
 * Connects the search form's layout to `FindGaldaVikFragment`: it looks up each view by id, stores
 * it in the fragment's public fields and attaches click handlers. Those handlers swap the route,
 * set today or tomorrow, run the search, and open the location pickers or the date picker. Most
 * handlers work by writing the fragment's selection fields or calling its methods, so the fragment
 * and this binding share that state. Every listener is a `DebouncingOnClickListener`. `unbind`
 * clears the fragment's view fields and detaches every listener, and it may run only once.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.galdavik;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.DateHelper;

import java.util.Calendar;

public class FindGaldaVikFragment_ViewBinding extends CytavexFragment_ViewBinding {
  /**
   * Cleared by `unbind`; a null value there marks the bindings as already released.
   */
  public FindGaldaVikFragment target;

  /**
   * The clickable views are kept only so `unbind` can detach their listeners.
   */
  public View swapClickView;

  public View todayClickView;

  public View tomorrowClickView;

  public View findClickView;

  public View fromWhereClickView;

  public View toWhereClickView;

  public View departureDateClickView;

  public FindGaldaVikFragment_ViewBinding(final FindGaldaVikFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fromWhereTextView = Utils.findRequiredViewAsType(source, R.id.find_bus_journey_from_where_textView, "field 'fromWhereTextView'", CytavexTextView.class);
    target.toWhereTextView = Utils.findRequiredViewAsType(source, R.id.find_bus_journey_to_where_textView, "field 'toWhereTextView'", CytavexTextView.class);
    // Looked up once as a plain view, then cast for the field; the same view also receives the
    // swap listener.
    view = Utils.findRequiredView(source, R.id.find_bus_journey_swap_imageView, "field 'swapImageView' and method 'clickSwap'");
    target.swapImageView = Utils.castView(view, R.id.find_bus_journey_swap_imageView, "field 'swapImageView'", CytavexImageView.class);
    swapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Either side may be null before the swap. For example, origin A and no destination become
        // no origin and destination A, and a null side shows as empty text.
        BusLocation tempLocation = target.selectedFromWhereBusLocation;
        target.selectedFromWhereBusLocation = target.selectedToWhereBusLocation;
        target.selectedToWhereBusLocation = tempLocation;

        String fromWhereText = (target.selectedFromWhereBusLocation == null) ? "" : target.selectedFromWhereBusLocation.name;
        String toWhereText = (target.selectedToWhereBusLocation == null) ? "" : target.selectedToWhereBusLocation.name;
        target.fromWhereTextView.setText(fromWhereText);
        target.toWhereTextView.setText(toWhereText);

        Animation rotation = AnimationUtils.loadAnimation(target.getContext(), R.anim.rotate_around_center);
        target.swapImageView.startAnimation(rotation);

        // Marks the swap for the search's route-direction analytics; opening either location
        // picker clears it again.
        target.routeDirectionChanged = true;
      }
    });
    target.departureDateTextView = Utils.findRequiredViewAsType(source, R.id.find_bus_journey_departure_date_textView, "field 'departureDateTextView'", CytavexTextView.class);
    view = Utils.findRequiredView(source, R.id.find_bus_journey_departure_today_button, "field 'todayButton' and method 'clickToday'");
    target.todayButton = Utils.castView(view, R.id.find_bus_journey_departure_today_button, "field 'todayButton'", CytavexButton.class);
    todayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the current moment, so `onDateSelected` sees today and selects only the today
        // button.
        Calendar currentDate = Calendar.getInstance();
        String departureDateString = DateHelper.formatDate(currentDate.getTime(), "dd MMMM EEEE");
        target.onDateSelected(currentDate, departureDateString);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_bus_journey_departure_tomorrow_button, "field 'tomorrowButton' and method 'clickTomorrow'");
    target.tomorrowButton = Utils.castView(view, R.id.find_bus_journey_departure_tomorrow_button, "field 'tomorrowButton'", CytavexButton.class);
    tomorrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Calendar currentDate = Calendar.getInstance();
        // Adds one calendar day, which carries across months, for example the 31st of January
        // becomes the 1st of February.
        currentDate.add(Calendar.DATE, 1);
        String departureDateString = DateHelper.formatDate(currentDate.getTime(), "dd MMMM EEEE");
        target.onDateSelected(currentDate, departureDateString);
      }
    });
    target.fromWhereLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_bus_journey_from_where_label, "field 'fromWhereLabelTextView'", CytavexTextView.class);
    target.toWhereLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_bus_journey_to_where_label, "field 'toWhereLabelTextView'", CytavexTextView.class);
    target.departureDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_bus_journey_departure_date_label, "field 'departureDateLabelTextView'", CytavexTextView.class);
    view = Utils.findRequiredView(source, R.id.find_bus_journey_find_button, "field 'findButton' and method 'clickFindGaldaVik'");
    target.findButton = Utils.castView(view, R.id.find_bus_journey_find_button, "field 'findButton'", CytavexButton.class);
    findClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFindGaldaVik();
      }
    });
    target.promotionLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_journey_promotion_label_textview, "field 'promotionLabelTextView'", CytavexTextView.class);
    view = Utils.findRequiredView(source, R.id.find_bus_journey_from_where_layout, "method 'clickFromWhere'");
    fromWhereClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shares the fragment's click guard with the find button, so a blocked click does not open
        // the picker.
        if (target.clickGuard.tryClick()) {
          return;
        }
        target.openLocationPicker(data -> target.onFromWhereLocationSelected(data), true);
        // Cleared after opening, so a swap followed by a new pick is not reported as a direction
        // change.
        target.routeDirectionChanged = false;
      }
    });
    view = Utils.findRequiredView(source, R.id.find_bus_journey_to_where_layout, "method 'clickToWhere'");
    toWhereClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (target.clickGuard.tryClick()) {
          return;
        }
        target.openLocationPicker(data -> target.onToWhereLocationSelected(data), false);
        target.routeDirectionChanged = false;
      }
    });
    view = Utils.findRequiredView(source, R.id.find_bus_journey_departure_date_layout, "method 'clickDepartureDate'");
    departureDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Prevents a second sheet while one is open; the flag is set here and cleared by
        // `onDateSelected` or the dismiss listener.
        if (target.isDatePickerClicked) {
          return;
        }

        // Dates can be picked up to 354 days ahead.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DAY_OF_YEAR, 354);

        CytavexDatePickerBottomSheet pickerSheet = new CytavexDatePickerBottomSheet();
        target.isDatePickerClicked = true;
        // The fragment itself receives the chosen date through its `DateSelectedListener`
        // implementation.
        pickerSheet.onSelectedDate = target;
        pickerSheet.dismissListener = () -> target.onDatePickerDismissed();

        pickerSheet.setMaxDate(maxDate);
        // Opens on the current choice when there is one; otherwise the sheet uses its own starting
        // date.
        if (target.selectedDate != null) {
          pickerSheet.setInitDate(target.selectedDate);
        }
        pickerSheet.show(target.getChildFragmentManager(), pickerSheet.getTag());
      }
    });
  }

  @Override
  public void unbind() {
    FindGaldaVikFragment target = this.target;
    // Read into a local first, so a second call fails fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromWhereTextView = null;
    target.toWhereTextView = null;
    target.swapImageView = null;
    target.departureDateTextView = null;
    target.todayButton = null;
    target.tomorrowButton = null;
    target.fromWhereLabelTextView = null;
    target.toWhereLabelTextView = null;
    target.departureDateLabelTextView = null;
    target.findButton = null;
    target.promotionLabelTextView = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    swapClickView.setOnClickListener(null);
    swapClickView = null;
    todayClickView.setOnClickListener(null);
    todayClickView = null;
    tomorrowClickView.setOnClickListener(null);
    tomorrowClickView = null;
    findClickView.setOnClickListener(null);
    findClickView = null;
    fromWhereClickView.setOnClickListener(null);
    fromWhereClickView = null;
    toWhereClickView.setOnClickListener(null);
    toWhereClickView = null;
    departureDateClickView.setOnClickListener(null);
    departureDateClickView = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
