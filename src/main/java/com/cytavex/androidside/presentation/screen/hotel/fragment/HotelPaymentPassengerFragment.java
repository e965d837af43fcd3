/*
 * Builds and runs one guest's form on the hotel checkout: name, surname, national ID or
 * nationality, gender and birth date. The page at passengerIndex 0 also gets email and a phone
 * number with a country-code spinner. initContent needs onSetup to have created the
 * saved-passenger adapter first. It then sets labels, builds the passengers list from
 * session.travellers, parses the phone codes, chooses which fields this guest sees, and wires
 * listeners, validators and Rx subscriptions. It calls setTordeLin, which can reach
 * prefillUserData and fillPassenger, so saved passengers, the session's last valid passenger and
 * the logged-in user's profile all fill the same inputs. Results go back to the
 * HotelCheckOutActivity through its subjects and to the parent HotelPaymentPassengerInfoFragment
 * for selection updates and the duplicate-ID check.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.hotel.Traveller;
import com.cytavex.androidside.domain.model.LocationRequestData;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.useinsider.insider.Insider;
import com.useinsider.insider.IntegrationWizard;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import app.inapp.UserProfile;

import app.config.AppConstants;
import app.dialog.CytavexDatePickerDialog;
import app.analytics.FieldValidator;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.ui.valrafen.constants.LocationConstants;
import app.payment.adapter.SavedPassengerAdapter;
import payment.selection.SelectedPassengerState;
import app.payment.form.errors.EmailValidator;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.NationalIdValidator;
import app.payment.form.errors.ValidationLimits;
import app.phonecode.adapter.PhoneCodeAdapter;
import app.phonecode.model.PhoneCode;
import app.bus.purchase.BusPurchaseViewModel;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.TextFormatter;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * passengerIndex, indexOfPage, passengerType and passenger are read but never assigned in this
 * class, so they must be set before initContent runs and before the birth date picker is used.
 */
public class HotelPaymentPassengerFragment extends CytavexFragment {

    @BindView(R.id.saved_user_hotel_checkout)
    public LinearLayout savedUserContainer;

    @BindView(R.id.passenger_saved_users_recyclerView)
    public CytavexRecyclerView savedUserRecyclerView;

    @BindView(R.id.age_info_text)
    public CytavexTextView ageInfoText;

    @BindView(R.id.phone_number_checkout)
    public CytavexInputLayout phoneNumberInput;

    @BindView(R.id.email_address_checkout)
    public CytavexInputLayout emailAddressInput;

    @BindView(R.id.user_name_checkout)
    public CytavexInputLayout userNameInput;

    @BindView(R.id.user_surname_checkout)
    public CytavexInputLayout userSurNameInput;

    @BindView(R.id.not_tc_checkBox)
    public CytavexCheckBox notTCCheckBox;

    @BindView(R.id.not_tc_layout_checkout)
    public LinearLayout notTcLayout;

    @BindView(R.id.user_tc_checkout)
    public CytavexInputLayout userTCInput;

    @BindView(R.id.foreign_nationality_info_textView)
    public CytavexTextView foreignNationalityText;

    @BindView(R.id.passenger_nationality_pickerLayout)
    public CytavexPickerLayout travellersNationalityPicker;

    @BindView(R.id.passenger_birth_date_pickerLayout)
    public CytavexPickerLayout birthDatePickerLayout;

    //Gender
    @BindView(R.id.hotel_gender_container)
    public ConstraintLayout hotelGenderContainer;

    @BindView(R.id.title_male_gender_checkout)
    public CytavexTextView maleGenderCheckOutTextView;

    @BindView(R.id.title_female_gender_checkout)
    public CytavexTextView femaleGenderCheckOutTextView;

    @BindView(R.id.gender_female_radio_button)
    public MaterialRadioButton genderFemaleRadioButton;

    @BindView(R.id.gender_male_radio_button_checkout)
    public MaterialRadioButton genderMaleRadioButton;

    //ÜlkeKodu
    @BindView(R.id.hotel_phone_code_title_layout)
    public LinearLayout containerPhoneCode;

    @BindView(R.id.hotel_phone_code_title)
    public CytavexTextView titlePhoneCode;

    @BindView(R.id.hotel_phone_title)
    public CytavexTextView titleSecondPhoneCode;

    @BindView(R.id.hotel_phone_code_spinner)
    public Spinner spinnerPhoneCode;

    @BindView(R.id.not_tc_label_textview)
    public CytavexTextView notTcLabelTextView;

    @BindView(R.id.gender_title_checkout)
    public CytavexTextView genderTitleCheckOut;

    @BindView(R.id.view_one)
    public View viewOne;

    @BindView(R.id.view_two)
    public View viewTwo;

    @BindView(R.id.view_five)
    public View viewFive;

    @BindView(R.id.view_six)
    public View viewSix;

    @BindView(R.id.hotel_guest_age_info_text)
    public CytavexTextView guestAgeInfoText;

    @BindView(R.id.hotel_guest_age_info_label)
    public CytavexTextView guestAgeInfoLabel;

    /**
     * Created lazily in initContent from PhoneNumberUtil.getInstance(), and only while it is still
     * null.
     */
    public PhoneNumberUtil phoneUtil = null;
    public boolean isPhoneNumberValid;

    public List<Location> locationList;
    public boolean foreignTraveller;
    /**
     * phoneRegionCode holds the Code and phoneDialCode the Value of the chosen PhoneCode entry.
     * selectPhoneCode and selectDefaultPhoneCode set them, and setValidatorKeys reads them, so the
     * phone validator only sees a change when it is rebuilt afterwards.
     */
    public String phoneRegionCode;
    public String phoneDialCode;
    /**
     * Each SelectedPassengerState links a saved passenger to the page that uses it through
     * selectedPageIndex; -1 means no page.
     */
    public List<SelectedPassengerState> savedPassengerList;
    public SavedPassengerAdapter savedPassengerListAdapter;
    public String passengerType;
    /**
     * Index into passengers that decides the layout. 0 is the contact page with email and phone;
     * any other value hides those fields.
     */
    public int passengerIndex;
    public BusPurchaseViewModel busPaymentViewModel;
    public Passenger passenger;
    /**
     * Index into session.lastValidHotelPassenger, the value stored in
     * SelectedPassengerState.selectedPageIndex, and the gate for prefillUserData, which only fills
     * page 0.
     */
    public int indexOfPage;
    /**
     * Stays null until a date is picked. While null, the picker opens on its raised lower bound
     * instead of a chosen date.
     */
    public Date selectedBirthDate;
    public ListPopupWindow nationalityPopup;
    /**
     * Null means no nationality has been chosen from the popup.
     */
    public Location selectedNationality;
    public ArrayAdapter<Location> nationalityAdapter;

    /**
     * Spinner positions match list positions, which is why selectPhoneCode can pass the list index
     * i straight to setSelection.
     */
    public ArrayList<PhoneCode> phoneCodes;
    public PhoneCodeAdapter phoneCodeAdapter;
    public List<Passenger> passengers;
    public BehaviorSubject<Boolean> upsellVisibility;
    public BehaviorSubject<Boolean> checkForUpsell;
    public boolean isLoaded;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hotel_payment_passenger;
    }

    @Override
    public void onSetup() {
        // setTordeLin returns early while this adapter is null, and initContent writes to it
        // directly, so this must run first.
        this.savedPassengerListAdapter = new SavedPassengerAdapter(getContext());
        this.savedPassengerListAdapter.itemSelectedListener = this::onSavedPassengerClicked;
    }

    @Override
    public void initContent() {
        titlePhoneCode.setText(TextFormatter.translate("turkey_phone_code"));
        notTcLabelTextView.setText(TextFormatter.translate("payment_passenger_not_tc_text"));
        guestAgeInfoLabel.setText(TextFormatter.translate("hotel_child_age_info_label"));
        genderTitleCheckOut.setText(TextFormatter.translate("gender_label"));
        titleSecondPhoneCode.setText(TextFormatter.translate("phone_label"));
        maleGenderCheckOutTextView.setText(TextFormatter.translate("gender_male"));
        femaleGenderCheckOutTextView.setText(TextFormatter.translate("gender_female"));
        foreignNationalityText.setText(TextFormatter.translate("foreign_nationality_info_text"));

        // One Passenger per session traveller, in the same order. passengerIndex must be below its
        // size, because passengers.get(passengerIndex) is called below and inside the not-TC box
        // listener.
        passengers = new ArrayList<>();
        List<Traveller> travellers = this.session.travellers;
        ArrayList<Passenger> tempList = new ArrayList<>();
        for (Traveller traveller : travellers) {
            tempList.add(new Passenger(traveller.title, traveller.travellerAge, traveller.birthDateFrom, true));
        }

        passengers = tempList;

        if (phoneUtil == null)
            phoneUtil = PhoneNumberUtil.getInstance();

        Spinner spinner = this.spinnerPhoneCode;
        phoneCodes = new ArrayList<>();
        try {
            // Each JSON object needs the keys Value, Text, Code and Selected. A parse error or a
            // missing key throws JSONException, which is only printed. The spinner then gets no
            // adapter, and phoneCodes keeps the entries read before the failure.
            JSONArray phoneCodeArray = new JSONArray(DateFormatter.getPhoneCodes(requireContext()));
            for (int i = 0; i < phoneCodeArray.length(); i++) {
                JSONObject jsonObject = phoneCodeArray.getJSONObject(i);
                phoneCodes.add(new PhoneCode(
                        jsonObject.getString("Value"),
                        jsonObject.getString("Text"),
                        jsonObject.getString("Code"),
                        jsonObject.getBoolean("Selected")));
            }

            this.phoneCodeAdapter = new PhoneCodeAdapter(getContext(), phoneCodes);
            spinner.setAdapter(phoneCodeAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On guest pages the not-TC row and nationality picker show the second-guest prompt. The
        // picker stays inert until the box is checked, because the box listener is what installs
        // the popup action.
        if (passengerIndex != 0) {
            emailAddressInput.setVisibility(View.GONE);
            viewOne.setVisibility(View.GONE);
            phoneNumberInput.setVisibility(View.GONE);
            viewTwo.setVisibility(View.GONE);
            notTcLayout.setVisibility(View.VISIBLE);
            travellersNationalityPicker.setVisibility(View.VISIBLE);
            travellersNationalityPicker.setText(TextFormatter.translate("hotel_checkout_nationality_picker_second_guest"));
            if (!notTCCheckBox.isChecked()) {
                travellersNationalityPicker.setClickable(false);
                travellersNationalityPicker.setPickerActionListener(null);
                foreignNationalityText.setVisibility(View.GONE);
            }
            userTCInput.setVisibility(View.GONE);
            viewFive.setVisibility(View.GONE);
            viewSix.setVisibility(View.VISIBLE);

            titleSecondPhoneCode.setVisibility(View.GONE);
            containerPhoneCode.setVisibility(View.GONE);
            // Types other than "5" and "6" get gender and no birth date. For "5" or "6", a room
            // supplier named HOTEL_JOLLY_PROVIDER_CODE (ignoring case) swaps ID, nationality and
            // gender for the birth date picker and age text. Otherwise the read-only age info
            // replaces them only when the guest form asks for age input and
            // passenger.birthDateFrom is non-empty; if not, the layout set above stays.
            if (!passengers.get(passengerIndex).type.equals("5") && !passengers.get(passengerIndex).type.equals("6")) {
                birthDatePickerLayout.setVisibility(View.GONE);
                hotelGenderContainer.setVisibility(View.VISIBLE);
            } else {
                if (session.selectedRoom.supplier.name.equalsIgnoreCase(HotelConstants.HOTEL_JOLLY_PROVIDER_CODE)) {
                    birthDatePickerLayout.setVisibility(View.VISIBLE);
                    ageInfoText.setVisibility(View.VISIBLE);
                    ageInfoText.setText(buildAgeInfoText());
                    notTcLayout.setVisibility(View.GONE);
                    userTCInput.setVisibility(View.GONE);
                    travellersNationalityPicker.setVisibility(View.GONE);
                    viewFive.setVisibility(View.GONE);
                    viewSix.setVisibility(View.GONE);
                    hotelGenderContainer.setVisibility(View.GONE);
                } else {
                    // passenger must be non-null here. isAgeInputRequired parses the guest form
                    // JSON on every call.
                    if (isAgeInputRequired() && !TextUtils.isEmpty(passenger.birthDateFrom)) {
                        guestAgeInfoLabel.setVisibility(View.VISIBLE);
                        guestAgeInfoText.setVisibility(View.VISIBLE);
                        guestAgeInfoText.setText(buildAgeInfoText());
                        notTcLayout.setVisibility(View.GONE);
                        userTCInput.setVisibility(View.GONE);
                        travellersNationalityPicker.setVisibility(View.GONE);
                        viewFive.setVisibility(View.GONE);
                        viewSix.setVisibility(View.GONE);
                        hotelGenderContainer.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Only the contact page subscribes to phone validity.
            emailAddressInput.setVisibility(View.VISIBLE);
            viewOne.setVisibility(View.VISIBLE);
            phoneNumberInput.setVisibility(View.VISIBLE);
            viewTwo.setVisibility(View.VISIBLE);
            viewFive.setVisibility(View.VISIBLE);
            userTCInput.setVisibility(View.VISIBLE);
            // Only true values reach the activity's hasPhoneInputDone. A number that later turns
            // invalid sends nothing. The subscription lives in disposables.
            disposables.add(phoneNumberInput.validityState
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isValid -> {
                        if (isValid)
                            ((HotelCheckOutActivity) requireActivity()).hasPhoneInputDone.onNext(isValid);
                    }));
        }

        // setTordeLin repeats this adapter setup below; this copy covers the state before that
        // call.
        if (savedPassengerList != null && !savedPassengerList.isEmpty()) {
            this.savedPassengerListAdapter.items = this.savedPassengerList;
            this.savedPassengerListAdapter.notifyDataSetChanged();
            savedUserContainer.setVisibility(View.VISIBLE);
        } else {
            this.savedPassengerListAdapter.items = new ArrayList<>();
            this.savedPassengerListAdapter.notifyDataSetChanged();
            savedUserContainer.setVisibility(View.GONE);
        }

        // Acts only for types other than "5" and "6". Checking hides and clears the ID, installs
        // the popup action and signals true. Unchecking on page 0 hides and resets the picker and
        // restores the ID field with a new validator; on other pages it returns the picker to the
        // second-guest prompt. Both paths signal the activity's hasForeignTravellerSignal.
        // fillPassenger also triggers this listener when it changes the box.
        notTCCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (!passengers.get(passengerIndex).type.equals("5") && !passengers.get(passengerIndex).type.equals("6")) {
                if (isChecked) {
                    userTCInput.clearInput();
                    userTCInput.setStatus(CytavexInputLayout.STATUS_DEFAULT);
                    userTCInput.setEnable(false);
                    userTCInput.setVisibility(View.GONE);
                    viewFive.setVisibility(View.GONE);
                    viewSix.setVisibility(View.VISIBLE);
                    travellersNationalityPicker.setVisibility(View.VISIBLE);
                    travellersNationalityPicker.setText(TextFormatter.translate("hotel_checkout_nationality_picker_default"));
                    foreignNationalityText.setVisibility(View.VISIBLE);

                    // Checking the box clears any earlier nationality. Until one is chosen from
                    // the picker, the checkout sends the default the picker shows.
                    selectedNationality = null;
                    travellersNationalityPicker.setPickerActionListener(() -> nationalityPopup.show());
                    foreignTraveller = true;
                    ((HotelCheckOutActivity) requireActivity()).hasForeignTravellerSignal.onNext(true);
                } else {
                    if (passengerIndex == 0) {
                        foreignNationalityText.setVisibility(View.GONE);
                        travellersNationalityPicker.setVisibility(View.GONE);
                        travellersNationalityPicker.clearInput();
                        travellersNationalityPicker.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
                        selectedNationality = null;
                        viewSix.setVisibility(View.GONE);
                        userTCInput.setVisibility(View.VISIBLE);
                        viewFive.setVisibility(View.VISIBLE);
                        userTCInput.setEnable(true);
                        userTCInput.setValidator(new NationalIdValidator(InputErrors.getTcErrors(getContext())));
                    } else {
                        travellersNationalityPicker.setVisibility(View.VISIBLE);
                        travellersNationalityPicker.setText(TextFormatter.translate("hotel_checkout_nationality_picker_second_guest"));
                        foreignNationalityText.setVisibility(View.GONE);
                        if (passengers.get(passengerIndex).type.equals("5") || passengers.get(passengerIndex).type.equals("6")) {
                            travellersNationalityPicker.setVisibility(View.GONE);
                        }
                    }
                    travellersNationalityPicker.setPickerActionListener(null);
                    ((HotelCheckOutActivity) requireActivity()).hasForeignTravellerSignal.onNext(false);
                }
            }
        });

        // Picker Actions
        birthDatePickerLayout.setPickerActionListener(() -> {
            // The picker's upper bound is the current moment, so future birth dates can't be
            // picked.
            CytavexDatePickerDialog datePicker = new CytavexDatePickerDialog(getContext());

            Calendar minDate = Calendar.getInstance();
            datePicker.setMaxDate(minDate.getTimeInMillis());

            // The same Calendar is reused below as the initial date and then as the picked date,
            // whatever its name says.
            minDate.set(1920, Calendar.FEBRUARY, 1);
            datePicker.setMinDate(minDate.getTimeInMillis());

            // With a date already chosen, the fixed floor stays and the picker opens on that date.
            // Without one, the floor rises to day 1 of month index 1, 17 years before the current
            // year, and the picker opens there. For a current year Y, the range then starts in
            // year Y-17.
            if (selectedBirthDate != null) {
                minDate.setTime(selectedBirthDate);
            } else {
                minDate.set(DateHelper.getYear(new Date()) - 17, 1, 1);
                datePicker.setMinDate(minDate.getTimeInMillis());
            }

            datePicker.setDate(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));

            // The listener keeps the time-of-day already held by the shared Calendar when it
            // builds selectedBirthDate. The shown text uses only dd/MM/yyyy.
            datePicker.listener = (year, month, selectedDay) -> {
                minDate.set(year, month, selectedDay);
                selectedBirthDate = minDate.getTime();
                birthDatePickerLayout.setText(DateHelper.formatDate(selectedBirthDate, "dd/MM/yyyy"));

                // Only an Infant older than 2 or a Child older than 11 gets STATUS_ERROR. Any other
                // combination, including other passenger types, gets STATUS_SUCCESS. passengerType must
                // be set before the picker is used.
                if ((passengerType.equals("Infant") && DateHelper.yearsBetween(selectedBirthDate, new Date()) > 2)) {
                    birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                } else {
                    // Worked numbers: a Child with yearsBetween 12 gets STATUS_ERROR, while 11
                    // gets STATUS_SUCCESS. An Infant at 3 is an error, at 2 a success.
                    if ((passengerType.equals("Child") && DateHelper.yearsBetween(selectedBirthDate, new Date()) > 11)) {
                        birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                    } else {
                        birthDatePickerLayout.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
                    }
                }
            };
            datePicker.show();
        });

        savedUserRecyclerView.setAdapter(this.savedPassengerListAdapter);
        // refresh is true, so prefillUserData runs. With a non-empty saved list, setTordeLin first
        // fills the last valid passenger as well.
        setTordeLin(savedPassengerList, true);

        // Runs after the prefill, so the last valid passenger's values win over the user's profile
        // for every field fillPassenger writes. indexOfPage must lie within
        // session.lastValidHotelPassenger.
        if (session.lastValidHotelPassenger != null && !session.lastValidHotelPassenger.isEmpty())
            fillPassenger(session.lastValidHotelPassenger.get(indexOfPage));

        EmailValidator emailValidator = new EmailValidator(InputErrors.getEmailErrors(requireContext()));
        emailAddressInput.setValidator(emailValidator);

        // Uses the phone codes prefillUserData may have just chosen.
        phoneNumberInput.setValidatorKeys(phoneRegionCode, phoneDialCode,
                new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH, null, InputErrors.getPhoneErrors(requireContext())));
        userNameInput.setValidator(new FieldValidator(InputErrors.getNameErrors(getContext())));
        userSurNameInput.setValidator(new FieldValidator(InputErrors.getSurnameErrors(getContext())));
        // Replaces any ID validator that fillPassenger set or removed above, including the null it
        // sets for a guest with no ID.
        userTCInput.setValidator(new NationalIdValidator(InputErrors.getTcErrors(getContext())));

        // The popup drops down under the picker's text view and is 300dp tall. Choosing an item
        // sets STATUS_SUCCESS and shows the country name.
        this.nationalityPopup = new ListPopupWindow(getContext());
        this.nationalityAdapter = new ArrayAdapter<>(getContext(), R.layout.item_dropdown_list, new ArrayList<>());
        this.nationalityPopup.setAdapter(this.nationalityAdapter);
        this.nationalityPopup.setAnchorView(travellersNationalityPicker.getInputTextView());
        this.nationalityPopup.setModal(true);
        this.nationalityPopup.setHeight(DisplayHelper.dpToPx(getContext(), 300.0F));
        this.nationalityPopup.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedNationality = this.nationalityAdapter.getItem(i);
            travellersNationalityPicker.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
            travellersNationalityPicker.setText(selectedNationality.name);
            nationalityPopup.dismiss();
        });

        // Bound to this fragment's lifecycle. Each emission copies the list and drops the first
        // entry whose referenceCode matches LOCATION_COUNTRY_TR ignoring case. It then replaces
        // the adapter contents, so repeated emissions never duplicate entries. fillPassenger falls
        // back to the prompt text while locationList is still null.
        this.busPaymentViewModel.locations.observe(this, items -> {
            this.locationList = new ArrayList<>(items);
            int turkeyIndex = -1;
            for (Location location : this.locationList) {
                if (LocationConstants.LOCATION_COUNTRY_TR.equalsIgnoreCase(location.referenceCode)) {
                    turkeyIndex = this.locationList.indexOf(location);
                    break;
                }
            }

            if (turkeyIndex != -1)
                this.locationList.remove(turkeyIndex);

            if (this.nationalityAdapter.getCount() > 0) {
                this.nationalityAdapter.clear();
            }

            this.nationalityAdapter.addAll(this.locationList);
        });
        // Requests only country-type locations. The observer above is registered first, so the
        // result reaches it.
        this.busPaymentViewModel.loadLocations(new LocationRequestData<>(false, Collections.singletonList(LocationConstants.LOCATION_TYPE_COUNTRY)), true);

        // Each valid, non-empty name is written to the current Insider user profile under the
        // attribute key shown.
        this.disposables.add(userNameInput.validityState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isValid -> {
                    if (isValid) {
                        UserProfile userProfile = Insider.Instance.getCurrentUser();
                        String randomString = userNameInput.getInputString();
                        if (randomString != null && randomString.length() != 0) {
                            userProfile.putUserAttribute("na", randomString, IntegrationWizard.STRING);
                        }
                    }
                }));

        // Same flow for the surname, under its own attribute key.
        this.disposables.add(userSurNameInput.validityState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isValid -> {
                    if (isValid) {
                        UserProfile userProfile = Insider.Instance.getCurrentUser();
                        String randomString = userSurNameInput.getInputString();
                        if (randomString != null && randomString.length() != 0) {
                            userProfile.putUserAttribute("su", randomString, IntegrationWizard.STRING);
                        }
                    }
                }));

        this.disposables.add(userTCInput.validityState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isValid -> {
                    // Both the emitted value and userTCInput.isValid() must be true before sibling
                    // pages are checked.
                    if (isValid && userTCInput.isValid()) {
                        // Flag the first guest whose national ID repeats an earlier guest's
                        HotelPaymentPassengerInfoFragment hotelPaymentPassengerInfoFragment = (HotelPaymentPassengerInfoFragment) this.getParentFragment();
                        List<String> tcs = new ArrayList<>();
                        // Sibling pages are walked in pager order, and empty IDs are skipped. With
                        // IDs A, empty, A, the third page is flagged, shown in the pager and
                        // selected in the adapter. return stops after the first repeat.
                        for (int i = 0; i < hotelPaymentPassengerInfoFragment.passengerFragments.size(); i++) {
                            HotelPaymentPassengerFragment fragment = hotelPaymentPassengerInfoFragment.passengerFragments.get(i);
                            String tc = fragment.userTCInput.getInputString();
                            if (!TextFormatter.isNullOrEmpty(tc)) {
                                if (tcs.contains(tc)) {
                                    fragment.userTCInput.setErrorStatus(TextFormatter.translate("input_tc_similar_number_error_message"));
                                    hotelPaymentPassengerInfoFragment.passengersViewPager.setCurrentItem(i, false);
                                    hotelPaymentPassengerInfoFragment.passengerAdapter.selectedPosition = i;
                                    hotelPaymentPassengerInfoFragment.passengerAdapter.notifyDataSetChanged();
                                    return;
                                }
                                tcs.add(tc);
                            }
                        }
                    }
                }));

        // These two listeners make the buttons mutually exclusive. Unchecking one never checks the
        // other, so both can end up unchecked.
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
    }

    public final String buildAgeInfoText() {
        // Converts birthDateFrom from the timestamp pattern to dd/MM/yyyy. Age "0" fills the
        // under-one-year template with its own label; any other age, such as "3", fills the
        // birth-date template with that number and the date. A null or empty age returns null.
        String formattedBirthDate = DateHelper.convertDateFormat(passenger.birthDateFrom, "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy");
        if (!TextUtils.isEmpty(passenger.travellerAge)) {
            if (passenger.travellerAge.equals("0")) {
                return String.format(TextFormatter.translate("hotel_child_age_label_for_less_than_one_year_old_text"), TextFormatter.translate("hotel_child_age_label_for_less_than_one_year_old"), formattedBirthDate);
            } else {
                return String.format(TextFormatter.translate("hotel_child_age_label_for_birthdate_layout"), passenger.travellerAge, formattedBirthDate);
            }
        }

        return null;
    }

    public final boolean isAgeInputRequired() {
        // Looks up the hotel parameters by the capitalized HOTEL constant. Empty or null JSON
        // means false. The casts run without checks, so a present form must hold a "child" object
        // whose age-input entry is a boolean primitive.
        String hotelGuestForm = session.getParameters(TextFormatter.capitalizeWords(AppConstants.HOTEL)).parameters.get(AppConstants.HOTEL_GUESTS_FORM);
        if (!TextFormatter.isNullOrEmpty(hotelGuestForm)) {
            // Reads the age-input flag of the child entry in the guest form
            JsonObject guestForm = new Gson().fromJson(hotelGuestForm, JsonObject.class);
            JsonObject childForm = (JsonObject) guestForm.get("Child".toLowerCase());
            return ((JsonPrimitive) childForm.get(AppConstants.HOTEL_GUEST_INPUT_AGE_PARAMETER)).getAsBoolean();
        }

        return false;
    }

    public void prefillUserData() {
        // Only a logged-in user on page 0 with at least one session traveller gets profile data.
        // Every other case only picks the default phone code.
        if (this.session.isLogin && indexOfPage == 0) {
            List<Traveller> travellers = this.session.travellers;
            if (travellers != null && !travellers.isEmpty()) {
                if (!TextUtils.isEmpty(this.session.user.fullName)) {
                    String fullName = this.session.user.fullName;

                    // The split is at the last space, so "A B C" gives the name "A B" and the
                    // surname "C". A name with no space shows an alert and returns. That skips the
                    // ID, gender, email and phone prefill below.
                    int i = fullName.lastIndexOf(' ');
                    if (i == -1) {
                        showAlert("Sadece isim olamaz : " + fullName);
                        return;
                    }

                    String name = fullName.substring(0, i);
                    String surname = fullName.substring(i + 1);

                    userNameInput.setText(name);
                    userSurNameInput.setText(surname);
                }

                userTCInput.setText(this.session.user.govId);

                // A null or false gender checks the female button.
                if (this.session.user.gender != null && this.session.user.gender) {
                    genderMaleRadioButton.setChecked(true);
                } else {
                    genderFemaleRadioButton.setChecked(true);
                }

                // Marks the first saved passenger as used by page 0 so the list shows it selected.
                if (savedPassengerListAdapter.items.size() > 0) {
                    SelectedPassengerState passengerState = (SelectedPassengerState) savedPassengerListAdapter.getItem(0);
                    passengerState.selectedPageIndex = 0;
                    savedPassengerListAdapter.notifyDataSetChanged();
                }

                emailAddressInput.setText(this.session.user.email);

                if (this.session.user.phoneRegionCode != null && this.session.user.phoneCountryCode != null) {
                    // With region "TR" and country code "90", the title reads "TR+90", and
                    // selectPhoneCode("90") moves the spinner and updates the stored codes.
                    titlePhoneCode.setText(new StringBuilder().append(this.session.user.phoneRegionCode).append("+")
                            .append(this.session.user.phoneCountryCode).toString());

                    selectPhoneCode(this.session.user.phoneCountryCode);
                } else {
                    selectDefaultPhoneCode(this.phoneCodes);
                }

                // Rebuilt because the region and dial codes may have just changed, and
                // setValidatorKeys takes them by value.
                phoneNumberInput.setValidatorKeys(phoneRegionCode, phoneDialCode,
                        new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH, null, InputErrors.getPhoneErrors(getContext())));
                phoneNumberInput.setText(this.session.user.phoneNationalNumber);
            }
        } else {
            selectDefaultPhoneCode(this.phoneCodes);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HotelCheckOutActivity. initContent needs this view model, and
        // onDetach clears it again.
        busPaymentViewModel = ((HotelCheckOutActivity) context).busPaymentViewModel;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.busPaymentViewModel = null;
    }

    /**
     * Strips "+" from each Value before comparing, so "+90" matches "90". The loop never breaks:
     * every match is marked Selected, the spinner ends on the last match, and flags on other
     * entries are not cleared. No match changes nothing.
     */
    public void selectPhoneCode(String phoneCode) {
        for (int i = 0; i < phoneCodes.size(); i++) {
            if (phoneCodes.get(i).Value.replace("+", "").equals(phoneCode)) {
                spinnerPhoneCode.setSelection(i);
                phoneDialCode = phoneCodes.get(i).Value;
                phoneRegionCode = phoneCodes.get(i).Code;
                phoneCodes.get(i).Selected = true;
            }
        }
    }

    /**
     * Stores the list even when the adapter is not ready, so a later call can pick it up. With
     * refresh true, both branches end in prefillUserData. A non-empty list also refills the last
     * valid passenger first.
     */
    public void setTordeLin(List<SelectedPassengerState> savedPassengerList, boolean refresh) {

        this.savedPassengerList = savedPassengerList;

        if (this.savedPassengerListAdapter == null)
            return;

        if (savedPassengerList != null && !savedPassengerList.isEmpty()) {
            this.savedPassengerListAdapter.items = this.savedPassengerList;
            this.savedPassengerListAdapter.notifyDataSetChanged();
            savedUserContainer.setVisibility(View.VISIBLE);

            if (session.lastValidHotelPassenger != null && !session.lastValidHotelPassenger.isEmpty())
                fillPassenger(session.lastValidHotelPassenger.get(indexOfPage));

            if (refresh)
                prefillUserData();
        } else {
            this.savedPassengerListAdapter.items = new ArrayList<>();
            this.savedPassengerListAdapter.notifyDataSetChanged();
            savedUserContainer.setVisibility(View.GONE);

            if (refresh)
                prefillUserData();
        }
    }

    /**
     * Toggles the link between a saved passenger and this page. Tapping the item already on this
     * page clears name, surname, ID, box, birth date and gender; email and phone stay. Tapping
     * another item unlinks every other item, whatever page held it, fills the form and links the
     * item here. Both paths ask the parent to refresh its selections.
     */
    public void onSavedPassengerClicked(int position) {

        SelectedPassengerState item = (SelectedPassengerState) savedPassengerListAdapter.items.get(position);
        if (item.selectedPageIndex == this.indexOfPage) {
            userNameInput.clearInput();
            userSurNameInput.clearInput();
            userTCInput.clearInput();
            notTCCheckBox.setChecked(false);
            selectedBirthDate = null;
            genderMaleRadioButton.setChecked(false);
            genderFemaleRadioButton.setChecked(false);
            item.selectedPageIndex = -1;
            ((HotelPaymentPassengerInfoFragment) getParentFragment()).updateFragmentSelections(false);
        } else {
            for (int i = 0; i < savedPassengerListAdapter.getItemCount(); i++) {
                SelectedPassengerState other = (SelectedPassengerState) savedPassengerListAdapter.getItem(i);
                if (i != position) {
                    other.selectedPageIndex = -1;
                }
            }
            fillPassenger(item.passenger);
            item.selectedPageIndex = this.indexOfPage;
            ((HotelPaymentPassengerInfoFragment) getParentFragment()).updateFragmentSelections(false);
        }
    }

    public void fillPassenger(Passenger passenger) {

        userNameInput.setText(passenger.firstName);
        userSurNameInput.setText(passenger.lastName);
        if (!TextUtils.isEmpty(passenger.email))
            emailAddressInput.setText(passenger.email);
        if (!TextUtils.isEmpty(passenger.phone)) {
            phoneNumberInput.setText(passenger.phone);
        }
        // An empty ID removes the ID validator and checks the not-TC box. That fires the box
        // listener. A non-empty ID restores the validator.
        if (TextFormatter.isNullOrEmpty(passenger.govId)) {
            userTCInput.setValidator(null);
            notTCCheckBox.setChecked(true);
            // Reached only with an empty ID. If the box was unchecked, its listener has already
            // run and reset selectedNationality, so the lookup below decides the final value. The
            // listener only fires when the checked state actually changes.
            if (!TextFormatter.isNullOrEmpty(passenger.passportNo)) {
                notTCCheckBox.setChecked(true);
                foreignNationalityText.setVisibility(View.VISIBLE);

                // Order of cases: missing nationality or unloaded locations show the prompt.
                // LOCATION_COUNTRY_TR clears the picker. Types "5" and "6" hide it. Any other
                // value is matched case-sensitively against referenceCode. With no match, the
                // picker keeps what the listener left.
                if (TextFormatter.isNullOrEmpty(passenger.nationality) || locationList == null) {
                    selectedNationality = null;
                    travellersNationalityPicker.setText(TextFormatter.translate("hotel_checkout_nationality_picker_second_guest"));
                } else {
                    if (passenger.nationality.equalsIgnoreCase(LocationConstants.LOCATION_COUNTRY_TR)) {
                        travellersNationalityPicker.clearInput();
                        selectedNationality = null;
                        travellersNationalityPicker.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
                    } else {
                        if (passengers.get(passengerIndex).type.equals("5") || passengers.get(passengerIndex).type.equals("6")) {
                            travellersNationalityPicker.setVisibility(View.GONE);
                        } else {
                            travellersNationalityPicker.setVisibility(View.VISIBLE);
                            for (Location location : locationList) {
                                if (location.referenceCode.equals(passenger.nationality)) {
                                    selectedNationality = location;
                                    travellersNationalityPicker.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
                                    travellersNationalityPicker.setText(selectedNationality.name);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // A guest with an ID resets the nationality and unchecks the box, which fires its
            // listener if the box was checked. The ID validator is set before the text is written.
            selectedNationality = null;
            travellersNationalityPicker.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
            travellersNationalityPicker.setText(TextFormatter.translate("hotel_checkout_nationality_picker_second_guest"));
            notTCCheckBox.setChecked(false);
            userTCInput.setValidator(new NationalIdValidator(InputErrors.getTcErrors(getContext())));
            userTCInput.setText(passenger.govId);
        }

        // A Boolean gender picks exactly one button; null leaves both unchecked.
        if (passenger.gender != null) {
            genderMaleRadioButton.setChecked(passenger.gender);
            genderFemaleRadioButton.setChecked(!passenger.gender);
        } else {
            genderMaleRadioButton.setChecked(false);
            genderFemaleRadioButton.setChecked(false);
        }
    }

    public final void selectDefaultPhoneCode(ArrayList<PhoneCode> phoneCodeList) {
        // Uses the part after '-' in the app language, uppercased, so "fr-FR" is compared with
        // each Code as "FR". A language without '-' gives index -1, so the whole string is
        // compared. No matching entry leaves phoneDialCode and phoneRegionCode unchanged.
        int index = this.session.selectedAppLanguage.indexOf('-');
        for (int i = 0; i < phoneCodeList.size(); i++) {
            if (phoneCodeList.get(i).Code.equalsIgnoreCase(this.session.selectedAppLanguage.substring(index + 1).toUpperCase())) {
                // For "tr-TR" or "en-US", a matching entry shows "+90 TR" and selects dial code
                // "90" instead of the matched entry.
                if (this.session.selectedAppLanguage.equals("tr-TR") || this.session.selectedAppLanguage.equals("en-US")) {
                    titlePhoneCode.setText("+90 TR");
                    selectPhoneCode("90");
                } else {
                    titlePhoneCode.setText(String.format("%s %s", phoneCodeList.get(i).Code, phoneCodeList.get(i).Value));
                    phoneDialCode = phoneCodeList.get(i).Value;
                    phoneRegionCode = phoneCodeList.get(i).Code;
                    phoneCodeList.get(i).Selected = true;
                }
            } else {
                // For "sr-SR", the entry whose Code is "RS" is also selected, on top of any match
                // on "SR".
                if (this.session.selectedAppLanguage.equals("sr-SR") && phoneCodeList.get(i).Code.equalsIgnoreCase("RS")) {
                    titlePhoneCode.setText(String.format("%s %s", phoneCodeList.get(i).Code, phoneCodeList.get(i).Value));
                    phoneDialCode = phoneCodeList.get(i).Value;
                    phoneRegionCode = phoneCodeList.get(i).Code;
                    phoneCodeList.get(i).Selected = true;
                }
            }
        }
    }

}
