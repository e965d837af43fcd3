/*
 * Binds the page's recycler view and two text views on top of the toolbar binding done by the
 * parent binding class, and clears them again in unbind.
 */
package com.cytavex.androidside.presentation.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class SeatSelectionDetailInfoFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {

  public SeatSelectionDetailInfoFragment target;

  public SeatSelectionDetailInfoFragment_ViewBinding(SeatSelectionDetailInfoFragment target,
      View source) {
    // The parent constructor runs first and binds the optional toolbar.
    super(target, source);

    // This field hides the parent's target field, and each class clears its own copy.
    this.target = target;

    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_info_recyclerView, "field 'filterRecyclerView'", CytavexRecyclerView.class);
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.warning_info_textView, "field 'warningTextView'", CytavexTextView.class);
    target.journeyInfoTextView = Utils.findRequiredViewAsType(source, R.id.journey_info_textView, "field 'journeyInfoTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    SeatSelectionDetailInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterRecyclerView = null;
    target.warningTextView = null;
    target.journeyInfoTextView = null;

    // The class clears its own fields first, then the parent clears the toolbar and its target; a
    // second call throws above before reaching the parent.
    super.unbind();
  }
}
