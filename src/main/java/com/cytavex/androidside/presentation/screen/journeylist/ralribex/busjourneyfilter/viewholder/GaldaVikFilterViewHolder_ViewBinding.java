/*
 * Fills the filter view holder's two view fields from the item view when constructed, and nulls
 * them again on unbind. The holder is kept in target between the two steps. Each lookup throws if
 * its id is missing or its view is not of the expected widget class.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexSwitchView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class GaldaVikFilterViewHolder_ViewBinding implements Unbinder {
  public GaldaVikFilterViewHolder target;

  public GaldaVikFilterViewHolder_ViewBinding(GaldaVikFilterViewHolder target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.filter_name_textView, "field 'nameTextView'", CytavexTextView.class);
    target.filterSwitchView = Utils.findRequiredViewAsType(source, R.id.filter_switchView, "field 'filterSwitchView'", CytavexSwitchView.class);
  }

  @Override
  public void unbind() {
    GaldaVikFilterViewHolder target = this.target;
    // Unbind works only once: the first call nulls target, so a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.filterSwitchView = null;
  }
}
