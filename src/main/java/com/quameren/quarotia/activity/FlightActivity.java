/*
 * Lists domestic or international flights for a search handed over in intent extras, and lets the
 * user page dates, swap cities, filter, share or switch to a bus search. onCreate reads the extras
 * through initFromIntent, then loadFlights fetches the list (or reuses one on the domestic return
 * step), fills the firm filter maps and calls filterAndSortFlights, which pins the cheapest flight
 * on top and hands the list to an adapter. Date, swap and filter actions change the shared
 * calendars or filter fields and call those two methods again. A two-way domestic search runs as
 * two instances, step 1 for outbound and step 2 for return.
 */
package com.quameren.quarotia.activity;

import com.orhanobut.hawk.Hawk;

import android.Manifest;
import android.animation.Animator;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quarotia.com.shared.model.AppNotificationTexts;
import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.Flight;
import quarotia.com.shared.model.FlightAbroad;
import quarotia.com.shared.model.FlightAbroadSegment;
import quarotia.com.shared.model.FlightSegment;
import quarotia.com.shared.model.FlightsWrapper;
import quarotia.com.shared.model.Promo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.recycler.CustomRecyclerView;
import com.quameren.quarotia.dialog.FlightFilterDialog;
import com.quameren.quarotia.service.CreateNotificationService;

import core.client.common.service.BusTicketService;
import app.core.data.locale.LocaleProvider;

import com.quameren.quarotia.adapter.AbroadFlightAdapter;
import com.quameren.quarotia.adapter.DomesticFlightAdapter;
import app.ui.common.util.AppUtils;
import app.base.common.util.NotificationTexts;
import app.ui.common.widget.message.MessageDialogs;

import com.facebook.appevents.AppEventsLogger;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Uçak sefer listeleme sayfası.
 * Hem yurt içi hem yurt dışı uçak seferleri listelenebilir.
 * Farklı tipteki sefer listelemeleri için adapterlar kullanılır.
 * Yurt içi için {@link DomesticFlightAdapter}
 * Yurt dışı için {@link AbroadFlightAdapter}
 * Seçim yapıldığında adapter'a verilen callback interface'i çağrılır.
 * Örn yurt içi uçuşlar için {@link DomesticFlightAdapter.DomesticClickListener}
 * Yurt dışı için {@link AbroadFlightAdapter.AbroadClickListener}
 */
@SuppressWarnings("FieldCanBeLocal")
public class FlightActivity extends DrawerBaseActivitiy implements View.OnClickListener, FlightFilterDialog.FilterListener {

    /**
     * initFromIntent reads it from the step extra with default 1, so the 0 here is only seen
     * before onCreate runs.
     */
    private int step = 0; // step = 1 gidiş değeri, step = 2 dönüş değeri

    @BindView(R.id.switchButton)
    View switchButton;

    @BindView(R.id.fromText)
    TextView fromText;

    @BindView(R.id.toText)
    TextView toText;

    //Dates
    @BindView(R.id.singleDateContaier)
    View singleDateContaier;

    @BindView(R.id.dateText)
    TextView dateText;

    @BindView(R.id.doubleDateContainer)
    View doubleDateContainer;

    @BindView(R.id.gidisDateText)
    TextView gidisDateText;

    @BindView(R.id.gidisDayText)
    TextView gidisDayText;

    @BindView(R.id.donusDateText)
    TextView donusDateText;

    @BindView(R.id.donusDayText)
    TextView donusDayText;

    /**
     * Built in initFromIntent. apiDateFormat reads server timestamps, timeFormat gives HH:mm,
     * dateFormat gives request dates and deeplinkDateFormat gives day-month-year link dates.
     * Several methods parse with apiDateFormat and then read its internal calendar, so each read
     * depends on the parse just before it.
     */
    DateFormat apiDateFormat;
    DateFormat timeFormat;
    DateFormat dateFormat;
    DateFormat deeplinkDateFormat;

    @BindView(R.id.prevDayButton)
    View prevDayButton;

    @BindView(R.id.nextDayButton)
    View nextDayButton;
    //Date Finish

    @BindView(R.id.topText)
    TextView topText;

    @BindView(R.id.otobusteAraContainer)
    View otobusteAraContainer;

    @BindView(R.id.gidisBiletContainer)
    View gidisBiletContainer;

    @BindView(R.id.recycler)
    CustomRecyclerView recyclerView;

    @BindView(R.id.filterButton)
    View filterButton;

    @BindView(R.id.otobusAraButton)
    View otobusAraButton;

    @BindView(R.id.shareButton)
    View shareButton;

    @BindView(R.id.shareView)
    View shareView;

    @BindView(R.id.backButton)
    View backButton;

    @BindView(R.id.campaignMessageText)
    TextView campaignMessageText;

    @BindView(R.id.noResultContainer)
    View noResultContainer;

    @BindView(R.id.noResultWithoutTransferContainer)
    View noResultWithoutTransferContainer;

    @BindView(R.id.campaignMessageContainer)
    View campaignMessageContainer;

    /**
     * Summary bar of the chosen outbound flight, filled by updateHeader on the domestic return
     * step. It is shown for every domestic search and slid out of view and back by the scroll
     * listener set up in onCreate.
     */
    @BindView(R.id.bottomAlert)
    RelativeLayout bottomAlert;
    @BindView(R.id.bottomFirmaLogo)
    ImageView bottomFirmaLogo;
    @BindView(R.id.bottomPlaceFrom)
    TextView bottomPlaceFrom;
    @BindView(R.id.bottomPlaceTo)
    TextView bottomPlaceTo;
    @BindView(R.id.bottomAirportFrom)
    TextView bottomAirportFrom;
    @BindView(R.id.bottomAirportTo)
    TextView bottomAirportTo;
    @BindView(R.id.bottomVoyageTarih)
    TextView bottomVoyageTarih;
    @BindView(R.id.bottomVoyageSaat)
    TextView bottomVoyageSaat;

    /**
     * loadFlights creates one of these per call, depending on isDomestic, and filterAndSortFlights
     * gives it its list.
     */
    DomesticFlightAdapter domesticAdapter;
    AbroadFlightAdapter abroadAdapter;
    /**
     * Departure and return dates of the search; returnCalendar exists even for one-way searches.
     * Date actions in onClick keep the return date from falling before departure.
     */
    Calendar departureCalendar;
    Calendar returnCalendar;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Starts as the launching intent. Its extras are copied into every screen opened from here,
     * and the swap action rewrites its route extras so those copies follow the swap.
     * AlternativeBusResponseCallback replaces it with the bus search intent.
     */
    Intent intent;

    String fromCity;
    String toCity;

    boolean isTwoWay;
    boolean isDomestic;
    /**
     * isSwitching blocks a new swap while the rotation animation runs; switchRotations parity
     * picks the turn direction.
     */
    boolean isSwitching = false;
    int switchRotations = 0;
    String fromName;
    String whereName;
    FlightFilterDialog filterDialog;

    /**
     * Maps each firm code to whether its flights are shown; firmaList holds the same codes in
     * first-seen order for the filter dialog. This class only adds missing codes with true and
     * never overwrites an existing key, so values already in the map survive reloads.
     */
    HashMap<String, Boolean> firmaFilter;
    ArrayList<String> firmaList;
    /**
     * abroadFlights holds the last international response, flightsWrapper the last domestic one
     * with both outbound and return lists, or on step 2 the wrapper passed on by step 1.
     */
    ArrayList<FlightAbroad> abroadFlights;
    FlightsWrapper flightsWrapper;
    /**
     * Cleared whenever a flight screen is opened from here; onDestroy sends it as the
     * ucakSeferQuit tag.
     */
    boolean quitEventPending = true;
    boolean fromDeepLink;
    /**
     * flightType 0 keeps all flights, 1 only single-segment ones, 2 only multi-segment ones.
     * sortType 1 orders by price, and any other value orders by departure time.
     */
    int flightType = 0;
    int sortType = 0;
    /**
     * Price of the flight pinned on top by the last filter run, or 0 when none qualified.
     * onDestroy schedules the reminder only when this is above 0.
     */
    double lowestPrice = 0.0;
    /**
     * From the class extra, default 3. Class 3 uses the economy-side fares and full flags, class 2
     * the business-side ones.
     */
    int flightClass;
    /**
     * Forwarded unchanged to both flight requests.
     */
    HashMap<String, Integer> passengerCounts;
    /**
     * Sum of scroll dy since the bottom bar last moved.
     */
    int scrollOffset = 0;

    @OnClick
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: ButterKnife.bind must run before any bound view is touched, and
     * initFromIntent before loadFlights and updateHeader, which read the calendars, names and
     * flags it sets.
     */
    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_flight);
        ButterKnife.bind(this);
        setScreenName("Ucak_Sefer_Listesi");

        // Resets the payment flag read in onDestroy, so only a value written after this screen
        // opened can suppress the reminder.
        Hawk.put("paymentStatusKey", false);

        intent = getIntent();
        initFromIntent(intent);

        // These seven views get this activity as click listener here; onClick dispatches on the
        // view id.
        dateText.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        prevDayButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        otobusAraButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // Passes true so a domestic return step can reuse the flightsWrapper from step 1 instead
        // of fetching again; every later reload passes false.
        loadFlights(true);

        // Status bar coloring needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.planeBlue));
        }
        updateHeader();

        // Scroll distance, from AppUtils.dpToPx(30F), that the user must drag in one direction
        // before the bottom bar moves.
        final int threshold = (int) AppUtils.dpToPx(30F, this);
        bottomAlert.setVisibility(View.GONE);
        if (isDomestic) {
            bottomAlert.setVisibility(View.VISIBLE);
            // Slides bottomAlert down by its own height after the user drags the list down past
            // threshold, and back to 0 after dragging up past threshold. Scrolls only count while
            // recyclerView.isTouching() reports true, so scrollToPosition calls do not move the
            // bar.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!FlightActivity.this.recyclerView.isTouching()) return;

                    // Scrolls that cannot change the bar are ignored: down with the bar already
                    // hidden, up with it already shown. This keeps scrollOffset from piling up in
                    // that direction.
                    if (dy > 0 && bottomAlert.getTranslationY() >= bottomAlert.getHeight())
                        return;
                    if (dy < 0 && bottomAlert.getTranslationY() <= 0F) return;

                    scrollOffset += dy;

                    // With a threshold of 60, dy values 25, 25 and 15 sum to 65, which passes 60
                    // while the bar sits at 0, so it slides out and the offset restarts at 0.
                    // Showing it again needs a sum below -60 with the bar fully hidden.
                    if (scrollOffset > threshold && bottomAlert.getTranslationY() == 0F) {
                        bottomAlert.animate()
                                .translationY(bottomAlert.getHeight())
                                .setDuration(300)
                                .start();
                        scrollOffset = 0;
                    } else if (scrollOffset < -threshold && bottomAlert.getTranslationY() == bottomAlert.getHeight()) {
                        bottomAlert.animate().translationY(0F)
                                .setDuration(300)
                                .start();
                        scrollOffset = 0;
                    }
                }
            });
        }

        // A campaign banner appears only for a logged-in user whose active promo types contain 2,
        // or 3 on a domestic search, or 4 on an international one.
        if (AppUtils.getActivePromo() != null && Hawk.get("isUserLoggedIn", false)) {
            Promo promo = AppUtils.getActivePromo();
            if (promo.getTypes().contains(2) || (isDomestic && promo.getTypes().contains(3)) || (!isDomestic && promo.getTypes().contains(4))) {
                String circleMessage;
                // Discount type 1 shows the value as a percent, so 15.0 becomes "%15". Other types
                // add a TL suffix, giving "15 TL". %.0f rounds, so 15.4 also gives 15.
                if (promo.getDiscountType() == 1)
                    circleMessage = "%" + String.format("%.0f", promo.getDiscountValue());
                else
                    circleMessage = String.format("%.0f", promo.getDiscountValue()) + " TL";

                String messageTemplate;
                // Discount type 3 picks the _net string variants. In each group condition type 1
                // picks the min text, 3 the equals text and any other value the max text. Each is
                // filled with the rounded condition price and circleMessage.
                if (promo.getDiscountType() == 3) {
                    if (promo.getConditionType() == 1)
                        messageTemplate = getString(R.string.campaign_voyage_min_net, String.format("%.0f", promo.getConditionPrice()), circleMessage);
                    else if (promo.getConditionType() == 3)
                        messageTemplate = getString(R.string.campaign_voyage_equals_net, String.format("%.0f", promo.getConditionPrice()), circleMessage);
                    else
                        messageTemplate = getString(R.string.campaign_voyage_max_net, String.format("%.0f", promo.getConditionPrice()), circleMessage);
                } else {
                    if (promo.getConditionType() == 1)
                        messageTemplate = getString(R.string.campaign_voyage_min, String.format("%.0f", promo.getConditionPrice()), circleMessage);
                    else if (promo.getConditionType() == 3)
                        messageTemplate = getString(R.string.campaign_voyage_equals, String.format("%.0f", promo.getConditionPrice()), circleMessage);
                    else
                        messageTemplate = getString(R.string.campaign_voyage_max, String.format("%.0f", promo.getConditionPrice()), circleMessage);
                }

                campaignMessageText.setText(messageTemplate);
                // circleMessage is passed so that part of the message is styled with the campaign
                // colors and text size.
                AppUtils.highlightText(this, campaignMessageText, circleMessage, R.color.campaignCircleColor, R.color.whiteText, R.dimen.normal_text_size);

                campaignMessageContainer.setVisibility(View.VISIBLE);
            }
        }

        // This empty view only appears after a single-segment-only filter found nothing. Tapping
        // it drops that filter by setting flightType to 0 and filtering again.
        noResultWithoutTransferContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flightType = 0;
                filterAndSortFlights(flightType, sortType);
            }
        });

        // Set after loadFlights(true). The cached domestic path inside that call filters at once
        // and still reads sortType as 0, which matches the domestic value.
        sortType = isDomestic ? 0 : 1;

        Hawk.put("lastOrderType", 2);
        AppUtils.cancelNotification(this, 199423);
    }

    @Override
    public void onDestroy() {
        // Sends "true" unless a flight was opened from this screen, since both detail openers
        // clear quitEventPending.
        OneSignal.sendTag("ucakSeferQuit", quitEventPending ? "true" : "false");

        // A reminder is scheduled only when a bookable price was found, the screen did not come
        // from a deep link and the payment flag reset in onCreate is still false.
        if (lowestPrice > 0.0 && !fromDeepLink && !Hawk.get("paymentStatusKey", false)) {
            // The reminder fires ten minutes after this screen is destroyed.
            Calendar notifyAt = Calendar.getInstance();
            notifyAt.add(Calendar.MINUTE, 10);
            // Texts stored under appVersionShared take precedence, and the local NotificationTexts
            // templates are used without them. Both get the route as the from and to cities and
            // the price with two decimals, so 149.5 is formatted as 149.50.
            AppNotificationTexts texts = Hawk.contains("appVersionShared") ? (AppNotificationTexts) Hawk.get("appVersionShared") : null;

            String title = texts != null ? texts.getSeferSayfaUcakTitleAndroid() : NotificationTexts.getText("local_noti_quit_flight_title");
            String content = texts != null ? NotificationTexts.format(texts.getSeferSayfaUcakTextAndroid(), "", String.format("%s-%s", fromCity, toCity), String.format("%.2f", lowestPrice)) : NotificationTexts.getFormattedText("local_noti_quit_flight", fromCity, toCity, String.format("%.2f", lowestPrice));
            try {
                // The link reopens the same search with origin and destination names and the
                // outbound date in day-month-year form. For two-way searches the return date
                // parameter is appended to the outbound date value.
                String deeplink = isTwoWay ?
                        String.format("travelapp://ara?tur=ucak&gidistarih=%s&nereden=%s&nereye=%s", deeplinkDateFormat.format(departureCalendar.getTimeInMillis()) + "&donustarih=" + deeplinkDateFormat.format(returnCalendar.getTimeInMillis()), fromName, whereName) :
                        String.format("travelapp://ara?tur=ucak&gidistarih=%s&nereden=%s&nereye=%s", deeplinkDateFormat.format(departureCalendar.getTimeInMillis()), fromName, whereName);

                // The notification service gets title, text, link, fire time and segment id 2. On
                // Android O and later it is started as a foreground service.
                Intent createNotiIntent = new Intent(getBaseContext(), CreateNotificationService.class);
                createNotiIntent.putExtra("notificationTitle", title);
                createNotiIntent.putExtra("notificationContent", content);
                createNotiIntent.putExtra("notificationDeeplink", deeplink);
                createNotiIntent.putExtra("notificationTime", notifyAt.getTimeInMillis());
                createNotiIntent.putExtra("notificationSegmentID", 2);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                    startForegroundService(createNotiIntent);
                else
                    startService(createNotiIntent);
            } catch (Exception ex) {
                // Any failure building or starting the reminder is only printed, so
                // super.onDestroy is still reached.
                ex.printStackTrace();
            }
        }

        super.onDestroy();
    }

    /**
     * Builds "day month year, weekday" using the full month name and a short or long weekday name
     * from the default locale. A null calendar gives null.
     */
    private String formatDate(Calendar calendar, boolean isShort) {
        if (calendar == null) return null;
        String weekDay = isShort ? calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) : calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        return calendar.get(Calendar.DATE) + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + calendar.get(Calendar.YEAR) + ", " + weekDay;
    }

    /**
     * Must run before anything reads the formats, calendars or filter maps; a null intent leaves
     * them all null. Missing extras fall back to one-way, domestic, step 1, flightType 0 and class
     * 3.
     */
    private void initFromIntent(Intent intent) {
        if (intent == null) return;
        apiDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
        timeFormat = new SimpleDateFormat("HH:mm", LocaleProvider.getLocale());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleProvider.getLocale());
        deeplinkDateFormat = new SimpleDateFormat("dd-MM-yyyy", LocaleProvider.getLocale());
        departureCalendar = Calendar.getInstance();
        returnCalendar = Calendar.getInstance();
        // Date extras are epoch milliseconds, and a missing one gives 0, the epoch start.
        departureCalendar.setTimeInMillis(intent.getLongExtra("fromTimeInMillis", 0));
        returnCalendar.setTimeInMillis(intent.getLongExtra("returnTimeInMillis", 0));
        passengerCounts = (HashMap<String, Integer>) intent.getSerializableExtra("passengerCounts");
        fromName = intent.getStringExtra("from");
        whereName = intent.getStringExtra("where");
        fromCity = intent.getStringExtra("fromCity");
        toCity = intent.getStringExtra("toCity");
        isTwoWay = intent.getBooleanExtra("isTwoWay", false);
        isDomestic = intent.getBooleanExtra("isDomestic", true);
        step = intent.getIntExtra("step", 1);
        flightsWrapper = (FlightsWrapper) intent.getSerializableExtra("flightsWrapper");
        flightType = intent.getIntExtra("flightType", 0);
        fromDeepLink = intent.getBooleanExtra("fromDeepLink", false);
        // The filter maps start empty for each screen instance and are filled by loadFlights from
        // responses.
        firmaFilter = new HashMap<>();
        firmaList = new ArrayList<>();
        flightClass = intent.getIntExtra("class", 3);
    }

    /**
     * Turns a server timestamp into HH:mm, so a value ending in T14:35:00 gives "14:35". An
     * unparseable value gives an empty string. cal is apiDateFormat's own calendar, reset here to
     * the parsed time.
     */
    private String convertTime(String time) {
        Calendar cal = apiDateFormat.getCalendar();
        try {
            cal.setTime(apiDateFormat.parse(time));
            return timeFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sets route, date, title and container visibility for the current mode and step. It is called
     * from onCreate and after every route swap.
     */
    private void updateHeader() {
        if (isDomestic) {
            //Domestic headers
            if (isTwoWay && step != 1) {
                fromText.setText(toCity);
                toText.setText(fromCity);
                otobusteAraContainer.setVisibility(View.GONE);
                gidisBiletContainer.setVisibility(View.VISIBLE);
                dateText.setText(formatDate(returnCalendar, false));

                Flight selectedFlight = (Flight) intent.getSerializableExtra("fromFlight");
                FlightSegment firstSegment = selectedFlight.getSegments().get(0);

                // The firm logo is loaded by firm code into the bottom bar, with a bitmap
                // generated from the firm name shown while it loads.
                RequestCreator logoRequest = Picasso.get().load("https://ws.tickets.example/LogoVer.aspx?kod=" + firstSegment.getFirma());
                logoRequest.placeholder(new BitmapDrawable(getResources(), AppUtils.createLogoBitmap(FlightActivity.this, firstSegment.getFirmaAd())));
                logoRequest.into(bottomFirmaLogo);

                bottomPlaceFrom.setText(fromCity);
                bottomPlaceTo.setText(toCity);
                bottomAirportTo.setText("(" + whereName + ")");
                bottomAirportFrom.setText("(" + fromName + ")");
                bottomVoyageTarih.setText(formatDate(departureCalendar, true));
                // The span runs from the first segment's departure to the last segment's arrival,
                // so a connecting flight shows its whole trip, such as "08:10 - 12:45".
                bottomVoyageSaat.setText(convertTime(selectedFlight.getSegments().get(0).getKalkisTarih()) + " - " + convertTime(selectedFlight.getSegments().get(selectedFlight.getSegments().size() - 1).getVarisTarih()));

                topText.setText(getString(R.string.flight_title_return));
            } else {
                fromText.setText(fromCity);
                toText.setText(toCity);
                otobusteAraContainer.setVisibility(View.VISIBLE);
                gidisBiletContainer.setVisibility(View.GONE);
                dateText.setText(formatDate(departureCalendar, false));
                topText.setText(getString(R.string.flight_title_from));
            }
        } else {
            //International headers
            fromText.setText(fromCity);
            toText.setText(toCity);
            otobusteAraContainer.setVisibility(View.GONE);
            gidisBiletContainer.setVisibility(View.GONE);
            // Two-way international searches show both dates side by side in the double date
            // container. International selections go straight to the detail screen, so there is no
            // return-step header here.
            if (isTwoWay) {
                singleDateContaier.setVisibility(View.GONE);
                doubleDateContainer.setVisibility(View.VISIBLE);
                topText.setText(getString(R.string.flight_title_generic));
                gidisDateText.setText(departureCalendar.get(Calendar.DATE) + " " + departureCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + departureCalendar.get(Calendar.YEAR));
                gidisDayText.setText(departureCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                donusDateText.setText(returnCalendar.get(Calendar.DATE) + " " + returnCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + returnCalendar.get(Calendar.YEAR));
                donusDayText.setText(returnCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
            } else {
                dateText.setText(formatDate(departureCalendar, false));
                topText.setText(getString(R.string.flight_title_from));
            }
        }
    }

    /**
     * Returns true when no flight has space in the selected class: class 3 checks the economy-full
     * flag, class 2 the business-full flag. Any other class value gives true, and so does an empty
     * list. loadFlights uses it to decide whether to prune class-full flights.
     */
    private boolean areAllFlightsFull(ArrayList<Flight> flights) {
        boolean allFlightsFull = true;
        for (Flight flight : flights) {
            if ((flightClass == 3 && !flight.isEconomyClassFull()) || (flightClass == 2 && !flight.isBusinessClassFull())) {
                allFlightsFull = false;
                break;
            }
        }
        return allFlightsFull;
    }

    /**
     * Reloads the list for the current route, dates and class. Without a network it only shows the
     * no-result view. Domestic searches use the step-2 shortcut on the first load when a wrapper
     * was passed on, and otherwise send a request. International searches always send a request.
     * Each success path fills the firm maps and calls filterAndSortFlights.
     */
    private void loadFlights(boolean loadFromCachedVersion) {
        if (!AppUtils.isNetworkAvailable(this)) {
            recyclerView.setVisibility(View.GONE);
            noResultContainer.setVisibility(View.VISIBLE);
            return;
        }
        showProgressDialog(getString(R.string.loading_ucak_sefer));

        if (isDomestic) {
            // A fresh adapter for each load starts with a null list until filterAndSortFlights
            // calls setFlights.
            domesticAdapter = new DomesticFlightAdapter(this, null, flightClass);
            recyclerView.setAdapter(domesticAdapter);
            domesticAdapter.setOnFlightClickListener(new DomesticFlightAdapter.DomesticClickListener() {
                @Override
                public void onFlightClick(final Flight flight, final int transferOptionType) {
                    logger.log("Yurt içi uçuş seçildi. Gidiş dönüş: " + Boolean.valueOf(isTwoWay).toString() + ", step: " + step);

                    try {
                        // A flight from firm number 1000 or 1001 that departs within an hour of
                        // now gets a confirmation dialog, and only its positive button continues
                        // to openFlightDetail. A departure 40 minutes away falls inside that hour;
                        // any other flight opens directly.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
                        Date date = formatter.parse(flight.getSegments().get(0).getKalkisTarih());
                        Calendar oneHourAfter = Calendar.getInstance();
                        oneHourAfter.setTime(new Date());
                        oneHourAfter.add(Calendar.HOUR_OF_DAY, 1);

                        if (date.before(oneHourAfter.getTime()) && (flight.getFirmaNo() == 1000 || flight.getFirmaNo() == 1001)) {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(FlightActivity.this);
                            builder.setTitle(R.string.flight_hour_warning_title);
                            builder.setMessage(R.string.flight_hour_warning);
                            builder.setNegativeButton(R.string.flight_hour_warning_no, null);
                            builder.setPositiveButton(R.string.flight_hour_warning_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    openFlightDetail(flight, transferOptionType);
                                }
                            });
                            builder.create().show();
                        } else
                            openFlightDetail(flight, transferOptionType);
                    } catch (Exception ex) {
                        // A parse failure or missing segment is only printed, and the tap does
                        // nothing.
                        System.out.println(ex.toString());
                    }
                }
            });
            // The step-2 shortcut: step 1 passed its flightsWrapper, which already holds the
            // return list, so no second request is sent. It prunes class-full flights without
            // consulting areAllFlightsFull.
            if (loadFromCachedVersion && flightsWrapper != null && step == 2) {
                for (Iterator<Flight> iterator = flightsWrapper.getReturnFlights().iterator(); iterator.hasNext(); ) {
                    Flight flight = iterator.next();

                    // A flight is dropped only when its selected class is full while the other
                    // class still has space. Flights full in both classes stay and are sorted
                    // after bookable ones. Each kept flight adds its segment firms to the filter
                    // once, enabled.
                    if (flightClass == 3 && flight.isEconomyClassFull() && !flight.isBusinessClassFull())
                        iterator.remove();
                    else if (flightClass == 2 && flight.isBusinessClassFull() && !flight.isEconomyClassFull())
                        iterator.remove();
                    else {
                        for (FlightSegment segment : flight.getSegments()) {
                            if (!firmaFilter.containsKey(segment.getFirma())) {
                                firmaList.add(segment.getFirma());
                                firmaFilter.put(segment.getFirma(), true);
                            }
                        }
                    }
                }

                // The dialog is created once around the shared maps; later loads only hand it the
                // grown maps.
                if (filterDialog == null) {
                    filterDialog = new FlightFilterDialog(this, firmaFilter, firmaList, flightType);
                    filterDialog.setFilterListener(this);
                } else
                    filterDialog.updateFirms(firmaFilter, firmaList);

                filterAndSortFlights(flightType, sortType);
                dismissProgressDialog();
            } else {
                // The callback switches to the UI thread with runOnUiThread before touching views
                // and fields. Dates are sent as yyyy-MM-dd, and the return date is null for
                // one-way searches.
                BusTicketService.getDomesticFlights(new BusTicketService.ApiCallback() {
                    @Override
                    public void onResponse(final BaseResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response.isSuccessful()) {
                                    logger.log("Yurt içi uçuşlar çekildi.");
                                    flightsWrapper = (FlightsWrapper) response.getData();
                                    // Step 2 reads the return list and any other step the outbound
                                    // list; both arrive in the same response.
                                    ArrayList<Flight> flights = step == 2 ? flightsWrapper.getReturnFlights() : flightsWrapper.getFlights();
                                    // When every flight is full in the selected class, none are
                                    // removed, so the list is not emptied. With flightClass 3 and
                                    // three flights that are all economy-full, all three stay.
                                    boolean allFlightsFull = areAllFlightsFull(flights);

                                    // Tüm uçuşlar dolu değilse yalnızca seçilen sınıfı dolu olanlar listeden çıkarılır
                                    for (Iterator<Flight> iterator = flights.iterator(); iterator.hasNext(); ) {
                                        Flight flight = iterator.next();
                                        if (!allFlightsFull) {
                                            if (flightClass == 3 && flight.isEconomyClassFull() && !flight.isBusinessClassFull())
                                                iterator.remove();
                                            else if (flightClass == 2 && flight.isBusinessClassFull() && !flight.isEconomyClassFull())
                                                iterator.remove();
                                            else {
                                                for (FlightSegment segment : flight.getSegments()) {
                                                    if (!firmaFilter.containsKey(segment.getFirma())) {
                                                        firmaList.add(segment.getFirma());
                                                        firmaFilter.put(segment.getFirma(), true);
                                                    }
                                                }
                                            }
                                        } else {
                                            for (FlightSegment segment : flight.getSegments()) {
                                                if (!firmaFilter.containsKey(segment.getFirma())) {
                                                    firmaList.add(segment.getFirma());
                                                    firmaFilter.put(segment.getFirma(), true);
                                                }
                                            }
                                        }
                                    }

                                    if (filterDialog == null) {
                                        filterDialog = new FlightFilterDialog(FlightActivity.this, firmaFilter, firmaList, flightType);
                                        filterDialog.setFilterListener(FlightActivity.this);
                                    } else
                                        filterDialog.updateFirms(firmaFilter, firmaList);
                                    filterAndSortFlights(flightType, sortType);
                                    dismissProgressDialog();
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    noResultContainer.setVisibility(View.VISIBLE);
                                    dismissProgressDialog();
                                    logger.log("Yurt içi uçuşlar çekilemedi: " + response.getMessage());
                                    // Error code 2 shows the server's message; any other failure
                                    // shows the generic request_failure text.
                                    if (response.getErrorCode() == 2)
                                        MessageDialogs.getInstance().showMessage(FlightActivity.this, response.getMessage(), R.drawable.error_icon);
                                    else
                                        MessageDialogs.getInstance().showMessage(FlightActivity.this, getString(R.string.request_failure), R.drawable.error_icon);
                                }
                            }
                        });
                    }
                }, fromName, whereName, dateFormat.format(departureCalendar.getTime()), isTwoWay ? dateFormat.format(returnCalendar.getTime()) : null, 0, passengerCounts, AppUtils.getClientIp());
            }
        } else {
            // International results use AbroadFlightAdapter, and every tap goes straight to
            // openAbroadDetail.
            abroadAdapter = new AbroadFlightAdapter(this, null);
            recyclerView.setAdapter(abroadAdapter);
            abroadAdapter.setOnFlightClickListener(new AbroadFlightAdapter.AbroadClickListener() {
                @Override
                public void onFlightClick(final FlightAbroad flight) {
                    openAbroadDetail(flight);
                }
            });

            // Unlike the domestic request, this one also sends flightClass.
            BusTicketService.getAbroadFlights(new BusTicketService.ApiCallback() {
                @Override
                public void onResponse(final BaseResponse response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response.isSuccessful()) {
                                logger.log("Yurt dışı uçuşlar çekildi.");
                                abroadFlights = (ArrayList<FlightAbroad>) response.getData();
                                // Firms come from outbound segments and, when present, return
                                // segments; each is added once and enabled.
                                for (FlightAbroad flight : abroadFlights) {
                                    for (FlightAbroadSegment segment : flight.getGidisSegments()) {
                                        if (!firmaFilter.containsKey(segment.getHavaYoluKod())) {
                                            firmaList.add(segment.getHavaYoluKod());
                                            firmaFilter.put(segment.getHavaYoluKod(), true);
                                        }
                                    }

                                    if (flight.getDonusSegments() != null)
                                        for (FlightAbroadSegment segment : flight.getDonusSegments()) {
                                            if (!firmaFilter.containsKey(segment.getHavaYoluKod())) {
                                                firmaList.add(segment.getHavaYoluKod());
                                                firmaFilter.put(segment.getHavaYoluKod(), true);
                                            }
                                        }
                                }

                                if (filterDialog == null) {
                                    filterDialog = new FlightFilterDialog(FlightActivity.this, firmaFilter, firmaList, flightType, true);
                                    filterDialog.setFilterListener(FlightActivity.this);
                                } else
                                    filterDialog.updateFirms(firmaFilter, firmaList);
                                filterAndSortFlights(flightType, sortType);
                                dismissProgressDialog();
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                noResultContainer.setVisibility(View.VISIBLE);
                                dismissProgressDialog();
                                logger.log("Yurt dışı uçuşlar çekilemedi: " + response.getMessage());

                                if (response.getErrorCode() == 2)
                                    MessageDialogs.getInstance().showMessage(FlightActivity.this, response.getMessage(), R.drawable.error_icon);
                                else
                                    MessageDialogs.getInstance().showMessage(FlightActivity.this, getString(R.string.request_failure), R.drawable.error_icon);
                            }
                        }
                    });
                }
            }, fromName, whereName, dateFormat.format(departureCalendar.getTime()), isTwoWay ? dateFormat.format(returnCalendar.getTime()) : null, flightClass, 0, passengerCounts, AppUtils.getClientIp());
        }
    }

    /**
     * Sorts in place: orderType 1 by price, any other value by first-segment departure time. In
     * both orders a flight with every class full goes after each flight with space.
     * Collections.sort is stable, so ties keep their input order.
     */
    private void sortDomesticFlights(List<Flight> flights, final int orderType) {
        if (orderType == 1) {
            Collections.sort(flights, new Comparator<Flight>() {
                @Override
                public int compare(Flight lhs, Flight rhs) {
                    // The class 3 price is the P fare plus its service fee, or the E fare plus its
                    // fee when the P fare is 0. So P 0, E 100 and fee 15 give 115. Other classes
                    // use the B fare plus its fee.
                    double leftPrice = flightClass == 3 ? (lhs.getFiyatP() == 0D ? lhs.getFiyatE() + lhs.getServisUcretE() : lhs.getFiyatP() + lhs.getServisUcretP()) : lhs.getFiyatB() + lhs.getServisUcretB();
                    double rightPrice = flightClass == 3 ? (rhs.getFiyatP() == 0D ? rhs.getFiyatE() + rhs.getServisUcretE() : rhs.getFiyatP() + rhs.getServisUcretP()) : rhs.getFiyatB() + rhs.getServisUcretB();
                    if (!rhs.isAllClassesFull() && lhs.isAllClassesFull())
                        return 1;
                    if (!lhs.isAllClassesFull() && rhs.isAllClassesFull())
                        return -1;
                    return rightPrice < leftPrice ? 1 : (leftPrice == rightPrice ? 0 : -1);
                }
            });
        } else {
            Collections.sort(flights, new Comparator<Flight>() {
                @Override
                public int compare(Flight lhs, Flight rhs) {
                    long leftTime, rightTime;
                    try {
                        // Each parse refreshes apiDateFormat's internal calendar, which is read
                        // straight afterwards, so each parse must stay right before its read. A
                        // parse failure makes the pair compare as equal.
                        apiDateFormat.parse(rhs.getSegments().get(0).getKalkisTarih());
                        rightTime = apiDateFormat.getCalendar().getTimeInMillis();
                        apiDateFormat.parse(lhs.getSegments().get(0).getKalkisTarih());
                        leftTime = apiDateFormat.getCalendar().getTimeInMillis();
                        if (!rhs.isAllClassesFull() && lhs.isAllClassesFull())
                            return 1;
                        if (!lhs.isAllClassesFull() && rhs.isAllClassesFull())
                            return -1;
                        return rightTime < leftTime ? 1 : (rightTime == leftTime ? 0 : -1);
                    } catch (ParseException ignored) {
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Sorts international flights in place: orderType 1 by V fare plus service fee, any other
     * value by the first outbound segment's departure. No full-flight grouping is done here.
     */
    private void sortAbroadFlights(List<FlightAbroad> flights, final int orderType) {
        if (orderType == 1) {
            Collections.sort(flights, new Comparator<FlightAbroad>() {
                @Override
                public int compare(FlightAbroad lhs, FlightAbroad rhs) {
                    double leftPrice = lhs.getVFiyat() + lhs.getServisUcreti();
                    double rightPrice = rhs.getVFiyat() + rhs.getServisUcreti();
                    return rightPrice < leftPrice ? 1 : (leftPrice == rightPrice ? 0 : -1);
                }
            });
        } else {
            Collections.sort(flights, new Comparator<FlightAbroad>() {
                @Override
                public int compare(FlightAbroad lhs, FlightAbroad rhs) {
                    long leftTime, rightTime;
                    try {
                        // The same parse-then-read pattern on apiDateFormat's calendar as in the
                        // domestic sort.
                        apiDateFormat.parse(rhs.getGidisSegments().get(0).getKalkisTarih());
                        rightTime = apiDateFormat.getCalendar().getTimeInMillis();
                        apiDateFormat.parse(lhs.getGidisSegments().get(0).getKalkisTarih());
                        leftTime = apiDateFormat.getCalendar().getTimeInMillis();
                        return rightTime < leftTime ? 1 : (rightTime == leftTime ? 0 : -1);
                    } catch (ParseException ignored) {
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * Rebuilds the shown list from all loaded data on each call, so filters never stack. A flight
     * passes when it matches the segment rule for type and its first segment's firm is enabled.
     * The cheapest passing flight is flagged as today's offer, kept out of sorting and placed
     * first; its price becomes lowestPrice.
     */
    private void filterAndSortFlights(int type, int orderType) {
        if (isDomestic) {
            ArrayList<Flight> allFlights = new ArrayList<>();
            //get most cheap and put top of list
            Flight mostExpensive = null;
            double lowestDomesticPrice = 0.0;
            double price;
            int index = 0;
            int mostExpensiveIndex = 0;
            // Every flight's offer flag is cleared first, so a flag from an earlier run cannot
            // stay on a flight this run filters out.
            for (Flight fl : step == 2 ? flightsWrapper.getReturnFlights() : flightsWrapper.getFlights()) {
                fl.setTodaysOffer(false);
                if (type == 1 && fl.getSegments().size() > 1)
                    continue;
                if (type == 2 && fl.getSegments().size() == 1)
                    continue;
                // The firm is always in firmaFilter, because loadFlights adds the segment firms of
                // every flight it keeps.
                if (!firmaFilter.get(fl.getSegments().get(0).getFirma())) {
                    continue;
                }
                if (type == 1 && fl.getSegments().size() > 1)
                    continue;
                if (type == 2 && fl.getSegments().size() <= 1)
                    continue;

                if (flightClass == 3)
                    price = fl.getFiyatP() == 0D ? fl.getFiyatE() + fl.getServisUcretE() : fl.getFiyatP() + fl.getServisUcretP();  //0 ise ekonomiden fiyat al.
                else
                    price = fl.getFiyatB() + fl.getServisUcretB();

                // mostExpensive tracks the cheapest flight that still has space in some class.
                // index counts flights added to allFlights, so mostExpensiveIndex is its position
                // there.
                if (!fl.isAllClassesFull()) {
                    if (mostExpensive == null || price < lowestDomesticPrice) {
                        if (mostExpensive != null) {
                            mostExpensive.setTodaysOffer(false);
                        }
                        fl.setTodaysOffer(true);
                        lowestDomesticPrice = price;
                        mostExpensive = fl;
                        mostExpensiveIndex = index;
                    }
                }
                allFlights.add(fl);
                index++;
            }
            // Stays 0 when no passing flight has space, which also stops the reminder in
            // onDestroy.
            this.lowestPrice = lowestDomesticPrice;
            // Prices 120, 90 (every class full) and 100 in that order: 90 cannot be the offer, so
            // 100 wins at index 2. It is removed, [120, 90] sorts by price with full flights last
            // to [120, 90], and 100 goes in front, giving [100, 120, 90].
            if (mostExpensive != null)
                allFlights.remove(mostExpensiveIndex);
            sortDomesticFlights(allFlights, orderType);
            if (mostExpensive != null)
                allFlights.add(0, mostExpensive);
            // An empty result under the single-segment filter shows the view that offers to drop
            // it; any other empty result shows the plain no-result view.
            if (allFlights.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                if (type == 1)
                    noResultWithoutTransferContainer.setVisibility(View.VISIBLE);
                else
                    noResultContainer.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noResultContainer.setVisibility(View.GONE);
                noResultWithoutTransferContainer.setVisibility(View.GONE);
            }
            domesticAdapter.setFlights(allFlights);
            domesticAdapter.notifyDataSetChanged();
            // Returns to the top so the pinned offer is visible after refiltering.
            recyclerView.scrollToPosition(0);

            logger.log("Yurt içi uçuşlar filtrelendi.");

        } else {
            //get most cheap and put top of list
            FlightAbroad selected = null;
            double lowestInternationalPrice = 0.0;
            double price;
            int index = 0;
            int firstElementIndex = 0;

            ArrayList<FlightAbroad> flights = new ArrayList<>();
            for (FlightAbroad flight : abroadFlights) {
                flight.setTodaysOffer(false);
                if (type == 1 && flight.getGidisSegments().size() > 1)
                    continue;
                if (type == 2 && flight.getGidisSegments().size() == 1)
                    continue;
                // On the return step of a two-way search, the return segments must match type as
                // well.
                if (isTwoWay && step == 2) {
                    if (type == 1 && flight.getDonusSegments().size() > 1)
                        continue;
                    if (type == 2 && flight.getDonusSegments().size() == 1)
                        continue;
                }

                // The firm of the first outbound segment, and for two-way searches the firm of the
                // first return segment, must both be enabled.
                if (!firmaFilter.get(flight.getGidisSegments().get(0).getHavaYoluKod()))
                    continue;
                if (isTwoWay)
                    if (!firmaFilter.get(flight.getDonusSegments().get(0).getHavaYoluKod()))
                        continue;

                price = flight.getVFiyat() + flight.getServisUcreti();
                // There is no full check here: the cheapest of all passing international flights
                // is pinned first.
                if (selected == null || price < lowestInternationalPrice) {
                    if (selected != null) {
                        selected.setTodaysOffer(false);
                    }
                    flight.setTodaysOffer(true);
                    lowestInternationalPrice = price;
                    selected = flight;
                    firstElementIndex = index;
                }
                flights.add(flight);
                index++;
            }
            lowestPrice = lowestInternationalPrice;
            if (selected != null)
                flights.remove(firstElementIndex);
            sortAbroadFlights(flights, orderType);
            if (selected != null)
                flights.add(0, selected);
            if (flights.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                if (type == 1)
                    noResultWithoutTransferContainer.setVisibility(View.VISIBLE);
                else
                    noResultContainer.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noResultContainer.setVisibility(View.GONE);
                noResultWithoutTransferContainer.setVisibility(View.GONE);
            }
            abroadAdapter.setFlights(flights);
            abroadAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            logger.log("Yurt dışı uçuşlar filtrelendi.");
        }
    }

    /**
     * Logs a share event to both analytics libraries, then shares a screenshot of shareView.
     * Without storage write permission it requests it under code 9988, and
     * onRequestPermissionsResult shares once it is granted.
     */
    private void shareFlight() {
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Flight");
        FirebaseAnalytics.getInstance(this).logEvent("share", firebaseBundle);
        AppEventsLogger.newLogger(this).logEvent("share", firebaseBundle);

        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(FlightActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9988);
        } else {
            // Görüntü alınırken bottomAlert geçici olarak ekranın altına kaydırılır, sonra eski yerine döndürülür.
            float oldTranslation = bottomAlert.getTranslationY();
            bottomAlert.setTranslationY(bottomAlert.getHeight());
            AppUtils.shareScreenshot(FlightActivity.this, shareView);
            bottomAlert.setTranslationY(oldTranslation);
        }
    }

    private void openAbroadDetail(FlightAbroad selectedFlight) {
        // Tells onDestroy the user opened a flight rather than leaving.
        quitEventPending = false;
        logger.log("Yurt dışı uçuş seçildi. Gidiş dönüş: " + Boolean.valueOf(isTwoWay).toString());
        Intent detailIntent = new Intent(FlightActivity.this, FlightDetailActivity.class);
        // Copies every extra of this screen's intent, then overrides the dates with the current
        // calendars, which date paging may have changed.
        detailIntent.putExtras(intent);
        detailIntent.putExtra("fromTimeInMillis", departureCalendar.getTimeInMillis());
        detailIntent.putExtra("returnTimeInMillis", returnCalendar.getTimeInMillis());
        detailIntent.putExtra("flightAbroad", selectedFlight);
        startActivity(detailIntent);
    }

    /**
     * Routes a domestic selection. Two-way step 1 opens a new FlightActivity at step 2, two-way
     * step 2 opens the detail screen with both legs, and one-way opens it with the outbound leg.
     * transfer is passed on as fromClass or returnClass.
     */
    private void openFlightDetail(Flight selectedFlight, int transfer) {
        if (isTwoWay) {
            if (step == 1) {
                quitEventPending = false;
                // The step-2 screen gets this intent's extras plus the outbound flight and
                // flightsWrapper, whose return list lets its loadFlights skip a second request.
                Intent detailIntent = new Intent(this, FlightActivity.class);
                detailIntent.putExtras(intent);
                detailIntent.putExtra("step", 2);
                detailIntent.putExtra("fromTimeInMillis", departureCalendar.getTimeInMillis());
                detailIntent.putExtra("fromFlight", selectedFlight);
                detailIntent.putExtra("fromClass", transfer);

                detailIntent.putExtra("returnTimeInMillis", returnCalendar.getTimeInMillis());
                detailIntent.putExtra("flightsWrapper", flightsWrapper);
                startActivity(detailIntent);

            } else {
                // When the two dates share weekday, month and year, the departure times of the
                // outbound and return flights are compared. A return leaving at or before the
                // outbound shows flight_error_time and stops, so an 18:00 outbound with a 09:00
                // return is refused.
                if (departureCalendar.get(Calendar.DAY_OF_WEEK) == returnCalendar.get(Calendar.DAY_OF_WEEK) && departureCalendar.get(Calendar.MONTH) == returnCalendar.get(Calendar.MONTH) && departureCalendar.get(Calendar.YEAR) == returnCalendar.get(Calendar.YEAR)) {
                    try {
                        Flight gidisFlight = (Flight) intent.getSerializableExtra("fromFlight");
                        // gc is apiDateFormat's own calendar, so each parse below refreshes it and
                        // the next line reads the parsed time.
                        Calendar gc = apiDateFormat.getCalendar();

                        apiDateFormat.parse(gidisFlight.getSegments().get(0).getKalkisTarih());
                        long from = gc.getTimeInMillis();

                        apiDateFormat.parse(selectedFlight.getSegments().get(0).getKalkisTarih());
                        long to = gc.getTimeInMillis();

                        if (from >= to) {
                            MessageDialogs.getInstance().showMessage(this, getString(R.string.flight_error_time), R.drawable.warning_icon);
                            return;
                        }
                    } catch (ParseException e) {
                        // A parse failure skips the time check, and the selection goes on to the
                        // detail screen.
                        e.printStackTrace();
                    }
                }


                quitEventPending = false;

                Intent detailIntent = new Intent(this, FlightDetailActivity.class);
                // The extras already hold fromFlight and fromClass from step 1, so the detail
                // screen receives both legs.
                detailIntent.putExtras(intent);

                detailIntent.putExtra("returnTimeInMillis", returnCalendar.getTimeInMillis());
                detailIntent.putExtra("returnFlight", selectedFlight);
                detailIntent.putExtra("returnClass", transfer);

                startActivity(detailIntent);
            }

        } else {
            quitEventPending = false;
            Intent detailIntent = new Intent(this, FlightDetailActivity.class);
            detailIntent.putExtras(intent);
            detailIntent.putExtra("fromTimeInMillis", departureCalendar.getTimeInMillis());
            detailIntent.putExtra("fromFlight", selectedFlight);
            detailIntent.putExtra("fromClass", transfer);

            startActivity(detailIntent);
        }
    }

    /**
     * Called by FlightFilterDialog. The new type and order are kept so later reloads, and the
     * dialog when it reopens, use them.
     */
    @Override
    public void onFilterApplied(int flightType, int orderType) {
        showProgressDialog(getString(R.string.generic_loading));
        filterAndSortFlights(flightType, orderType);
        this.flightType = flightType;
        this.sortType = orderType;
        dismissProgressDialog();
    }

    /**
     * Handles date paging and date pickers for both date layouts, plus filter, share, route swap
     * and bus search. Every date change ends in loadFlights(false), which sends a new request for
     * the new date.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gidisPrevDay:
                departureCalendar.add(Calendar.DATE, -1);
                // A step back is undone when the new date plus 24 hours (86,400,000 ms, within int
                // range) is still before now. With a 10:00 departure and the time now 12:00 that
                // day, one day back gives 10:00 yesterday, plus 24 hours is 10:00 today, which is
                // before 12:00, so it is reverted.
                if (departureCalendar.getTimeInMillis() + (1000 * 60 * 60 * 24) < System.currentTimeMillis()) {
                    departureCalendar.add(Calendar.DATE, 1);
                    return;
                }
                logger.log("Yurt dışı uçuş gidiş önceki gün: " + formatDate(departureCalendar, false));
                gidisDateText.setText(departureCalendar.get(Calendar.DATE) + " " + departureCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + departureCalendar.get(Calendar.YEAR));
                gidisDayText.setText(departureCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                loadFlights(false);
                break;
            case R.id.gidisNextDay:
                // There is no upper bound on the departure date here.
                departureCalendar.add(Calendar.DATE, +1);
                logger.log("Yurt dışı uçuş gidiş sonraki gün: " + formatDate(departureCalendar, false));
                gidisDateText.setText(departureCalendar.get(Calendar.DATE) + " " + departureCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + departureCalendar.get(Calendar.YEAR));
                gidisDayText.setText(departureCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));

                //Seçilen gün dönüş gününden sonra ise dönüş gününü de aktar.
                if (departureCalendar.getTimeInMillis() > returnCalendar.getTimeInMillis()) {
                    returnCalendar.setTimeInMillis(departureCalendar.getTimeInMillis());
                    donusDateText.setText(returnCalendar.get(Calendar.DATE) + " " + returnCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + returnCalendar.get(Calendar.YEAR));
                    donusDayText.setText(returnCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                }
                loadFlights(false);
                break;
            case R.id.donusPrevDay:
                returnCalendar.add(Calendar.DATE, -1);
                // The same 24-hour past guard as for the departure date, applied to the return
                // date.
                if (returnCalendar.getTimeInMillis() + (1000 * 60 * 60 * 24) < System.currentTimeMillis()) {
                    returnCalendar.add(Calendar.DATE, 1);
                    return;
                }
                logger.log("Yurt dışı uçuş dönuş önceki gün: " + formatDate(returnCalendar, false));
                donusDateText.setText(returnCalendar.get(Calendar.DATE) + " " + returnCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + returnCalendar.get(Calendar.YEAR));
                donusDayText.setText(returnCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));

                //Gidiş günü dönüş gününden sonra ise gidiş gününü de aktar.
                if (returnCalendar.getTimeInMillis() < departureCalendar.getTimeInMillis()) {
                    departureCalendar.setTimeInMillis(returnCalendar.getTimeInMillis());
                    gidisDateText.setText(departureCalendar.get(Calendar.DATE) + " " + departureCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + departureCalendar.get(Calendar.YEAR));
                    gidisDayText.setText(departureCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                }
                loadFlights(false);
                break;
            case R.id.donusNextDay:
                returnCalendar.add(Calendar.DATE, +1);
                logger.log("Yurt dışı uçuş dönuş sonraki gün: " + formatDate(returnCalendar, false));
                donusDateText.setText(returnCalendar.get(Calendar.DATE) + " " + returnCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + returnCalendar.get(Calendar.YEAR));
                donusDayText.setText(returnCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                loadFlights(false);
                break;
            case R.id.gidisDateContainer:
                // The picker changes only day, month and year, so departureCalendar keeps its time
                // of day. If the new departure passes the return date, the return date is moved to
                // the same day.
                DatePickerDialog dateDialog = new DatePickerDialog(this, R.style.plane_datepicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        departureCalendar.set(Calendar.DATE, dayOfMonth);
                        departureCalendar.set(Calendar.MONTH, monthOfYear);
                        departureCalendar.set(Calendar.YEAR, year);
                        //Seçilen gün dönüş gününden sonra ise dönüş gününü de aktar.
                        if (departureCalendar.getTimeInMillis() > returnCalendar.getTimeInMillis()) {
                            returnCalendar.set(Calendar.DATE, dayOfMonth);
                            returnCalendar.set(Calendar.MONTH, monthOfYear);
                            returnCalendar.set(Calendar.YEAR, year);
                            donusDateText.setText(returnCalendar.get(Calendar.DATE) + " " + returnCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + returnCalendar.get(Calendar.YEAR));
                            donusDayText.setText(returnCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                        }
                        gidisDateText.setText(departureCalendar.get(Calendar.DATE) + " " + departureCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + departureCalendar.get(Calendar.YEAR));
                        gidisDayText.setText(departureCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                        loadFlights(false);
                        logger.log("Yurt dışı uçuş gidiş tarih diyalog: " + formatDate(departureCalendar, false));
                    }
                }, departureCalendar.get(Calendar.YEAR), departureCalendar.get(Calendar.MONTH), departureCalendar.get(Calendar.DATE));
                // The minimum is now minus one second, so no earlier day can be picked.
                dateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dateDialog.show();
                break;
            case R.id.donusDateContainer:
                DatePickerDialog dialog = new DatePickerDialog(this, R.style.plane_datepicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        returnCalendar.set(Calendar.DATE, dayOfMonth);
                        returnCalendar.set(Calendar.MONTH, monthOfYear);
                        returnCalendar.set(Calendar.YEAR, year);
                        donusDateText.setText(returnCalendar.get(Calendar.DATE) + " " + returnCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) + " " + returnCalendar.get(Calendar.YEAR));
                        donusDayText.setText(returnCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                        loadFlights(false);
                        logger.log("Yurt dışı uçuş gidiş tarih diyalog: " + formatDate(departureCalendar, false));
                    }
                }, returnCalendar.get(Calendar.YEAR), returnCalendar.get(Calendar.MONTH), returnCalendar.get(Calendar.DATE));
                // The return picker starts at the departure time, so the return cannot be set
                // earlier.
                dialog.getDatePicker().setMinDate(departureCalendar.getTimeInMillis());
                dialog.show();
                break;

            case R.id.dateText:
                // dateText belongs to the single-date layout: step 1 edits the departure date and
                // any other step edits the return date.
                final Calendar selected = step == 1 ? departureCalendar : returnCalendar;
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.plane_datepicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        selected.set(Calendar.DATE, dayOfMonth);
                        selected.set(Calendar.MONTH, monthOfYear);
                        selected.set(Calendar.YEAR, year);
                        if (isTwoWay && step == 1 && departureCalendar.getTimeInMillis() > returnCalendar.getTimeInMillis()) { //gidiş-dönüşte gidiş tarihini değiştirdiğimizde sonra kalırsa
                            returnCalendar.set(Calendar.DATE, dayOfMonth);
                            returnCalendar.set(Calendar.MONTH, monthOfYear);
                            returnCalendar.set(Calendar.YEAR, year);
                        }

                        dateText.setText(formatDate(selected, false));
                        loadFlights(false);
                        logger.log("Yurt içi uçuş tarih diyalog: " + formatDate(selected, false));
                    }
                }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DATE));

                // The return step uses the departure time as its minimum, so the return cannot be
                // picked before departure.
                if (step == 1)
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                else
                    datePickerDialog.getDatePicker().setMinDate(departureCalendar.getTimeInMillis());
                datePickerDialog.show();
                break;
            case R.id.filterButton:
                // filterDialog stays null until the first successful load, so the button does
                // nothing before then.
                if (filterDialog != null) {
                    filterDialog.setFilterType(flightType);
                    filterDialog.show();
                    logger.log("Uçuş filtre diyaloğu açıldı.");
                    FirebaseAnalytics.getInstance(this).logEvent("filter_flight", null);
                    AppEventsLogger.newLogger(this).logEvent("filter_flight");
                }
                break;
            case R.id.shareButton:
                shareFlight();
                break;

            case R.id.switchButton:
                // Swapping works only on step 1, and not while the last rotation is still running.
                if (isSwitching || step != 1)
                    break;
                // switchRotations parity alternates +180 and -180 degrees, so every second tap
                // turns the icon back.
                switchButton.animate().rotationBy(switchRotations++ % 2 == 0 ? 180F : -180F).setDuration(150).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isSwitching = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isSwitching = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start();

                // Swaps the names sent in requests and the cities shown, then writes them into
                // intent so later screens and step 2 carry the swapped route.
                String tempFromName = fromName;
                String tempFromCity = fromCity;

                fromName = whereName;
                fromCity = toCity;
                whereName = tempFromName;
                toCity = tempFromCity;

                intent.putExtra("from", fromName);
                intent.putExtra("where", whereName);
                intent.putExtra("fromCity", fromCity);
                intent.putExtra("toCity", toCity);

                fromText.setText(fromCity);
                toText.setText(toCity);
                updateHeader();
                loadFlights(false);
                break;
            case R.id.prevDayButton:
                // On the return step the date cannot go before departure, so a return on the same
                // day, month and year as departure stops here.
                if (isTwoWay && step != 1) {
                    if (departureCalendar.get(Calendar.DAY_OF_MONTH) == returnCalendar.get(Calendar.DAY_OF_MONTH) && departureCalendar.get(Calendar.MONTH) == returnCalendar.get(Calendar.MONTH) && departureCalendar.get(Calendar.YEAR) == returnCalendar.get(Calendar.YEAR))
                        return;
                    returnCalendar.add(Calendar.DATE, -1);
                    dateText.setText(formatDate(returnCalendar, false));
                    loadFlights(false);
                    logger.log("Yurt içi uçuş dönüş önceki gün: " + formatDate(returnCalendar, false));

                    FirebaseAnalytics.getInstance(this).logEvent("previous_day_flight", null);
                    AppEventsLogger.newLogger(this).logEvent("previous_day_flight");
                } else {
                    departureCalendar.add(Calendar.DATE, -1);
                    // The same 24-hour past guard as above, here with a warning message.
                    if (departureCalendar.getTimeInMillis() + 1000 * 60 * 60 * 24 < System.currentTimeMillis()) {
                        departureCalendar.add(Calendar.DATE, 1);
                        MessageDialogs.getInstance().showMessage(FlightActivity.this, getString(R.string.error_previous_date), R.drawable.warning_icon);
                        return;
                    }
                    dateText.setText(formatDate(departureCalendar, false));
                    loadFlights(false);
                    logger.log("Yurt içi uçuş gidiş önceki gün: " + formatDate(departureCalendar, false));

                    FirebaseAnalytics.getInstance(this).logEvent("previous_day_flight", null);
                    AppEventsLogger.newLogger(this).logEvent("previous_day_flight");
                }
                break;

            case R.id.nextDayButton:
                if (isTwoWay && step != 1) {
                    // The return step has no upper bound.
                    returnCalendar.add(Calendar.DATE, +1);
                    dateText.setText(formatDate(returnCalendar, false));
                    loadFlights(false);
                    logger.log("Yurt içi uçuş dönüş sonraki gün: " + formatDate(returnCalendar, false));
                } else {
                    // On step 1 of a two-way search, when departure and return fall on the same
                    // day, the return moves forward first, so it never ends up before departure.
                    if (isTwoWay && departureCalendar.get(Calendar.DATE) == returnCalendar.get(Calendar.DATE) && departureCalendar.get(Calendar.MONTH) == returnCalendar.get(Calendar.MONTH) && departureCalendar.get(Calendar.YEAR) == returnCalendar.get(Calendar.YEAR)) {
                        returnCalendar.add(Calendar.DATE, +1);
                    }
                    departureCalendar.add(Calendar.DATE, +1);
                    dateText.setText(formatDate(departureCalendar, false));
                    loadFlights(false);
                    logger.log("Yurt içi uçuş gidiş sonraki gün: " + formatDate(departureCalendar, false));
                }
                FirebaseAnalytics.getInstance(this).logEvent("next_day_flight", null);
                AppEventsLogger.newLogger(this).logEvent("next_day_flight");
                break;

            case R.id.otobusAraButton:
                showProgressDialog(getString(R.string.generic_loading));

                FirebaseAnalytics.getInstance(this).logEvent("flights_alternative_bus", null);
                AppEventsLogger.newLogger(this).logEvent("flights_alternative_bus");

                // Starts the two-request bus lookup with the city of fromName.
                // AlternativeBusCallback then asks for the destination id, and those callbacks
                // close the progress dialog shown here.
                BusTicketService.getBusPointId(new AlternativeBusCallback(FlightActivity.this), AppUtils.getAirportCityName(fromName));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted result for request code 9988 from shareFlight triggers sharing, which
        // happens at once without moving bottomAlert.
        if (requestCode == 9988 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppUtils.shareScreenshot(FlightActivity.this, shareView);
        }
    }
}
