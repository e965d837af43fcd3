/*
 * Shows one child-age row: a heading with the child's order number, a Spinner of ages loaded from
 * R.array.child_age_list, and a text derived from session dates. bind takes the passenger order as
 * an Integer, fills translated labels, builds the spinner and restores a stored age from
 * activity.session.hotelChildAges, indexed by this holder's adapter position. The session's
 * hotelChildAges and hotelExitDateForChildAges are read by both bind and updateChildAgeInfo. A
 * subscription to listenChildDateForHotel re-runs updateChildAgeInfo after bind has returned. The
 * spinner's selection listener is attached only when the age container is tapped.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.ui.valrafen.locationlist.PassengerAgeAdapter;
import app.valrafen.passengerage.PassengerAgeSelectedListener;
import app.util.TextFormatter;
import app.support.text.common.ValueFormatter;

import io.reactivex.disposables.Disposable;

public class PassengerAgeViewHolder extends BindableViewHolder {
  @BindView(R.id.passenger_child_age_error_textview) public CytavexTextView error;
  @BindView(R.id.child_order_textview) public CytavexTextView childOrderTv;
  @BindView(R.id.passenger_child_age_info_text) public CytavexTextView childInfoText;
  @BindView(R.id.age_textview) public CytavexTextView ageTv;
  @BindView(R.id.age_spinner_container) public LinearLayout ageContainer;
  @BindView(R.id.top_container) public ConstraintLayout topContainer;
  @BindView(R.id.age_spinner) public Spinner spinner;
  @BindView(R.id.age_info_text) public CytavexTextView ageInfoText;
  public PassengerAgeAdapter.OnAgeSelectedListener ageListener;
  public CytavexActivity activity;
  /**
   * Kept so that the next bind can dispose of the previous session subscription before it
   * subscribes again.
   */
  public Disposable childDateDisposable;

  public PassengerAgeViewHolder(View itemView) {
    super(itemView);

    ButterKnife.bind(this, itemView);

    // Inflating this row from a context that is not an CytavexActivity throws ClassCastException
    // here.
    activity = (CytavexActivity) itemView.getContext();
  }

  /**
   * data must be an Integer, or the cast throws ClassCastException before any view is filled.
   */
  @Override public void bind(Object data) {
    final Integer passengerOrder = (Integer) data;

    ageTv.setText(TextFormatter.translate("passenger_criteria_choose_age_label"));
    ageInfoText.setText(TextFormatter.translate("child_passenger_age_info_text"));
    error.setText(TextFormatter.translate("passenger_criteria_child_age_error"));
    childInfoText.setText(TextFormatter.translate("hotel_child_age_info_text_for_find_reservation"));

    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity,
        R.array.child_age_list, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    spinner.setSelection(-1);

    // The translated label is used as a format pattern, and the formatted order number fills its
    // placeholder.
    childOrderTv.setText(String.format(TextFormatter.translate("passenger_age_viewholder_child_label"),
        ValueFormatter.format(passengerOrder, 1)));

    // bind never attaches the item-selected listener, so the selection restored below is not
    // reported unless a listener from an earlier tap on this holder is still set.
    ageContainer.setOnClickListener(onClick -> {
      spinner.performClick();
      spinner.setOnItemSelectedListener(new PassengerAgeSelectedListener(this));
    });

    // A stored age maps to spinner position age + 1. For example, stored 3 selects item 4 and
    // copies that item's text into ageTv.
    if (activity.session.hotelChildAges != null && !activity.session.hotelChildAges.isEmpty()) {
      try {
        // This lookup throws if there is no entry for this position, for example when
        // getAdapterPosition() is -1 or the list is shorter. The catch then skips every view
        // change below.
        activity.session.hotelChildAges.get(getAdapterPosition());
        spinner.setSelection(activity.session.hotelChildAges.get(getAdapterPosition()) + 1);

        ageTv.setText(spinner.getItemAtPosition(activity.session.hotelChildAges.get(getAdapterPosition()) + 1).toString());
        childInfoText.setVisibility(View.GONE);
        updateChildAgeInfo();
      } catch (Exception e){
        Log.d("bindData: ", "Ages Error");
      }
    } else {
      // Without stored ages the generic child info text stays visible and ageInfoText is left as
      // it is.
      childInfoText.setVisibility(View.VISIBLE);
    }

    // Each bind replaces the subscription of the one before. The info text is recomputed only for
    // a true status and a non-empty age list.
    if (childDateDisposable != null) childDateDisposable.dispose();
    childDateDisposable = activity.session.listenChildDateForHotel().subscribe(status -> {
      if (status) {
        if (!activity.session.hotelChildAges.isEmpty()) {
          updateChildAgeInfo();
        }
      }
    });
  }

  /**
   * Fills ageInfoText from the session's exit-date values at indexes 1, 2 and 5 and from this
   * row's stored age.
   */
  public void updateChildAgeInfo() {
    try {
      // Stored ages 1 and 2 subtract 2 and 3 below, which equals age + 1. So every case yields the
      // index-1 value minus (age + 1). For example, 30 with stored age 5 gives 24.
      String minAlimit= String.valueOf(activity.session.hotelExitDateForChildAges.get(1) -  activity.session.hotelChildAges.get(getAdapterPosition()) - 1);
      if (activity.session.hotelChildAges.get(getAdapterPosition()) == 1) {
        minAlimit = String.valueOf(activity.session.hotelExitDateForChildAges.get(1) - 2);
      }
      if (activity.session.hotelChildAges.get(getAdapterPosition()) == 2) {
        minAlimit = String.valueOf(activity.session.hotelExitDateForChildAges.get(1) - 3);
      }
      String month = String.valueOf((activity.session.hotelExitDateForChildAges.get(2)) + 1);
      String day = String.valueOf((activity.session.hotelExitDateForChildAges.get(5)));
      // The translated pattern takes day, month and minAlimit in that order. Html.fromHtml renders
      // any markup the translation holds.
      ageInfoText.setText(Html.fromHtml(String.format(TextFormatter.translate("child_passenger_age_info_text"), day, month, minAlimit)));
      ageInfoText.setVisibility(View.VISIBLE);

    } catch (Exception e){
      Log.d("Child Age: ", "Ages Error");
    }
  }
}
