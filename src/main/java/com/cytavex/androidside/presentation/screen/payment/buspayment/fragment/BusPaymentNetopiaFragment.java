/*
 * Netopia payment page: it shows a translated info text and, when its data loads, sends the
 * session's final price to the hosting activity's price-update signal.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.TextFormatter;

public class BusPaymentNetopiaFragment extends CytavexRegularFragment {

  @BindView(R.id.netopia_info_textview)
  public CytavexTextView infoTextView;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_bus_payment_netopia;
  }

  /**
   * Casts the host to BusPaymentActivity, so this page must only be shown inside that activity;
   * any other host throws ClassCastException.
   */
  @Override
  public void loadData() {
    ((BusPaymentActivity)getActivity()).updateTicketDraftFinalPriceSignal.onNext(session.finalPrice);

    infoTextView.setText(TextFormatter.translate("payment_purchase_netopia_info_text"));
  }
}
