/*
 * Shows the launch screen, moves old stored user keys to new ones, then asks the notification API
 * for the minimum supported version. Depending on the answer it either blocks on an update dialog
 * or calls checkNetworkAndStart. That method refreshes data when online, starts from the cached
 * repository when offline but populated, or shows a retry dialog. Every data path ends in
 * startMainWithDelay. After 1.5 seconds its runnable routes by install referrer, incoming intent
 * data or a stored notification link: promo links become a saved Promo, and the other links either
 * add extras to the main intent or open a dedicated screen with a built back stack. Hawk key-value
 * storage is the state that all these steps read and write.
 */
package com.quameren.quarotia.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;

import quarotia.com.shared.model.Airport;
import quarotia.com.shared.model.AppVersion;
import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.BusPoint;
import quarotia.com.shared.model.IdoPlace;
import quarotia.com.shared.model.Promo;

import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.UpdateDialog;
import com.quameren.quarotia.service.DetectRemovedService;

import core.shared.base.api.NotificationApi;
import core.client.common.data.AirportDataManager;
import app.core.data.locale.LocaleProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.client.core.AppDataManager;
import app.ui.common.util.AppUtils;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Used only to record the routed deep link URI in Crashlytics logs, next to the logcat line.
     */
    public FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
    /**
     * Assigned in onCreate before the version request is sent, so checkNetworkAndStart, which runs
     * only from that request's callback, sees a non-null repository.
     */
    public AirportDataManager repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every creation of the splash screen, before any stored data is touched.
        startService(new Intent(getBaseContext(), DetectRemovedService.class));

        // Migration runs only when all three old keys exist; a partial set is left as it is. The
        // surname is stored as an empty string because the old keys carry no surname. Deleting the
        // old keys afterwards means later launches skip this block.
        if (Hawk.contains("UyeNo") && Hawk.contains("UyeAdi")
                && Hawk.contains("UyeMail")) {
            Hawk.put("deviceServiceUserNo", Hawk.get("UyeNo"));
            Hawk.put("deviceServiceUserName", Hawk.get("UyeAdi"));
            Hawk.put("deviceServiceUserSurname", "");
            Hawk.put("deviceServiceUserEmail", Hawk.get("UyeMail"));

            Hawk.delete("UyeNo");
            Hawk.delete("UyeAdi");
            Hawk.delete("UyeMail");
        }

        repository = AirportDataManager.getInstance();

        // Nothing else in onCreate starts the main flow, so the app waits here until this callback
        // fires. An unsuccessful response still proceeds as if no update were needed.
        NotificationApi.fetchAppVersion(new NotificationApi.NotificationCallback() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                if (baseResponse.isSuccessful()) {
                    AppVersion appVersion = (AppVersion) baseResponse.getData();
                    // Force an update when this build is older than the minimum supported version
                    if (appVersion != null && 4218 < Integer.parseInt(appVersion.getAndroidMinVersiyon())) {
                        UpdateDialog updateDialog = new UpdateDialog(SplashActivity.this);
                        updateDialog.setOnUpdateListener(new UpdateDialog.UpdateListener() {
                            @Override
                            public void onClick() {
                                // The dialog's only listener closes the splash screen, so in this
                                // branch the main screen is never opened.
                                finish();
                            }
                        });
                        updateDialog.show();
                    } else {
                        checkNetworkAndStart();
                    }
                } else {
                    checkNetworkAndStart();
                }
            }
        });

        // Runs alongside the version request and does not depend on it; its result is only logged.
        Intent intent = getIntent();
        if (intent.hasExtra("notificationServiceID")) {
            NotificationApi.updateNotification(new NotificationApi.NotificationCallback() {
                @Override
                public void onResponse(BaseResponse baseResponse) {
                    if (baseResponse.isSuccessful()) {
                        Log.e(TAG, "notification updade successfull");
                    } else {
                        Log.e(TAG, "notification updade error");
                    }
                }
            }, intent.getStringExtra("notificationServiceID"));
        }
    }

    /**
     * Three outcomes. Online: refresh and start. Offline with all four cached counts above zero:
     * start from cached data. Otherwise: the retry dialog. The device user id is set after
     * whichever branch runs, synchronously, so it is in place before the delayed start fires.
     */
    public final void checkNetworkAndStart() {
        if (AppUtils.isNetworkAvailable(this)) {
            initDataAndOpen();
        } else if (repository.airportCount() > 0 && repository.busPointCount() > 0 && repository.idoPlaceCount() > 0 && repository.cityCount() > 0) {
            startMainWithDelay();
        } else {
            showNoInternetDialog(this);
        }

        // Hawk.get returns null for a missing key, so the null check comes before the cast unboxes
        // the value to boolean. A logged-out or unknown state passes null as the id.
        if (Hawk.get("isUserLoggedIn") != null && (boolean) Hawk.get("isUserLoggedIn")) {
            AppUtils.setDeviceUserId(this, Hawk.get("deviceServiceUserID"));
        } else {
            AppUtils.setDeviceUserId(this, null);
        }
    }

    /**
     * The start is scheduled straight after refresh returns; the 1500 ms delay in
     * startMainWithDelay is the only wait between them.
     */
    public final void initDataAndOpen() {
        AppDataManager.refresh();
        startMainWithDelay();
    }

    /**
     * Builds and saves a Promo from a query string only when all seven keys are present; otherwise
     * it does nothing. Only the first value of each key is used. Worked example: tur=otobus,ucak,
     * indirim=yuzde, indirimdeger=10, kosul=buyuk, kosuldeger=100 gives types 1 and 2, discount
     * type 1 with value 10, and condition type 1 with price 100.
     */
    public final void applyPromoParams(String query) {
        Map<String, List<String>> params = AppUtils.parseQuery(query);
        if (params.containsKey("ad") && params.containsKey("kod") && params.containsKey("tur") &&
                params.containsKey("indirim") && params.containsKey("kosul") && params.containsKey("indirimdeger") &&
                params.containsKey("kosuldeger")) {
            String promoName = params.get("ad").get(0);
            String promoCode = params.get("kod").get(0);
            Promo promo = new Promo();
            promo.setPromoCode(promoCode);
            promo.setPromoName(promoName);

            // The type list is comma separated; names outside the five cases add nothing.
            String[] types = params.get("tur").get(0).split(",");
            for (String type : types) {
                switch (type) {
                    case "otobus":
                        promo.addType(1);
                        break;
                    case "ucak":
                        promo.addType(2);
                        break;
                    case "yiciucak":
                        promo.addType(3);
                        break;
                    case "ydisiucak":
                        promo.addType(4);
                        break;
                    case "ido":
                        promo.addType(5);
                        break;
                }
            }

            // "yuzde" maps to 1, "deger" to 2, and any other value to 3, which later selects the
            // _net text templates.
            if (params.get("indirim").get(0).equals("yuzde")) {
                promo.setDiscountType(1);
            } else if (params.get("indirim").get(0).equals("deger")) {
                promo.setDiscountType(2);
            } else {
                promo.setDiscountType(3);
            }
            // A malformed number in either value aborts the whole method, so no promo is saved.
            // The condition type is assigned only after both numbers parse.
            try {
                promo.setDiscountValue(Double.parseDouble(params.get("indirimdeger").get(0)));
                promo.setConditionPrice(Double.parseDouble(params.get("kosuldeger").get(0)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }

            // "buyuk" maps to 1, "esit" to 3, and anything else to 2; the template choice below
            // depends on this numbering.
            if (params.get("kosul").get(0).equals("buyuk")) {
                promo.setConditionType(1);
            } else if (params.get("kosul").get(0).equals("esit")) {
                promo.setConditionType(3);
            } else {
                promo.setConditionType(2);
            }

            if (promo.getTypes() == null) {
                return;
            }

            // Joins the localized names of the known type ids with ", ", with no separator before
            // the first. For example, ids 1 and 5 give the bus text followed by ", " and the ido
            // text. Unknown ids are skipped.
            String selectedCampaignTypes = "";
            for (int typeId : promo.getTypes()) {
                int typeText = -1;
                switch (typeId) {
                    case 1:
                        typeText = R.string.campaign_bus;
                        break;
                    case 2:
                        typeText = R.string.campaign_plane;
                        break;
                    case 3:
                        typeText = R.string.campaign_plane_domestic;
                        break;
                    case 4:
                        typeText = R.string.campaign_plane_abroad;
                        break;
                    case 5:
                        typeText = R.string.campaign_ido;
                        break;
                }
                if (typeText == -1) {
                    continue;
                }
                if (TextUtils.isEmpty(selectedCampaignTypes)) {
                    selectedCampaignTypes += getString(typeText);
                } else {
                    selectedCampaignTypes += ", " + getString(typeText);
                }
            }

            // Type 1 prefixes "%" and the others append " TL". The value is formatted with no
            // decimals, so 10.0 becomes "%10" and 150.0 becomes "150 TL".
            String discountTypeText = "";
            if (promo.getDiscountType() == 1) {
                discountTypeText = "%" + String.format("%.0f", promo.getDiscountValue());
            } else {
                discountTypeText = String.format("%.0f", promo.getDiscountValue()) + " TL";
            }

            // Chooses one of six templates: discount type 3 picks a _net variant. Within each set,
            // condition 1 picks min, 3 picks equals and any other picks max. The arguments are the
            // condition price with no decimals, the joined type names and the discount text. For
            // example, discount type 1 with condition 1 uses campaign_min.
            String promoText = getString(((promo.getDiscountType() == 3)) ? (((promo.getConditionType() == 1) ?
                    R.string.campaign_min_net : ((promo.getConditionType() == 3) ?
                    R.string.campaign_equals_net : R.string.campaign_max_net))) : ((promo.getConditionType() == 1) ?
                    R.string.campaign_min : ((promo.getConditionType() == 3) ? R.string.campaign_equals :
                    R.string.campaign_max)), String.format("%.0f", promo.getConditionPrice()), selectedCampaignTypes,
                    discountTypeText);

            // The login text capitalizes only the first character of the joined type names; the
            // rest stays as joined.
            if (promo.getDiscountType() == 3) {
                promo.setLoginText(getString(R.string.campaign_login_required_net, selectedCampaignTypes.substring(0, 1)
                        .toUpperCase() + selectedCampaignTypes.substring(1), discountTypeText));
                promo.setDiscountText(getString(R.string.campaign_discount_net, discountTypeText));
            } else {
                promo.setLoginText(getString(R.string.campaign_login_required, selectedCampaignTypes.substring(0, 1)
                        .toUpperCase() + selectedCampaignTypes.substring(1), discountTypeText));
                promo.setDiscountText(getString(R.string.campaign_discount, discountTypeText));
            }
            promo.setPromoText(promoText);

            AppUtils.savePromo(promo);
        }
    }

    /**
     * The retry button checks the network again. If it is still down, a fresh dialog is built and
     * shown, so the user can retry repeatedly. Cancelling with back or an outside touch closes the
     * splash screen. If the window can no longer host a dialog, BadTokenException is printed and
     * nothing is shown.
     */
    public final void showNoInternetDialog(final Context context) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage(getString(R.string.no_internet_dialog_message));
            dialog.setPositiveButton(getString(R.string.no_internet_dialog_button), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    if (AppUtils.isNetworkAvailable(context)) {
                        initDataAndOpen();
                    } else {
                        showNoInternetDialog(context);
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface paramDialogInterface) {
                    finish();
                }
            });
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * After 1500 ms, routing follows a fixed priority: the first-open install referrer, then the
     * launching intent's data, then a non-empty stored deepLinkNotification. Routes that open
     * another screen finish and return early; all others fall through to start MainActivity.
     */
    public final void startMainWithDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);

                final Intent intent = getIntent();
                AppUtils.prepareLaunch();
                if (Hawk.get("isFirstOpen", true) && Hawk.contains("installReferrer")) {
                    applyPromoParams(Hawk.get("installReferrer"));
                } else if ((intent != null && intent.getData() != null)
                        || (Hawk.contains("deepLinkNotification") && !TextUtils.isEmpty((String) Hawk.get("deepLinkNotification")))) {
                    Uri data;
                    // Data on the launching intent takes precedence over the stored notification
                    // link when both exist.
                    if (intent != null && intent.getData() != null) {
                        data = intent.getData();
                    } else {
                        data = Uri.parse(Hawk.get("deepLinkNotification"));
                    }

                    logger.log("deep link: " + data.toString());
                    Log.e(TAG, String.format("deep link: %s", data.toString()));
                    // Only the "quarotia" scheme is routed. Any other scheme, or an unmatched
                    // host, falls through to a plain main launch.
                    if (data.getScheme().equals("quarotia")) {
                        if (data.getHost().equals("kampanya")) {
                            applyPromoParams(data.getQuery());
                        } else if (data.getHost().equals("bilet")) {
                            // Both pnr and soyad are required; otherwise the main intent gets no
                            // ticket extras. The optional tur value "ODEME" additionally sets
                            // redirectPayment.
                            Map<String, List<String>> params = AppUtils.parseQuery(data.getQuery());
                            if (params.containsKey("pnr") && params.containsKey("soyad")) {
                                mainIntent.putExtra("searchTicket", true);
                                mainIntent.putExtra("pnr", params.get("pnr").get(0));
                                mainIntent.putExtra("surname", params.get("soyad").get(0));

                                if (params.containsKey("tur")) {
                                    if (params.get("tur").get(0).equals("ODEME")) {
                                        mainIntent.putExtra("redirectPayment", true);
                                    }
                                }
                            }
                        } else if (data.getHost().equals("shop")) {
                            // addNextIntentWithParentStack adds the manifest-declared parents of
                            // the target screen, so back navigation returns up that stack rather
                            // than to the splash screen. Returning here skips the isFirstOpen
                            // update and the main launch.
                            TaskStackBuilder navigator = TaskStackBuilder.create(SplashActivity.this);
                            navigator.addNextIntentWithParentStack(new Intent(SplashActivity.this, ShopActivity.class));
                            navigator.startActivities();
                            finish();
                            return;
                        } else if (data.getHost().equals("ara")) {
                            // Dates must be in dd-MM-yyyy form and are parsed in the default time
                            // zone, giving that day's midnight in milliseconds.
                            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", LocaleProvider.getLocale());
                            Map<String, List<String>> params = AppUtils.parseQuery(data.getQuery());
                            // If any of the four required keys is missing, this block does nothing
                            // and the code falls through to the main screen. The stored
                            // quit-notification keys are cleared only when the link is complete.
                            if (!params.containsKey("tur") || !params.containsKey("gidistarih")
                                    || !params.containsKey("nereden") || !params.containsKey("nereye")) {
                            } else {
                                Hawk.delete("quitNotificationDeeplink");
                                Hawk.delete("quitNotificationContent");
                                Hawk.delete("quitNotificationTitle");
                                // The bus search opens only if both points resolve. A missing
                                // donustarih gives returnTime 0, which also sets isTwoWay to
                                // false. A parse failure or an unresolved point prints or skips,
                                // then falls through to the main screen.
                                if (params.get("tur").get(0).equals("otobus")) {
                                    BusPoint fromBusPoint = AirportDataManager.getInstance().findBusPoint(params.get("nereden").get(0));
                                    BusPoint whereBusPoint = AirportDataManager.getInstance().findBusPoint(params.get("nereye").get(0));
                                    try {
                                        long fromTime = formatter.parse(params.get("gidistarih").get(0)).getTime();
                                        long returnTime;
                                        if (params.containsKey("donustarih")) {
                                            returnTime = formatter.parse(params.get("donustarih").get(0)).getTime();
                                        } else {
                                            returnTime = 0;
                                        }

                                        if (fromBusPoint != null && whereBusPoint != null) {
                                            Intent busIntent = new Intent(SplashActivity.this, BusVoyageActivity.class);
                                            busIntent.putExtra("fromTimeInMillis", fromTime);
                                            busIntent.putExtra("returnTimeInMillis", returnTime);
                                            busIntent.putExtra("from", fromBusPoint.getAd());
                                            busIntent.putExtra("where", whereBusPoint.getAd());
                                            busIntent.putExtra("fromID", fromBusPoint.getID());
                                            busIntent.putExtra("whereID", whereBusPoint.getID());
                                            busIntent.putExtra("isTwoWay", (returnTime != 0));
                                            busIntent.putExtra("step", 1);
                                            busIntent.putExtra("fromDeepLink", true);

                                            TaskStackBuilder navigator = TaskStackBuilder.create(SplashActivity.this);
                                            navigator.addNextIntentWithParentStack(busIntent);
                                            navigator.startActivities();
                                            finish();
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (params.get("tur").get(0).equals("ucak")) {
                                    Airport fromAirport = AirportDataManager.getInstance().findAirport(params.get("nereden").get(0));
                                    Airport whereAirport = AirportDataManager.getInstance().findAirport(params.get("nereye").get(0));
                                    try {
                                        long fromTime = formatter.parse(params.get("gidistarih").get(0)).getTime();
                                        long returnTime;
                                        if (params.containsKey("donustarih")) {
                                            returnTime = formatter.parse(params.get("donustarih").get(0)).getTime();
                                        } else {
                                            returnTime = 0;
                                        }

                                        boolean isDomestic = fromAirport.getUlkeKod().equals("TR") && whereAirport.getUlkeKod().equals("TR");

                                        // The flight search starts with one adult and zero for
                                        // every other passenger group.
                                        HashMap<String, Integer> countMap = new HashMap<>();
                                        countMap.put("YetiskinSayi", 1);
                                        countMap.put("CocukSayi", 0);
                                        countMap.put("BebekSayi", 0);
                                        countMap.put("OgrenciSayi", 0);
                                        countMap.put("YasliSayi", 0);
                                        countMap.put("AskerSayi", 0);
                                        countMap.put("GencSayi", 0);

                                        if (fromAirport != null && whereAirport != null) {
                                            Intent flightIntent = new Intent(SplashActivity.this, FlightActivity.class);
                                            flightIntent.putExtra("fromTimeInMillis", fromTime);
                                            flightIntent.putExtra("returnTimeInMillis", returnTime);
                                            flightIntent.putExtra("from", fromAirport.getHavaAlanKod());
                                            flightIntent.putExtra("where", whereAirport.getHavaAlanKod());
                                            flightIntent.putExtra("isTwoWay", (returnTime != 0));
                                            flightIntent.putExtra("isDomestic", isDomestic);
                                            flightIntent.putExtra("passengerCounts", countMap);
                                            flightIntent.putExtra("step", 1);
                                            flightIntent.putExtra("fromCity", fromAirport.getSehirAd());
                                            flightIntent.putExtra("toCity", whereAirport.getSehirAd());
                                            flightIntent.putExtra("class", 3);
                                            flightIntent.putExtra("flightType", 0);
                                            flightIntent.putExtra("fromDeepLink", true);

                                            TaskStackBuilder navigator = TaskStackBuilder.create(SplashActivity.this);
                                            navigator.addNextIntentWithParentStack(flightIntent);
                                            navigator.startActivities();
                                            finish();
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (params.get("tur").get(0).equals("feribot")) {
                                    IdoPlace fromIdoPlace = AirportDataManager.getInstance().findIdoPlace(params.get("nereden").get(0));
                                    IdoPlace whereIdoPlace = AirportDataManager.getInstance().findIdoPlace(params.get("nereye").get(0));
                                    try {
                                        long fromTime = formatter.parse(params.get("gidistarih").get(0)).getTime();
                                        long returnTime;
                                        if (params.containsKey("donustarih")) {
                                            returnTime = formatter.parse(params.get("donustarih").get(0)).getTime();
                                        } else {
                                            returnTime = 0;
                                        }

                                        // The ferry search likewise starts with one adult and zero
                                        // for every other group.
                                        HashMap<String, Integer> countMap = new HashMap<>();
                                        countMap.put("YetiskinSayi", 1);
                                        countMap.put("CocukSayi", 0);
                                        countMap.put("BasinSayi", 0);
                                        countMap.put("EngelliSayi", 0);
                                        countMap.put("GaziSayi", 0);
                                        countMap.put("OgrenciSayi", 0);
                                        countMap.put("YasliSayi", 0);

                                        if (fromIdoPlace != null && whereIdoPlace != null) {
                                            Intent idoIntent = new Intent(SplashActivity.this, IdoVoyageActivity.class);
                                            idoIntent.putExtra("fromTimeInMillis", fromTime);
                                            idoIntent.putExtra("returnTimeInMillis", returnTime);
                                            idoIntent.putExtra("from", fromIdoPlace.getKod());
                                            idoIntent.putExtra("where", whereIdoPlace.getKod());
                                            idoIntent.putExtra("isTwoWay", (returnTime != 0));
                                            idoIntent.putExtra("passengerCounts", countMap);
                                            // The cast is needed because a bare null matches
                                            // several putExtra overloads; it picks the
                                            // Serializable one.
                                            idoIntent.putExtra("vehicle", (Serializable) null);
                                            idoIntent.putExtra("step", 1);
                                            idoIntent.putExtra("fromName", fromIdoPlace.getAd());
                                            idoIntent.putExtra("toName", whereIdoPlace.getAd());
                                            idoIntent.putExtra("fromDeepLink", true);

                                            TaskStackBuilder navigator = TaskStackBuilder.create(SplashActivity.this);
                                            navigator.addNextIntentWithParentStack(idoIntent);
                                            navigator.startActivities();
                                            finish();
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else if (data.getHost().equals("biletlerim")) {
                            // The query is optional here. The screen opens even without one, and a
                            // missing or unknown tur value simply leaves out the type extra.
                            Map<String, List<String>> params = null;
                            if (!TextUtils.isEmpty(data.getQuery())) {
                                params = AppUtils.parseQuery(data.getQuery());
                            }

                            Intent ticketsIntent = new Intent(SplashActivity.this, PaymentAndReservationActivity.class);
                            if (params != null && params.containsKey("tur")) {
                                if (params.get("tur").get(0).equals("otobus")) {
                                    ticketsIntent.putExtra("type", 1);
                                } else if (params.get("tur").get(0).equals("ucak")) {
                                    ticketsIntent.putExtra("type", 2);
                                } else if (params.get("tur").get(0).equals("feribot")) {
                                    ticketsIntent.putExtra("type", 3);
                                }
                            }

                            TaskStackBuilder navigator = TaskStackBuilder.create(SplashActivity.this);
                            navigator.addNextIntentWithParentStack(ticketsIntent);
                            navigator.startActivities();
                            finish();
                            return;
                        } else if (data.getHost().equals("anasayfa")) {
                            // Unlike the other hosts, this only adds deepLinkPage 1, 2 or 3 to the
                            // main intent and continues to the normal main launch below.
                            Map<String, List<String>> params = null;
                            if (!TextUtils.isEmpty(data.getQuery())) {
                                params = AppUtils.parseQuery(data.getQuery());
                            }

                            if (params != null) {
                                if (params.containsKey("tur")) {
                                    if (params.get("tur").get(0).equals("otobus")) {
                                        mainIntent.putExtra("deepLinkPage", 1);
                                    } else if (params.get("tur").get(0).equals("ucak")) {
                                        mainIntent.putExtra("deepLinkPage", 2);
                                    } else if (params.get("tur").get(0).equals("feribot")) {
                                        mainIntent.putExtra("deepLinkPage", 3);
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only by routes that did not already start another screen and return.
                Hawk.put("isFirstOpen", false);
                startActivity(mainIntent);
                finish();
            }
        }, 1500);
    }

}
