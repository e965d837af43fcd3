/*
 * Looks up the eight views of a passenger-age row by id and assigns each to the matching public
 * field of PassengerAgeViewHolder. unbind clears the same eight fields. The ids match the holder's
 * @BindView annotations. activity, ageListener and childDateDisposable are not touched here, so
 * unbind leaves the holder's session subscription as it is.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class PassengerAgeViewHolder_ViewBinding implements Unbinder {
	public PassengerAgeViewHolder target;

	public PassengerAgeViewHolder_ViewBinding(PassengerAgeViewHolder target, View source) {
		this.target = target;

		// Each lookup throws when the id is missing from source or the view has another type, so
		// the row layout must provide all eight views.
		target.error = Utils.findRequiredViewAsType(source, R.id.passenger_child_age_error_textview, "field 'error'", CytavexTextView.class);
		target.childOrderTv = Utils.findRequiredViewAsType(source, R.id.child_order_textview, "field 'childOrderTv'", CytavexTextView.class);
		target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_textview, "field 'ageTv'", CytavexTextView.class);
		target.ageContainer = Utils.findRequiredViewAsType(source, R.id.age_spinner_container, "field 'ageContainer'", LinearLayout.class);
		target.topContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'topContainer'", ConstraintLayout.class);
		target.spinner = Utils.findRequiredViewAsType(source, R.id.age_spinner, "field 'spinner'", Spinner.class);
		target.ageInfoText = Utils.findRequiredViewAsType(source, R.id.age_info_text, "field 'ageInfoText'", CytavexTextView.class);
		target.childInfoText = Utils.findRequiredViewAsType(source, R.id.passenger_child_age_info_text, "field 'childInfoText'", CytavexTextView.class);
	}

	@Override
	public void unbind() {
		PassengerAgeViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target before the fields are cleared makes a second unbind throw instead of
		// running twice.
		this.target = null;

		target.error = null;
		target.childOrderTv = null;
    target.ageTv = null;
    target.ageContainer = null;
		target.topContainer = null;
		target.spinner = null;
		target.ageInfoText = null;
		target.childInfoText = null;
	}
}
