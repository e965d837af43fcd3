/*
 * Connects the fare dialog's four view fields to the views of an inflated layout and clears them
 * again. The constructor fills each field from source by id. unbind nulls those fields and throws
 * if the binding was already cleared.
 */
package com.cytavex.androidside.presentation.screen.tickets.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightBrandedFareDetailDialog_ViewBinding implements Unbinder
{
	public FlightBrandedFareDetailDialog target;

	@UiThread
	public FlightBrandedFareDetailDialog_ViewBinding(FlightBrandedFareDetailDialog target, View source)
	{
		this.target = target;

		// Each lookup throws, naming the field, if the id is absent from source or the view has
		// another type.
		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.branded_fare_detail_title_textView, "field 'titleTextView'", CytavexTextView.class);
		target.brandedFareDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.branded_fare_detail_recyclerView, "field 'brandedFareDetailRecyclerView'", CytavexRecyclerView.class);
		target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", CytavexButton.class);
		target.closeImageView = Utils.findRequiredViewAsType(source, R.id.close_imageView, "field 'closeImageView'", CytavexImageView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// A null target means unbind already ran.
		FlightBrandedFareDetailDialog target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields, so a repeat call fails at the guard.
		this.target = null;

		target.titleTextView = null;
		target.brandedFareDetailRecyclerView = null;
		target.closeButton = null;
		target.closeImageView = null;
	}
}
