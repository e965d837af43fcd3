/*
 * Shows a price range filter for the journey list. It reads the available price bounds and any
 * applied price filter from the hosting activity's filter manager, then sets the slider range, the
 * thumb positions and the min/max labels. When the user releases the slider, the chosen range goes
 * back to the manager. The manager is taken from the activity in onAttach and set to null in
 * onDetach, so initContent has to run between those two calls. A subscription to the manager's
 * cleared signal moves the thumbs back to the full range.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment;

import android.content.Context;
import android.util.Pair;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.slider.RangeSlider;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;

import flight.brandedfare.text.FlightJourneyFilter;
import app.flight.list.filter.FlightFilterItem;
import app.journey.list.constants.JourneyListConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FlightJourneyPriceFilterFragment extends CytavexFragment {

    @BindView(R.id.textViewMin)
    public TextView textViewMin;

    @BindView(R.id.textViewMax)
    public TextView textViewMax;

    @BindView(R.id.rangeSlider)
    public RangeSlider rangeSlider;
    public FlightJourneyFilter journeyFilterManager;
    public FlightFilterItem filterModel = null;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_flight_journey_price_filter;
    }

    @Override
    public void initContent() {

        // Only the first element of each list is used: the plain filter gives the full available
        // price range, and the selected filter gives the range currently applied.
        List<FlightFilterItem> filterList = journeyFilterManager.getPlainFiltersByType(JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE);
        List<FlightFilterItem> appliedFilterList = journeyFilterManager.getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE);

        /* default price range */
        int minPrice = 0;
        // These defaults are kept when no price filter exists; in that case filterModel stays null
        // and releasing the slider does nothing.
        int maxPrice = 10000;

        if (!filterList.isEmpty()) {
            /* price model of the journey list */
            filterModel = new FlightFilterItem(filterList.get(0).filterKey, JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE, filterList.get(0).priceLimit);
            // Floor and ceil round outward so that the slider range covers the real prices, e.g.
            // limits 99.5 and 250.2 give 99 to 251.
            minPrice = (int) Math.floor(filterModel.priceLimit.first);
            maxPrice = (int) Math.ceil(filterModel.priceLimit.second);
            /* widen the range when min and max prices are the same */
            if (minPrice == maxPrice) {
                // E.g. limits 300 and 300 become 0 to 300, and limits 0 and 0 become 0 to 10000,
                // so the slider never gets equal from and to values.
                maxPrice = maxPrice == 0 ? 10000 : maxPrice; // both prices are 0, fall back to the default max price
                minPrice = 0;
            }
        }
        // These copies keep the full range, because minPrice and maxPrice may be overwritten below
        // by the applied range; the clear handler uses the copies later.
        int minPriceValue = minPrice; // Make the minPrice effectively final
        int maxPriceValue = maxPrice; // Make the maxPrice effectively final

        /* price model of the applied journey list price filter */
        if (!appliedFilterList.isEmpty()) {
            Pair<Double, Double> appliedPriceLimit = appliedFilterList.get(0).priceLimit;
            // intValue truncates, e.g. 149.9 becomes 149, so the labels and thumbs can sit
            // slightly below the applied limit.
            minPrice = appliedPriceLimit.first.intValue();
            maxPrice = appliedPriceLimit.second.intValue();
        }

        String currency = session.currencySymbol;
        // Labels are the integer price, a space and the currency symbol taken from the session,
        // e.g. "150" followed by the symbol.
        String minText = minPrice + " " + currency;
        String maxText = maxPrice + " " + currency;

        /* setup view ui with applied journey list filter */
        textViewMin.setText(minText);
        textViewMax.setText(maxText);
        // The bounds are set before the values, so the thumb values are checked against the new
        // range.
        rangeSlider.setValueFrom(minPriceValue);
        rangeSlider.setValueTo(maxPriceValue);
        rangeSlider.setValues((float) minPrice, (float) maxPrice);

        rangeSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
            /* nothing to do on touch start */
            @Override
            public void onStartTrackingTouch(RangeSlider slider) { }

            /* apply the selected price range when the user releases the slider */
            @Override
            public void onStopTrackingTouch(RangeSlider slider) {
                // filterModel is null when the manager had no price filter, and then the release
                // is ignored.
                if (filterModel != null) {
                    List<Float> sliderValues = slider.getValues();
                    // Index 0 is the lower thumb and index 1 the upper. The float slider values
                    // are widened to doubles for the price pair.
                    filterModel.priceLimit = new Pair<>(sliderValues.get(0).doubleValue(), sliderValues.get(1).doubleValue());
                    // The title is the max label text, which the change listener has already
                    // updated to the upper thumb value.
                    filterModel.title = textViewMax.getText().toString();

                    journeyFilterManager.applyFilter(filterModel);
                    ((FlightJourneyListActivity) getActivity()).clearBannerSelection();
                }
            }
        });

        // This keeps both labels in step with the thumbs while dragging; it does not apply the
        // filter.
        rangeSlider.addOnChangeListener((slider, value, fromUser) -> {
            List<Float> sliderValues = slider.getValues();
            textViewMin.setText(sliderValues.get(0).intValue() + " " + currency);
            textViewMax.setText(sliderValues.get(1).intValue() + " " + currency);
        });

        /* reset the slider to the full range when the filters are cleared */
        Disposable filterClearListener = journeyFilterManager.filterCleared.observeOn(AndroidSchedulers.mainThread()).subscribe(isCleared -> {
            if (isCleared){
                // The thumbs go back to the full range, not to the applied one, and applyFilter is
                // not called here.
                rangeSlider.setValues((float) minPriceValue, (float) maxPriceValue);
            }
        });
        // The subscription is added to the fragment's disposables so that it can be released
        // together with the others.
        disposables.add(filterClearListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FlightJourneyListActivity, otherwise the cast throws
        // ClassCastException.
        journeyFilterManager = ((FlightJourneyListActivity) context).journeyFilterManager;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the manager reference is gone, so no filter work may run on this fragment
        // until it is attached again.
        journeyFilterManager = null;
    }
}
