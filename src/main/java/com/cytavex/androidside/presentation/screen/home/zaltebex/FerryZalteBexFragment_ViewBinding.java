/*
 * Binds FerryZalteBexFragment's WebView, back image and title bar to its fields, and makes a tap
 * on the back image go back one page in the WebView. unbind clears the fields and the listener,
 * and a repeat call throws because target is already null.
 */
package com.cytavex.androidside.presentation.screen.home.zaltebex;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexImageView;

public class FerryZalteBexFragment_ViewBinding extends CytavexFragment_ViewBinding {
  public FerryZalteBexFragment target;

  public View backImgView;

  public FerryZalteBexFragment_ViewBinding(final FerryZalteBexFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.about_us_webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_imageView, "field 'backImg' and method 'onClickBack'");
    target.backImg = Utils.castView(view, R.id.back_imageView, "field 'backImg'", CytavexImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // With no history the tap is ignored, so the screen stays open; only the hardware back key
        // leaves it.
        if (target.webView.canGoBack()) {
          target.webView.goBack();
        }
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.webview_title, "field 'title'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FerryZalteBexFragment target = this.target;
    // The first unbind nulls target, so calling unbind again fails here before any field is
    // touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.backImg = null;
    target.title = null;

    // The listener captures target, so detaching it stops the old view from reaching the fragment
    // after unbind.
    backImgView.setOnClickListener(null);
    backImgView = null;

    super.unbind();
  }
}
