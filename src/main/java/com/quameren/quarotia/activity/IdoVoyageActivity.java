/*
 * Shows the ferry voyages for one route and date, fetched through FlightTicketService, and leads
 * the user through a one-way or two-way selection. readIntent fills the route, calendars,
 * passenger data and any earlier selection from the launching intent. The step value then decides
 * which parkur of the fetched voyage the adapter shows and which calendar the header and day
 * buttons change. Choosing an item either relaunches this activity for the return leg or opens
 * IdoVoyageDetailActivity. Date, day and swap controls mutate the shared calendars and codes and
 * then call loadVoyages again. onDestroy may schedule a reminder notification that carries a deep
 * link back to the same search.
 */
package com.quameren.quarotia.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.DatePickerDialog;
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

import com.quameren.quarotia.adapter.IdoVoyageAdapter;
import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;
import app.base.common.util.NotificationTexts;

import quarotia.com.shared.model.AppNotificationTexts;
import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.IdoPrice;
import quarotia.com.shared.model.IdoSegment;
import quarotia.com.shared.model.IdoVehicle;
import quarotia.com.shared.model.IdoVoyage;
import quarotia.com.shared.model.Promo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.recycler.CustomRecyclerView;
import com.quameren.quarotia.service.CreateNotificationService;

import app.shared.core.service.FlightTicketService;
import app.core.data.locale.LocaleProvider;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements View.OnClickListener so that the single onClick switch handles the date text, the
 * previous and next day buttons, the swap button and the share button.
 */
public class IdoVoyageActivity extends DrawerBaseActivitiy implements View.OnClickListener {

    @BindView(R.id.backButton)
    public View backButton;

    @BindView(R.id.topText)
    public TextView topText;

    @BindView(R.id.fromText)
    public TextView fromText;

    @BindView(R.id.toText)
    public TextView toText;

    @BindView(R.id.dateText)
    public TextView dateText;

    @BindView(R.id.recyclerView)
    public CustomRecyclerView recyclerView;

    @BindView(R.id.noResultContainer)
    public View noResultContainer;

    @BindView(R.id.switchButton)
    public View switchButton;

    @BindView(R.id.prevDayButton)
    public View prevDayButton;

    @BindView(R.id.nextDayButton)
    public View nextDayButton;

    @BindView(R.id.shareButton)
    public View shareButton;

    @BindView(R.id.shareView)
    public View shareView;

    @BindView(R.id.bottomAlert)
    public RelativeLayout bottomAlert;

    @BindView(R.id.bottomKodFrom)
    public TextView bottomKodFrom;

    @BindView(R.id.bottomKodTo)
    public TextView bottomKodTo;

    @BindView(R.id.bottomPlaceFrom)
    public TextView bottomPlaceFrom;

    @BindView(R.id.bottomPlaceTo)
    public TextView bottomPlaceTo;

    @BindView(R.id.bottomVoyageTarih)
    public TextView bottomVoyageTarih;

    @BindView(R.id.bottomVoyageSaat)
    public TextView bottomVoyageSaat;

    @BindView(R.id.bottomFirmaLogo)
    public ImageView bottomFirmaLogo;

    @BindView(R.id.campaignMessageContainer)
    public View campaignMessageContainer;

    @BindView(R.id.campaignMessageText)
    public TextView campaignMessageText;

    /**
     * Read from the "vehicle" extra and passed unchanged to every voyage request.
     */
    public IdoVehicle vehicle;
    /**
     * Outbound segment chosen in step 1; only step 2 uses it, to fill the bottom summary bar.
     */
    public IdoSegment fromSegment;
    public IdoVoyageAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    public DateFormat dateTimeParser;
    public DateFormat timeFormat;
    public DateFormat dateFormat;
    public DateFormat dayMonthYearFormat;
    public Calendar fromCalendar;
    public Calendar returnCalendar;

    /**
     * 1 means the outbound or one-way list and 2 means the return list of a two-way trip; read
     * from the "step" extra, which defaults to 1.
     */
    public int step = 0;
    /**
     * Sum of the dy values since the bottom bar was last hidden or shown; it is reset to 0 after
     * each toggle.
     */
    public int scrollOffset = 0;

    public String fromCode;
    public String toCode;
    public String fromName;
    public String toName;
    /**
     * Holds both parkurs of a search, with index 0 for the outbound leg and index 1 for the return
     * leg; step 1 passes it forward so that step 2 can show index 1 without a new request.
     */
    public IdoVoyage voyage;
    public HashMap<String, Integer> passengerCounts;

    public boolean twoWay;
    /**
     * True while the swap icon rotates; onClick ignores swap presses until onAnimationEnd clears
     * it.
     */
    public boolean animating = false;
    /**
     * Its parity picks the rotation direction, so the icon alternates between +180 and -180
     * degrees and is back in its starting orientation after every second press.
     */
    public int switchCount = 0;
    /**
     * Launching intent, kept so its extras can be copied into the next screen; the swap button
     * rewrites its route extras.
     */
    public Intent intent;
    /**
     * When true, onDestroy schedules no reminder notification.
     */
    public boolean fromDeepLink;
    /**
     * Stays true unless the user picks a voyage; onDestroy reports it as a string tag.
     */
    public boolean quitFlag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ido_voyage);
        ButterKnife.bind(this);
        setScreenName("IdoBudo_Sefer_Listesi");
        // Resets the flag that onDestroy reads, so a reminder is only skipped if something sets it
        // to true while this screen is open.
        Hawk.put("paymentStatusKey", false);
        intent = getIntent();
        // Must run after ButterKnife.bind because it writes to the bound text views, and before
        // the adapter is built because the adapter receives step.
        readIntent(intent);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is created with the step read from the intent and is given a parkur later by
        // loadVoyages.
        adapter = new IdoVoyageAdapter(this, step);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemSelectedListener(new IdoVoyageAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IdoSegment segment, IdoPrice price) {
                logger.log("Ido seferi seçildi.");
                // Three routes follow: step 1 of a two-way trip relaunches this activity for the
                // return leg, step 2 opens the detail screen with both legs, and a one-way trip
                // opens the detail screen with one leg.
                if (twoWay) {
                    if (step == 1) {
                        // Marks that the user chose a voyage, so the quit tag sent from onDestroy
                        // becomes "false".
                        quitFlag = false;
                        Intent newIntent = new Intent(IdoVoyageActivity.this, IdoVoyageActivity.class);
                        // Copies every extra of the current intent, including route and passenger
                        // data, so the next screen searches the same trip.
                        newIntent.putExtras(intent);
                        newIntent.putExtra("step", 2);
                        newIntent.putExtra("fromTimeInMillis", fromCalendar.getTimeInMillis());
                        newIntent.putExtra("fromSegment", segment);
                        newIntent.putExtra("fromPrice", price);
                        newIntent.putExtra("returnTimeInMillis", returnCalendar.getTimeInMillis());
                        // Passing the fetched voyage lets step 2 call loadVoyages(true) and show
                        // parkur 1 from it without a new request.
                        newIntent.putExtra("voyage", voyage);
                        startActivity(newIntent);
                    } else {
                        quitFlag = false;
                        Intent newIntent = new Intent(IdoVoyageActivity.this, IdoVoyageDetailActivity.class);
                        // In step 2 the copied extras already hold fromSegment, fromPrice and
                        // fromTimeInMillis that step 1 put there, so only the return choice is
                        // added.
                        newIntent.putExtras(intent);
                        newIntent.putExtra("returnSegment", segment);
                        newIntent.putExtra("returnPrice", price);
                        newIntent.putExtra("returnTimeInMillis", returnCalendar.getTimeInMillis());
                        startActivity(newIntent);
                    }
                } else {
                    quitFlag = false;
                    Intent newIntent = new Intent(IdoVoyageActivity.this, IdoVoyageDetailActivity.class);
                    newIntent.putExtras(intent);
                    newIntent.putExtra("fromTimeInMillis", fromCalendar.getTimeInMillis());
                    newIntent.putExtra("fromSegment", segment);
                    newIntent.putExtra("fromPrice", price);
                    startActivity(newIntent);
                }
            }
        });


        // true allows the cached voyage to be used, and loadVoyages only does that in step 2 when
        // a voyage was passed in.
        loadVoyages(true);
        dateText.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        prevDayButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.idoGreen));
        }

        // The scroll distance, 30 dp converted to pixels, that must build up before the bottom bar
        // toggles.
        final int alertOffset = (int) AppUtils.dpToPx(30, this);
        bottomAlert.setVisibility(View.GONE);

        // In the return step, a bottom bar summarises the outbound voyage that was already chosen.
        if (step == 2) {
            bottomAlert.setVisibility(View.VISIBLE);

            // The logo address is picked by comparing the segment's getTasiyiciFirmaNo with
            // "5000", and a bitmap drawn from the carrier name shows until the image loads.
            RequestCreator request = Picasso.get()
                    .load(fromSegment.getTasiyiciFirmaNo().equals("5000") ? "https://ws.ticketing.example/FirmaLogo/DO/ido.png" : "https://ws.ticketing.example/FirmaLogo/DO/BUDO.png");
            request.placeholder(new BitmapDrawable(getResources(), AppUtils.createLogoBitmap(this, fromSegment.getTasiyiciFirmaAd())));
            request.into(bottomFirmaLogo);

            bottomKodFrom.setText(fromCode);
            bottomKodTo.setText(toCode);
            bottomPlaceFrom.setText(fromName);
            bottomPlaceTo.setText(toName);
            bottomVoyageTarih.setText(formatCalendar(fromCalendar, true));
            // formatTime turns the segment's full date-time string into HH:mm.
            bottomVoyageSaat.setText(formatTime(fromSegment.getTarih()));

            // Hides the bottom alert while scrolling down and shows it again while scrolling up
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Scroll events are ignored unless the custom recycler view's isTouching() is
                    // true.
                    if (!IdoVoyageActivity.this.recyclerView.isTouching())
                        return;

                    // The bar is already fully hidden, so further downward scrolling is not added
                    // to the offset.
                    if (dy > 0 && bottomAlert.getTranslationY() >= bottomAlert.getHeight())
                        return;

                    // The bar is already fully shown, so further upward scrolling is not added to
                    // the offset.
                    if (dy < 0 && bottomAlert.getTranslationY() <= 0)
                        return;

                    scrollOffset += dy;

                    // For example, with an alertOffset of 90 px, drags of 40, 40 and 20 px sum to
                    // 100 and hide the bar. The check that translation equals 0 or the full height
                    // skips toggling while an animation is halfway.
                    if (scrollOffset > alertOffset && bottomAlert.getTranslationY() == 0) {
                        bottomAlert.animate()
                                .translationY(bottomAlert.getHeight())
                                .setDuration(300)
                                .start();
                        scrollOffset = 0;
                    } else if (scrollOffset < -alertOffset && bottomAlert.getTranslationY() == bottomAlert.getHeight()) {
                        bottomAlert.animate()
                                .translationY(0)
                                .setDuration(300)
                                .start();
                        scrollOffset = 0;
                    }
                }
            });
        }

        // The campaign banner shows only for a logged-in user and only when the active promo's
        // types contain 5.
        if (AppUtils.getActivePromo() != null && Hawk.get("isUserLoggedIn", false)) {
            Promo promo = AppUtils.getActivePromo();
            if (promo.getTypes().contains(5)) {
                String percent = "";

                // Discount type 1 puts the percent sign first, giving "%10" for a value of 10. Any
                // other type gives an amount, "25 TL" for a value of 25; both are rounded to no
                // decimals.
                if (promo.getDiscountType() == 1) {
                    percent = "%" + String.format("%.0f", promo.getDiscountValue());
                } else {
                    percent = String.format("%.0f", promo.getDiscountValue()) + " TL";
                }

                String message;
                // Discount type 3 selects the _net strings. Condition type 1 selects the min text,
                // 3 selects the equals text, and any other value falls through to the max text.
                if (promo.getDiscountType() == 3) {
                    if (promo.getConditionType() == 1) {
                        message = getString(R.string.campaign_voyage_min_net, String.format("%.0f", promo.getConditionPrice()), percent);
                    } else if (promo.getConditionType() == 3) {
                        message = getString(R.string.campaign_voyage_equals_net, String.format("%.0f", promo.getConditionPrice()), percent);
                    } else {
                        message = getString(R.string.campaign_voyage_max_net, String.format("%.0f", promo.getConditionPrice()), percent);
                    }
                } else {
                    if (promo.getConditionType() == 1) {
                        message = getString(R.string.campaign_voyage_min, String.format("%.0f", promo.getConditionPrice()), percent);
                    } else if (promo.getConditionType() == 3) {
                        message = getString(R.string.campaign_voyage_equals, String.format("%.0f", promo.getConditionPrice()), percent);
                    } else {
                        message = getString(R.string.campaign_voyage_max, String.format("%.0f", promo.getConditionPrice()), percent);
                    }
                }

                campaignMessageText.setText(message);
                // Highlights the discount part of the message, the same percent string that was
                // inserted into it.
                AppUtils.highlightText(this, campaignMessageText, percent, R.color.campaignCircleColor, R.color.whiteText, R.dimen.normal_text_size);
                campaignMessageContainer.setVisibility(View.VISIBLE);
            }
        }

        // Stores 3 as the last order type and cancels notification 199423 through AppUtils.
        Hawk.put("lastOrderType", 3);
        AppUtils.cancelNotification(this, 199423);
    }

    @Override
    public void onDestroy() {
        // Sends "false" when a voyage was picked on this screen and "true" otherwise.
        OneSignal.sendTag("idoSeferQuit", quitFlag ? "true" : "false");

        // A reminder is scheduled only if the list had items, the screen was not opened from a
        // deep link, and the payment flag is still false.
        if (adapter != null && adapter.getItemCount() > 0 && !fromDeepLink && !Hawk.get("paymentStatusKey", false)) {
            Calendar calendarToNotify = Calendar.getInstance();
            // The reminder is set for ten minutes after this screen is destroyed.
            calendarToNotify.add(Calendar.MINUTE, 10);

            String title = null;
            String content = null;
            AppNotificationTexts notificationTexts = null;

            // Texts stored under "appVersionShared" take priority; the local NotificationTexts
            // keys are used only when none are stored.
            if (Hawk.contains("appVersionShared")) {
                notificationTexts = Hawk.get("appVersionShared");
            }

            if (notificationTexts != null) {
                title = notificationTexts.getSeferSayfaFeribotTitleAndroid();
                content = notificationTexts.getSeferSayfaFeribotTextAndroid();
            } else {
                title = NotificationTexts.getText("local_noti_quit_ido_title");
                content = NotificationTexts.getText("local_noti_quit_ido");
            }

            try {
                String deepLink = "quarotia://ara?tur=feribot&gidistarih=%s&nereden=%s&nereye=%s";

                // For a two-way trip, the first placeholder receives the departure date followed
                // by "&donustarih=" and the return date, both in dd-MM-yyyy, which adds a second
                // query parameter.
                if (twoWay) {
                    deepLink = String.format(deepLink,
                            dayMonthYearFormat.format(fromCalendar.getTimeInMillis()) + "&donustarih=" + dayMonthYearFormat.format(returnCalendar.getTimeInMillis()),
                            fromCode,
                            toCode);
                } else {
                    deepLink = String.format(deepLink,
                            dayMonthYearFormat.format(fromCalendar.getTimeInMillis()),
                            fromCode,
                            toCode);
                }

                Intent serviceIntent = new Intent(getBaseContext(), CreateNotificationService.class);
                serviceIntent.putExtra("notificationTitle", title);
                serviceIntent.putExtra("notificationContent", content);
                serviceIntent.putExtra("notificationDeeplink", deepLink);
                serviceIntent.putExtra("notificationTime", calendarToNotify.getTimeInMillis());
                serviceIntent.putExtra("notificationSegmentID", 3);
                // From Android O on, a service started while the app may be in the background has
                // to be started as a foreground service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    @Override
    @OnClick(R.id.backButton)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 9988 is the request code shareVoyage uses for the storage permission; once granted,
            // the screenshot share runs.
            case 9988: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppUtils.shareScreenshot(this, shareView);
                }
            }
        }
    }

    /**
     * Parses the input into dateTimeParser's own calendar, which cal refers to, then formats that
     * time. For example, "yyyy-MM-ddT14:30:00" yields "14:30", and an unparseable string yields
     * "".
     */
    public final String formatTime(String dateString) {
        Calendar cal = dateTimeParser.getCalendar();
        try {
            dateTimeParser.parse(dateString);
            return timeFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null for a null calendar. Otherwise it builds "day monthName year, dayName" in the
     * default locale, with the day not zero-padded, so day 7 starts the text with "7 ".
     */
    public final String formatCalendar(Calendar calendar, boolean shortDayName) {
        if (calendar == null) {
            return null;
        }

        String dayName = shortDayName ?
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) :
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        return day + " " + monthName + " " + year + ", " + dayName;
    }

    public final void readIntent(Intent newIntent) {
        if (newIntent == null) {
            return;
        }

        // The formatters are created here from LocaleProvider's locale, so formatTime, loadVoyages
        // and onDestroy rely on readIntent having run first.
        dateTimeParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
        timeFormat = new SimpleDateFormat("HH:mm", LocaleProvider.getLocale());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleProvider.getLocale());
        dayMonthYearFormat = new SimpleDateFormat("dd-MM-yyyy", LocaleProvider.getLocale());
        fromCalendar = Calendar.getInstance();
        returnCalendar = Calendar.getInstance();
        // A missing time extra leaves the calendar at 0 milliseconds, the epoch.
        fromCalendar.setTimeInMillis(newIntent.getLongExtra("fromTimeInMillis", 0));
        returnCalendar.setTimeInMillis(newIntent.getLongExtra("returnTimeInMillis", 0));
        // Passenger counts and vehicle come from the intent and are passed unchanged to every
        // request.
        passengerCounts = (HashMap<String, Integer>) newIntent.getSerializableExtra("passengerCounts");
        vehicle = (IdoVehicle) newIntent.getSerializableExtra("vehicle");
        voyage = (IdoVoyage) newIntent.getSerializableExtra("voyage");
        fromSegment = (IdoSegment) newIntent.getSerializableExtra("fromSegment");

        fromCode = newIntent.getStringExtra("from");
        toCode = newIntent.getStringExtra("where");
        fromName = newIntent.getStringExtra("fromName");
        toName = newIntent.getStringExtra("toName");
        twoWay = newIntent.getBooleanExtra("isTwoWay", false);
        step = newIntent.getIntExtra("step", 1);
        fromDeepLink = newIntent.getBooleanExtra("fromDeepLink", false);

        // Step 1 shows the route in the order entered and the departure date. The title depends on
        // whether a return leg follows.
        if (step == 1) {
            fromText.setText(fromName);
            toText.setText(toName);
            dateText.setText(formatCalendar(this.fromCalendar, false));
            if (twoWay) {
                topText.setText(getString(R.string.ido_title_from));
            } else {
                topText.setText(getString(R.string.ido_title_generic));
            }
        } else {
            // The return leg travels from toName to fromName, so only the labels are swapped and
            // the date comes from returnCalendar. fromCode and toCode stay unchanged for the
            // request.
            fromText.setText(toName);
            toText.setText(fromName);
            topText.setText(getString(R.string.ido_title_return));
            dateText.setText(formatCalendar(this.returnCalendar, false));
        }
    }

    /**
     * Without a network connection, only the empty-result view is shown and no request is made.
     */
    public final void loadVoyages(boolean useCache) {
        if (AppUtils.isNetworkAvailable(this)) {
            showProgressDialog(getString(R.string.loading_ido_sefer));

            // The cache path applies only in step 2 with a voyage already in memory; it shows
            // parkur 1, the return leg, without a request.
            if (useCache && voyage != null && step == 2) {
                adapter.setParkur(voyage.getParkurs().get(1));
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);

                if (voyage.getParkurs().get(1).getSegments().size() == 0) {
                    noResultContainer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noResultContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                dismissProgressDialog();
                return;
            }

            // Every other case requests both legs for the current codes and dates; the callback
            // stores the result in voyage and shows the parkur for the current step.
            FlightTicketService.getIdoVoyages(new FlightTicketService.FlightTicketCallback() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                        voyage = (IdoVoyage) response.getData();
                        logger.log("Ido seferleri çekildi " + voyage.getParkurs().size());
                        // Index 0 holds the outbound leg and index 1 the return leg.
                        adapter.setParkur(step == 1 ? voyage.getParkurs().get(0) : voyage.getParkurs().get(1));
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);

                        // An empty segment list for the parkur being shown swaps the list for the
                        // no-result view.
                        if (step == 1 && voyage.getParkurs().get(0).getSegments().size() == 0
                                || step == 2 && voyage.getParkurs().get(1).getSegments().size() == 0) {

                            noResultContainer.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            noResultContainer.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        dismissProgressDialog();
                    } else {
                        dismissProgressDialog();
                        logger.log("Ido seferleri çekilirken hata: " + response.getMessage());
                        // Error code 2 shows the server's message, and any other code shows the
                        // generic failure text.
                        if (response.getErrorCode() == 2) {
                            MessageDialogs.getInstance()
                                    .showMessage(IdoVoyageActivity.this, response.getMessage(), R.drawable.error_icon);
                        } else {
                            MessageDialogs.getInstance()
                                    .showMessage(IdoVoyageActivity.this, getString(R.string.request_failure), R.drawable.error_icon);
                        }

                        // After a failed request, the no-result view replaces the list.
                        noResultContainer.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            },
                    fromCode, toCode,
                    dateFormat.format(fromCalendar.getTime()),
                    twoWay ? dateFormat.format(returnCalendar.getTime()) : null,
                    passengerCounts, vehicle, AppUtils.getUserInfo());
        } else {
            noResultContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dateText:
                logger.log("Ido sefer tarih diyalog");
                // selectedCal refers to the field's own Calendar object, so the dialog's changes
                // update fromCalendar or returnCalendar directly.
                Calendar selectedCal = step == 1 ? fromCalendar : returnCalendar;
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.ido_datepicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        selectedCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        selectedCal.set(Calendar.MONTH, month);
                        selectedCal.set(Calendar.YEAR, year);

                        // If a new departure date passes the return date, the return date moves to
                        // the same day, so the return is never before the departure.
                        if (twoWay && step == 1 && fromCalendar.getTimeInMillis() > returnCalendar.getTimeInMillis()) {
                            returnCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            returnCalendar.set(Calendar.MONTH, month);
                            returnCalendar.set(Calendar.YEAR, year);
                        }

                        dateText.setText(formatCalendar(selectedCal, false));
                        // Date changes reload with useCache false, so step 2 also fetches fresh
                        // data.
                        loadVoyages(false);
                        logger.log("Ido sefer tarih diyalog: " + formatCalendar(selectedCal, false));
                    }
                }, selectedCal.get(Calendar.YEAR), selectedCal.get(Calendar.MONTH), selectedCal.get(Calendar.DAY_OF_MONTH));

                // In step 1, dates before today cannot be chosen; the one second back keeps the
                // current moment selectable. In step 2, dates before the departure cannot be
                // chosen.
                if (step == 1) {
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                } else {
                    datePickerDialog.getDatePicker().setMinDate(fromCalendar.getTimeInMillis());
                }

                datePickerDialog.show();
                break;

            case R.id.switchButton:
                // Swapping is ignored during the return step and while the rotation runs.
                if (animating || step != 1) {
                    return;
                }
                // switchCount++ reads the old value, so the first press rotates +180 and the
                // second rotates -180.
                switchButton.animate()
                        .rotationBy(switchCount++ % 2 == 0 ? 180 : -180)
                        .setDuration(150)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                animating = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animating = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        })
                        .start();

                String tempCode = fromCode;
                String tempName = fromName;
                fromCode = toCode;
                fromName = toName;
                toCode = tempCode;
                toName = tempName;

                topText.setText(getString(twoWay ? R.string.ido_title_from : R.string.ido_title_generic));
                // The launching intent is rewritten so that extras later copied with putExtras
                // carry the swapped route.
                intent.putExtra("from", fromCode);
                intent.putExtra("where", toCode);
                intent.putExtra("fromName", fromName);
                intent.putExtra("toName", toName);
                intent.putExtra("step", 1);
                fromText.setText(fromName);
                toText.setText(toName);

                loadVoyages(false);

                break;

            case R.id.prevDayButton:
                // For a one-way trip, or the outbound step, the departure date moves back one day.
                if (!twoWay || step == 1) {
                    fromCalendar.add(Calendar.DATE, -1);
                    // The move is undone if the new date plus 24 hours is already past. For
                    // example, at 10:00 a departure moved to 09:00 yesterday becomes 09:00 today,
                    // which is past, so it reverts; 11:00 yesterday is allowed.
                    if (fromCalendar.getTimeInMillis() + (1000 * 60 * 60 * 24) < System.currentTimeMillis()) {
                        fromCalendar.add(Calendar.DATE, 1);
                        MessageDialogs.getInstance()
                                .showMessage(this, getString(R.string.error_previous_date), R.drawable.warning_icon);
                        return;
                    } else {
                        dateText.setText(formatCalendar(fromCalendar, false));
                        loadVoyages(false);
                    }
                } else {
                    // In the return step, the return date stops moving back once it matches the
                    // departure day.
                    if (fromCalendar.get(Calendar.DATE) == returnCalendar.get(Calendar.DATE) &&
                            fromCalendar.get(Calendar.MONTH) == returnCalendar.get(Calendar.MONTH) &&
                            fromCalendar.get(Calendar.YEAR) == returnCalendar.get(Calendar.YEAR)) {
                        return;
                    }
                    returnCalendar.add(Calendar.DATE, -1);
                    dateText.setText(formatCalendar(returnCalendar, false));
                    loadVoyages(false);
                }

                logger.log("Ido seferleri tarih önceki gün: " + formatCalendar(returnCalendar, false));
                break;

            case R.id.nextDayButton:
                // In the return step only the return date moves forward; otherwise the departure
                // date does.
                if (twoWay && step != 1) {
                    returnCalendar.add(Calendar.DATE, 1);
                    dateText.setText(formatCalendar(returnCalendar, false));
                    loadVoyages(false);
                } else {
                    // Keeps the return date from falling before the departure date
                    if (twoWay && fromCalendar.get(Calendar.DATE) == returnCalendar.get(Calendar.DATE)
                            && fromCalendar.get(Calendar.MONTH) == returnCalendar.get(Calendar.MONTH)
                            && fromCalendar.get(Calendar.YEAR) == returnCalendar.get(Calendar.YEAR)) {
                        returnCalendar.add(Calendar.DATE, 1);
                    }

                    // The departure date moves forward after any same-day push of the return date,
                    // so both stay in order.
                    fromCalendar.add(Calendar.DATE, 1);
                    dateText.setText(formatCalendar(fromCalendar, false));
                    loadVoyages(false);
                }

                logger.log("Ido seferleri tarih sonraki gün: " + formatCalendar(fromCalendar, false));
                break;

            // Sharing goes through the permission check in shareVoyage.
            case R.id.shareButton:
                shareVoyage();
                break;
        }
    }

    public final void shareVoyage() {
        // Without storage permission, the share waits for onRequestPermissionsResult to get
        // request code 9988.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9988);
        } else {
            // The bottom alert is moved out of sight while the screenshot is taken
            float translation = bottomAlert.getTranslationY();
            bottomAlert.setTranslationY(bottomAlert.getHeight());
            AppUtils.shareScreenshot(this, shareView);
            // Restores the earlier translation, so the bar comes back in the hidden or shown state
            // it had before.
            bottomAlert.setTranslationY(translation);
        }
    }
}
