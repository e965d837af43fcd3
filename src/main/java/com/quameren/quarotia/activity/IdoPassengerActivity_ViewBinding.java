/*
 * Binds an IdoPassengerActivity to its layout. After the parent binding, contact, price and
 * container views are found by required ID and stored on the target. bottomCard is both a field
 * and the click target that calls completeInfo, and backButton calls onBackPressed; both listeners
 * are debounced. A missing ID or a view of the wrong type makes ButterKnife throw during
 * construction.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.edittext.ProximaRegularMaskedEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IdoPassengerActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public IdoPassengerActivity_ViewBinding(IdoPassengerActivity target, View source) {
        super(target, source);

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.iletisimMail = Utils.findRequiredViewAsType(source, R.id.iletisimMail, "field 'iletisimMail'", EditText.class);
        target.iletisimTelefon = Utils.findRequiredViewAsType(source, R.id.iletisimTelefon, "field 'iletisimTelefon'", ProximaRegularMaskedEditText.class);
        target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", LinearLayout.class);
        target.campaignPrice = Utils.findRequiredView(source, R.id.campaignPrice, "field 'campaignPrice'");
        target.campaignPriceImg = Utils.findRequiredViewAsType(source, R.id.campaignPriceImg, "field 'campaignPriceImg'", ImageView.class);
        target.totalPriceImg = Utils.findRequiredViewAsType(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
        target.totalPriceDraw = Utils.findRequiredView(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
        target.priceContainer = Utils.findRequiredView(source, R.id.priceContainer, "field 'priceContainer'");
        // The whole bottomCard view is the tap target for completeInfo, and the same instance is
        // stored in the field. Anything done to the field's view, such as hiding it, therefore
        // also changes what can be tapped.
        View view = Utils.findRequiredView(source, R.id.bottomCard, "field 'bottomCard' and method 'completeInfo'");
        target.bottomCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.completeInfo();
            }
        });
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }
}
