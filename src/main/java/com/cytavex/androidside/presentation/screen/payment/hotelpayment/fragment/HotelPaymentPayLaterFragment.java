/*
 * Pay-later page that HotelPaymentOptionsFragment places in its pager; it only shows a fixed text.
 */
package com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelPaymentPayLaterFragment extends CytavexRegularFragment {

    @BindView(R.id.pay_later_textview)
    public CytavexTextView payLaterDesc;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_payment_pay_later;
    }

    @Override
    public void loadData() {
        // The text comes from a string resource, not from TextFormatter.translate.
        payLaterDesc.setText(R.string.hotel_payment_pay_later_label);
    }
}
