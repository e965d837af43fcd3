/*
 * Shows a dialog listing the installment choices for a payment. onInit reads the total price and a
 * JSON description of card-program installment options from the fragment arguments and builds a
 * flat row list. onInitialized fills the header texts, attaches the adapter and makes the close
 * icon dismiss the dialog. The list starts with a single-installment row for the full total,
 * followed, for each non-empty card-program list, by a coloured header row and that program's
 * multi-installment rows. onInit must run before onInitialized, because the adapter it creates is
 * attached there.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.AllocateDataPaymentOption;
import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.AppConstants;
import app.dialog.BaseDialogFragment2;
import app.flight.payment.adapter.InstallmentOptionsAdapter;
import app.flight.model.InstallmentItem;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class InstallmentOptionsDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.installment_options_textView)
    public CytavexTextView installamentOptionsTextView;

    @BindView(R.id.close_imageView)
    public CytavexImageView closeImageView;

    @BindView(R.id.installment_options_recyclerView)
    public CytavexRecyclerView installmentOptionsRecyclerView;

    @BindView(R.id.installment_options_description_textview)
    public CytavexTextView descriptionTextView;

    public InstallmentOptionsAdapter installmentAdapter;
    public double totalPrice;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_installment_options_dialog;
    }

    @Override
    public void onInit() {
       // Both arguments are read without a null check, so the dialog must be created with an
       // arguments bundle holding the total and the options JSON.
       totalPrice = getArguments().getDouble(AppConstants.TOTAL_PRICE);

        installmentAdapter = new InstallmentOptionsAdapter(getContext());

        String optionsInString = getArguments().getString(AppConstants.PAYMENT_OPTIONS);
        AllocateDataPaymentOption allDataPaymentOption = fromJson(optionsInString, AllocateDataPaymentOption.class);

        List<InstallmentItem> installmentItems = new ArrayList<>();

        // This first row is always present: one installment equal to the full total.
        installmentItems.add(new InstallmentItem(TextFormatter.translate("one_installment_label"),
                CurrencyFormatter.formatCurrency(totalPrice)));

        // Programs appear in this fixed order whatever the JSON order is; a null or empty list
        // adds neither a header nor rows.
        if(allDataPaymentOption.akBankAxess != null && !allDataPaymentOption.akBankAxess.isEmpty())
        {
            // Header rows use the constructor that takes a colour resource instead of an amount
            // text.
            installmentItems.add(new InstallmentItem(TextFormatter.translate("flight_payment_default_installment_options_title_axess"), R.color.installment_option_axess_color));

            addInstallmentItems(installmentItems, allDataPaymentOption.akBankAxess);
        }

        if(allDataPaymentOption.finansBankCardFinans != null && !allDataPaymentOption.finansBankCardFinans.isEmpty())
        {
            installmentItems.add(new InstallmentItem(TextFormatter.translate("flight_payment_default_installment_options_title_finans"), R.color.installment_option_finans_color));

            addInstallmentItems(installmentItems, allDataPaymentOption.finansBankCardFinans);
        }

        if(allDataPaymentOption.garantiBonus != null && !allDataPaymentOption.garantiBonus.isEmpty())
        {
            installmentItems.add(new InstallmentItem(TextFormatter.translate("flight_payment_default_installment_options_title_bonus"), R.color.installment_option_bonus_color));

            addInstallmentItems(installmentItems, allDataPaymentOption.garantiBonus);
        }

        if(allDataPaymentOption.halkBankParaf != null && !allDataPaymentOption.halkBankParaf.isEmpty())
        {
            installmentItems.add(new InstallmentItem(TextFormatter.translate("flight_payment_default_installment_options_title_paraf"), R.color.installment_option_paraf_color));

            addInstallmentItems(installmentItems, allDataPaymentOption.halkBankParaf);
        }

        if(allDataPaymentOption.isBankMaximum != null && !allDataPaymentOption.isBankMaximum.isEmpty())
        {
            installmentItems.add(new InstallmentItem(TextFormatter.translate("flight_payment_default_installment_options_title_maximum"), R.color.installment_option_maximum_color));

            addInstallmentItems(installmentItems, allDataPaymentOption.isBankMaximum);
        }

        if(allDataPaymentOption.vakifBankWorld != null && !allDataPaymentOption.vakifBankWorld.isEmpty())
        {
            installmentItems.add(new InstallmentItem(TextFormatter.translate("flight_payment_default_installment_options_title_world"), R.color.installment_option_world_color));

            addInstallmentItems(installmentItems, allDataPaymentOption.vakifBankWorld);
        }

        installmentAdapter.items = installmentItems;
        installmentAdapter.notifyDataSetChanged();
    }

    /**
     * Appends rows in place to the shared list passed in, so the rows of each program follow its
     * header.
     */
    public void addInstallmentItems (List<InstallmentItem> installmentItems, List<InstallmentOption> installmentOptions){

        for (InstallmentOption installmentOption : installmentOptions) {

            // Options with a count of 1 or less are skipped, since the top row already covers
            // paying at once; e.g. count 3, installment 100 and total 300 give the label "3 x "
            // plus 100 formatted, next to 300 formatted.
            if(installmentOption.installmentCount > 1)
            {
                installmentItems.add(new InstallmentItem(String.format("%d x %s", installmentOption.installmentCount, CurrencyFormatter.formatCurrency(installmentOption.installmentAmount)),
                    CurrencyFormatter.formatCurrency(installmentOption.totalAmount)));
            }
        }
    }

    @Override
    public void onInitialized() {
        installamentOptionsTextView.setText(TextFormatter.translate("flight_payment_installment_options_header"));
        descriptionTextView.setText(TextFormatter.translate("flight_payment_default_installment_options_info_text"));

        // The adapter was filled in onInit, so the list shows its rows as soon as it is attached.
        installmentOptionsRecyclerView.setAdapter(installmentAdapter);

        closeImageView.setOnClickListener(v -> dismiss());
    }
}
