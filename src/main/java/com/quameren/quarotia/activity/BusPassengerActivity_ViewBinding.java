/*
 * Connects the bus passenger screen's fields to the views of its inflated layout, in the
 * ButterKnife style. The parent binding first binds the drawer screen's views. Then each target
 * field is looked up by id in source and cast to its declared type, and finally two click handlers
 * are attached. Every lookup is required, so the layout must hold each id with a matching view
 * class or construction fails. Listeners come last because the bottomCard handler is attached to
 * the view just stored in target.bottomCard.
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

/**
 * Binds the bus passenger form: its @BindView fields, bottomCard to completeInfo and headerText to
 * onBackPressed.
 */
public class BusPassengerActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public BusPassengerActivity_ViewBinding(BusPassengerActivity target, View source) {
        // The parent binding runs first, so the drawer screen's own views are bound before this
        // screen's.
        super(target, source);

        // In each required lookup the quoted text names the field in the error raised when the id
        // is missing; the typed variant also fails when the view is not the given class.
        target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", LinearLayout.class);
        // Bound as plain View, so these ids accept any view class in the layout.
        target.priceContainer = Utils.findRequiredView(source, R.id.priceContainer, "field 'priceContainer'");
        target.totalPriceDraw = Utils.findRequiredView(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
        target.bottomCard = Utils.findRequiredView(source, R.id.bottomCard, "field 'bottomCard'");
        target.campaignPriceImg = Utils.findRequiredViewAsType(source, R.id.campaignPriceImg, "field 'campaignPriceImg'", ImageView.class);
        target.totalPriceImg = Utils.findRequiredViewAsType(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
        target.campaignPrice = Utils.findRequiredView(source, R.id.campaignPrice, "field 'campaignPrice'");
        target.servisInfoText = Utils.findRequiredViewAsType(source, R.id.servisInfoText, "field 'servisInfoText'", TextView.class);
        target.binisInfoText = Utils.findRequiredViewAsType(source, R.id.binisInfoText, "field 'binisInfoText'", TextView.class);
        target.servisDonusInfoText = Utils.findRequiredViewAsType(source, R.id.servisDonusInfoText, "field 'servisDonusInfoText'", TextView.class);
        target.binisDonusInfoText = Utils.findRequiredViewAsType(source, R.id.binisDonusInfoText, "field 'binisDonusInfoText'", TextView.class);
        target.servisFromPlaceFromText = Utils.findRequiredViewAsType(source, R.id.servisFromPlaceFromText, "field 'servisFromPlaceFromText'", TextView.class);
        target.servisFromPlaceToText = Utils.findRequiredViewAsType(source, R.id.servisFromPlaceToText, "field 'servisFromPlaceToText'", TextView.class);
        target.servisReturnPlaceFromText = Utils.findRequiredViewAsType(source, R.id.servisReturnPlaceFromText, "field 'servisReturnPlaceFromText'", TextView.class);
        target.servisReturnPlaceToText = Utils.findRequiredViewAsType(source, R.id.servisReturnPlaceToText, "field 'servisReturnPlaceToText'", TextView.class);
        target.purchaseText = Utils.findRequiredViewAsType(source, R.id.purchaseText, "field 'purchaseText'", TextView.class);
        target.iletisimMail = Utils.findRequiredViewAsType(source, R.id.iletisimMail, "field 'iletisimMail'", EditText.class);
        // The layout must use ProximaRegularMaskedEditText here rather than a plain EditText,
        // because the typed lookup checks the class.
        target.iletisimTelefon = Utils.findRequiredViewAsType(source, R.id.iletisimTelefon, "field 'iletisimTelefon'", ProximaRegularMaskedEditText.class);
        target.servisCheck = Utils.findRequiredViewAsType(source, R.id.servisCheck, "field 'servisCheck'", CheckBox.class);
        target.servisDonusCheck = Utils.findRequiredViewAsType(source, R.id.servisDonusCheck, "field 'servisDonusCheck'", CheckBox.class);
        target.binisCheck = Utils.findRequiredViewAsType(source, R.id.binisCheck, "field 'binisCheck'", CheckBox.class);
        target.binisDonusCheck = Utils.findRequiredViewAsType(source, R.id.binisDonusCheck, "field 'binisDonusCheck'", CheckBox.class);
        target.servisContainer = Utils.findRequiredView(source, R.id.servisContainer, "field 'servisContainer'");
        target.binisContainer = Utils.findRequiredView(source, R.id.binisContainer, "field 'binisContainer'");
        target.servisDonusContainer = Utils.findRequiredView(source, R.id.servisDonusContainer, "field 'servisDonusContainer'");
        target.binisDonusContainer = Utils.findRequiredView(source, R.id.binisDonusContainer, "field 'binisDonusContainer'");
        target.servisDonusWrapper = Utils.findRequiredView(source, R.id.servisDonusWrapper, "field 'servisDonusWrapper'");
        // container and contentView are typed as LinearLayout and RelativeLayout, so changing
        // either tag in the layout breaks the binding.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
        target.cardHESInformation = Utils.findRequiredViewAsType(source, R.id.cardHESInformation, "field 'cardHESInformation'", CardView.class);
        // Debouncing drops a second tap that arrives before the first has been handled, so a
        // double tap on bottomCard cannot run completeInfo twice.
        target.bottomCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.completeInfo();
            }
        });
        // headerText is looked up only to attach this listener and is kept in no field, so a tap
        // on the header goes back just as the back key does.
        Utils.findRequiredView(source, R.id.headerText, "method 'onBackPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }
}
