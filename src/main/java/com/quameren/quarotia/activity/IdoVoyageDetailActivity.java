/*
 * Shows the details of a selected outbound segment and an optional return segment before the
 * passenger step: passenger count, total price, an optional promotional price and one card per
 * direction. onCreate reads segments, prices and passenger counts from the launching intent and
 * closes at once if the counts or the outbound segment are missing. It then sums the prices,
 * checks the active promotion and builds the segment cards through createSegmentItem, which
 * formats times with formatCalendar. The date parser is shared state: each parse leaves its result
 * in the parser's calendar, which createSegmentItem reads straight afterwards. In info mode the
 * button only closes the screen; otherwise nextStep forwards every extra to the passenger screen.
 */
package com.quameren.quarotia.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.core.content.ContextCompat;

import quarotia.com.shared.model.IdoPrice;
import quarotia.com.shared.model.IdoSegment;
import quarotia.com.shared.model.Promo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

import app.core.data.locale.LocaleProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.ui.common.util.AppUtils;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IdoVoyageDetailActivity extends DrawerBaseActivitiy {

    public static final String TAG = IdoVoyageDetailActivity.class.getSimpleName();

    public FirebaseCrashlytics analytics = FirebaseCrashlytics.getInstance();

    @BindView(R.id.contentScroll)
    public ScrollView contentScroll;

    @BindView(R.id.yolcuSayiText)
    public TextView yolcuSayiText;

    @BindView(R.id.gidisItemsContainer)
    public LinearLayout gidisItemsContainer;

    @BindView(R.id.donusItemsContainer)
    public LinearLayout donusItemsContainer;

    @BindView(R.id.gidisItemsCard)
    public CardView gidisItemsCard;

    @BindView(R.id.donusItemsCard)
    public CardView donusItemsCard;

    @BindView(R.id.bottomCard)
    public CardView bottomCard;

    @BindView(R.id.completeButton)
    public TextView completeButton;

    @BindView(R.id.totalPriceImg)
    public ImageView totalPriceImg;

    @BindView(R.id.totalPriceDraw)
    public View totalPriceDraw;

    @BindView(R.id.creditPriceImg)
    public ImageView creditPriceImg;

    /**
     * Set from "isTwoWay". When true, the return segment is shown and the return price is added to
     * the total.
     */
    public boolean twoWay;
    /**
     * Counts per passenger type; only the sum of its values is displayed.
     */
    public HashMap<String, Integer> passengerCounts;

    public IdoSegment fromSegment, returnSegment;
    public IdoPrice fromPrice, returnPrice;

    /**
     * Set from "isInfo". The screen is only being viewed, so the button reads as back and nextStep
     * just closes the screen.
     */
    public boolean infoMode;

    public DecimalFormat priceFormat;
    public DateFormat dateParser, timeFormat;

    public Intent intent;
    /**
     * Set from "isReturn". Combined with infoMode, it scrolls the screen to the return card.
     */
    public boolean returnMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ido_voyage_detail);
        ButterKnife.bind(this);
        setScreenName("IdoBudo_Detay");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.idoGreen));
        }

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        // Fixed separators keep the price text independent of the device locale; with the pattern
        // "#,###.00", 1234.5 prints as "1,234.50".
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormatSymbols.setGroupingSeparator(',');
        priceFormat = new DecimalFormat("#,###.00", decimalFormatSymbols);
        // Parses segment timestamps written as year-month-day, a literal T, then hours, minutes
        // and seconds; timeFormat prints only hours and minutes.
        dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
        timeFormat = new SimpleDateFormat("HH:mm", LocaleProvider.getLocale());

        intent = getIntent();
        if (intent != null) {
            twoWay = intent.getBooleanExtra("isTwoWay", false);
            passengerCounts = (HashMap<String, Integer>) intent.getSerializableExtra("passengerCounts");
            fromSegment = (IdoSegment) intent.getSerializableExtra("fromSegment");
            returnSegment = (IdoSegment) intent.getSerializableExtra("returnSegment");
            fromPrice = (IdoPrice) intent.getSerializableExtra("fromPrice");
            returnPrice = (IdoPrice) intent.getSerializableExtra("returnPrice");
            infoMode = intent.getBooleanExtra("isInfo", false);
            returnMode = intent.getBooleanExtra("isReturn", false);
        }

        if(infoMode) {
            completeButton.setText(getString(R.string.ido_detail_button_back));
        } else {
            completeButton.setText(getString(R.string.ido_detail_button));
        }

        // Without passenger counts or an outbound segment nothing can be drawn, so the screen
        // closes before any rendering.
        if (passengerCounts == null || fromSegment == null) {
            finish();
            return;
        }

        // Sums every passenger type, so counts of 2 and 1 give 3.
        int yolcuSayi = 0;

        for (Map.Entry<String, Integer> entry : passengerCounts.entrySet()) {
            yolcuSayi += entry.getValue();
        }

        yolcuSayiText.setText(getString(R.string.flight_detail_yolcu_sayi, yolcuSayi + ""));

        // The total is the outbound price plus, for round trips, the return price. For example,
        // 150.5 and 99.5 give 250.0, which is drawn as "250.00" in an image that uses the same
        // text as its accessibility description.
        double totalPrice = 0;
        totalPrice += fromPrice.getToplamUcret();
        if (twoWay) {
            totalPrice += returnPrice.getToplamUcret();
        }
        totalPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, priceFormat.format(totalPrice), R.color.blackText, R.dimen.normal_text_size));
        totalPriceImg.setContentDescription(priceFormat.format(totalPrice));

        // A promotion applies only to a logged-in user, only if its types include 5, and only when
        // its condition holds. Condition type 3 needs the total to equal the condition price, type
        // 1 needs the total at or above it, and type 2 at or below it.
        if (AppUtils.getActivePromo() != null && Hawk.get("isUserLoggedIn", false)) {

            Promo promo = AppUtils.getActivePromo();
            boolean isSuitable = false;

            if (promo.getTypes().contains(5)) {
                if (promo.getConditionType() == 3 && promo.getConditionPrice() == totalPrice) {
                    isSuitable = true;
                } else if (promo.getConditionType() == 1 && totalPrice >= promo.getConditionPrice()) {
                    isSuitable = true;
                } else if (promo.getConditionType() == 2 && totalPrice <= promo.getConditionPrice()) {
                    isSuitable = true;
                }
            }

            if (isSuitable) {
                double discountPrice = 0;

                // Discount type 1 is a percentage of the total, and any other type is a fixed
                // amount. A value of 10 on a total of 250 takes off 25 and leaves 225.00, while a
                // fixed 30 leaves 220.00.
                if (promo.getDiscountType() == 1) {
                    discountPrice = promo.getDiscountValue() * totalPrice / 100.0;
                } else {
                    discountPrice = promo.getDiscountValue();
                }

                double resultPrice = totalPrice - discountPrice;

                // Locale.US makes the discounted text use a decimal point whatever the device
                // locale is.
                creditPriceImg.setImageBitmap(AppUtils.createTextBitmap(this, String.format(Locale.US, "%.2f", resultPrice), R.color.blackText, R.dimen.big_text_size));

                // totalPriceDraw and the discounted price image become visible only when a
                // promotion fits.
                totalPriceDraw.setVisibility(View.VISIBLE);
                creditPriceImg.setVisibility(View.VISIBLE);

                creditPriceImg.setContentDescription(getString(R.string.talkback_price_discount, String.format(Locale.US, "%.2f", resultPrice)));

            }

        }

        // The outbound card always appears; the return card appears only for round trips.
        gidisItemsContainer.addView(createSegmentItem(fromSegment, false));
        gidisItemsCard.setVisibility(View.VISIBLE);

        if (twoWay) {
            donusItemsContainer.addView(createSegmentItem(returnSegment, true));
            donusItemsCard.setVisibility(View.VISIBLE);
        }

        // Posting defers the scroll until after layout, when the return card's top is known.
        // Subtracting its top margin keeps that margin visible, so a top of 800 with a margin of
        // 16 scrolls to 784.
        if(infoMode && returnMode) {
            donusItemsCard.post(() -> {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) donusItemsCard.getLayoutParams();
                int scrollY = donusItemsCard.getTop() - layoutParams.topMargin;
                contentScroll.scrollTo(0, scrollY);
            });
        }
    }

    /**
     * Builds one card for a segment. Inflating against the matching container gives correct layout
     * params, while attachToRoot false leaves adding the card to the caller.
     */
    public final View createSegmentItem(IdoSegment segment, boolean isReturn) {

        View itemView = LayoutInflater.from(this)
                .inflate(R.layout.ido_voyage_detail_item,
                        isReturn ? donusItemsContainer : gidisItemsContainer, false);

        View seferNoContainer = itemView.findViewById(R.id.seferNoContainer);
        ImageView firmaLogo = itemView.findViewById(R.id.firmaLogo);
        TextView seferNo = itemView.findViewById(R.id.seferNo);
        TextView sinif = itemView.findViewById(R.id.sinif);
        TextView kalkisZaman = itemView.findViewById(R.id.kalkisZaman);
        TextView kalkisYer = itemView.findViewById(R.id.kalkisYer);
        TextView varisZaman = itemView.findViewById(R.id.varisZaman);
        TextView varisYer = itemView.findViewById(R.id.varisYer);

        // The logo URL is chosen by comparing the carrier number with "5000"; a bitmap drawn from
        // the carrier name is shown while the image loads.
        RequestCreator imageRequest = Picasso.get()
                .load(segment.getTasiyiciFirmaNo().equals("5000") ? "https://logos.example/FirmaLogo/DO/ido.png" : "https://logos.example/FirmaLogo/DO/BUDO.png");
        imageRequest.placeholder(new BitmapDrawable(getResources(), AppUtils.createLogoBitmap(this, segment.getTasiyiciFirmaAd())));
        imageRequest.into(firmaLogo);

        // A null or empty voyage number hides its whole row.
        if (TextUtils.isEmpty(segment.getSeferNo())) {
            seferNoContainer.setVisibility(View.GONE);
        } else {
            seferNo.setText(segment.getSeferNo());
        }

        // The class text comes from the price of the same direction, written as name/code.
        IdoPrice price = isReturn ? returnPrice : fromPrice;
        sinif.setText(price.getSinifAd() + "/" + price.getSinifKod());

        try {

            // parse leaves the parsed time in the parser's own calendar, which is read right away
            // for the date line and the HH:mm line. A parse failure is logged and shows a dash.
            dateParser.parse(segment.getTarih());
            dateParser.getCalendar().getTimeInMillis();
            kalkisZaman.setText(formatCalendar(dateParser.getCalendar(), true) + "\n" + timeFormat.format(dateParser.getCalendar().getTimeInMillis()));


        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
            kalkisZaman.setText("-");
        }
        kalkisYer.setText(segment.getNeredenAd());

        try {

            // The arrival reuses the same parser and overwrites the departure time, so the
            // calendar is read again right after this parse.
            dateParser.parse(segment.getVarisTarih());
            dateParser.getCalendar().getTimeInMillis();
            varisZaman.setText(formatCalendar(dateParser.getCalendar(), true) + "\n" + timeFormat.format(dateParser.getCalendar().getTimeInMillis()));

        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
            varisZaman.setText("-");
        }

        varisYer.setText(segment.getNereyeAd());

        return itemView;
    }

    /**
     * Returns null for null input. Otherwise it returns the day of month, the full month name and
     * the year, then a comma and the weekday, short or long depending on shortDay, with names in
     * the default locale.
     */
    public final String formatCalendar(Calendar calendar, boolean shortDay) {

        if (calendar == null) {
            return null;
        }

        String dayOfWeek = shortDay ?
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) :
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

        return calendar.get(Calendar.DAY_OF_MONTH)
                + " " + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                + " " + calendar.get(Calendar.YEAR)
                + ", " + dayOfWeek;
    }


    /**
     * Bound to the complete button. In info mode it closes the screen; otherwise it opens the
     * passenger screen with a copy of all extras this screen received. In both cases it adds a
     * line to the crash report log.
     */
    @OnClick
    public void nextStep() {
        if(infoMode) {
            finish();
        } else {
            Intent passengerActivity = new Intent(this, IdoPassengerActivity.class);
            passengerActivity.putExtras(intent);
            startActivity(passengerActivity);
        }
        analytics.log("Ido sefer detayları tamamlandı");
    }

    /**
     * Bound to the back button by the view binding; it only delegates to the standard back
     * handling.
     */
    @OnClick
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
