/*
 * Company billing form (firm name, tax number, tax office, address, province, district, zip)
 * inside the hotel checkout. It is prefilled from a JSON argument and validated field by field on
 * save. Logged-in users send the built record through the host activity's view model and wait for
 * its response, while guests get the record handed back as result data immediately.
 * paymentViewModel is taken from the host in onAttach and cleared in onDetach. billingInformation
 * is both the prefilled record and the object that buildBillingInformation fills in. Whether it
 * was non-null when the form opened decides whether messages say update or create.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class HotelCheckOutBillingInfoFragment extends BaseDialogFragment2 {

    @BindView(R.id.close_imageView)
    public CytavexImageView closeImageView;
    @BindView(R.id.hotel_billing_info_header_textview)
    public CytavexTextView hotelBillingInfoHeaderTextView;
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

    /**
     * Non-null once a JSON argument is parsed. Its null state decides the update-or-create wording
     * in the response alerts.
     */
    public BillingInformation billingInformation;
    /**
     * The host activity's view model, so the save request and its response are shared with the
     * checkout screen.
     */
    public FlightPurchaseViewModel paymentViewModel;

    @Override
    public void onInitialized() {

        hotelBillingInfoHeaderTextView.setText(TextFormatter.translate("flight_payment_bill_info_header"));
        saveButton.setText(TextFormatter.translate("save_info_label"));

        // The response observer is registered only for logged-in sessions, because only they call
        // createOrUpdateBillingInformation on save.
        if (session.isLogin) {

            paymentViewModel
                    .createOrUpdateBillingInformationResponse
                    .observe(
                            this,
                            (billingInformation) -> {

                                String message;
                                // The lambda parameter is the server's answer, and null means the
                                // save failed. this.billingInformation is the fragment's field,
                                // and it only chooses the wording, update or create.
                                if (billingInformation == null) {
                                    message = TextFormatter.translate(this.billingInformation != null ? "billing_info_update_error_message" : "billing_info_create_error_message");
                                } else {
                                    message = TextFormatter.translate(this.billingInformation != null ? "billing_info_update_success_message" : "billing_info_create_success_message");
                                }

                                final AlertType alertType = billingInformation == null ? AlertType.ERROR : AlertType.SUCCESS;

                                String title = TextFormatter.translate(this.billingInformation != null ? "billing_info_update_title" : "billing_info_create_title");
                                // The alert's subscription joins disposables so it ends with the
                                // fragment. Only a successful answer returns the result and closes
                                // the form; after a failure the form stays open for another try.
                                disposables.add(
                                        showAlert(message, alertType, ErrorOrigin.CLIENT, title).subscribe(integer -> {
                                            if (billingInformation != null) {
                                                putResultData(AppConstants.BILLING_INFORMATION, billingInformation);
                                                dismiss();
                                            }
                                        })
                                );
                            });
        }

        final Bundle args = getArguments();
        if (args != null) {

            // The record arrives as a JSON string under the same key that the result is later
            // returned under.
            String billingInformationString = args.getString(AppConstants.BILLING_INFORMATION, null);
            billingInformation = fromJson(billingInformationString, BillingInformation.class);

            firmNameInputLayout.setText(billingInformation.name);
            taxIdNumberInputLayout.setText(billingInformation.taxNo);
            taxOfficeInputLayout.setText(billingInformation.taxOffice);
            billingAddressInputLayout.setText(billingInformation.address);
            provinceInputLayout.setText(billingInformation.city);
            districtInputLayout.setText(billingInformation.district);
            zipCodeInputLayout.setText(billingInformation.zipCode);
        }

        closeImageView.setOnClickListener(v -> dismiss());

        // The same minimum, 3, goes both to the validator and to the error-message builder, so a
        // change to one needs the same change to the other.
        firmNameInputLayout.setValidator(
                new FieldValidator(
                        3,
                        200,
                        InputErrors.getMinLengthErrors(getContext(), 3)
                )
        );

        // The tax number starts with bounds 10 and 11; the listener below may swap this validator
        // as the user types.
        taxIdNumberInputLayout.setValidator(
                new FieldValidator(
                        10,
                        11,
                        InputErrors.getMinLengthErrors(getContext(), 10)
                )
        );

        // Tc Listener
        final Disposable inputChangeDisposable =
                taxIdNumberInputLayout
                        .getInputEditText()
                        .textChangesSignal
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((text) -> {
                            // Only a length of exactly 11 switches to the national ID validator,
                            // and any other length restores the 10-to-11 validator. For example,
                            // typing the 11th digit switches the validator, and deleting one digit
                            // switches it back.
                            if (text.length() == 11) {
                                taxIdNumberInputLayout.setValidator(new NationalIdValidator(InputErrors.getTcErrors(getContext())));
                            } else {
                                taxIdNumberInputLayout.setValidator(
                                        new FieldValidator(
                                                10,
                                                11,
                                                InputErrors.getMinLengthErrors(getContext(), 10)
                                        )
                                );
                            }
                        });
        // Added to disposables so the text-change subscription stops with the fragment instead of
        // outliving its views.
        disposables.add(inputChangeDisposable);

        taxOfficeInputLayout.setValidator(
                new FieldValidator(
                        2,
                        127,
                        InputErrors.getMinLengthErrors(getContext(), 2)
                )
        );

        billingAddressInputLayout.setValidator(
                new FieldValidator(
                        5,
                        127,
                        InputErrors.getMinLengthErrors(getContext(), 5)
                )
        );

        provinceInputLayout.setValidator(
                new FieldValidator(
                        2,
                        127,
                        InputErrors.getMinLengthErrors(getContext(), 2)
                )
        );

        districtInputLayout.setValidator(
                new FieldValidator(
                        2,
                        127,
                        InputErrors.getMinLengthErrors(getContext(), 2)
                )
        );

        // Both bounds are 5, so only a five-character zip passes this validator.
        zipCodeInputLayout.setValidator(
                new FieldValidator(
                        5, 5,
                        InputErrors.getZipCodeErrors(getContext()),
                        true
                )
        );

        saveButton.setOnClickListener(
                (v) -> {
                    // Fields are checked in screen order and the chain stops at the first failure,
                    // which alone is marked and focused. For example, with a bad tax office and a
                    // bad zip, only the tax office is flagged; the zip is flagged on the next tap
                    // once the tax office is fixed.
                    boolean isValid = false;

                    if (!firmNameInputLayout.isValid()) {
                        firmNameInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                        firmNameInputLayout.editText.requestFocus();
                    } else if (!taxIdNumberInputLayout.isValid()) {
                        taxIdNumberInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                        taxIdNumberInputLayout.editText.requestFocus();
                    } else if (!taxOfficeInputLayout.isValid()) {
                        taxOfficeInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                        taxOfficeInputLayout.editText.requestFocus();
                    } else if (!billingAddressInputLayout.isValid()) {
                        billingAddressInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                        billingAddressInputLayout.editText.requestFocus();
                    } else if (!provinceInputLayout.isValid()) {
                        provinceInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                        provinceInputLayout.editText.requestFocus();
                    } else if (!districtInputLayout.isValid()) {
                        districtInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                        districtInputLayout.editText.requestFocus();
                    } else if (!zipCodeInputLayout.isValid()) {
                        zipCodeInputLayout.setStatus(CytavexInputLayout.STATUS_ERROR);
                        zipCodeInputLayout.editText.requestFocus();
                    } else {
                        isValid = true;
                    }

                    if (isValid) {

                        // A logged-in save leaves the form open until the observer above handles
                        // the response. A guest save returns the built record at once and closes.
                        if (session.isLogin) {
                            paymentViewModel.createOrUpdateBillingInformation(buildBillingInformation());
                        } else {
                            putResultData(AppConstants.BILLING_INFORMATION, buildBillingInformation());
                            dismiss();
                        }
                    }

                }
        );
    }

    /**
     * Writes the form into the existing record when there is one, so any other values it carried
     * are kept. A fresh record is created only when nothing was passed in.
     */
    public BillingInformation buildBillingInformation() {
        if (billingInformation == null) {
            billingInformation = new BillingInformation();
        }
        billingInformation.name = (firmNameInputLayout.getInputString());
        billingInformation.taxNo = (taxIdNumberInputLayout.getInputString());
        billingInformation.taxOffice = (taxOfficeInputLayout.getInputString());
        billingInformation.address = (billingAddressInputLayout.getInputString());
        billingInformation.city = (provinceInputLayout.getInputString());
        billingInformation.district = (districtInputLayout.getInputString());
        // Every record built here is marked as a company with the Turkish country code, whatever
        // the form's contents.
        billingInformation.isCompany = true;
        billingInformation.countryCode = LocationConstants.LOCATION_COUNTRY_TR;

        // An empty zip field leaves the previous zip in place instead of clearing it.
        if (!zipCodeInputLayout.getInputString().isEmpty()) {
            billingInformation.zipCode = (zipCodeInputLayout.getInputString());
        }

        return billingInformation;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hotel_check_out_billing_info;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HotelCheckOutActivity; any other host makes this cast throw.
        paymentViewModel = ((HotelCheckOutActivity) context).flightPaymentViewModel;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference on detach stops the fragment from keeping the activity's view
        // model once it is no longer attached.
        paymentViewModel = null;
    }

}
