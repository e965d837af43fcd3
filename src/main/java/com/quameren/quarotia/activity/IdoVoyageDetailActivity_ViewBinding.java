/*
 * Fills the voyage detail screen's fields from its layout and wires two buttons, after the drawer
 * base binding has set its own fields. The complete button is looked up once, cast to a text view
 * for its field, and given a listener that calls nextStep. The back button is looked up only for
 * its listener, which calls onBackPressed, and is stored in no field.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IdoVoyageDetailActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
  public IdoVoyageDetailActivity_ViewBinding(final IdoVoyageDetailActivity target, View source) {
    super(target, source);

    target.yolcuSayiText = Utils.findRequiredViewAsType(source, R.id.yolcuSayiText, "field 'yolcuSayiText'", TextView.class);
    target.gidisItemsContainer = Utils.findRequiredViewAsType(source, R.id.gidisItemsContainer, "field 'gidisItemsContainer'", LinearLayout.class);
    target.donusItemsContainer = Utils.findRequiredViewAsType(source, R.id.donusItemsContainer, "field 'donusItemsContainer'", LinearLayout.class);
    target.gidisItemsCard = Utils.findRequiredViewAsType(source, R.id.gidisItemsCard, "field 'gidisItemsCard'", CardView.class);
    target.donusItemsCard = Utils.findRequiredViewAsType(source, R.id.donusItemsCard, "field 'donusItemsCard'", CardView.class);
    target.bottomCard = Utils.findRequiredViewAsType(source, R.id.bottomCard, "field 'bottomCard'", CardView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.completeButton, "field 'completeButton' and method 'nextStep'");
    // castView throws an exception naming the field if the view found is not a text view.
    target.completeButton = Utils.castView(view, R.id.completeButton, "field 'completeButton'", TextView.class);
    // Debouncing ignores further clicks until the handled one has been processed, which guards
    // against a quick double tap opening the passenger screen again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    target.contentScroll = Utils.findRequiredViewAsType(source, R.id.contentScroll, "field 'contentScroll'", ScrollView.class);
    target.totalPriceImg = Utils.findRequiredViewAsType(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
    target.totalPriceDraw = Utils.findRequiredView(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
    target.creditPriceImg = Utils.findRequiredViewAsType(source, R.id.creditPriceImg, "field 'creditPriceImg'", ImageView.class);
    // The description names only the method, because this view is not kept in any field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }
}
