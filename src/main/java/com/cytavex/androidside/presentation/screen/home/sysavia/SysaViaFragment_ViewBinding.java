/*
 * Connects SysaViaFragment to its layout. The constructor looks up each view by id, stores it in
 * the fragment's public fields and wires the close image to the fragment's dismiss. unbind
 * reverses this by nulling those fields and removing the click listener, and it can succeed only
 * once per binding.
 */
package com.cytavex.androidside.presentation.screen.home.sysavia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

/**
 * Binds layout views into SysaViaFragment fields. Each findRequired call throws if its id is
 * missing from the layout.
 */
public class SysaViaFragment_ViewBinding implements Unbinder {
  public SysaViaFragment target;

  /**
   * Holds the close image so unbind can detach its listener, since the fragment has no field for
   * this view.
   */
  public View view7f0a01dd;

  public SysaViaFragment_ViewBinding(final SysaViaFragment target, View source) {
    this.target = target;

    View view;
    target.fullNameInputLayout = Utils.findRequiredViewAsType(source, R.id.live_support_full_name_inputLayout, "field 'fullNameInputLayout'", CytavexInputLayout.class);
    target.mailInputLayout = Utils.findRequiredViewAsType(source, R.id.live_support_mail_inputLayout, "field 'mailInputLayout'", CytavexInputLayout.class);
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.live_support_phone_inputLayout, "field 'phoneInputLayout'", CytavexInputLayout.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.live_support_message_editText, "field 'messageEditText'", CytavexEditText.class);
    target.connectButton = Utils.findRequiredViewAsType(source, R.id.live_support_connect_support_button, "field 'connectButton'", CytavexButton.class);
    view = Utils.findRequiredView(source, R.id.close_imageView, "field 'closeImageView' and method 'dismiss'");
    // The close image is type-checked as a CytavexImageView, but the cast result is not stored in
    // the fragment.
    Utils.castView(view, R.id.close_imageView, "field 'closeImageView'", CytavexImageView.class);
    view7f0a01dd = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so dismiss is not called
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    target.homeBottomNavLiveTextView = Utils.findRequiredViewAsType(source, R.id.home_bottom_nav_live_textview, "field 'homeBottomNavLiveTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    SysaViaFragment target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullNameInputLayout = null;
    target.mailInputLayout = null;
    target.phoneInputLayout = null;
    target.messageEditText = null;
    target.connectButton = null;
    target.homeBottomNavLiveTextView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view7f0a01dd.setOnClickListener(null);
    view7f0a01dd = null;
  }
}
