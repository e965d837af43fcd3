/*
 * Binds a FlightPassengerActivity to its layout. The parent binding runs first; then contact
 * fields, price images, the invoice checkbox and other containers are found by required ID lookups
 * and stored on the target. Three buttons get debounced click listeners that call completeInfo,
 * reservationButton and onBackPressed. None of those three buttons is stored as a field, so the
 * activity reaches them only through these handlers. A missing ID or wrong view type throws during
 * construction.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FlightPassengerActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public FlightPassengerActivity_ViewBinding(FlightPassengerActivity target, View source) {
        super(target, source);

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.iletisimMail = Utils.findRequiredViewAsType(source, R.id.iletisimMail, "field 'iletisimMail'", EditText.class);
        // Both phone fields must be ProximaRegularMaskedEditText in the layout; a plain EditText
        // there fails the typed lookup.
        target.iletisimTelefon = Utils.findRequiredViewAsType(source, R.id.iletisimTelefon, "field 'iletisimTelefon'", ProximaRegularMaskedEditText.class);
        target.iletisimSabitTelefon = Utils.findRequiredViewAsType(source, R.id.iletisimSabitTelefon, "field 'iletisimSabitTelefon'", ProximaRegularMaskedEditText.class);
        target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", LinearLayout.class);
        target.reservationButtonContainer = Utils.findRequiredView(source, R.id.reservationButtonContainer, "field 'reservationButtonContainer'");
        target.totalPriceImg = Utils.findRequiredViewAsType(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
        target.totalPriceDraw = Utils.findRequiredView(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
        target.creditPriceImg = Utils.findRequiredViewAsType(source, R.id.creditPriceImg, "field 'creditPriceImg'", ImageView.class);
        // bottomCard is looked up without a type check, so any view kind works here, unlike
        // cardHESInformation below, which must be a CardView.
        target.bottomCard = Utils.findRequiredView(source, R.id.bottomCard, "field 'bottomCard'");
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
        target.invoiceCheck = Utils.findRequiredViewAsType(source, R.id.invoiceCheck, "field 'invoiceCheck'", CheckBox.class);
        target.invoiceCheckText = Utils.findRequiredViewAsType(source, R.id.invoiceCheckText, "field 'invoiceCheckText'", TextView.class);
        target.cardHESInformation = Utils.findRequiredViewAsType(source, R.id.cardHESInformation, "field 'cardHESInformation'", CardView.class);
        // Only the method name is in the description because paymentButton has no field. The local
        // view is reassigned for each of the three listeners that follow.
        View view = Utils.findRequiredView(source, R.id.paymentButton, "method 'completeInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.completeInfo();
            }
        });
        // The handler method shares its name with the button ID; this is a method call on the
        // target, not a field.
        view = Utils.findRequiredView(source, R.id.reservationButton, "method 'reservationButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reservationButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }
}
