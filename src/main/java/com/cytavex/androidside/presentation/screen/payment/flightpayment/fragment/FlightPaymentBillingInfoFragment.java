/*
 * Dialog form for company billing details. It fills the fields from a JSON argument, gives each
 * field a validator, and on save either sends the data to the view model when the user is logged
 * in or returns it at once as result data. For logged-in users an observer on the view model's
 * create-or-update response shows a success or error alert and, on success, returns the saved
 * object and closes. The view model is taken from the host activity in onAttach and dropped in
 * onDetach.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentAbstractActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.analytics.FieldValidator;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.dialog.BaseDialogFragment2;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.NationalIdValidator;
import app.ui.valrafen.constants.LocationConstants;
import app.util.TextFormatter;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;


/**
 * A simple {@link Fragment} subclass.
 */
public class FlightPaymentBillingInfoFragment extends BaseDialogFragment2 {

    @BindView(R.id.close_imageView)
    public CytavexImageView closeImageView;

    @BindView(R.id.firm_name_inputLayout)
    public CytavexInputLayout firmNameInputLayout;

    @BindView(R.id.tax_id_number_inputLayout)
    public CytavexInputLayout taxIdNumberInputLayout;

    @BindView(R.id.tax_office_inputLayout)
    public CytavexInputLayout taxOfficeInputLayout;

    @BindView(R.id.billing_address_inputLayout)
    public CytavexInputLayout billingAddressInputLayout;

    @BindView(R.id.province_inputLayout)
    public CytavexInputLayout provinceInputLayout;

    @BindView(R.id.district_inputLayout)
    public CytavexInputLayout districtInputLayout;

    @BindView(R.id.billing_zip_code_inputLayout)
    public CytavexInputLayout zipCodeInputLayout;

    @BindView(R.id.save_button)
    public CytavexButton saveButton;

    @BindView(R.id.billing_info_textview)
    public CytavexTextView billingInfoTextView;

    /**
     * Set from the arguments when given and filled in place by buildBillingInformation, which
     * creates it when null.
     */
    public BillingInformation billingInformation;

    public FlightPurchaseViewModel viewModel;

    public FlightPaymentBillingInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onInitialized() {
        billingInfoTextView.setText(TextFormatter.translate("flight_payment_bill_info_header"));
        saveButton.setText(TextFormatter.translate("save_info_label"));

        // The response observer is registered only for logged-in users, the same condition under
        // which save calls the view model.
        if(session.isLogin) {
            viewModel.createOrUpdateBillingInformationResponse.observe(this, billingInformation -> {
                String message ;
                // A null response means the save failed. Inside this lambda the parameter is the
                // server's answer, while this.billingInformation is the fragment's field and picks
                // create or update wording.
                if(billingInformation == null)
                    message = TextFormatter.translate( this.billingInformation == null ? "billing_info_create_error_message" : "billing_info_update_error_message");
                else
                    message = TextFormatter.translate( this.billingInformation == null ? "billing_info_create_success_message" : "billing_info_update_success_message");

                AlertType alertType = billingInformation == null ? AlertType.ERROR : AlertType.SUCCESS;
                String title = TextFormatter.translate(this.billingInformation == null ? "billing_info_create_title" : "billing_info_update_title");

                Disposable disposable = showAlert( message, alertType, ErrorOrigin.CLIENT, title)
                        .subscribe(which -> {
                            // After a failed save the alert just closes and the form stays open
                            // for another try; on success the returned object, not the local one,
                            // is passed back under BILLING_INFORMATION.
                            if(billingInformation == null) return;

                            putResultData(AppConstants.BILLING_INFORMATION, billingInformation);
                            dismiss();
                        });

                disposables.add(disposable);
            });
        }

        Bundle bundle = getArguments();
        // Any argument bundle is taken to carry the billing JSON, and every field is filled from
        // it straight away.
        if(bundle != null) {
            billingInformation = fromJson(bundle.getString(AppConstants.BILLING_INFORMATION, null), BillingInformation.class);

            firmNameInputLayout.setText(billingInformation.name);
            taxIdNumberInputLayout.setText(billingInformation.taxNo);
            taxOfficeInputLayout.setText(billingInformation.taxOffice);
            billingAddressInputLayout.setText(billingInformation.address);
            provinceInputLayout.setText(billingInformation.city);
            districtInputLayout.setText(billingInformation.district);
            zipCodeInputLayout.setText(billingInformation.zipCode);
        }

        closeImageView.setOnClickListener(v -> dismiss());

        firmNameInputLayout.setValidator(new FieldValidator(3, 127, InputErrors.getMinLengthErrors(getContext(), 3)));

        // Each text change swaps the validator by length: exactly 11 characters uses
        // NationalIdValidator, any other length restores the 10 to 11 FieldValidator. Example:
        // typing the eleventh digit switches to the national id check, deleting one switches back.
        taxIdNumberInputLayout.setValidator(new FieldValidator(10, 11, InputErrors.getMinLengthErrors(getContext(), 10)));
        // An 11 digit number is validated as a national id, otherwise as a tax number
        Disposable disposable = taxIdNumberInputLayout.getInputEditText().textChangesSignal.observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if(s.length() == 11) {
                        taxIdNumberInputLayout.setValidator(new NationalIdValidator(InputErrors.getTcErrors(getContext())));
                    } else {
                        taxIdNumberInputLayout.setValidator(new FieldValidator(10, 11, InputErrors.getMinLengthErrors(getContext(), 10)));
                    }
                });

        // Kept in the dialog's disposables so the text subscription is released with the dialog's
        // other subscriptions.
        disposables.add(disposable);

        taxOfficeInputLayout.setValidator(new FieldValidator(2, 127, InputErrors.getMinLengthErrors(getContext(), 2)));
        billingAddressInputLayout.setValidator(new FieldValidator(5, 127, InputErrors.getMinLengthErrors(getContext(), 5)));
        provinceInputLayout.setValidator(new FieldValidator(2, 127, InputErrors.getMinLengthErrors(getContext(), 2)));
        districtInputLayout.setValidator(new FieldValidator(2, 127, InputErrors.getMinLengthErrors(getContext(), 2)));
        zipCodeInputLayout.setValidator(new FieldValidator(5, 5, InputErrors.getZipCodeErrors(getContext()), true));

        // Fields are checked in screen order. Only the first invalid one gets setStatus(STATUS_ERROR) and
        // focus, so one error shows at a time.
        saveButton.setOnClickListener(v -> {
            boolean isValid;

            if (!firmNameInputLayout.isValid()) {
                firmNameInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                firmNameInputLayout.editText.requestFocus();
                isValid = false;
            } else if (!taxIdNumberInputLayout.isValid()) {
                taxIdNumberInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                taxIdNumberInputLayout.editText.requestFocus();
                isValid = false;
            } else if (!taxOfficeInputLayout.isValid()) {
                taxOfficeInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                taxOfficeInputLayout.editText.requestFocus();
                isValid = false;
            } else if (!billingAddressInputLayout.isValid()) {
                billingAddressInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                billingAddressInputLayout.editText.requestFocus();
                isValid = false;
            } else if (!provinceInputLayout.isValid()) {
                provinceInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                provinceInputLayout.editText.requestFocus();
                isValid = false;
            } else if (!districtInputLayout.isValid()) {
                districtInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                districtInputLayout.editText.requestFocus();
                isValid = false;
            } else if (!zipCodeInputLayout.isValid()) {
                zipCodeInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                zipCodeInputLayout.editText.requestFocus();
                isValid = false;
            } else {
                isValid = true;
            }

            // Logged-in users wait for the response observer to close the dialog; guests get the
            // built object back and the dialog closes here.
            if(isValid) {
                if(session.isLogin) {
                    viewModel.createOrUpdateBillingInformation(buildBillingInformation());
                } else {
                    putResultData(AppConstants.BILLING_INFORMATION, buildBillingInformation());
                    dismiss();
                }
            }
        });
    }

    /**
     * Copies the current field texts into billingInformation, creating it when null, so an object
     * from the arguments keeps any fields this form does not set. isCompany is always true and the
     * country is fixed to the TR location constant. An empty zip code leaves the earlier zipCode
     * in place rather than clearing it.
     */
    public BillingInformation buildBillingInformation() {
        if(billingInformation == null)
            billingInformation = new BillingInformation();

        billingInformation.name = firmNameInputLayout.getInputString();
        billingInformation.taxNo = taxIdNumberInputLayout.getInputString();
        billingInformation.taxOffice = taxOfficeInputLayout.getInputString();
        billingInformation.address = billingAddressInputLayout.getInputString();
        billingInformation.city = provinceInputLayout.getInputString();
        billingInformation.district = districtInputLayout.getInputString();
        billingInformation.isCompany = true;
        billingInformation.countryCode = LocationConstants.LOCATION_COUNTRY_TR;
        if(!zipCodeInputLayout.getInputString().isEmpty())
            billingInformation.zipCode = zipCodeInputLayout.getInputString();

        return billingInformation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Casts to FlightPaymentAbstractActivity, so any subclass of it can host this form.
        viewModel = ((FlightPaymentAbstractActivity)context).viewModel;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Released so the dialog keeps no view model reference after leaving the activity.
        viewModel = null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_billing_info_dialog;
    }
}
