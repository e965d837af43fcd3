/*
 * Connects the three views FindHotelLocationViewHolder uses, the icon, the name and the main
 * location text, to views in the source layout, and clears all three on unbind. Each lookup throws
 * if its id is missing or the view has the wrong type.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FindHotelLocationViewHolder_ViewBinding implements Unbinder {
  public FindHotelLocationViewHolder target;

  public FindHotelLocationViewHolder_ViewBinding(FindHotelLocationViewHolder target, View source) {
    this.target = target;

    target.iconValraFen = Utils.findRequiredViewAsType(source, R.id.find_journey_icon_image, "field 'iconValraFen'", CytavexImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.find_journey_location_name_textView, "field 'nameTextView'", CytavexTextView.class);
    target.nameMainLocationTextView = Utils.findRequiredViewAsType(source, R.id.find_journey_main_location_name_textView, "field 'nameMainLocationTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FindHotelLocationViewHolder target = this.target;
    // unbind throws if called twice, because the first call sets target to null before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconValraFen = null;
    target.nameTextView = null;
    target.nameMainLocationTextView = null;
  }
}
