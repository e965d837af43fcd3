/*
 * Displays one saved billing entry as a list row, showing the upper-cased company name, tax number
 * and address, with change and remove actions. bind reads the entity from the BillingInfoItem,
 * fills the text views and replaces both click handlers. The handlers report UPDATE or DELETE,
 * together with that entity, to the externally set listener.
 */
package com.cytavex.androidside.presentation.screen.billinginfo.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import g.m.a.f.l.billinginfo.listener.BillingInfoActionListener;
import g.m.a.f.l.billinginfo.listener.BillingInfoActionType;
import g.m.a.f.l.billinginfo.model.BillingInfoItem;
import app.util.LocaleHelper;
import app.util.TextFormatter;

public class BillingInfoViewHolder extends BindableViewHolder {

    @BindView(R.id.item_firm_name_textView)
    public CytavexTextView firmNameTextView;

    @BindView(R.id.item_tax_id_textView)
    public CytavexTextView taxIdTextView;

    @BindView(R.id.item_address_textView)
    public CytavexTextView addressTextView;

    @BindView(R.id.item_change_address_textView)
    public CytavexTextView changeAddressTextView;

    @BindView(R.id.item_delete_address_textView)
    public CytavexTextView deleteAddressTextView;

    /**
     * Null means taps on change and remove do nothing.
     */
    public BillingInfoActionListener billingInfoActionListener;

    public BillingInfoViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        BillingInfoItem billingInfoItem = (BillingInfoItem) item;

        changeAddressTextView.setText(TextFormatter.translate("billing_info_change_address_button_label"));
        deleteAddressTextView.setText(TextFormatter.translate("billing_info_remove_address_button_label"));

        // Captured by both click handlers. Since bind sets new handlers each time, a recycled row
        // always reports the entity it currently shows.
        final BillingInformation billingInformation = billingInfoItem.billingInformation;

        // name must be non-null or toUpperCase throws. The case mapping follows the locale from
        // LocaleHelper; for example, under a Turkish locale "i" becomes a dotted capital I.
        firmNameTextView.setText(billingInformation.name.toUpperCase(LocaleHelper.getLocale()));
        taxIdTextView.setText(billingInformation.taxNo);
        addressTextView.setText(billingInformation.address);

        changeAddressTextView.setOnClickListener(v -> {
            if (billingInfoActionListener != null) {
                billingInfoActionListener.onBillingInfoAction(BillingInfoActionType.ACTION_TYPE_UPDATE, billingInformation);
            }
        });

        deleteAddressTextView.setOnClickListener(v -> {
            if (billingInfoActionListener != null) {
                billingInfoActionListener.onBillingInfoAction(BillingInfoActionType.ACTION_TYPE_DELETE, billingInformation);
            }
        });
    }
}
