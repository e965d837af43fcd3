/*
 * Runs the home screen: a three-page pager whose indices 0, 1 and 2 match the bus, plane and ido
 * tabs and background images, plus a free-text search field, voice input, a search history strip
 * and a promo area. Typed or spoken text goes to searchTickets, which sends it to
 * PnrService.search and uses getX0040Arac of the SearchResult to build an Intent for
 * BusVoyageActivity, FlightActivity or IdoVoyageActivity. onCreate wires the views, then
 * restoreInitialPage picks the start page from an active promo, a deepLinkPage extra or the stored
 * lastOrderType. Incoming pnr, surname and searchTicket extras trigger a PNR lookup that opens a
 * payment or ticket detail screen. selectTab, showCampaign and onResume each set the pager page,
 * the theme color and the three image alphas together.
 */
package com.quameren.quarotia.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import quarotia.com.shared.model.Airport;
import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.BusPoint;
import quarotia.com.shared.model.IdoPlace;
import quarotia.com.shared.model.PNRWrapper;
import quarotia.com.shared.model.Promo;
import quarotia.com.shared.model.SearchHistory;
import quarotia.com.shared.model.SearchResult;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.viewpager.ExcellentViewPager;

import core.client.common.data.AirportDataManager;
import core.client.common.service.PnrService;
import app.core.data.locale.LocaleProvider;

import app.feature.ui.adapter.MainPagerAdapter;
import app.base.core.font.ScaleProvider;
import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;
import app.events.EventLogger;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Handles navigation and search button clicks itself through onClick, while tab clicks and views
 * are bound by ButterKnife annotations. ButterKnife.bind must therefore run in onCreate before any
 * bound field is read.
 */
public class MainActivity extends DrawerBaseActivitiy implements View.OnClickListener {

    /**
     * Pager indices 0, 1 and 2 are used throughout for the bus, plane and ido tabs, hints,
     * background images and theme colors.
     */
    @BindView(R.id.viewPager)
    public ExcellentViewPager viewPager;

    @BindView(R.id.navigationButton)
    public View navigationButton;

    /**
     * Its trimmed text is the query that searchTickets sends. When it is empty, the search button
     * starts voice input instead.
     */
    @BindView(R.id.searchText)
    public EditText searchText;

    @BindView(R.id.searchButton)
    public View searchButton;

    @BindView(R.id.searchRightIcon)
    public View searchRightIcon;


    @BindView(R.id.pagerMenuBottom)
    public View pagerMenuBottom;

    @BindView(R.id.indicatorContainer)
    public View indicatorContainer;

    @BindView(R.id.busBgImage)
    public ImageView busBgImage;

    @BindView(R.id.planeBgImage)
    public ImageView planeBgImage;

    @BindView(R.id.idoBgImage)
    public ImageView idoBgImage;

    /**
     * Shown while the search text is blank. The TextWatcher in onCreate swaps it with
     * searchRightIcon.
     */
    @BindView(R.id.micIcon)
    public View micIcon;

    /**
     * Refilled from scratch by loadSearchHistory. searchHistoryLayoutContainer is the outer block,
     * hidden when the list is empty or a campaign is shown.
     */
    @BindView(R.id.searchHistoryContainer)
    public LinearLayout searchHistoryContainer;

    @BindView(R.id.searchHistoryLayoutContainer)
    public LinearLayout searchHistoryLayoutContainer;


    /**
     * showCampaign makes campaignContainer and campaignLoginContainer mutually exclusive: the
     * first for logged-in users, the second otherwise.
     */
    @BindView(R.id.campaignContainer)
    public View campaignContainer;

    @BindView(R.id.campaignImage)
    public ImageView campaignImage;

    @BindView(R.id.campaignText)
    public TextView campaignText;

    @BindView(R.id.campaignLoginButton)
    public View campaignLoginButton;

    @BindView(R.id.campaignLoginText)
    public TextView campaignLoginText;

    @BindView(R.id.campaignLoginContainer)
    public View campaignLoginContainer;


    /**
     * Ordered bus, plane, ido so that an image's list index equals its pager page index, which the
     * page-scroll listener relies on.
     */
    public ArrayList<ImageView> bgImages;

    public MainPagerAdapter pagerAdapter;

    /**
     * Set by the first back press and cleared by a delayed Runnable two seconds later. A back
     * press while it is true leaves the screen.
     */
    public boolean exitPending = false;

    /**
     * Set in onPause and not reset anywhere here, so every onResume after the first pause re-runs
     * showCampaign when a promo is active.
     */
    public boolean paused = false;

    /**
     * Parses yyyy-MM-dd'T'HH:mm:ss timestamps in LocaleProvider's locale. searchTickets reads the
     * parsed instant back from this format's own Calendar, so the one instance carries state
     * between parses.
     */
    public DateFormat dateFormat;

    /**
     * These static accessors let the anonymous listeners below reach activity state. triggerSearch
     * simply runs searchTickets.
     */
    public static void triggerSearch(final MainActivity activity) {
        activity.searchTickets();
    }

    /**
     * Returns the raw list type, which is why callers cast each element to ImageView.
     */
    public static ArrayList getBgImages(final MainActivity activity) {
        return activity.bgImages;
    }

    public static MainPagerAdapter getPagerAdapter(final MainActivity activity) {
        return activity.pagerAdapter;
    }

    public static DateFormat getDateFormat(final MainActivity activity) {
        return activity.dateFormat;
    }

    /**
     * Returns the value it stores. The delayed Runnable in onBackPressed uses it to close the exit
     * window.
     */
    public static boolean setExitPending(final MainActivity activity, final boolean exitPending) {
        activity.exitPending = exitPending;
        return exitPending;
    }

    // Hides the keyboard when a touch lands outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. super.dispatchTouchEvent runs in every case, so the tap
        // that ends editing still reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                // The global visible rect and getRawX/getRawY are both in screen coordinates, so
                // the containment test compares like with like.
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the drawer of DrawerBaseActivitiy. The navigation button later opens and closes
        // it through onClick.
        super.setDrawerEnabled(true);
        setContentView(R.layout.quarotia_activity_main);
        // Must follow setContentView, because it binds every @BindView field and the @OnClick tab
        // handlers from the inflated layout.
        ButterKnife.bind(this);
        setScreenName("Ana_Sayfa");

        // The location prompt event is logged only when the Hawk key is absent. The key is then
        // stored, so later creations skip the log.
        if (!Hawk.contains("promptedLocationDialog")) {
            EventLogger.logLocationPrompt();
            Hawk.put("promptedLocationDialog", true);
        }

        // Removes any stored deepLinkNotification value each time the home screen is created.
        Hawk.delete("deepLinkNotification");

        bgImages = new ArrayList<>();
        bgImages.add(busBgImage);
        bgImages.add(planeBgImage);
        bgImages.add(idoBgImage);

        navigationButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // The pattern carries no zone, so parsed times are taken in the device's default time
        // zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());


        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both neighbours of any page alive, so none of the three pages is torn
        // down while swiping.
        viewPager.setOffscreenPageLimit(2);

        searchText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty and shows the mic icon. This matches
                // onClick, which starts voice search when the trimmed text is empty.
                if (s.toString().trim().length() == 0) {
                    micIcon.setVisibility(View.VISIBLE);
                    searchRightIcon.setVisibility(View.GONE);
                } else {
                    micIcon.setVisibility(View.GONE);
                    searchRightIcon.setVisibility(View.VISIBLE);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. toggleSoftInput closes the
                // keyboard that was open while typing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, 0);


                    // A blank query closes the keyboard but sends no request.
                    if (searchText.getText().toString().trim().length() > 0) {
                        triggerSearch(MainActivity.this);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Cross-fades the background images while the pager scrolls.
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ((ImageView) getBgImages(MainActivity.this).get(position)).setAlpha(1 - positionOffset);
                // Worked example: at position 0 with offset 0.3, the bus image gets alpha 0.7 and
                // the plane image 0.3, while the ido image two pages ahead is forced to 0.
                int idx = position + 1;
                if (idx < getBgImages(MainActivity.this).size()) {
                    ((ImageView) getBgImages(MainActivity.this).get(idx)).setAlpha(positionOffset);
                }
                // The bounds checks skip neighbours past the end. At position 1, index 2 fades in
                // and index 3 does not exist, so it is skipped.
                idx = position + 2;
                if (idx < getBgImages(MainActivity.this).size()) {
                    ((ImageView) getBgImages(MainActivity.this).get(idx)).setAlpha(0f);
                }

            }

            // Shows only the background image of the current page.
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE. Once the pager settles, fractional
                // alphas left by the fade are snapped to 1 for the current page and 0 for the
                // others.
                if (state == 0) {
                    for (int i = 0; i < getBgImages(MainActivity.this).size(); i++) {
                        ((ImageView) getBgImages(MainActivity.this).get(i)).setAlpha(i == viewPager.getCurrentItem() ? 1f : 0f);
                    }
                }


            }

            // Sets the search hint matching the given page.
            public void onPageSelected(int position) {
                // Any position other than 0, 1 or 2 leaves the hint unchanged.
                switch (position) {
                    case 1:
                        searchText.setHint(getString(R.string.search_hint_plane));
                        break;

                    case 2:
                        searchText.setHint(getString(R.string.search_hint_ido));
                        break;

                    case 0:
                        searchText.setHint(getString(R.string.search_hint_bus));
                        break;
                }
            }
        });

        // Runs after the pager, the listeners and bgImages exist, because it sets the current
        // page, theme color and image alphas.
        restoreInitialPage();

        Intent searchIntent = getIntent();
        // All three extras must be present. pnr and surname go to PnrService.getPnrDetail, and the
        // progress dialog shown here is dismissed first thing in the callback.
        if (searchIntent != null && searchIntent.hasExtra("searchTicket") && searchIntent.hasExtra("pnr") && searchIntent.hasExtra("surname")) {
            showProgressDialog(getString(R.string.generic_loading));

            PnrService.getPnrDetail(new PnrService.PnrDetailCallback() {
                public void onResponse(BaseResponse response) {
                    dismissProgressDialog();
                    if (response.isSuccessful()) {
                        // The response data is cast to PNRWrapper before any branch uses it.
                        PNRWrapper instance = (PNRWrapper) response.getData();
                        ObjectMapper mapper = new ObjectMapper();
                        // The network check happens only after the response arrives. With no
                        // network, the result is dropped and no message is shown.
                        if (AppUtils.isNetworkAvailable(MainActivity.this)) {
                            try {
                                Intent intent = null;

                                // With redirectPayment true, the PNR type picks the payment
                                // screen: 1 opens BusPaymentActivity, 2 or 3
                                // FlightPaymentActivity, and 4 IdoPaymentActivity. Any other type
                                // opens nothing.
                                if (searchIntent.getBooleanExtra("redirectPayment", false)) {

                                    if (instance.getType() == 1) {
                                        intent = new Intent(MainActivity.this, BusPaymentActivity.class);
                                    } else if (instance.getType() == 2 || instance.getType() == 3) {
                                        intent = new Intent(MainActivity.this, FlightPaymentActivity.class);
                                    } else if (instance.getType() == 4) {
                                        intent = new Intent(MainActivity.this, IdoPaymentActivity.class);
                                    }

                                    if (intent != null) {
                                        // The wrapper travels as a JSON string written by
                                        // Jackson's ObjectMapper, so the receiving screen must
                                        // read the pnrWrapper extra back as JSON.
                                        intent.putExtra("pnrWrapper", mapper.writeValueAsString(instance));
                                        startActivity(intent);
                                    }

                                } else {
                                    // Without redirectPayment, any successful lookup opens
                                    // TicketDetailActivity, whatever the type.
                                    intent = new Intent(MainActivity.this, TicketDetailActivity.class);
                                    intent.putExtra("pnrWrapper", mapper.writeValueAsString(instance));
                                    startActivity(intent);
                                }
                            } catch (JsonProcessingException e) {
                                // A serialization failure is only printed: no screen opens and the
                                // user sees nothing.
                                e.printStackTrace();
                            }

                        }
                    } else {
                        // Error code 2 shows the server's own message. Any other failure shows the
                        // generic request_failure text.
                        if (response.getErrorCode() == 2) {
                            MessageDialogs.getInstance().showMessage(MainActivity.this, response.getMessage(), R.drawable.error_icon);

                        } else {
                            MessageDialogs.getInstance().showMessage(MainActivity.this, getString(R.string.request_failure), R.drawable.error_icon);

                        }
                    }

                }
            }, searchIntent.getStringExtra("pnr"), searchIntent.getStringExtra("surname"));

        }

    }

    @OnClick(R.id.busTab)
    public void onBusTabClick() {
        // Tab clicks only move the pager with a smooth scroll. During that scroll the listener
        // fades the backgrounds and onPageSelected updates the hint.
        viewPager.setCurrentItem(0, true);
    }

    @OnClick(R.id.ucakTab)
    public void onUcakTabClik() {
        viewPager.setCurrentItem(1, true);
    }

    @OnClick(R.id.idoTab)
    public void onIdoTabClick() {
        viewPager.setCurrentItem(2, true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationButton: {
                super.toggleDrawer();
                break;
            }
            case R.id.searchButton: {
                // Hides the keyboard from whichever view holds focus. getCurrentFocus can be null
                // when nothing is focused, hence the check.
                View view = this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // A blank field turns this button into a voice search trigger; otherwise it
                // submits the typed text.
                if (searchText.getText().toString().trim().length() == 0) {
                    startVoiceSearch();
                } else {
                    searchTickets();
                }
                break;
            }
        }
    }

    public final void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        // From Lollipop on, the locale is passed as a hyphenated BCP 47 tag via toLanguageTag.
        // Older versions fall back to Locale.toString, which uses underscores.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? Locale.getDefault().toLanguageTag() : Locale.getDefault().toString());

        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));

        try {
            // Request code 100 is the one onActivityResult checks to pick up the spoken text.
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles ACTION_RECOGNIZE_SPEECH. The user gets a short
            // toast instead of a crash.
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }


    public final void searchTickets() {
        // Without network, the method returns before the progress dialog and the request, so
        // nothing is sent.
        if (!AppUtils.isNetworkAvailable(this))
            return;
        showProgressDialog(getString(R.string.loading_bilet_araniyor));
        // The trimmed query text is the last argument. Every path in the callback dismisses the
        // progress dialog first.
        PnrService.search(new PnrService.PnrDetailCallback() {
            public void onResponse(BaseResponse response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    SearchResult searchResult = (SearchResult) response.getData();
                    // Routing by getX0040Arac: an empty value or "OTOBÜS" falls to the
                    // BusVoyageActivity branch further down, "VAPUR" goes to IdoVoyageActivity and
                    // "UÇAK" to FlightActivity. Any other value shows
                    // error_akilli_arama_sonuc_yok.
                    if (!TextUtils.isEmpty(searchResult.getX0040Arac()) && !searchResult.getX0040Arac().trim().equals("OTOBÜS")) {
                        if (searchResult.getX0040Arac().trim().equals("VAPUR")) {
                            // The default party is 1 under YetiskinSayi and 0 under every other
                            // key. The map travels to IdoVoyageActivity as a HashMap extra.
                            HashMap<String, Integer> passengerCounts = new HashMap<>();
                            passengerCounts.put("YetiskinSayi", 1);
                            passengerCounts.put("CocukSayi", 0);
                            passengerCounts.put("BasinSayi", 0);
                            passengerCounts.put("EngelliSayi", 0);
                            passengerCounts.put("GaziSayi", 0);
                            passengerCounts.put("OgrenciSayi", 0);
                            passengerCounts.put("YasliSayi", 0);

                            // This branch reads getX0040DenizNereden and getX0040DenizNereye
                            // rather than the generic getX0040Nereden and getX0040Nereye.
                            if (!TextUtils.isEmpty(searchResult.getX0040DenizNereden()) && !TextUtils.isEmpty(searchResult.getX0040DenizNereye())) {

                                // Stays at the current time when getX0040ZamanTarihi is empty or
                                // fails to parse.
                                long selectedTime = System.currentTimeMillis();
                                IdoPlace fromPoint;
                                IdoPlace toPoint;
                                // Names are trimmed before lookup. If findIdoPlace returns null
                                // for either end, the flow stops with request_failure.
                                fromPoint = AirportDataManager.getInstance().findIdoPlace(searchResult.getX0040DenizNereden().trim());
                                toPoint = AirportDataManager.getInstance().findIdoPlace(searchResult.getX0040DenizNereye().trim());


                                if (fromPoint == null || toPoint == null) {
                                    MessageDialogs.getInstance().showMessage(MainActivity.this, getString(R.string.request_failure), R.drawable.error_icon);
                                    return;
                                }

                                if (!TextUtils.isEmpty(searchResult.getX0040ZamanTarihi())) {
                                    try {
                                        // The Date returned by parse is ignored. The instant is
                                        // read from the format's Calendar, which parse fills with
                                        // the parsed fields. A ParseException skips that read and
                                        // keeps the current time.
                                        getDateFormat(MainActivity.this).parse(searchResult.getX0040ZamanTarihi());
                                        selectedTime = getDateFormat(MainActivity.this).getCalendar().getTimeInMillis();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }

                                Intent idoAraIntent = new Intent(MainActivity.this, IdoVoyageActivity.class);
                                idoAraIntent.putExtra("fromTimeInMillis", selectedTime);
                                // The ido screen gets place codes from getKod and display names
                                // from getAd, along with a fixed isTwoWay of false and step 1.
                                idoAraIntent.putExtra("from", fromPoint.getKod());
                                idoAraIntent.putExtra("where", toPoint.getKod());
                                idoAraIntent.putExtra("isTwoWay", false);
                                idoAraIntent.putExtra("passengerCounts", passengerCounts);
                                idoAraIntent.putExtra("step", 1);
                                idoAraIntent.putExtra("fromName", fromPoint.getAd());
                                idoAraIntent.putExtra("toName", toPoint.getAd());
                                startActivity(idoAraIntent);


                            } else {
                                MessageDialogs.getInstance().showMessage(MainActivity.this, getString(R.string.error_akilli_arama_sonuc_yok), R.drawable.warning_icon);
                            }


                        } else if (searchResult.getX0040Arac().trim().equals("UÇAK")) {

                            // The flight party uses its own set of keys, again with 1 under
                            // YetiskinSayi and 0 for the rest.
                            HashMap<String, Integer> passengerCounts = new HashMap<>();
                            passengerCounts.put("YetiskinSayi", 1);
                            passengerCounts.put("CocukSayi", 0);
                            passengerCounts.put("BebekSayi", 0);
                            passengerCounts.put("OgrenciSayi", 0);
                            passengerCounts.put("YasliSayi", 0);
                            passengerCounts.put("AskerSayi", 0);
                            passengerCounts.put("GencSayi", 0);


                            // Flights use the generic getX0040Nereden and getX0040Nereye values,
                            // resolved through findAirport. A null airport for either end stops
                            // with request_failure.
                            if (!TextUtils.isEmpty(searchResult.getX0040Nereden()) && !TextUtils.isEmpty(searchResult.getX0040Nereye())) {
                                long selectedTime = System.currentTimeMillis();
                                Airport from = AirportDataManager.getInstance().findAirport(searchResult.getX0040Nereden().trim());
                                Airport where = AirportDataManager.getInstance().findAirport(searchResult.getX0040Nereye().trim());

                                if (from == null || where == null) {
                                    MessageDialogs.getInstance().showMessage(MainActivity.this, getString(R.string.request_failure), R.drawable.error_icon);
                                    return;
                                }

                                if (!TextUtils.isEmpty(searchResult.getX0040ZamanTarihi())) {
                                    try {
                                        getDateFormat(MainActivity.this).parse(searchResult.getX0040ZamanTarihi());
                                        selectedTime = getDateFormat(MainActivity.this).getCalendar().getTimeInMillis();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }


                                // True only when getUlkeKod equals "TR" for both airports. For
                                // example, two "TR" airports give true, and one airport with any
                                // other code gives false.
                                boolean isDomestic = where.getUlkeKod().equals("TR") && from.getUlkeKod().equals("TR");

                                // Airport codes come from getHavaAlanKod and city labels from
                                // getSehirAd. class 3 and flightType 0 are fixed values for this
                                // search.
                                Intent ucakAraIntent = new Intent(MainActivity.this, FlightActivity.class);
                                ucakAraIntent.putExtra("fromTimeInMillis", selectedTime);
                                ucakAraIntent.putExtra("from", from.getHavaAlanKod());
                                ucakAraIntent.putExtra("where", where.getHavaAlanKod());
                                ucakAraIntent.putExtra("isTwoWay", false);
                                ucakAraIntent.putExtra("isDomestic", isDomestic);
                                ucakAraIntent.putExtra("passengerCounts", passengerCounts);
                                ucakAraIntent.putExtra("step", 1);
                                ucakAraIntent.putExtra("fromCity", from.getSehirAd());
                                ucakAraIntent.putExtra("toCity", where.getSehirAd());
                                ucakAraIntent.putExtra("class", 3);
                                ucakAraIntent.putExtra("flightType", 0);
                                startActivity(ucakAraIntent);


                            } else {
                                MessageDialogs.getInstance().showMessage(MainActivity.this, getString(R.string.error_akilli_arama_sonuc_yok), R.drawable.warning_icon);
                            }
                        } else {
                            MessageDialogs.getInstance().showMessage(MainActivity.this, getString(R.string.error_akilli_arama_sonuc_yok), R.drawable.warning_icon);
                        }
                    } else if (!TextUtils.isEmpty(searchResult.getX0040Nereden()) && !TextUtils.isEmpty(searchResult.getX0040Nereye())) {

                        // The bus branch requires the generic from and to values. When both
                        // getX0040KaraNereden and getX0040KaraNereye are non-empty, those are
                        // looked up instead.
                        long selectedTime = System.currentTimeMillis();
                        BusPoint fromPoint;
                        BusPoint toPoint;
                        if (!TextUtils.isEmpty(searchResult.getX0040KaraNereden()) & !TextUtils.isEmpty(searchResult.getX0040KaraNereye())) {
                            fromPoint = AirportDataManager.getInstance().findBusPoint(searchResult.getX0040KaraNereden().trim());
                            toPoint = AirportDataManager.getInstance().findBusPoint(searchResult.getX0040KaraNereye().trim());

                        } else {
                            fromPoint = AirportDataManager.getInstance().findBusPoint(searchResult.getX0040Nereden().trim());
                            toPoint = AirportDataManager.getInstance().findBusPoint(searchResult.getX0040Nereye().trim());
                        }

                        if (fromPoint == null || toPoint == null) {
                            MessageDialogs.getInstance().showMessage(MainActivity.this, getString(R.string.request_failure), R.drawable.error_icon);
                            return;
                        }

                        if (!TextUtils.isEmpty(searchResult.getX0040ZamanTarihi())) {
                            try {
                                getDateFormat(MainActivity.this).parse(searchResult.getX0040ZamanTarihi());
                                selectedTime = getDateFormat(MainActivity.this).getCalendar().getTimeInMillis();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        // Unlike the other branches, the bus screen receives point names from
                        // getAd plus separate fromID and whereID values, and no passenger map.
                        Intent busAraIntent = new Intent(MainActivity.this, BusVoyageActivity.class);
                        busAraIntent.putExtra("fromTimeInMillis", selectedTime);
                        busAraIntent.putExtra("from", fromPoint.getAd());
                        busAraIntent.putExtra("where", toPoint.getAd());
                        busAraIntent.putExtra("fromID", fromPoint.getID());
                        busAraIntent.putExtra("whereID", toPoint.getID());
                        busAraIntent.putExtra("isTwoWay", false);
                        busAraIntent.putExtra("step", 1);
                        startActivity(busAraIntent);


                    } else {
                        MessageDialogs.getInstance().showMessage(MainActivity.this, getString(R.string.error_akilli_arama_sonuc_yok), R.drawable.warning_icon);
                    }
                } else {
                    // A failed request shows the same no-result warning as an unrecognised result,
                    // and the server message is logged.
                    MessageDialogs.getInstance().showMessage(MainActivity.this, getString(R.string.error_akilli_arama_sonuc_yok), R.drawable.warning_icon);
                    Log.e(MainActivity.class.getSimpleName(), "Search request failed: " + response.getMessage());
                }
            }
        }, searchText.getText().toString().trim());
    }

    // Opens the campaign page, the deep-linked page or the page of the last order.
    public final void restoreInitialPage() {
        // Precedence: an active promo wins, then a deepLinkPage extra, then the stored
        // lastOrderType. A missing deepLinkPage value defaults to 1, the bus page.
        if(AppUtils.getActivePromo() != null){
            showCampaign();
        }else if (getIntent() != null && getIntent().hasExtra("deepLinkPage")) {
            selectTab(getIntent().getIntExtra("deepLinkPage", 1));
        }else if (Hawk.contains("lastOrderType")){
            // A stored value outside 1 to 3, or the -1 default, makes selectTab change nothing.
            selectTab(Hawk.get("lastOrderType", -1));
        }
    }

    /**
     * Maps an order type to a page: 1 to page 0 with busRed, 2 to page 1 with planeBlue, and 3 to
     * page 2 with idoGreen. Any other value leaves page, color and alphas as they were.
     */
    public final void selectTab(int orderType) {
        int currentIndex = 0;
        if (orderType == 1) {
            currentIndex = 0;
            viewPager.setCurrentItem(currentIndex);
            setThemeColor(ContextCompat.getColor(this, R.color.busRed));
            busBgImage.setAlpha(1f);
            planeBgImage.setAlpha(0f);
            idoBgImage.setAlpha(0f);
        } else if (orderType == 2) {
            currentIndex = 1;
            viewPager.setCurrentItem(currentIndex);
            setThemeColor(ContextCompat.getColor(this, R.color.planeBlue));
            busBgImage.setAlpha(0f);
            planeBgImage.setAlpha(1f);
            idoBgImage.setAlpha(0f);
        } else if (orderType == 3) {
            currentIndex = 2;
            viewPager.setCurrentItem(currentIndex);
            setThemeColor(ContextCompat.getColor(this, R.color.idoGreen));
            busBgImage.setAlpha(0f);
            planeBgImage.setAlpha(0f);
            idoBgImage.setAlpha(1f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the request code set in startVoiceSearch. A cancelled recognizer returns a code
        // other than RESULT_OK and is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                final ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // The first entry of EXTRA_RESULTS, the recognizer's top match, becomes the query.
                searchText.setText(results.get(0));
                // Moves the cursor after the last character in a posted Runnable, which runs once
                // setText has been handled.
                searchText.post(new Runnable() {
                    @Override
                    public void run() {
                        searchText.setSelection(results.get(0).length());
                    }
                });
                // searchTickets reads searchText, so it sends the spoken text set just above.
                searchTickets();
            }
        }
    }

    // Back has to be pressed twice within two seconds to leave.
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, getString(R.string.cikis_message), Toast.LENGTH_SHORT).show();
            // The flag is set before the reset is queued. The new Handler binds to the UI thread's
            // looper because this code runs on that thread.
            exitPending = true;
            Handler handle = new Handler();
            handle.postDelayed(new Runnable() {
                public void run() {
                    setExitPending(MainActivity.this, false);
                }
            }, 2 * 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after a pause: on the first resume, restoreInitialPage in onCreate has already
        // shown the campaign.
        if(AppUtils.getActivePromo() != null && paused){
            showCampaign();
        }

        // History loads only when no promo is active, since showCampaign hides the history block.
        if(AppUtils.getActivePromo() == null){
            loadSearchHistory();
        }

        // When shouldSkipResume returns true, the theme and background refresh below is skipped.
        if (shouldSkipResume())
            return;

        // Re-applies the current page's look as selectTab does: page 0 gets busRed, 1 planeBlue
        // and 2 idoGreen, with only that page's background image opaque.
        if (viewPager != null) {
            int currentPage = viewPager.getCurrentItem();
            switch (currentPage) {
                case 2: {
                    setThemeColor(ContextCompat.getColor(this, R.color.idoGreen));
                    busBgImage.setAlpha(0f);
                    planeBgImage.setAlpha(0f);
                    idoBgImage.setAlpha(1f);
                    break;
                }
                case 0: {
                    setThemeColor(ContextCompat.getColor(this, R.color.busRed));
                    busBgImage.setAlpha(1f);
                    planeBgImage.setAlpha(0f);
                    idoBgImage.setAlpha(0f);
                    break;
                }

                case 1: {
                    setThemeColor(ContextCompat.getColor(this, R.color.planeBlue));
                    busBgImage.setAlpha(0f);
                    planeBgImage.setAlpha(1f);
                    idoBgImage.setAlpha(0f);
                    break;
                }
            }
        }
    }

    /**
     * Takes a resolved color value, since every caller passes the output of
     * ContextCompat.getColor. The color goes to the indicator strip and, from Lollipop on, to the
     * status bar.
     */
    public final void setThemeColor(int resId) {
        indicatorContainer.setBackgroundColor(resId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only when the window draws system bar backgrounds and
            // the translucent status flag is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(resId);
        }
    }

    public final void loadSearchHistory() {
        logger.log("MainActivity searchHistory başlangıç");
        ArrayList<SearchHistory> searchHistoryList = AirportDataManager.getInstance().getSearchHistory();
        // Clearing first keeps repeated calls from onResume from stacking duplicate items.
        searchHistoryContainer.removeAllViews();

        int counter = 0;
        for (final SearchHistory history : searchHistoryList) {
            // Inflated with attachToRoot false so the container supplies layout params, and the
            // view is added explicitly at the end of the loop.
            final View root = LayoutInflater.from(this).inflate(R.layout.search_history_item, searchHistoryContainer, false);
            TextView fromText = (TextView) root.findViewById(R.id.fromText);
            TextView whereText = (TextView) root.findViewById(R.id.whereText);
            ImageView centerIcon = (ImageView) root.findViewById(R.id.centerIcon);
            View rightBorder = root.findViewById(R.id.rightBorder);

            // Both city names are lower-cased before AppUtils.formatCityName formats them.
            fromText.setText(AppUtils.formatCityName(history.getFrom().toLowerCase()));
            whereText.setText(AppUtils.formatCityName(history.getWhere().toLowerCase()));
            // Other types keep the layout's default icon.
            if (history.getType() == SearchHistory.TYPE_BUS) {
                centerIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bus_dark_icon));
            } else if (history.getType() == SearchHistory.TYPE_IDO) {
                centerIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ido_dark_icon));
            } else if (history.getType() == SearchHistory.TYPE_PLANE) {
                centerIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.flight_dark_icon));
            }

            // The counter equals the list size only on the last item, which loses its right
            // border. With three items, only the third hides it.
            counter++;
            if (counter == searchHistoryList.size()) {
                rightBorder.setVisibility(View.GONE);
            }

            // A click first switches to the page of the entry's type, then hands the entry to the
            // pager adapter's applySearchHistory.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logger.log("MainActivity searcHistory item click. type: " + history.getType() + " nereden: " + history.getFrom() + " nereye: " + history.getWhere());
                    if(history.getType() == SearchHistory.TYPE_BUS){
                        viewPager.setCurrentItem(0,true);
                    }else if(history.getType() == SearchHistory.TYPE_PLANE){
                        viewPager.setCurrentItem(1,true);
                    }else if(history.getType() == SearchHistory.TYPE_IDO){
                        viewPager.setCurrentItem(2,true);
                    }
                    getPagerAdapter(MainActivity.this).applySearchHistory(history);
                }
            });
            searchHistoryContainer.addView(root);
        }

        // The whole history block is hidden when the list is empty.
        if(searchHistoryList == null || searchHistoryList.size() == 0){
            searchHistoryLayoutContainer.setVisibility(View.GONE);
        }else{
            searchHistoryLayoutContainer.setVisibility(View.VISIBLE);
        }
        logger.log("MainActivity searchHistory bitiş");
    }

    public final void showCampaign(){
        // Callers check getActivePromo for null before calling; the promo is fetched again here
        // and used without a check.
        Promo campaignPromo = AppUtils.getActivePromo();
        // The page choice applies only when the promo has exactly one type: 1 selects page 0, 2, 3
        // or 4 selects page 1, and anything else selects page 2. With several types, the current
        // page is kept.
        if(campaignPromo.getTypes().size() == 1){
            if(campaignPromo.getTypes().contains(1)) {
                viewPager.setCurrentItem(0);

                setThemeColor(ContextCompat.getColor(this, R.color.busRed));
                busBgImage.setAlpha(1f);
                planeBgImage.setAlpha(0f);
                idoBgImage.setAlpha(0f);
            }else if(campaignPromo.getTypes().contains(2) || campaignPromo.getTypes().contains(4) || campaignPromo.getTypes().contains(3)){
                viewPager.setCurrentItem(1);

                setThemeColor(ContextCompat.getColor(this, R.color.planeBlue));
                busBgImage.setAlpha(0f);
                planeBgImage.setAlpha(1f);
                idoBgImage.setAlpha(0f);
            }else{
                viewPager.setCurrentItem(2);

                setThemeColor(ContextCompat.getColor(this, R.color.idoGreen));
                busBgImage.setAlpha(0f);
                planeBgImage.setAlpha(0f);
                idoBgImage.setAlpha(1f);
            }
        }

        // The Hawk flag isUserLoggedIn, read as false when absent, decides which of the two
        // campaign views is visible. The history block is hidden in both cases.
        if(Hawk.get("isUserLoggedIn", false)) {
            campaignText.setText(campaignPromo.getPromoText());
            // Draws the discount text into a bitmap using the whiteText and campaignCircleColor
            // resources, the normal text size and ScaleProvider's scale.
            campaignImage.setImageBitmap(AppUtils.createCampaignBitmap(this,
                    campaignPromo.getDiscountText(),
                    R.color.whiteText,
                    R.color.campaignCircleColor,
                    getResources().getDimension(R.dimen.normal_text_size),
                    ScaleProvider.get(this).getScale()));

            searchHistoryLayoutContainer.setVisibility(View.GONE);
            campaignLoginContainer.setVisibility(View.GONE);
            campaignContainer.setVisibility(View.VISIBLE);


        }else{
            campaignLoginText.setText(campaignPromo.getLoginText());
            // Opens SignActivity with request code 1001. The listener is replaced each time
            // showCampaign runs.
            campaignLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, SignActivity.class);
                    startActivityForResult(intent, 1001);
                }
            });

            searchHistoryLayoutContainer.setVisibility(View.GONE);
            campaignContainer.setVisibility(View.GONE);
            campaignLoginContainer.setVisibility(View.VISIBLE);
        }

        // Logs the page the pager ends on, whether or not the promo changed it.
        logger.log("MainActivity default sayfa: " + viewPager.getCurrentItem());

    }


}
