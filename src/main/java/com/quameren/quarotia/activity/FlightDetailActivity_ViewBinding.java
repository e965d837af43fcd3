/*
 * Binds a FlightDetailActivity to its layout. After the parent binding, each required view is
 * found by ID and stored in a target field. Two click handlers are attached: completeButton calls
 * complete and backButton calls onBackPressed. Any missing or wrongly typed view makes ButterKnife
 * throw during construction.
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

public class FlightDetailActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {

    public FlightDetailActivity_ViewBinding(FlightDetailActivity target, View source) {
        super(target, source);

        target.yolcuSayiText = Utils.findRequiredViewAsType(source, R.id.yolcuSayiText, "field 'yolcuSayiText'", TextView.class);
        target.gidisItemsContainer = Utils.findRequiredViewAsType(source, R.id.gidisItemsContainer, "field 'gidisItemsContainer'", LinearLayout.class);
        target.donusItemsContainer = Utils.findRequiredViewAsType(source, R.id.donusItemsContainer, "field 'donusItemsContainer'", LinearLayout.class);
        target.gidisItemsCard = Utils.findRequiredViewAsType(source, R.id.gidisItemsCard, "field 'gidisItemsCard'", CardView.class);
        target.donusItemsCard = Utils.findRequiredViewAsType(source, R.id.donusItemsCard, "field 'donusItemsCard'", CardView.class);
        target.bottomCard = Utils.findRequiredViewAsType(source, R.id.bottomCard, "field 'bottomCard'", CardView.class);
        target.priceDetailContainer = Utils.findRequiredView(source, R.id.priceDetailContainer, "field 'priceDetailContainer'");
        // netFiyat, vergiFiyat and hizmetBedeli are bound as ImageView, not TextView, so the
        // layout must declare them as image views or the cast fails.
        target.netFiyat = Utils.findRequiredViewAsType(source, R.id.netFiyat, "field 'netFiyat'", ImageView.class);
        target.vergiFiyat = Utils.findRequiredViewAsType(source, R.id.vergiFiyat, "field 'vergiFiyat'", ImageView.class);
        target.hizmetBedeli = Utils.findRequiredViewAsType(source, R.id.hizmetBedeli, "field 'hizmetBedeli'", ImageView.class);
        // One lookup feeds both the field and the listener. castView then checks that the same
        // view is a TextView before storing it, and reports the completeButton ID if it is not.
        View view = Utils.findRequiredView(source, R.id.completeButton, "field 'completeButton' and method 'complete'");
        target.completeButton = Utils.castView(view, R.id.completeButton, "field 'completeButton'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.complete();
            }
        });
        target.contentScroll = Utils.findRequiredViewAsType(source, R.id.contentScroll, "field 'contentScroll'", ScrollView.class);
        target.totalPriceImg = Utils.findRequiredViewAsType(source, R.id.totalPriceImg, "field 'totalPriceImg'", ImageView.class);
        target.totalPriceDraw = Utils.findRequiredView(source, R.id.totalPriceDraw, "field 'totalPriceDraw'");
        target.creditPriceImg = Utils.findRequiredViewAsType(source, R.id.creditPriceImg, "field 'creditPriceImg'", ImageView.class);
        target.warningContainer = Utils.findRequiredView(source, R.id.warningContainer, "field 'warningContainer'");
        // The local is reused for backButton, which has a listener but no field, so only the
        // method name appears in its error description.
        view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
        // This listener is debounced like the complete button, so rapid taps call onBackPressed
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }
}
