/*
 * Binds the web view, back image and title text of SysaViaWebFragment on top of the bindings of
 * its CytavexFragment base. A tap on the back image steps the WebView back one page when it has
 * history. unbind clears these fields and the listener, then calls the base unbind.
 */
package com.cytavex.androidside.presentation.screen.home.sysavia;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class SysaViaWebFragment_ViewBinding extends CytavexFragment_ViewBinding {
  public SysaViaWebFragment target;

  /**
   * Keeps the back image so unbind can detach its listener.
   */
  public View view7f0a00c0;

  public SysaViaWebFragment_ViewBinding(final SysaViaWebFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.about_us_webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_imageView, "field 'backImg' and method 'onClickBack'");
    target.backImg = Utils.castView(view, R.id.back_imageView, "field 'backImg'", CytavexImageView.class);
    view7f0a00c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // With no history the tap does nothing, the same as the fragment's back-key handling.
        if (target.webView.canGoBack()) {
          target.webView.goBack();
        }
      }
    });
    target.helpTitleTextView = Utils.findRequiredViewAsType(source, R.id.help_title_textview, "field 'helpTitleTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    SysaViaWebFragment target = this.target;
    // A second unbind throws here. On a first call, the base unbind runs last, after this class's
    // own fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.backImg = null;
    target.helpTitleTextView = null;

    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;

    super.unbind();
  }
}
