/*
 * Shows the bus voyages between two cities for one day and lets the user change the date, swap
 * cities, filter, share or jump to a flight search. loadVoyages fetches the day's list, and
 * groupVoyages folds one operator's many voyages into a single row and collects operator numbers
 * for the filter dialog. onFilterApplied and sortVoyages rebuild the shown list. Seat choices
 * reach the adapter's listener, which checks seat rules and forwards to a return-leg instance of
 * this activity (step 2), a passenger screen or a sale redirect. The calendar field is the day
 * shown and queried, and onDestroy may schedule a lowest-price reminder notification.
 */
package com.quameren.quarotia.activity;

import com.orhanobut.hawk.Hawk;

import android.animation.Animator;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quarotia.com.shared.model.AppNotificationTexts;
import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.BusSeat;
import quarotia.com.shared.model.BusVoyage;
import quarotia.com.shared.model.Promo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.recycler.CustomRecyclerView;
import com.quameren.quarotia.dialog.BusFilterDialog;
import com.quameren.quarotia.service.CreateNotificationService;

import core.client.common.service.TicketService;
import app.core.data.locale.LocaleProvider;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.quameren.quarotia.adapter.BusVoyageAdapter;
import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;
import app.base.common.util.NotificationTexts;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Handles every header button in onClick and takes filter choices from BusFilterDialog. Many
 * fields are public: the alternative-flight callbacks read toId, the travel dates and isTwoWay
 * from them and replace intent.
 */
public class BusVoyageActivity extends DrawerBaseActivitiy implements View.OnClickListener, BusFilterDialog.FilterListener {

    /**
     * Starts as the launch intent. The city swap writes new cities and ids into it, and forwarded
     * intents copy all of its extras with putExtras, so those edits reach the next screen.
     */
    public Intent intent;
    public FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
    public String fromCity;
    public String toCity;
    public int fromId;
    public int toId;
    /**
     * 1 for a first-leg page, 2 for the return-leg page that a two-way first leg launches. Step 2
     * swaps the queried ids and blocks days before the outbound time.
     */
    public int step = 0;
    public boolean isTwoWay;
    public long fromTimeMillis;
    /**
     * On a two-way first leg, the date dialog moves this forward whenever the chosen day passes
     * it, so the forwarded return date never precedes the outbound day.
     */
    public long returnTimeMillis;
    public DateFormat apiDateFormat;
    public DateFormat dateTimeFormat;
    public DateFormat displayDateFormat;
    public DateFormat timeFormat;
    /**
     * The day shown in dateText and sent with the voyage request; the day buttons and the date
     * dialog change it in place before reloading.
     */
    public Calendar calendar;
    public BusVoyageAdapter adapter;
    public List<BusVoyage> voyages;
    /**
     * Touch scroll in pixels summed since the bottom bar last toggled; positive values mean
     * scrolling down.
     */
    public int scrollDistance = 0;
    public boolean switchAnimating = false;
    /**
     * Its parity picks the switch button's rotation direction, so the icon turns back and forth
     * instead of spinning one way.
     */
    public int switchCount = 0;
    /**
     * Sent as a tag in onDestroy; set to false whenever a seat choice forwards to the next screen.
     */
    public boolean reportQuit = true;
    public Locale locale;
    /**
     * Stays -1 until the filter dialog first applies. loadVoyages reapplies stored filters only
     * when both this and sortMode are no longer -1.
     */
    public int seatLayoutFilter = -1; //1: 2+1 , 2: 2+2
    /**
     * sortVoyages treats 1 as price order and any other value as departure-time order.
     */
    public int sortMode = -1; //1: fiyat artan, 2: saat artan
    public List<BusVoyage> filteredVoyages;
    public RecyclerView.LayoutManager layoutManager;
    public BusFilterDialog filterDialog;
    /**
     * Operator numbers in first-seen order and their selection flags. groupVoyages fills them
     * across loads and they are shared with the filter dialog; a false flag hides that operator in
     * onFilterApplied.
     */
    public ArrayList<String> firmaNos;
    public HashMap<String, Boolean> firmaSelected;
    /**
     * -1 means no price seen yet. It is reset at each load, and when above zero onDestroy uses it
     * for the reminder.
     */
    public double lowestPrice = -1;
    /**
     * When true, onDestroy schedules no reminder.
     */
    public boolean fromDeepLink;
    @BindView(R.id.backButton)
    public View backButton;
    @BindView(R.id.dateText)
    public TextView dateText;
    @BindView(R.id.recyclerView)
    public CustomRecyclerView recyclerView;
    @BindView(R.id.nextDayButton)
    public View nextDayButton;
    @BindView(R.id.prevDayButton)
    public View prevDayButton;
    @BindView(R.id.noResultContainer)
    public View noResultContainer;
    @BindView(R.id.ucaktaAraContainer)
    public View ucaktaAraContainer;
    @BindView(R.id.ucakAraButton)
    public View ucakAraButton;
    @BindView(R.id.filterButton)
    public View filterButton;
    @BindView(R.id.shareButton)
    public View shareButton;
    @BindView(R.id.shareView)
    public RelativeLayout shareView;
    @BindView(R.id.bottomAlert)
    public RelativeLayout bottomAlert;
    @BindView(R.id.topText)
    public TextView topText;
    @BindView(R.id.fromText)
    public TextView fromText;
    @BindView(R.id.toText)
    public TextView toText;
    @BindView(R.id.switchButton)
    public View switchButton;
    @BindView(R.id.gidisBiletContainer)
    public View gidisBiletContainer;
    @BindView(R.id.bottomFirmaLogo)
    public ImageView bottomFirmaLogo;
    @BindView(R.id.bottomPlaceFrom)
    public TextView bottomPlaceFrom;
    @BindView(R.id.bottomPlaceTo)
    public TextView bottomPlaceTo;
    @BindView(R.id.bottomVoyageSaat)
    public TextView bottomVoyageSaat;
    @BindView(R.id.bottomVoyageTarih)
    public TextView bottomVoyageTarih;
    @BindView(R.id.campaignMessageText)
    public TextView campaignMessageText;
    @BindView(R.id.campaignMessageContainer)
    public View campaignMessageContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_voyage);
        ButterKnife.bind(this);
        setScreenName("Otobus_Sefer_Listesi");
        // Cleared on each page start; onDestroy schedules its reminder only while this key is
        // still false.
        Hawk.put("paymentStatusKey", false);

        // Matches the voyage time strings. Callers parse with it and then read the result from its
        // own calendar via getCalendar, so each parse must be followed directly by that read.
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
        timeFormat = new SimpleDateFormat("HH:mm", LocaleProvider.getLocale());
        firmaNos = new ArrayList<>();
        firmaSelected = new HashMap<>();
        // Weekday and month names in formatCalendarText use this device default, while the date
        // formats use LocaleProvider's locale.
        locale = Locale.getDefault();
        dateText.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        prevDayButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        ucakAraButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);

        // Keeping the launch intent in the field lets the city swap edit it and lets later intents
        // copy all of its extras.
        intent = getIntent();
        fromCity = intent.getStringExtra("from");
        toCity = intent.getStringExtra("where");
        fromId = intent.getIntExtra("fromID", 0);
        toId = intent.getIntExtra("whereID", 0);
        // A missing step is treated as a first-leg page.
        step = intent.getIntExtra("step", 1);
        isTwoWay = intent.getBooleanExtra("isTwoWay", false);
        // Missing times default to the current moment.
        fromTimeMillis = intent.getLongExtra("fromTimeInMillis", System.currentTimeMillis());
        returnTimeMillis = intent.getLongExtra("returnTimeInMillis", System.currentTimeMillis());
        fromDeepLink = intent.getBooleanExtra("fromDeepLink", false);

        if (step == 1) {
            topText.setText(getString(R.string.bus_voyage_title_from));
        } else {
            topText.setText(getString(R.string.bus_voyage_title_return));
        }

        voyages = new ArrayList<>();
        filteredVoyages = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);

        // The adapter gets the fromVoyage extra, which is null unless the launcher put one, as a
        // two-way first leg does for step 2.
        adapter = new BusVoyageAdapter(this,
                layoutManager,
                (BusVoyage) intent.getSerializableExtra("fromVoyage"),
                voyages,
                isTwoWay,
                step);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        calendar = Calendar.getInstance();
        long tempTimeInMillis;
        // Return-leg page of a two-way trip. The page day is the return time clamped up to the
        // outbound time, so an outbound on day 10 with a return on day 8 shows day 10.
        if (isTwoWay && step != 1) {
            long fromTimeInMillis = intent.getLongExtra("fromTimeInMillis", System.currentTimeMillis());
            tempTimeInMillis = intent.getLongExtra("returnTimeInMillis", System.currentTimeMillis());
            if (tempTimeInMillis < fromTimeInMillis) {
                tempTimeInMillis = fromTimeInMillis;
            }
            // Gender chosen on the first leg, or -1 when none was forwarded; passed to the adapter
            // for seat choice.
            int gender = intent.getIntExtra("gender", -1);
            // Cities are shown reversed because this leg travels back from the arrival city.
            fromText.setText(toCity);
            toText.setText(fromCity);
            // The flight alternative is offered only on pages that are not a return leg; here the
            // outbound ticket summary takes its place.
            ucaktaAraContainer.setVisibility(View.GONE);
            gidisBiletContainer.setVisibility(View.VISIBLE);
            BusVoyage fromVoyage = (BusVoyage) intent.getSerializableExtra("fromVoyage");
            // Loads the outbound operator's logo by its number; until it arrives, a bitmap drawn
            // from the operator name is shown.
            RequestCreator r = Picasso.get()
                    .load("https://eticket.example/wsbos3/LogoVer.Aspx?fnum=" + fromVoyage.getFirmaNo());
            r.placeholder(new BitmapDrawable(getResources(),
                    AppUtils.createLogoBitmap(this, fromVoyage.getFirmaAdi())));
            r.into(bottomFirmaLogo);
            bottomPlaceFrom.setText(fromCity);
            bottomPlaceTo.setText(toCity);
            // Departure and arrival clock times of the chosen outbound voyage.
            bottomVoyageSaat.setText(formatVoyageTimeRange(fromVoyage));
            // The calendar holds the outbound date only long enough to format the summary and is
            // set to the page day right after this branch, so this order must be kept.
            calendar.setTimeInMillis(fromTimeInMillis);
            bottomVoyageTarih.setText(formatCalendarText(calendar, true));
            adapter.setGender(gender);
        } else {
            tempTimeInMillis = intent.getLongExtra("fromTimeInMillis", System.currentTimeMillis());
            fromText.setText(fromCity);
            toText.setText(toCity);
            ucaktaAraContainer.setVisibility(View.VISIBLE);
            gidisBiletContainer.setVisibility(View.GONE);
        }
        // From here on the calendar holds the page day used by the header text and by loadVoyages.
        calendar.setTimeInMillis(tempTimeInMillis);
        dateText.setText(formatCalendarText(calendar, false));

        // Handles a confirmed seat choice by validating it and then forwarding to the next screen;
        // every rejection shows a warning and leaves the page as it is.
        adapter.setSeatSelectListener(new BusVoyageAdapter.SeatSelectListener() {
            @Override
            public void onSeatsSelected(BusVoyage voyage,
                                        ArrayList<BusSeat> seats,
                                        int gender,
                                        int type) {
                // A null or empty selection only shows the minimum-seat warning.
                if (seats != null && seats.size() != 0) {
                    logger.log("Otobüs seferi seçildi. gidiş dönüş: " +
                            Boolean.valueOf(isTwoWay).toString() + ", step: " + step);
                    // Counting with no chosen seats gives how many such seats already exist. The
                    // limit is the larger of that count and the voyage maximum, so a bus already
                    // over its maximum rejects only choices that add more. For example, with a
                    // maximum of 2 and 3 existing, the limit is 3: a choice leading to 4 is
                    // rejected and one leaving 3 passes.
                    int selectedSingleCount = countAvailableSingleSeats(voyage.getBusDetail().getKoltuklar(), new ArrayList<BusSeat>(), gender);
                    int singleCount = countAvailableSingleSeats(voyage.getBusDetail().getKoltuklar(), seats, gender);
                    int singleLimit = voyage.getBusDetail().getMaximumBosBayanYaniSayisi();
                    if (selectedSingleCount > singleLimit) {
                        singleLimit = selectedSingleCount;
                    }
                    if (isTwoWay) {
                        if (step == 1) {
                            if (singleCount > singleLimit) {
                                MessageDialogs
                                        .getInstance()
                                        .showMessage(BusVoyageActivity.this,
                                                getString(
                                                        R.string.bus_seat_message_single_woman,
                                                        String.format("%d", singleLimit)),
                                                R.drawable.warning_icon);
                                return;
                            }
                            // The page is left on purpose, so onDestroy tags no quit.
                            reportQuit = false;
                            // Opens this activity again as the return leg; all current extras are
                            // copied and then overridden.
                            Intent intent = new Intent(BusVoyageActivity.this, BusVoyageActivity.class);
                            intent.putExtras(BusVoyageActivity.this.intent);
                            intent.putExtra("step", 2);
                            // The outbound date sent on is the day this page shows now, which may
                            // differ from the launch date after day changes.
                            intent.putExtra("fromTimeInMillis", calendar.getTimeInMillis());
                            // Uses the field, which the date dialog may have moved forward.
                            intent.putExtra("returnTimeInMillis", returnTimeMillis);
                            intent.putExtra("fromVoyage", voyage);
                            intent.putExtra("fromSeats", seats);
                            intent.putExtra("gender", gender);
                            startActivity(intent);
                        } else {
                            try {
                                // The return voyage must depart strictly after the outbound
                                // voyage. Both times are read from dateTimeFormat's calendar right
                                // after each parse, and a parse failure skips this check and
                                // carries on.
                                BusVoyage fromVoyage = (BusVoyage) intent.getSerializableExtra("fromVoyage");
                                Calendar fromCalendar = dateTimeFormat.getCalendar();
                                dateTimeFormat.parse(fromVoyage.getYerelInternetSaat());
                                long fromMillis = fromCalendar.getTimeInMillis();
                                dateTimeFormat.parse(voyage.getYerelInternetSaat());
                                long returnMillis = fromCalendar.getTimeInMillis();
                                if (fromMillis >= returnMillis) {
                                    MessageDialogs
                                            .getInstance()
                                            .showMessage(BusVoyageActivity.this,
                                                    getString(R.string.bus_voyage_error_time),
                                                    R.drawable.warning_icon);
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // The return leg must have exactly as many seats as the outbound leg
                            // chosen on the first page.
                            ArrayList<BusSeat> fromSeats = (ArrayList<BusSeat>) intent.getSerializableExtra("fromSeats");
                            if (fromSeats.size() != seats.size()) {
                                MessageDialogs
                                        .getInstance()
                                        .showMessage(BusVoyageActivity.this,
                                                getString(R.string.bus_seat_message_same),
                                                R.drawable.warning_icon);
                                return;
                            }
                            // Same lone-seat limit as on the first leg.
                            if (singleCount > singleLimit) {
                                MessageDialogs
                                        .getInstance()
                                        .showMessage(BusVoyageActivity.this,
                                                getString(
                                                        R.string.bus_seat_message_single_woman,
                                                        String.format("%d", singleLimit)),
                                                R.drawable.warning_icon);
                                return;
                            }

                            // A voyage flagged for redirect sends both legs to the sale redirect
                            // screen; any other voyage opens the passenger screen.
                            if (voyage.isSatisYonlendirilecekMi()) {
                                BusVoyage fromVoyage = (BusVoyage) intent.getSerializableExtra("fromVoyage");
                                startSaleRedirect(fromVoyage, fromSeats, voyage, seats, gender);
                            } else {
                                reportQuit = false;
                                Intent intent = new Intent(BusVoyageActivity.this, BusPassengerActivity.class);
                                // The copied extras already hold the outbound voyage, seats and
                                // gender from the first leg, so only return data and type are
                                // added.
                                intent.putExtras(BusVoyageActivity.this.intent);
                                intent.putExtra("returnTimeInMillis", calendar.getTimeInMillis());
                                intent.putExtra("returnVoyage", voyage);
                                intent.putExtra("returnSeats", seats);
                                intent.putExtra("type", type);
                                startActivity(intent);
                                // Stores whether this pick used gender value 2; no other gender
                                // value sets it true.
                                if (gender == 2) {
                                    Hawk.put("isLastPickMan", true);
                                } else {
                                    Hawk.put("isLastPickMan", false);
                                }
                            }
                        }
                    } else {
                        // One-way trip: the same lone-seat limit applies, then the redirect or the
                        // passenger screen.
                        if (singleCount > singleLimit) {
                            MessageDialogs
                                    .getInstance()
                                    .showMessage(BusVoyageActivity.this,
                                            getString(
                                                    R.string.bus_seat_message_single_woman,
                                                    String.format("%d", singleLimit)),
                                            R.drawable.warning_icon);
                            return;
                        }
                        if (voyage.isSatisYonlendirilecekMi()) {
                            // A one-way redirect passes null return data, which startSaleRedirect
                            // leaves out.
                            startSaleRedirect(voyage, seats, null, null, gender);
                        } else {
                            reportQuit = false;
                            Intent intent = new Intent(BusVoyageActivity.this, BusPassengerActivity.class);
                            intent.putExtras(BusVoyageActivity.this.intent);
                            // Sends the day shown on this page as the outbound date.
                            intent.putExtra("fromTimeInMillis", calendar.getTimeInMillis());
                            intent.putExtra("fromVoyage", voyage);
                            intent.putExtra("fromSeats", seats);
                            intent.putExtra("gender", gender);
                            intent.putExtra("type", type);
                            startActivity(intent);
                            if (gender == 2) {
                                Hawk.put("isLastPickMan", true);
                            } else {
                                Hawk.put("isLastPickMan", false);
                            }
                        }
                    }

                } else {
                    MessageDialogs
                            .getInstance()
                            .showMessage(BusVoyageActivity.this,
                                    getString(R.string.bus_seat_message_min),
                                    R.drawable.warning_icon);
                }
            }
        });

        // Must be created before loadVoyages below, which formats the request day with it;
        // displayDateFormat serves only the reminder deep link dates.
        apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleProvider.getLocale());
        displayDateFormat = new SimpleDateFormat("dd-MM-yyyy", LocaleProvider.getLocale());
        loadVoyages();

        // Distance of 30 dp, converted to pixels, that a touch scroll must exceed in one direction
        // before the bottom bar toggles.
        final int threshold = (int) AppUtils.dpToPx(30, this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolls while isTouching reports false leave both the bar and the counter alone.
                if (!BusVoyageActivity.this.recyclerView.isTouching()) {
                    return;
                }
                // Movement toward an edge the bar already sits at is dropped, so distance cannot
                // build up past that edge and delay the reverse toggle.
                if (dy > 0 && bottomAlert.getTranslationY() >= bottomAlert.getHeight()) {
                    return;
                }
                if (dy < 0 && bottomAlert.getTranslationY() <= 0) {
                    return;
                }
                // For example, with a 60 px threshold, three downward moves of 25 px reach 75 and
                // hide a fully shown bar, then the counter restarts at 0.
                scrollDistance += dy;
                // The bar only animates from fully shown (0) or fully hidden (its height). During
                // an animation neither holds, so the distance keeps adding until a later move.
                if (scrollDistance > threshold && bottomAlert.getTranslationY() == 0) {
                    bottomAlert.animate()
                            .translationY(bottomAlert.getHeight())
                            .setDuration(300)
                            .start();
                    scrollDistance = 0;
                } else if (scrollDistance < -threshold && bottomAlert.getTranslationY() == bottomAlert.getHeight()) {
                    bottomAlert.animate()
                            .translationY(0)
                            .setDuration(300)
                            .start();
                    scrollDistance = 0;
                }
            }
        });

        // The campaign banner appears only for a logged-in user whose active promo lists type 1.
        if (AppUtils.getActivePromo() != null && Hawk.get("isUserLoggedIn", false)) {
            Promo promo = AppUtils.getActivePromo();
            if (promo.getTypes().contains(1)) {
                String standartMessage;
                String netMessage;
                // Percent discounts put the sign first and others append TL, both without
                // decimals. A type 1 value of 15 gives %15, and any other type gives 15 TL.
                String discountHighlight = promo.getDiscountType() == 1 ?
                        "%" + String.format("%.0f", promo.getDiscountValue()) :
                        String.format("%.0f", promo.getDiscountValue()) + " TL";
                // Discount type 3 takes the net-price wording. Within each wording, condition type
                // 1 picks the minimum text, 3 the equals text and any other value the maximum
                // text, each with the condition price shown without decimals.
                if (promo.getDiscountType() == 3) {
                    if (promo.getConditionType() == 1) {
                        netMessage = getString(
                                R.string.campaign_voyage_min_net,
                                String.format("%.0f", promo.getConditionPrice()),
                                discountHighlight);
                    } else if (promo.getConditionType() == 3) {
                        netMessage = getString(
                                R.string.campaign_voyage_equals_net,
                                String.format("%.0f", promo.getConditionPrice()),
                                discountHighlight);
                    } else {
                        netMessage = getString(
                                R.string.campaign_voyage_max_net,
                                String.format("%.0f", promo.getConditionPrice()),
                                discountHighlight);
                    }
                    standartMessage = netMessage;
                } else if (promo.getConditionType() == 1) {
                    standartMessage = getString(
                            R.string.campaign_voyage_min,
                            String.format("%.0f", promo.getConditionPrice()),
                            discountHighlight);
                } else if (promo.getConditionType() == 3) {
                    standartMessage = getString(
                            R.string.campaign_voyage_equals,
                            String.format("%.0f", promo.getConditionPrice()),
                            discountHighlight);
                } else {
                    standartMessage = getString(
                            R.string.campaign_voyage_max,
                            String.format("%.0f", promo.getConditionPrice()),
                            discountHighlight);
                }
                campaignMessageText.setText(standartMessage);
                // Colours the discount part of the banner text so it stands out.
                AppUtils.highlightText(this,
                        campaignMessageText,
                        discountHighlight,
                        R.color.campaignCircleColor,
                        R.color.whiteText,
                        R.dimen.normal_text_size);
                campaignMessageContainer.setVisibility(View.VISIBLE);
            }
        }

        Hawk.put("lastOrderType", 1);

        // The popup is added invisibly only to measure its height for the adapter.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_pick_gender, shareView, false);
        popupView.setVisibility(View.INVISIBLE);
        shareView.addView(popupView);
        // post runs after the view has been laid out, so getHeight returns a real value by then;
        // the view is removed once the adapter has it.
        popupView.post(new Runnable() {
            @Override
            public void run() {
                adapter.setPopupHeight(popupView.getHeight());
                shareView.removeView(popupView);
            }
        });

        AppUtils.cancelNotification(this, 199423);
    }

    /**
     * Counts seats of status 0 whose side status is 1 after a candidate selection is applied to
     * the clone() results placed in allSeats. Chosen seats get status 3 for gender 2 and 1
     * otherwise, and both they and their neighbour get the gender as side status. For example, if
     * seats 5 and 6 are neighbours with status 0, choosing 5 with gender 1 sets 6's side status to
     * 1, so 6 is counted.
     */
    public final int countAvailableSingleSeats(ArrayList<BusSeat> seats,
                                               ArrayList<BusSeat> chosen,
                                               int gender) {
        // clone seats.
        ArrayList<BusSeat> allSeats = new ArrayList<>();
        HashMap<Integer, BusSeat> seatMap = new HashMap<>();
        for (BusSeat seat : seats) {
            BusSeat s = seat.clone();
            // Seats numbered -1 are neither mapped nor marked, but still take part in the final
            // count.
            if (s.getKoltukNo() != -1) {
                seatMap.put(s.getKoltukNo(), s);
            }
            allSeats.add(s);
        }

        for (BusSeat seat : allSeats) {
            if (seat.getKoltukNo() == -1) {
                continue;
            }
            // Scans the chosen list for each seat; a seat number chosen twice is marked once
            // because of the break.
            for (BusSeat s : chosen) {
                if (seat.getKoltukNo() == s.getKoltukNo()) {
                    // This seat is chosen.
                    seat.setDurum(gender == 2 ? 3 : 1);
                    seat.setDurumYan(gender);
                    // The neighbour is found through the map by its number; an unknown neighbour
                    // number is skipped.
                    BusSeat nearbySeat = seatMap.get(seat.getKomsuKoltukNo());
                    if (nearbySeat != null) {
                        nearbySeat.setDurumYan(gender);
                    }
                    break;
                }
            }
        }

        int availSeats = 0;
        for (BusSeat seat : allSeats) {
            if (seat.getDurum() == 0 && seat.getDurumYan() == 1) {
                availSeats++;
            }
        }

        return availSeats;
    }

    /**
     * Returns departure and arrival clock times joined as HH:mm - HH:mm, or an empty string if
     * either string fails to parse. The travel duration string is parsed with the same pattern,
     * and its millisecond value is added to departure to get arrival.
     */
    public final String formatVoyageTimeRange(BusVoyage voyage) {
        // This is the format's own calendar, so every parse below changes it; departTime and
        // arriveCalendar take its value before the second parse overwrites it.
        Calendar departCalendar = dateTimeFormat.getCalendar();
        Calendar arriveCalendar = Calendar.getInstance();
        try {
            dateTimeFormat.parse(voyage.getYerelInternetSaat());
            String departTime = timeFormat.format(departCalendar.getTime());
            arriveCalendar.setTime(departCalendar.getTime());
            dateTimeFormat.parse(voyage.getSeyahatSuresi());
            arriveCalendar.setTimeInMillis(arriveCalendar.getTimeInMillis() +
                    departCalendar.getTimeInMillis());
            String arriveTime = timeFormat.format(arriveCalendar.getTime());
            return departTime + " - " + arriveTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds day of month, long month name, year, then the weekday in short or long form by the
     * flag, in the device locale; a null calendar gives null.
     */
    public final String formatCalendarText(Calendar calendar, boolean shortDayOfWeek) {
        if (calendar == null) return null;
        String dayOfWeek;
        if (shortDayOfWeek) {
            dayOfWeek = calendar.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.SHORT,
                    locale);
        } else {
            dayOfWeek = calendar.getDisplayName(
                    Calendar.DAY_OF_WEEK,
                    Calendar.LONG,
                    locale);
        }
        return calendar.get(Calendar.DAY_OF_MONTH) + " " +
                calendar.getDisplayName(
                        Calendar.MONTH,
                        Calendar.LONG,
                        locale) + " " +
                calendar.get(Calendar.YEAR) + ", " +
                dayOfWeek;
    }

    /**
     * Groups voyages with more than 9 same operator entries.
     */
    public final void groupVoyages(List<BusVoyage> voyages, int operatorFirmaNo) {
        // Besides grouping, the method records the lowest price and new operator numbers and
        // creates or updates the filter dialog, all in one pass, editing the given list in place.
        if (voyages == null) return;
        boolean grouped = false;
        int operatorCount = 0;
        for (BusVoyage voyage : voyages) {
            if (voyage.getFirmaNo().equals(String.valueOf(operatorFirmaNo))) {
                operatorCount++;
            }
            // Counting stops at the tenth match; with nine or fewer the list is left ungrouped.
            if (operatorCount == 10) {
                // More than nine voyages of the operator
                grouped = true;
                break;
            }
        }

        BusVoyage operatorMain = null;
        // Uses an index loop because grouped voyages are removed during the pass; i-- after a
        // removal keeps the next voyage from being skipped.
        for (int i = 0; i < voyages.size(); i++) {
            BusVoyage voyage = voyages.get(i);

            // Record lowest price
            double price = Double.parseDouble(voyage.getBiletFiyatiInternet());
            if (price < lowestPrice || lowestPrice == -1) {
                lowestPrice = Double.parseDouble(voyage.getBiletFiyatiInternet());
            }

            // Find firma nos.
            if (!firmaSelected.containsKey(voyage.getFirmaNo())) {
                firmaSelected.put(voyage.getFirmaNo(), true);
                firmaNos.add(voyage.getFirmaNo());
            }

            // With grouping on, the operator's first voyage stays in the list as the main row and
            // each later one moves into its sub list. For example, twelve operator voyages leave
            // one row holding eleven in its sub list.
            if (grouped && voyage.getFirmaNo().equals(String.valueOf(operatorFirmaNo))) {
                if (operatorMain == null) {
                    operatorMain = voyage;
                } else {
                    // Add to the subroutes of the main operator voyage.
                    operatorMain.addToSubList(voyage);
                    voyages.remove(i);
                    i--;
                }
            }
        }

        // The dialog is built on the first load and refreshed afterwards with the same map and
        // list.
        if (filterDialog == null) {
            filterDialog = new BusFilterDialog(this, firmaSelected, firmaNos);
            filterDialog.setListener(this);
        } else {
            filterDialog.updateFilters(firmaSelected, firmaNos);
        }

        logger.log("Otobüs metro seferleri gruplandı.");
    }

    /**
     * Launches the sale redirect screen with this page's launch extras plus the chosen voyages and
     * seats as Gson JSON strings, under the keys the passenger path uses for serializable extras;
     * return data is added only when non-null.
     */
    public final void startSaleRedirect(BusVoyage voyageFrom,
                                        ArrayList<BusSeat> seatsFrom,
                                        BusVoyage voyageReturn,
                                        ArrayList<BusSeat> seatsReturn,
                                        int gender) {
        Bundle bundle = getIntent().getExtras();
        bundle.putString("fromVoyage", new Gson().toJson(voyageFrom));
        bundle.putString("fromSeats", new Gson().toJson(seatsFrom));
        if (voyageReturn != null) {
            bundle.putString("returnVoyage", new Gson().toJson(voyageReturn));
        }
        if (seatsReturn != null) {
            bundle.putString("returnSeats", new Gson().toJson(seatsReturn));
        }
        bundle.putInt("gender", gender);
        Intent intent = new Intent(BusVoyageActivity.this, SaleRedirectActivity.class);
        intent.putExtras(intent);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Fetches voyages for the page day and refreshes the list; a progress dialog covers the
     * request, and both response paths dismiss it.
     */
    public final void loadVoyages() {
        lowestPrice = -1;
        // Without a network the empty view is shown and no request is made; the adapter keeps its
        // current list behind it.
        if (!AppUtils.isNetworkAvailable(this)) {
            recyclerView.setVisibility(View.GONE);
            noResultContainer.setVisibility(View.VISIBLE);
        } else {
            int departureId = fromId;
            int arrivalId = toId;
            // The return leg travels back, so the ids are swapped for the request.
            if (step == 2) {
                departureId = toId;
                arrivalId = fromId;
            }

            logger.log("Otobüs seferleri için servise istek.");
            showProgressDialog(getString(R.string.loading_otobus_sefer));
            TicketService.getBusVoyages(new TicketService.TicketCallback() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                        // The response list replaces the field, and groupVoyages then edits it in
                        // place before display.
                        voyages = (List<BusVoyage>) response.getData();
                        logger.log("Otobüs seferleri çekildi: " + voyages.size());
                        // Operator 284 is the one folded into a single row when it has ten or more
                        // voyages that day.
                        groupVoyages(voyages, 284);
                        // Without both a stored layout filter and a sort mode, the raw list is
                        // shown; otherwise the stored filters and sort are reapplied to the new
                        // list.
                        if (seatLayoutFilter == -1 || sortMode == -1) {
                            adapter.setVoyages(voyages);
                            adapter.notifyDataSetChanged();
                            if (voyages.size() == 0) {
                                recyclerView.setVisibility(View.GONE);
                                noResultContainer.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                noResultContainer.setVisibility(View.GONE);
                            }
                        } else {
                            // Apply filters.
                            onFilterApplied(seatLayoutFilter, sortMode);
                        }
                        // Each load starts at the top of the list.
                        recyclerView.scrollToPosition(0);
                        dismissProgressDialog();
                        if (!isTwoWay || step == 1) {
                            calendar.getTimeInMillis();
                        }
                        if (step == 2) {
                            calendar.getTimeInMillis();
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noResultContainer.setVisibility(View.VISIBLE);
                        dismissProgressDialog();
                        logger.log("Otobüs seferleri çekilemedi: " + response.getMessage());
                        // Error code 2 shows the server's message; any other failure shows a
                        // generic text.
                        if (response.getErrorCode() == 2) {
                            MessageDialogs
                                    .getInstance()
                                    .showMessage(BusVoyageActivity.this,
                                            response.getMessage(),
                                            R.drawable.error_icon);
                        } else {
                            MessageDialogs
                                    .getInstance()
                                    .showMessage(BusVoyageActivity.this,
                                            getString(R.string.request_failure),
                                            R.drawable.error_icon);
                        }
                    }
                }
            }, 0, departureId, arrivalId,
                    apiDateFormat.format(calendar.getTime()),
                    true, 0, AppUtils.getUserInfo());
        }
    }

    @Override
    public void onBackPressed() {
        // While the adapter exists, back closes the page only when isTopLevel returns true;
        // otherwise this method does nothing.
        if (adapter != null) {
            if (adapter.isTopLevel()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextDayButton:
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                dateText.setText(formatCalendarText(calendar, false));
                loadVoyages();
                logger.log("Otobüs seferleri sonraki gün: " +
                        formatCalendarText(calendar, false));
                FirebaseAnalytics.getInstance(this).logEvent("next_day_bus", null);
                AppEventsLogger.newLogger(this).logEvent("next_day_bus");
                break;
            case R.id.prevDayButton:
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                // A first-leg page rejects a time that is still before now after adding 24 hours:
                // a calendar 30 hours before now is rejected (6 hours short), while one 10 hours
                // before is kept. A return page rejects any time before the outbound time.
                if ((step == 1 && calendar.getTimeInMillis() + 86400000 < System.currentTimeMillis()) ||
                        (step == 2 && calendar.getTimeInMillis() < fromTimeMillis)) {
                    // Only the first leg explains the refusal; the return leg silently stays on
                    // its day.
                    if (step == 1) {
                        MessageDialogs
                                .getInstance()
                                .showMessage(this,
                                        getString(R.string.error_previous_date),
                                        R.drawable.warning_icon);
                    }
                    // Undoes the step back, so the calendar again matches the unchanged header and
                    // list.
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                } else {
                    dateText.setText(formatCalendarText(calendar, false));
                    loadVoyages();
                    logger.log("Otobüs seferleri önceki gün: " +
                            formatCalendarText(calendar, false));
                }
                // These events are logged whether or not the move was allowed.
                FirebaseAnalytics.getInstance(this).logEvent("previous_day_bus", null);
                AppEventsLogger.newLogger(this).logEvent("previous_day_bus");
                break;
            case R.id.backButton:
                finish();
                logger.log("Otobüs seferi seçilmeden geri dönüldü. step: " + step);
                break;
            case R.id.dateText:
                DatePickerDialog dateDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                // Only the date fields change; the calendar keeps its time of day.
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.YEAR, year);
                                // On a two-way first leg, a chosen day past the return date moves
                                // the return date with it, so the later return-leg page never
                                // starts before its outbound day.
                                if (isTwoWay && step == 1 &&
                                        calendar.getTimeInMillis() > returnTimeMillis) {
                                    returnTimeMillis = calendar.getTimeInMillis();
                                }
                                dateText.setText(formatCalendarText(calendar, false));
                                loadVoyages();
                                logger.log("Otobüs sefer tarihi diyalog: " +
                                        formatCalendarText(calendar, false));
                            }
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The first leg cannot pick a day before today, with one second of slack for the
                // current moment; the return leg cannot pick a day before the outbound time.
                if (step == 1) {
                    dateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                } else {
                    dateDialog.getDatePicker().setMinDate(fromTimeMillis);
                }
                dateDialog.show();
                break;
            case R.id.filterButton:
                // Null until the first successful load has run groupVoyages, so the button does
                // nothing before then.
                if (filterDialog != null) {
                    filterDialog.show();
                    logger.log("Otobüs filtre diyaloğu açıldı.");
                    FirebaseAnalytics.getInstance(this).logEvent("filter_bus", null);
                    AppEventsLogger.newLogger(this).logEvent("filter_bus");
                }
                break;
            case R.id.shareButton:
                shareScreen();
                break;
            case R.id.switchButton:
                // Swapping works only on a first-leg page and not while the previous rotation is
                // running.
                if (!switchAnimating && step == 1) {
                    switchButton.animate()
                            .rotationBy(switchCount++ % 2 == 0 ? 180 : -180)
                            .setDuration(150)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    switchAnimating = true;
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    switchAnimating = false;
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            }).start();
                    // Names and ids are swapped together so the request and the header stay in
                    // sync.
                    String tmp = fromCity;
                    int tmpID = fromId;
                    fromId = toId;
                    fromCity = toCity;
                    toCity = tmp;
                    toId = tmpID;
                    fromText.setText(fromCity);
                    toText.setText(toCity);
                    // Written into the intent so extras copied forward from it carry the swapped
                    // route.
                    intent.putExtra("from", fromCity);
                    intent.putExtra("where", toCity);
                    intent.putExtra("fromID", fromId);
                    intent.putExtra("whereID", toId);
                    loadVoyages();
                }
                break;
            case R.id.ucakAraButton:
                showProgressDialog(getString(R.string.generic_loading));
                FirebaseAnalytics.getInstance(this).logEvent("bus_alternative_flights", null);
                AppEventsLogger.newLogger(this).logEvent("bus_alternative_flights");
                // Looks up the departure airport code first; AlternativeFlightLookup then chains
                // the arrival lookup and closes the progress dialog shown here.
                TicketService.getAirportCode(new AlternativeFlightLookup(this), fromId);
                break;
        }
    }

    /**
     * Logs a share event, then shares a screenshot of shareView, asking for storage write
     * permission first when it is missing; in that case the share happens from
     * onRequestPermissionsResult.
     */
    public final void shareScreen() {
        Bundle params = new Bundle();
        params.putString("content_type", "Bus");
        FirebaseAnalytics.getInstance(this).logEvent("share", params);
        AppEventsLogger.newLogger(getApplicationContext()).logEvent("share", params);
        if (androidx.core.content.ContextCompat.checkSelfPermission(BusVoyageActivity.this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(BusVoyageActivity.this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9988);
        } else {
            // The bar is moved down by its height while shareScreenshot runs and is then put back
            // at its previous offset.
            float transY = bottomAlert.getTranslationY();
            bottomAlert.setTranslationY(bottomAlert.getHeight());
            AppUtils.shareScreenshot(BusVoyageActivity.this, shareView);
            bottomAlert.setTranslationY(transY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code used in shareScreen.
            case 9988:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // This path shares without moving the bottom bar.
                    AppUtils.shareScreenshot(BusVoyageActivity.this, shareView);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFilterApplied(int seatLayout, int sorting) {
        // Rebuilds the shown list from the full voyage list, so each call starts from every loaded
        // voyage rather than from the previous result.
        showProgressDialog(getString(R.string.generic_loading));
        filteredVoyages = new ArrayList<>();
        ArrayList<List<BusVoyage>> subLists = new ArrayList<>();
        for (BusVoyage v : voyages) {
            // A voyage is dropped when layout 1 is requested and its type lacks 2+1, when layout 2
            // is requested and its type lacks 2+2 (an empty type fails both), or when its
            // operator's flag is false; other layout values apply no layout filter.
            if (
                    (seatLayout == 1 && (TextUtils.isEmpty(v.getOtobusKoltukYerlesimTipi()) ||
                            !v.getOtobusKoltukYerlesimTipi().contains("2+1")))
                            ||
                            (seatLayout == 2 && (TextUtils.isEmpty(v.getOtobusKoltukYerlesimTipi()) ||
                                    !v.getOtobusKoltukYerlesimTipi().contains("2+2")))
                            ||
                            ((firmaSelected.containsKey(v.getFirmaNo()) &&
                                    firmaSelected.get(v.getFirmaNo()) == false))
                    ) {
                continue;
            }
            // Grouped rows keep their sub lists, which are sorted separately; sub-list entries are
            // not checked against layout or operator.
            if (v.getSubList() != null) {
                subLists.add(v.getSubList());
            }
            // Groups are shown collapsed after every filter change.
            v.setGroupExpanded(false);
            filteredVoyages.add(v);
        }
        sortVoyages(filteredVoyages, sorting);
        for (List<BusVoyage> subList : subLists) {
            sortVoyages(subList, sorting);
        }
        adapter.setVoyages(filteredVoyages);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        // Stored so loadVoyages reapplies them to the next day's list.
        seatLayoutFilter = seatLayout;
        sortMode = sorting;
        if (filteredVoyages.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noResultContainer.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noResultContainer.setVisibility(View.GONE);
        }
        dismissProgressDialog();

        logger.log("Otobüs seferleri filtre uygulandı.");
    }

    /**
     * Sorts in place, ascending: by internet ticket price for mode 1, otherwise by departure time.
     */
    public final void sortVoyages(List<BusVoyage> voyages, int sorting) {
        if (sorting == 1) {
            Collections.sort(voyages, new Comparator<BusVoyage>() {
                @Override
                public int compare(BusVoyage o1, BusVoyage o2) {
                    // Prices are parsed as decimals, so a value such as "12.50" is accepted.
                    double price1 = Double.parseDouble(o1.getBiletFiyatiInternet());
                    double price2 = Double.parseDouble(o2.getBiletFiyatiInternet());
                    // For example, prices 80 and 65 give 1, so 65 is placed first.
                    return price2 < price1 ? 1 :
                            price1 == price2 ? 0 : -1;
                }
            });
        } else {
            Collections.sort(voyages, new Comparator<BusVoyage>() {
                @Override
                public int compare(BusVoyage o1, BusVoyage o2) {
                    // Stays 0 if either string fails to parse, so such a voyage compares equal to
                    // the other.
                    int result = 0;
                    try {
                        // Each time is read from the format's calendar right after its own parse.
                        dateTimeFormat.parse(o2.getYerelInternetSaat());
                        long time2 = dateTimeFormat.getCalendar().getTimeInMillis();
                        dateTimeFormat.parse(o1.getYerelInternetSaat());
                        long time1 = dateTimeFormat.getCalendar().getTimeInMillis();
                        result = time2 < time1 ? 1 :
                                time1 == time2 ? 0 : -1;
                    } catch (ParseException e) {
                    }
                    return result;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // reportQuit is false only when a seat choice has opened the next screen.
        OneSignal.sendTag("otobusSeferQuit", reportQuit ? "true" : "false");
        // Schedule auto-push for lowest price.
        if (lowestPrice > 0 &&
                !fromDeepLink &&
                !Hawk.get("paymentStatusKey", false)) {
            // The reminder is scheduled only after a load found a positive lowest price, on pages
            // not opened from a deep link, and while the payment key is false.
            long fromMillis;
            long returnMillis;
            Calendar pushCalendar = Calendar.getInstance();
            // Fires ten minutes from now.
            pushCalendar.add(Calendar.MINUTE, 10);
            // On a return page the outbound date comes from the launch; otherwise it is the page
            // day.
            if (isTwoWay && step != 1) {
                fromMillis = fromTimeMillis;
            } else {
                fromMillis = calendar.getTimeInMillis();
            }
            // On a return page its own day is the return date; otherwise the launch return time is
            // used, possibly moved by the date dialog.
            if (step == 2) {
                returnMillis = calendar.getTimeInMillis();
            } else {
                returnMillis = returnTimeMillis;
            }
            String notificationTitle;
            String notificationContent;
            AppNotificationTexts notificationTexts = null;
            // Texts stored in Hawk take priority; without them the local default texts are used.
            if (Hawk.contains("appVersionShared")) {
                notificationTexts = (AppNotificationTexts) Hawk.get("appVersionShared");
            }
            if (notificationTexts != null) {
                notificationTitle = notificationTexts.getSeferSayfaOtobusTitleAndroid();
                // The route label is from-to, and the price is formatted with two decimals in the
                // default locale.
                notificationContent = NotificationTexts.format(
                        notificationTexts.getSeferSayfaOtobusTextAndroid(),
                        "",
                        String.format("%s-%s", fromCity, toCity),
                        String.format("%.2f", lowestPrice));
            } else {
                notificationTitle = NotificationTexts.getText("local_noti_quit_bus_title");
                notificationContent = NotificationTexts.getFormattedText(
                        "local_noti_quit_bus",
                        fromCity,
                        toCity,
                        String.format("%.2f", lowestPrice));
            }
            try {
                // The deep link repeats the search: dates as dd-MM-yyyy, a return date only for
                // two-way trips, and both city names URL-encoded as UTF-8.
                String notificationDeepLink = String.format(
                        "ticketapp://ara?tur=otobus&gidistarih=%s&nereden=%s&nereye=%s",
                        isTwoWay ?
                                displayDateFormat.format(fromMillis) +
                                        "&donustarih=" + displayDateFormat.format(returnMillis) :
                                displayDateFormat.format(fromMillis),
                        URLEncoder.encode(fromCity, "UTF-8"),
                        URLEncoder.encode(toCity, "UTF-8"));
                Intent i = new Intent(getBaseContext(), CreateNotificationService.class);
                i.putExtra("notificationTitle", notificationTitle);
                i.putExtra("notificationContent", notificationContent);
                i.putExtra("notificationDeeplink", notificationDeepLink);
                i.putExtra("notificationTime", pushCalendar.getTimeInMillis());
                i.putExtra("notificationSegmentID", 1);
                // From Android O onward, the service is started through startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(i);
                } else {
                    startService(i);
                }
            } catch (Exception e) {
                // Any failure here, such as an encoding error, skips the reminder without stopping
                // destruction.
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
