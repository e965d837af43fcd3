package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.edittext.ProximaRegularMaskedEditText;

import f.b.b;
import f.b.c_2;

/**
 * Binds the Ido passenger form. The whole bottomCard is the click target for completeInfo().
 */
public class IdoPassengerActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public IdoPassengerActivity_ViewBinding(IdoPassengerActivity target, View source) {
        super(target, source);

        target.container = c_2.c(source, R.id.container, "field 'container'", LinearLayout.class);
        target.iletisimMail = c_2.c(source, R.id.iletisimMail, "field 'iletisimMail'", EditText.class);
        target.iletisimTelefon = c_2.c(source, R.id.iletisimTelefon, "field 'iletisimTelefon'", ProximaRegularMaskedEditText.class);
        target.headerContainer = c_2.c(source, R.id.headerContainer, "field 'headerContainer'", LinearLayout.class);
        // campaignPrice stays a plain View, while campaignPriceImg is bound as an ImageView.
        target.campaignPrice = c_2.b(source, R.id.campaignPrice, "field 'campaignPrice'");
        target.campaignPriceImg = c_2.c(source, R.id.campaignPriceImg, "field 'campaignPriceImg'", ImageView.class);
        target.totalPriceImg = c_2.c(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
        target.totalPriceDraw = c_2.b(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
        target.priceContainer = c_2.b(source, R.id.priceContainer, "field 'priceContainer'");
        // One lookup fills the bottomCard field and carries the listener, so both refer to the
        // same object.
        View view = c_2.b(source, R.id.bottomCard, "field 'bottomCard' and method 'completeInfo'");
        target.bottomCard = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.completeInfo();
            }
        });
        target.contentView = c_2.c(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
        // The back button gets only a listener. view is reassigned after bottomCard's listener is
        // already attached.
        view = c_2.b(source, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onBackPressed();
            }
        });
    }
}
