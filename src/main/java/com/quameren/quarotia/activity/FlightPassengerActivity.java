/*
 * Collects contact details and per-passenger details for a chosen domestic or international
 * flight, then either hands them to the payment screen or places a reservation through
 * BusTicketService. onCreate reads the launching intent through readIntentExtras, builds one form
 * per passenger and the flight headers in populateViews, and starts insurance lookups whose
 * callbacks fill fromInsurance and returnInsurance. Each passenger form writes straight into a
 * FlightPassengerInfo held in passengerInfos, so validatePassengers and the two submit methods
 * read model objects rather than views. Anonymous listeners reach activity state through the
 * static accessors at the end of the class. The country picker round trip parks a checkbox, field
 * and passenger in three fields that onActivityResult consumes and clears.
 */
package com.quameren.quarotia.activity;

import com.facebook.appevents.AppEventsLogger;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import quarotia.com.shared.model.Airport;
import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.Country;
import quarotia.com.shared.model.FirmInfo;
import quarotia.com.shared.model.Flight;
import quarotia.com.shared.model.FlightAbroad;
import quarotia.com.shared.model.FlightAbroadTicketWrapper;
import quarotia.com.shared.model.FlightDomesticTicketWrapper;
import quarotia.com.shared.model.FlightPassengerInfo;
import quarotia.com.shared.model.FlightPassengerInfoWrapper;
import quarotia.com.shared.model.FlightPaymentResult;
import quarotia.com.shared.model.FlightPrice;
import quarotia.com.shared.model.Insurance;
import quarotia.com.shared.model.LuggageInf;
import quarotia.com.shared.model.PassengerInfo;
import quarotia.com.shared.model.Promo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.QuaroTiaApplication;
import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.edittext.ProximaRegularMaskedEditText;
import com.quameren.quarotia.dialog.FailureDialog;
import com.quameren.quarotia.dialog.InsuranceDialog;
import com.quameren.quarotia.dialog.InvoiceDialog;
import com.kochava.base.Tracker;

import app.ui.common.util.AppUtils;
import common.ui.kit.util.TextInputFilter;
import common.ui.kit.view.Tooltip;
import app.ui.common.widget.message.MessageDialogs;
import com.google.android.gms.analytics.HitBuilders;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import core.client.common.data.AirportDataManager;
import app.core.data.locale.LocaleProvider;
import core.client.common.service.BusTicketService;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * setScreenName, logger, showProgressDialog and dismissProgressDialog, used below but not declared
 * here, are inherited through DrawerBaseActivitiy.
 */
public class FlightPassengerActivity extends DrawerBaseActivitiy {

    /**
     * Set in onCreate before readIntentExtras runs, because every extra is read from it; the
     * detail screens later receive all of its extras unchanged through getLaunchIntent.
     */
    public Intent intent;

    public boolean twoWay;
    public boolean domestic;
    /**
     * Number of passengers per type, keyed by the strings in passengerTypeKeys; countPassengers
     * sums the values and populateViews builds one form for each unit counted.
     */
    public HashMap<String, Integer> passengerCounts;

    /**
     * readIntentExtras fills fromFlight and returnFlight only for domestic trips and flightAbroad
     * only for international ones, so the other group stays null and each use is guarded by the
     * domestic flag.
     */
    public Flight fromFlight;
    public Flight returnFlight;
    public FlightAbroad flightAbroad;

    /**
     * Cabin class of each leg, 1 when the intent lacks it; only passed on to the domestic
     * reservation call and its ticket wrapper.
     */
    public int fromClass;
    public int returnClass;

    /**
     * These three are set together just before the country picker opens and are cleared together
     * in onActivityResult, so a result is applied only to the form that launched the picker.
     */
    public FlightPassengerInfo pendingPassengerInfo;
    public CheckBox countryCheckBox;
    public EditText countryEditText;

    /**
     * Departure and return days in epoch millis, 0 when the extra is absent; the departure value
     * anchors every age window in validatePassengers and the bounds of the passport validity
     * picker.
     */
    public long fromTimeInMillis;
    public long returnTimeInMillis;

    /**
     * price comes from the "price" extra and drives the HES, baggage, promo and reservation
     * checks; secondPrice comes from "price2", may be null, and only narrows the reservation
     * button and the passport rule.
     */
    public FlightPrice price;
    public FlightPrice secondPrice;
    public String flightPriceText;

    /**
     * fromCode and toCode serve as airport codes for international trips only; fromCity and toCity
     * go to the international insurance lookup and to the payment screen extras.
     */
    public String fromCode;
    public String toCode;
    public String fromCity;
    public String toCity;

    /**
     * Passenger type keys in the order their forms appear on screen; populateViews walks the list
     * backwards and inserts at a fixed index to get that order.
     */
    public List<String> passengerTypeKeys;
    /**
     * One entry per passenger form, in creation order, which is the reverse of the order on
     * screen.
     */
    public ArrayList<FlightPassengerInfo> passengerInfos;

    /**
     * One filter instance is shared by every passenger's name and surname fields.
     */
    public InputFilter passengerNameFilter = new TextInputFilter(true);
    /**
     * Decided once in readIntentExtras and read when each form is built; it can be true only on
     * international trips.
     */
    public boolean passportRequired = false;
    /**
     * false hides the miles-number row of every form; the value is also copied into the wrapper on
     * submit.
     */
    public boolean useMilesNo = true;

    /**
     * Built in readIntentExtras with the LocaleProvider locale; toTimeString reads isoDateFormat's
     * own calendar after parsing, so that formatter keeps state between calls.
     */
    public DateFormat isoDateFormat;
    public DateFormat displayDateFormat;
    public DateFormat timeFormat;
    public DateFormat dateFormat;

    /**
     * The same instance collects invoice data as soon as the invoice dialog is accepted and
     * passengers plus contact data at submit, then goes to AirportDataManager and to the next
     * screen.
     */
    public FlightPassengerInfoWrapper passengerInfoWrapper = new FlightPassengerInfoWrapper();
    /**
     * Company details copied from a saved person and handed to InvoiceDialog; stays null until a
     * saved person with all four company fields is picked.
     */
    public FirmInfo firmInfo;
    /**
     * Written only by the insurance lookup callbacks in onCreate; a non-null fromInsurance makes
     * completeInfo show the insurance dialog, and returnInsurance is set only on domestic round
     * trips whose legs use different firms.
     */
    public Insurance fromInsurance;
    public Insurance returnInsurance;

    @BindView(R.id.container)
    public LinearLayout container;

    /**
     * Visibility of the reservation button area is settled once in onCreate from the flight firms
     * and the two prices.
     */
    @BindView(R.id.reservationBtnContainer)
    public View reservationButtonContainer;

    //BottomCard
    @BindView(R.id.bottomCard)
    public View bottomCard;

    /**
     * Root RelativeLayout where the bottom card sits while the keyboard is closed.
     */
    @BindView(R.id.contentView)
    public RelativeLayout contentView;

    /**
     * Layout params the bottom card has inside contentView, captured once so the card can be
     * returned to its place after living in container while the keyboard is open.
     */
    public RelativeLayout.LayoutParams bottomCardParams;

    /**
     * Holds one header, or two with a divider on round trips; hidden while the keyboard is open on
     * round trips.
     */
    @BindView(R.id.headerContainer)
    public LinearLayout headerContainer;

    /**
     * Shows the price text drawn as a bitmap; creditPriceImg and totalPriceDraw become visible
     * only when a promo applies in populateViews.
     */
    @BindView(R.id.totalPriceImg)
    public ImageView totalPriceImg;

    @BindView(R.id.creditPriceImg)
    public ImageView creditPriceImg;

    @BindView(R.id.totalPriceDraw)
    public View totalPriceDraw;

    @BindView(R.id.iletisimMail)
    public EditText iletisimMail;

    /**
     * Masked phone fields; their getRawText values are what get validated and stored, and only the
     * mobile one must be exactly 10 characters.
     */
    @BindView(R.id.iletisimTelefon)
    public ProximaRegularMaskedEditText iletisimTelefon;

    @BindView(R.id.iletisimSabitTelefon)
    public ProximaRegularMaskedEditText iletisimSabitTelefon;

    /**
     * Visible only when price requires a HES code; the per-passenger HES inputs follow the same
     * flag.
     */
    @BindView(R.id.cardHESInformation)
    public CardView cardHESInformation;

    @BindView(R.id.invoiceCheck)
    public CheckBox invoiceCheck;

    @BindView(R.id.invoiceCheckText)
    public TextView invoiceCheckText;

    /**
     * Read from Hawk here and again just before a reservation, then sent with the reservation
     * request; it may be null when Hawk holds nothing under that key.
     */
    public String deviceUserNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flight_passenger);
        // Must follow setContentView; every @BindView field is null until this call binds it to
        // the inflated layout.
        ButterKnife.bind(this);

        setScreenName("Ucak_Yolcu_Formu");

        deviceUserNo = Hawk.get("deviceServiceUserNo", null);

        // setStatusBarColor exists only from Lollipop, so older devices keep the theme's status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.planeBlue));
        }

        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
        formatSymbols.setDecimalSeparator(',');
        formatSymbols.setGroupingSeparator('.');
        new DecimalFormat("#,###.00", formatSymbols);

        intent = getIntent();
        // Runs before any check below because it fills the flight, price, formatter and
        // passenger-key fields that the visibility checks, populateViews and the insurance lookups
        // read.
        readIntentExtras();

        // The domestic test comes first so that flightAbroad, which is null on domestic trips, is
        // never read for them.
        if (domestic || flightAbroad.getFirmaNo() == 1100) {
            if (domestic) {
                if (fromFlight.getFirmaNo() != 1000 || returnFlight != null && returnFlight.getFirmaNo() != 1000) {
                    reservationButtonContainer.setVisibility(View.GONE);
                }
            }
        } else {
            reservationButtonContainer.setVisibility(View.GONE);
        }

        // Settles the button whatever the block above did: visible only when price allows
        // reservations and either the trip is domestic with firm number 1000 on both existing
        // legs, or international with flightAbroad firm number 1100.
        if (price != null && price.isRezervasyonAktifMi()
                && (domestic ? fromFlight.getFirmaNo() == 1000 && (returnFlight == null || returnFlight.getFirmaNo() == 1000) : flightAbroad.getFirmaNo() == 1100)) {
            reservationButtonContainer.setVisibility(View.VISIBLE);
        } else {
            reservationButtonContainer.setVisibility(View.GONE);
        }

        // A second price that disallows reservations hides the button even when the first price
        // allows them.
        if (secondPrice != null && !secondPrice.isRezervasyonAktifMi()) {
            reservationButtonContainer.setVisibility(View.GONE);
        }

        if (price.isHesKoduZorunluMu()) {
            cardHESInformation.setVisibility(View.VISIBLE);
        } else {
            cardHESInformation.setVisibility(View.GONE);
        }

        populateViews();
        // Read after populateViews, while the card still sits in contentView with the params from
        // the layout file.
        bottomCardParams = (RelativeLayout.LayoutParams) bottomCard.getLayoutParams();

        final View viewRoot = findViewById(R.id.drawerLayout);
        // Watches layout passes to detect the soft keyboard: while it is open the bottom card
        // moves into the scrolling container so it no longer covers inputs, and it goes back when
        // the keyboard closes.
        viewRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Remembers where the card currently is, so the move happens once per open or close
            // rather than on every layout pass.
            boolean bottomCardMoved = false;
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                int screenHeight = contentView.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                // Example: a root height of 2000 px and a visible frame bottom of 1200 gives
                // keypadHeight 800, above the 300 px threshold, so the keyboard counts as open; a
                // 100 px navigation bar alone gives 100 and counts as closed.
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!bottomCardMoved && bottomCard.getParent() != null) { // keyboard is opened for first time.
                        ((ViewGroup) bottomCard.getParent()).removeView(bottomCard);
                        // LinearLayout converts the card's RelativeLayout params on adding it, so
                        // its RelativeLayout rules are lost here and must be restored on the way
                        // back.
                        container.addView(bottomCard);
                        if (isTwoWay(FlightPassengerActivity.this)) {
                            // Round trips show two headers, and hiding them while typing leaves
                            // more of the form visible above the keyboard.
                            headerContainer.setVisibility(View.GONE);
                        }
                        bottomCardMoved = true;
                    }
                } else {
                    // keyboard is closed
                    if (bottomCardMoved && container.findViewById(R.id.bottomCard) != null) { // keyboard is closed for first time.
                        container.removeView(bottomCard);
                        // Reapplies the params saved in onCreate; without them the card would keep
                        // the params converted by container and lose its placement in contentView.
                        bottomCard.setLayoutParams(getBottomCardParams(FlightPassengerActivity.this));
                        contentView.addView(bottomCard);
                        if (isTwoWay(FlightPassengerActivity.this)) {
                            headerContainer.setVisibility(View.VISIBLE);
                        }
                        bottomCardMoved = false;
                    }
                }
            }
        });

        // Tapping the label flips the checkbox, which fires the listener below just as a direct
        // tap would.
        invoiceCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceCheck.setChecked(!invoiceCheck.isChecked());
            }
        });

        // Unchecking clears the invoice flag; checking opens InvoiceDialog prefilled from
        // firmInfo. Cancelling the dialog unchecks the box, which runs this listener again with
        // false and clears the flag.
        invoiceCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    getPassengerInfoWrapper(FlightPassengerActivity.this).setInvoice(false);
                } else {
                    InvoiceDialog dialog = new InvoiceDialog(FlightPassengerActivity.this, getFirmInfo(FlightPassengerActivity.this));
                    dialog.setListener(new InvoiceDialog.InvoiceListener() {
                        @Override
                        public void onInvoiceCancelled() {
                            invoiceCheck.setChecked(false);
                        }

                        @Override
                        public void onInvoiceAccepted(String firmaAdı, String vergiNo, String vergiDairesi, String firmaAdres) {
                            // The invoice data goes into the shared wrapper immediately, before
                            // any passenger validation, and stays there even if the user never
                            // submits.
                            getPassengerInfoWrapper(FlightPassengerActivity.this).setInvoice(true);
                            getPassengerInfoWrapper(FlightPassengerActivity.this).setFirmName(firmaAdı);
                            getPassengerInfoWrapper(FlightPassengerActivity.this).setFirmAddress(firmaAdres);
                            getPassengerInfoWrapper(FlightPassengerActivity.this).setTaxNo(vergiNo);
                            getPassengerInfoWrapper(FlightPassengerActivity.this).setTaxCenter(vergiDairesi);
                        }
                    });
                    dialog.show();
                }
            }
        });

        // getAirport returns whatever AirportDataManager finds, which may be null; the domestic
        // branch skips insurance when either airport is missing.
        Airport fromAirport = getAirport(true);
        Airport toAirport = getAirport(false);
        if (domestic) {
            if (fromAirport != null && toAirport != null) {
                // A single request covers the trip when it is one-way or both legs share a firm
                // number, passing the return day only on round trips; countPassengers supplies the
                // head count.
                if (!twoWay || fromFlight.getFirmaNo() == returnFlight.getFirmaNo()) {
                    BusTicketService.getDomesticFlightInsurance(new BusTicketService.ApiCallback() {
                        @Override
                        public void onResponse(BaseResponse response) {
                            if (response.isSuccessful()) {
                                Insurance result = (Insurance) response.getData();
                                if (result.isSonuc()) {
                                    fromInsurance = result;
                                }
                            }
                        }
                    }, fromFlight.getFirmaNo(), fromAirport.getHavaAlanKod(), toAirport.getHavaAlanKod(), dateFormat.format(fromTimeInMillis), twoWay ? dateFormat.format(returnTimeInMillis) : null, countPassengers());
                } else {
                    // Legs with different firms are queried one after another: the outbound leg
                    // without a return day, then, only if it succeeds with isSonuc, the return leg
                    // from destination to origin on the return day. Both fields are set together
                    // only after both succeed, so a failure on either leaves them unset and no
                    // insurance dialog appears.
                    BusTicketService.getDomesticFlightInsurance(new BusTicketService.ApiCallback() {
                        @Override
                        public void onResponse(BaseResponse response) {
                            if (response.isSuccessful()) {
                                final Insurance result = (Insurance) response.getData();
                                if (result.isSonuc()) {
                                    BusTicketService.getDomesticFlightInsurance(new BusTicketService.ApiCallback() {
                                        @Override
                                        public void onResponse(BaseResponse response) {
                                            if (response.isSuccessful()) {
                                                Insurance result2 = (Insurance) response.getData();
                                                if (result2.isSonuc()) {
                                                    fromInsurance = result;
                                                    returnInsurance = result2;
                                                }
                                            }
                                        }
                                    }, getReturnFlight(FlightPassengerActivity.this).getFirmaNo(), toAirport.getHavaAlanKod(), fromAirport.getHavaAlanKod(), getDateFormat(FlightPassengerActivity.this).format(getReturnTimeInMillis(FlightPassengerActivity.this)), null, getPassengerCount(FlightPassengerActivity.this));
                                }
                            }
                        }
                    }, fromFlight.getFirmaNo(), fromAirport.getHavaAlanKod(), toAirport.getHavaAlanKod(), dateFormat.format(fromTimeInMillis), null, countPassengers());
                }
            }
        } else {
            // International lookup keyed by the departure firm, the city names from the intent and
            // the country codes of both airports.
            BusTicketService.getAbroadFlightInsurance(new BusTicketService.ApiCallback() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                        Insurance result = (Insurance) response.getData();
                        if (result.isSonuc()) {
                            fromInsurance = result;
                        }
                    }
                }
            }, getDepartureFirmaNo(), fromCity, fromAirport.getUlkeKod(), toCity, toAirport.getUlkeKod(), dateFormat.format(fromTimeInMillis), twoWay ? dateFormat.format(returnTimeInMillis) : null, countPassengers());
        }
    }

    /**
     * parse stores its result in isoDateFormat's own calendar, the same object cal refers to, so
     * cal holds the parsed moment afterwards. An input whose time part is 14:35:00 yields "14:35";
     * an input that fails to parse yields "".
     */
    public final String toTimeString(String isoDate) {
        Calendar cal = isoDateFormat.getCalendar();
        try {
            isoDateFormat.parse(isoDate);
            return timeFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sums every count in passengerCounts; an empty map gives 0. The total is the head count sent
     * with each insurance request.
     */
    public final int countPassengers() {
        int passengerCount = 0;

        for (Map.Entry<String, Integer> entry : passengerCounts.entrySet()) {
            passengerCount += entry.getValue();
        }
        return passengerCount;
    }

    /**
     * Formats as day, full month name, year and short weekday in the device default locale, not
     * the LocaleProvider locale; for a 7th of a month the result reads "7 <month> <year>,
     * <weekday>".
     */
    public final String formatDisplayDate(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        Locale locale = Locale.getDefault();
        String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        return dayOfMonth + " " + month + " " + year + ", " + dayOfWeek;
    }

    /**
     * Checks passengers in passengerInfos order and stops at the first failure with a message
     * dialog, returning false; true means every passenger passed. Per passenger the order is:
     * required fields, passport for foreign passengers on domestic trips, HES code, duplicate id,
     * duplicate HES, id validity, birth date validity, then the age window of the passenger type.
     */
    public final boolean validatePassengers() {
        // Ids and HES codes are recorded only after a passenger passes every check, so each
        // passenger is compared against the earlier valid ones only.
        ArrayList<String> tcNoList = new ArrayList<>();
        ArrayList<String> hesCodeList = new ArrayList<>();

        for (FlightPassengerInfo flightPassengerInfo : passengerInfos) {
            // Every passenger needs a name, a surname and a gender other than 0; an id is required
            // only when nationality is "TC"; international trips with passportRequired also need
            // passport number and validity.
            if (TextUtils.isEmpty(flightPassengerInfo.getName()) ||
                    TextUtils.isEmpty(flightPassengerInfo.getSurname()) ||
                    (flightPassengerInfo.getNationality().equals("TC") && TextUtils.isEmpty(flightPassengerInfo.getIdNo())) ||
                    flightPassengerInfo.getGender() == 0 ||
                    (!domestic && passportRequired && (TextUtils.isEmpty(flightPassengerInfo.getPassportNo()) || TextUtils.isEmpty(flightPassengerInfo.getPassportValidity())))) {
                MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.plane_passenger_error_empty), R.drawable.error_icon);
                return false;
            } else {
                // On domestic trips a passenger not marked Turkish needs passport number and
                // validity even though passportRequired is always false there.
                if (domestic && (!flightPassengerInfo.isTurkishPassenger() && (TextUtils.isEmpty(flightPassengerInfo.getPassportNo()) || TextUtils.isEmpty(flightPassengerInfo.getPassportValidity())))) {
                    MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.plane_passenger_error_empty), R.drawable.error_icon);
                    return false;
                } else {
                    // When price requires HES, every type except 3 needs a code of at least 10
                    // characters after the watcher has stripped dashes; the input itself accepts
                    // up to 12 characters including dashes.
                    if (price.isHesKoduZorunluMu() && flightPassengerInfo.getPassengerType() != 3 && (TextUtils.isEmpty(flightPassengerInfo.getHesCode()) || flightPassengerInfo.getHesCode().length() < 10)) {
                        MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.plane_passenger_error_empty), R.drawable.error_icon);
                        return false;
                    } else {
                        if (!TextUtils.isEmpty(flightPassengerInfo.getIdNo()) && tcNoList.contains(flightPassengerInfo.getIdNo())) {
                            MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.error_same_info), R.drawable.error_icon);
                            return false;
                        } else {
                            // Duplicate HES codes are checked only when HES is required, although
                            // the list also collects codes entered without that requirement.
                            if (price.isHesKoduZorunluMu() && flightPassengerInfo.getPassengerType() != 3 && !TextUtils.isEmpty(flightPassengerInfo.getHesCode()) && hesCodeList.contains(flightPassengerInfo.getHesCode())) {
                                MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.error_same_hes_code), R.drawable.error_icon);
                                return false;
                            } else if (!TextUtils.isEmpty(flightPassengerInfo.getIdNo()) && !AppUtils.isValidTcNo(flightPassengerInfo.getIdNo())) {
                                // AppUtils.isValidTcNo decides whether a non-empty id is
                                // acceptable; an empty id reaches this point only for non-"TC"
                                // nationalities.
                                MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.error_tcno), R.drawable.error_icon);
                                return false;
                            } else if (!flightPassengerInfo.isBirthDateValid()) {
                                MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.error_birthdate, flightPassengerInfo.getTitleString()), R.drawable.error_icon);
                                return false;
                            } else {
                                boolean groupValid = false;

                                Calendar selectedDate = new GregorianCalendar();
                                // The birth month is treated as 1-based and shifted because
                                // Calendar months start at 0; hours, minutes and seconds are
                                // zeroed so the birth day starts at midnight.
                                selectedDate.set(flightPassengerInfo.getBirthYear(), flightPassengerInfo.getBirthMonth() - 1, flightPassengerInfo.getBirthDay(), 0, 0, 0);

                                //Yetişkin (12 Yaş ve üstü)
                                //Çocuk (2 - 12 Yaş)
                                //Bebek (0 - 2 Yaş)
                                //Öğrenci (13 - 28 Yaş arası)
                                //Yaşlı (65 Yaş ve üstü)
                                //Genç (12 - 24 Yaş arası)
                                //Diğer yolcu tipleri için yaş kontrolü yapılmaz
                                if (flightPassengerInfo.getPassengerType() == 2) {
                                    // Every window is measured back from the departure day, not
                                    // from today. Type 2 must be born between 12 and 2 years
                                    // before departure, both ends inclusive; one born 5 years
                                    // before passes, one born 1 year before fails the second
                                    // bound.
                                    Calendar minDate = Calendar.getInstance();
                                    minDate.setTimeInMillis(fromTimeInMillis);
                                    minDate.add(Calendar.YEAR, -12);
                                    if (selectedDate.getTimeInMillis() >= minDate.getTimeInMillis()) {
                                        // Adding 10 to the 12-years-back mark moves the same
                                        // Calendar to 2 years before departure, the newer end of
                                        // the window.
                                        minDate.add(Calendar.YEAR, 10);
                                        if (selectedDate.getTimeInMillis() <= minDate.getTimeInMillis()) {
                                            groupValid = true;
                                        }
                                    }
                                } else if (flightPassengerInfo.getPassengerType() == 3) {
                                    // Type 3 must be born within the 2 years before departure and
                                    // no later than the current moment.
                                    Calendar minDate = Calendar.getInstance();
                                    minDate.setTimeInMillis(fromTimeInMillis);
                                    minDate.add(Calendar.YEAR, -2);
                                    if (selectedDate.getTimeInMillis() >= minDate.getTimeInMillis()) {
                                        if (selectedDate.getTimeInMillis() <= System.currentTimeMillis()) {
                                            groupValid = true;
                                        }
                                    }
                                } else if (flightPassengerInfo.getPassengerType() == 5) {
                                    // Type 5 window runs from 28 to 13 years before departure,
                                    // since 15 years added to the 28-year mark gives 13.
                                    Calendar minDate = Calendar.getInstance();
                                    minDate.setTimeInMillis(fromTimeInMillis);
                                    minDate.add(Calendar.YEAR, -28);
                                    if (selectedDate.getTimeInMillis() >= minDate.getTimeInMillis()) {
                                        minDate.add(Calendar.YEAR, 15);
                                        if (selectedDate.getTimeInMillis() <= minDate.getTimeInMillis()) {
                                            groupValid = true;
                                        }
                                    }
                                } else if (flightPassengerInfo.getPassengerType() == 8) {
                                    // Type 8 window runs from 24 to 12 years before departure,
                                    // since 12 years added to the 24-year mark gives 12.
                                    Calendar minDate = Calendar.getInstance();
                                    minDate.setTimeInMillis(fromTimeInMillis);
                                    minDate.add(Calendar.YEAR, -24);
                                    if (selectedDate.getTimeInMillis() >= minDate.getTimeInMillis()) {
                                        minDate.add(Calendar.YEAR, 12);
                                        if (selectedDate.getTimeInMillis() <= minDate.getTimeInMillis()) {
                                            groupValid = true;
                                        }
                                    }
                                } else if (flightPassengerInfo.getPassengerType() == 4) {
                                    // Type 4 must be born at least 65 years before departure.
                                    Calendar minDate = Calendar.getInstance();
                                    minDate.setTimeInMillis(fromTimeInMillis);
                                    minDate.add(Calendar.YEAR, -65);
                                    if (selectedDate.getTimeInMillis() <= minDate.getTimeInMillis()) {
                                        if (selectedDate.getTimeInMillis() <= System.currentTimeMillis()) {
                                            groupValid = true;
                                        }
                                    }
                                } else if (flightPassengerInfo.getPassengerType() == 1) {
                                    // Type 1 must be born at least 12 years before departure, with
                                    // no upper age limit.
                                    Calendar minDate = Calendar.getInstance();
                                    minDate.setTimeInMillis(fromTimeInMillis);
                                    minDate.add(Calendar.YEAR, -12);
                                    if (selectedDate.getTimeInMillis() <= minDate.getTimeInMillis()) {
                                        groupValid = true;
                                    }
                                } else {
                                    // Includes type 7, the only type populateViews creates that
                                    // has no window above.
                                    groupValid = true;
                                }
                                if (!groupValid) {
                                    MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.error_birthdate_group, flightPassengerInfo.getTitleString()), R.drawable.error_icon);
                                    return false;
                                } else {
                                    if (!TextUtils.isEmpty(flightPassengerInfo.getIdNo())) {
                                        tcNoList.add(flightPassengerInfo.getIdNo());
                                    }
                                    if (!TextUtils.isEmpty(flightPassengerInfo.getHesCode())) {
                                        hesCodeList.add(flightPassengerInfo.getHesCode());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Inflates one passenger form, wires each input to write into passengerInfo as it changes, and
     * returns the view unattached for populateViews to place. The caller has already added
     * passengerInfo to passengerInfos, so validation sees whatever these listeners store.
     */
    public final View createPassengerView(final String title, final FlightPassengerInfo passengerInfo) {
        final View passengerItem = LayoutInflater.from(this).inflate(R.layout.flight_passenger_info_item, container, false);
        TextView yolcuTitle = (TextView) passengerItem.findViewById(R.id.yolcuTitle);
        final TextView cinsiyet = (TextView) passengerItem.findViewById(R.id.cinsiyet);
        final EditText isim = (EditText) passengerItem.findViewById(R.id.isim);
        final EditText soyisim = (EditText) passengerItem.findViewById(R.id.soyisim);
        final EditText tcno = (EditText) passengerItem.findViewById(R.id.tcno);
        final EditText milesNo = (EditText) passengerItem.findViewById(R.id.milesNo);
        final View milesNoContainer = passengerItem.findViewById(R.id.milesNoContainer);
        final CheckBox tcYokCheck = (CheckBox) passengerItem.findViewById(R.id.tcYokCheck);
        final ProximaRegularMaskedEditText dogumTarih = (ProximaRegularMaskedEditText) passengerItem.findViewById(R.id.dogumTarih);
        final View passportContainer = passengerItem.findViewById(R.id.passportContainer);
        final EditText passportNo = (EditText) passengerItem.findViewById(R.id.passportNo);
        final TextView passportValidity = (TextView) passengerItem.findViewById(R.id.passportValidity);
        final View containerBaggagePriceFrom = passengerItem.findViewById(R.id.containerBaggagePriceFrom);
        final View containerBaggagePriceReturn = passengerItem.findViewById(R.id.containerBaggagePriceReturn);
        TextView baggagePriceFrom = (TextView) passengerItem.findViewById(R.id.baggagePriceFrom);
        TextView baggagePriceReturn = (TextView) passengerItem.findViewById(R.id.baggagePriceReturn);
        // Both codes come from getAirport and decide which baggage entries belong to the outbound
        // and the return direction.
        String fromAirportCode = getAirport(true).getHavaAlanKod();
        String toAirportCode = getAirport(false).getHavaAlanKod();
        String fromBagText = "";
        String toBagText = "";
        // For each direction only the first entry whose segment origin matches is used, because
        // the empty-text test blocks later matches. The return direction matches the trip's
        // destination, where the return leg starts. An entry with amount 20 and unit "kg" yields
        // the label, " : 20 kg"; a null amount leaves only the unit.
        if (price.getBagajBilgileri() != null) {
            for (LuggageInf bagajBilgileri : price.getBagajBilgileri()) {
                if (bagajBilgileri.getSegmentNereden().equals(fromAirportCode) && TextUtils.isEmpty(fromBagText)) {
                    fromBagText += getString(R.string.flight_detail_gidis_bagaj_hakki) + " : ";
                    if (bagajBilgileri.getBagajMiktar() != null) {
                        fromBagText += bagajBilgileri.getBagajMiktar() + " ";
                    }
                    if (bagajBilgileri.getBagajBirim() != null) {
                        fromBagText += bagajBilgileri.getBagajBirim();
                    }
                }
                if (bagajBilgileri.getSegmentNereden().equals(toAirportCode) && TextUtils.isEmpty(toBagText)) {
                    toBagText += getString(R.string.flight_detail_donus_bagaj_hakki) + " : ";
                    if (bagajBilgileri.getBagajMiktar() != null) {
                        toBagText += bagajBilgileri.getBagajMiktar() + " ";
                    }
                    if (bagajBilgileri.getBagajBirim() != null) {
                        toBagText += bagajBilgileri.getBagajBirim();
                    }
                }
            }
        }

        // A direction with no matching baggage entry hides its row.
        if (!TextUtils.isEmpty(fromBagText)) {
            baggagePriceFrom.setText(fromBagText);
        } else {
            containerBaggagePriceFrom.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(toBagText)) {
            baggagePriceReturn.setText(toBagText);
        } else {
            containerBaggagePriceReturn.setVisibility(View.GONE);
        }

        View containerHesCode = passengerItem.findViewById(R.id.hesCodeContainer);
        final EditText hesCode = (EditText) passengerItem.findViewById(R.id.hesCode);
        ImageView imgHesCodeInf = (ImageView) passengerItem.findViewById(R.id.imgHesCodeInf);

        // Type 3 passengers never get a HES input. The filter caps input at 12 characters and
        // uppercases it, and the watcher stores the text with every dash removed.
        if (price.isHesKoduZorunluMu() && passengerInfo.getPassengerType() != 3) {
            containerHesCode.setVisibility(View.VISIBLE);
            hesCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new InputFilter.AllCaps()});
            hesCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    passengerInfo.setHesCode(s.toString().replace("-",""));
                }
            });
        } else {
            containerHesCode.setVisibility(View.GONE);
            // Clearing the stored code keeps hidden forms from adding anything to
            // validatePassengers' HES list.
            passengerInfo.setHesCode(null);
        }

        imgHesCodeInf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Tooltip(imgHesCodeInf, FlightPassengerActivity.this, getString(R.string.hes_code_tooltip)).show();
            }
        });

        // Set once from passportRequired when the form is built; on domestic trips the tcYokCheck
        // listener shows or hides it later.
        if (passportRequired) {
            passportContainer.setVisibility(View.VISIBLE);
        } else {
            passportContainer.setVisibility(View.GONE);
        }

        isim.setFilters(new InputFilter[]{passengerNameFilter});
        soyisim.setFilters(new InputFilter[]{passengerNameFilter});
        if (!useMilesNo) {
            milesNoContainer.setVisibility(View.GONE);
        } else {
            milesNoContainer.setVisibility(View.VISIBLE);
        }

        final View savedPersonsSpinner = passengerItem.findViewById(R.id.savedPersonsSpinner);
        // The saved-person list fetched here only decides whether the selector appears; each click
        // fetches it again, so the menu reflects the list at that moment.
        final ArrayList<PassengerInfo> passengerInfos = AirportDataManager.getInstance().getPassengers();
        if (passengerInfos == null || passengerInfos.size() == 0) {
            savedPersonsSpinner.setVisibility(View.GONE);
        } else {
            savedPersonsSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ArrayList<PassengerInfo> passengerInfos = AirportDataManager.getInstance().getPassengers();
                    PopupMenu popupMenu = new PopupMenu(FlightPassengerActivity.this, savedPersonsSpinner);
                    Menu menu = popupMenu.getMenu();

                    int index = 0;
                    for (PassengerInfo info : passengerInfos) {
                        // Items are titled with a 1-based running number, as in "1 - Name
                        // Surname", and the click handler recovers the position from that prefix.
                        menu.add(++index + " - " + info.getName() + " " + info.getSurname());
                    }

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            // The text before the first "-" is parsed back to the number, so "3 -
                            // ..." selects get(2); a hyphen inside a name lies after the prefix
                            // and does not disturb parsing. The index refers to the same list that
                            // built this menu.
                            PassengerInfo selectedInfo = passengerInfos.get(Integer.parseInt(item.getTitle().toString().split("-")[0].trim()) - 1);

                            // The label changes only when a gender is saved; 2 shows the first
                            // label and any other non-zero value the second, matching the codes
                            // the gender menu stores.
                            if (selectedInfo.getGender() != 0) {
                                if (selectedInfo.getGender() == 2) {
                                    cinsiyet.setText(getString(R.string.plane_passenger_cinsiyet_bay));
                                } else {
                                    cinsiyet.setText(getString(R.string.plane_passenger_cinsiyet_bayan));
                                }
                            }

                            // Each setText fires that field's watcher, so name, surname, id, miles
                            // and passport number reach passengerInfo through the listeners wired
                            // below rather than directly here.
                            isim.setText(selectedInfo.getName());
                            soyisim.setText(selectedInfo.getSurname());
                            tcno.setText(selectedInfo.getIdNo());
                            milesNo.setText(selectedInfo.getMilesNo());
                            passportNo.setText(selectedInfo.getPassportNo());

                            // The saved id is copied straight to the model because no field shows
                            // it.
                            passengerInfo.setId(selectedInfo.getId());

                            String birthDate = selectedInfo.getBirthDate();
                            if (!TextUtils.isEmpty(birthDate)) {
                                // The saved date is split on "-" and its three parts are joined in
                                // reverse with no separator, so parts A-B-C become "CBA", which
                                // both the masked field and the model receive; any other part
                                // count leaves the birth date untouched.
                                String[] birthDateParts = birthDate.split("-");
                                if (birthDateParts.length == 3) {
                                    dogumTarih.setText(birthDateParts[2] + birthDateParts[1] + birthDateParts[0]);
                                    passengerInfo.setBirthDate(birthDateParts[2] + birthDateParts[1] + birthDateParts[0]);
                                }
                            }

                            // Validity is shown reversed and dash-separated, while the model gets
                            // the saved value unchanged below; a value that does not split into
                            // three parts is stored but not shown.
                            String passportValidityStr = selectedInfo.getPassportValidity();
                            if (!TextUtils.isEmpty(passportValidityStr)) {
                                String[] validEndDateParts = passportValidityStr.split("-");
                                if (validEndDateParts.length == 3) {
                                    passportValidity.setText(validEndDateParts[2] + "-" + validEndDateParts[1] + "-" + validEndDateParts[0]);
                                }
                            }


                            passengerInfo.setGender(selectedInfo.getGender());
                            passengerInfo.setPassportValidity(selectedInfo.getPassportValidity());

                            // The contact fields are shared by the whole screen, so choosing a
                            // saved person in any form overwrites mail and both phones.
                            iletisimMail.setText(selectedInfo.getMail());
                            iletisimTelefon.setText(selectedInfo.getPhone());
                            iletisimSabitTelefon.setText(selectedInfo.getLandPhone());

                            // firmInfo is replaced only when all four company fields are present;
                            // otherwise any earlier value stays for the invoice dialog.
                            if (!TextUtils.isEmpty(selectedInfo.getFirmName()) &&
                                    !TextUtils.isEmpty(selectedInfo.getFirmAddress()) &&
                                    !TextUtils.isEmpty(selectedInfo.getTaxNo()) &&
                                    !TextUtils.isEmpty(selectedInfo.getTaxCenter())) {
                                firmInfo = new FirmInfo(selectedInfo.getFirmName(), selectedInfo.getFirmAddress(), selectedInfo.getTaxNo(), selectedInfo.getTaxCenter());
                            }

                            return false;
                        }
                    });

                    popupMenu.show();
                }
            });
        }

        // The title is also stored on the model so validation messages can name the passenger.
        yolcuTitle.setText(title);
        passengerInfo.setTitleString(title);
        // The 11-character cap applies while the passenger counts as a TC national; the tcYokCheck
        // listener removes or restores it.
        tcno.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        isim.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                passengerInfo.setName(s.toString());
            }
        });
        soyisim.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                passengerInfo.setSurname(s.toString());
            }
        });
        tcno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                passengerInfo.setIdNo(s.toString());
            }
        });
        milesNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first typed character gets the "TK" prefix; deleting down to the bare prefix clears the field
                if (s.toString().length() == 1) {
                    // Editing s inside afterTextChanged runs this watcher again: after the insert
                    // the length is 3, which matches neither branch, and after clear it is 0, so
                    // the nesting stops after one level.
                    s.insert(0, "TK");
                } else if (s.toString().length() == 2) {
                    s.clear();
                }
                passengerInfo.setMilesNo(s.toString());
            }
        });
        passportNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                passengerInfo.setPassportNo(s.toString());
            }
        });

        // Built once per form; the first label stores 2 and the second 1, and until one is picked
        // the model keeps 0, which validatePassengers rejects.
        final PopupMenu genderPopupMenu = new PopupMenu(this, cinsiyet);
        genderPopupMenu.getMenu().add(getString(R.string.plane_passenger_cinsiyet_bay));
        genderPopupMenu.getMenu().add(getString(R.string.plane_passenger_cinsiyet_bayan));
        genderPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                cinsiyet.setText(item.getTitle().toString());
                // The choice is recognised by comparing title text, so the two labels must be
                // different strings.
                if (item.getTitle().toString().equals(getString(R.string.plane_passenger_cinsiyet_bay))) {
                    passengerInfo.setGender(2);//erkek
                } else {
                    passengerInfo.setGender(1);//kadin
                }
                return false;
            }
        });
        cinsiyet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                genderPopupMenu.show();
            }
        });

        // Checked means the passenger has no TC id: the id field turns into a read-only country
        // display and the country picker opens. Unchecked restores TC nationality with a numeric
        // id field capped at 11 characters.
        tcYokCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    tcno.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    passengerInfo.setNationality("TC");
                    tcno.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Clearing the text fires the id watcher, so the stored id is emptied as well.
                    tcno.setText("");
                    passengerInfo.setTurkishPassenger(true);
                    if (isDomestic(FlightPassengerActivity.this)) {
                        passportContainer.setVisibility(View.GONE);
                    }
                } else {
                    tcno.setFilters(new InputFilter[0]);
                    passengerInfo.setNationality("");
                    tcno.setInputType(InputType.TYPE_NULL);
                    tcno.setText("");
                    // Parks this form's checkbox, id field and model for onActivityResult; the
                    // request code 1101 passed below must match the one checked there.
                    setCountryCheckBox(FlightPassengerActivity.this, tcYokCheck);
                    setCountryEditText(FlightPassengerActivity.this, tcno);
                    setPendingPassengerInfo(FlightPassengerActivity.this, passengerInfo);

                    Intent countrySelectIntent = new Intent(FlightPassengerActivity.this, CountryPickerActivity.class);
                    countrySelectIntent.putExtra("pickerType", 2);
                    startActivityForResult(countrySelectIntent, 1101);
                    // Runs as soon as the picker is launched, not when it returns. A cancelled
                    // pick unchecks the box in onActivityResult, which runs the branch above and
                    // sets the flag back to true.
                    passengerInfo.setTurkishPassenger(false);
                    if (isDomestic(FlightPassengerActivity.this)) {
                        // Foreign passengers on domestic trips need the passport inputs, which
                        // validatePassengers then requires.
                        passportContainer.setVisibility(View.VISIBLE);
                        passengerInfo.setIdNo("");
                    }
                }
            }
        });

        passportValidity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = new GregorianCalendar();
                // The picker opens on the departure day.
                calendar.setTimeInMillis(getFromTimeInMillis(FlightPassengerActivity.this));

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dpd = new DatePickerDialog(FlightPassengerActivity.this, R.style.plane_datepicker,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // DatePicker months start at 0. Year Y, month 0, day 5 is stored
                                // as "Y-01-05" and shown as "05-01-Y".
                                month = month + 1;
                                final String dateString = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                                final String dateStringText = (day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month) + "-" + year;
                                passengerInfo.setPassportValidity(dateString);
                                passportValidity.setText(dateStringText);
                            }
                        }, year, month, day);
                // Validity can be chosen only from the departure day up to 30 years after it.
                dpd.getDatePicker().setMinDate(getFromTimeInMillis(FlightPassengerActivity.this));
                calendar.add(Calendar.YEAR, 30);
                dpd.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                dpd.show();
            }
        });

        dogumTarih.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // getRawText gives the masked input without its mask characters, which is the form
                // isBirthDateValid and the age checks work from.
                passengerInfo.setBirthDate(dogumTarih.getRawText());
            }
        });

        return passengerItem;
    }

    /**
     * Copies the launch extras into fields and derives the formatters and the passport and miles
     * flags; it must finish before populateViews, which reads passengerTypeKeys, passengerInfos
     * and the formatters.
     */
    public final void readIntentExtras() {
        twoWay = intent.getBooleanExtra("isTwoWay", false);
        // A missing extra means a domestic trip.
        domestic = intent.getBooleanExtra("isDomestic", true);
        passengerCounts = (HashMap<String, Integer>) intent.getSerializableExtra("passengerCounts");
        if (domestic) {
            fromFlight = (Flight) intent.getSerializableExtra("fromFlight");
            returnFlight = (Flight) intent.getSerializableExtra("returnFlight");
        } else {
            flightAbroad = (FlightAbroad) intent.getSerializableExtra("flightAbroad");
        }
        fromClass = intent.getIntExtra("fromClass", 1);
        returnClass = intent.getIntExtra("returnClass", 1);
        fromTimeInMillis = intent.getLongExtra("fromTimeInMillis", 0);
        returnTimeInMillis = intent.getLongExtra("returnTimeInMillis", 0);
        price = (FlightPrice) intent.getSerializableExtra("price");
        secondPrice = (FlightPrice) intent.getSerializableExtra("price2");
        flightPriceText = intent.getStringExtra("flightPrice");

        fromCode = intent.getStringExtra("from");
        toCode = intent.getStringExtra("where");
        fromCity = intent.getStringExtra("fromCity");
        toCity = intent.getStringExtra("toCity");

        // Screen order of passenger types; populateViews maps each key to a title string and a
        // numeric type code.
        passengerTypeKeys = Arrays.asList("YetiskinSayi",
                "CocukSayi",
                "BebekSayi",
                "OgrenciSayi",
                "YasliSayi",
                "AskerSayi",
                "GencSayi");

        passengerInfos = new ArrayList<>();
        // isoDateFormat parses segment departure and arrival times, dateFormat formats days for
        // insurance requests, and displayDateFormat parses the option string in
        // showReservationSuccess.
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
        displayDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", LocaleProvider.getLocale());
        timeFormat = new SimpleDateFormat("HH:mm", LocaleProvider.getLocale());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleProvider.getLocale());

        // International trips need passports when either price asks for passport numbers; domestic
        // trips never set the flag.
        if (!domestic) {
            if (price != null && price.isYolcuPasaportNoZorunluMu()) {
                passportRequired = true;
            } else {
                if (secondPrice != null && secondPrice.isYolcuPasaportNoZorunluMu()) {
                    passportRequired = true;
                } else {
                    passportRequired = false;
                }
            }
        } else {
            passportRequired = false;
        }

        // International trips always hide the miles number; domestic trips keep it unless a return
        // flight exists and both legs have firm numbers other than 1000, so a one-way domestic
        // trip always keeps it. Any exception is logged and leaves the flag as it was.
        try {
            if (domestic) {
                if (fromFlight.getFirmaNo() != 1000 && (returnFlight != null && returnFlight.getFirmaNo() != 1000)) {
                    useMilesNo = false;
                }
            } else {
                useMilesNo = false;
            }
        } catch (Exception e) {
            Log.e("FPA", e.getMessage());
        }
    }

    /**
     * Firm number of the outbound flight for either trip kind; used by the international insurance
     * lookup.
     */
    public final Integer getDepartureFirmaNo() {
        if (domestic) {
            return fromFlight.getFirmaNo();
        } else {
            return flightAbroad.getFirmaNo();
        }
    }

    /**
     * Domestic trips take the first segment's departure and the last segment's arrival of the
     * outbound flight; international trips use the codes from the intent. The result is null when
     * AirportDataManager finds no airport for the code.
     */
    public final Airport getAirport(boolean from) {
        String airportCode;

        if (domestic) {
            if (from) {
                airportCode = fromFlight.getSegments().get(0).getKalkis();
            } else {
                airportCode = fromFlight.getSegments().get(fromFlight.getSegments().size() - 1).getVaris();
            }
        } else {
            if (from) {
                airportCode = fromCode;
            } else {
                airportCode = toCode;
            }
        }
        return AirportDataManager.getInstance().findAirport(airportCode);
    }

    /**
     * Builds the passenger forms, then the flight headers, the price image, any promo price and
     * the Done handling on the landline field.
     */
    public final void populateViews() {
        FlightPassengerInfo info;
        int titleRes;
        int index;
        int type;

        // Keys are visited last to first and counts from high to low, and each form is inserted at
        // index 1. For 2 type-1 and 1 type-2 passengers the screen ends up as type 1 No. 1, type 1
        // No. 2, type 2 No. 1, while passengerInfos holds type 2 No. 1, type 1 No. 2, type 1 No.
        // 1.
        for (index = passengerTypeKeys.size() - 1; index >= 0; index--) {
            titleRes = 0;
            type = 0;
            // Types whose count is missing or 0 get no forms.
            if (passengerCounts.containsKey(passengerTypeKeys.get(index)) && passengerCounts.get(passengerTypeKeys.get(index)) > 0) {
                if (passengerTypeKeys.get(index).equals("YetiskinSayi")) {
                    titleRes = R.string.plane_passenger_yolcu_yetiskin_title;
                    type = 1;
                } else if (passengerTypeKeys.get(index).equals("CocukSayi")) {
                    titleRes = R.string.plane_passenger_yolcu_cocuk_title;
                    type = 2;
                } else if (passengerTypeKeys.get(index).equals("BebekSayi")) {
                    titleRes = R.string.plane_passenger_yolcu_bebek_title;
                    type = 3;
                } else if (passengerTypeKeys.get(index).equals("OgrenciSayi")) {
                    titleRes = R.string.plane_passenger_yolcu_ogrenci_title;
                    type = 5;
                } else if (passengerTypeKeys.get(index).equals("YasliSayi")) {
                    titleRes = R.string.plane_passenger_yolcu_yasli_title;
                    type = 4;
                } else if (passengerTypeKeys.get(index).equals("AskerSayi")) {
                    titleRes = R.string.plane_passenger_yolcu_asker_title;
                    type = 7;
                } else if (passengerTypeKeys.get(index).equals("GencSayi")) {
                    titleRes = R.string.plane_passenger_yolcu_genc_title;
                    type = 8;
                }
                for (int j = passengerCounts.get(passengerTypeKeys.get(index)); j > 0; j--) {
                    // The running number j is passed into the title string, and the same title is
                    // given to the model and to the form.
                    info = new FlightPassengerInfo(type, getString(titleRes, "" + j));
                    passengerInfos.add(info);
                    final View passengerItem = createPassengerView(getString(titleRes, "" + j), info);
                    // Inserting at index 1 keeps whatever sits at position 0 of container in front
                    // of all passenger forms.
                    container.addView(passengerItem, 1);
                }
            }
        }

        View headerItem = LayoutInflater.from(this).inflate(R.layout.flight_passenger_header_item, headerContainer, false);

        ImageView logo = (ImageView) headerItem.findViewById(R.id.logo);
        TextView placeFromText = (TextView) headerItem.findViewById(R.id.placeFromText);
        TextView placeToText = (TextView) headerItem.findViewById(R.id.placeToText);
        TextView dateText = (TextView) headerItem.findViewById(R.id.dateText);
        TextView timeText = (TextView) headerItem.findViewById(R.id.timeText);
        final View detayButton = headerItem.findViewById(R.id.detayButton);
        // The detail screen receives every launch extra; the return header's button adds
        // "isReturn" true on top.
        detayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(FlightPassengerActivity.this, FlightDetailActivity.class);
                detailIntent.putExtras(getLaunchIntent(FlightPassengerActivity.this));
                startActivity(detailIntent);
            }
        });

        if (domestic) {
            // Picasso loads the logo keyed by the first segment's firm code and shows a bitmap
            // drawn from the firm name while it loads.
            RequestCreator request = Picasso.get().load("https://ws.example/LogoVer.aspx?kod=" + fromFlight.getSegments().get(0).getFirma());
            request.placeholder(new BitmapDrawable(AppUtils.createLogoBitmap(this, fromFlight.getSegments().get(0).getFirmaAd())));
            request.into(logo);

            placeFromText.setText(fromFlight.getSegments().get(0).getKalkisSehir());
            placeToText.setText(fromFlight.getSegments().get(fromFlight.getSegments().size() - 1).getVarisSehir());
            dateText.setText(formatDisplayDate(fromTimeInMillis));
            // The time range runs from the first segment's departure to the last segment's
            // arrival, each passed through toTimeString.
            timeText.setText(toTimeString(fromFlight.getSegments().get(0).getKalkisTarih()) + " - " + toTimeString(fromFlight.getSegments().get(fromFlight.getSegments().size() - 1).getVarisTarih()));
            headerContainer.addView(headerItem);

            // A second header is built only when the trip is two-way and a return flight exists,
            // separated by a 1 dp grey line with 10 dp vertical margins.
            if (twoWay && returnFlight != null) {
                final View space = new View(this);
                LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPx(1f, this));
                final int margin = (int) AppUtils.dpToPx(10f, this);
                spaceParams.setMargins(0, margin, 0, margin);
                space.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.greyBorder));
                space.setLayoutParams(spaceParams);
                headerContainer.addView(space);

                headerItem = LayoutInflater.from(this).inflate(R.layout.flight_passenger_header_item, headerContainer, false);
                logo = (ImageView) headerItem.findViewById(R.id.logo);
                placeFromText = (TextView) headerItem.findViewById(R.id.placeFromText);
                placeToText = (TextView) headerItem.findViewById(R.id.placeToText);
                dateText = (TextView) headerItem.findViewById(R.id.dateText);
                timeText = (TextView) headerItem.findViewById(R.id.timeText);
                final View detayButton2 = headerItem.findViewById(R.id.detayButton);
                detayButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent detailIntent = new Intent(FlightPassengerActivity.this, FlightDetailActivity.class);
                        detailIntent.putExtras(getLaunchIntent(FlightPassengerActivity.this));
                        detailIntent.putExtra("isReturn", true);
                        startActivity(detailIntent);
                    }
                });

                request = Picasso.get().load("https://ws.example/LogoVer.aspx?kod=" + returnFlight.getSegments().get(0).getFirma());
                request.placeholder(new BitmapDrawable(AppUtils.createLogoBitmap(this, returnFlight.getSegments().get(0).getFirmaAd())));
                request.into(logo);

                placeFromText.setText(returnFlight.getSegments().get(0).getKalkisSehir());
                placeToText.setText(returnFlight.getSegments().get(returnFlight.getSegments().size() - 1).getVarisSehir());
                dateText.setText(formatDisplayDate(returnTimeInMillis));
                timeText.setText(toTimeString(returnFlight.getSegments().get(0).getKalkisTarih()) + " - " + toTimeString(returnFlight.getSegments().get(returnFlight.getSegments().size() - 1).getVarisTarih()));
                headerContainer.addView(headerItem);
            }
        } else {
            // International headers come from the outbound segment list, and the return header
            // from the return segment list when it is not null.
            RequestCreator request = Picasso.get().load("https://ws.example/LogoVer.aspx?kod=" + flightAbroad.getGidisSegments().get(0).getHavaYoluKod());
            request.placeholder(new BitmapDrawable(AppUtils.createLogoBitmap(this, flightAbroad.getGidisSegments().get(0).getHavaYolu())));
            request.into(logo);

            placeFromText.setText(flightAbroad.getGidisSegments().get(0).getKalkisSehir());
            placeToText.setText(flightAbroad.getGidisSegments().get(flightAbroad.getGidisSegments().size() - 1).getVarisSehir());
            dateText.setText(formatDisplayDate(fromTimeInMillis));
            timeText.setText(toTimeString(flightAbroad.getGidisSegments().get(0).getKalkisTarih()) + " - " + toTimeString(flightAbroad.getGidisSegments().get(flightAbroad.getGidisSegments().size() - 1).getVarisTarih()));
            headerContainer.addView(headerItem);

            if (twoWay && flightAbroad.getDonusSegments() != null) {
                final View space = new View(this);
                LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPx(1f, this));
                final int margin = (int) AppUtils.dpToPx(10f, this);
                spaceParams.setMargins(0, margin, 0, margin);
                space.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.greyBorder));
                space.setLayoutParams(spaceParams);
                headerContainer.addView(space);

                headerItem = LayoutInflater.from(this).inflate(R.layout.flight_passenger_header_item, headerContainer, false);
                logo = (ImageView) headerItem.findViewById(R.id.logo);
                placeFromText = (TextView) headerItem.findViewById(R.id.placeFromText);
                placeToText = (TextView) headerItem.findViewById(R.id.placeToText);
                dateText = (TextView) headerItem.findViewById(R.id.dateText);
                timeText = (TextView) headerItem.findViewById(R.id.timeText);
                final View detayButton2 = headerItem.findViewById(R.id.detayButton);
                detayButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent detailIntent = new Intent(FlightPassengerActivity.this, FlightDetailActivity.class);
                        detailIntent.putExtras(getLaunchIntent(FlightPassengerActivity.this));
                        detailIntent.putExtra("isReturn", true);
                        startActivity(detailIntent);
                    }
                });

                request = Picasso.get().load("https://ws.example/LogoVer.aspx?kod=" + flightAbroad.getDonusSegments().get(0).getHavaYoluKod());
                request.placeholder(new BitmapDrawable(AppUtils.createLogoBitmap(this, flightAbroad.getDonusSegments().get(0).getHavaYolu())));
                request.into(logo);

                placeFromText.setText(flightAbroad.getDonusSegments().get(0).getKalkisSehir());
                placeToText.setText(flightAbroad.getDonusSegments().get(flightAbroad.getDonusSegments().size() - 1).getVarisSehir());
                dateText.setText(formatDisplayDate(returnTimeInMillis));
                timeText.setText(toTimeString(flightAbroad.getDonusSegments().get(0).getKalkisTarih()) + " - " + toTimeString(flightAbroad.getDonusSegments().get(flightAbroad.getDonusSegments().size() - 1).getVarisTarih()));
                headerContainer.addView(headerItem);
            }
        }

        // The price is drawn as an image, so its content description carries the same text for
        // accessibility services.
        totalPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, flightPriceText, R.color.blackText, R.dimen.big_text_size));
        totalPriceImg.setContentDescription(flightPriceText);

        // A promo applies only to a logged-in user when its types include 2, or 3 on a domestic
        // trip, or 4 on an international trip.
        if (AppUtils.getActivePromo() != null && Hawk.get("isUserLoggedIn", false)) {
            Promo promo = AppUtils.getActivePromo();
            if (promo.getTypes().contains(2) ||
                    (domestic && promo.getTypes().contains(3)) ||
                    (!domestic && promo.getTypes().contains(4))) {
                // Condition type 3 needs the total to equal the promo's price, 1 needs at least
                // it, and 2 at most it.
                if ((promo.getConditionType() == 3 && promo.getConditionPrice() == price.getToplamBiletFiyati()) ||
                        (promo.getConditionType() == 1 && price.getToplamBiletFiyati() >= promo.getConditionPrice()) ||
                        (promo.getConditionType() == 2 && price.getToplamBiletFiyati() <= promo.getConditionPrice())) {
                    double priceAfterPromo = 0;
                    // Discount type 1 is a percentage and any other type a fixed amount: a total
                    // of 500 with value 10 gives 450.00 as a percentage, or 490.00 as a fixed
                    // amount.
                    if (promo.getDiscountType() == 1) {
                        priceAfterPromo = price.getToplamBiletFiyati() - ((price.getToplamBiletFiyati() * promo.getDiscountValue()) / 100.0);
                    } else {
                        priceAfterPromo = price.getToplamBiletFiyati() - promo.getDiscountValue();
                    }
                    // %.2f follows the default locale, so the decimal separator can be a comma or
                    // a dot.
                    creditPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", priceAfterPromo), R.color.blackText, R.dimen.big_text_size));
                    creditPriceImg.setContentDescription(getString(R.string.talkback_price_discount, String.format("%.2f", priceAfterPromo)));
                    totalPriceDraw.setVisibility(View.VISIBLE);
                    creditPriceImg.setVisibility(View.VISIBLE);
                }
            }
        }
        iletisimSabitTelefon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Done on the last field toggles the keyboard, and returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, 0);
                    handled = true;
                }
                return handled;
            }
        });

    }

    /**
     * Validates contact data and passengers, fills the shared wrapper, then opens the payment
     * screen, after the insurance dialog when insurance was found.
     */
    @OnClick
    public void completeInfo() {
        logger.log("Uçuş yolcu bilgileri tamamla click.");
        String mail = iletisimMail.getText().toString().trim();
        String phone = iletisimTelefon.getRawText();
        String landPhone = iletisimSabitTelefon.getRawText();

        // Checks run in order: empty mail, malformed mail, a mobile number not exactly 10
        // characters, then every passenger; the first failure shows its message and nothing is
        // stored. The landline is never checked.
        if (mail.isEmpty() || mail.isEmpty()) {
            MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.plane_passenger_error_empty), R.drawable.error_icon);
        } else if (!AppUtils.isValidEmail(mail)) {
            MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.plane_passenger_error_mail), R.drawable.error_icon);
        } else if (phone.length() != 10) {
            // Compares the raw masked value, so ten digits typed into the mask pass while nine or
            // eleven fail.
            MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.plane_passenger_error_tel), R.drawable.error_icon);
        } else {
            if (!validatePassengers()) {
                return;
            }

            // The wrapper is stored in AirportDataManager and also passed as an extra, so the
            // payment screen can read it either way.
            passengerInfoWrapper.setPassengerInfos(passengerInfos);
            passengerInfoWrapper.setMail(mail);
            passengerInfoWrapper.setTelefon(phone);
            passengerInfoWrapper.setSabitTelefon(landPhone);
            passengerInfoWrapper.setUseMilesNo(useMilesNo);
            AirportDataManager.getInstance().setFlightPassengerInfoWrapper(passengerInfoWrapper);

            final Intent nextIntent = new Intent(FlightPassengerActivity.this, FlightPaymentActivity.class);
            // Every launch extra is carried forward, so the payment screen sees the same flights,
            // prices and counts this screen read.
            nextIntent.putExtras(getIntent());
            nextIntent.putExtra("passengerInfoWrapper", passengerInfoWrapper);
            nextIntent.putExtra("kalkisYeri", fromCity);
            nextIntent.putExtra("varisYeri", toCity);
            // Firm name comes from the domestic outbound flight's first segment, otherwise from
            // the international first outbound segment; when neither is present the extra is
            // omitted.
            if (fromFlight != null && fromFlight.getSegments() != null && fromFlight.getSegments().get(0) !=null && fromFlight.getSegments().get(0).getFirmaAd() !=null) {
                nextIntent.putExtra("firmaAdi", fromFlight.getSegments().get(0).getFirmaAd());
            }
            else {
                if (flightAbroad!= null && flightAbroad.getGidisSegments()!= null && flightAbroad.getGidisSegments().get(0)!= null && flightAbroad.getGidisSegments().get(0).getHavaYolu()!= null) {
                    nextIntent.putExtra("firmaAdi", flightAbroad.getGidisSegments().get(0).getHavaYolu());
                }
            }

            // The dialog shows only when the insurance lookup finished with a result before this
            // tap; declining or accepting both continue to payment, and only accepting adds the
            // insurance extras.
            if (fromInsurance != null) {
                InsuranceDialog dialog = new InsuranceDialog(this, fromInsurance, returnInsurance, 2);
                dialog.setListener(new InsuranceDialog.InsuranceListener() {
                    @Override
                    public void onDecline() {
                        FlightPassengerActivity.this.startActivity(nextIntent);
                    }

                    @Override
                    public void onAccept() {
                        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("travel_insurance_add_flight", null);
                        AppEventsLogger.newLogger(getApplicationContext()).logEvent("travel_insurance_add_flight");
                        // returnInsurance may be null, in which case the payment screen receives a
                        // null extra.
                        nextIntent.putExtra("fromInsurance", getFromInsurance(FlightPassengerActivity.this));
                        nextIntent.putExtra("returnInsurance", getReturnInsurance(FlightPassengerActivity.this));
                        FlightPassengerActivity.this.startActivity(nextIntent);
                    }
                });
                dialog.show();
            } else {
                startActivity(nextIntent);
            }

            // Logged once navigation starts or the dialog opens, before the user answers it.
            logger.log("Uçuş yolcu bilgileri kaydedildi tamamlandı.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the country picker's request code is handled here; every result still reaches super
        // afterwards.
        if (requestCode == 1101) {
            // RESULT_OK is tested first, so a cancelled pick never touches data. The country is
            // applied only while all three parked references are set.
            if (resultCode == RESULT_OK && data.hasExtra("country")
                    && pendingPassengerInfo != null && countryCheckBox != null && countryEditText != null) {
                Country country = (Country) data.getSerializableExtra("country");

                // The box is already checked, so this call changes nothing and does not run the
                // listener or open the picker again.
                countryCheckBox.setChecked(true);
                countryEditText.setText(country.getUlke());
                pendingPassengerInfo.setNationality(country.getKod());
                pendingPassengerInfo.setIdNo("");
                // The id field now shows a country name, so the 11-character cap is removed.
                countryEditText.setFilters(new InputFilter[0]);

                // Clearing the references stops a later result from touching this form.
                pendingPassengerInfo = null;
                countryCheckBox = null;
                countryEditText = null;
            } else if (pendingPassengerInfo != null && countryCheckBox != null && countryEditText != null) {
                // A cancelled or empty pick restores the id cap and unchecks the box; the uncheck
                // runs the form's listener, which resets nationality to "TC" and marks the
                // passenger Turkish again.
                countryEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                pendingPassengerInfo.setIdNo("");
                countryCheckBox.setChecked(false);
                pendingPassengerInfo = null;
                countryCheckBox = null;
                countryEditText = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Places a reservation instead of paying: same contact and passenger checks as completeInfo,
     * then a domestic or international reservation call whose success opens the success screen.
     */
    @OnClick
    public void reservationButton() {
        // Reservation availability is checked before any input, so an unavailable price shows its
        // message even with an empty form.
        if (!price.isRezervasyonAktifMi()) {
            MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.plane_passenger_son_48_saat), R.drawable.error_icon);
        } else {
            logger.log("Uçuş yolcu bilgileri rezervasyon click.");
            String mail = iletisimMail.getText().toString().trim();
            String phone = iletisimTelefon.getRawText();
            String landPhone = iletisimSabitTelefon.getRawText();

            // Same order of checks as completeInfo; the failed phone check returns explicitly
            // here.
            if (mail.isEmpty() || mail.isEmpty()) {
                MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.plane_passenger_error_empty), R.drawable.error_icon);
            } else if (!AppUtils.isValidEmail(mail)) {
                MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.plane_passenger_error_mail), R.drawable.error_icon);
            } else {
                if (phone.length() != 10) {
                    MessageDialogs.getInstance().showMessage(FlightPassengerActivity.this, getString(R.string.plane_passenger_error_tel), R.drawable.error_icon);
                    return;
                }

                if (!validatePassengers()) {
                    return;
                }

                passengerInfoWrapper.setPassengerInfos(passengerInfos);
                passengerInfoWrapper.setMail(mail);
                passengerInfoWrapper.setTelefon(phone);
                passengerInfoWrapper.setSabitTelefon(landPhone);
                passengerInfoWrapper.setUseMilesNo(useMilesNo);
                AirportDataManager.getInstance().setFlightPassengerInfoWrapper(passengerInfoWrapper);

                // The progress dialog is dismissed in both branches of either callback.
                showProgressDialog(getString(R.string.loading_rezervasyon));

                // Both values come from Hawk and may be null; they are sent with the reservation
                // request.
                deviceUserNo = Hawk.get("deviceServiceUserNo", null);
                String idfaID = Hawk.get("deviceIdfaID");
                if (domestic) {
                    FirebaseAnalytics.getInstance(this).logEvent("domestic_flight_reservation", null);
                    AppEventsLogger.newLogger(this).logEvent("domestic_flight_reservation");

                    BusTicketService.makeDomesticFlightReservation(new BusTicketService.ApiCallback() {
                        @Override
                        public void onResponse(BaseResponse response) {
                            if (response.isSuccessful()) {
                                dismissProgressDialog();
                                logger.log("Yurt içi uçuş rezervasyon başarılı.");
                                FlightPaymentResult result = (FlightPaymentResult) response.getData();

                                FlightDomesticTicketWrapper domesticTicket = new FlightDomesticTicketWrapper(getFromFlight(FlightPassengerActivity.this),
                                        getReturnFlight(FlightPassengerActivity.this),
                                        getPassengerInfoWrapper(FlightPassengerActivity.this),
                                        getPrice(FlightPassengerActivity.this),
                                        getFromClass(FlightPassengerActivity.this),
                                        getReturnClass(FlightPassengerActivity.this),
                                        result);
                                // For users who are not logged in the reservation is stored
                                // locally under its PNR and option value.
                                if (!Hawk.get("isUserLoggedIn", false)) {
                                    AirportDataManager.getInstance().saveDomesticFlightReservation(result.getPnr(), result.getRezervasyonOpsiyon(), domesticTicket);
                                }

                                // The surname comes from the first passenger in the wrapper, which
                                // is the first form created, the last one on screen.
                                showReservationSuccessFor(FlightPassengerActivity.this, result.getPnr(), result.getRezervasyonOpsiyon(), getPassengerInfoWrapper(FlightPassengerActivity.this).getPassengerInfos().get(0).getSurname());
                            } else {
                                dismissProgressDialog();
                                logger.log("Yurt içi uçuş rezervasyon hata: " + response.getMessage());
                                // Error code 2 shows the server's message; any other failure shows
                                // a generic request-failure text.
                                if (response.getErrorCode() == 2) {
                                    FailureDialog failureDialog = new FailureDialog(FlightPassengerActivity.this);
                                    failureDialog.setTitleText(getString(R.string.reservation_fail));
                                    failureDialog.setContentText(response.getMessage());
                                    failureDialog.show();
                                } else {
                                    FailureDialog failureDialog = new FailureDialog(FlightPassengerActivity.this);
                                    failureDialog.setTitleText(getString(R.string.reservation_fail));
                                    failureDialog.setContentText(getString(R.string.request_failure));
                                    failureDialog.show();
                                }
                            }
                        }
                    }, fromFlight, returnFlight, passengerInfoWrapper, price, fromClass, returnClass, deviceUserNo, idfaID);
                } else {
                    FirebaseAnalytics.getInstance(this).logEvent("international_flight_reservation", null);
                    AppEventsLogger.newLogger(this).logEvent("international_flight_reservation");


                    // International reservations send flightAbroad with the wrapper, price and
                    // device ids, but no cabin classes.
                    BusTicketService.makeAbroadFlightReservation(new BusTicketService.ApiCallback() {
                        @Override
                        public void onResponse(BaseResponse response) {
                            if (response.isSuccessful()) {
                                dismissProgressDialog();
                                FlightPaymentResult result = (FlightPaymentResult) response.getData();
                                logger.log("Yurt dışı uçuş rezervasyon başarılı.");

                                FlightAbroadTicketWrapper abroadTicket = new FlightAbroadTicketWrapper(getFlightAbroad(FlightPassengerActivity.this), getPassengerInfoWrapper(FlightPassengerActivity.this), getPrice(FlightPassengerActivity.this), result);
                                if (!Hawk.get("isUserLoggedIn", false)) {
                                    AirportDataManager.getInstance().saveAbroadFlightReservation(result.getPnr(), result.getRezervasyonOpsiyon(), abroadTicket);
                                }

                                showReservationSuccessFor(FlightPassengerActivity.this, result.getPnr(), result.getRezervasyonOpsiyon(), getPassengerInfoWrapper(FlightPassengerActivity.this).getPassengerInfos().get(0).getSurname());
                            } else {
                                dismissProgressDialog();
                                logger.log("Yurt dışı uçuş rezervasyon hata: " + response.getMessage());
                                if (response.getErrorCode() == 2) {
                                    FailureDialog failureDialog = new FailureDialog(FlightPassengerActivity.this);
                                    failureDialog.setTitleText(getString(R.string.reservation_fail));
                                    failureDialog.setContentText(response.getMessage());
                                    failureDialog.show();
                                } else {
                                    FailureDialog failureDialog = new FailureDialog(FlightPassengerActivity.this);
                                    failureDialog.setTitleText(getString(R.string.reservation_fail));
                                    failureDialog.setContentText(getString(R.string.request_failure));
                                    failureDialog.show();
                                }
                            }
                        }
                    }, flightAbroad, passengerInfoWrapper, price, deviceUserNo, idfaID);
                }
            }
        }
    }

    @Override
    @OnClick
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reports the reservation to the Tracker from com.kochava.base, Firebase Analytics and the
     * Google Analytics tracker, then opens the success screen with PNR, option and first
     * passenger's name.
     */
    public final void showReservationSuccess(String pnr, String opsiyon, String name) {
        Tracker.sendEvent(new Tracker.Event("Rezervasyon").setName("Ucak"));

        Bundle payload = new Bundle();
        payload.putString("type", "Ucak");
        FirebaseAnalytics.getInstance(FlightPassengerActivity.this).logEvent("Rezervasyon", payload);

        com.google.android.gms.analytics.Tracker service = ((QuaroTiaApplication) getApplication()).getTracker();

        HitBuilders.EventBuilder transactionRequest = new HitBuilders.EventBuilder();
        transactionRequest.setCategory("Ucak");
        transactionRequest.setAction("Rezervasyon");
        transactionRequest.setLabel(domestic ? "Yurt ici" : "Yurt disi");
        service.send(transactionRequest.build());

        try {
            displayDateFormat.parse(opsiyon);
            displayDateFormat.getCalendar().getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stores the order type in Hawk alongside the paymentType extra of the same value.
        Hawk.put("lastOrderType", 2);
        Intent intent = new Intent(FlightPassengerActivity.this, PaymentSuccessActivity.class);
        intent.putExtra("pnrNo", pnr);
        intent.putExtra("paymentType", 2);
        intent.putExtra("opsiyon", opsiyon);
        intent.putExtra("isReservation", true);
        // Name and surname come from the first passengerInfos entry, the last form on screen.
        if (passengerInfos != null && passengerInfos.size() > 0) {
            FlightPassengerInfo passengerInfo = passengerInfos.get(0);
            intent.putExtra("passenger_name", passengerInfo.getName());
            intent.putExtra("passenger_surname", passengerInfo.getSurname());
        }
        // The success screen starts as the root of a new task with the old one cleared, and this
        // activity finishes, so back does not return to the filled form.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The static helpers below take the activity explicitly; the anonymous listeners above use
     * them to read and write its fields.
     */
    public static EditText setCountryEditText(FlightPassengerActivity flightPassengerActivity, EditText editText) {
        flightPassengerActivity.countryEditText = editText;
        return editText;
    }

    public static CheckBox setCountryCheckBox(FlightPassengerActivity flightPassengerActivity, CheckBox checkBox) {
        flightPassengerActivity.countryCheckBox = checkBox;
        return checkBox;
    }

    public static FlightPassengerInfo setPendingPassengerInfo(FlightPassengerActivity flightPassengerActivity, FlightPassengerInfo info) {
        flightPassengerActivity.pendingPassengerInfo = info;
        return info;
    }

    public static long getFromTimeInMillis(FlightPassengerActivity fpa) {
        return fpa.fromTimeInMillis;
    }

    public static boolean isDomestic(FlightPassengerActivity fpa) {
        return fpa.domestic;
    }

    /**
     * Returns the intent stored in onCreate, whose extras go to the detail screens.
     */
    public static Intent getLaunchIntent(FlightPassengerActivity fpa) {
        return fpa.intent;
    }

    public static DateFormat getDateFormat(FlightPassengerActivity fpa) {
        return fpa.dateFormat;
    }

    public static long getReturnTimeInMillis(FlightPassengerActivity fpa) {
        return fpa.returnTimeInMillis;
    }

    public static int getReturnClass(FlightPassengerActivity fpa) {
        return fpa.returnClass;
    }

    public static int getFromClass(FlightPassengerActivity fpa) {
        return fpa.fromClass;
    }

    public static boolean isTwoWay(FlightPassengerActivity fpa) {
        return fpa.twoWay;
    }

    /**
     * Same sum as countPassengers, reachable from the nested insurance callback.
     */
    public static int getPassengerCount(FlightPassengerActivity fpa) {
        return fpa.countPassengers();
    }

    public static Flight getFromFlight(FlightPassengerActivity fpa) {
        return fpa.fromFlight;
    }

    public static Flight getReturnFlight(FlightPassengerActivity fpa) {
        return fpa.returnFlight;
    }

    /**
     * Returns the params captured in onCreate, used to put the bottom card back into contentView.
     */
    public static RelativeLayout.LayoutParams getBottomCardParams(FlightPassengerActivity fpa) {
        return fpa.bottomCardParams;
    }

    public static FlightPassengerInfoWrapper getPassengerInfoWrapper(FlightPassengerActivity fpa) {
        return fpa.passengerInfoWrapper;
    }

    /**
     * Lets the reservation callbacks reach showReservationSuccess; the surname argument is passed
     * through.
     */
    public static void showReservationSuccessFor(FlightPassengerActivity fpa, String pnr, String opsiyon, String name) {
        fpa.showReservationSuccess(pnr, opsiyon, name);
    }

    public static FirmInfo getFirmInfo(FlightPassengerActivity fpa) {
        return fpa.firmInfo;
    }

    public static FlightPrice getPrice(FlightPassengerActivity fpa) {
        return fpa.price;
    }

    public static FlightAbroad getFlightAbroad(FlightPassengerActivity fpa) {
        return fpa.flightAbroad;
    }

    public static Insurance getFromInsurance(FlightPassengerActivity fpa) {
        return fpa.fromInsurance;
    }

    public static Insurance getReturnInsurance(FlightPassengerActivity fpa) {
        return fpa.returnInsurance;
    }

    /**
     * Each setter returns the value it stored, so a call can be used inline.
     */
    public static FirmInfo setFirmInfo(FlightPassengerActivity fpa, FirmInfo firmInfo) {
        fpa.firmInfo = firmInfo;
        return firmInfo;
    }

    public static Insurance setFromInsurance(FlightPassengerActivity fpa, Insurance insurance) {
        fpa.fromInsurance = insurance;
        return insurance;
    }

    public static Insurance setReturnInsurance(FlightPassengerActivity fpa, Insurance insurance) {
        fpa.returnInsurance = insurance;
        return insurance;
    }

}
