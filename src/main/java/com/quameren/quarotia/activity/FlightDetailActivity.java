/*
 * Shows the flight legs and price breakdown for a chosen domestic or abroad flight, then either
 * closes or moves on to passenger entry. onCreate reads the flights, class codes, passenger counts
 * and any prices from the launching intent, and finishes at once if the network is down or the
 * needed flight is absent. loadPrices either uses a price passed in or fetches one through
 * BusTicketService. When the two domestic legs come from different firms, it makes a second
 * request for the return leg and merges the two legs' promos. Every success path ends in
 * refreshPrices, which draws the totals, applies the active promo if it fits, and only then calls
 * populateSegments to inflate one row per segment.
 */
package com.quameren.quarotia.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.Flight;
import quarotia.com.shared.model.FlightAbroad;
import quarotia.com.shared.model.FlightAbroadSegment;
import quarotia.com.shared.model.FlightPassengerInfoWrapper;
import quarotia.com.shared.model.FlightPrice;
import quarotia.com.shared.model.FlightSegment;
import quarotia.com.shared.model.Promo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.data.locale.LocaleProvider;
import core.client.common.service.BusTicketService;

import com.quameren.quarotia.R;

import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Fields are public and filled in onCreate and loadPrices; the view-building methods read them
 * rather than taking parameters, so they must be set before those methods run.
 */
public class FlightDetailActivity extends DrawerBaseActivitiy {

  /**
   * Used as the log tag when a segment timestamp fails to parse.
   */
  public static final String TAG = FlightDetailActivity.class.getSimpleName();

  /**
   * Rows for segments not marked as return go into gidisItemsContainer and return rows into
   * donusItemsContainer; populateSegments appends to them and then makes the matching card
   * visible.
   */
  @BindView(R.id.gidisItemsContainer) public LinearLayout gidisItemsContainer;
  @BindView(R.id.donusItemsContainer) public LinearLayout donusItemsContainer;
  @BindView(R.id.gidisItemsCard) public CardView gidisItemsCard;
  @BindView(R.id.donusItemsCard) public CardView donusItemsCard;
  /**
   * Hidden in onCreate and shown only at the end of refreshPrices, so the price area appears once
   * the totals are drawn.
   */
  @BindView(R.id.bottomCard) public CardView bottomCard;
  /**
   * These image views show prices as bitmaps from AppUtils.createTextBitmap, and each gets a
   * content description with the same text for screen readers.
   */
  @BindView(R.id.totalPriceImg) public ImageView totalPriceImg;
  @BindView(R.id.creditPriceImg) public ImageView creditPriceImg;
  @BindView(R.id.hizmetBedeli) public ImageView hizmetBedeli;
  @BindView(R.id.vergiFiyat) public ImageView vergiFiyat;
  @BindView(R.id.netFiyat) public ImageView netFiyat;
  @BindView(R.id.priceDetailContainer) public View priceDetailContainer;
  @BindView(R.id.completeButton) public TextView completeButton;
  @BindView(R.id.yolcuSayiText) public TextView yolcuSayiText;
  @BindView(R.id.warningContainer) public View warningContainer;
  @BindView(R.id.contentScroll) public ScrollView contentScroll;
  @BindView(R.id.totalPriceDraw) public View totalPriceDraw;

  /**
   * Decides whether populateSegments also draws the return segments.
   */
  public boolean twoWay;
  public Flight fromFlight;
  public Flight returnFlight;
  /**
   * Defaults to true when the extra is missing; it selects between fromFlight/returnFlight and
   * flightAbroad throughout the class.
   */
  public boolean domestic;
  public FlightAbroad flightAbroad;
  /**
   * price holds the outbound or single combined fare; returnPrice is filled separately only when
   * differentFirms is true, and refreshPrices then adds the two.
   */
  public FlightPrice price;
  public FlightPrice returnPrice;
  public HashMap<String, Integer> passengerCounts;
  /**
   * Set by refreshPrices and forwarded as the flightPrice extra in complete().
   */
  public String totalPriceText;
  /**
   * Together with pricesLoaded, makes populateSegments scroll to the return card.
   */
  public boolean returnTrip;
  public DecimalFormat priceFormat;
  public DateFormat dateFormat;
  public DateFormat timeFormat;
  /**
   * True only when a price came in through the intent; fetched prices leave it false, and that
   * decides whether the button finishes or opens passenger entry.
   */
  public boolean pricesLoaded = false;
  /**
   * Set only for domestic trips whose two legs have different firm numbers; it splits the price
   * request in two and turns off the promo block in refreshPrices.
   */
  public boolean differentFirms = false;
  /**
   * Class codes default to 1; createSegmentView maps 1, 2 and 3 to class labels.
   */
  public int fromClass;
  public int returnClass;
  public FlightPassengerInfoWrapper passengerInfoWrapper;

  /**
   * Kept so complete() can copy every original extra onto the next screen.
   */
  public Intent intent;

  /**
   * When prices arrived with the intent the screen just closes. Otherwise it opens
   * FlightPassengerActivity with all incoming extras plus the total text, both price objects and
   * the different-firms flag, so that screen gets the same data this one used.
   */
  @OnClick(R.id.completeButton) public void complete() {
    if (pricesLoaded) {
      finish();
    } else {
      Intent otSecim = new Intent(this, FlightPassengerActivity.class);
      otSecim.putExtras(intent);
      otSecim.putExtra("flightPrice", totalPriceText);
      otSecim.putExtra("price", price);
      otSecim.putExtra("price2", returnPrice);
      otSecim.putExtra("differentFirms", differentFirms);
      startActivity(otSecim);
    }
    logger.log("Uçuş detay tamamla click.");
  }

  @Override @OnClick public void onBackPressed() {
    super.onBackPressed();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_flight_detail);

    // Must run after setContentView so the @BindView fields find their views; every later step
    // uses them.
    ButterKnife.bind(this);
    setScreenName("Ucak_Detay");
    // setStatusBarColor needs API 21, and the bar-background flag is what lets the window paint
    // the status bar in that color.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.planeBlue));
    }

    // Without a network connection the screen closes before any extras are read.
    if (!AppUtils.isNetworkAvailable(this)) {
      finish();
      return;
    }

    // Prices use comma decimals and dot grouping, so 1234.5 formats as 1.234,50; the leading #
    // means 0.5 formats as ,50.
    DecimalFormatSymbols decimalFormat = new DecimalFormatSymbols();
    decimalFormat.setDecimalSeparator(',');
    decimalFormat.setGroupingSeparator('.');
    priceFormat = new DecimalFormat("#,###.00", decimalFormat);
    // dateFormat parses segment timestamps in this pattern and is shared by both segment builders,
    // which read its calendar after each parse.
    dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
    timeFormat = new SimpleDateFormat("HH:mm", LocaleProvider.getLocale());

    intent = getIntent();
    if (intent != null) {
      twoWay = intent.getBooleanExtra("isTwoWay", false);
      domestic = intent.getBooleanExtra("isDomestic", true);
      passengerCounts = (HashMap) intent.getSerializableExtra("passengerCounts");

      if (domestic) {
        // Yerli uçuş.
        fromFlight = (Flight) intent.getSerializableExtra("fromFlight");
        returnFlight = (Flight) intent.getSerializableExtra("returnFlight");
        // differentFirms can only become true when a return flight exists, so every later
        // differentFirms check implies returnFlight is non-null.
        if (returnFlight != null && fromFlight.getFirmaNo() != returnFlight.getFirmaNo()) {
          differentFirms = true;
        }
      } else {
        // Yurt dışı uçuş.
        flightAbroad = (FlightAbroad) intent.getSerializableExtra("flightAbroad");
      }

      fromClass = intent.getIntExtra("fromClass", 1);
      returnClass = intent.getIntExtra("returnClass", 1);
      price = (FlightPrice) intent.getSerializableExtra("price");
      returnPrice = (FlightPrice) intent.getSerializableExtra("price2");
      returnTrip = intent.getBooleanExtra("isReturn", false);
      passengerInfoWrapper =
          (FlightPassengerInfoWrapper) intent.getSerializableExtra("passengerInfoWrapper");
    }

    // Each mode needs its own flight object; loadPrices dereferences fromFlight or flightAbroad
    // directly.
    if ((domestic && fromFlight == null) || (!domestic && flightAbroad == null)) {
      finish();
      return;
    }

    // Kept hidden until refreshPrices has filled in the prices.
    bottomCard.setVisibility(View.GONE);

    // The count sums every value in passengerCounts, so a map holding 2 and 1 gives 3; without the
    // map it falls back to the number of passenger infos, and stays 0 if both are absent.
    int count = 0;
    if (passengerCounts != null) {
      for (Map.Entry<String, Integer> passengerCountEntry : passengerCounts.entrySet()) {
        count = count + passengerCountEntry.getValue();
      }
    } else {
      if (passengerInfoWrapper != null) {
        count = passengerInfoWrapper.getPassengerInfos().size();
      }
    }
    yolcuSayiText.setText(getString(R.string.flight_detail_yolcu_sayi, "" + count));

    // Load prices
    loadPrices();
  }

  /**
   * Builds one row for an abroad segment without attaching it. It inflates against the target
   * container only for layout params, and populateSegments adds the row. The title row shows only
   * when the leg has more than one segment.
   */
  public final View createAbroadSegmentView(FlightAbroadSegment segment, boolean returnSegment,
      boolean segmentCountMoreThanOne) {
    final LinearLayout container = returnSegment ? donusItemsContainer : gidisItemsContainer;
    final View segmentView =
        LayoutInflater.from(this).inflate(R.layout.flight_detail_item, container, false);

    final View segmentTitleContainer = segmentView.findViewById(R.id.itemTitleContainer);
    final ImageView segmentFirmaLogo = (ImageView) segmentView.findViewById(R.id.firmaLogo);
    TextView segmentUcusNo = (TextView) segmentView.findViewById(R.id.ucusNo);
    TextView segmentSinif = (TextView) segmentView.findViewById(R.id.sinif);
    TextView segmentKalkisZaman = (TextView) segmentView.findViewById(R.id.kalkisZaman);
    TextView segmentKalkisHavaalan = (TextView) segmentView.findViewById(R.id.kalkisHavaalan);
    TextView segmentVarisZaman = (TextView) segmentView.findViewById(R.id.varisZaman);
    TextView segmentVarisHavaalan = (TextView) segmentView.findViewById(R.id.varisHavaalan);
    TextView segmentSure = (TextView) segmentView.findViewById(R.id.sure);
    TextView segmentGidisSehir = (TextView) segmentView.findViewById(R.id.gidisSehir);
    TextView segmentVarisSehir = (TextView) segmentView.findViewById(R.id.varisSehir);

    if (segmentCountMoreThanOne) {
      segmentTitleContainer.setVisibility(View.VISIBLE);
    } else {
      segmentTitleContainer.setVisibility(View.GONE);
    }
    segmentGidisSehir.setText(segment.getKalkisSehir());
    segmentVarisSehir.setText(segment.getVarisSehir());

    // The logo loads by airline code, and the placeholder is a bitmap drawn from the airline name,
    // shown while the image loads.
    RequestCreator request = Picasso.get()
        .load("https://ws.flightfare.example/LogoVer.aspx?kod=" + segment.getHavaYoluKod());
    request.placeholder(new BitmapDrawable(getResources(),
        AppUtils.createLogoBitmap(FlightDetailActivity.this, segment.getHavaYolu())));
    request.into(segmentFirmaLogo);

    segmentUcusNo.setText(segment.getSeferNo());
    // The class text comes straight from the segment's own type and class fields, unlike the
    // domestic rows, which map a class code.
    segmentSinif.setText(segment.getSinifTip() + " - " + segment.getSinif());

    // Each value stays 0 when its timestamp fails to parse, and that time field then shows a dash.
    long kalkisMillis = 0;
    long varisMillis = 0;
    try {
      // The Date returned by parse is ignored; the parsed time is read back from the format's own
      // calendar, which is also passed to formatDateTime, so both reads must finish before the
      // next parse.
      dateFormat.parse(segment.getKalkisTarih());
      kalkisMillis = dateFormat.getCalendar().getTimeInMillis();
      segmentKalkisZaman.setText(
          formatDateTime(dateFormat.getCalendar(), true) + "\n" + timeFormat.format(dateFormat.getCalendar().getTimeInMillis()));
    } catch (ParseException e) {
      Log.e(TAG, e.getMessage());
      segmentKalkisZaman.setText("-");
    }
    segmentKalkisHavaalan.setText(segment.getKalkisHavaAlani());

    try {
      dateFormat.parse(segment.getVarisTarih());
      varisMillis = dateFormat.getCalendar().getTimeInMillis();
      segmentVarisZaman.setText(
          formatDateTime(dateFormat.getCalendar(), true) + "\n" + timeFormat.format(dateFormat.getCalendar().getTimeInMillis()));
    } catch (ParseException e) {
      Log.e(TAG, e.getMessage());
      segmentVarisZaman.setText("-");
    }
    segmentVarisHavaalan.setText(segment.getVarisHavaAlani());

    // Whole minutes between departure and arrival, split into hours and the remainder; for
    // example, 155 minutes gives 2 and 35.
    long sureMillis = (varisMillis - kalkisMillis) / 1000 / 60;
    int hour = (int) (sureMillis / 60);
    int min = (int) (sureMillis % 60);

    // 2 h 35 m uses the hours-and-minutes string, 120 minutes gives 2 and 0 and the hours-only
    // string, and 45 minutes gives 0 and 45 and the minutes-only string.
    if (hour > 0 && min > 0) {
      segmentSure.setText(getString(R.string.flight_detail_item_saat_dakika, "" + hour, "" + min));
    } else if (hour > 0 && min == 0) {
      segmentSure.setText(getString(R.string.flight_detail_item_saat, "" + hour));
    } else {
      segmentSure.setText(getString(R.string.flight_detail_item_dakika, "" + min));
    }

    return segmentView;
  }

  /**
   * Domestic counterpart of createAbroadSegmentView; it differs in the segment getters used and in
   * choosing the class label from the stored class code rather than from the segment.
   */
  public final View createSegmentView(FlightSegment segment, boolean returnSegment,
      boolean segmentCountMoreThanOne) {
    final LinearLayout container = returnSegment ? donusItemsContainer : gidisItemsContainer;
    final View segmentView =
        LayoutInflater.from(this).inflate(R.layout.flight_detail_item, container, false);

    final View segmentTitleContainer = segmentView.findViewById(R.id.itemTitleContainer);
    final ImageView segmentFirmaLogo = (ImageView) segmentView.findViewById(R.id.firmaLogo);
    TextView segmentUcusNo = (TextView) segmentView.findViewById(R.id.ucusNo);
    TextView segmentSinif = (TextView) segmentView.findViewById(R.id.sinif);
    TextView segmentKalkisZaman = (TextView) segmentView.findViewById(R.id.kalkisZaman);
    TextView segmentKalkisHavaalan = (TextView) segmentView.findViewById(R.id.kalkisHavaalan);
    TextView segmentVarisZaman = (TextView) segmentView.findViewById(R.id.varisZaman);
    TextView segmentVarisHavaalan = (TextView) segmentView.findViewById(R.id.varisHavaalan);
    TextView segmentSure = (TextView) segmentView.findViewById(R.id.sure);
    TextView segmentGidisSehir = (TextView) segmentView.findViewById(R.id.gidisSehir);
    TextView segmentVarisSehir = (TextView) segmentView.findViewById(R.id.varisSehir);

    if (segmentCountMoreThanOne) {
      segmentTitleContainer.setVisibility(View.VISIBLE);
    } else {
      segmentTitleContainer.setVisibility(View.GONE);
    }
    segmentGidisSehir.setText(segment.getKalkisSehir());
    segmentVarisSehir.setText(segment.getVarisSehir());

    RequestCreator request = Picasso.get()
        .load("https://ws.flightfare.example/LogoVer.aspx?kod=" + segment.getFirma());
    request.placeholder(new BitmapDrawable(getResources(),
        AppUtils.createLogoBitmap(FlightDetailActivity.this, segment.getFirmaAd())));
    request.into(segmentFirmaLogo);

    segmentUcusNo.setText(segment.getSeferNo());

    // Return rows use returnClass and the rest use fromClass. Code 1 picks a promo label, or
    // another label when fromFlight's firm number is 1000, for both directions. Codes 3 and 2 use
    // the economy and business labels with the matching per-class field from the segment. Any
    // other code leaves the layout's default text.
    int classType = returnSegment ? returnClass : fromClass;
    if (classType == 1) {
      if (fromFlight != null && fromFlight.getFirmaNo() == 1000) {
        // Ecofly.
        segmentSinif.setText(
            getString(R.string.plane_sinif_ecofly) + " - " + segment.getSinifP());
      } else {
        // Promo.
        segmentSinif.setText(getString(R.string.plane_sinif_promo) + " - " + segment.getSinifP());
      }
    } else if (classType == 3) {
      // Ekonomi.
      segmentSinif.setText(
          getString(R.string.plane_sinif_ekonomi) + " - " + segment.getSinifE());
    } else if (classType == 2) {
      segmentSinif.setText(
          getString(R.string.plane_sinif_business) + " - " + segment.getSinifB());
    }

    // Dates and duration follow the same steps as in createAbroadSegmentView.
    long kalkisMillis = 0;
    long varisMillis = 0;
    try {
      dateFormat.parse(segment.getKalkisTarih());
      kalkisMillis = dateFormat.getCalendar().getTimeInMillis();
      segmentKalkisZaman.setText(
          formatDateTime(dateFormat.getCalendar(), true) + "\n" + timeFormat.format(dateFormat.getCalendar().getTimeInMillis()));
    } catch (ParseException e) {
      Log.e(TAG, e.getMessage());
      segmentKalkisZaman.setText("-");
    }
    segmentKalkisHavaalan.setText(segment.getKalkisHavaalan());

    try {
      dateFormat.parse(segment.getVarisTarih());
      varisMillis = dateFormat.getCalendar().getTimeInMillis();
      segmentVarisZaman.setText(
          formatDateTime(dateFormat.getCalendar(), true) + "\n" + timeFormat.format(dateFormat.getCalendar().getTimeInMillis()));
    } catch (ParseException e) {
      Log.e(TAG, e.getMessage());
      segmentVarisZaman.setText("-");
    }
    segmentVarisHavaalan.setText(segment.getVarisHavaalan());

    long sureMillis = (varisMillis - kalkisMillis) / 1000 / 60;
    int hour = (int) (sureMillis / 60);
    int min = (int) (sureMillis % 60);

    if (hour > 0 && min > 0) {
      segmentSure.setText(getString(R.string.flight_detail_item_saat_dakika, "" + hour, "" + min));
    } else if (hour > 0 && min == 0) {
      segmentSure.setText(getString(R.string.flight_detail_item_saat, "" + hour));
    } else {
      segmentSure.setText(getString(R.string.flight_detail_item_dakika, "" + min));
    }
    return segmentView;
  }

  /**
   * Var olan uçuşları segment bilgileriyle ekranda gösterir.
   */
  public final void populateSegments() {

    // Appends rows without clearing the containers, so it is meant to run once; refreshPrices is
    // its only caller here.
    if (domestic) {
      // Yerli uçuş.
      if (fromFlight == null) {
        return;
      }

      int gidisClass = fromClass;
      // A leg's rows show their title only when that leg has more than one segment.
      boolean gidisSegmentCountMoreThanOne = fromFlight.getSegments().size() > 1;
      for (FlightSegment s : fromFlight.getSegments()) {
        gidisItemsContainer.addView(createSegmentView(s, false, gidisSegmentCountMoreThanOne));
      }
      gidisItemsCard.setVisibility(View.VISIBLE);

      // Gidiş dönüş ucus ise dönüş segmentlerini de ekle.
      if (twoWay && returnFlight != null) {
        int donusClass = returnClass;
        boolean donusSegmentCountMoreThanOne = returnFlight.getSegments().size() > 1;
        for (FlightSegment s : returnFlight.getSegments()) {
          donusItemsContainer.addView(createSegmentView(s, true, donusSegmentCountMoreThanOne));
        }
        donusItemsCard.setVisibility(View.VISIBLE);
      }
    } else {
      // Yurt dışı uçuş.
      if (flightAbroad == null) {
        return;
      }

      // Abroad rows come from flightAbroad's outbound list and, for two-way trips that have a
      // return list, from that list too.
      for (FlightAbroadSegment segment : flightAbroad.getGidisSegments()) {
        gidisItemsContainer.addView(
            createAbroadSegmentView(segment, false, flightAbroad.getGidisSegments().size() > 1));
        if (segment.getSinifTip().contains("Promosyon")) {
        }
      }
      gidisItemsCard.setVisibility(View.VISIBLE);

      if (twoWay && flightAbroad.getDonusSegments() != null) {
        for (FlightAbroadSegment segment : flightAbroad.getDonusSegments()) {
          donusItemsContainer.addView(
              createAbroadSegmentView(segment, true, flightAbroad.getDonusSegments().size() > 1));
          if (segment.getSinifTip().contains("Promosyon")) {
          }
        }
        donusItemsCard.setVisibility(View.VISIBLE);
      }
    }

    // Once the rows are built, the price detail area is shown and the warning is hidden.
    priceDetailContainer.setVisibility(View.VISIBLE);
    // The scroll is posted so it runs after layout, when getTop is known; subtracting the top
    // margin keeps the card's margin in view. The cast expects the card's parent to be a
    // LinearLayout.
    if (pricesLoaded && returnTrip) {
      donusItemsCard.post(new Runnable() {
        @Override public void run() {
          contentScroll.scrollTo(0, donusItemsCard.getTop() - ((LinearLayout.LayoutParams) donusItemsCard.getLayoutParams()).topMargin);
        }
      });
    }
    warningContainer.setVisibility(View.GONE);
  }

  /**
   * Builds day of month, long month name, year and weekday, as in 5 <month> <year>, <weekday>;
   * shortDayName picks the abbreviated or full weekday. Names use the device's default locale, not
   * the LocaleProvider locale used for parsing. A null calendar yields null.
   */
  public final String formatDateTime(Calendar calendar, boolean shortDayName) {
    if (calendar == null) {
      return null;
    }
    String dayName = shortDayName
        ? calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
        : calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
    String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    int year = calendar.get(Calendar.YEAR);

    return dayOfMonth + " " + month + " " + year + ", " + dayName;
  }

  /**
   * A price in the intent means the screen only reviews: the button becomes a back button and
   * prices are drawn at once. Otherwise the button leads on, a progress dialog shows and a request
   * runs. Each success path calls refreshPrices before dismissing the dialog; each failure
   * dismisses it, shows an error and finishes.
   */
  public final void loadPrices() {
    if (price != null) {
      pricesLoaded = true;
      completeButton.setText(getString(R.string.flight_detail_button_back));
      refreshPrices();
      logger.log("Uçuş detay pnr fiyatlar set edildi.");
    } else {
      pricesLoaded = false;
      completeButton.setText(getString(R.string.flight_detail_button));
      showProgressDialog(getString(R.string.loading_ucak_detay));
      if (domestic) {
        // yerli ucuş.

        BusTicketService.getDomesticFlightPrice(new BusTicketService.ApiCallback() {
          @Override public void onResponse(BaseResponse response) {
            if (response.isSuccessful()) {
              if (differentFirms) {
                price = (FlightPrice) response.getData();

                // Prices the return leg alone, passing returnClass first and fromClass second, the
                // reverse of the first call. refreshPrices must wait for this, since it reads
                // returnPrice when differentFirms is set.
                BusTicketService.getDomesticFlightPrice(new BusTicketService.ApiCallback() {
                  @Override public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                      returnPrice = (FlightPrice) response.getData();

                      // Keeps only promos whose name appears in both legs. For discount types 1
                      // and 2, the outbound promo is kept when a same-named return promo has an
                      // equal value. For other types, the return value is added into the outbound
                      // promo object, so 50 and 30 become 80. Each break stops at the first
                      // accepted match, so a promo is added at most once; unmatched names are
                      // dropped.
                      ArrayList<Promo> toplamPromos = new ArrayList<>();
                      for (Promo goPromos : price.getKampanyalar()) {
                        for (Promo backPromos : returnPrice.getKampanyalar()) {
                          if (goPromos.getPromoName().equals(backPromos.getPromoName())) {
                            if (goPromos.getDiscountType() == 1 || goPromos.getDiscountType() == 2) {
                              if (goPromos.getDiscountValue() == backPromos.getDiscountValue()) {
                                toplamPromos.add(goPromos);
                                break;
                              }
                            } else {
                              goPromos.setDiscountValue(goPromos.getDiscountValue() + backPromos.getDiscountValue());
                              toplamPromos.add(goPromos);
                              break;
                            }
                          }
                        }
                      }
                      // Replaces the outbound promo list with the merged one.
                      price.setKampanyalar(toplamPromos);

                      refreshPrices();
                      dismissProgressDialog();
                      logger.log("Yurt içi uçuş detay çekildi farklı firmalar.");
                    } else {
                      dismissProgressDialog();
                      logger.log("Yurt içi uçuş detay hata: " + response.getMessage());
                      MessageDialogs.getInstance().showMessage(FlightDetailActivity.this,
                          getString(R.string.fligt_price_error_desc), R.drawable.error_icon);
                      finish();
                    }
                  }
                }, returnFlight.getSegments(), null, passengerCounts,
                    returnFlight.getFirmaNo(), returnClass, fromClass);
              } else {
                price = (FlightPrice) response.getData();
                refreshPrices();
                dismissProgressDialog();
                logger.log("Yurt içi uçuş detay çekildi.");
              }
            } else {
              dismissProgressDialog();
              logger.log("Yurt içi uçuş detay hata: " + response.getMessage());
              MessageDialogs.getInstance()
                  .showMessage(FlightDetailActivity.this, getString(R.string.fligt_price_error_desc), R.drawable.error_icon);
              finish();
            }
          }
        }, fromFlight.getSegments(),
            (returnFlight != null && !differentFirms) ? returnFlight.getSegments() : null,
            passengerCounts, fromFlight.getFirmaNo(), fromClass, returnClass);
      } else {
        // yurt dışı ucuş.
        BusTicketService.getAbroadFlightPrice(new BusTicketService.ApiCallback() {
          @Override public void onResponse(BaseResponse response) {
            if (response.isSuccessful()) {
              price = (FlightPrice) response.getData();
              refreshPrices();
              dismissProgressDialog();
              logger.log("Yurt dışı uçuş detay çekildi.");
            } else {
              dismissProgressDialog();
              logger.log("Yurt dışı uçuş detay hata: " + response.getMessage());
              MessageDialogs.getInstance()
                  .showMessage(FlightDetailActivity.this, getString(R.string.fligt_price_error_desc), R.drawable.error_icon);
              finish();
            }
          }
        }, flightAbroad, passengerCounts);
      }
    }
  }

  /**
   * Adds both price objects when the legs were priced separately, else uses price alone; with 1000
   * and 800 the total text is 1.800,00. price must be non-null, and returnPrice too when
   * differentFirms is set.
   */
  public final void refreshPrices() {
    if (returnFlight != null && differentFirms) {
      // farklı uçuş firmaları.
      totalPriceText = priceFormat.format(price.getToplamBiletFiyati() + returnPrice.getToplamBiletFiyati());
    } else {
      totalPriceText = priceFormat.format(price.getToplamBiletFiyati());
    }
    totalPriceImg.setImageBitmap(
        AppUtils.createTextBitmap(this, totalPriceText, R.color.blackText, R.dimen.big_text_size));
    totalPriceImg.setContentDescription(totalPriceText);

    // The promo block runs only with an active promo, the Hawk login flag set and a single
    // combined price. Promo type 2 applies to any flight, 3 only to domestic and 4 only to abroad.
    if (AppUtils.getActivePromo() != null && Hawk.get("isUserLoggedIn", false) && !differentFirms) {
      Promo promo = AppUtils.getActivePromo();
      // Bu promonun uçuşlara uyup uymadığını kontrol et.
      if (promo.getTypes().contains(2) || (domestic && promo.getTypes().contains(3))
          || (!domestic && promo.getTypes().contains(4))) {

        // Condition 3 needs the total to equal the condition price exactly, 1 needs it at or
        // above, and 2 at or below; other condition codes never apply.
        boolean switchPriceToDiscount = false;
        if (promo.getConditionType() == 3 && promo.getConditionPrice() == price.getToplamBiletFiyati()) {
          switchPriceToDiscount = true;
        } else if (promo.getConditionType() == 1 && price.getToplamBiletFiyati() >= promo
            .getConditionPrice()) {
          switchPriceToDiscount = true;
        } else if (promo.getConditionType() == 2 && price.getToplamBiletFiyati() <= promo
            .getConditionPrice()) {
          switchPriceToDiscount = true;
        }

        if (switchPriceToDiscount) {
          // Biliet fiyatından promodan fiyat düşülebilir ise.
          double creditPrice = 0;
          // With a service-fee discount, net plus tax stays and only the fee changes. With net
          // plus tax at 900 and a fee of 100, type 1 at 20 gives 900 plus the rounded 80, so 980.
          // Type 2 at 150 drops the fee to 0, giving 900. Type 3 sets the price to the discount
          // value itself.
          if (promo.isServisUcret()) {
            // Servis ücretinden düşüm yapılacak.

            if (promo.getDiscountType() == 1) {
              // yüzdeleik
              creditPrice =
                  price.getToplamNetPlusVergi() + AppUtils.roundPrice(price.getToplamServisUcret()
                      * (1 - (promo.getDiscountValue() / 100.0)));
            } else if (promo.getDiscountType() == 2) {
              // sabit
              creditPrice = price.getToplamNetPlusVergi() + (price.getToplamServisUcret()
                  - promo.getDiscountValue() < 0 ? 0 : (price.getToplamServisUcret()
                  - promo.getDiscountValue()));
            } else if (promo.getDiscountType() == 3) {
              creditPrice = promo.getDiscountValue();
            }
          } else {
            // Net yani bilet fiyatından düşüm yapılacak.
            if (promo.getDiscountType() == 1) {
              // yüzdeleik
              creditPrice = AppUtils.roundPrice(price.getToplamBiletFiyati()
                  * (1 - (promo.getDiscountValue() / 100.0)));
            } else if (promo.getDiscountType() == 2) {
              // sabit
              creditPrice = price.getToplamBiletFiyati() - promo.getDiscountValue();
            } else if (promo.getDiscountType() == 3) {
              creditPrice = promo.getDiscountValue();
            }
          }

          // The discounted price uses String.format with two decimals in the default locale rather
          // than priceFormat; totalPriceDraw and the credit image appear only when a discount
          // applied.
          creditPriceImg.setImageBitmap(AppUtils.createTextBitmap(this,
              String.format("%.2f", creditPrice), R.color.blackText, R.dimen.big_text_size));
          creditPriceImg.setContentDescription(getString(R.string.talkback_price_discount,
              String.format("%.2f", creditPrice)));
          totalPriceDraw.setVisibility(View.VISIBLE);
          creditPriceImg.setVisibility(View.VISIBLE);
        }
      }
    }

    // Service fee, tax and net fare are each added across both legs when they were priced
    // separately.
    hizmetBedeli.setImageBitmap(AppUtils.createTextBitmap(this,
        returnFlight != null && differentFirms ? priceFormat.format(
            price.getToplamServisUcret() + returnPrice.getToplamServisUcret())
            : priceFormat.format(price.getToplamServisUcret()), R.color.blackText,
        R.dimen.normal_text_size));
    vergiFiyat.setImageBitmap(AppUtils.createTextBitmap(this,
        returnFlight != null && differentFirms ? priceFormat.format(
            price.getToplamVergi() + returnPrice.getToplamVergi())
            : priceFormat.format(price.getToplamVergi()), R.color.blackText,
        R.dimen.normal_text_size));
    netFiyat.setImageBitmap(AppUtils.createTextBitmap(this,
        returnFlight != null && differentFirms ? priceFormat.format(
            price.getToplamNetBiletFiyati() + returnPrice.getToplamNetBiletFiyati())
            : priceFormat.format(price.getToplamNetBiletFiyati()), R.color.blackText,
        R.dimen.normal_text_size));

    // The same texts are set as content descriptions, since the image views carry no readable
    // text.
    hizmetBedeli.setContentDescription(returnFlight != null && differentFirms ? priceFormat.format(
        price.getToplamServisUcret() + returnPrice.getToplamServisUcret())
        : priceFormat.format(price.getToplamServisUcret()));
    vergiFiyat.setContentDescription(returnFlight != null && differentFirms ? priceFormat.format(
        price.getToplamVergi() + returnPrice.getToplamVergi())
        : priceFormat.format(price.getToplamVergi()));
    netFiyat.setContentDescription(returnFlight != null && differentFirms ? priceFormat.format(
        price.getToplamNetBiletFiyati() + returnPrice.getToplamNetBiletFiyati())
        : priceFormat.format(price.getToplamNetBiletFiyati()));

    // Segment rows are built only after prices are set, so the page fills in one pass whether
    // prices came from the intent or from a request.
    populateSegments();

    bottomCard.setVisibility(View.VISIBLE);
  }
}
