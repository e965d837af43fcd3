/*
 * Binds the refund dialog's close icon and its two text views into the fragment's fields, and
 * throws if any view is missing or has the wrong type. No click handler is set here; the fragment
 * attaches its own. unbind clears the three fields.
 */
package com.cytavex.androidside.presentation.screen.hotel.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelRefundInfoDialog_ViewBinding implements Unbinder {
  public HotelRefundInfoDialog target;

  public HotelRefundInfoDialog_ViewBinding(HotelRefundInfoDialog target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.iv_close_button, "field 'closeButton'", CytavexImageView.class);
    target.txtPopupDetailText = Utils.findRequiredViewAsType(source, R.id.txt_popup_detail_text, "field 'txtPopupDetailText'", CytavexTextView.class);
    target.hotelPopupDetailHeader = Utils.findRequiredViewAsType(source, R.id.hotel_popup_detail_header, "field 'hotelPopupDetailHeader'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    HotelRefundInfoDialog target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a fragment that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.txtPopupDetailText = null;
    target.hotelPopupDetailHeader = null;
  }
}
