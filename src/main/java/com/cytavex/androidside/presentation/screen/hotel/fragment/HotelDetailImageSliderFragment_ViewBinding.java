/*
 * Assigns the image field of HotelDetailImageSliderFragment from the inflated view after the
 * superclass constructor runs. On unbind it clears that field and then lets the superclass unbind.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexImageView;

public class HotelDetailImageSliderFragment_ViewBinding extends CytavexFragment_ViewBinding {
  public HotelDetailImageSliderFragment target;

  public HotelDetailImageSliderFragment_ViewBinding(HotelDetailImageSliderFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Binding fails if the layout lacks R.id.image or that view is not an CytavexImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CytavexImageView.class);
  }

  @Override
  public void unbind() {
    HotelDetailImageSliderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes any repeated unbind throw at the check above.
    this.target = null;

    target.image = null;

    // The superclass unbinds only after this class has released its image view.
    super.unbind();
  }
}
