/*
 * Binds the comment bottom sheet's list and title fields and sends clicks on a close view to
 * closeBottomSheet. The constructor stores the clicked view in a field so that unbind can later
 * detach its listener. unbind clears both fragment fields, removes the listener, and throws if it
 * is called twice.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelCommentDetailBottomSheetFragment_ViewBinding implements Unbinder {
  public HotelCommentDetailBottomSheetFragment target;

  /**
   * Kept only so unbind can remove the click listener it sets.
   */
  public View view7f0a01d8;

  public HotelCommentDetailBottomSheetFragment_ViewBinding(
      final HotelCommentDetailBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    target.contentCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_comment_recycler_view, "field 'contentCommentRecyclerView'", CytavexRecyclerView.class);
    target.titleCommentDetailScreenTextView = Utils.findRequiredViewAsType(source, R.id.title_comment_detail_screen_textview, "field 'titleCommentDetailScreenTextView'", CytavexTextView.class);
    view = Utils.findRequiredView(source, R.id.close_bottom_sheet_comment_detail, "method 'closeBottomSheet'");
    view7f0a01d8 = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a quick
    // double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeBottomSheet();
      }
    });
  }

  @Override
  public void unbind() {
    HotelCommentDetailBottomSheetFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentCommentRecyclerView = null;
    target.titleCommentDetailScreenTextView = null;

    // Removing the listener releases the anonymous class, which holds the fragment through the
    // final target parameter.
    view7f0a01d8.setOnClickListener(null);
    view7f0a01d8 = null;
  }
}
