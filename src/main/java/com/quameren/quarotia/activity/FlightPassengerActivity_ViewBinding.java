package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.edittext.ProximaRegularMaskedEditText;

import f.b.b;
import f.b.c_2;

/**
 * Binds the flight passenger form. Three buttons get only listeners and no target field: payment,
 * reservation and back.
 */
public class FlightPassengerActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public FlightPassengerActivity_ViewBinding(FlightPassengerActivity target, View source) {
        super(target, source);

        target.container = c_2.c(source, R.id.container, "field 'container'", LinearLayout.class);
        target.iletisimMail = c_2.c(source, R.id.iletisimMail, "field 'iletisimMail'", EditText.class);
        target.iletisimTelefon = c_2.c(source, R.id.iletisimTelefon, "field 'iletisimTelefon'", ProximaRegularMaskedEditText.class);
        target.iletisimSabitTelefon = c_2.c(source, R.id.iletisimSabitTelefon, "field 'iletisimSabitTelefon'", ProximaRegularMaskedEditText.class);
        target.headerContainer = c_2.c(source, R.id.headerContainer, "field 'headerContainer'", LinearLayout.class);
        target.reservationButtonContainer = c_2.b(source, R.id.reservationButtonContainer, "field 'reservationButtonContainer'");
        target.totalPriceImg = c_2.c(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
        target.totalPriceDraw = c_2.b(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
        target.creditPriceImg = c_2.c(source, R.id.creditPriceImg, "field 'creditPriceImg'", ImageView.class);
        // bottomCard is held as a plain View here, while cardHESInformation is bound as a
        // CardView.
        target.bottomCard = c_2.b(source, R.id.bottomCard, "field 'bottomCard'");
        target.contentView = c_2.c(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
        target.invoiceCheck = c_2.c(source, R.id.invoiceCheck, "field 'invoiceCheck'", CheckBox.class);
        target.invoiceCheckText = c_2.c(source, R.id.invoiceCheckText, "field 'invoiceCheckText'", TextView.class);
        target.cardHESInformation = c_2.c(source, R.id.cardHESInformation, "field 'cardHESInformation'", CardView.class);
        // paymentButton calls completeInfo(), not a method named after the button. Renaming
        // completeInfo must be matched here and in the quoted string.
        View view = c_2.b(source, R.id.paymentButton, "method 'completeInfo'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.completeInfo();
            }
        });
        // Reassigning view does not affect the earlier listener, which is already attached to the
        // object found before.
        view = c_2.b(source, R.id.reservationButton, "method 'reservationButton'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.reservationButton();
            }
        });
        view = c_2.b(source, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onBackPressed();
            }
        });
    }
}
