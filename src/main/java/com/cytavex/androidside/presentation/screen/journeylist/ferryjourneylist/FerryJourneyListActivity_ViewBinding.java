/*
 * Wires FerryJourneyListActivity's WebView and title view from the inflated layout, attaches the
 * back-image click handler, and undoes both in unbind. The constructor fails through Utils if a
 * required view is missing or of the wrong type.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ferryjourneylist;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FerryJourneyListActivity_ViewBinding extends CytavexActivity_ViewBinding {
  public FerryJourneyListActivity target;

  /**
   * Kept so unbind can detach the back image's click listener.
   */
  public View view7f0a00c0;

  public FerryJourneyListActivity_ViewBinding(final FerryJourneyListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.about_us_webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_imageView, "field 'backImg' and method 'onClickBack'");
    Utils.castView(view, R.id.back_imageView, "field 'backImg'", CytavexImageView.class);
    view7f0a00c0 = view;
    // A tap steps back in the WebView's history when it has any, and otherwise calls the
    // activity's onBackPressed, matching the hardware back-key handling in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (target.webView.canGoBack())
          target.webView.goBack();
        else
          target.onBackPressed();
      }
    });
    target.ferryTabTitleTextView = Utils.findRequiredViewAsType(source, R.id.ferry_tab_title_textview, "field 'ferryTabTitleTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FerryJourneyListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ferryTabTitleTextView = null;

    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;

    super.unbind();
  }
}
