/*
 * Connects the quick filter holder's single text view to its layout view and releases it again on
 * unbind, keeping the holder in target between the two steps.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Fills filterTextView from the item view. The lookup throws if the id is missing or is not an
 * CytavexTextView.
 */
public class GaldaVikQuickFilterViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; the state check in unbind relies
   * on that.
   */
  public GaldaVikQuickFilterViewHolder target;

  public GaldaVikQuickFilterViewHolder_ViewBinding(GaldaVikQuickFilterViewHolder target, View source) {
    this.target = target;

    target.filterTextView = Utils.findRequiredViewAsType(source, R.id.item_filter_textView, "field 'filterTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    GaldaVikQuickFilterViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws IllegalStateException rather than
    // clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterTextView = null;
  }
}
