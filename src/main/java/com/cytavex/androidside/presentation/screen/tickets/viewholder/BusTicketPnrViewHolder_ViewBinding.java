/*
 * Fills BusTicketPnrViewHolder.pnrTextView from an item view by id and clears it on unbind, which
 * may run only once per binding, since a second call throws.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BusTicketPnrViewHolder_ViewBinding implements Unbinder
{
	public BusTicketPnrViewHolder target;

	public BusTicketPnrViewHolder_ViewBinding(BusTicketPnrViewHolder target, View source)
	{
		this.target = target;

		// Throws if the layout lacks this id or the view is not an CytavexTextView.
		target.pnrTextView = Utils.findRequiredViewAsType(source, R.id.search_with_pnr_textview, "field 'pnrTextView'", CytavexTextView.class);
	}

	@Override
	public void unbind()
	{
		BusTicketPnrViewHolder target = this.target;
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first is what makes a repeated unbind fail the check above.
		this.target = null;

		target.pnrTextView = null;
	}
}
