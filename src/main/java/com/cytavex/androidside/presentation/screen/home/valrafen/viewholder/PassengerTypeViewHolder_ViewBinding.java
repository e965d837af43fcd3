/*
 * Looks up the five views of a passenger-type row by id and assigns them to the name, info, count,
 * minus and plus fields of PassengerTypeViewHolder. unbind clears those fields. A binding can be
 * cleared only once, and criteriaListener is never touched here.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class PassengerTypeViewHolder_ViewBinding implements Unbinder {
	public PassengerTypeViewHolder target;

	public PassengerTypeViewHolder_ViewBinding(PassengerTypeViewHolder target, View source) {
		this.target = target;

		// A missing id or a view of another type makes the lookup throw, so the layout must
		// contain all five views.
		target.type = Utils.findRequiredViewAsType(source, R.id.passenger_type_name_textView, "field 'type'", CytavexTextView.class);
		target.info = Utils.findRequiredViewAsType(source, R.id.passenger_type_info_textView, "field 'info'", CytavexTextView.class);
		target.count = Utils.findRequiredViewAsType(source, R.id.passenger_type_count_textView, "field 'count'", CytavexTextView.class);
		target.minus = Utils.findRequiredViewAsType(source, R.id.passenger_type_minus_imageButton, "field 'minus'", CytavexImageButton.class);
		target.plus = Utils.findRequiredViewAsType(source, R.id.passenger_type_plus_imageButton, "field 'plus'", CytavexImageButton.class);
	}

	@Override
	public void unbind() {
		PassengerTypeViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// With target already null, a repeated unbind throws IllegalStateException.
		this.target = null;

		target.type = null;
		target.info = null;
		target.count = null;
		target.minus = null;
		target.plus = null;
	}
}
