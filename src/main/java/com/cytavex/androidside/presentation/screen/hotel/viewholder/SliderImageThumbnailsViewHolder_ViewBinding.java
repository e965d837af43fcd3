/*
 * Fills the single image field of a SliderImageThumbnailsViewHolder from its item view and clears
 * it again on unbind; a second unbind throws, because the cleared target field marks the binding
 * as spent.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;

public class SliderImageThumbnailsViewHolder_ViewBinding implements Unbinder {
  public SliderImageThumbnailsViewHolder target;

  public SliderImageThumbnailsViewHolder_ViewBinding(SliderImageThumbnailsViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when the layout has no CytavexImageView with this id.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_item_horizontal_image_view, "field 'image'", CytavexImageView.class);
  }

  @Override
  public void unbind() {
    SliderImageThumbnailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's field so a repeat unbind fails fast instead of running again.
    this.target = null;

    target.image = null;
  }
}
