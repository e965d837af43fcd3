/*
 * Binds TicketDetailActivity's view fields from the given root view, after the drawer base binding
 * has bound its own fields through super. It also attaches a debounced back-button click that
 * calls onBackPressed.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TicketDetailActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
  public TicketDetailActivity_ViewBinding(final TicketDetailActivity target, View source) {
    super(target, source);

    View view;
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topText = Utils.findRequiredViewAsType(source, R.id.topText, "field 'topText'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.cardContainer = Utils.findRequiredView(source, R.id.cardContainer, "field 'cardContainer'");
    target.reservationCard = Utils.findRequiredView(source, R.id.reservationCard, "field 'reservationCard'");
    target.rezSatinAlButton = Utils.findRequiredView(source, R.id.rezSatinAlButton, "field 'rezSatinAlButton'");
    target.menuButton = Utils.findRequiredView(source, R.id.menuButton, "field 'menuButton'");
    // findRequiredView throws IllegalStateException if the layout lacks backButton.
    // DebouncingOnClickListener drops repeat taps that arrive while a click is still being
    // handled.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }
}
