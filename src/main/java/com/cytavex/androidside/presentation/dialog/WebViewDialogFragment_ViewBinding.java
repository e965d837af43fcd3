/*
 * Binds the web view and close icon of WebViewDialogFragment by id, throwing IllegalStateException
 * if either is missing from the layout. It attaches no listeners, since the fragment sets the
 * close action itself. unbind clears both fields and throws on a second call.
 */
package com.cytavex.androidside.presentation.dialog;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;

public class WebViewDialogFragment_ViewBinding implements Unbinder {
  public WebViewDialogFragment target;

  public WebViewDialogFragment_ViewBinding(WebViewDialogFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.dialog_webView, "field 'webView'", WebView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.dialog_web_view_close_imageView, "field 'closeImageView'", CytavexImageView.class);
  }

  @Override
  public void unbind() {
    WebViewDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.closeImageView = null;
  }
}
