/*
 * Collects passenger and contact details for one or two booked bus legs, checks them, then either
 * hands off to payment or makes a reservation. onCreate reads seats and voyages from the intent,
 * decides whether health codes are required, builds one form per outbound seat, prices the order
 * and prefetches insurance. completeInfo checks the forms and has TicketService.checkPassengers
 * verify the outbound leg, then the return leg through the nested callbacks. processPassengerInfo
 * stores the result and, by type, opens BusPaymentActivity with an optional insurance offer or
 * reserves and opens the success screen. Helper listeners read state back through the public
 * getters.
 */
package com.quameren.quarotia.activity;

import com.orhanobut.hawk.Hawk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.ui.common.util.AppUtils;
import common.ui.kit.util.TextInputFilter;
import common.ui.kit.view.Tooltip;
import app.ui.common.widget.message.MessageDialogs;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.BusPassengerInfo;
import quarotia.com.shared.model.BusPassengerInfoWrapper;
import quarotia.com.shared.model.BusPaymentResult;
import quarotia.com.shared.model.BusSeat;
import quarotia.com.shared.model.BusTicketContainer;
import quarotia.com.shared.model.BusVoyage;
import quarotia.com.shared.model.CountryWithWarning;
import quarotia.com.shared.model.Insurance;
import quarotia.com.shared.model.PassengerInfo;
import quarotia.com.shared.model.PlaceWithHour;
import quarotia.com.shared.model.Promo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.QuaroTiaApplication;
import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.CountrySelector;
import com.quameren.quarotia.customview.edittext.ProximaRegularMaskedEditText;
import com.quameren.quarotia.dialog.BusInfoDialog;
import com.quameren.quarotia.dialog.FailureDialog;
import com.quameren.quarotia.dialog.InsuranceDialog;
import com.quameren.quarotia.dialog.PickPlaceWithHourDialog;
import com.quameren.quarotia.dialog.WarningDialog;
import com.kochava.base.Tracker;

import core.client.common.data.AirportDataManager;
import app.core.data.locale.LocaleProvider;
import core.client.common.service.PnrService;
import core.client.common.service.TicketService;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BusPassengerActivity extends DrawerBaseActivitiy implements View.OnClickListener {
    private FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
    @BindView(R.id.headerContainer)
    LinearLayout headerContainer;
    @BindView(R.id.priceContainer)
    View priceContainer;
    @BindView(R.id.totalPriceDraw)
    View totalPriceDraw;
    @BindView(R.id.bottomCard)
    View bottomCard;
    @BindView(R.id.campaignPriceImg)
    ImageView campaignPriceImg;
    @BindView(R.id.totalPriceImg)
    ImageView totalPriceImg;
    @BindView(R.id.campaignPrice)
    View campaignPrice;

    @BindView(R.id.servisInfoText)
    TextView servisInfoText;
    @BindView(R.id.binisInfoText)
    TextView binisInfoText;
    @BindView(R.id.servisDonusInfoText)
    TextView servisDonusInfoText;
    @BindView(R.id.binisDonusInfoText)
    TextView binisDonusInfoText;
    @BindView(R.id.servisFromPlaceFromText)
    TextView servisFromPlaceFromText;
    @BindView(R.id.servisFromPlaceToText)
    TextView servisFromPlaceToText;
    @BindView(R.id.servisReturnPlaceFromText)
    TextView servisReturnPlaceFromText;
    @BindView(R.id.servisReturnPlaceToText)
    TextView servisReturnPlaceToText;
    @BindView(R.id.purchaseText)
    TextView purchaseText;
    @BindView(R.id.iletisimMail)
    EditText iletisimMail;
    @BindView(R.id.iletisimTelefon)
    ProximaRegularMaskedEditText iletisimTelefon;
    @BindView(R.id.servisCheck)
    CheckBox servisCheck;
    @BindView(R.id.servisDonusCheck)
    CheckBox servisDonusCheck;
    @BindView(R.id.binisCheck)
    CheckBox binisCheck;
    @BindView(R.id.binisDonusCheck)
    CheckBox binisDonusCheck;
    @BindView(R.id.servisContainer)
    View servisContainer;
    @BindView(R.id.binisContainer)
    View binisContainer;
    @BindView(R.id.servisDonusContainer)
    View servisDonusContainer;
    @BindView(R.id.binisDonusContainer)
    View binisDonusContainer;
    @BindView(R.id.servisDonusWrapper)
    View servisDonusWrapper;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.contentView)
    RelativeLayout contentView;
    @BindView(R.id.cardHESInformation)
    CardView cardHESInformation;

    /**
     * Copies bottomCard's original margins so the card keeps its spacing when the keyboard
     * listener moves it into the LinearLayout container.
     */
    private LinearLayout.LayoutParams containerParams;
    /**
     * The card's original params, restored when it moves back into contentView.
     */
    private RelativeLayout.LayoutParams bottomCardParams;

    /**
     * Set from the intent; when twoWay is true the code expects returnVoyage to be set and
     * returnSeats to have an entry for every outbound seat.
     */
    private boolean twoWay;
    /**
     * True when either leg's bus detail demands a health code; onCreate sets it before the forms
     * are built, because every form reads it.
     */
    private boolean hesRequired;
    private ArrayList<BusSeat> fromSeats, returnSeats;
    private BusVoyage fromVoyage, returnVoyage;

    private Insurance fromInsurance, returnInsurance;

    private String fromLocation, toLocation, deviceUserNo;
    private long fromTimeMillis, returnTimeMillis;
    /**
     * Sum of outbound and return seat internet prices, added up once in buildPassengerForms and
     * later passed to payment.
     */
    private double totalPrice;
    /**
     * gender defaults to 2 and type to 1 when the intent omits them; type 1 leads to payment and
     * any other value leads to a reservation.
     */
    private int gender, type;

    /**
     * Optional place choices per leg: null until picked in onClick and reset to null when their
     * box is unticked. Payment gets all four, but the reservation call sends only the outbound
     * pair.
     */
    private PlaceWithHour servisFromPlace, binisFromPlace, servisReturnPlace, binisReturnPlace;
    /**
     * Rebuilt on each completeInfo attempt; openReservationSuccess reads its first entry.
     */
    private ArrayList<BusPassengerInfo> passengers;

    /**
     * Created in onCreate before buildPassengerForms, which needs isoDateFormat and timeFormat for
     * the header times.
     */
    private DateFormat isoDateFormat;
    private DateFormat dateTimeFormat;
    private DateFormat timeFormat;
    private DateFormat dateFormat;

    /**
     * Null until loadCountries succeeds; all passenger forms share it.
     */
    private List<CountryWithWarning> countries;

    /**
     * One filter instance serves the name and surname fields of every form.
     */
    InputFilter nameFilter = new TextInputFilter(true);

    /**
     * Builds "<day> <full month> <year>, <short weekday>" in the device's default locale, not the
     * locale used by the date formats.
     */
    private String formatDateTime(long timeMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        Locale loc = Locale.getDefault();
        String dayOfWeek = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, loc);
        String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        String month = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, loc);
        String year = String.valueOf(cal.get(Calendar.YEAR));
        return day + " " + month + " " + year + ", " + dayOfWeek;
    }

    /**
     * Returns only the hour and minute of the voyage's local time string, for example "09:30", or
     * an empty string when parsing fails.
     */
    private String formatVoyageTime(BusVoyage voyage) {
        String timeStr;
        // The value is read from the format's own calendar after parse, which relies on parse
        // having set that calendar to the parsed moment.
        Calendar cal = isoDateFormat.getCalendar();

        try {
            isoDateFormat.parse(voyage.getYerelInternetSaat());
            timeStr = timeFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            timeStr = "";
        }
        return timeStr;
    }

    /**
     * Shows a progress dialog, fetches the country list and stores it only on success. The
     * callback runs in both cases, so the caller checks getCountries() to learn the outcome.
     */
    void loadCountries(final PnrService.CountriesCallback callback) {
        showProgressDialog(getString(R.string.generic_loading));
        TicketService.getCountries(new TicketService.ResponseCallback() {
            @Override
            public void onResponse(BaseResponse response) {
                dismissProgressDialog();
                if (response.isSuccessful())
                    countries = (List<CountryWithWarning>) response.getData();

                if (callback != null)
                    callback.onComplete();
            }
        });
    }

    /**
     * Must run after ButterKnife.bind because it may change purchaseText. Missing extras fall back
     * to null for seat lists and voyages, 0 for times, 2 for gender and 1 for type.
     */
    private void readIntentExtras(Intent intent) {
        fromSeats = (ArrayList<BusSeat>) intent.getSerializableExtra("fromSeats");
        returnSeats = (ArrayList<BusSeat>) intent.getSerializableExtra("returnSeats");

        twoWay = intent.getBooleanExtra("isTwoWay", false);
        fromLocation = intent.getStringExtra("from");
        toLocation = intent.getStringExtra("where");
        fromVoyage = (BusVoyage) intent.getSerializableExtra("fromVoyage");
        returnVoyage = (BusVoyage) intent.getSerializableExtra("returnVoyage");
        fromTimeMillis = intent.getLongExtra("fromTimeInMillis", 0);
        returnTimeMillis = intent.getLongExtra("returnTimeInMillis", 0);
        gender = intent.getIntExtra("gender", 2);

        type = intent.getIntExtra("type", 1);

        // Type 2 relabels the purchase button for a reservation.
        if (type == 2)
            purchaseText.setText(getString(R.string.bus_passenger_rezervasyon));
    }

    /**
     * Inflates one passenger form per outbound seat, sums the price, applies an active promo and
     * fills the outbound header and, on two-way trips, the return header. It needs fromSeats to be
     * non-null, hesRequired to be decided and the date formats to exist.
     */
    private void buildPassengerForms() {
        // Counts down so that each form can be inserted at index 1. With 3 seats the order is r=3,
        // 2, 1, which leaves passenger 1 at index 1, 2 at 2 and 3 at 3, the positions completeInfo
        // reads back.
        for (int r = fromSeats.size(); r > 0; r--) {
            final View row = LayoutInflater.from(this).inflate(R.layout.bus_passenger_info_item, container, false);
            TextView yolcuTitle = row.findViewById(R.id.yolcuTitle);
            TextView seatNumber = row.findViewById(R.id.seatNumber);
            final View savedPersonsSpinner = row.findViewById(R.id.savedPersonsSpinner);
            final EditText isim = row.findViewById(R.id.isim);
            final EditText soyisim = row.findViewById(R.id.soyisim);
            final EditText tcno = row.findViewById(R.id.tcno);

            final CheckBox checkBox = row.findViewById(R.id.tcYokCheck);
            final LinearLayout pasaportContainer = row.findViewById(R.id.passportContainer);
            final CountrySelector countrySelector = row.findViewById(R.id.countrySelector);

            // The passport block starts hidden; the checkbox that reveals it is shown only when
            // the outbound bus accepts passport numbers.
            pasaportContainer.setVisibility(View.GONE);
            if (fromVoyage.getBusDetail().isPasaportNoIleIslemYapilirMi())
                checkBox.setVisibility(View.VISIBLE);
            else
                checkBox.setVisibility(View.GONE);

            // Each form gets its own listener, bound to that form's passport block, ID field and
            // selector.
            checkBox.setOnCheckedChangeListener(new CountryCheckListener(this, pasaportContainer, tcno, countrySelector));
            countrySelector.setOnCountrySelectorListener(new CountrySelector.CountrySelectedListener() {
                @Override
                public void onCountrySelected(CountryWithWarning selectedCountry) {
                    // In the Turkish locale the Turkish warning is shown when present. In every
                    // other case, including the Turkish locale with no Turkish warning, the
                    // English warning is shown if the country has one.
                    if (LocaleProvider.isTurkish() && selectedCountry.getOtobusSeyahatUyari() != null) {
                        WarningDialog warningDialog = new WarningDialog(BusPassengerActivity.this);
                        warningDialog.setTitleText(getString(R.string.dialog_promo_confirm_title));
                        warningDialog.setContentText(selectedCountry.getOtobusSeyahatUyari());
                        warningDialog.show();
                    } else if (selectedCountry.getOtobusSeyahatUyariEn() != null) {
                        WarningDialog warningDialog = new WarningDialog(BusPassengerActivity.this);
                        warningDialog.setTitleText(getString(R.string.dialog_promo_confirm_title));
                        warningDialog.setContentText(selectedCountry.getOtobusSeyahatUyariEn());
                        warningDialog.show();
                    }
                }
            });

            final View hesCodeContainer = row.findViewById(R.id.hesCodeContainer);
            final EditText hesCode = (EditText) row.findViewById(R.id.hesCode);
            final ImageView imgHesCodeInfo = (ImageView) row.findViewById(R.id.imgHesCodeInf);
            // The health-code field takes at most 12 characters in upper case; completeInfo later
            // strips dashes and needs at least 10 characters.
            if (hesRequired) {
                hesCodeContainer.setVisibility(View.VISIBLE);
                final int maxLength = 12;
                InputFilter[] fArray = new InputFilter[2];
                fArray[0] = new InputFilter.LengthFilter(maxLength);
                fArray[1] = new InputFilter.AllCaps();
                hesCode.setFilters(fArray);
            } else {
                hesCodeContainer.setVisibility(View.GONE);
                hesCode.setText("");
            }

            imgHesCodeInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Tooltip(imgHesCodeInfo, BusPassengerActivity.this, getString(R.string.hes_code_tooltip)).show();
                }
            });

            isim.setFilters(new InputFilter[]{nameFilter});
            soyisim.setFilters(new InputFilter[]{nameFilter});

            // The seat label pairs outbound and return seats by the same index, so a two-way trip
            // needs returnSeats at least as long as fromSeats.
            if (twoWay)
                seatNumber.setText(getString(R.string.bus_passenger_gidis_donus_koltuk,
                        fromSeats.get(r - 1).getKoltukStr(),
                        returnSeats.get(r - 1).getKoltukStr()));
            else
                seatNumber.setText(getString(R.string.bus_passenger_gidis_koltuk,
                        fromSeats.get(r - 1).getKoltukStr()));

            // The form offers the saved-passenger picker only if saved passengers exist when the
            // form is built.
            final ArrayList<PassengerInfo> persons = AirportDataManager.getInstance().getPassengers();
            if (persons != null && persons.size() != 0) {
                savedPersonsSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is fetched again on each tap and captured by the item listener,
                        // so menu numbers index the same list the menu was built from.
                        final ArrayList<PassengerInfo> savedPersons = AirportDataManager.getInstance().getPassengers();
                        int i = 0;
                        PopupMenu popup = new PopupMenu(BusPassengerActivity.this, savedPersonsSpinner);
                        Menu menu = popup.getMenu();
                        for (PassengerInfo info : savedPersons) {
                            // Titles are numbered from 1 as "n - name surname"; the item listener
                            // recovers n from the text before the first dash.
                            menu.add((++i) + " - " + info.getName() + " " + info.getSurname());
                        }

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                String menuItem = item.getTitle().toString();
                                // For "2 - name surname", split gives "2 ", which is trimmed to 2
                                // and selects savedPersons.get(1).
                                String index = menuItem.split("-")[0];
                                PassengerInfo selectedOldInfo = savedPersons.get(Integer.parseInt(index.trim()) - 1);
                                // The saved passenger's id goes into the form's infoID field,
                                // which completeInfo parses into BusPassengerInfo.
                                EditText infoId = row.findViewById(R.id.infoID);
                                isim.setText(selectedOldInfo.getName());
                                soyisim.setText(selectedOldInfo.getSurname());
                                tcno.setText(selectedOldInfo.getIdNo());
                                infoId.setText(String.format("%d", selectedOldInfo.getId()));
                                // Mail and phone are shared by all forms, so the saved passenger
                                // picked last fills them.
                                iletisimMail.setText(selectedOldInfo.getMail());
                                iletisimTelefon.setText(selectedOldInfo.getPhone());
                                return false;
                            }
                        });
                        popup.show();
                    }
                });
            } else {
                savedPersonsSpinner.setVisibility(View.GONE);
            }

            yolcuTitle.setText(getString(R.string.bus_passenger_yolcu_title, r + ""));

            // Index 1 places the form after the container's first child; see the loop order above.
            container.addView(row, 1);
            // Each outbound seat's price is added once, taken from the seat at r - 1.
            totalPrice += fromSeats.get(r - 1).getKoltukFiyatiInternet();
        }

        // Return seats are priced separately. Two outbound seats at 150 and two return seats at
        // 140 give 580.
        if (returnSeats != null)
            for (BusSeat seat : returnSeats)
                totalPrice += seat.getKoltukFiyatiInternet();

        // %.2f formats with the device's default locale; the content description uses the
        // unformatted double.
        Bitmap bitmap = AppUtils.createTextBitmap(this, String.format("%.2f", totalPrice), R.color.whiteText, R.dimen.big_text_size);
        totalPriceImg.setImageBitmap(bitmap);
        totalPriceImg.setContentDescription(String.format("%1$s TL", totalPrice));

        // A promo applies only to logged-in users and only when its types include 1.
        if (AppUtils.getActivePromo() != null && Hawk.get("isUserLoggedIn", false)) {
            Promo currPromo = AppUtils.getActivePromo();
            List<Integer> promoTypes = currPromo.getTypes();
            // Condition types: 3 needs the total to equal the condition price exactly, 1 needs it
            // at or above that price, 2 needs it at or below.
            if (promoTypes.contains(1) &&
                    ((currPromo.getConditionType() == 3 && currPromo.getConditionPrice() == totalPrice)
                            || (currPromo.getConditionType() == 1 && totalPrice >= currPromo.getConditionPrice())
                            || (currPromo.getConditionType() == 2 && totalPrice <= currPromo.getConditionPrice()))) {
                double result;
                // Discount types: 1 takes a percentage off (200 with value 10 gives 180), 2
                // subtracts a fixed amount (200 with 25 gives 175), and any other type replaces
                // the price with the discount value.
                if (currPromo.getDiscountType() == 1)
                    result = totalPrice - ((totalPrice * currPromo.getDiscountValue()) / 100);
                else if (currPromo.getDiscountType() == 2)
                    result = totalPrice - currPromo.getDiscountValue();
                else
                    result = currPromo.getDiscountValue();

                campaignPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format("%.2f", result), R.color.whiteText, R.dimen.big_text_size));
                campaignPriceImg.setContentDescription(getString(R.string.talkback_price_discount, String.format("%.2f", result)));
                totalPriceDraw.setVisibility(View.VISIBLE);
                campaignPrice.setVisibility(View.VISIBLE);
                // The original price stays visible but dimmed next to the campaign price.
                priceContainer.setAlpha(0.7f);
            }
        }

        // The Done key on the phone field submits the form, just like a tap on bottomCard, and
        // then toggles the soft keyboard.
        iletisimTelefon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                switch (action) {
                    case EditorInfo.IME_ACTION_DONE:
                        completeInfo();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, 0);
                        return true;
                    default:
                        return false;
                }
            }
        });

        View header = LayoutInflater.from(this).inflate(R.layout.bus_passenger_header_item, headerContainer, false);
        ImageView imgLogo = header.findViewById(R.id.logo);
        TextView placeFrom = header.findViewById(R.id.placeFromText);
        TextView placeTo = header.findViewById(R.id.placeToText);
        TextView dateText = header.findViewById(R.id.dateText);
        TextView timeText = header.findViewById(R.id.timeText);
        View detailButton = header.findViewById(R.id.detayButton);

        // One info dialog instance is shared by both header detail buttons.
        final BusInfoDialog infoDialog = new BusInfoDialog(this);
        // The outbound header's button uses ReturnDetailClickListener, which loads details for
        // getFromVoyage.
        detailButton.setOnClickListener(new ReturnDetailClickListener(this, infoDialog));

        RequestCreator imgRequest = Picasso.get().load("https://eticket.example/wsbos3/LogoVer.Aspx?fnum=" + fromVoyage.getFirmaNo());
        // A bitmap of the firm name is shown until the logo image loads.
        imgRequest.placeholder(new BitmapDrawable(AppUtils.createLogoBitmap(BusPassengerActivity.this, fromVoyage.getFirmaAdi())));
        imgRequest.into(imgLogo);

        placeFrom.setText(fromLocation);
        placeTo.setText(toLocation);

        dateText.setText(formatDateTime(fromTimeMillis));
        timeText.setText(formatVoyageTime(fromVoyage));
        headerContainer.addView(header);
        // The return header is added only for two-way trips with a return voyage, below a 1dp grey
        // divider with 10dp vertical margins.
        if (twoWay && returnVoyage != null) {
            View divider = new View(this);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPx(1, this));
            int p = (int) AppUtils.dpToPx(10, this);
            lparams.setMargins(0, p, 0, p);
            divider.setBackgroundColor(ContextCompat.getColor(this, R.color.greyBorder));
            divider.setLayoutParams(lparams);
            headerContainer.addView(divider);

            View returnHeader = LayoutInflater.from(this).inflate(R.layout.bus_passenger_header_item, headerContainer, false);
            ImageView imgReturnLogo = returnHeader.findViewById(R.id.logo);
            TextView placeFromRet = returnHeader.findViewById(R.id.placeFromText);
            TextView placeToRet = returnHeader.findViewById(R.id.placeToText);
            TextView dateTextRet = returnHeader.findViewById(R.id.dateText);
            TextView timeTextRet = returnHeader.findViewById(R.id.timeText);
            final View detailButtonRet = returnHeader.findViewById(R.id.detayButton);

            // The return header's button uses BusDetailClickListener, which loads details for
            // getReturnVoyage.
            detailButtonRet.setOnClickListener(new BusDetailClickListener(this, infoDialog));

            RequestCreator imgRequestRet = Picasso.get().load("https://eticket.example/wsbos3/LogoVer.Aspx?fnum=" + returnVoyage.getFirmaNo());
            imgRequestRet.placeholder(new BitmapDrawable(AppUtils.createLogoBitmap(BusPassengerActivity.this, returnVoyage.getFirmaAdi())));
            imgRequestRet.into(imgReturnLogo);

            // The return leg swaps the two endpoints.
            placeFromRet.setText(toLocation);
            placeToRet.setText(fromLocation);

            dateTextRet.setText(formatDateTime(returnTimeMillis));
            timeTextRet.setText(formatVoyageTime(returnVoyage));
            headerContainer.addView(returnHeader);
        }
    }

    /**
     * Order matters: bind views, read the extras, stop if there are no seats, create the formats,
     * decide hesRequired, then build the forms and read bottomCard's params.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_passenger);
        ButterKnife.bind(this);
        setScreenName("Otobus_Yolcu_Formu");
        // Cached here, but read again from Hawk just before a reservation.
        deviceUserNo = Hawk.get("deviceServiceUserNo", null);

        servisContainer.setOnClickListener(this);
        binisContainer.setOnClickListener(this);
        servisDonusContainer.setOnClickListener(this);
        binisDonusContainer.setOnClickListener(this);

        Intent intent = getIntent();
        readIntentExtras(intent);

        // Without outbound seats there is nothing to fill in, so the screen closes before any
        // setup that depends on them.
        if (fromSeats == null) {
            finish();
            return;
        }

        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
        dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH.mm", LocaleProvider.getLocale());
        timeFormat = new SimpleDateFormat("HH:mm", LocaleProvider.getLocale());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleProvider.getLocale());

        // Null checks on each leg and its bus detail let a missing return voyage count as "not
        // required"; if either leg requires a code, every form asks for one.
        if ((fromVoyage != null && fromVoyage.getBusDetail() != null && fromVoyage.getBusDetail().isOtobusHesKoduZorunluMu())
                || (returnVoyage != null && returnVoyage.getBusDetail() != null && returnVoyage.getBusDetail().isOtobusHesKoduZorunluMu())) {
            hesRequired = true;
        } else
            hesRequired = false;

        if (hesRequired)
            cardHESInformation.setVisibility(View.VISIBLE);
        else
            cardHESInformation.setVisibility(View.GONE);

        buildPassengerForms();

        // containerParams copies these margins so the card keeps its spacing when it moves into
        // the LinearLayout.
        bottomCardParams = (RelativeLayout.LayoutParams) bottomCard.getLayoutParams();
        containerParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(bottomCardParams.leftMargin, bottomCardParams.topMargin,
                bottomCardParams.rightMargin, bottomCardParams.bottomMargin);

        // Moves the bottom card into the form while the soft keyboard is open and back when it closes
        final View activityRootView = findViewById(R.id.drawerLayout);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Tracks where the card currently sits, so a layout pass moves it only when the
            // keyboard state really changes.
            private boolean keyboardShown = false;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                int screenHeight = contentView.getRootView().getHeight();

                // This is the height hidden below the visible frame; more than 15% of the root
                // height counts as an open keyboard. With a root of 2000 px and a visible bottom
                // of 1200, 800 > 300, so the keyboard is open.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) {
                    if (!keyboardShown) {
                        // The card is appended after all forms, so indices 1..n read by
                        // completeInfo are not shifted; on two-way trips the headers are also
                        // hidden.
                        if (bottomCard.getParent() != null) {
                            ((ViewGroup) bottomCard.getParent()).removeView(bottomCard);
                            bottomCard.setLayoutParams(containerParams);
                            container.addView(bottomCard);
                            if (twoWay)
                                headerContainer.setVisibility(View.GONE);
                            keyboardShown = true;
                        }
                    }
                } else {
                    if (keyboardShown) {
                        // The card is moved back only if it is still inside container.
                        if (container.findViewById(R.id.bottomCard) != null) {
                            container.removeView(bottomCard);
                            bottomCard.setLayoutParams(bottomCardParams);
                            contentView.addView(bottomCard);
                            if (twoWay)
                                headerContainer.setVisibility(View.VISIBLE);
                            keyboardShown = false;
                        }
                    }
                }
            }
        });

        servisFromPlaceFromText.setText(fromVoyage.getKalkisYeri());
        servisFromPlaceToText.setText(fromVoyage.getVarisYeri());

        // On two-way trips the return place rows are shown and insurance is fetched for both legs.
        if (twoWay) {
            servisReturnPlaceFromText.setText(returnVoyage.getKalkisYeri());
            servisReturnPlaceToText.setText(returnVoyage.getVarisYeri());
            servisDonusWrapper.setVisibility(View.VISIBLE);
            // Return insurance is requested only after the outbound one succeeds with isSonuc, and
            // both fields are set together only when both succeed. Any other outcome leaves both
            // null, so no offer is shown later.
            TicketService.getInsurance(new TicketService.ResponseCallback() {
                @Override
                public void onResponse(final BaseResponse response) {
                    if (response.isSuccessful()) {
                        final Insurance insuranceGidis = (Insurance) response.getData();
                        if (insuranceGidis.isSonuc()) {
                            TicketService.getInsurance(new TicketService.ResponseCallback() {
                                @Override
                                public void onResponse(BaseResponse innerResponse) {
                                    if (innerResponse.isSuccessful()) {
                                        Insurance insuranceDonus = (Insurance) innerResponse.getData();
                                        if (insuranceDonus.isSonuc()) {
                                            fromInsurance = insuranceGidis;
                                            returnInsurance = insuranceDonus;
                                        }
                                    }
                                }
                            }, toLocation, fromLocation, dateFormat.format(returnTimeMillis), returnSeats.size());
                        }
                    }
                }
            }, fromLocation, toLocation, dateFormat.format(fromTimeMillis), fromSeats.size());
        } else {
            // On one-way trips only fromInsurance can be set; returnInsurance stays null.
            TicketService.getInsurance(new TicketService.ResponseCallback() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                        Insurance insurance = (Insurance) response.getData();
                        if (insurance.isSonuc())
                            fromInsurance = insurance;
                    }
                }
            }, fromLocation, toLocation, dateFormat.format(fromTimeMillis), fromSeats.size());
        }
    }

    /**
     * Checks the contact fields, then each form in order, and stops at the first error with a
     * message. The phone value is the raw text of the masked field and must be exactly 10
     * characters. Only when every form passes does it build the wrapper and check the outbound
     * leg.
     */
    @OnClick(R.id.bottomCard)
    public void completeInfo() {
        passengers = new ArrayList<>();
        int i = 1;

        logger.log("Otobüs yolcuları tamamla click.");
        String mail = iletisimMail.getText().toString().trim();
        String tel = iletisimTelefon.getRawText();

        if (mail.isEmpty() || tel.isEmpty()) {
            MessageDialogs.getInstance().showMessage(BusPassengerActivity.this, getString(R.string.bus_passenger_error_empty), R.drawable.error_icon);
        } else if (!AppUtils.isValidEmail(mail)) {
            MessageDialogs.getInstance().showMessage(BusPassengerActivity.this, getString(R.string.bus_passenger_error_mail), R.drawable.error_icon);
        } else if (tel.length() != 10) {
            MessageDialogs.getInstance().showMessage(BusPassengerActivity.this, getString(R.string.bus_passenger_error_tel), R.drawable.error_icon);
        } else {
            ArrayList<String> tcNoHelper = new ArrayList<>();
            ArrayList<String> hesHelper = new ArrayList<>();
            // Form i is container child i because of the insertion order in buildPassengerForms.
            for (i = 1; i <= fromSeats.size(); i++) {
                View yolcuForm = container.getChildAt(i);
                String isim = ((EditText) yolcuForm.findViewById(R.id.isim)).getText().toString().trim();
                String soyisim = ((EditText) yolcuForm.findViewById(R.id.soyisim)).getText().toString().trim();
                String tcno = ((EditText) yolcuForm.findViewById(R.id.tcno)).getText().toString().trim();
                CheckBox tcnoYok = yolcuForm.findViewById(R.id.tcYokCheck);
                String passportNo = ((EditText) yolcuForm.findViewById(R.id.passportNo)).getText().toString().trim();
                CountrySelector countrySelector = yolcuForm.findViewById(R.id.countrySelector);
                CountryWithWarning selectedCountry = countrySelector.getSelectedCountry();
                String country = null;
                if (selectedCountry != null) {
                    country = selectedCountry.getKod();
                }
                // Dashes are removed before the length and duplicate checks, so only the other
                // characters count.
                String hesKodu = ((EditText) yolcuForm.findViewById(R.id.hesCode)).getText().toString().trim().replace("-", "");
                int infoId = Integer.parseInt(((EditText) yolcuForm.findViewById(R.id.infoID)).getText().toString().trim());

                // ID checks run only when the outbound bus requires an ID number and the passport
                // box is unticked: the number must be non-empty, 11 characters long, unused by an
                // earlier form and accepted by AppUtils.isValidTcNo. In every other case tcno is
                // blanked, so it is neither sent nor counted as a duplicate.
                if (isim.isEmpty() || soyisim.isEmpty()) {
                    MessageDialogs.getInstance().showMessage(BusPassengerActivity.this, getString(R.string.bus_passenger_error_empty), R.drawable.error_icon);
                    return;
                } else if (fromVoyage.getBusDetail().isSubeSatistaTcKimlikNoYazmakZorunlu()
                        && !tcnoYok.isChecked()) {
                    if (tcno.isEmpty()) {
                        MessageDialogs.getInstance().showMessage(BusPassengerActivity.this, getString(R.string.bus_passenger_error_empty), R.drawable.error_icon);
                        return;
                    } else if (tcno.length() != 11) {
                        MessageDialogs.getInstance().showMessage(BusPassengerActivity.this, getString(R.string.bus_passenger_error_tc), R.drawable.error_icon);
                        return;
                    } else if (!TextUtils.isEmpty(tcno) && tcNoHelper.contains(tcno)) {
                        MessageDialogs.getInstance().showMessage(BusPassengerActivity.this, getString(R.string.error_same_info), R.drawable.error_icon);
                        return;
                    } else if (!TextUtils.isEmpty(tcno) && !AppUtils.isValidTcNo(tcno)) {
                        MessageDialogs.getInstance().showMessage(BusPassengerActivity.this, getString(R.string.error_tcno), R.drawable.error_icon);
                        return;
                    }
                } else {
                    tcno = "";
                }

                // The passport route needs both a number and a selected country.
                if (tcnoYok.isChecked() && (passportNo.isEmpty() || country == null)) {
                    MessageDialogs.getInstance().showMessage(BusPassengerActivity.this, getString(R.string.bus_passenger_error_empty), R.drawable.error_icon);
                    return;
                }

                // A code shorter than 10 characters after dash removal is reported as an empty
                // field.
                if (hesRequired && (TextUtils.isEmpty(hesKodu) || hesKodu.length() < 10)) {
                    MessageDialogs.getInstance().showMessage(BusPassengerActivity.this, getString(R.string.bus_passenger_error_empty), R.drawable.error_icon);
                    return;
                }

                // Duplicates are compared only against forms earlier in the loop.
                if (hesRequired && !TextUtils.isEmpty(hesKodu) && hesHelper.contains(hesKodu)) {
                    MessageDialogs.getInstance().showMessage(BusPassengerActivity.this, getString(R.string.error_same_hes_code), R.drawable.error_icon);
                    return;
                }

                // The health code is attached only when required; otherwise it is set to null.
                BusPassengerInfo info = new BusPassengerInfo(isim, soyisim, tcno, infoId, tcnoYok.isChecked(), country, passportNo);
                if (hesRequired) {
                    info.setHesCode(hesKodu);
                } else {
                    info.setHesCode(null);
                }
                passengers.add(info);

                // Only non-empty values go into the duplicate lists.
                if (!TextUtils.isEmpty(tcno)) {
                    tcNoHelper.add(tcno);
                }
                if (!TextUtils.isEmpty(hesKodu)) {
                    hesHelper.add(hesKodu);
                }
            }

            // Every loop pass either returns or adds one entry, so equal sizes here mean every
            // form passed.
            if (fromSeats.size() == passengers.size()) {
                BusPassengerInfoWrapper wrapper = new BusPassengerInfoWrapper(iletisimMail.getText().toString().trim(),
                        iletisimTelefon.getRawText(), passengers, gender);

                showProgressDialog(getString(R.string.generic_loading));
                // Type 1 is sent as 0 and any other type as 1. The progress dialog stays open
                // through a possible return-leg check and is closed by the callbacks.
                TicketService.checkPassengers(new ReservationCallback(this, wrapper), fromVoyage, wrapper, fromSeats,
                        type == 1 ? 0 : 1,
                        AppUtils.getClientIp());
            }
        }
    }

    /**
     * Also bound to taps on headerText, so that view acts as a back button.
     */
    @Override
    @OnClick(R.id.headerText)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each of the four rows toggles. A ticked row unticks and clears its place. An unticked row
     * opens the place picker (true for the servis rows, false for the binis rows) for the matching
     * voyage, and its box is ticked only once a place is chosen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.servisContainer:
                if (servisCheck.isChecked()) {
                    servisCheck.setChecked(false);
                    servisInfoText.setVisibility(View.GONE);
                    servisFromPlace = null;
                } else {
                    PickPlaceWithHourDialog dialog = new PickPlaceWithHourDialog(BusPassengerActivity.this, true, fromVoyage);
                    dialog.setListener(new PickPlaceWithHourDialog.PlaceListener() {
                        @Override
                        public void onPlaceSelected(PlaceWithHour newPlace) {
                            servisCheck.setChecked(true);
                            servisInfoText.setText(newPlace.getName().trim());
                            servisInfoText.setVisibility(View.VISIBLE);
                            servisFromPlace = newPlace;
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.binisContainer:
                if (binisCheck.isChecked()) {
                    binisCheck.setChecked(false);
                    binisInfoText.setVisibility(View.GONE);
                    binisFromPlace = null;
                } else {
                    PickPlaceWithHourDialog dialog = new PickPlaceWithHourDialog(BusPassengerActivity.this, false, fromVoyage);
                    dialog.setListener(new PickPlaceWithHourDialog.PlaceListener() {
                        @Override
                        public void onPlaceSelected(PlaceWithHour newPlace) {
                            binisCheck.setChecked(true);
                            binisInfoText.setText(newPlace.getName().trim());
                            binisInfoText.setVisibility(View.VISIBLE);
                            binisFromPlace = newPlace;
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.servisDonusContainer:
                if (servisDonusCheck.isChecked()) {
                    servisDonusCheck.setChecked(false);
                    servisDonusInfoText.setVisibility(View.GONE);
                    servisReturnPlace = null;
                } else {
                    PickPlaceWithHourDialog dialog = new PickPlaceWithHourDialog(BusPassengerActivity.this, true, returnVoyage);
                    dialog.setListener(new PickPlaceWithHourDialog.PlaceListener() {
                        @Override
                        public void onPlaceSelected(PlaceWithHour newPlace) {
                            servisDonusCheck.setChecked(true);
                            servisDonusInfoText.setText(newPlace.getName().trim());
                            servisDonusInfoText.setVisibility(View.VISIBLE);
                            servisReturnPlace = newPlace;
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.binisDonusContainer:
                if (binisDonusCheck.isChecked()) {
                    binisDonusCheck.setChecked(false);
                    binisDonusInfoText.setVisibility(View.GONE);
                    binisReturnPlace = null;
                } else {
                    PickPlaceWithHourDialog dialog = new PickPlaceWithHourDialog(BusPassengerActivity.this, false, returnVoyage);
                    dialog.setListener(new PickPlaceWithHourDialog.PlaceListener() {
                        @Override
                        public void onPlaceSelected(PlaceWithHour newPlace) {
                            binisDonusCheck.setChecked(true);
                            binisDonusInfoText.setText(newPlace.getName().trim());
                            binisDonusInfoText.setVisibility(View.VISIBLE);
                            binisReturnPlace = newPlace;
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Handles the outbound passenger check. Being static, it reaches the activity's private fields
     * through its reference. On two-way trips it sends the same wrapper to a return-leg check with
     * returnSeats; otherwise it goes straight to processPassengerInfo.
     */
    private static class ReservationCallback implements TicketService.ResponseCallback {
        private final BusPassengerActivity activity;
        private final BusPassengerInfoWrapper wrapper;

        ReservationCallback(BusPassengerActivity activity, BusPassengerInfoWrapper wrapper) {
            this.activity = activity;
            this.wrapper = wrapper;
        }

        @Override
        public void onResponse(BaseResponse response) {
            if (response.isSuccessful()) {
                if (activity.twoWay) {
                    ReservationFollowUpCallback callback = new ReservationFollowUpCallback(this);
                    TicketService.checkPassengers(callback, activity.returnVoyage, wrapper, activity.returnSeats,
                            activity.type == 1 ? 0 : 1,
                            AppUtils.getClientIp());
                } else {
                    activity.dismissProgressDialog();
                    activity.processPassengerInfo(wrapper);
                }
            } else {
                activity.dismissProgressDialog();
                // On failure the server's message is shown and the flow stops here.
                MessageDialogs.getInstance().showMessage(activity, response.getMessage(), R.drawable.error_icon);
            }
        }
    }
    
    /**
     * Handles the return-leg check: it closes the progress dialog in both cases, then either
     * proceeds or shows the server's message.
     */
    private static class ReservationFollowUpCallback implements TicketService.ResponseCallback {
        private final ReservationCallback callback;

        ReservationFollowUpCallback(ReservationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(BaseResponse response) {
            callback.activity.dismissProgressDialog();
            if (response.isSuccessful()) {
                callback.activity.processPassengerInfo(callback.wrapper);
            } else {
                MessageDialogs.getInstance().showMessage(callback.activity, response.getMessage(), R.drawable.error_icon);
            }
        }
    }

    /**
     * Stores the passenger wrapper, then branches on type. Type 1 builds a payment intent with the
     * incoming extras plus passengers, price, places and the outbound place and firm names; any
     * other type reserves the outbound leg directly.
     */
    private void processPassengerInfo(final BusPassengerInfoWrapper wrapper) {
        AirportDataManager.getInstance().saveBusPassengerInfo(wrapper);
        logger.log("Otobüs yolcu bilgileri dbye kaydedildi.");
        if (type == 1) {
            final Intent intent = new Intent(this, BusPaymentActivity.class);
            // Copies every extra of the incoming intent, so payment receives the seats, voyages
            // and times unchanged.
            intent.putExtras(getIntent());
            intent.putExtra("passengerInfoWrapper", wrapper);
            intent.putExtra("totalPrice", totalPrice);
            intent.putExtra("fromServis", servisFromPlace);
            intent.putExtra("fromBinis", binisFromPlace);
            intent.putExtra("returnServis", servisReturnPlace);
            intent.putExtra("returnBinis", binisReturnPlace);
            intent.putExtra("kalkisYeri", fromVoyage.getKalkisYeri());
            intent.putExtra("varisYeri", fromVoyage.getVarisYeri());
            intent.putExtra("firmaAdi", fromVoyage.getFirmaAdi());


            // The insurance offer appears only if the prefetch set fromInsurance. Declining starts
            // payment without insurance extras; accepting logs analytics events and adds both
            // insurance objects, where returnInsurance is null on one-way trips.
            if (fromInsurance != null) {
                InsuranceDialog dialog = new InsuranceDialog(this, fromInsurance, returnInsurance, 1);
                dialog.setListener(new InsuranceDialog.InsuranceListener() {
                    @Override
                    public void onDecline() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAccept() {
                        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("travel_insurance_add_bus", null);
                        AppEventsLogger.newLogger(getApplicationContext()).logEvent("travel_insurance_add_bus");
                        intent.putExtra("fromInsurance", fromInsurance);
                        intent.putExtra("returnInsurance", returnInsurance);

                        startActivity(intent);
                    }
                });
                dialog.show();
            } else
                startActivity(intent);
        } else {
            showProgressDialog(getString(R.string.loading_rezervasyon));

            // Read again so the reservation uses the value currently stored, not the one cached in
            // onCreate.
            deviceUserNo = Hawk.get("deviceServiceUserNo", null);
            TicketService.makeReservation(new TicketService.ResponseCallback() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                        dismissProgressDialog();
                        BusPaymentResult result = (BusPaymentResult) response.getData();

                        // Builds a local ticket record of type 1 for the outbound leg; it is
                        // stored only for users who are not logged in.
                        BusTicketContainer container = new BusTicketContainer();
                        container.setType(1);
                        container.setPnr(result.getPnr());
                        container.setVoyage(fromVoyage);
                        container.setPassengerInfos(wrapper);
                        container.setSeats(fromSeats);
                        container.setOptionDate(result.getRezervasyonOpsiyon());

                        if (!Hawk.get("isUserLoggedIn", false))
                            AirportDataManager.getInstance().addBusTicket(container);

                        // The surname comes from the first passenger in the wrapper.
                        openReservationSuccess(result.getPnr(), result.getRezervasyonOpsiyon(),
                                wrapper.getPassengerInfos().get(0).getSurname());
                    } else {
                        dismissProgressDialog();
                        logger.log("Otobüs rezervasyon hatalı: " + response.getMessage());
                        // Error code 2 shows the server's own message; every other failure shows a
                        // generic text.
                        if (response.getErrorCode() == 2) {
                            FailureDialog failureDialog = new FailureDialog(BusPassengerActivity.this);
                            failureDialog.setTitleText(getString(R.string.reservation_fail));
                            failureDialog.setContentText(response.getMessage());
                            failureDialog.show();
                        } else {
                            FailureDialog failureDialog = new FailureDialog(BusPassengerActivity.this);
                            failureDialog.setTitleText(getString(R.string.reservation_fail));
                            failureDialog.setContentText(getString(R.string.request_failure));
                            failureDialog.show();
                        }

                    }
                }
            }, fromVoyage, wrapper, fromSeats, servisFromPlace, binisFromPlace,
                    AppUtils.getClientIp(), deviceUserNo, Hawk.get("deviceIdfaID"));
        }
    }

    /**
     * Sends reservation events to several analytics trackers and records order type 1. It then
     * opens the success screen in a cleared new task and finishes this screen, so pressing back
     * cannot return to the form.
     */
    private void openReservationSuccess(String pnr, String opsiyon, String name) {
        Tracker.sendEvent(new Tracker.Event("Rezervasyon").setName("Otobus"));
        Bundle params = new Bundle();
        params.putString("type", "Otobus");
        FirebaseAnalytics.getInstance(this).logEvent("Rezervasyon", params);

        com.google.android.gms.analytics.Tracker tracker = ((QuaroTiaApplication) getApplication()).getContainer();

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("Otobus");
        builder.setAction("Rezervasyon");
        tracker.send(builder.build());
        logger.log("Otobüs rezervasyon başarılı. Eventler gönderildi.");
        try {
            dateTimeFormat.parse(opsiyon);
            Calendar cal = dateTimeFormat.getCalendar();
            cal.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Hawk.put("lastOrderType", 1);

        final Intent intent = new Intent(this, PaymentSuccessActivity.class);
        intent.putExtra("pnrNo", pnr);
        intent.putExtra("paymentType", 1);
        intent.putExtra("opsiyon", opsiyon);
        intent.putExtra("isReservation", true);
        // Guarded because passengers is null until completeInfo runs.
        if (passengers != null && passengers.size() > 0) {
            BusPassengerInfo firstPassenger = passengers.get(0);
            intent.putExtra("passenger_name", firstPassenger.getName());
            intent.putExtra("passenger_surname", firstPassenger.getSurname());
        }

        // Clear-task combined with new-task leaves the success screen as the only activity in its
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Read by CountryCheckListener and CountryLoadCallback; null until a load succeeds.
     */
    public List<CountryWithWarning> getCountries() {
        return countries;
    }

    public BusVoyage getFromVoyage() {
        return fromVoyage;
    }

    public BusVoyage getReturnVoyage() {
        return returnVoyage;
    }
}
