package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quameren.quarotia.R;

import f.b.b;
import f.b.c_2;

/**
 * Binds the flight detail screen. Besides the fields, it wires completeButton to complete() and
 * the back button to onBackPressed().
 */
public class FlightDetailActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public FlightDetailActivity_ViewBinding(FlightDetailActivity target, View source) {
        super(target, source);

        target.yolcuSayiText = c_2.c(source, R.id.yolcuSayiText, "field 'yolcuSayiText'", TextView.class);
        target.gidisItemsContainer = c_2.c(source, R.id.gidisItemsContainer, "field 'gidisItemsContainer'", LinearLayout.class);
        target.donusItemsContainer = c_2.c(source, R.id.donusItemsContainer, "field 'donusItemsContainer'", LinearLayout.class);
        target.gidisItemsCard = c_2.c(source, R.id.gidisItemsCard, "field 'gidisItemsCard'", CardView.class);
        target.donusItemsCard = c_2.c(source, R.id.donusItemsCard, "field 'donusItemsCard'", CardView.class);
        target.bottomCard = c_2.c(source, R.id.bottomCard, "field 'bottomCard'", CardView.class);
        target.priceDetailContainer = c_2.b(source, R.id.priceDetailContainer, "field 'priceDetailContainer'");
        target.netFiyat = c_2.c(source, R.id.netFiyat, "field 'netFiyat'", ImageView.class);
        target.vergiFiyat = c_2.c(source, R.id.vergiFiyat, "field 'vergiFiyat'", ImageView.class);
        target.hizmetBedeli = c_2.c(source, R.id.hizmetBedeli, "field 'hizmetBedeli'", ImageView.class);
        // The listener goes on this lookup of completeButton.
        View view = c_2.b(source, R.id.completeButton, "field 'completeButton' and method 'complete'");
        // completeButton is taken from view rather than looked up in source again.
        target.completeButton = c_2.a(view, R.id.completeButton, "field 'completeButton'", TextView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.complete();
            }
        });
        target.contentScroll = c_2.c(source, R.id.contentScroll, "field 'contentScroll'", ScrollView.class);
        target.totalPriceImg = c_2.c(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
        target.totalPriceDraw = c_2.b(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
        target.creditPriceImg = c_2.c(source, R.id.creditPriceImg, "field 'creditPriceImg'", ImageView.class);
        target.warningContainer = c_2.b(source, R.id.warningContainer, "field 'warningContainer'");
        // view is reused for the back button, which gets a listener but no field on target.
        view = c_2.b(source, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onBackPressed();
            }
        });
    }
}
