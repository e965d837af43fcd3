/*
 * Shows a form for entering or editing a company's billing details, pre-fills it from a
 * BillingInformation passed in the intent, and sends the result to a view model for saving.
 * observeSession does all the wiring: it gets the view model, reads the intent extra, attaches the
 * save handler, observes the save response, fills the fields and installs the per-field
 * validators. A save tap checks the fields in a fixed order, copies the inputs into the entity and
 * subscribes to the use case. The response observer then shows a success or error alert and, after
 * a successful save's alert, closes the screen. The isUpdate flag, fixed from the intent, picks
 * every message key and analytics label.
 */
package com.cytavex.androidside.presentation.screen.billinginfo.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;

import androidx.lifecycle.ViewModelProviders;

import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.ui.valrafen.constants.LocationConstants;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.NationalIdValidator;
import app.analytics.FieldValidator;
import app.billing.viewmodel.BillingInformationViewModel;
import app.billing.viewmodel.BillingInformationViewModelFactory;
import app.util.TextFormatter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BillingInfoDetailActivity extends CytavexActivity {


    /**
     * Injected factory, used here only to build billingInformationViewModel in observeSession.
     */
    @Inject
    public BillingInformationViewModelFactory billingInformationViewModelFactory;

    public BillingInformationViewModel billingInformationViewModel;

    @BindView(R.id.firm_name_inputLayout)
    public CytavexInputLayout firmNameInputLayout;

    @BindView(R.id.tax_id_number_inputLayout)
    public CytavexInputLayout taxIdNumberInputLayout;

    @BindView(R.id.tax_office_inputLayout)
    public CytavexInputLayout taxOfficeInputLayout;

    @BindView(R.id.billing_address_inputLayout)
    public CytavexInputLayout addressInputLayout;

    @BindView(R.id.billing_zip_code_inputLayout)
    public CytavexInputLayout zipCodeInputLayout;

    @BindView(R.id.province_inputLayout)
    public CytavexInputLayout provinceInputLayout;

    @BindView(R.id.district_inputLayout)
    public CytavexInputLayout districtInputLayout;

    @BindView(R.id.save_button)
    public CytavexButton saveButton;

    /**
     * Entity being edited; it starts as the intent extra (null when creating). On the first valid
     * save without one, it is replaced by a new instance that later saves keep reusing.
     */
    public BillingInformation billingInformation;

    /**
     * True when an existing entity arrived in the intent. It is set once and not changed after a
     * save, so it keeps choosing the update or create messages and labels for the rest of the
     * screen's life.
     */
    public boolean isUpdate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_billing_info_detail;
    }

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    /**
     * The view model must exist before its response LiveData is observed further down. The fields
     * are filled with setText before this method attaches any validator to them.
     */
    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        // ViewProviders scopes the instance to this activity, so the same view model survives a
        // configuration change.
        billingInformationViewModel = ViewModelProviders.of(this, billingInformationViewModelFactory).get(BillingInformationViewModel.class);
        observeViewState(billingInformationViewModel);

        // Null when the screen was opened to create a new entry; non-null means the form is
        // pre-filled and runs in update mode.
        billingInformation = getIntent().getParcelableExtra(AppConstants.BILLING_INFORMATION);

        saveButton.setText(TextFormatter.translate("save_info_label"));

        isUpdate = billingInformation != null;


        // Validation stops at the first failing field, so at most one field is marked and focused
        // per tap. For example, an empty name and an empty tax office mark only the name. The
        // order is name, tax id, tax office, address, province, district, zip.
        saveButton.setOnClickListener(v -> {
            boolean isNameValid = firmNameInputLayout.isValid();

            // Mark the first invalid field and move the focus to it.
            boolean isValid = true;
            if (!isNameValid) {
                firmNameInputLayout.setStatus(9);
                firmNameInputLayout.editText.requestFocus();
                isValid = false;
            } else if (!taxIdNumberInputLayout.isValid()) {
                taxIdNumberInputLayout.setStatus(9);
                taxIdNumberInputLayout.editText.requestFocus();
                isValid = false;
            } else if (!taxOfficeInputLayout.isValid()) {
                taxOfficeInputLayout.setStatus(9);
                taxOfficeInputLayout.editText.requestFocus();
                isValid = false;
            } else if (!addressInputLayout.isValid()) {
                addressInputLayout.setStatus(9);
                addressInputLayout.editText.requestFocus();
                isValid = false;
            } else if (!provinceInputLayout.isValid()) {
                provinceInputLayout.setStatus(9);
                provinceInputLayout.editText.requestFocus();
                isValid = false;
            } else if (!districtInputLayout.isValid()) {
                districtInputLayout.setStatus(9);
                districtInputLayout.editText.requestFocus();
                isValid = false;
            } else if (!zipCodeInputLayout.isValid()) {
                zipCodeInputLayout.setStatus(9);
                zipCodeInputLayout.editText.requestFocus();
                isValid = false;
            }

            // Reached only when every isValid call in the chain above returned true.
            if (isValid) {
                if (billingInformation == null) {
                    billingInformation = new BillingInformation();
                }
                billingInformation.name = firmNameInputLayout.getInputString();
                billingInformation.taxNo = taxIdNumberInputLayout.getInputString();
                billingInformation.taxOffice = taxOfficeInputLayout.getInputString();
                billingInformation.address = addressInputLayout.getInputString();
                billingInformation.city = provinceInputLayout.getInputString();
                billingInformation.district = districtInputLayout.getInputString();
                // The entity is always saved as a company with the fixed country code constant,
                // whatever it held before.
                billingInformation.isCompany = true;
                billingInformation.countryCode = LocationConstants.LOCATION_COUNTRY_TR;

                // An empty zip input leaves zipCode as it was: an update keeps the previous zip
                // code, and a create keeps whatever a new BillingInformation holds.
                if (!zipCodeInputLayout.getInputString().isEmpty())
                    billingInformation.zipCode = zipCodeInputLayout.getInputString();

                // Save the billing information through the view model's use case.
                BillingInformationViewModel viewModel = billingInformationViewModel;
                // The save runs on the io scheduler and its result comes back on the main thread,
                // through the view model's onSubscribe, onSuccess and handleError hooks. The
                // Disposable goes into the view model's disposables, not the activity's.
                viewModel.disposables.add(viewModel.createOrUpdateBillingInformationUseCase.saveBillingInformation(billingInformation)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(subscription -> viewModel.onSubscribe(subscription))
                        .subscribe(response -> viewModel.onSuccess(response),
                                throwable -> viewModel.handleError(throwable)));

                // The analytics events below fire as soon as the save is subscribed, before its
                // result is known, so they are also sent for failed saves.
                String label = isUpdate ? "Modified Existing Invoice Information" : "Added New Invoice";
                String trackLabel = isUpdate ? "modified_existing_invoice_information" : "added_new_invoice";

                trackEventWithCategory("My Account", "Invoice Information", label);

                Bundle params = new Bundle();
                params.putString("label", trackLabel);
                trackEventWithBundle("my_account_invoice_information", params);

            }
        });

        // The lambda parameter shadows the field of the same name, so the null checks inside test
        // the delivered response: null is treated as a failed save, non-null as success.
        billingInformationViewModel.createOrUpdateBillingInformationResponse.observe(this, billingInformation -> {
            String message;

            if (billingInformation == null) {
                message = TextFormatter.translate(isUpdate ? "billing_info_update_error_message" : "billing_info_create_error_message");
            } else {
                message = TextFormatter.translate(isUpdate ? "billing_info_update_success_message" : "billing_info_create_success_message");
            }

            AlertType alertType = billingInformation == null ? AlertType.ERROR : AlertType.SUCCESS;

            String title = TextFormatter.translate(isUpdate ? "billing_info_update_title" : "billing_info_create_title");

            // Back navigation happens only once the alert emits a result, and only for a
            // successful save; on error the screen stays open for correction.
            Disposable alertViewModelDisposable = showAlert(message, alertType, ErrorOrigin.CLIENT, title).subscribe(dialogResult -> {
                if (billingInformation != null) {
                    onBackPressed();
                }
            });

            // Kept in the activity's disposables so the alert subscription is released with the
            // screen.
            disposables.add(alertViewModelDisposable);

            // RESULT_OK is set right away without waiting for the alert, so the caller gets it
            // however the screen is later closed.
            if (billingInformation != null) {
                setResult(Activity.RESULT_OK);
            }
        });

        // billingInformation verisi geldiyse formu doldur.
        if (billingInformation != null) {
            firmNameInputLayout.setText(billingInformation.name);
            taxIdNumberInputLayout.setText(billingInformation.taxNo);
            taxOfficeInputLayout.setText(billingInformation.taxOffice);
            addressInputLayout.setText(billingInformation.address);
            provinceInputLayout.setText(billingInformation.city);
            districtInputLayout.setText(billingInformation.district);
            zipCodeInputLayout.setText(billingInformation.zipCode);
        }


        // In each FieldValidator here, the first number matches the minimum length given to its
        // error messages: 3 for the name, 10 for the tax id.
        firmNameInputLayout.setValidator(new FieldValidator(3, 127, InputErrors.getMinLengthErrors(this, 3)));

        // This 10-to-11 validator is only the starting one; the subscription below replaces it as
        // the text changes.
        taxIdNumberInputLayout.setValidator(new FieldValidator(10, 11, InputErrors.getMinLengthErrors(this, 10)));

        // Swaps the tax id validator on every text change. At exactly 11 characters it uses a
        // NationalIdValidator with three translated messages; at any other length it restores the
        // 10-to-11 FieldValidator. For example, "1234567890" keeps the field validator, an
        // eleventh digit switches to the national id one, and deleting a digit switches back.
        Disposable disposable = taxIdNumberInputLayout.getInputEditText().textChangesSignal
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {

                    if (text.length() == 11) {
                        List<FieldValidator.ValidationError> validationErrors = new ArrayList<>();
                        validationErrors.add(new FieldValidator.ValidationError(FieldValidator.ERROR_TYPE_EMPTY, TextFormatter.translate("tax_empty_error_message")));
                        validationErrors.add(new FieldValidator.ValidationError(FieldValidator.ERROR_TYPE_OTHER, TextFormatter.translate("tax_invalid_error_message")));
                        validationErrors.add(new FieldValidator.ValidationError(FieldValidator.ERROR_TYPE_ONLY_LENGTH, TextFormatter.translate("tax_missing_error_message")));
                        taxIdNumberInputLayout.setValidator(new NationalIdValidator(validationErrors));
                    } else {
                        taxIdNumberInputLayout.setValidator(new FieldValidator(10, 11, InputErrors.getMinLengthErrors(this, 10)));
                    }
                });

        // Added to the activity's disposables so the text-change subscription ends with the
        // screen.
        disposables.add(disposable);

        taxOfficeInputLayout.setValidator(new FieldValidator(2, 127, InputErrors.getMinLengthErrors(this, 2)));
        addressInputLayout.setValidator(new FieldValidator(5, 127, InputErrors.getMinLengthErrors(this, 5)));
        provinceInputLayout.setValidator(new FieldValidator(2, 127, InputErrors.getMinLengthErrors(this, 2)));
        districtInputLayout.setValidator(new FieldValidator(2, 127, InputErrors.getMinLengthErrors(this, 2)));

        // The zip code uses the same number for both bounds, zip-specific error messages and an
        // extra true flag.
        zipCodeInputLayout.setValidator(new FieldValidator(5, 5,
                InputErrors.getZipCodeErrors(this), true));

        setScreenName("Invoice Information Detail");
    }
}
