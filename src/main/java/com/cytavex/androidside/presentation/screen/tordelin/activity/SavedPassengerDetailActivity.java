/*
 * Implements a screen for creating a saved passenger or editing an existing one, chosen by whether
 * a passenger arrives in the launching intent. observeSession does all the setup: it builds the
 * nationality dropdown from locations loaded through the view model, wires the form's listeners
 * and validators, and fills the fields when editing. The save button checks the fields in a fixed
 * order and copies them into the passenger. It then starts the save through the view model's use
 * case. The outcome comes back through the view model's createOrUpdatePassengerResponse, whose
 * observer shows an alert and, on success, sets RESULT_OK and closes the screen.
 */
package com.cytavex.androidside.presentation.screen.tordelin.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.model.LocationRequestData;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexMaskedEditText;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.lifecycle.ViewModelProviders;

import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.dialog.CytavexDatePickerDialog;
import app.ui.valrafen.constants.LocationConstants;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.MilesAndSmilesValidator;
import app.payment.form.errors.NationalIdValidator;
import app.payment.form.errors.ValidationLimits;
import app.tordelin.detail.text.MilesAndSmilesTextWatcher;
import app.tordelin.detail.text.PermissionDetailSpan;
import app.analytics.FieldValidator;
import app.passenger.PassengerViewModel;
import app.passenger.PassengerViewModelFactory;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SavedPassengerDetailActivity extends CytavexActivity {

    @BindView(R.id.passenger_name_inputLayout)
    public CytavexInputLayout nameInputLayout;
    @BindView(R.id.passenger_surname_inputLayout)
    public CytavexInputLayout surnameInputLayout;
    @BindView(R.id.passenger_tc_inputLayout)
    public CytavexInputLayout tcInputLayout;
    @BindView(R.id.passenger_birth_date_pickerLayout)
    public CytavexPickerLayout birthDatePickerLayout;
    @BindView(R.id.passenger_nationality_pickerLayout)
    public CytavexPickerLayout nationalityPickerLayout;
    @BindView(R.id.passenger_passport_number_inputLayout)
    public CytavexInputLayout passportNumberInputLayout;
    @BindView(R.id.not_tc_checkBox)
    public CytavexCheckBox notTcCheckBox;
    @BindView(R.id.not_tc_textview)
    public CytavexTextView notTcTextView;
    @BindView(R.id.gender_male_radioButton)
    public MaterialRadioButton maleRadioButton;
    @BindView(R.id.gender_female_radioButton)
    public MaterialRadioButton femaleRadioButton;
    @BindView(R.id.passenger_foreign_layout)
    public LinearLayout foreignLayout;
    @BindView(R.id.miles_and_smiles_inputLayout)
    public CytavexInputLayout milesAndSmilesInputLayout;
    @BindView(R.id.save_passenger_button)
    public CytavexButton saveButton;
    @BindView(R.id.hes_saved_person_description_container)
    public LinearLayout hesContainer;
    @BindView(R.id.hes_saved_passenger_inputLayout)
    public CytavexInputLayout hesSavedPassengerInputLayout;
    @BindView(R.id.hes_saved_person_description_textview)
    public CytavexTextView hesSavedPersonDescriptionText;

    @BindView(R.id.saved_passenger_clarification_checkBox)
    public CytavexCheckBox savedPassengerClarificationCheckBox;
    @BindView(R.id.saved_passenger_clarification_textView)
    public CytavexTextView savedPassengerClarificationTextView;

    @BindView(R.id.saved_passenger_info_textView)
    public CytavexTextView savedPassengerInfoText;
    @BindView(R.id.hes_code_label_textview)
    public CytavexTextView hesCodeLabelTextView;
    @BindView(R.id.saved_passenger_hes_code_information_textview)
    public CytavexTextView savedPassengerHesCodeInformationText;
    @BindView(R.id.passenger_gender_label_textView)
    public CytavexTextView passengerGenderLabelText;
    @BindView(R.id.passenger_male_label_textView)
    public CytavexTextView maleLabelText;
    @BindView(R.id.passenger_female_label_textView)
    public CytavexTextView femaleLabelText;


    /**
     * Must be injected before observeSession runs, because the view model is built from it there.
     */
    @Inject
    public PassengerViewModelFactory viewModelFactory;

    public PassengerViewModel viewModel;

    /**
     * Taken from the intent extra. When null, a new Passenger is created on save; when present,
     * the same object is changed and re-sent, so any field the form does not write keeps its
     * earlier value.
     */
    public Passenger passenger;
    /**
     * Starts empty and is filled when the locations observer fires; the observer appends without
     * clearing, so each emission adds its items again.
     */
    public ArrayAdapter<Location> locationAdapter;
    public ListPopupWindow listPopup;

    /**
     * Null means no foreign nationality is chosen; on save this becomes the Turkey location
     * constant.
     */
    public Location selectedNationality = null;
    public Date selectedBirthDate;
    /**
     * Null until a gender radio button is checked or an edited passenger has a gender; saved as
     * is, so it may be stored as null.
     */
    public Boolean selectedGender;
    public boolean isEditMode;
    /**
     * Set once in observeSession from the government policy parameter and never changed
     * afterwards; it decides whether the HES field is shown, validated and saved.
     */
    public boolean hesCodeRequired = false;

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        // The view model must exist before the observers and loadLocations calls below use it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PassengerViewModel.class);
        observeViewState(viewModel);

        passenger = getIntent().getParcelableExtra(AppConstants.PASSENGER);
        // Decides the wording of the result alerts and the analytics labels.
        isEditMode = passenger != null;

        // The popup is anchored to the nationality picker's text view and limited to 300 dp in
        // height; tapping the picker opens it.
        listPopup = new ListPopupWindow(this, null, androidx.appcompat.R.attr.listPopupWindowStyle, 0);
        locationAdapter = new ArrayAdapter<>(this, R.layout.item_dropdown_list, new ArrayList<>());
        listPopup.setAdapter(locationAdapter);
        listPopup.setAnchorView(nationalityPickerLayout.getInputTextView());
        listPopup.setModal(true);
        listPopup.setHeight(DisplayHelper.dpToPx(this, 300.0F));
        listPopup.setOnItemClickListener((parent, view, position, id) -> {
            // The selected item stays in selectedNationality until the not-TC checkbox is
            // unchecked, which resets it to null.
            selectedNationality = locationAdapter.getItem(position);
            nationalityPickerLayout.setStatus(8);
            nationalityPickerLayout.setText(selectedNationality.name);
            listPopup.dismiss();
        });

        nationalityPickerLayout.setPickerActionListener(() -> listPopup.show());

        // Only the exact string "1" turns the HES requirement on; any other value, or a missing
        // one, leaves it false.
        if ("1".equals(session.getParameters(app.config.AppConstants.GOVERNMENT_POLICY).parameters
                .get(app.config.AppConstants.GOVERNMENT_HES_CODE_REQUIRED))) {
            hesCodeRequired = true;
        }

        // Works on a copy so the view model's list is not changed when the Turkey entry is
        // removed.
        viewModel.locations.observe(this, locations -> {
            List<Location> filteredLocations = new ArrayList<>(locations);

            // Turkey is left out of the nationality list
            int indexOfTurkey = -1;
            for (Location location : filteredLocations) {
                // The match ignores case, and the loop stops at the first match, so only one
                // Turkey entry is removed.
                if (LocationConstants.LOCATION_COUNTRY_TR.equalsIgnoreCase(location.referenceCode)) {
                    indexOfTurkey = filteredLocations.indexOf(location);
                    break;
                }
            }
            if (indexOfTurkey != -1) {
                filteredLocations.remove(indexOfTurkey);
            }

            locationAdapter.addAll(filteredLocations);

            // Preselects a nationality only for a non-Turkish passenger whose code is found in the
            // filtered list. Checking the not-TC box runs its listener if it is already
            // registered, which shows the foreign fields.
            if (passenger != null && !TextFormatter.isNullOrEmpty(passenger.nationality) && !LocationConstants.LOCATION_COUNTRY_TR.equals(passenger.nationality)) {
                for (Location location : filteredLocations) {
                    // This comparison is case-sensitive, unlike the Turkey filter above.
                    if (location.referenceCode.equals(passenger.nationality)) {
                        selectedNationality = location;
                        nationalityPickerLayout.setText(location.name);
                        notTcCheckBox.setChecked(true);
                        break;
                    }
                }
            }
        });
        // Requests only locations of the country type; the flags are passed straight to the view
        // model.
        viewModel.loadLocations(new LocationRequestData<>(false, Collections.singletonList(LocationConstants.LOCATION_TYPE_COUNTRY)), true);

        // A null response means the save failed. The same observer handles both create and update,
        // and isEditMode picks the message and title keys.
        viewModel.createOrUpdatePassengerResponse.observe(this, response -> {
            String message = response == null
                    ? TextFormatter.translate(isEditMode ? "saved_passengers_update_error_message" : "saved_passengers_create_error_message")
                    : TextFormatter.translate(isEditMode ? "saved_passengers_update_success_message" : "saved_passengers_create_success_message");
            AlertType alertType = response == null ? AlertType.ERROR : AlertType.SUCCESS;
            String title = TextFormatter.translate(isEditMode ? "saved_passengers_update_title" : "saved_passengers_create_title");
            disposables.add(
                    showAlert(message, alertType, ErrorOrigin.CLIENT, title)
                            .subscribe(result -> {
                                // The screen closes only after the user dismisses a success alert;
                                // after an error the form stays open for another try.
                                if (response != null) {
                                    onBackPressed();
                                }
                            })
            );
            // The result is set before the alert closes the screen, so the caller receives
            // RESULT_OK once the activity finishes.
            if (response != null) {
                setResult(RESULT_OK);
                session.updateTickets(true);
                Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN"));
            }
        });

        notTcTextView.setText(TextFormatter.translate("payment_passenger_not_tc_text"));
        hesCodeLabelTextView.setText(TextFormatter.translate("label_hes_code"));
        hesSavedPersonDescriptionText.setText(TextFormatter.translate("label_how_to_get_ges_code"));
        savedPassengerHesCodeInformationText.setText(TextFormatter.translate("label_hes_code_description"));
        passengerGenderLabelText.setText(TextFormatter.translate("gender_label"));
        maleLabelText.setText(TextFormatter.translate("gender_male"));
        femaleLabelText.setText(TextFormatter.translate("gender_female"));
        saveButton.setText(TextFormatter.translate("saved_passenger_detail_save_button_label"));
        savedPassengerInfoText.setText(TextFormatter.translate("saved_passengers_info_content_text"));
        // Limits the loyalty field to 11 characters, counting the prefilled prefix and any
        // characters the masking watcher inserts.
        milesAndSmilesInputLayout.getInputEditText().setFilters(new InputFilter[]{ new InputFilter.LengthFilter(11)});
        notTcCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Going foreign clears and disables the national ID field, so its validation step on
            // save is skipped because isEnabledAndVisible fails.
            if (isChecked) {
                tcInputLayout.clearInput();
                tcInputLayout.setStatus(7);
                tcInputLayout.setEnable(false);
                foreignLayout.setVisibility(View.VISIBLE);
                nationalityPickerLayout.setVisibility(View.VISIBLE);
                passportNumberInputLayout.setVisibility(View.VISIBLE);
            } else {
                // Going back to TC clears the nationality and passport fields and resets
                // selectedNationality, so a hidden passport or nationality is never saved.
                foreignLayout.setVisibility(View.GONE);
                nationalityPickerLayout.setVisibility(View.GONE);
                nationalityPickerLayout.clearInput();
                nationalityPickerLayout.setStatus(7);
                selectedNationality = null;
                passportNumberInputLayout.setVisibility(View.GONE);
                passportNumberInputLayout.clearInput();
                passportNumberInputLayout.setStatus(7);
                tcInputLayout.setEnable(true);
            }
        });

        maleRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The two radio buttons are kept mutually exclusive by hand: checking one unchecks the
            // other. Unchecking never resets selectedGender.
            if (isChecked) {
                selectedGender = true;
                femaleRadioButton.setChecked(false);
            }
        });

        femaleRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectedGender = false;
                maleRadioButton.setChecked(false);
            }
        });

        birthDatePickerLayout.setPickerActionListener(() -> {
            // The Calendar c is shared with the result listener below, so the picked date keeps
            // the time of day already in c (the current time, or the time of the earlier birth
            // date).
            CytavexDatePickerDialog dialog = new CytavexDatePickerDialog(this);
            Calendar c = Calendar.getInstance();
            dialog.setMaxDate(c.getTimeInMillis());
            // Calendar months start at 0, so this lower bound is 1 February 1920, and the default
            // below is 1 March 1993.
            c.set(1920, 1, 1);
            dialog.setMinDate(c.getTimeInMillis());
            if (selectedBirthDate == null) {
                c.set(1993, 2, 1);
            } else {
                c.setTime(selectedBirthDate);
            }
            dialog.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dialog.listener = (year, month, day) -> {
                c.set(year, month, day);
                selectedBirthDate = c.getTime();
                birthDatePickerLayout.setText(DateHelper.formatDate(selectedBirthDate, "dd/MM/yyyy"));
                birthDatePickerLayout.setStatus(8);
            };
            dialog.show();
        });

        // The else-if chain stops at the first failing check, so each tap marks and focuses at
        // most one field. The order is name, surname, national ID, HES code, nationality,
        // passport, loyalty number, then the clarification checkbox.
        saveButton.setOnClickListener(v -> {
            boolean valid = true;
            if (!nameInputLayout.isValid()) {
                valid = false;
                nameInputLayout.setStatus(9);
                nameInputLayout.editText.requestFocus();
            } else if (!surnameInputLayout.isValid()) {
                valid = false;
                surnameInputLayout.setStatus(9);
                surnameInputLayout.editText.requestFocus();
            } else if (tcInputLayout.isEnabledAndVisible() && !tcInputLayout.isValid()) {
                valid = false;
                tcInputLayout.setStatus(9);
                tcInputLayout.editText.requestFocus();
            } else if (hesCodeRequired && !hesSavedPassengerInputLayout.isValid()) {
                valid = false;
                hesSavedPassengerInputLayout.setStatus(9);
                hesSavedPassengerInputLayout.editText.requestFocus();
            } else if (nationalityPickerLayout.isInteractive() && !nationalityPickerLayout.isSuccess() && selectedNationality == null) {
                valid = false;
                nationalityPickerLayout.setStatus(9);
                nationalityPickerLayout.getInputTextView().requestFocus();
            } else if (passportNumberInputLayout.isEnabledAndVisible() && !passportNumberInputLayout.isValid()) {
                valid = false;
                passportNumberInputLayout.setStatus(9);
                passportNumberInputLayout.editText.requestFocus();
            }  else if (milesAndSmilesInputLayout.getInputString().length() > 2 && !milesAndSmilesInputLayout.isValid()) {
                valid = false;
                milesAndSmilesInputLayout.setStatus(9);
                milesAndSmilesInputLayout.editText.requestFocus();
            } else if (!savedPassengerClarificationCheckBox.isChecked()) {
                savedPassengerClarificationCheckBox.setSelected(true);
                savedPassengerClarificationCheckBox.requestFocus();
                showAlert(Html.fromHtml(TextFormatter.translate("membership_terms_and_conditions_popup_error_message")), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("membership_terms_and_conditions_error_title"));
                valid = false;
            }

            if (valid) {
                if (passenger == null) {
                    passenger = new Passenger();
                }
                // Only the names and the HES code are trimmed; the ID and passport values are
                // stored exactly as entered.
                passenger.firstName = nameInputLayout.getInputString().trim();
                passenger.lastName = surnameInputLayout.getInputString().trim();
                passenger.govId = tcInputLayout.getInputString();
                passenger.passportNo = passportNumberInputLayout.getInputString();
                // Passengers without a chosen nationality are saved with the Turkey location code.
                passenger.nationality = selectedNationality == null ? LocationConstants.LOCATION_COUNTRY_TR : String.valueOf(selectedNationality.referenceCode);
                if (hesCodeRequired) {
                    passenger.hesCode = hesSavedPassengerInputLayout.getInputString().trim();
                }
                // Saved in ISO date-time form; when editing, this is read back with the pattern
                // "yyyy-MM-dd'T'HH:mm:ss".
                passenger.birthday = selectedBirthDate == null ? null : DateHelper.formatIsoDateTime(selectedBirthDate);
                passenger.gender = selectedGender;
                // Hyphens added while typing are removed, for example "12-345" is stored as
                // "12345".
                passenger.loyaltyNumber = milesAndSmilesInputLayout.getInputString().replace("-","");

                Log.v("passenger", passenger.toString());

                PassengerViewModel passengerViewModel = viewModel;
                // The save runs on the IO scheduler, and its callbacks run on the main thread in
                // the view model's handlers. The subscription is held in the view model's
                // disposables rather than this activity's.
                passengerViewModel.disposables.add(passengerViewModel.createOrUpdatePassengerUseCase.savePassenger(passenger)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(subscription -> passengerViewModel.onCreateOrUpdateSubscribed(subscription))
                        .subscribe(result -> passengerViewModel.onPassengerCreatedOrUpdated(result),
                                throwable -> passengerViewModel.handleError(throwable)));

                // The labels follow the same rule: edit mode first, then whether the passenger was
                // added as non-TC or TC.
                String ga4ActionText = isEditMode ? "Modified Existing Passenger Information" :
                        notTcCheckBox.isChecked() ? "Added New Passenger Non TC" : "Added New Passenger TC";

                String ga4LabelText = isEditMode ? "modified_existing_passenger_information" :
                        notTcCheckBox.isChecked() ? "added_new_passenger_non_tc" :
                                "added_new_passenger_tc";

                trackEventWithCategory("My Account", "Stored Passengers", ga4ActionText);

                Bundle activateBundle = new Bundle();
                activateBundle.putString("label", ga4LabelText);
                trackEventWithBundle("my_account_stored_passengers", activateBundle);
            }
        });

        // Filling the form happens before the validators below are attached.
        if (passenger != null) {
            nameInputLayout.setText(passenger.firstName);
            surnameInputLayout.setText(passenger.lastName);
            savedPassengerClarificationCheckBox.setChecked(true);

            if (hesCodeRequired && !TextFormatter.isNullOrEmpty(passenger.hesCode)){
                hesSavedPassengerInputLayout.setText(passenger.hesCode);
            }
            // A passenger with neither a national ID nor a passport number is left with the
            // default TC layout and empty ID fields.
            if (TextFormatter.isNullOrEmpty(passenger.govId)) {
                if (!TextFormatter.isNullOrEmpty(passenger.passportNo)) {
                    // Checking the box runs its listener, which clears and disables the ID field
                    // before the passport is filled in.
                    notTcCheckBox.setChecked(true);
                    passportNumberInputLayout.setText(passenger.passportNo);
                    TextFormatter.isNullOrEmpty(passenger.nationality);
                }
            } else {
                notTcCheckBox.setChecked(false);
                tcInputLayout.setText(passenger.govId);
            }

            // The stored string must match the pattern given here to give a date; the same date
            // then seeds the picker's starting value.
            if (!TextFormatter.isNullOrEmpty(passenger.birthday)) {
                selectedBirthDate = DateHelper.parseDate(passenger.birthday, "yyyy-MM-dd'T'HH:mm:ss");
                birthDatePickerLayout.setText(DateHelper.formatDate(selectedBirthDate, "dd/MM/yyyy"));
            }
            if (passenger.gender != null) {
                maleRadioButton.setChecked(passenger.gender);
                femaleRadioButton.setChecked(!passenger.gender);
            }
            // The loyalty field always starts with the prefix. An empty number shows only the
            // prefix, a number that already contains it is shown as it is, and any other number
            // has the prefix added in front.
            if (TextFormatter.isNullOrEmpty(passenger.loyaltyNumber)) {
                milesAndSmilesInputLayout.setText(app.constants.AppConstants.MILES_AND_SMILES_PREFIX);
            } else if (passenger.loyaltyNumber.contains(app.constants.AppConstants.MILES_AND_SMILES_PREFIX)) {
                milesAndSmilesInputLayout.setText(passenger.loyaltyNumber);
            } else {
                milesAndSmilesInputLayout.setText(app.constants.AppConstants.MILES_AND_SMILES_PREFIX + passenger.loyaltyNumber);
            }
        } else {
            milesAndSmilesInputLayout.setText(app.constants.AppConstants.MILES_AND_SMILES_PREFIX);
        }

        nameInputLayout.setValidator(new FieldValidator(InputErrors.getNameErrors(this)));
        surnameInputLayout.setValidator(new FieldValidator(InputErrors.getSurnameErrors(this)));
        tcInputLayout.setValidator(new NationalIdValidator(InputErrors.getTcErrors(this), true));
        // The HES validator and its container are present only when the policy requires the code,
        // matching the HES check in the save chain.
        if (hesCodeRequired) {
            hesContainer.setVisibility(View.VISIBLE);
            hesSavedPassengerInputLayout.setValidator(new FieldValidator(ValidationLimits.VALID_HES_CODE_MIN_LENGTH,
                    ValidationLimits.VALID_HES_CODE_MAX_LENGTH, InputErrors.getHesCodeErrors(this), true));

        } else {
            hesContainer.setVisibility(View.GONE);
        }

        passportNumberInputLayout.setValidator(new FieldValidator(ValidationLimits.VALID_PASSPORT_MIN_LENGTH, ValidationLimits.VALID_PASSPORT_MAX_LENGTH, InputErrors.getPassportNumberErrors(this)));

        List<FieldValidator.ValidationError> milesNumberErrors = new ArrayList<>();
        milesNumberErrors.add(new FieldValidator.ValidationError(FieldValidator.ERROR_TYPE_OTHER, TextFormatter.translate("input_miles_and_smiles_invalid_error_message")));
        // Uses a single error of the "other" type with a translated message; the two nulls are
        // passed straight to the validator.
        milesAndSmilesInputLayout.setValidator(new MilesAndSmilesValidator(null, null, milesNumberErrors, true));

        CytavexMaskedEditText milesAndSmilesEditText = milesAndSmilesInputLayout.getInputEditText();
        MilesAndSmilesTextWatcher masked = new MilesAndSmilesTextWatcher(this);
        // The watcher is added to the edit text's own textWatchers list, not registered through
        // addTextChangedListener.
        milesAndSmilesEditText.textWatchers.add(masked);

        // The part between the "span" markers of the clarification text opens the permission details
        final int[] spanStart = {TextFormatter.translate("saved_passengers_clarification_text").indexOf("span")};
        final int[] spanEnd = {TextFormatter.translate("saved_passengers_clarification_text").lastIndexOf("span1")};
        String policyText = TextFormatter.translate("saved_passengers_clarification_text").replaceAll("span1","");

        Spanned text = Html.fromHtml(policyText);
        Spannable spannable = new SpannableString(text);

        PermissionDetailSpan permissionDetailSpan = new PermissionDetailSpan(this);
        // If the text lacks "span", spanStart is -1 and the start becomes negative. setSpan rejects that
        // with an IndexOutOfBoundsException.
        spannable.setSpan(permissionDetailSpan, spanStart[0] - 5, spanEnd[0] + 19,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets taps on the permission span reach it.
        savedPassengerClarificationTextView.setLinksClickable(true);
        savedPassengerClarificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
        savedPassengerClarificationTextView.setText(spannable, TextView.BufferType.SPANNABLE);

        setScreenName("Stored Passenger Detail");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_saved_passenger_detail;
    }

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }
    /**
     * Passes the content either as a URL or as page source, under separate argument keys chosen by
     * isUrl, and always opens the dialog full screen.
     */
    public final void showWebViewDialog(String content, boolean isUrl) {
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(isUrl ? AppConstants.WEB_VIEW_URL : AppConstants.WEB_VIEW_SOURCE, content);
        fragment.isFullScreen = true;
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

}
