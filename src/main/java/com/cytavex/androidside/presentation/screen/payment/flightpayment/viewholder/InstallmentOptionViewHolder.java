/*
 * Shows one installment option card: an optional title, the count-and-amount line and the total.
 * bind also rebuilds the item's FrameLayout margins on every call, so the gap above a card depends
 * on whether it has a title.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.flight.model.InstallmentItem;
import app.util.TextFormatter;

public class InstallmentOptionViewHolder extends BindableViewHolder {

    @BindView(R.id.installment_title_textView)
    public CytavexTextView titleTextView;

    @BindView(R.id.installment_count_and_amount_textView)
    public CytavexTextView countAndAmountTextView;

    @BindView(R.id.installment_total_amount_textView)
    public CytavexTextView totalAmountTextView;

    public InstallmentOptionViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object data) {
        // The cast throws ClassCastException if the adapter passes anything other than an
        // InstallmentItem.
        InstallmentItem installmentItem = (InstallmentItem) data;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float; the cast truncates, e.g. 42.7 becomes 42.
        int rightMargin = (int) itemView.getContext().getResources().getDimension(R.dimen.spacing_16pt);
        int leftMargin = (int) itemView.getContext().getResources().getDimension(R.dimen.spacing_16pt);
        int topMargin;
        int bottomMargin = (int) itemView.getContext().getResources().getDimension(R.dimen.spacing_8pt);
        // Without a title, the title view is hidden and the top margin drops to 0, so untitled
        // cards sit closer together. With a title, the top margin equals the 8pt bottom margin.
        if (TextFormatter.isNullOrEmpty(installmentItem.title)) {
            titleTextView.setVisibility(View.GONE);
            topMargin = 0;
            countAndAmountTextView.setText(installmentItem.installmentCountAndAmount);
            totalAmountTextView.setText(installmentItem.installmentTotalAmount);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(installmentItem.title);
            // titleBackgroundColor is used as a resource id, not as a color value.
            titleTextView.setBackgroundResource(installmentItem.titleBackgroundColor);
            topMargin = (int) itemView.getContext().getResources().getDimension(R.dimen.spacing_8pt);
            countAndAmountTextView.setText(installmentItem.installmentCountAndAmount);
            totalAmountTextView.setText(installmentItem.installmentTotalAmount);
        }

        // Applied on every bind; these new params replace any the item view held from a previous
        // item.
        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        itemView.setLayoutParams(layoutParams);
    }

}
