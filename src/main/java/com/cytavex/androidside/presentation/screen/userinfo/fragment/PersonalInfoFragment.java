/*
 * Lets the signed-in user view and edit their personal details, then validates the form and sends
 * the edited User to the view model. onViewReady builds the form from a User made from the session
 * user and reads the phone-code list from JSON. It fills the nationality popup from the locations
 * LiveData, picks a starting phone code and wires the validators and listeners. The update button
 * checks the fields in a fixed order and writes the form back into that User before calling
 * viewModel.updateUser. The cancel-membership action builds and subscribes its own request through
 * the view model's chain of collaborators. Both view models come from the hosting activity in
 * onAttach and are cleared in onDetach, so every call that uses them must run between those two
 * callbacks.
 */
package com.cytavex.androidside.presentation.screen.userinfo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.model.LocationRequestData;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.userinfo.activity.UserInfoActivity;
import com.cytavex.androidside.presentation.screen.userinfo.common.CancelMembershipDialog;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import api.response.mappers.AuthResponseMapper;
import app.dialog.CytavexDatePickerDialog;
import app.fragment.BaseFragment;
import app.ui.valrafen.constants.LocationConstants;
import app.phonecode.adapter.PhoneCodeAdapter;
import app.base.common.outline.Outline;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import app.phonecode.model.PhoneCode;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.MilesAndSmilesValidator;
import app.payment.form.errors.MultiWordValidator;
import app.payment.form.errors.NationalIdValidator;
import app.payment.form.errors.ValidationLimits;
import app.analytics.FieldValidator;
import app.passenger.PassengerViewModel;
import app.presentation.viewmodel.UserViewModel;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onViewReady pass sets up all state and listeners; the listeners then share the fields
 * below, chiefly the selected phone codes, birthDate and selectedNationality.
 */
public class PersonalInfoFragment extends BaseFragment {

    @BindView(R.id.personal_full_name_inputLayout)
    public CytavexInputLayout fullNameInputLayout;

    @BindView(R.id.gender_male_radioButton)
    public MaterialRadioButton maleRadioButton;

    @BindView(R.id.gender_female_radioButton)
    public MaterialRadioButton femaleRadioButton;

    @BindView(R.id.personal_birth_date_pickerLayout)
    public CytavexPickerLayout birthDatePickerLayout;

    @BindView(R.id.personal_phone_code_spinner)
    public Spinner spinnerPhoneCode;

    @BindView(R.id.personal_mail_inputLayout)
    public CytavexInputLayout mailInputLayout;

    @BindView(R.id.personal_phone_inputLayout)
    public CytavexInputLayout phoneInputLayout;

    @BindView(R.id.personal_tc_inputLayout)
    public CytavexInputLayout tcInputLayout;

    @BindView(R.id.not_tc_checkBox)
    public CytavexCheckBox notTcCheckbox;

    @BindView(R.id.personal_foreign_layout)
    public LinearLayout personalForeignLayout;

    @BindView(R.id.sixth_divider_view)
    public View sixthDivider;

    @BindView(R.id.personal_passport_number_inputLayout)
    public CytavexInputLayout passportNumberInputLayout;

    @BindView(R.id.passenger_nationality_pickerLayout)
    public CytavexPickerLayout nationalityPickerLayout;

    @BindView(R.id.miles_and_smiles_inputLayout)
    public CytavexInputLayout milesAndSmilesInputLayout;

    @BindView(R.id.hes_passenger_inputlayout)
    public CytavexInputLayout hesInputLayout;

    @BindView(R.id.update_personal_info_button)
    public CytavexButton updateButton;

    @BindView(R.id.personal_info_delete_MembershipText)
    public CytavexTextView cancelMembership;

    @BindView(R.id.payment_passenger_not_tc_textview)
    public CytavexTextView notTcTextView;

    @BindView(R.id.personal_gender_label_textView)
    public CytavexTextView personalGenderLabelTextView;

    @BindView(R.id.personal_male_label_textView)
    public CytavexTextView personalMaleLabelTextView;

    @BindView(R.id.personal_female_label_textView)
    public CytavexTextView personalFemaleLabelTextView;

    @BindView(R.id.personal_phone_title)
    public CytavexTextView personalPhoneTitleTextView;

    @BindView(R.id.personal_phone_code_title)
    public CytavexTextView titlePhoneCode;

    @BindView(R.id.label_hes_code_textview)
    public CytavexTextView labelHesCodeTextView;

    @BindView(R.id.hes_person_description_textview)
    public CytavexTextView hesPersonDescriptionTextView;

    @BindView(R.id.passenger_hes_code_information_textview)
    public CytavexTextView passengerHesCodeInformationTextView;

    @BindView(R.id.hes_person_description_container)
    public LinearLayout hesContainer;


    /**
     * Entries parsed from the phone-code JSON, in the order the spinner adapter shows them, so a
     * spinner position is also an index into this list.
     */
    public ArrayList<PhoneCode> phoneCodes;
    /**
     * Set only by the update button from the phone library's validity check; it is not read
     * anywhere else.
     */
    public boolean phoneValid;
    /**
     * Dial code and region of the chosen phone entry, kept in step by selectPhoneCode, the
     * language fallback in onViewReady and the spinner listener; both stay null if nothing
     * matches.
     */
    public String selectedPhoneDialCode;
    public String selectedPhoneRegionCode;
    public PhoneCodeAdapter phoneCodeAdapter;
    /**
     * Created once in onViewReady if still null and used later to parse and check the phone number
     * on update.
     */
    public PhoneNumberUtil phoneUtil = null;
    /**
     * Null until the user's saved birthday is parsed or a date is picked; on update the birthday
     * is overwritten only when this is non-null.
     */
    public Date birthDate;

    /**
     * The adapter backs the nationality popup, while locationList holds the last emitted locations
     * without the TR entry.
     */
    public ArrayAdapter<Location> locationAdapter;
    public List<Location> locationList;

    public ListPopupWindow nationalityPopup;
    /**
     * Null means no foreign nationality is chosen, and on save it becomes the TR constant.
     */
    public Location selectedNationality;
    public UserViewModel viewModel;
    public PassengerViewModel tordeLinViewModel;
    /**
     * Edited in place by the update button and then passed as a whole to viewModel.updateUser.
     */
    public User user;
    /**
     * True only when the government policy parameter equals "1"; it controls whether the hes field
     * is shown, validated and saved.
     */
    public boolean hesRequired;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_personal_info;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onViewReady() {
        // The form works on a new User built from the session user, and only the update button
        // writes form values into it.
        user = new User(((CytavexActivity)getActivity()).session.user);

        nationalityPopup = new ListPopupWindow(getContext());
        locationAdapter = new ArrayAdapter<>(getContext(), R.layout.item_dropdown_list, new ArrayList<>());
        nationalityPopup.setAdapter(locationAdapter);
        nationalityPopup.setAnchorView(nationalityPickerLayout.getInputTextView());
        nationalityPopup.setModal(true);
        nationalityPopup.setHeight(DisplayHelper.dpToPx(getContext(), 300.0F));
        // Picking a row stores that Location, sets the picker to status 8, shows the row's name
        // and closes the popup.
        nationalityPopup.setOnItemClickListener((parent, view, position, id) -> {
            selectedNationality = locationAdapter.getItem(position);
            nationalityPickerLayout.setStatus(8);
            nationalityPickerLayout.setText(selectedNationality.name);
            nationalityPopup.dismiss();
        });
        nationalityPickerLayout.setPickerActionListener(() -> {
            nationalityPopup.show();
        });

        // The PhoneNumberUtil instance is fetched only on the first pass, so a later call to
        // onViewReady reuses it.
        if (phoneUtil == null) {
            phoneUtil = PhoneNumberUtil.getInstance();
        }

        phoneCodes = new ArrayList<>();
        String json;
        try {
            // Each JSON object must have Value, Text, Code and Selected keys. If any is missing or
            // the JSON is malformed, the loop stops and the adapter is never set. phoneCodes then
            // keeps only the entries parsed before the error.
            json = DateFormatter.getPhoneCodes(requireContext());
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                phoneCodes.add(new PhoneCode(object.getString("Value"),
                        object.getString("Text"), object.getString("Code"),
                        object.getBoolean("Selected")));
            }
            phoneCodeAdapter = new PhoneCodeAdapter(getContext(), phoneCodes);
            spinnerPhoneCode.setAdapter(phoneCodeAdapter);
        }
        catch (JSONException e){
            e.printStackTrace();
        }

        // Each emission rebuilds locationList from the new data, drops the first entry whose
        // referenceCode matches the TR constant ignoring case, and appends the rest to the popup
        // adapter.
        tordeLinViewModel.locations.observe(getViewLifecycleOwner(), locations -> {
            locationList = new ArrayList<>(locations);

            int index = -1;
            for (Location location : locationList) {
                if (LocationConstants.LOCATION_COUNTRY_TR.equalsIgnoreCase(location.referenceCode)) {
                    index = locationList.indexOf(location);
                    break;
                }
            }
            if (index != -1) {
                locationList.remove(index);
            }
            locationAdapter.addAll(locationList);

            // If the saved nationality is set and is not TR, the matching Location is preselected
            // and the not-tc box is checked, which runs its listener and shows the foreign fields.
            // The comparison here is case-sensitive and uses the trimmed value.
            if (!TextFormatter.isNullOrEmpty(user.nationality) && !LocationConstants.LOCATION_COUNTRY_TR.equals(user.nationality.trim())) {
                for (Location location : locationList) {
                    if (location.referenceCode.equals(user.nationality.trim())) {
                        selectedNationality = location;
                        nationalityPickerLayout.setText(location.name);
                        notTcCheckbox.setChecked(true);
                        break;
                    }
                }
            }
        });
        // Requests country-type locations; the results arrive through the observer registered just
        // above.
        tordeLinViewModel.loadLocations(new LocationRequestData<String>(false, Collections.singletonList(LocationConstants.LOCATION_TYPE_COUNTRY)), true);

        fullNameInputLayout.setText(user.fullName);
        tcInputLayout.setText(user.govId);

        notTcTextView.setText(TextFormatter.translate("payment_passenger_not_tc_text"));

        personalGenderLabelTextView.setText(TextFormatter.translate("gender_label"));
        personalMaleLabelTextView.setText(TextFormatter.translate("gender_male"));
        personalFemaleLabelTextView.setText(TextFormatter.translate("gender_female"));

        personalPhoneTitleTextView.setText(TextFormatter.translate("phone_label"));
        titlePhoneCode.setText(TextFormatter.translate("turkey_phone_code"));

        labelHesCodeTextView.setText(TextFormatter.translate("label_hes_code"));
        hesPersonDescriptionTextView.setText(TextFormatter.translate("label_how_to_get_ges_code"));
        passengerHesCodeInformationTextView.setText(TextFormatter.translate("label_hes_code_description"));

        updateButton.setText(TextFormatter.translate("personal_info_update_info_button_label"));
        cancelMembership.setText(TextFormatter.translate("cancel_membership_text"));
        // The 11-character limit counts the prefix that the text watcher below keeps at the front.
        milesAndSmilesInputLayout.getInputEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

        // Only the exact string "1" turns the hes requirement on; any other value or a missing key
        // leaves it false.
        String parameter = session.getParameters(AppConstants.GOVERNMENT_POLICY).parameters.get(AppConstants.GOVERNMENT_HES_CODE_REQUIRED);
        if("1".equals(parameter)) {
            hesRequired = true;
        }


        // The stored birthday uses the yyyy-MM-dd'T'HH:mm:ss pattern and is shown as dd/MM/yyyy.
        // For example, 1990-05-17T00:00:00 displays as 17/05/1990.
        if (!TextFormatter.isNullOrEmpty(user.birthday)) {
            birthDate = DateHelper.parseDate(user.birthday, "yyyy-MM-dd'T'HH:mm:ss");
            birthDatePickerLayout.setText(DateHelper.formatDate(birthDate, "dd/MM/yyyy"));
        }

        // The dashes in the saved hes code are removed for editing, and the update button puts
        // them back in a 4-4-rest layout.
        if(hesRequired && !TextUtils.isEmpty(user.hesCode))
            hesInputLayout.setText(user.hesCode.replace("-", ""));

        // Each radio button clears the other when it is checked, so at most one gender is selected
        // at a time.
        maleRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked)
                femaleRadioButton.setChecked(false);

        });
        femaleRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked)
                maleRadioButton.setChecked(false);
        });

        // Each tap builds a new dialog, limited from the min date set below up to the current
        // moment.
        birthDatePickerLayout.setPickerActionListener(() -> {
            CytavexDatePickerDialog datePickerDialog = new CytavexDatePickerDialog(getContext());

            Calendar calendar = Calendar.getInstance();

            datePickerDialog.setMaxDate(calendar.getTimeInMillis());
            // Calendar months are zero-based, so this is 1 February 1920, and the default below is
            // 1 March 1993.
            calendar.set(1920, 1, 1);
            datePickerDialog.setMinDate(calendar.getTimeInMillis());

            // The dialog opens on the saved or last-picked date when there is one, otherwise on
            // the default.
            if (birthDate == null) {
                calendar.set(1993, 2, 1);
            }
            else {
                calendar.setTime(birthDate);
            }

            datePickerDialog.setDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The picked date is set on the same Calendar, so its time of day stays at the moment
            // the dialog was opened.
            datePickerDialog.listener = (year, month, day) -> {
                calendar.set(year, month, day);

                birthDate = calendar.getTime();
                birthDatePickerLayout.setText(DateHelper.formatDate(birthDate, "dd/MM/yyyy"));
                birthDatePickerLayout.setStatus(8);
            };
            datePickerDialog.show();
        });

        // A null gender leaves both buttons unchecked. Any value other than GENDER_MALE checks the
        // female button.
        if (user.gender != null) {
            if (user.gender == app.constants.AppConstants.GENDER_MALE) {
                maleRadioButton.setChecked(true);
            }
            else {
                femaleRadioButton.setChecked(true);
            }
        }

        User sessionUser = session.user;
        // The saved region and country code are used only when both are present; the title shows
        // them as region + "+" + country code.
        if (sessionUser.phoneRegionCode != null && sessionUser.phoneCountryCode != null) {
            titlePhoneCode.setText(new StringBuilder().append(session.user.phoneRegionCode).append("+")
                    .append(session.user.phoneCountryCode).toString());
            selectPhoneCode(session.user.phoneCountryCode);
        }
        else {
            // Without a saved phone code, preselect the country of the app language
            ArrayList<PhoneCode> codes = phoneCodes;
            // The text after the first '-' of the app language is matched against each entry's
            // Code. For "de-DE" that is "DE"; with no '-' the index is -1 and the whole string is
            // used.
            String lang = session.selectedAppLanguage;
            int index = lang.indexOf('-');
            for (int i = 0; i < codes.size(); i++) {
                if (codes.get(i).Code.equalsIgnoreCase(lang.substring(index+1).toUpperCase())) {
                    // Both "tr-TR" and "en-US" go to +90 through selectPhoneCode, which also moves
                    // the spinner. The other branches set the title and codes and move the
                    // spinner to the match.
                    if (lang.equals("tr-TR") || lang.equals("en-US")) {
                        titlePhoneCode.setText("+90 TR");
                        selectPhoneCode("90");
                    }
                    else {
                        titlePhoneCode.setText(String.format("%s %s", codes.get(i).Code, codes.get(i).Value));
                        selectedPhoneDialCode = codes.get(i).Value;
                        selectedPhoneRegionCode = codes.get(i).Code;
                        codes.get(i).Selected = true;
                        spinnerPhoneCode.setSelection(i);
                    }
                }
                else if (lang.equals("sr-SR") && codes.get(i).Code.equalsIgnoreCase("RS")) {
                    titlePhoneCode.setText(String.format("%s %s", codes.get(i).Code, codes.get(i).Value));
                    selectedPhoneDialCode = codes.get(i).Value;
                    selectedPhoneRegionCode = codes.get(i).Code;
                    codes.get(i).Selected = true;
                    spinnerPhoneCode.setSelection(i);
                }
            }
        }
        // The validator gets the region and dial code picked above, or nulls if no entry matched.
        phoneInputLayout.setValidatorKeys(selectedPhoneRegionCode, selectedPhoneDialCode, new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH,
                null, InputErrors.getPhoneErrors(getContext())));
        phoneInputLayout.setVisibleTitle(true);
        phoneInputLayout.setText(session.user.phoneNationalNumber);
        // Any later spinner choice replaces both phone codes by position in phoneCodes, which
        // matches the adapter order.
        spinnerPhoneCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPhoneDialCode = phoneCodes.get(position).Value;
                selectedPhoneRegionCode = phoneCodes.get(position).Code;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mailInputLayout.setText(user.email);
        mailInputLayout.setEnableFullLayout(false);

        // The loyalty field always starts with the prefix: alone when the number is empty, or
        // added in front when the saved number does not contain it.
        if (TextFormatter.isNullOrEmpty(user.loyaltyNumber)) {
            milesAndSmilesInputLayout.setText(app.constants.AppConstants.MILES_AND_SMILES_PREFIX);
        }
        else {
            if (user.loyaltyNumber.contains(app.constants.AppConstants.MILES_AND_SMILES_PREFIX)) {
                milesAndSmilesInputLayout.setText(user.loyaltyNumber);
            }
            else {
                milesAndSmilesInputLayout.setText(app.constants.AppConstants.MILES_AND_SMILES_PREFIX + user.loyaltyNumber);
            }
        }

        // With no government id, a saved passport switches the form to foreign mode. The tc field
        // is disabled, the foreign and nationality views are shown and the passport is filled in.
        // With a government id, the box is unchecked and the tc field is refilled.
        if (TextFormatter.isNullOrEmpty(user.govId)) {
            if (!TextFormatter.isNullOrEmpty(user.passportNo)) {
                tcInputLayout.setEnable(false);
                personalForeignLayout.setVisibility(View.VISIBLE);
                nationalityPickerLayout.setVisibility(View.VISIBLE);

                notTcCheckbox.setChecked(true);
                passportNumberInputLayout.setText(user.passportNo);

                // This match runs only if locations have already arrived. Otherwise the observer
                // above does the preselection when they come in.
                if (!TextFormatter.isNullOrEmpty(user.nationality) && locationList != null) {
                    for (Location location : locationList) {
                        if (location.referenceCode.equals(user.nationality)) {
                            selectedNationality = location;
                            nationalityPickerLayout.setStatus(8);
                            nationalityPickerLayout.setText(selectedNationality.name);
                            break;
                        }
                    }
                }
            }
        }
        else {
            notTcCheckbox.setChecked(false);
            tcInputLayout.setText(user.govId);
        }

        // Checking the box clears and disables the tc field and shows the foreign fields.
        // Unchecking hides them, clears the nationality and passport inputs and resets
        // selectedNationality, so a later save falls back to TR.
        notTcCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                personalForeignLayout.setVisibility(View.VISIBLE);
                tcInputLayout.clearInput();
                tcInputLayout.setStatus(7);
                tcInputLayout.setEnable(false);
                sixthDivider.setVisibility(View.GONE);
                nationalityPickerLayout.setVisibility(View.VISIBLE);
            }
            else {
                tcInputLayout.setVisibility(View.VISIBLE);
                personalForeignLayout.setVisibility(View.GONE);
                nationalityPickerLayout.setVisibility(View.GONE);
                nationalityPickerLayout.clearInput();
                nationalityPickerLayout.setStatus(7);
                tcInputLayout.setEnable(true);
                selectedNationality = null;
                passportNumberInputLayout.setVisibility(View.GONE);
                passportNumberInputLayout.clearInput();
                passportNumberInputLayout.setStatus(7);
            }
        });

        fullNameInputLayout.setValidator(new MultiWordValidator(InputErrors.getFullNameErrors(getContext())));
        tcInputLayout.setValidator(new NationalIdValidator(InputErrors.getTcErrors(getContext()), true));
        if (hesRequired) {
            hesContainer.setVisibility(View.VISIBLE);
            hesInputLayout.setValidator(new FieldValidator(ValidationLimits.VALID_HES_CODE_MIN_LENGTH, ValidationLimits.VALID_HES_CODE_MAX_LENGTH, InputErrors.getHesCodeErrors(getContext()), true));
        }
        else {
            hesContainer.setVisibility(View.GONE);
        }
        passportNumberInputLayout.setValidator(new FieldValidator(ValidationLimits.VALID_PASSPORT_MIN_LENGTH,
                ValidationLimits.VALID_PASSPORT_MAX_LENGTH, InputErrors.getPassportNumberErrors(getContext())));

        // The loyalty validator is given a single error message for any failure.
        milesAndSmilesInputLayout.setValidator(new MilesAndSmilesValidator(null, null, new ArrayList<FieldValidator.ValidationError>() {{
            add(new FieldValidator.ValidationError(FieldValidator.ERROR_TYPE_OTHER, TextFormatter.translate("input_miles_and_smiles_invalid_error_message")));
        }}, true));

        // Keeps the loyalty number prefix in front of the typed digits
        milesAndSmilesInputLayout.getInputEditText().textWatchers.add(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            // Runs on each edit and keeps the prefix in front of the typed text.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // If the prefix is gone, every T and K is removed and the prefix is put back in
                // front. This setText re-enters the watcher, which then finds the prefix present.
                if (!charSequence.toString().contains(app.constants.AppConstants.MILES_AND_SMILES_PREFIX)) {
                    String cText = charSequence.toString()
                            .replace("T", "")
                            .replace("K", "");
                    milesAndSmilesInputLayout.getInputEditText().setText(app.constants.AppConstants.MILES_AND_SMILES_PREFIX + cText);
                }

                // Text shorter than two characters is reset to the prefix, with the cursor at
                // position 2.
                if (milesAndSmilesInputLayout.getInputEditText().length() < 2) {
                    milesAndSmilesInputLayout.getInputEditText().setText(app.constants.AppConstants.MILES_AND_SMILES_PREFIX);
                    milesAndSmilesInputLayout.getInputEditText().setSelection(2);
                }

                // When the incoming text is only one or two characters long, the cursor is moved
                // to position 2, behind those characters.
                if (charSequence.length() == 1 || charSequence.length() == 2) {
                    milesAndSmilesInputLayout.getInputEditText().setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Fields are checked in order: full name, tc, hes when required, then phone, with the
        // loyalty number checked only after a valid phone. Only the first failing field gets
        // status 9 and focus, and nothing is saved while dataValid is false.
        updateButton.setOnClickListener(view -> {
            boolean dataValid = true;
            if (!fullNameInputLayout.isValid()) {
                dataValid = false;
                fullNameInputLayout.setStatus(9);
                fullNameInputLayout.editText.requestFocus();
            }
            else if (!tcInputLayout.isValid()) {
                dataValid = false;
                tcInputLayout.setStatus(9);
                tcInputLayout.editText.requestFocus();
            } else if (hesRequired && !hesInputLayout.isValid()) {
                dataValid = false;
                hesInputLayout.setStatus(9);
                hesInputLayout.editText.requestFocus();
            }
            else {
                try {
                    // The number is parsed as dial code plus national number in the selected
                    // region. A parse failure blocks the save and flags the phone field.
                    Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(selectedPhoneDialCode + phoneInputLayout.getInputString(), selectedPhoneRegionCode);
                    phoneValid = phoneUtil.isValidNumber(phoneNumber);
                    if (phoneValid) {
                        // A loyalty value of two characters or fewer, such as the bare prefix, is
                        // treated as empty and is not validated.
                        if (milesAndSmilesInputLayout.getInputString().length() > 2 && !milesAndSmilesInputLayout.isValid()) {
                            dataValid = false;
                            milesAndSmilesInputLayout.setStatus(9);
                            milesAndSmilesInputLayout.editText.requestFocus();
                        }
                    }
                    else {
                        dataValid = false;
                        phoneInputLayout.setStatus(9);
                        phoneInputLayout.editText.requestFocus();
                    }
                }
                catch (NumberParseException e) {
                    dataValid = false;
                    phoneInputLayout.setStatus(9);
                    phoneInputLayout.editText.requestFocus();
                    Log.e(" was thrown: ", e.toString());
                }
            }

            if (dataValid) {
                // The hes code is saved as 4-4-rest with dashes, so "ABCD1234XY" becomes
                // "ABCD-1234-XY". The code needs at least 8 characters for the two substring
                // calls. When hes is not required, or the field is empty, an empty string is
                // stored.
                if (hesRequired && !TextFormatter.isNullOrEmpty(hesInputLayout.getInputString())) {
                    this.user.hesCode = hesInputLayout.getInputString().substring(0, 4)  +"-" + hesInputLayout.getInputString().substring(4, 8) + "-" + hesInputLayout.getInputString().substring(8);
                } else {
                    this.user.hesCode = "";
                }

                user.fullName = fullNameInputLayout.getInputString();
                user.email = mailInputLayout.getInputString();
                user.loyaltyNumber = milesAndSmilesInputLayout.getInputString();

                // The dial code loses its "+" and spaces before the national number is appended.
                // For example, "+90" and "5001234567" give phone "905001234567" and
                // phoneCountryCode "90". With no selected dial code, the session user's country
                // code is used instead.
                if (!TextUtils.isEmpty(selectedPhoneDialCode)) {
                    String countryCode = selectedPhoneDialCode.replace("+", "").replace(" ", "");
                    user.phone = new StringBuilder().append(countryCode).append(phoneInputLayout.getInputString()).toString();
                    user.phoneCountryCode = countryCode;
                }
                else {
                    String countryCode = session.user.phoneCountryCode.replace("+", "").replace(" ", "");
                    user.phone = new StringBuilder().append(countryCode).append(phoneInputLayout.getInputString()).toString();
                    user.phoneCountryCode = countryCode;
                }

                user.phoneNationalNumber = phoneInputLayout.getInputString();
                user.govId = tcInputLayout.getInputString();

                // With no foreign nationality chosen, the user is saved as TR.
                user.nationality = selectedNationality == null ? LocationConstants.LOCATION_COUNTRY_TR : String.valueOf(selectedNationality.referenceCode);
                user.passportNo = passportNumberInputLayout.getInputString();

                // The birthday is written back in the same pattern it was parsed from.
                if (birthDate != null) {
                    user.birthday = DateHelper.formatDate(birthDate, "yyyy-MM-dd'T'HH:mm:ss");
                }

                // If neither button is checked, the gender keeps its loaded value.
                if(maleRadioButton.isChecked()) {
                    user.gender = true;
                }
                else if(femaleRadioButton.isChecked()) {
                    user.gender = false;
                }

                // The analytics event is sent before the update call, so it fires for every valid
                // submit, whatever the server replies.
                Bundle bundle = Outline.buildEventBundle(analyticsInterface, "My Account", "Personal Information",
                        "Updated Personal Information");
                bundle.putString("label", "updated_personal_information");
                analyticsInterface.trackEventWithBundle("my_account_personal_information", bundle);

                // The view model receives the edited User; the result is not handled in this
                // fragment.
                viewModel.updateUser(user);
            }
        });

        // Each tap opens a new dialog, and the request runs only once the user confirms, using the
        // dialog's input.
        cancelMembership.setOnClickListener(view -> {
            CancelMembershipDialog dialog = new CancelMembershipDialog(requireContext());
            dialog.confirmListener = input -> {
                UserViewModel userViewModel = viewModel;
                CompositeDisposable disposables = userViewModel.disposables;
                AuthResponseMapper membershipApiService = userViewModel.cancelMembershipUseCase.membershipDataRepository.membershipDataStoreFactory.apiMembershipDataStore.membershipApiService;
                // When offline, the shared offline response is used instead of the API call, and
                // both paths flow into the same view-model handlers.
                Flowable<Boolean> request = membershipApiService.networkUtils.isOnline()
                        ? membershipApiService.apiService.cancelMembership(new CytavexRequestModel<>(input)).flatMap(AuthResponseMapper::mapBooleanVerification)
                        : app.shared.response.error.ResponseErrors.offlineResponse();
                // The request runs on the io scheduler and results come back on the main thread.
                // Its subscription is added to the view model's CompositeDisposable, so it is
                // disposed along with that disposable and not with this fragment.
                Flowable<Boolean> scheduledRequest = request.subscribeOn(Schedulers.io());
                disposables.add(scheduledRequest.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(event -> {
                    userViewModel.onCancelMembershipSubscribe(event);
                }).subscribe(result -> userViewModel.onCancelMembershipResponse(result),
                        error -> userViewModel.handleError(error)));
            };
            dialog.show();
        });
    }

    /**
     * Matches the dial code with "+" removed, so passing "90" finds "+90". The loop does not stop
     * at the first match, so with duplicate codes the last match sets the spinner and both fields,
     * and each match is flagged Selected.
     */
    public void selectPhoneCode(String phoneDialCode) {
        for (int i = 0; i < phoneCodes.size(); i++) {
            if (phoneCodes.get(i).Value.replace("+", "").equals(phoneDialCode)) {
                spinnerPhoneCode.setSelection(i);
                selectedPhoneDialCode = phoneCodes.get(i).Value;
                selectedPhoneRegionCode = phoneCodes.get(i).Code;
                phoneCodes.get(i).Selected = true;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a UserInfoActivity; any other context makes this cast throw a
        // ClassCastException.
        UserInfoActivity userInfoActivity = (UserInfoActivity)context;
        viewModel = userInfoActivity.viewModel;
        tordeLinViewModel = userInfoActivity.tordeLinViewModel;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both view models are cleared here, so listeners that call viewModel must not run after
        // detach.
        viewModel = null;
        tordeLinViewModel = null;
    }
}
