/*
 * On construction, looks up the activity's WebView in the source view after the base activity
 * binding. On unbind it clears the field and then calls the base unbind, so each layer undoes only
 * what it set.
 */
package com.cytavex.androidside.presentation.screen.aboutus.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import android.webkit.WebView;

/**
 * Binds the @BindView field of AboutUsStaticActivity (ButterKnife finds this class by name in bind()).
 */
public class AboutUsStaticActivity_ViewBinding extends CytavexActivity_ViewBinding {
  public AboutUsStaticActivity target;

  public AboutUsStaticActivity_ViewBinding(AboutUsStaticActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required: a layout without about_us_webView, or with a view of another type there, throws
    // here before observeSession ever uses webView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.about_us_webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutUsStaticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is cleared after this.target is nulled, so a repeated unbind throws before it gets
    // here.
    target.webView = null;

    super.unbind();
  }
}
