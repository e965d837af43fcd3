/*
 * Builds and drives one passenger page of the bus checkout form, showing or hiding the name, TC,
 * birth date, nationality, passport and HES code fields according to flags read from
 * session.selectedGaldaVik and the login state. initialize must run before loadData, because
 * loadData binds the adapter and list created there; onAttach supplies the view model and the
 * upsell signals that loadData and the checkbox listener use. Once an input reports itself valid,
 * its value goes from that input's validityState stream into session.busPassengers at indexOfPage,
 * and the parent BusPaymentPassengerInfoFragment is asked to revalidate across pages. Tapping a
 * saved passenger in the tordeLin list fills or clears this page, and each entry's
 * selectedPageIndex records which page holds it.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.model.LocationRequestData;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import androidx.appcompat.widget.ListPopupWindow;

import app.dialog.CytavexDatePickerDialog;
import app.ui.valrafen.constants.LocationConstants;
import app.payment.adapter.SavedPassengerAdapter;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.MultiWordValidator;
import app.payment.form.errors.NationalIdValidator;
import app.payment.form.errors.ValidationLimits;
import payment.selection.SelectedPassengerState;
import app.analytics.FieldValidator;
import app.bus.purchase.BusPurchaseViewModel;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.TextFormatter;
import app.shared.helper.outline.OutlineHelper;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Each instance edits the single passenger slot at indexOfPage. That index must be valid for
 * session.busPassengers before any field turns valid, because the validity handlers write to that
 * slot after checking only that the list is non-empty.
 */
public class BusPaymentPassengerFragment extends CytavexRegularFragment {

    //UI
    @BindView(R.id.passenger_saved_users_layout)
    public LinearLayout tordeLinLayout;
    /**
     * Caption of the saved-passenger section; loadData sets its translated text.
     */
    @BindView(R.id.passenger_saved_users_title_textView)
    public CytavexTextView userTitleTextView;
    /**
     * Shows savedPassengerListAdapter, which loadData attaches before its first setTordeLin call.
     */
    @BindView(R.id.passenger_saved_users_recyclerView)
    public CytavexRecyclerView tordeLinRecyclerView;

    /**
     * Full name input, checked by a MultiWordValidator; setTordeLin and onSavedPassengerSelected
     * also fill it.
     */
    @BindView(R.id.passenger_full_name_inputLayout)
    public CytavexInputLayout fullNameInputLayout;
    //Tc Number
    @BindView(R.id.passenger_tc_inputLayout)
    public CytavexInputLayout tcInputLayout;
    /**
     * Birth date picker; loadData shows it, together with fifthDivider, only when
     * disableSalesWithoutBirthDate is set.
     */
    @BindView(R.id.passenger_birth_date_pickerLayout)
    public CytavexPickerLayout birthDateLayout;
    @BindView(R.id.second_divider_view)
    public View tcInputLayoutDivider;
    @BindView(R.id.fifth_divider_view)
    public View fifthDivider;

    //not TC
    @BindView(R.id.not_tc_label_textview)
    public CytavexTextView notTcLabelTextView;
    /**
     * Wrapper around the checkbox and its label; loadData shows it only when a gov id is required
     * and sales to foreigners are allowed.
     */
    @BindView(R.id.not_tc_layout)
    public LinearLayout notTcLayout;
    /**
     * Checkbox inside notTcLayout. isTcPassenger reads the checkbox's own visibility and checked
     * state. When isGovId is set, its listener swaps the TC field for the foreign-passenger
     * fields.
     */
    @BindView(R.id.not_tc_checkBox)
    public CytavexCheckBox notTcCheckBox;
    //Nationality
    @BindView(R.id.passenger_nationality_pickerLayout)
    public CytavexPickerLayout nationalityPickerLayout;
    //Passport Number
    @BindView(R.id.passenger_passport_number_inputLayout)
    public CytavexInputLayout passportNumberInputLayout;
    /**
     * Holds the nationality and passport fields; shown only while notTcCheckBox is checked.
     */
    @BindView(R.id.passenger_foreign_layout)
    public LinearLayout foreignLayout;

    //Hes Code
    @BindView(R.id.passenger_hes_constraintLayout)
    public ConstraintLayout passengerHesConstraintLayout;
    @BindView(R.id.hes_code_label_textview)
    public CytavexTextView hesCodeLabelTextView;
    @BindView(R.id.hes_description_textview)
    public CytavexTextView hesDescriptionTextview;
    /**
     * Receives a translated default text first; when the HES container is enabled, loadData
     * replaces it with the parameter-based, partly bold description.
     */
    @BindView(R.id.passenger_hes_code_information_txt)
    public CytavexTextView passengerHesCodeInfoTxt;
    /**
     * HES code input with min and max length limits; prefilled from the user's or a saved
     * passenger's hesCode.
     */
    @BindView(R.id.passenger_hes_inputlayout)
    public CytavexInputLayout passengerHesInputLayout;

    /**
     * Taken from BusPaymentActivity in onAttach and set to null in onDetach; loadData uses it for
     * the country list.
     */
    public BusPurchaseViewModel busPaymentViewModel;
    public SavedPassengerAdapter savedPassengerListAdapter;
    /**
     * setTordeLin hands this same list instance to the adapter's items; initialize starts it as an
     * empty list.
     */
    public List<SelectedPassengerState> savedPassengerList;

    /**
     * Slot this page edits in session.busPassengers, and the value stored in a saved entry's
     * selectedPageIndex when this page takes it. Page 0 is the only page that prefills from the
     * logged-in user.
     */
    public int indexOfPage;
    public String passengerType;
    /**
     * The first four flags come from session in initialize; disableHesCodeContainer is read later,
     * in loadData.
     */
    public boolean allowSalesToForeigner, disableSalesWithoutGovId, disableSalesWithoutBirthDate, isGovId, disableHesCodeContainer;
    public boolean genderTypeOfSeat;
    public Passenger loginPassenger;

    /**
     * Created only when isGovId is set; the nationality picker opens it anchored under its text
     * view.
     */
    public ListPopupWindow nationalityPopup;
    /**
     * Countries from the view model minus the LOCATION_COUNTRY_TR entry. It stays null until the
     * first emission and is never filled when isGovId is false; onSavedPassengerSelected checks
     * for null before matching against it.
     */
    public List<Location> locationList;
    public ArrayAdapter<Location> nationalityAdapter;
    /**
     * Location chosen from the popup or matched from a saved passenger; null when nothing is
     * chosen and after notTcCheckBox is unchecked.
     */
    public Location selectedNationality;
    public BehaviorSubject<Boolean> checkForUpsell;
    /**
     * Set in onAttach from the activity and set to null in onDetach. The checkbox listener emits
     * false when the foreign fields are shown and true when they are hidden.
     */
    public BehaviorSubject<Boolean> upsellVisibility;
    /**
     * Last date picked in the dialog. Prefilling the birth date text in setTordeLin does not set
     * it.
     */
    public Date selectedBirthDate;

    /**
     * Reads the policy flags and creates the saved-passenger list and adapter. loadData relies on
     * both, so this has to run first.
     */
    @Override
    public void initialize() {
        disableSalesWithoutGovId = session.selectedGaldaVik.disableSalesWithoutGovId;
        disableSalesWithoutBirthDate = session.selectedGaldaVik.disableSalesWithoutDateOfBirth;
        allowSalesToForeigner = session.selectedGaldaVik.allowSalesForeignPassenger;
        isGovId = session.selectedGaldaVik.journey.policy.govId;
        savedPassengerList = new ArrayList<>();

        savedPassengerListAdapter = new SavedPassengerAdapter(getContext());
        // Routes taps on saved entries to onSavedPassengerSelected with the tapped position.
        savedPassengerListAdapter.itemSelectedListener = this::onSavedPassengerSelected;

    }

    @Override
    public void loadData() {
        tordeLinRecyclerView.setAdapter(savedPassengerListAdapter);
        // With the empty list from initialize, this call clears the adapter and hides the
        // saved-passenger section. If an earlier setTordeLin call has replaced the list with a
        // non-empty one, the section shows again and the page may be prefilled.
        setTordeLin(savedPassengerList, true);

        userTitleTextView.setText(TextFormatter.translate("payment_saved_passengers_label"));
        notTcLabelTextView.setText(TextFormatter.translate("payment_passenger_not_tc_text"));
        hesCodeLabelTextView.setText(TextFormatter.translate("label_hes_code"));
        hesDescriptionTextview.setText(TextFormatter.translate("label_how_to_get_ges_code"));
        // Default text; the parameter-based description below overwrites it when the HES container
        // is enabled.
        passengerHesCodeInfoTxt.setText(TextFormatter.translate("label_hes_code_description"));

        disableHesCodeContainer = session.selectedGaldaVik.isDisableSalesWithoutHesCode;

        // When the flag is false, the container keeps whatever visibility the layout declares.
        if (disableHesCodeContainer) {
            passengerHesConstraintLayout.setVisibility(View.VISIBLE);
            String hesDescription = session.getParameters(app.config.AppConstants.GOVERNMENT_POLICY).parameters.get(app.config.AppConstants.GOVERMENT_HES_CODE_INFORMATION);
            // Formatting to seconds precision and parsing back drops the milliseconds from the
            // last searched date before the one-day shift.
            String galdaVikDate = DateHelper.formatDate(session.lastSearchedGaldaVikDate.getTime(), "yyyy-MM-dd'T'HH:mm:ss");
            java.util.Date date = DateHelper.parseDate(galdaVikDate, "yyyy-MM-dd'T'HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // For example, a search for 10 March at 18:00 becomes 11 March, and that day,
            // formatted by formatDayMonthYear, replaces {date} in the description.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String dateFormat = DateHelper.formatDayMonthYear(calendar);

            String replace = hesDescription.replace("{date}", dateFormat);
            // Html.fromHtml turns the markup in the parameter text into styled text before the
            // bold span is added on top.
            SpannableString hesInfoText = new SpannableString(Html.fromHtml(replace));
            // Bolds the fixed character range 60 to 73 of the rendered text, so the span depends
            // on the parameter text keeping that layout.
            OutlineHelper.setStyleSpan(Typeface.BOLD, hesInfoText, 60, 73, 0);
            passengerHesCodeInfoTxt.setText(hesInfoText, TextView.BufferType.SPANNABLE);
        }

        // Each validator drives its layout's validityState stream, which the subscriptions at the
        // end of this method read.
        fullNameInputLayout.setValidator(new MultiWordValidator(InputErrors.getFullNameErrors(getContext())));
        tcInputLayout.setValidator(new NationalIdValidator(InputErrors.getTcErrors(getContext())));
        passportNumberInputLayout.setValidator(new FieldValidator(ValidationLimits.VALID_PASSPORT_MIN_LENGTH, ValidationLimits.VALID_PASSPORT_MAX_LENGTH, InputErrors.getPassportNumberErrors(getContext())));
        passengerHesInputLayout.setValidator(new FieldValidator(ValidationLimits.VALID_HES_CODE_MIN_LENGTH, ValidationLimits.VALID_HES_CODE_MAX_LENGTH, InputErrors.getHesCodeErrors(getContext())));

        if (disableSalesWithoutBirthDate) {
            birthDateLayout.setVisibility(View.VISIBLE);
            fifthDivider.setVisibility(View.VISIBLE);
            // A new dialog is built on every tap and bounded from 1 February 1920 up to the moment
            // of the tap.
            birthDateLayout.setPickerActionListener(() -> {
                CytavexDatePickerDialog dialog = new CytavexDatePickerDialog(getContext());

                Calendar calendar = Calendar.getInstance();
                long maxDateMillis = calendar.getTimeInMillis();
                dialog.setMaxDate(maxDateMillis);

                // The same Calendar is reused: it yields the max date first, then the min date,
                // and is then reset to the chosen date or the current date before the dialog
                // opens.
                calendar.set(1920, Calendar.FEBRUARY, 1);
                long minDateMillis = calendar.getTimeInMillis();
                dialog.setMinDate(minDateMillis);

                if (selectedBirthDate != null) {
                    calendar.setTime(selectedBirthDate);
                } else {
                    java.util.Date currentDate = new java.util.Date();
                    calendar.setTime(currentDate);
                }
                dialog.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                dialog.listener = (year, month, day) -> {
                    // set replaces only year, month and day, so the stored date keeps the time of
                    // day of the date the dialog opened with; month is zero-based as in Calendar.
                    calendar.set(year, month, day);
                    selectedBirthDate = calendar.getTime();
                    birthDateLayout.setText(DateHelper.formatDate(selectedBirthDate, "dd/MM/yyyy"));
                    int daysFromToday = DateHelper.daysFromToday(selectedBirthDate);
                    // DateHelper.daysFromToday below 13 gives STATUS_ERROR; 13 or more gives STATUS_SUCCESS.
                    if (daysFromToday < 13) {
                        birthDateLayout.setStatus(CytavexPickerLayout.STATUS_ERROR);
                    } else {
                        birthDateLayout.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
                    }
                };
                dialog.show();
            });
        } else {
            birthDateLayout.setVisibility(View.GONE);
            fifthDivider.setVisibility(View.GONE);
        }

        // This first pass sets the TC and not-TC visibility from the policy alone. The chain below
        // refines it with the login state and isTcPassenger, and the isGovId check after that can
        // hide everything again.
        if (disableSalesWithoutGovId) {
            tcInputLayout.setVisibility(View.VISIBLE);
            tcInputLayoutDivider.setVisibility(View.VISIBLE);
            if (allowSalesToForeigner) {
                notTcLayout.setVisibility(View.VISIBLE);
            } else {
                notTcLayout.setVisibility(View.GONE);
            }
        } else {
            // When no gov id is required, the TC value is cleared as well as hidden, so no
            // leftover text feeds the TC stream.
            tcInputLayout.clearInput();
            tcInputLayout.setVisibility(View.GONE);
            tcInputLayoutDivider.setVisibility(View.GONE);
            notTcLayout.setVisibility(View.GONE);
        }

        // isTcPassenger is true when the checkbox is GONE or unchecked; hiding notTcLayout does
        // not change the checkbox's own visibility. For example, a required gov id, a logged-in
        // user and an unchecked box take the first branch and keep the TC field shown.
        if (disableSalesWithoutGovId && session.isLogin && isTcPassenger()) {
            tcInputLayout.setVisibility(View.VISIBLE);
            tcInputLayoutDivider.setVisibility(View.VISIBLE);

            if (allowSalesToForeigner) {
                notTcLayout.setVisibility(View.VISIBLE);
            } else {
                notTcLayout.setVisibility(View.GONE);
            }
        } else if (disableSalesWithoutGovId && session.isLogin && !isTcPassenger()) {
            tcInputLayout.clearInput();
            tcInputLayout.setVisibility(View.GONE);
            tcInputLayoutDivider.setVisibility(View.GONE);
            passportNumberInputLayout.setVisibility(View.VISIBLE);
        } else if (disableSalesWithoutGovId && !session.isLogin && isTcPassenger()) {
            tcInputLayout.setVisibility(View.VISIBLE);
            tcInputLayoutDivider.setVisibility(View.VISIBLE);

            if (allowSalesToForeigner) {
                notTcLayout.setVisibility(View.VISIBLE);
            } else {
                notTcLayout.setVisibility(View.GONE);
            }
        } else if (disableSalesWithoutGovId && !session.isLogin && !isTcPassenger()) {
            tcInputLayout.clearInput();
            tcInputLayout.setVisibility(View.GONE);
            tcInputLayoutDivider.setVisibility(View.GONE);
            passportNumberInputLayout.setVisibility(View.VISIBLE);
        } else if (!disableSalesWithoutGovId && session.isLogin) {
            tcInputLayout.clearInput();
            tcInputLayout.setStatus(CytavexInputLayout.STATUS_DEFAULT);
            tcInputLayout.setEnable(false);
            passportNumberInputLayout.setVisibility(View.GONE);
            passportNumberInputLayout.clearInput();
            passportNumberInputLayout.setStatus(CytavexInputLayout.STATUS_DEFAULT);
        }

        // Without a gov id policy, the popup, the adapter and the checkbox listener are never
        // created, so nationalityPopup, nationalityAdapter and locationList stay null.
        if (!isGovId) {
            notTcLayout.setVisibility(View.GONE);
            tcInputLayout.setVisibility(View.GONE);
            tcInputLayoutDivider.setVisibility(View.GONE);
        } else {
            nationalityPopup = new ListPopupWindow(getContext());
            nationalityAdapter = new ArrayAdapter<>(getContext(), R.layout.item_dropdown_list, new ArrayList<>());
            nationalityPopup.setAdapter(nationalityAdapter);
            nationalityPopup.setAnchorView(nationalityPickerLayout.getInputTextView());
            nationalityPopup.setModal(true);
            nationalityPopup.setWidth(DisplayHelper.dpToPx(getContext(), 300.0f));
            // Choosing an item stores the Location, marks the picker as valid and shows its name.
            nationalityPopup.setOnItemClickListener((parent, view, position, id) -> {
                selectedNationality = nationalityAdapter.getItem(position);
                nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
                nationalityPickerLayout.setText(selectedNationality.name);
                nationalityPopup.dismiss();
            });

            nationalityPickerLayout.setPickerActionListener(() -> nationalityPopup.show());
            // Observed with this fragment as lifecycle owner. Each emission replaces the adapter
            // contents with a filtered copy of the list.
            busPaymentViewModel.locations.observe(this, (List<Location> locations) -> {
                locationList = new ArrayList<>(locations);
                // Only the first entry whose referenceCode matches LOCATION_COUNTRY_TR, ignoring
                // case, is removed. Because the list is a copy, the view model's own list stays
                // unchanged.
                int trIndex = -1;
                for (Location loc : locationList) {
                    if (LocationConstants.LOCATION_COUNTRY_TR.equalsIgnoreCase(loc.referenceCode)) {
                        trIndex = locationList.indexOf(loc);
                        break;
                    }
                }
                if (trIndex != -1) {
                    locationList.remove(trIndex);
                }
                // Clearing before addAll stops repeated emissions from stacking duplicate
                // countries in the dropdown.
                if (nationalityAdapter.getCount() > 0) {
                    nationalityAdapter.clear();
                }
                nationalityAdapter.addAll(locationList);
            });

            // Requests country-type locations; the results arrive through the observer registered
            // above.
            busPaymentViewModel.loadLocations(new LocationRequestData<>(false, Collections.singletonList(LocationConstants.LOCATION_TYPE_COUNTRY)), true);

            // Calls to setChecked from onSavedPassengerSelected also reach this listener whenever
            // the checked state actually changes.
            notTcCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    tcInputLayout.clearInput();
                    tcInputLayout.setStatus(CytavexInputLayout.STATUS_DEFAULT);
                    tcInputLayout.setEnable(false);
                    foreignLayout.setVisibility(View.VISIBLE);
                    nationalityPickerLayout.setVisibility(View.VISIBLE);
                    passportNumberInputLayout.setVisibility(View.VISIBLE);
                    // Needs upsellVisibility from onAttach; after onDetach the field is null.
                    upsellVisibility.onNext(false);
                } else {
                    foreignLayout.setVisibility(View.GONE);
                    nationalityPickerLayout.setVisibility(View.GONE);
                    nationalityPickerLayout.clearInput();
                    nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
                    selectedNationality = null;
                    passportNumberInputLayout.setVisibility(View.GONE);
                    passportNumberInputLayout.clearInput();
                    passportNumberInputLayout.setStatus(CytavexInputLayout.STATUS_DEFAULT);
                    tcInputLayout.setEnable(true);
                    upsellVisibility.onNext(true);
                }
            });

        }

        // Each stream is observed on the main thread because the handlers read view text and call
        // into the parent fragment; every Disposable is kept in disposables.
        Disposable fullNameDisposable = fullNameInputLayout.validityState.observeOn(AndroidSchedulers.mainThread())
                .subscribe(isValid -> {
                    // On a valid name, the parent revalidates names across pages and the name is
                    // written to this page's slot. The parent must be a
                    // BusPaymentPassengerInfoFragment, or the cast fails.
                    if (isValid) {
                        ((BusPaymentPassengerInfoFragment) getParentFragment()).validateFullNames();
                        session.indexOfPassenger = indexOfPage;
                        // Only emptiness is checked here, so indexOfPage must be smaller than the
                        // list size.
                        if (session.busPassengers != null && !session.busPassengers.isEmpty()) {
                            session.busPassengers.get(indexOfPage).name = fullNameInputLayout.getInputString();
                            Passenger passengerData = new Passenger();

                            if (session.savedBusPassenger != null && !session.savedBusPassenger.isEmpty()) {
                                for (SelectedPassengerState data : session.savedBusPassenger) {
                                    if (!TextUtils.isEmpty(data.passenger.name) && data.passenger.name.equals(fullNameInputLayout.getInputString())) {
                                        passengerData.name = fullNameInputLayout.getInputString();
                                    }
                                }
                            }
                        }
                        // The name handler receives the name even when session.busPassengers is
                        // null or empty.
                        session.setBusPassengerNameHandler(fullNameInputLayout.getInputString());
                    }
                });
        disposables.add(fullNameDisposable);

        Disposable tcDisposable = tcInputLayout.validityState.observeOn(AndroidSchedulers.mainThread())
                .subscribe(isValid -> {
                    if (isValid) {
                        ((BusPaymentPassengerInfoFragment) getParentFragment()).validateTcNumbers();
                        // A valid but empty TC value is ignored, so clearing the field leaves the
                        // last stored govId in the slot.
                        if (!tcInputLayout.getInputString().isEmpty()) {
                            if (session.busPassengers != null && !session.busPassengers.isEmpty()) {
                                session.busPassengers.get(indexOfPage).govId = tcInputLayout.getInputString();
                                Passenger passengerData = new Passenger();
                                // The loop has no break, so when several saved passengers share
                                // the number, the last one's birthday wins. With no match, the
                                // slot gets the birthday of a freshly created Passenger.
                                if (session.savedBusPassenger != null && !session.savedBusPassenger.isEmpty()) {
                                    for (SelectedPassengerState data : session.savedBusPassenger) {
                                        if (!TextUtils.isEmpty(data.passenger.govId) && data.passenger.govId.equals(tcInputLayout.getInputString())) {
                                            passengerData.govId = tcInputLayout.getInputString();
                                            passengerData.birthday = data.passenger.birthday;
                                        }
                                    }
                                }
                                session.busPassengers.get(indexOfPage).birthday = passengerData.birthday;
                                session.setBusPassengerGovIdHandler(passengerData);
                            }
                        }
                    }
                });
        disposables.add(tcDisposable);

        Disposable passportDisposable = passportNumberInputLayout.validityState.observeOn(AndroidSchedulers.mainThread())
                .subscribe(isValid -> {
                    if(isValid) {
                        // Passport values are handled only while notTcCheckBox is checked and the
                        // field is non-empty.
                        if (notTcCheckBox.isChecked() && !passportNumberInputLayout.getInputString().isEmpty()) {
                            ((BusPaymentPassengerInfoFragment) getParentFragment()).validatePassportNumbers();
                            if (session.busPassengers != null && !session.busPassengers.isEmpty()) {
                                session.busPassengers.get(indexOfPage).passportNo = passportNumberInputLayout.getInputString();
                                Passenger passengerData = new Passenger();
                                // Same last-match birthday lookup as for TC, keyed on passportNo.
                                if (session.savedBusPassenger != null) {
                                    for (SelectedPassengerState data : session.savedBusPassenger) {
                                        if (!TextUtils.isEmpty(data.passenger.passportNo) && data.passenger.passportNo.equals(passportNumberInputLayout.getInputString())) {
                                            passengerData.govId = passportNumberInputLayout.getInputString();
                                            passengerData.birthday = data.passenger.birthday;
                                        }
                                    }
                                }
                                session.busPassengers.get(indexOfPage).birthday = passengerData.birthday;
                                session.setBusPassengerGovIdHandler(passengerData);
                            }
                        }
                    }

                });
        disposables.add(passportDisposable);
    }

    /**
     * Returns the typed name, or null when the view is not bound or the field is empty.
     */
    public String getFullName() {
        if (fullNameInputLayout != null && !fullNameInputLayout.getInputString().isEmpty()) {
            return fullNameInputLayout.getInputString();
        }
        return null;
    }

    /**
     * A GONE checkbox counts as a TC passenger regardless of its checked state.
     */
    public boolean isTcPassenger() {
        return notTcCheckBox.getVisibility() == View.GONE || !notTcCheckBox.isChecked();
    }

    /**
     * Casts the context to BusPaymentActivity, so the fragment can attach only to that activity;
     * the view model and both signals come from it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BusPaymentActivity activity = (BusPaymentActivity) context;
        busPaymentViewModel = activity.viewModel;
        checkForUpsell = activity.checkForUpsellSignal;
        upsellVisibility = activity.upsellVisibilitySignal;
    }

    /**
     * Drops the references owned by the activity; any code that touches them after this point sees
     * null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        busPaymentViewModel = null;
        checkForUpsell = null;
        upsellVisibility = null;
    }

    //region Methods

    public void onSavedPassengerSelected(int index) {
        // Fills this page from a saved passenger or, on a second tap, clears it. The parent then
        // redistributes entries so the other pages see the change.
        SelectedPassengerState selectedItem = savedPassengerListAdapter.items.get(index);
        // A tap on the entry this page already holds works as a toggle: the page is cleared and
        // the entry is freed with -1.
        if (selectedItem.selectedPageIndex == indexOfPage) {
            fullNameInputLayout.clearInput();
            tcInputLayout.clearInput();
            passengerHesInputLayout.clearInput();
            notTcCheckBox.setChecked(false);
            selectedItem.selectedPageIndex = -1;
            ((BusPaymentPassengerInfoFragment) getParentFragment()).distributePassengers(false);

            Bundle bundle = OutlineHelper.createEventBundle(analyticsInterface, "Bus Checkout", "Membership", "Cleared Passenger Information");
            bundle.putString("label", "cleared_passenger_information");
            analyticsInterface.trackEventWithBundle("bus_checkout_membership", bundle);

        } else {
            // Every other entry is released, including entries held by other pages. For example,
            // with A held by page 1 and B free, tapping B on page 0 leaves A at -1 and B at 0, and
            // then the parent redistributes.
            for (int i = 0; i < savedPassengerListAdapter.getItemCount(); i++) {
                SelectedPassengerState item = (SelectedPassengerState) savedPassengerListAdapter.getItem(i);
                if (i != index) {
                    item.selectedPageIndex = -1;
                }
            }
            Passenger selectedPassenger = selectedItem.passenger;
            // The name is shown as first and last name joined by one space.
            fullNameInputLayout.setText(String.format("%s %s", selectedPassenger.firstName, selectedPassenger.lastName));
            if (!TextFormatter.isNullOrEmpty(selectedPassenger.hesCode)) {
                passengerHesInputLayout.setText(selectedPassenger.hesCode);
            } else {
                passengerHesInputLayout.setText("");
            }
            // A saved passenger with no govId but a passportNo is treated as foreign. Checking the
            // box fires its listener, which shows the passport and nationality fields before they
            // are filled.
            if (TextFormatter.isNullOrEmpty(selectedPassenger.govId)) {
                tcInputLayout.clearInput();
                if (!TextFormatter.isNullOrEmpty(selectedPassenger.passportNo)) {
                    notTcCheckBox.setChecked(true);
                    passportNumberInputLayout.setText(selectedPassenger.passportNo);
                    if (!TextFormatter.isNullOrEmpty(selectedPassenger.nationality) && locationList != null) {
                        if (!selectedPassenger.nationality.equalsIgnoreCase(LocationConstants.LOCATION_COUNTRY_TR)) {
                            for (Location location : locationList) {
                                // Reference codes are compared exactly here, while the
                                // LOCATION_COUNTRY_TR check above ignores case. If nothing
                                // matches, the previously selected nationality stays.
                                if (location.referenceCode.equals(selectedPassenger.nationality)) {
                                    selectedNationality = location;
                                    nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_SUCCESS);
                                    nationalityPickerLayout.setText(selectedNationality.name);
                                    break;
                                }
                            }
                        } else {
                            nationalityPickerLayout.clearInput();
                            selectedNationality = null;
                            nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
                        }
                    } else {
                        nationalityPickerLayout.clearInput();
                        selectedNationality = null;
                        nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
                    }
                } else {
                    passportNumberInputLayout.clearInput();
                }
            } else {
                passportNumberInputLayout.clearInput();
                nationalityPickerLayout.clearInput();
                selectedNationality = null;
                nationalityPickerLayout.setStatus(CytavexPickerLayout.STATUS_DEFAULT);
                notTcCheckBox.setChecked(false);
                // The TC text is filled only when the policy requires a gov id.
                if (disableSalesWithoutGovId) {
                    tcInputLayout.setText(selectedPassenger.govId);
                }
            }

            // The entry is marked after the fields are filled, and the parent then redistributes
            // so other pages see it as taken.
            selectedItem.selectedPageIndex = indexOfPage;
            ((BusPaymentPassengerInfoFragment) getParentFragment()).distributePassengers(false);

            // Picks the analytics label by comparing first and last name, joined with a space, to
            // the user's full name, ignoring case.
            boolean isMyProfileInformation = (selectedPassenger.firstName + " " + selectedPassenger.lastName).equalsIgnoreCase(session.user.fullName);
            String eventLabel = isMyProfileInformation ? "My Profile Information Selected" : "Stored Passengers Selected";
            Bundle bundle = OutlineHelper.createEventBundle(analyticsInterface, "Bus Checkout", "Membership", eventLabel);
            bundle.putString("label", isMyProfileInformation ? "my_profile_information_selected" : "stored_passengers_selected");
            analyticsInterface.trackEventWithBundle("bus_checkout_membership", bundle);
        }
    }

    /**
     * Replaces the saved-passenger list shown by the adapter. When asked, it also prefills page 0
     * from the logged-in user.
     */
    public void setTordeLin(List<SelectedPassengerState> passengers, boolean setPassengerInformations) {
        savedPassengerList = passengers;
        if (savedPassengerList != null && !savedPassengerList.isEmpty()) {
            savedPassengerListAdapter.items = this.savedPassengerList;
            savedPassengerListAdapter.notifyDataSetChanged();

            tordeLinLayout.setVisibility(View.VISIBLE);

            // Prefill runs only for the first page of a logged-in user when
            // setPassengerInformations is true, and only while the name field is still empty, so
            // typed text is kept.
            if (setPassengerInformations && session.isLogin && indexOfPage == 0) {
                // Without gender selection the prefill needs no further check; with it, the first
                // bus passenger's gender must equal the user's gender.
                if (!session.selectedGaldaVik.hasGenderSelection) {
                    if (fullNameInputLayout.getInputString().isEmpty()) {
                        fullNameInputLayout.setText(session.user.fullName);
                        if (disableSalesWithoutGovId) {
                            tcInputLayout.setText(session.user.govId);
                        }
                        if (disableSalesWithoutBirthDate && !TextFormatter.isNullOrEmpty(session.user.birthday)) {
                            // Only the picker text is set; selectedBirthDate is untouched, so the
                            // dialog still opens on the current date.
                            birthDateLayout.setText(DateHelper.convertDateFormat(session.user.birthday, "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy"));
                        }
                        passengerHesInputLayout.setText(session.user.hesCode);
                        // Marks the first saved entry as held by page 0, whichever passenger it
                        // is.
                        SelectedPassengerState selectedPassenger = (SelectedPassengerState) savedPassengerListAdapter.getItem(0);
                        selectedPassenger.selectedPageIndex = 0;
                        savedPassengerListAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (session.busPassengers != null && !session.busPassengers.isEmpty() && session.busPassengers.get(0).gender.equals(session.user.gender)) {
                        if (fullNameInputLayout.getInputString().isEmpty()) {
                            fullNameInputLayout.setText(session.user.fullName);
                            if (disableSalesWithoutGovId) {
                                tcInputLayout.setText(session.user.govId);
                            }
                            if (disableSalesWithoutBirthDate && !TextFormatter.isNullOrEmpty(session.user.birthday)) {
                                birthDateLayout.setText(DateHelper.convertDateFormat(session.user.birthday, "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy"));
                            }
                            passengerHesInputLayout.setText(session.user.hesCode);
                            SelectedPassengerState selectedPassenger = (SelectedPassengerState) savedPassengerListAdapter.getItem(0);
                            selectedPassenger.selectedPageIndex = 0;
                            savedPassengerListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else {
            // A null or empty list gives the adapter a new empty list, while savedPassengerList
            // keeps the argument, which may be null.
            savedPassengerListAdapter.items = new ArrayList<>();
            savedPassengerListAdapter.notifyDataSetChanged();

            tordeLinLayout.setVisibility(View.GONE);
        }
    }
    //endregion

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bus_payment_passenger;
    }
}
