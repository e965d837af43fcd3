/*
 * Looks up the filter row's name text view and switch by id in the row view and sets them to null
 * on unbind. It has no base class and implements Unbinder directly.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexSwitchView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightJourneyFilterViewHolder_ViewBinding implements Unbinder {
  public FlightJourneyFilterViewHolder target;

  public FlightJourneyFilterViewHolder_ViewBinding(FlightJourneyFilterViewHolder target, View source) {
    this.target = target;

    // The lookup throws with the field name in the message if the id is absent or the view has a
    // different type.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.filter_name_textView, "field 'nameTextView'", CytavexTextView.class);
    target.filterSwitchView = Utils.findRequiredViewAsType(source, R.id.filter_switchView, "field 'filterSwitchView'", CytavexSwitchView.class);
  }

  @Override
  public void unbind() {
    FlightJourneyFilterViewHolder target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.filterSwitchView = null;
  }
}
