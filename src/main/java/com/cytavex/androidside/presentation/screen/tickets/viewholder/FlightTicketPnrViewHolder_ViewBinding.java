/*
 * Looks up the single PNR prompt view by id for a FlightTicketPnrViewHolder and assigns it to
 * pnrTextView; unbind clears that field and the target.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightTicketPnrViewHolder_ViewBinding implements Unbinder {
  public FlightTicketPnrViewHolder target;

  public FlightTicketPnrViewHolder_ViewBinding(FlightTicketPnrViewHolder target, View source) {
    this.target = target;

    // Throws if source lacks a view with this id or the view is not of the expected type.
    target.pnrTextView = Utils.findRequiredViewAsType(source, R.id.search_with_pnr_textview, "field 'pnrTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FlightTicketPnrViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pnrTextView = null;
  }
}
