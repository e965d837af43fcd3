/*
 * Fills the tab layout, pager and title fields of the bottom sheet from its view and makes the
 * close image dismiss the sheet; unbind reverses all of this.
 */
package com.cytavex.androidside.presentation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

public class SeatSelectionDetailInfoBottomSheetFragment_ViewBinding implements Unbinder {

  public SeatSelectionDetailInfoBottomSheetFragment target;

  /**
   * Held only so unbind can remove its click listener.
   */
  public View view7f0a0265;

  public SeatSelectionDetailInfoBottomSheetFragment_ViewBinding(
      final SeatSelectionDetailInfoBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is missing or of another type, so the sheet's layout must
    // contain all of them.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.detail_info_tabLayout, "field 'tabLayout'", CytavexTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.detail_info_viewPager, "field 'viewPager'", CytavexViewPager.class);
    target.detailInfoTitleTextView = Utils.findRequiredViewAsType(source, R.id.detail_info_title_textView, "field 'detailInfoTitleTextView'", CytavexTextView.class);
    view = Utils.findRequiredView(source, R.id.detail_info_close_imageView, "method 'clickCloseFilter'");
    view7f0a0265 = view;
    // Debounced listener on the close image that dismisses the sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    SeatSelectionDetailInfoBottomSheetFragment target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.detailInfoTitleTextView = null;

    // Removing the listener drops its captured reference to the sheet.
    view7f0a0265.setOnClickListener(null);
    view7f0a0265 = null;
  }
}
