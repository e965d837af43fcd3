/*
 * List row that shows a translated add-billing-info label and, when its layout is tapped, asks the
 * registered listener to create a new billing entry. The listener is a public field set from
 * outside. The constructor binds the views, and bind sets the text and click handler each time the
 * row is shown.
 */
package com.cytavex.androidside.presentation.screen.billinginfo.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import g.m.a.f.l.billinginfo.listener.BillingInfoActionListener;
import g.m.a.f.l.billinginfo.listener.BillingInfoActionType;
import g.m.a.f.l.billinginfo.model.BillingInfoItem;
import app.util.TextFormatter;

public class BillingInfoButtonViewHolder extends BindableViewHolder {

    @BindView(R.id.add_billing_info_button_layout)
    public LinearLayout addBillingInfoButton;

    @BindView(R.id.billing_info_add_billing_info_button_label_textview)
    public CytavexTextView infoButtonLabelTextView;

    /**
     * May be null, in which case taps are ignored; it must be set before a tap for the create
     * action to reach anyone.
     */
    public BillingInfoActionListener billingInfoActionListener;

    public BillingInfoButtonViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        // The item must be a BillingInfoItem, or the cast throws ClassCastException.
        BillingInfoItem billingInfoItem = (BillingInfoItem) item;

        infoButtonLabelTextView.setText(TextFormatter.translate("billing_info_add_billing_info_button_label"));

        addBillingInfoButton.setOnClickListener(v -> {
            if (billingInfoActionListener != null) {
                // Create carries no existing entity, so null is passed as the second argument.
                billingInfoActionListener.onBillingInfoAction(BillingInfoActionType.ACTION_TYPE_CREATE, null);
            }
        });
    }
}
