/*
 * Shows one price line of insurance cover: bind reads a PriceItem and puts its name in one text
 * view and its amount, formatted as currency, in the other.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;

import app.ui.base.BindableViewHolder;
import payment.selection.PriceItem;
import app.util.CurrencyFormatter;

public class TravelInsuranceAssuranceDetailViewHolder extends BindableViewHolder {

    @BindView(R.id.assurance_detail_name_textView)
    public TextView nameTextView;
    @BindView(R.id.assurance_detail_amount_textView)
    public TextView amountTextView;

    public TravelInsuranceAssuranceDetailViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        PriceItem item = (PriceItem) data;

        nameTextView.setText(item.name);
        // The amount's display follows the shared currency formatter, so changing its format there
        // changes every price row.
        amountTextView.setText(CurrencyFormatter.formatCurrency(item.amount));
    }
}
