/*
 * Links the price fragment's two labels and range slider to views in the given layout by id, and
 * sets those fields back to null on unbind.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.slider.RangeSlider;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;

public class FlightJourneyPriceFilterFragment_ViewBinding extends CytavexFragment_ViewBinding {
  public FlightJourneyPriceFilterFragment target;

  public FlightJourneyPriceFilterFragment_ViewBinding(FlightJourneyPriceFilterFragment target, View source) {
    // The base class binds the views of the parent fragment first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // message names the field.
    target.textViewMin = Utils.findRequiredViewAsType(source, R.id.textViewMin, "field 'textViewMin'", TextView.class);
    target.textViewMax = Utils.findRequiredViewAsType(source, R.id.textViewMax, "field 'textViewMax'", TextView.class);
    target.rangeSlider = Utils.findRequiredViewAsType(source, R.id.rangeSlider, "field 'rangeSlider'", RangeSlider.class);
  }

  @Override
  public void unbind() {
    FlightJourneyPriceFilterFragment target = this.target;
    // Unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewMin = null;
    target.textViewMax = null;
    target.rangeSlider = null;

    // This class clears its own fields before the base class clears the parent's.
    super.unbind();
  }
}
