/*
 * Binds two views of a row to a FindRentCarLocationViewHolder. The constructor looks each view up
 * by id in source and stores it in the holder's matching public field, and unbind clears those
 * fields again. A binding can be cleared only once.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FindRentCarLocationViewHolder_ViewBinding implements Unbinder {
	public FindRentCarLocationViewHolder target;

	public FindRentCarLocationViewHolder_ViewBinding(FindRentCarLocationViewHolder target, View source) {
		this.target = target;

		// Utils.findRequiredViewAsType throws when the id is absent from source, so the row layout
		// must contain both views.
		target.iconValraFen = Utils.findRequiredViewAsType(source, R.id.find_journey_icon_image, "field 'iconValraFen'", CytavexImageView.class);
		target.nameTextView = Utils.findRequiredViewAsType(source, R.id.find_journey_location_name_textView, "field 'nameTextView'", CytavexTextView.class);
	}

	@Override
	public void unbind() {
		FindRentCarLocationViewHolder target = this.target;
		// target is set to null before the fields are cleared, so any later unbind call fails
		// here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iconValraFen = null;
		target.nameTextView = null;
	}
}
