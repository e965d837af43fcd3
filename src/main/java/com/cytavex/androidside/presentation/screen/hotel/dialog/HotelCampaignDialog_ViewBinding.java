/*
 * Binds the campaign dialog's views by resource ID into its public fields, and hooks the close
 * icon, which has no field. Each required lookup throws if the view is missing from the layout or
 * has the wrong type. The close handler dismisses the dialog and then passes codeCopied to the
 * dialog's listener. unbind nulls the fields, detaches the click listener and can run only once.
 */
package com.cytavex.androidside.presentation.screen.hotel.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelCampaignDialog_ViewBinding implements Unbinder {
  public HotelCampaignDialog target;

  /**
   * Kept only so unbind can remove the close icon's click listener.
   */
  public View view7f0a01dd;

  public HotelCampaignDialog_ViewBinding(final HotelCampaignDialog target, View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.campaigns_label_textView, "field 'textViewTitle'", CytavexTextView.class);
    target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.textViewLabel, "field 'textViewLabel'", CytavexTextView.class);
    target.couponCodeText = Utils.findRequiredViewAsType(source, R.id.hotel_campaign_coupon_code, "field 'couponCodeText'", CytavexTextView.class);
    target.copyImageView = Utils.findRequiredViewAsType(source, R.id.copy_imageView, "field 'copyImageView'", CytavexImageView.class);
    target.textViewDiscountCode = Utils.findRequiredViewAsType(source, R.id.textViewDiscountCode, "field 'textViewDiscountCode'", CytavexTextView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", CytavexTextView.class);
    target.textViewCopied = Utils.findRequiredViewAsType(source, R.id.textViewCopied, "field 'textViewCopied'", CytavexTextView.class);
    target.textViewDiscount = Utils.findRequiredViewAsType(source, R.id.textViewDiscount, "field 'textViewDiscount'", CytavexTextView.class);
    view = Utils.findRequiredView(source, R.id.close_imageView, "method 'onClickClose'");
    view7f0a01dd = view;
    // The debouncing listener drops repeated taps that arrive before it re-enables, so a double
    // tap does not dismiss twice or report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
        // This fires even when nothing was copied, and then it passes false.
        target.listener.onCouponCopied(target.codeCopied);
      }
    });
  }

  @Override
  public void unbind() {
    HotelCampaignDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewLabel = null;
    target.couponCodeText = null;
    target.copyImageView = null;
    target.textViewDiscountCode = null;
    target.textViewInfo = null;
    target.textViewCopied = null;
    target.textViewDiscount = null;

    view7f0a01dd.setOnClickListener(null);
    view7f0a01dd = null;
  }
}
