/*
 * Shows one localized information text for the BKM payment option, set when the fragment loads its
 * data, into the view its generated binding provides.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.TextFormatter;

public class BusPaymentBkmFragment extends CytavexRegularFragment {

    @BindView(R.id.payment_purchase_bkm_info_textview)
    public CytavexTextView bkmInfoTextView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bus_payment_bkm;
    }

    @Override
    public void loadData() {

        bkmInfoTextView.setText(TextFormatter.getLocalizedText("payment_purchase_bkm_info_text", true));
    }
}
