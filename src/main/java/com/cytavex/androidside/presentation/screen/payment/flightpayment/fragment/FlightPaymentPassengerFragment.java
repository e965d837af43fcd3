/*
 * Builds and checks the payment form for one flight passenger: name, surname, TC number or
 * passport with nationality and expiry, birth date, gender, an optional HES code and an optional
 * loyalty number. onAttach takes the view model and the two upsell subjects from the host
 * FlightPaymentActivity. initialize creates the saved-passenger adapter. loadData then wires
 * validators, popups, date pickers and subscriptions, so it must run after both of them. Choosing
 * a saved passenger fills the form, records this page's indexOfPage on the shared
 * SelectedPassengerState and asks the parent FlightPaymentPassengerInfoFragment to
 * distributeSelections. isFormValid combines every field's state, and checkUpsell sends true on
 * the activity's subject once a TC passenger's form passes it.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.model.LocationRequestData;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexMilesAndSmilesEditText;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.useinsider.insider.Insider;
import app.inapp.UserProfile;
import com.useinsider.insider.IntegrationWizard;

import app.config.AppConstants;
import app.dialog.CytavexDatePickerDialog;
import app.payment.adapter.SavedPassengerAdapter;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.NationalIdValidator;
import app.payment.form.errors.ValidationLimits;
import payment.selection.SelectedPassengerState;
import app.ui.valrafen.constants.LocationConstants;
import app.base.common.outline.Outline;
import app.analytics.FieldValidator;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.LocaleHelper;
import app.util.TextFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.schedulers.Schedulers;

public class FlightPaymentPassengerFragment extends CytavexRegularFragment {

    @BindView(R.id.passenger_saved_users_layout) public LinearLayout tordeLinLayout;
    @BindView(R.id.passenger_saved_users_title_textView) public CytavexTextView passengerSavedUserTitleTextView;
    @BindView(R.id.passenger_saved_users_recyclerView) public CytavexRecyclerView tordeLinRecyclerView;
    @BindView(R.id.passenger_name_inputLayout) public CytavexInputLayout nameInputLayout;
    @BindView(R.id.passenger_surname_inputLayout) public CytavexInputLayout surnameInputLayout;
    @BindView(R.id.passenger_tc_inputLayout) public CytavexInputLayout tcInputLayout;
    @BindView(R.id.passenger_hes_inputlayout) public CytavexInputLayout passengerHesInputLayout;
    @BindView(R.id.passenger_not_tc_textview) public CytavexTextView passengerNotTcTextView;
    @BindView(R.id.not_tc_checkBox) public CytavexCheckBox notTcCheckBox;
    @BindView(R.id.passenger_foreign_layout) public LinearLayout foreignLayout;
    @BindView(R.id.passenger_nationality_pickerLayout) public CytavexPickerLayout nationalityPickerLayout;
    @BindView(R.id.fourth_divider_view) public View nationalityDivider;
    @BindView(R.id.passenger_passport_number_inputLayout) public CytavexInputLayout passportNumberInputLayout;
    @BindView(R.id.passenger_passport_end_date_pickerLayout) public CytavexPickerLayout passportEndDatePickerLayout;
    @BindView(R.id.passenger_birth_date_pickerLayout) public CytavexPickerLayout birthDatePickerLayout;
    @BindView(R.id.gender_male_radioButton) public MaterialRadioButton genderMaleRadioButton;
    @BindView(R.id.gender_female_radioButton) public MaterialRadioButton genderFemaleRadioButton;
    @BindView(R.id.passenger_male_label_textView) public CytavexTextView genderMaleTextView;
    @BindView(R.id.passenger_female_label_textView) public CytavexTextView genderFemaleTextView;
    @BindView(R.id.passenger_gender_label_textView) public CytavexTextView genderLabelTextView;
    @BindView(R.id.passenger_hes_constraintLayout) public ConstraintLayout passengerHesConstraintLayout;
    @BindView(R.id.passenger_hes_code_information_txt) public CytavexTextView passengerHesCodeInfoTxt;
    @BindView(R.id.hes_description_textview) public CytavexTextView hesDescriptionTextview;
    @BindView(R.id.hes_code_label_textview) public CytavexTextView hesCodeLabelTextView;
    @BindView(R.id.eighth_divider_view) public View eightDivider;
    @BindView(R.id.passenger_miles_and_smiles_constraintLayout) public ConstraintLayout milesAndSmilesConstraintLayout;
    @BindView(R.id.passenger_miles_and_smiles_title_textView) public CytavexTextView milesAndSmilesTitleTextView;
    @BindView(R.id.passenger_miles_and_smiles_optional_textView) public CytavexTextView passengerMilesAndSmilesOptionalTextView;
    @BindView(R.id.passenger_miles_and_smiles_input_editText) public CytavexMilesAndSmilesEditText milesAndSmilesInputEditText;

    /**
     * Page index is used to match this passenger and saved passenger.
     */
    public int indexOfPage;
    /**
     * Compared against the literal values "Infant", "Child", "Elderly", "Student" and "Adult". It
     * picks the birth date range and check, and "Infant" keeps the HES section hidden in loadData.
     * It is dereferenced without a null check, so it must be set before loadData runs.
     */
    public String passengerType;
    /**
     * Set by the birth date dialog, from a saved passenger or from the logged-in user. Null means
     * no date is chosen, and isFormValid accepts any non-null value as a given birth date.
     */
    public Date birthDate;
    /**
     * Last date picked in the passport expiry dialog. It is kept even when the six-month check
     * fails and the picker shows an error.
     */
    public Date passportEndDate;
    /**
     * Set to null whenever the nationality is reset, for example when the not-TC box is unchecked
     * or the route hides the foreign fields.
     */
    public Location selectedNationality;
    /**
     * Copy of the latest country list with the LOCATION_COUNTRY_TR entry taken out. It is null
     * until the first delivery, and saved-passenger nationality matching is skipped while it is
     * null.
     */
    public List<Location> locationList;
    public ListPopupWindow nationalityPopup;
    public ArrayAdapter<Location> nationalityAdapter;

    /**
     * Both subjects belong to the host activity. They are taken in onAttach and set to null in
     * onDetach, so they can only be used while the fragment is attached.
     */
    public BehaviorSubject<Boolean> checkForUpsell;
    /**
     * Receives false while the not-TC box is checked and true when it is unchecked.
     */
    public BehaviorSubject<Boolean> upsellVisibility;

    public boolean milesAndSmilesEnabled;

    /**
     * True while the HES section is shown. It decides whether the HES validator is installed in
     * loadData and whether isFormValid looks at the HES field.
     */
    public boolean hesCodeVisible;
    /**
     * Read from the government policy parameters. Only the exact value "1" turns HES handling on;
     * any other value, including null, leaves it off.
     */
    public String hesCodeRequiredParam;
    /**
     * Entries shared between passenger pages. Each entry's selectedPageIndex names the page
     * holding it, and -1 means no page holds it.
     */
    public List<SelectedPassengerState> savedPassengerList;
    public SavedPassengerAdapter savedPassengerListAdapter;
    public FlightPurchaseViewModel flightPaymentViewModel;

    @Override public int getLayoutId() {
        return R.layout.fragment_flight_payment_passenger;
    }

    /**
     * The adapter must exist before loadData, because setTordeLin only stores the list and returns
     * while the adapter is null.
     */
    @Override public void initialize() {
        savedPassengerListAdapter = new SavedPassengerAdapter(getContext());
        savedPassengerListAdapter.itemSelectedListener = this::onSavedPassengerSelected;
    }

    @Override public void loadData() {
        // The saved-passenger section is shown only when there is at least one entry. A null or
        // empty list gives the adapter a fresh empty list and hides the section.
        if (savedPassengerList != null && !savedPassengerList.isEmpty()) {
            savedPassengerListAdapter.items = savedPassengerList;
            savedPassengerListAdapter.notifyDataSetChanged();
            tordeLinLayout.setVisibility(View.VISIBLE);
        } else {
            savedPassengerListAdapter.items = new ArrayList<>();
            savedPassengerListAdapter.notifyDataSetChanged();
            tordeLinLayout.setVisibility(View.GONE);
        }

        hesCodeRequiredParam = session.getParameters(AppConstants.GOVERNMENT_POLICY).parameters.get(AppConstants.GOVERNMENT_HES_CODE_REQUIRED);
        if ("1".equals(hesCodeRequiredParam)) {
            String hesCodeInfoHtml = session.getParameters(AppConstants.GOVERNMENT_POLICY).parameters.get(AppConstants.GOVERMENT_HES_CODE_INFORMATION);

            Calendar departureDateCal;
            // The HES deadline counts from the arrival date when one is set, and from the
            // departure date otherwise.
            if (session.lastSearchedFlightJourneyArrivalDate != null) {
                departureDateCal = session.lastSearchedFlightJourneyArrivalDate;
            } else {
                departureDateCal = session.lastSearchedFlightJourneyDepartureDate;
            }

            // Formatting to whole seconds and parsing back drops the milliseconds. The deadline is
            // that moment plus 7 days, so a base on the 10th gives the 17th. Its day-month-year
            // text replaces the {date} placeholder in the policy HTML.
            Date departureDate = DateHelper.parseDate(DateHelper.formatDate(departureDateCal.getTime(), "yyyy-MM-dd'T'HH:mm:ss"),
                                                      "yyyy-MM-dd'T'HH:mm:ss");
            Calendar hesCodeLastusageDate = Calendar.getInstance();
            hesCodeLastusageDate.setTime(departureDate);
            hesCodeLastusageDate.add(Calendar.DAY_OF_MONTH, 7);
            String formattedDate = DateHelper.formatDayMonthYear(hesCodeLastusageDate);

            String tempHTML = hesCodeInfoHtml.replace("{date}", formattedDate);
            SpannableString string = new SpannableString(Html.fromHtml(tempHTML));
            // The bold span covers the fixed character offsets 60 to 73 of the rendered text.
            // setSpan throws if the rendered text is shorter than 73 characters.
            string.setSpan(new StyleSpan(Typeface.BOLD), 60, 73, 0);

            passengerHesCodeInfoTxt.setText(string, TextView.BufferType.SPANNABLE);

            // This block never shows the HES section for infants. The session stream subscribed
            // below can still change the section's visibility later.
            if (!passengerType.equals("Infant")) {
                hesCodeVisible = true;
                passengerHesConstraintLayout.setVisibility(View.VISIBLE);
            }
        }

        passengerSavedUserTitleTextView.setText(TextFormatter.translate("payment_saved_passengers_label"));
        genderMaleTextView.setText(TextFormatter.translate("gender_male"));
        genderFemaleTextView.setText(TextFormatter.translate("gender_female"));
        genderLabelTextView.setText(TextFormatter.translate("gender_label"));

        passengerNotTcTextView.setText(TextFormatter.translate("payment_passenger_not_tc_text"));
        hesCodeLabelTextView.setText(TextFormatter.translate("label_hes_code"));
        hesDescriptionTextview.setText(TextFormatter.translate("label_how_to_get_ges_code"));
        milesAndSmilesTitleTextView.setText(TextFormatter.translate("miles_and_smiles_add_label"));
        passengerMilesAndSmilesOptionalTextView.setText(TextFormatter.translate("miles_and_smiles_optional_label"));

        tordeLinRecyclerView.setAdapter(savedPassengerListAdapter);
        // Passing autoSelect true lets the first page fill itself from the logged-in user once the
        // adapter is attached to the list view.
        setTordeLin(savedPassengerList, true);

        // INPUT VALIDATORS
        List<FieldValidator.ValidationError> nameErrors = InputErrors.getNameErrors(getContext());
        // Name and surname accept at most 28 characters and have no minimum set here. The added
        // error entry supplies the message for the max-length case.
        nameErrors.add( new FieldValidator.ValidationError(FieldValidator.ERROR_TYPE_MAX_LENGTH, TextFormatter.translate("input_name_max_length_error_message")));
        FieldValidator nameValidator = new FieldValidator(null, 28, nameErrors);
        nameInputLayout.setValidator(nameValidator);

        List<FieldValidator.ValidationError> surnameErrors = InputErrors.getSurnameErrors(getContext());
        surnameErrors.add( new FieldValidator.ValidationError(FieldValidator.ERROR_TYPE_MAX_LENGTH, TextFormatter.translate("input_surname_max_length_error_message")));
        FieldValidator surnameValidator = new FieldValidator(null, 28, surnameErrors);
        surnameInputLayout.setValidator(surnameValidator);

        // TC numbers use their own NationalIdValidator rather than a length-based FieldValidator.
        NationalIdValidator tcValidator = new NationalIdValidator(InputErrors.getTcErrors(getContext()));
        tcInputLayout.setValidator(tcValidator);

        FieldValidator passportNumberValidator = new FieldValidator(ValidationLimits.VALID_PASSPORT_MIN_LENGTH,
                                                                    ValidationLimits.VALID_PASSPORT_MAX_LENGTH,
                                                                    InputErrors.getPassportNumberErrors(getContext()));

        passportNumberInputLayout.setValidator(passportNumberValidator);

        // The HES validator is installed only when the section was made visible earlier in this
        // method.
        if (hesCodeVisible) {
            FieldValidator hesCodeValidator = new FieldValidator(ValidationLimits.VALID_HES_CODE_MIN_LENGTH,
                                                                 ValidationLimits.VALID_HES_CODE_MAX_LENGTH,
                                                                 InputErrors.getHesCodeErrors(getContext()));

            passengerHesInputLayout.setValidator(hesCodeValidator);
        }

        // Modal dropdown anchored under the nationality field and 300 dp wide. Picking an item
        // stores it in selectedNationality, marks the picker successful, shows the country name
        // and closes the popup.
        nationalityPopup = new ListPopupWindow(getContext());
        nationalityAdapter = new ArrayAdapter<>(getContext(), R.layout.item_dropdown_list, new ArrayList<>());
        nationalityPopup.setAdapter(nationalityAdapter);
        nationalityPopup.setAnchorView(nationalityPickerLayout.getInputTextView());
        nationalityPopup.setModal(true);
        nationalityPopup.setWidth(DisplayHelper.dpToPx(getContext(), 300f));
        nationalityPopup.setOnItemClickListener((parent, view, position, id) -> {
            selectedNationality = nationalityAdapter.getItem(position);
            nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
            nationalityPickerLayout.setText(selectedNationality.name);
            nationalityPopup.dismiss();
        });

        nationalityPickerLayout.setPickerActionListener(() -> nationalityPopup.show());

        // Location list, populate apater
        flightPaymentViewModel.locations.observe(this, result -> {
            // Each delivery replaces the whole list. Removing from the copy leaves the view
            // model's list unchanged, and the adapter is emptied before the new entries are added,
            // so repeated deliveries do not duplicate countries.
            locationList = new ArrayList<>(result);

            // remove turkey
            int turkeyIndex = -1;
            // Only the first entry whose referenceCode matches LOCATION_COUNTRY_TR, ignoring case,
            // is removed. The index is removed after the loop ends, so the list is not changed
            // while it is being iterated.
            for (Location elem : locationList) {
                if (LocationConstants.LOCATION_COUNTRY_TR.equalsIgnoreCase(elem.referenceCode)) {
                    turkeyIndex = locationList.indexOf(elem);
                    break;
                }
            }

            if (turkeyIndex != -1) {
                locationList.remove(turkeyIndex);
            }

            if (nationalityAdapter.getCount() > 0) {
                nationalityAdapter.clear();
            }

            nationalityAdapter.addAll(locationList);
        });

        // Request the country list, delivered to the locations observer above
        FlightPurchaseViewModel viewModel = flightPaymentViewModel;
        LocationRequestData<String> data = new LocationRequestData<>(false, Collections.singletonList(LocationConstants.LOCATION_TYPE_COUNTRY));
        // The country list loads on the given scheduler and is delivered on the main thread into
        // the locations observer above. Errors go to the view model's handleError. The subscription
        // belongs to the view model's disposables.
        viewModel.disposables.add(viewModel.locationsUseCase.getLocations(data, true)
                                         .subscribeOn(Schedulers.io())
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .subscribe(viewModel.locations::setValue, throwable -> viewModel.handleError(throwable)));

        // The session stream drives HES visibility for every later change. The section shows only
        // when the stream says true and the policy value is "1", and it is hidden otherwise.
        disposables.add(session.listenShowFlightHesCode().subscribe(showHesCode -> {
            if (showHesCode && "1".equals(hesCodeRequiredParam)) {
                hesCodeVisible = true;
                passengerHesConstraintLayout.setVisibility(View.VISIBLE);
            } else {
                hesCodeVisible = false;
                passengerHesConstraintLayout.setVisibility(View.GONE);
            }
        }));

        // Checking the box marks the passenger as not TC. The TC field is emptied, reset and
        // disabled, the nationality and passport fields appear, and the upsell is hidden. The
        // session HES flag is turned off, and the stream above turns that into a hidden section.
        notTcCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tcInputLayout.clearInput();
                tcInputLayout.setStatus(CytavexInputLayout.STATUS_DEFAULT);
                tcInputLayout.setEnable(false);

                foreignLayout.setVisibility(View.VISIBLE);
                nationalityPickerLayout.setVisibility(View.VISIBLE);
                nationalityDivider.setVisibility(View.VISIBLE);
                passportNumberInputLayout.setVisibility(View.VISIBLE);

                upsellVisibility.onNext(false);

                // if yolcu yabancı ise ges kodu silinmeli.
                if (session.showFlightHesCode.getValue()) {
                    session.setShowFlightHesCode(false);
                }

            } else {
                // Passport not required
                if (!isPassportRequired()) {
                    foreignLayout.setVisibility(View.GONE);
                    passportNumberInputLayout.setVisibility(View.GONE);
                    passportNumberInputLayout.clearInput();
                    passportNumberInputLayout.setStatus(CytavexInputLayout.STATUS_DEFAULT);
                }

                // Show HES Code
                if (isDomesticRoute() && "1".equals(hesCodeRequiredParam)) {
                    session.setShowFlightHesCode(true);
                }

                nationalityPickerLayout.setVisibility(View.GONE);
                nationalityPickerLayout.clearInput();
                nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
                selectedNationality = null;
                nationalityDivider.setVisibility(View.GONE);

                tcInputLayout.setEnable(true);

                upsellVisibility.onNext(true);

            }
        });

        // Each time the name becomes valid and is not empty, it is stored as the user attribute
        // "na" on the profile from Insider.Instance.getCurrentUser(). The surname below is stored
        // the same way under "su".
        disposables.add(nameInputLayout.validityState.observeOn(AndroidSchedulers.mainThread()).subscribe(isValid -> {
            if (isValid) {
                UserProfile profile = Insider.Instance.getCurrentUser();
                String value = nameInputLayout.getInputString();
                if (value != null && value.length() != 0) {
                    profile.putUserAttribute("na", value, IntegrationWizard.STRING);
                }
            }
        }));

        disposables.add(surnameInputLayout.validityState.observeOn(AndroidSchedulers.mainThread()).subscribe(isValid -> {
            if (isValid) {
                UserProfile profile = Insider.Instance.getCurrentUser();
                String value = surnameInputLayout.getInputString();
                if (value != null && value.length() != 0) {
                    profile.putUserAttribute("su", value, IntegrationWizard.STRING);
                }
            }
        }));

        disposables.add(tcInputLayout.validityState.observeOn(AndroidSchedulers.mainThread()).subscribe(isValid -> {
            // The field's own isValid is checked again before the parent's validateTcNumbers is
            // called.
            if (isValid && tcInputLayout.isValid()) {
                ((FlightPaymentPassengerInfoFragment) getParentFragment()).validateTcNumbers();
            }
        }));

        disposables.add(passportNumberInputLayout.validityState.observeOn(AndroidSchedulers.mainThread()).subscribe(isValid -> {
            // Passport numbers are handed to the parent's validatePassportNumbers only while the
            // not-TC box is checked.
            if (isValid && notTcCheckBox.isChecked() && passportNumberInputLayout.isValid()) {
                ((FlightPaymentPassengerInfoFragment) getParentFragment()).validatePassportNumbers();
            }
        }));

        disposables.add(birthDatePickerLayout.statusSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(isValid -> isValid.booleanValue()));

        // Checking one gender button unchecks the other, so at most one is checked. Unchecking a
        // button never checks the other one.
        genderMaleRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                genderFemaleRadioButton.setChecked(false);
            }
        });

        genderFemaleRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                genderMaleRadioButton.setChecked(false);
            }
        });

        // International routes that require passport data open with the passport number and expiry
        // fields shown. Every other case hides and resets the nationality, passport number and
        // expiry fields and clears selectedNationality.
        if (!isDomesticRoute() && isPassportRequired()) {
            foreignLayout.setVisibility(View.VISIBLE);
            nationalityDivider.setVisibility(View.GONE);
            passportNumberInputLayout.setVisibility(View.VISIBLE);
            passportEndDatePickerLayout.setVisibility(View.VISIBLE);
        } else {
            foreignLayout.setVisibility(View.GONE);
            nationalityPickerLayout.setVisibility(View.GONE);
            nationalityPickerLayout.clearInput();
            nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
            selectedNationality = null;
            nationalityDivider.setVisibility(View.GONE);
            passportNumberInputLayout.setVisibility(View.GONE);
            passportNumberInputLayout.clearInput();
            passportNumberInputLayout.setStatus(CytavexInputLayout.STATUS_DEFAULT);
            passportEndDatePickerLayout.setVisibility(View.GONE);
            eightDivider.setVisibility(View.GONE);
        }

        // The expiry dialog allows dates from the departure day up to 100 years from today and
        // opens on the departure day. The month from DateHelper.getMonthNumber is reduced by one
        // to fit Calendar's zero-based months. The dialog listener reuses the same Calendar.
        passportEndDatePickerLayout.setPickerActionListener(() -> {
            final CytavexDatePickerDialog dialog = new CytavexDatePickerDialog(getContext());
            final Calendar c = Calendar.getInstance();
            final Calendar maxDate = Calendar.getInstance(LocaleHelper.getLocale());

            maxDate.add(Calendar.YEAR, 100);
            dialog.setMaxDate(maxDate.getTimeInMillis());

            int year = DateHelper.getYear(session.lastSearchedFlightJourneyDepartureDate.getTime());
            int month = DateHelper.getMonthNumber(session.lastSearchedFlightJourneyDepartureDate.getTime()) - 1;
            int day = DateHelper.getDayOfMonth(session.lastSearchedFlightJourneyDepartureDate.getTime());

            c.set(year, month, day);

            dialog.setMinDate(c.getTimeInMillis());
            dialog.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dialog.title = TextFormatter.translate("passport_end_date_input_layout_label");

            dialog.listener = (year1, month1, dayOfMonth1) -> {
                c.set(year1, month1, dayOfMonth1);
                // The picked date is always stored and shown, and only the status differs. The
                // millisecond gap is divided by the month length and rounded up. An expiry 200
                // days after departure gives about 6.57, rounded to 7, and passes. An expiry 180
                // days after gives about 5.91, rounded to 6, and fails. Dates before departure
                // fail too.
                passportEndDate = c.getTime();

                // Passport must stay valid for more than six months (in average-length months) after departure
                if ((int) Math.ceil((passportEndDate.getTime() - session.lastSearchedFlightJourneyDepartureDate.getTimeInMillis()) /
                                    2.629746E9) >= 7) {
                    passportEndDatePickerLayout.setText(DateHelper.formatDate(passportEndDate, "dd/MM/yyyy"));
                    passportEndDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
                } else {
                    passportEndDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                    passportEndDatePickerLayout.setErrorText(TextFormatter.translate("flight_passport_validation_error_message"));
                    passportEndDatePickerLayout.setText(DateHelper.formatDate(passportEndDate, "dd/MM/yyyy"));
                }
            };

            dialog.show();
        });

        // The limits start as 1920 up to today and are then narrowed from the departure date by
        // passenger type. Infant allows dates from 2 years before departure. Child allows 12 to 2
        // years before. Elderly allows up to 65 years before. Student allows 24 to 12 years
        // before. Adult allows up to 12 years before.
        birthDatePickerLayout.setPickerActionListener(() -> {
            final CytavexDatePickerDialog dialog = new CytavexDatePickerDialog(getContext());
            final Calendar c = Calendar.getInstance();

            dialog.setMaxDate(c.getTimeInMillis());
            c.set(1920, 1, 1);
            dialog.setMinDate(c.getTimeInMillis());

            // session.selectedFlightDepartureDate is a string, parsed here with the same pattern
            // that validateBirthDate uses.
            Date date = DateHelper.parseDate(session.selectedFlightDepartureDate, "yyyy-MM-dd 00:00:00");

            int year = DateHelper.getYear(date);
            int month = DateHelper.getMonthNumber(date) - 1;
            int day = DateHelper.getDayOfMonth(date);

            if (passengerType.equals("Infant")) {
                c.set(year - 2, month, day);
                dialog.setMinDate(c.getTimeInMillis());
            } else if (passengerType.equals("Child")) {
                c.set(year - 12, month, day);
                dialog.setMinDate(c.getTimeInMillis());
                c.set(year - 2, month, day);
                dialog.setMaxDate(c.getTimeInMillis());
            } else if (passengerType.equals("Elderly")) {
                c.set(year - 65, month, day);
                dialog.setMaxDate(c.getTimeInMillis());
            } else if (passengerType.equals("Student")) {
                c.set(year - 24, month, day);
                dialog.setMinDate(c.getTimeInMillis());
                c.set(year - 12, month, day);
                dialog.setMaxDate(c.getTimeInMillis());
            } else if (passengerType.equals("Adult")) {
                c.set(year - 12, month, day);
                dialog.setMaxDate(c.getTimeInMillis());
            } else {
                // Any other passenger type gets no extra limit, and the dialog opens 20 years
                // before the departure date.
                c.set(year - 20, month, day);
            }

            // A birth date chosen earlier takes the place of the type's default as the date the
            // dialog opens on.
            if (birthDate != null) {
                c.setTime(birthDate);
            }

            dialog.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

            // A pick stores and shows the date, checks it against the passenger type, and then may
            // send the upsell signal.
            dialog.listener = (year1, month1, dayOfMonth1) -> {
                c.set(year1, month1, dayOfMonth1);
                birthDate = c.getTime();
                birthDatePickerLayout.setText(DateHelper.formatDate(birthDate, "dd/MM/yyyy"));
                validateBirthDate(birthDate);
                checkUpsell();
            };

            dialog.show();
        });

        // The loyalty section's visibility is set once here from milesAndSmilesEnabled, so the
        // flag must be set before loadData.
        if (milesAndSmilesEnabled) {
            milesAndSmilesConstraintLayout.setVisibility(View.VISIBLE);
        } else {
            milesAndSmilesConstraintLayout.setVisibility(View.GONE);
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be a FlightPaymentActivity; any other context makes these casts throw
        // ClassCastException.
        flightPaymentViewModel = ((FlightPaymentActivity) context).viewModel;
        this.checkForUpsell = ((FlightPaymentActivity) context).checkForUpsellSignal;
        this.upsellVisibility = ((FlightPaymentActivity) context).upsellVisibilitySignal;
    }

    /**
     * Only ever sends true. A foreign passenger or an incomplete form sends nothing, and no false
     * is sent from here.
     */
    public final void checkUpsell() {

        //tc
        if (isTcPassenger() && isFormValid()) {
            checkForUpsell.onNext(true);
        }
    }

    public boolean isFormValid() {

        // Every part must hold. Name and surname must be valid, and the birth date must be marked
        // successful or stored. One gender must be checked. The TC field must be valid when it is
        // enabled and visible, and a nationality must be chosen when its picker is interactive.
        // When the passport field is enabled and visible, it must be valid, the birth date picker
        // must be successful or passport data required, and the HES field must be valid if shown.
        return nameInputLayout.isValid()

               && surnameInputLayout.isValid()

               && (birthDatePickerLayout.isSuccess() || birthDate != null)

               && (genderMaleRadioButton.isChecked() || genderFemaleRadioButton.isChecked())
               && (!tcInputLayout.isEnabledAndVisible() || tcInputLayout.isValid())

               && (!nationalityPickerLayout.isInteractive() || nationalityPickerLayout.isSuccess() || selectedNationality != null)

               && (!passportNumberInputLayout.isEnabledAndVisible() ||
                   (passportNumberInputLayout.isValid() && (birthDatePickerLayout.isSuccess() || isPassportRequired())
                    && (!hesCodeVisible || passengerHesInputLayout.isValid())));
    }

    /**
     * The passenger's identity is given: the TC number for a TC passenger, the passport number
     * otherwise.
     */
    public boolean isIdentificationChecked() {
        return isTcPassenger() ? tcInputLayout.isValid() : passportNumberInputLayout.isValid();
    }

    /**
     * Counts as domestic only when both the origin and the destination of the last search are
     * domestic.
     */
    public boolean isDomesticRoute() {
        return session.lastSearchedOriginFlightLocation.isDomestic && session.lastSearchedDestinationFlightLocation.isDomestic;
    }

    public boolean isPassportRequired() {
        // Reads the host activity's allocation data, so it works only while the fragment is
        // attached.
        FlightPaymentActivity activity = (FlightPaymentActivity) getActivity();
        return activity.allocateData.allocation.isPassportInfoRequired;
    }

    public boolean isTcPassenger() {
        // A hidden checkbox counts as TC whatever its checked state.
        return notTcCheckBox.getVisibility() == View.GONE || !notTcCheckBox.isChecked();
    }

    public void onSavedPassengerSelected(int position) {

        // Tapping the entry this page already holds clears the form and releases the entry.
        // Tapping any other entry takes it over for this page.
        SelectedPassengerState state = savedPassengerListAdapter.items.get(position);

        if (state.selectedPageIndex == indexOfPage) {

            nameInputLayout.clearInput();
            surnameInputLayout.clearInput();

            passengerHesInputLayout.clearInput();
            tcInputLayout.clearInput();
            notTcCheckBox.setChecked(false);

            birthDate = null;
            birthDatePickerLayout.clearInput();

            genderMaleRadioButton.setChecked(false);
            genderFemaleRadioButton.setChecked(false);

            if (milesAndSmilesEnabled) {
                milesAndSmilesInputEditText.setText("");
            }

            state.selectedPageIndex = -1;
            ((FlightPaymentPassengerInfoFragment) getParentFragment()).distributeSelections(false);

            // CLEARED_PASSENGER_INFORMATION EVENT
            Bundle bundle = Outline.buildEventBundle(analyticsInterface, "Flight Checkout", "Membership", "Cleared Passenger Information");
            bundle.putString("label", "cleared_passenger_information");

            analyticsInterface.trackEventWithBundle("flight_checkout_membership", bundle);

            milesAndSmilesInputEditText.setText("");
        } else {
            // Every other entry is released before this one is claimed, including entries held by
            // other pages.
            for (int i = 0; i < savedPassengerListAdapter.getItemCount(); i++) {
                SelectedPassengerState currentState = (SelectedPassengerState) savedPassengerListAdapter.getItem(i);
                if (i == position) {
                    continue;
                }

                currentState.selectedPageIndex = -1;
            }

            Passenger passenger = state.passenger;
            nameInputLayout.setText(passenger.firstName);
            surnameInputLayout.setText(passenger.lastName);

            if (!TextUtils.isEmpty(passenger.hesCode)) {
                passengerHesInputLayout.setText(passenger.hesCode);
            } else {
                passengerHesInputLayout.setText("");
            }

            // AutoComplete turkish ID
            if (TextFormatter.isNullOrEmpty(passenger.govId)) {
                // With no TC number, a passport number switches the form to foreign mode through
                // the checkbox listener. The nationality is then looked up in locationList by
                // exact referenceCode. A LOCATION_COUNTRY_TR nationality leaves the picker empty,
                // because that entry was taken out of the list.
                tcInputLayout.clearInput();

                if (!TextFormatter.isNullOrEmpty(passenger.passportNo)) {

                    // Set passport number
                    notTcCheckBox.setChecked(true);
                    passportNumberInputLayout.setText(passenger.passportNo);

                    // Set Nationality
                    if (!TextFormatter.isNullOrEmpty(passenger.nationality) && locationList != null) {

                        if (passenger.nationality.equalsIgnoreCase(LocationConstants.LOCATION_COUNTRY_TR)) {
                            nationalityPickerLayout.clearInput();
                            selectedNationality = null;
                            nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
                        } else {
                            for (Location nationality : locationList) {
                                if (nationality.referenceCode.equals(passenger.nationality)) {
                                    selectedNationality = nationality;
                                    nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
                                    nationalityPickerLayout.setText(selectedNationality.name);
                                    break;
                                }
                            }
                        }
                    } else {
                        selectedNationality = null;
                        nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
                        nationalityPickerLayout.clearInput();
                    }
                } else {
                    passportNumberInputLayout.clearInput();
                }

            } else {

                // With a TC number, the passport and nationality fields are cleared, the checkbox
                // is unchecked and the TC number and loyalty number are filled in.
                passportNumberInputLayout.clearInput();

                selectedNationality = null;
                nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
                nationalityPickerLayout.clearInput();

                notTcCheckBox.setChecked(false);
                tcInputLayout.setText(passenger.govId);
                if (milesAndSmilesEnabled) {
                    milesAndSmilesInputEditText.setText(passenger.loyaltyNumber);
                }
            }

            // The stored birthday uses the "yyyy-MM-dd'T'HH:mm:ss" pattern. After filling, it is
            // checked for the passenger type and may send the upsell signal.
            if (!TextFormatter.isNullOrEmpty(passenger.birthday)) {
                birthDate = DateHelper.parseDate(passenger.birthday, "yyyy-MM-dd'T'HH:mm:ss");
                birthDatePickerLayout.setText(DateHelper.formatDate(birthDate, "dd/MM/yyyy"));
                validateBirthDate(birthDate);
                checkUpsell();
            } else {
                birthDate = null;
                birthDatePickerLayout.clearInput();
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
            }

            // A gender of true checks male and false checks female. Null leaves both buttons
            // unchecked.
            if (passenger.gender != null) {
                genderMaleRadioButton.setChecked(passenger.gender);
                genderFemaleRadioButton.setChecked(!passenger.gender);
            } else {
                genderMaleRadioButton.setChecked(false);
                genderFemaleRadioButton.setChecked(false);
            }

            // The claim is recorded on the entry before the parent's distributeSelections runs.
            state.selectedPageIndex = indexOfPage;

            // distribute selection
            ((FlightPaymentPassengerInfoFragment) getParentFragment()).distributeSelections(false);

            // PASSENGER_SELECTION EVENT
            String passengerName = state.passenger.firstName + " " + state.passenger.lastName;

            // The analytics event separates picking the user's own profile from picking another
            // stored passenger. Own profile means "first last" equals session.user.fullName,
            // ignoring case.
            boolean selectedMyProfileInfo = passengerName.equalsIgnoreCase(session.user.fullName);

            Bundle bundle = Outline.buildEventBundle(analyticsInterface,
                                                           "Flight Checkout",
                                                           "Membership",
                                                           selectedMyProfileInfo ? "My Profile Information Selected" : "Stored Passengers Selected");
            bundle.putString("label", selectedMyProfileInfo ? "my_profile_information_selected" : "stored_passengers_selected");

            analyticsInterface.trackEventWithBundle("flight_checkout_membership", bundle);

            if (milesAndSmilesEnabled && state.passenger.loyaltyNumber != null) {
                milesAndSmilesInputEditText.setText(state.passenger.loyaltyNumber);
            }

        }
    }

    public void validateBirthDate(Date birthDate) {
        // session.selectedFlightDepartureDate is parsed the same way as in the birth date dialog,
        // so the check and the dialog limits count from the same day.
        Date date = DateHelper.parseDate(session.selectedFlightDepartureDate, "yyyy-MM-dd 00:00:00");

        // The stated year limits are inclusive: a Child whose yearsBetween result is 12 passes,
        // and one at 13 fails. A passenger type not listed here leaves the picker status as it
        // was.
        switch (passengerType) {
        case "Infant":
            if (DateHelper.yearsBetween(birthDate, date) > 2) {
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                birthDatePickerLayout.setErrorText(TextFormatter.translate("flight_infant_passenger_birthdate_error_text"));
            } else {
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
            }
            break;
        case "Child":
            if (DateHelper.yearsBetween(birthDate, date) < 2) {
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                birthDatePickerLayout.setErrorText(TextFormatter.translate("flight_child_passenger_min_birthdate_error_text"));
            } else if (DateHelper.yearsBetween(birthDate, date) > 12) {
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                birthDatePickerLayout.setErrorText(TextFormatter.translate("flight_child_passenger_max_birthdate_error_text"));
            } else {
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
            }
            break;
        case "Elderly":
            if (DateHelper.yearsBetween(birthDate, date) < 65) {
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                birthDatePickerLayout.setErrorText(TextFormatter.translate("flight_elderly_passenger_birthdate_error_text"));
            } else {
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
            }
            break;
        case "Student":
            if (DateHelper.yearsBetween(birthDate, date) < 12) {
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                birthDatePickerLayout.setErrorText(TextFormatter.translate("flight_student_passenger_min_birthdate_error_text"));
            } else if (DateHelper.yearsBetween(birthDate, date) > 24) {
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                birthDatePickerLayout.setErrorText(TextFormatter.translate("flight_student_passenger_max_birthdate_error_text"));
            } else {
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
            }
            break;
        case "Adult":
            if (DateHelper.yearsBetween(birthDate, date) < 12) {
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                birthDatePickerLayout.setErrorText(TextFormatter.translate("flight_adult_passenger_birthdate_error_text"));
            } else {
                birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
            }
            break;
        }

    }

    public void setTordeLin(List<SelectedPassengerState> savedPassengerList, boolean autoSelect) {
        // The list is stored even before initialize has run, and the adapter is filled only once
        // it exists.
        this.savedPassengerList = savedPassengerList;

        if (savedPassengerListAdapter == null) {
            return;
        }

        if (savedPassengerList != null && !savedPassengerList.isEmpty()) {

            savedPassengerListAdapter.items = this.savedPassengerList;
            savedPassengerListAdapter.notifyDataSetChanged();
            tordeLinLayout.setVisibility(View.VISIBLE);

            if (autoSelect) {
                // Auto-fill happens only when a user is logged in, on the first page, and when
                // session.flightJourneyPassengers is not empty. The form is then filled from
                // session.user.
                if (session.isLogin && indexOfPage == 0) {
                    if (session.flightJourneyPassengers != null && !session.flightJourneyPassengers.isEmpty()) {

                        String userName = session.user.fullName;

                        String lastName, firstName;

                        // The split is at the last space, so "Anna Maria Smith" gives first name
                        // "Anna Maria" and last name "Smith". A name with no space goes wholly to the first name.
                        int spaceIndex = userName.lastIndexOf(" ");

                        if (spaceIndex == -1) {
                            firstName = userName;
                            lastName = "";
                        } else {
                            firstName = userName.substring(0, spaceIndex);
                            lastName = userName.substring(spaceIndex + 1);
                        }

                        nameInputLayout.setText(firstName);
                        surnameInputLayout.setText(lastName);
                        tcInputLayout.setText(session.user.govId);
                        passengerHesInputLayout.setText(session.user.hesCode);

                        if (!TextUtils.isEmpty(session.user.birthday)) {
                            birthDate = DateHelper.parseDate(session.user.birthday, "yyyy-MM-dd'T'HH:mm:ss");
                            birthDatePickerLayout.setText(DateHelper.formatDate(birthDate, "dd/MM/yyyy"));
                            validateBirthDate(birthDate);
                        }

                        // Any exception while reading the user's gender makes the form fall back
                        // to male.
                        try {
                            if (!session.user.gender) {
                                genderFemaleRadioButton.setChecked(true);
                            } else {
                                genderMaleRadioButton.setChecked(true);
                            }
                        } catch (Exception ex) {
                            genderMaleRadioButton.setChecked(true);
                        }

                        ((SelectedPassengerState) savedPassengerListAdapter.getItem(0)).selectedPageIndex = 0;
                        // Marks the first saved entry as held by page 0 and takes that entry's
                        // loyalty number when it is present.
                        savedPassengerListAdapter.notifyDataSetChanged();

                        String loyaltyNumber = this.savedPassengerList.get(0).passenger.loyaltyNumber;
                        if (milesAndSmilesEnabled && loyaltyNumber != null) {
                            milesAndSmilesInputEditText.setText(loyaltyNumber);
                        }
                    }
                }
            }
        } else {
            // A null or empty list empties the adapter and hides the saved-passenger section.
            savedPassengerListAdapter.items = new ArrayList<>();
            savedPassengerListAdapter.notifyDataSetChanged();
            tordeLinLayout.setVisibility(View.GONE);
        }
    }

    @Override public void onDetach() {
        super.onDetach();

        // Drops the references taken in onAttach so the fragment holds neither the activity's view
        // model nor its subjects after it is detached.
        flightPaymentViewModel = null;
        this.checkForUpsell = null;
        this.upsellVisibility = null;
    }
}
