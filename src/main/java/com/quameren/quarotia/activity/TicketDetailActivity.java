/*
 * Shows the details of one booking identified by a PNR and lets the user pay for a reservation,
 * cancel it, share a screenshot of it or add the trip to the calendar. onCreate either parses a
 * PNRWrapper passed as JSON in the intent or fetches one from PnrService. populateTicketByType
 * then picks a renderer by the wrapper type, and each renderer fills the content layout, the
 * action card and the popup menu. Menu items are matched by title to showCancelDialog,
 * shareTicketImage or addTripToCalendar, and a sale cancel first queries penalties through the
 * penalty callback classes, which call back in through the static invoke helpers. Renderers set
 * the flags and segment lists that later actions read, so rendering must finish before any menu
 * action runs.
 */
package com.quameren.quarotia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.PNRWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.ConfirmDialog;
import com.quameren.quarotia.dialog.FailureDialog;
import com.quameren.quarotia.dialog.SeatCancelDialog;

import core.client.common.data.AirportDataManager;
import core.client.common.service.BusTicketService;
import app.shared.core.service.FlightTicketService;
import app.shared.core.service.IdoTicketService;
import core.client.common.service.PnrService;
import app.common.util.parse.BoolParser;
import app.core.data.locale.LocaleProvider;

import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;
import app.core.common.util.WalletUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TicketDetailActivity extends DrawerBaseActivitiy implements View.OnClickListener {

    @BindView(R.id.rezSatinAlButton)
    public View rezSatinAlButton;

    @BindView(R.id.menuButton)
    public View menuButton;

    @BindView(R.id.content)
    public LinearLayout content;

    @BindView(R.id.reservationCard)
    public View reservationCard;

    @BindView(R.id.cardContainer)
    public View cardContainer;

    @BindView(R.id.topText)
    public TextView topText;

    @BindView(R.id.topBar)
    public View topBar;

    /**
     * Values from the launching intent. ticketType ("type", default 0) only picks the bar colour
     * when no wrapper JSON is given. pnrNo and surname identify the PNR to fetch, and
     * pnrWrapperJson, when non-empty, is parsed instead of fetching.
     */
    public int ticketType;
    public String surname;
    public String pnrNo;
    public String pnrWrapperJson;
    /**
     * Null until onCreate parses the JSON or the fetch succeeds. Every renderer, the pay button
     * and all cancel and calendar paths dereference it, so none of them may run before it is set.
     */
    public PNRWrapper pnrWrapper;

    public ObjectMapper objectMapper;

    /**
     * Shared formats. Callers parse with isoDateFormat and then read isoDateFormat.getCalendar(),
     * which holds the fields of the most recent parse, so another parse between those two steps
     * would change the result. parse(String) ignores text after the pattern, such as an offset.
     */
    public DateFormat isoDateFormat;
    public DateFormat timeFormat;
    public DateFormat dateTimeFormat;

    /**
     * Starts empty. Each renderer appends item titles, and the listener in onCreate recognises
     * items only by those titles.
     */
    public PopupMenu popupMenu;
    /**
     * reservation is set by the bus and flight renderers when no passenger is in a SATIS state,
     * and it sends showCancelDialog down its reservation branch. openMoneyAllowed mirrors the
     * first segment's BiletAcigaAlAktifMi text and decides whether the bus menu gets the
     * open-money item.
     */
    public boolean reservation;
    public boolean openMoneyAllowed;

    /**
     * Filled by populateTicketByType only for types 2 and 3. They are read by the flight renderer,
     * by the passenger bag text and by the calendar export; for other types they stay empty.
     */
    public ArrayList<JsonNode> outboundSegments;
    public ArrayList<JsonNode> returnSegments;

    /**
     * Log tag used when date parsing fails.
     */
    public static String tag = TicketDetailActivity.class.getSimpleName();

    /**
     * Static forwarders that let anonymous listeners and the penalty confirm classes reach the
     * instance methods; each passes its arguments through unchanged. Some names differ from their
     * targets: invokeCancelReservation runs cancelIdoTicket and invokeCancelReservationSeats runs
     * cancelIdoSeats.
     */
    public static void invokeShowCancelDialog(TicketDetailActivity activity, boolean openMoney) {
        activity.showCancelDialog(openMoney);
    }

    public static void invokeShareTicketImage(TicketDetailActivity activity) {
        activity.shareTicketImage();
    }

    public static void invokeCancelFlightTicketWithRefund(TicketDetailActivity activity, String pnr, String surname, double paymentAmount) {
        activity.cancelFlightTicketWithRefund(pnr, surname, paymentAmount);
    }

    public static void invokeCancelBusTicketWithRefund(TicketDetailActivity activity, String firmNo, String pnr, String surname, double paymentAmount) {
        activity.cancelBusTicketWithRefund(firmNo, pnr, surname, paymentAmount);
    }

    public static void invokeAddTripToCalendar(TicketDetailActivity activity, boolean returnTrip) {
        activity.addTripToCalendar(returnTrip);
    }

    public static PNRWrapper invokeGetPnrWrapper(TicketDetailActivity activity) {
        return activity.pnrWrapper;
    }

    /**
     * Replaces the field directly and returns the same wrapper it stored.
     */
    public static PNRWrapper invokeSetPnrWrapper(TicketDetailActivity activity, PNRWrapper wrapper) {
        activity.pnrWrapper = wrapper;
        return wrapper;
    }

    public static void invokePopulateTicketByType(TicketDetailActivity activity) {
        activity.populateTicketByType();
    }

    public static void invokeCancelReservation(TicketDetailActivity activity, String pnr) {
        activity.cancelIdoTicket(pnr);
    }

    public static void invokeCancelReservationSeats(TicketDetailActivity activity, String pnr, ArrayList<JsonNode> seats, int index) {
        activity.cancelIdoSeats(pnr, seats, index);
    }

    public static void invokeCancelBusTicket(TicketDetailActivity activity, String pnr) {
        activity.cancelBusTicket(pnr);
    }

    public static void invokeCancelIdoTicketWithRefund(TicketDetailActivity activity, String pnr, boolean openMoney, double userPenalty) {
        activity.cancelIdoTicketWithRefund(pnr, openMoney, userPenalty);
    }

    public static void invokeCancelIdoSeatsWithRefund(TicketDetailActivity activity, String pnr, ArrayList<JsonNode> seats, int index, boolean openMoney) {
        activity.cancelIdoSeatsWithRefund(pnr, seats, index, openMoney);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate and used only to limit the status-bar colour calls to
        // Lollipop and later.
        int sdk = android.os.Build.VERSION.SDK_INT;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_detail);

        // Binding must follow setContentView and come before any use of the bound views, such as
        // cardContainer below.
        ButterKnife.bind(this);

        setScreenName("Bilet_Detay");

        objectMapper = new ObjectMapper();

        // All formats use the app locale from LocaleProvider. The ISO pattern carries no zone, so
        // times are read in the device's default time zone.
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());

        timeFormat = new SimpleDateFormat("HH:mm", LocaleProvider.getLocale());
        dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", LocaleProvider.getLocale());

        outboundSegments = new ArrayList<>();
        returnSegments = new ArrayList<>();

        // The card with the pay and cancel actions stays hidden until a renderer decides the
        // ticket is sold or is a live reservation.
        cardContainer.setVisibility(View.GONE);

        Intent intent = getIntent();
        ticketType = intent.getIntExtra("type", 0);
        pnrNo = intent.getStringExtra("pnrNo");
        surname = intent.getStringExtra("surname");
        pnrWrapperJson = intent.getStringExtra("pnrWrapper");

        rezSatinAlButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        cardContainer.setVisibility(View.GONE);

        // Anchored to menuButton; onClick shows it.
        popupMenu = new PopupMenu(TicketDetailActivity.this, menuButton);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Items are matched by comparing their title with the same string resources the
                // renderers used when adding them. The open-money title opens the cancel dialog
                // with openMoney true, and both cancel titles pass false. The calendar and
                // outbound-calendar titles export the outbound trip, and the return title exports
                // the return trip.
                if (item.getTitle().equals(getString(R.string.par_detail_menu_acik_para))) {
                    invokeShowCancelDialog(TicketDetailActivity.this, true);
                } else if (item.getTitle().equals(getString(R.string.par_detail_menu_cancel))
                        || item.getTitle().equals(getString(R.string.par_detail_menu_cancel_rez))) {
                    invokeShowCancelDialog(TicketDetailActivity.this, false);
                } else if (item.getTitle().equals(getString(R.string.par_detail_menu_share))) {
                    invokeShareTicketImage(TicketDetailActivity.this);
                } else if (item.getTitle().equals(getString(R.string.par_detail_menu_calendar))
                        || item.getTitle().equals(getString(R.string.par_detail_menu_calendar_from))) {
                    invokeAddTripToCalendar(TicketDetailActivity.this, false);
                } else if (item.getTitle().equals(getString(R.string.par_detail_menu_calendar_return))) {
                    invokeAddTripToCalendar(TicketDetailActivity.this, true);
                }

                // Returning false reports the click as not consumed; the chosen action has already
                // run.
                return false;
            }
        });

        // TextUtils.isEmpty is also true for null, so a missing extra takes the fetch path too.
        if (TextUtils.isEmpty(pnrWrapperJson)) {
            topText.setText(getString(R.string.par_detail_title, pnrNo));
            int color = androidx.core.content.ContextCompat.getColor(this, R.color.busRed);
            // The default colour is busRed. Intent type 2 gives planeBlue and 3 gives idoGreen,
            // while any other value, including the default 0, keeps busRed. This mapping is keyed
            // on the intent type; the JSON branch below is keyed on the wrapper type with its own
            // mapping.
            if (ticketType == 2) {
                color = androidx.core.content.ContextCompat.getColor(this, R.color.planeBlue);
            } else if (ticketType == 3) {
                color = androidx.core.content.ContextCompat.getColor(this, R.color.idoGreen);
            }
            // setStatusBarColor exists from Lollipop on. The flag pair makes the window paint the
            // bar background itself instead of using a translucent bar.
            if (sdk >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color);
            }
            topBar.setBackgroundColor(color);

            // Without a network the activity closes at once with no message.
            if(AppUtils.isNetworkAvailable(this)) {
                showProgressDialog(getString(R.string.generic_loading));

                // On success the wrapper is stored before populateTicketByType runs, because every
                // renderer reads it, and the progress dialog closes after rendering. On failure
                // the activity shows the server message (error code 2) or the generic failure
                // text, then finishes.
                PnrService.getPnrDetail(new PnrService.PnrDetailCallback() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        if (response.isSuccessful()) {
                            pnrWrapper = (PNRWrapper) response.getData();
                            logger.log("Bilet detaylar\u0131 \u00e7ekildi");
                            invokePopulateTicketByType(TicketDetailActivity.this);
                            dismissProgressDialog();
                        } else {
                            dismissProgressDialog();
                            logger.log("Bilet detaylar\u0131 hata: " + response.getMessage());
                            if (response.getErrorCode() == 2) {
                                MessageDialogs.getInstance().showMessage(TicketDetailActivity.this, response.getMessage(), R.drawable.error_icon);
                            } else {
                                MessageDialogs.getInstance().showMessage(TicketDetailActivity.this, getString(R.string.request_failure), R.drawable.error_icon);
                            }
                            finish();
                        }
                    }
                }, pnrNo, surname);
            }else {
                finish();
            }

        } else {
            // A local mapper that shadows the field; the result is the same.
            ObjectMapper objectMapper = new ObjectMapper();

            try {
                // Jackson's parse errors are IOExceptions, so malformed JSON logs the stack trace
                // and closes the activity.
                pnrWrapper = objectMapper.readValue(pnrWrapperJson, PNRWrapper.class);

                // The title uses the PNR inside the wrapper, not the pnrNo extra.
                topText.setText(getString(R.string.par_detail_title, pnrWrapper.getPnrInfo().getPNR()));
                int color = androidx.core.content.ContextCompat.getColor(this, R.color.busRed);
                // Wrapper types 2 and 3 give planeBlue, 4 gives idoGreen, and any other type keeps
                // busRed.
                if (pnrWrapper.getType() == 2 || pnrWrapper.getType() == 3) {
                    color = androidx.core.content.ContextCompat.getColor(this, R.color.planeBlue);
                } else if (pnrWrapper.getType() == 4) {
                    color = androidx.core.content.ContextCompat.getColor(this, R.color.idoGreen);
                }
                if (sdk >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(color);
                }
                topBar.setBackgroundColor(color);

                // Rendering happens synchronously here, so no progress dialog is needed.
                populateTicketByType();
            } catch (IOException e) {
                e.printStackTrace();
                finish();
            }

        }

    }

    /**
     * Dispatches on pnrWrapper.getType(). Type 1 goes to the bus renderer, 2 or 3 to the flight
     * renderer after the segments are split, and 4 to populateIdoTicket. Any other type renders
     * nothing and leaves the menu empty.
     */
    public final void populateTicketByType() {
        if (pnrWrapper.getType() == 1) {
            populateBusTicket();
        } else if (pnrWrapper.getType() == 3 || pnrWrapper.getType() == 2) {


            // Segments are sorted by their DonusMu text: text that BoolParser reads as true goes
            // to returnSegments and any other text to outboundSegments. A segment without the key
            // goes to neither list.
            for (JsonNode node : pnrWrapper.getSegments()) {
                if (node.has("DonusMu")) {
                    if (BoolParser.parseBoolean(node.get("DonusMu").textValue())) {
                        returnSegments.add(node);
                    } else {
                        outboundSegments.add(node);
                    }
                }
            }

            populateFlightTicket();
        }else if(pnrWrapper.getType()==4){
            populateIdoTicket();
        }
    }

    /**
     * Builds the type 1 screen from the first segment and the passenger list. Passenger states
     * then decide whether the ticket is sold, cancelled or a reservation, and the menu and action
     * card are filled to match. Views reach content in this order: ticket header, insurance if
     * any, passengers, voyage details.
     */
    public final void populateBusTicket() {

        // Inflating with content as parent but without attaching gives the root the right layout
        // params; the view is added explicitly later.
        View container = LayoutInflater.from(this).inflate(R.layout.ticket_detail_bus_item, content, false);

        ImageView image = (ImageView) container.findViewById(R.id.firmaLogo);
        TextView fromText = (TextView) container.findViewById(R.id.fromText);
        TextView toText = (TextView) container.findViewById(R.id.toText);
        TextView dateText = (TextView) container.findViewById(R.id.tarihText);
        TextView saatText = (TextView) container.findViewById(R.id.saatText);
        TextView pnr = (TextView) container.findViewById(R.id.pnrText);

        TextView itemTitle = (TextView) container.findViewById(R.id.itemTitle);

        TextView opsiyonText = (TextView) container.findViewById(R.id.opsiyonText);

        View opsiyonView = container.findViewById(R.id.opsiyonContainer);

        // Only the first segment is shown, so the segment list must not be empty.
        JsonNode node = pnrWrapper.getSegments().get(0);

        // The logo URL is derived from the segment's FirmaNo, and a bitmap drawn from FirmaAd is
        // shown while the image loads.
        final String[] url = {AppUtils.getFirmLogoUrl(node.get("FirmaNo").textValue())};

        final RequestCreator logoLoad = Picasso.get().load(url[0]);

            logoLoad.placeholder(new BitmapDrawable(getResources(), AppUtils.createLogoBitmap(this, node.get("FirmaAd").textValue())));

        logoLoad.into(image);

        pnr.setText(getString(R.string.par_detail_title, pnrWrapper.getPnrInfo().getPNR()));

        fromText.setText(node.get("Kalkis").textValue());
        toText.setText(node.get("Varis").textValue());

        try {
            // parse fills isoDateFormat's calendar, which is read right after. The date reads as
            // day, long month name, year and short weekday in the default locale; on a parse
            // failure the date text keeps its layout value.
            isoDateFormat.parse(node.get("KalkisTarih").textValue());
            Calendar cal = isoDateFormat.getCalendar();
            dateText.setText(cal.get(Calendar.DAY_OF_MONTH) + " " + cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) +
                    " " + cal.get(Calendar.YEAR) + " " + cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        saatText.setText(formatDepartureTime(node));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.global_left_padding),
                (int) getResources().getDimension(R.dimen.global_top_padding),
                (int) getResources().getDimension(R.dimen.global_right_padding), 0);

        content.addView(container);

        // addInsuranceView adds straight to content before the passenger card is added, so
        // insurance appears above the passengers.
        container = LayoutInflater.from(this).inflate(R.layout.ticket_passengers_item, content, false);

        ViewGroup pasContainer = (ViewGroup) container.findViewById(R.id.content);

        addPassengerViews(pasContainer);

        addInsuranceView(content);

        content.addView(container);

        content.addView(createBusVoyageView());

        // A passenger's current state is found indirectly: AktifDurum names which DurumN field to
        // read, so AktifDurum "2" reads Durum2. Only passengers that have Durum1 are considered,
        // and this first pass accepts any state that starts with SATIS.
        boolean sold = false;

        for (JsonNode passenger : pnrWrapper.getPassengers()) {
            if (passenger.has("Durum1")) {
                if (passenger.get("Durum" + passenger.get("AktifDurum").textValue()).textValue().startsWith("SATIS")) {
                    sold = true;
                    break;
                }
            }
        }

        Menu menu = popupMenu.getMenu();
        // Share is always the first item.
        menu.add(getString(R.string.par_detail_menu_share));

        if (sold) {
            itemTitle.setText(getString(R.string.par_satis));
            opsiyonView.setVisibility(View.GONE);

            // This second pass needs an exact SATIS match. If passenger states only start with
            // SATIS, the ticket counts as sold above but not here, so it is shown as cancelled and
            // removed through removeBusTicket.
            sold = false;
            for (JsonNode passenger : pnrWrapper.getPassengers()) {
                if (passenger.has("Durum1")) {
                    if (passenger.get("Durum" + passenger.get("AktifDurum").textValue()).textValue().equals("SATIS")) {
                        sold = true;
                        break;
                    }
                }
            }

            if (sold) {
                menu.add(getString(R.string.par_detail_menu_calendar));
                // The cancel and open-money items depend on the first segment's BiletIptalAktifMi
                // and BiletAcigaAlAktifMi texts. For a sale the card is shown, but the reservation
                // card inside it stays hidden.
                boolean canCancel = BoolParser.parseBoolean(pnrWrapper.getSegments().get(0).get("BiletIptalAktifMi").textValue());
                openMoneyAllowed = BoolParser.parseBoolean(pnrWrapper.getSegments().get(0).get("BiletAcigaAlAktifMi").textValue());

                cardContainer.setVisibility(View.VISIBLE);
                reservationCard.setVisibility(View.GONE);

                if (canCancel) {
                    menu.add(getString(R.string.par_detail_menu_cancel));
                }

                if (openMoneyAllowed) {
                    menu.add(getString(R.string.par_detail_menu_acik_para));
                }
            } else {
                itemTitle.setText(getString(R.string.par_iptal));

                AirportDataManager.getInstance().removeBusTicket(pnrWrapper.getPnrInfo().getPNR());
            }
        } else {
            // No passenger is in a SATIS state, so the ticket is treated as a reservation. expired
            // starts true and is cleared only by an empty option date or by an option time that is
            // not earlier than now.
            reservation = true;

            itemTitle.setText(getString(R.string.par_rez));
            boolean expired = true;

            if (!TextUtils.isEmpty(pnrWrapper.getPnrInfo().getOpsiyonTarih())) {

                DateFormat df = null;

                // The format is picked from the shape of the option text. A "+" means the ISO
                // form, whose offset parse ignores. A space means the dotted day-first form: one
                // colon (split gives 2 parts) means no seconds, and more colons mean seconds. Any
                // other shape leaves df null, and the raw text is shown.
                if (pnrWrapper.getPnrInfo().getOpsiyonTarih().contains("+")) {
                    df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
                } else if (pnrWrapper.getPnrInfo().getOpsiyonTarih().contains(" ")) {
                    if (pnrWrapper.getPnrInfo().getOpsiyonTarih().split(":").length == 2) {
                        df = new SimpleDateFormat("dd.MM.yyyy HH:mm", LocaleProvider.getLocale());
                    } else {
                        df = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", LocaleProvider.getLocale());
                    }
                }

                if (df != null) {
                    try {
                        df.parse(pnrWrapper.getPnrInfo().getOpsiyonTarih());
                        opsiyonText.setText(getString(R.string.par_rez_opsiyon, dateTimeFormat.format(df.getCalendar().getTime())));
                        opsiyonView.setVisibility(View.VISIBLE);

                        // The reservation counts as live when the option time is now or later. A
                        // parse failure or an unknown shape keeps it expired.
                        if (df.getCalendar().getTimeInMillis() >= System.currentTimeMillis()) {
                            expired = false;
                        }
                    } catch (ParseException e) {
                        // On a parse failure the raw option text is still shown, and expired stays
                        // true.
                        opsiyonText.setText(getString(R.string.par_rez_opsiyon, pnrWrapper.getPnrInfo().getOpsiyonTarih()));
                        opsiyonView.setVisibility(View.VISIBLE);
                    }
                } else {
                    opsiyonText.setText(getString(R.string.par_rez_opsiyon, pnrWrapper.getPnrInfo().getOpsiyonTarih()));
                    opsiyonView.setVisibility(View.VISIBLE);
                }
            } else {
                expired = false;
            }

            // Null payment rules are taken as a reservation that no longer exists: the title
            // switches to the cancelled text and the PNR is removed through removeBusTicket. With
            // rules and a live option, the pay card and the reservation-cancel item appear. With
            // rules but an expired option, nothing is added.
            if (pnrWrapper.getPaymentRules() != null) {
                if (!expired) {
                    cardContainer.setVisibility(View.VISIBLE);
                    reservationCard.setVisibility(View.VISIBLE);

                    menu.add(getString(R.string.par_detail_menu_cancel_rez));
                }
            } else {
                itemTitle.setText(getString(R.string.par_iptal));

                AirportDataManager.getInstance().removeBusTicket(pnrWrapper.getPnrInfo().getPNR());
            }
        }
    }

    /**
     * Builds the type 2 and 3 screen: option warning, passengers, insurance, then outbound and
     * return segment cards from the lists populateTicketByType filled. Sale state, cancel
     * permission and the option date decide the menu and the action card.
     */
    public final void populateFlightTicket() {
        View errorCont = LayoutInflater.from(this).inflate(R.layout.ticket_option_warning_item, content, false);
        TextView errorText = (TextView) errorCont.findViewById(R.id.warningText);

        // The warning view is always added. Its text and VISIBLE state are set only in the
        // reservation branch, when an option date exists.
        content.addView(errorCont);

        View container = LayoutInflater.from(this).inflate(R.layout.ticket_passengers_item, content, false);

        ViewGroup pasContainer = (ViewGroup) container.findViewById(R.id.content);

        addPassengerViews(pasContainer);

        content.addView(container);

        addInsuranceView(content);

        container = LayoutInflater.from(this).inflate(R.layout.ticket_detail_flight_segments, content, false);

        View gidisCard = container.findViewById(R.id.gidisItemsCard);
        ViewGroup gidisSegmentsCont = (ViewGroup) container.findViewById(R.id.gidisItemsContainer);

        View donusCard = container.findViewById(R.id.donusItemsCard);
        ViewGroup donusSegmentsCont = (ViewGroup) container.findViewById(R.id.donusItemsContainer);

        TextView gidisText = (TextView) container.findViewById(R.id.gidisTitleText);
        View titleImg = container.findViewById(R.id.titleImg);


        // When a direction has more than one segment, each segment view shows its title row; a
        // single segment hides it.
        for (JsonNode segmentNode : outboundSegments) {
            gidisSegmentsCont.addView(createFlightSegmentView(segmentNode, false, outboundSegments.size() > 1, gidisSegmentsCont));
        }

        gidisCard.setVisibility(View.VISIBLE);

        // donus records whether a return exists and decides between one calendar item and the
        // outbound/return pair.
        boolean donus = false;

        if (returnSegments != null && returnSegments.size() > 0) {
            for (JsonNode segmentNode : returnSegments) {
                donusSegmentsCont.addView(createFlightSegmentView(segmentNode, true, returnSegments.size() > 1, donusSegmentsCont));
            }

            donusCard.setVisibility(View.VISIBLE);

            donus = true;
        } else {
            // With no return segments, the outbound card is retitled as plain flight details and
            // its title image is hidden.
            gidisText.setText(getString(R.string.par_detail_flight_ucus_detay));
            titleImg.setVisibility(View.GONE);
        }

        content.addView(container);

        boolean sold = false;

        for (JsonNode passenger : pnrWrapper.getPassengers()) {
            if (passenger.has("Durum1")) {
                if (passenger.get("Durum" + passenger.get("AktifDurum").textValue()).textValue().startsWith("SATIS")) {
                    sold = true;
                    break;
                }
            }
        }

        Menu menu = popupMenu.getMenu();
        menu.add(getString(R.string.par_detail_menu_share));

        if (sold) {
            // sold is reused for the first segment's BiletIptalAktifMi text; when that is false,
            // nothing beyond share is added. When it is true, an exact SATIS match adds the
            // calendar items and cancel and shows the card without the reservation card. Otherwise
            // the PNR is removed through removeFlightTicket. openMoneyAllowed is read here, but no
            // open-money item is added to this menu.
            sold = BoolParser.parseBoolean(pnrWrapper.getSegments().get(0).get("BiletIptalAktifMi").textValue());

            if (sold) {
                openMoneyAllowed = BoolParser.parseBoolean(pnrWrapper.getSegments().get(0).get("BiletAcigaAlAktifMi").textValue());

                sold = false;
                for (JsonNode passenger : pnrWrapper.getPassengers()) {
                    if (passenger.has("Durum1")) {
                        if (passenger.get("Durum" + passenger.get("AktifDurum").textValue()).textValue().equals("SATIS")) {
                            sold = true;
                            break;
                        }
                    }
                }

                if (sold) {
                    if (!donus) {
                        menu.add(getString(R.string.par_detail_menu_calendar));
                    } else {
                        menu.add(getString(R.string.par_detail_menu_calendar_from));
                        menu.add(getString(R.string.par_detail_menu_calendar_return));
                    }

                    cardContainer.setVisibility(View.VISIBLE);
                    reservationCard.setVisibility(View.GONE);

                    menu.add(getString(R.string.par_detail_menu_cancel));
                } else {
                    AirportDataManager.getInstance().removeFlightTicket(pnrWrapper.getPnrInfo().getPNR());
                }
            }
        } else {
            reservation = true;

            // expired starts false and becomes true only when an option date exists. A successful
            // parse giving an option time not earlier than now clears it again, while an
            // unrecognised shape or a parse failure leaves it true and the late text is shown.
            boolean expired = false;

            if (!TextUtils.isEmpty(pnrWrapper.getPnrInfo().getOpsiyonTarih())) {
                expired = true;

                String opsiyon = pnrWrapper.getPnrInfo().getOpsiyonTarih();
                SimpleDateFormat optionDateFormat = null;

                if (pnrWrapper.getPnrInfo().getOpsiyonTarih().contains("+")) {
                    optionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale());
                } else if (pnrWrapper.getPnrInfo().getOpsiyonTarih().contains(" ")) {
                    if (pnrWrapper.getPnrInfo().getOpsiyonTarih().split(":").length == 2) {
                        optionDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", LocaleProvider.getLocale());
                    } else {
                        optionDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", LocaleProvider.getLocale());
                    }
                }

                if (optionDateFormat != null) {
                    try {
                        optionDateFormat.parse(pnrWrapper.getPnrInfo().getOpsiyonTarih());
                        // The option is shown in the slash-separated day-first form with HH:mm,
                        // unlike the dotted form the bus screen uses.
                        SimpleDateFormat shownFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", LocaleProvider.getLocale());
                        opsiyon = shownFormat.format(optionDateFormat.getCalendar().getTimeInMillis());

                        if (optionDateFormat.getCalendar().getTimeInMillis() >= System.currentTimeMillis()) {
                            expired = false;
                        }
                    } catch (ParseException e) {
                        expired = true;
                    }
                }

                if (expired) {
                    errorText.setText(getString(R.string.par_rez_opsiyon_flight_late));
                } else {
                    errorText.setText(getString(R.string.par_rez_opsiyon_flight, opsiyon));
                }

                // The warning becomes visible whenever an option date exists, with either the
                // option text or the late text.
                errorCont.setVisibility(View.VISIBLE);
            }

            // Same rule as the bus reservation: null payment rules remove the PNR, here through
            // removeFlightTicket.
            if (pnrWrapper.getPaymentRules() != null) {
                if (!expired) {
                    cardContainer.setVisibility(View.VISIBLE);
                    reservationCard.setVisibility(View.VISIBLE);

                    menu.add(getString(R.string.par_detail_menu_cancel_rez));
                }
            } else {
                AirportDataManager.getInstance().removeFlightTicket(pnrWrapper.getPnrInfo().getPNR());
            }
        }
    }

    /**
     * Renders a type 4 ticket from at most two segments: the first as outbound and the second as
     * return; further segments are ignored. No sale or reservation state is evaluated, so the menu
     * gets only share and calendar items, and neither the action card nor the reservation flag is
     * set.
     */
    public final void populateIdoTicket(){
        boolean donus = false;


        View container = LayoutInflater.from(this).inflate(R.layout.ticket_passengers_item, content, false);

        ViewGroup pasContainer = (ViewGroup) container.findViewById(R.id.content);

        addPassengerViews(pasContainer);

        content.addView(container);

        addInsuranceView(content);

        container = LayoutInflater.from(this).inflate(R.layout.ticket_detail_ido_segments, content, false);

        View gidisCard = container.findViewById(R.id.gidisItemsCard);
        ViewGroup gidisSegmentsCont = (ViewGroup) container.findViewById(R.id.gidisItemsContainer);

        View donusCard = container.findViewById(R.id.donusItemsCard);
        ViewGroup donusSegmentsCont = (ViewGroup) container.findViewById(R.id.donusItemsContainer);

        TextView gidisText = (TextView) container.findViewById(R.id.gidisTitleText);


        if (pnrWrapper.getSegments().size() > 0) {
            gidisSegmentsCont.addView(createIdoSegmentView(pnrWrapper.getSegments().get(0), false, gidisSegmentsCont));

        }

        // The outbound card is shown even when there are no segments.
        gidisCard.setVisibility(View.VISIBLE);

        if (pnrWrapper.getSegments().size() > 1) {
            donusSegmentsCont.addView(createIdoSegmentView(pnrWrapper.getSegments().get(1), true, donusSegmentsCont));

            donusCard.setVisibility(View.VISIBLE);

            donus = true;
        } else {
            gidisText.setText(getString(R.string.par_detail_ido_sefer_detay));
        }

        content.addView(container);

        Menu menu = popupMenu.getMenu();
        menu.add(getString(R.string.par_detail_menu_share));

        if (!donus) {
            menu.add(getString(R.string.par_detail_menu_calendar));
        } else {
            menu.add(getString(R.string.par_detail_menu_calendar_from));
            menu.add(getString(R.string.par_detail_menu_calendar_return));
        }

    }

    /**
     * Details card for the bus trip, built from the first segment.
     */
    public final View createBusVoyageView() {
        JsonNode segment = pnrWrapper.getSegments().get(0);

        View container = LayoutInflater.from(TicketDetailActivity.this).inflate(R.layout.ticket_detail_bus_voyage, content, false);

        TextView firma = (TextView) container.findViewById(R.id.firma);
        TextView kalkis = (TextView) container.findViewById(R.id.kalkis);
        TextView varis = (TextView) container.findViewById(R.id.varis);
        TextView zaman = (TextView) container.findViewById(R.id.kalkisZaman);
        TextView arac = (TextView) container.findViewById(R.id.aracTip);
        TextView sefer = (TextView) container.findViewById(R.id.seferTip);

        String arac_ = segment.get("AracTipi").textValue();

        // textValue() is null when the node is not textual; an empty string lets the startsWith
        // check below run.
        if(arac_==null){
            arac_ = "";
        }

        // When the text begins with a comma, every comma is removed because replace works on all
        // occurrences: ",A,B" becomes "AB".
        if (arac_.startsWith(",")) {
            arac_ = arac_.replace(",", "");
        }

        firma.setText(segment.get("FirmaAd").textValue());
        kalkis.setText(segment.get("Kalkis").textValue());
        varis.setText(segment.get("Varis").textValue());
        arac.setText(arac_);
        sefer.setText(segment.get("SeferTip").textValue());

        try {
            isoDateFormat.parse(segment.get("KalkisTarih").textValue());
            Calendar cal = isoDateFormat.getCalendar();
            // Unlike the header, this card uses the long weekday and appends the time in HH:mm.
            zaman.setText(cal.get(Calendar.DAY_OF_MONTH) + " "
                    + cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " "
                    + cal.get(Calendar.YEAR) + " "
                    + cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + " "
                    + timeFormat.format(cal.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return container;
    }

    /**
     * Builds one flight leg row. multi shows the per-leg title row, and dates, names, class and
     * duration come from the segment's fields.
     */
    public final View createFlightSegmentView(JsonNode segmentNode, boolean returnFlight, boolean multi, ViewGroup container) {
        View container_ = LayoutInflater.from(this).inflate(R.layout.ticket_detail_flight_segment_item, container, false);

        View titleConatiner = container_.findViewById(R.id.itemTitleContainer);

        ImageView firmaLogo = (ImageView) container_.findViewById(R.id.firmaLogo);

        TextView ucusNo = (TextView) container_.findViewById(R.id.ucusNo);
        TextView sinif = (TextView) container_.findViewById(R.id.sinif);

        TextView kalkisZaman = (TextView) container_.findViewById(R.id.kalkisZaman);
        TextView kalkisHavaalan = (TextView) container_.findViewById(R.id.kalkisHavaalan);

        TextView varisZaman = (TextView) container_.findViewById(R.id.varisZaman);
        TextView varisHavaalan = (TextView) container_.findViewById(R.id.varisHavaalan);

        TextView sure = (TextView) container_.findViewById(R.id.sure);

        TextView gidisSehir = (TextView) container_.findViewById(R.id.gidisSehir);
        TextView varisSehir = (TextView) container_.findViewById(R.id.varisSehir);

        if (multi) {
            titleConatiner.setVisibility(View.VISIBLE);
        } else {
            titleConatiner.setVisibility(View.GONE);
        }

        String gidisAd = segmentNode.get("Kalkis").textValue();
        String varisAd = segmentNode.get("Varis").textValue();

        String gidisAd_ = gidisAd;
        String varisAd_ = varisAd;

        // Place names may be pipe-separated. The second part is shown when present, so "A|B" shows
        // "B", and a name without a pipe is shown whole.
        String[] gSplit = gidisAd.split("\\|");
        String[] vSplit = varisAd.split("\\|");

        if(gSplit.length>=2){
            gidisAd_ = gSplit[1];
        }

        if (vSplit.length >= 2) {
            varisAd_ = vSplit[1];
        }

        gidisSehir.setText(gidisAd_);
        varisSehir.setText(varisAd_);

        RequestCreator load = Picasso.get().load("https://ws.ticketing.example/LogoVer.aspx?kod=" + segmentNode.get("FirmaKod").textValue());
            load.placeholder(new BitmapDrawable(getResources(), AppUtils.createLogoBitmap(this, segmentNode.get("FirmaAd").textValue())));
        load.into(firmaLogo);

        // A missing SeferNo shows "-".
        ucusNo.setText(segmentNode.has("SeferNo") ? segmentNode.get("SeferNo").textValue() : "-");

        // A non-empty SinifTip is trimmed and joined with " - " before Sinif, so " X " and "Y"
        // give "X - Y"; an empty one shows Sinif alone.
        sinif.setText((TextUtils.isEmpty(segmentNode.get("SinifTip").textValue()) ? ""
                : segmentNode.get("SinifTip").textValue().trim() + " - ") + segmentNode.get("Sinif").textValue());

        // These stay 0 when the matching parse fails, and they feed the duration fallback below.
        long departureInMillis = 0;
        long arrivalInMillis = 0;

        try {
            isoDateFormat.parse(segmentNode.get("KalkisTarih").textValue());
            departureInMillis = isoDateFormat.getCalendar().getTimeInMillis();
            // The date comes from formatCalendarDate with the long weekday, followed by the time
            // on a new line; a parse failure logs and shows "-".
            kalkisZaman.setText(formatCalendarDate(isoDateFormat.getCalendar(), true)
                    + "\n"
                    + timeFormat.format(isoDateFormat.getCalendar().getTimeInMillis()));
        } catch (ParseException e) {
            Log.e(tag, e.getMessage());

            kalkisZaman.setText("-");
        }

        kalkisHavaalan.setText(segmentNode.get("KalkisHavaalan").textValue());

        try {
            isoDateFormat.parse(segmentNode.get("VarisTarih").textValue());
            arrivalInMillis = isoDateFormat.getCalendar().getTimeInMillis();
            varisZaman.setText(formatCalendarDate(isoDateFormat.getCalendar(), true)
                    + "\n"
                    + timeFormat.format(isoDateFormat.getCalendar().getTimeInMillis()));
        } catch (ParseException e) {
            Log.e(tag, e.getMessage());

            varisZaman.setText("-");
        }

        varisHavaalan.setText(segmentNode.get("VarisHavaalan").textValue());

        Long sureInMinute = 0L;
        try {
            // asLong reads SeferSureDk directly. An exception, such as get returning null for a
            // missing field, switches to the arrival-minus-departure fallback.
            sureInMinute =  segmentNode.get("SeferSureDk").asLong();
        }catch (Exception ex){
            ex.printStackTrace();
            // fall back to the difference between arrival and departure
            sureInMinute = (arrivalInMillis-departureInMillis)/(60000);
        }

        // Minutes are split into hours and remaining minutes. 135 gives 2 h 15 min
        // (hour-and-minute text), 120 gives 2 h (hour-only text), 45 gives 0 h so only minutes are
        // shown, and 0 shows 0 minutes.
        int sureHour = (int) (sureInMinute / 60L);
        int sureMinute = (int)(sureInMinute - (sureHour*60));

        if(sureHour>0 && sureMinute>0){
            sure.setText(getString(R.string.flight_detail_item_saat_dakika, sureHour+"", sureMinute+""));
        }else if(sureHour>0 && sureMinute==0){
            sure.setText(getString(R.string.flight_detail_item_saat, sureHour+""));
        }else {
            sure.setText(getString(R.string.flight_detail_item_dakika, sureMinute+""));
        }

        return container_;
    }

    /**
     * Builds one segment row for a type 4 ticket from its Tarih, VarisTarih, NeredenAd and
     * NereyeAd fields.
     */
    public final View createIdoSegmentView(JsonNode segmentNode, boolean returnTrip, ViewGroup container) {
        View container_ = LayoutInflater.from(this).inflate(R.layout.ticket_detail_ido_segment_item, container, false);

        ImageView firmaLogo = (ImageView) container_.findViewById(R.id.firmaLogo);

        TextView seferNo = (TextView) container_.findViewById(R.id.seferNo);
        TextView sinif = (TextView) container_.findViewById(R.id.sinif);

        TextView kalkisZaman = (TextView) container_.findViewById(R.id.kalkisZaman);
        TextView kalkisYer = (TextView) container_.findViewById(R.id.kalkisYer);

        TextView varisZaman = (TextView) container_.findViewById(R.id.varisZaman);
        TextView varisYer = (TextView) container_.findViewById(R.id.varisYer);

        View seferCont = container_.findViewById(R.id.seferNoContainer);
        View sinifCont = container_.findViewById(R.id.sinifContainer);

        String firmaNo = segmentNode.get("TasiyiciFirmaNo").textValue();
        // A TasiyiciFirmaNo of exactly "5000" selects one logo URL and placeholder name; any other
        // value selects the other.
        String url = firmaNo.equals("5000") ? "https://ws.ticketing.example/FirmaLogo/DO/ido.png" : "https://ws.ticketing.example/FirmaLogo/DO/BUDO.png";

        RequestCreator load = Picasso.get().load(url);
            load.placeholder(new BitmapDrawable(getResources(), AppUtils.createLogoBitmap(this, firmaNo.equals("5000") ? "\u0130DO" : "BUDO")));
        load.into(firmaLogo);

        seferNo.setText(segmentNode.get("SeferNo").textValue());
        sinif.setText(segmentNode.get("SinifAd").textValue() + "/" + segmentNode.get("SinifKod").textValue());

        // An empty SeferNo hides its row. The class row hides when either SinifAd or SinifKod is
        // empty, even though its text was set just before.
        if(TextUtils.isEmpty(segmentNode.get("SeferNo").textValue())){
            seferCont.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(segmentNode.get("SinifAd").textValue()) || TextUtils.isEmpty(segmentNode.get("SinifKod").textValue())){
            sinifCont.setVisibility(View.GONE);
        }

        long departureInMillis = 0;
        long arrivalInMillis = 0;

        try {
            // Same parse-then-read pattern as the flight row; a failure logs and shows "-".
            isoDateFormat.parse(segmentNode.get("Tarih").textValue());
            departureInMillis = isoDateFormat.getCalendar().getTimeInMillis();
            kalkisZaman.setText(formatCalendarDate(isoDateFormat.getCalendar(), true)
                    + "\n"
                    + timeFormat.format(isoDateFormat.getCalendar().getTimeInMillis()));
        } catch (ParseException e) {
            Log.e(tag, e.getMessage());

            kalkisZaman.setText("-");
        }

        kalkisYer.setText(segmentNode.get("NeredenAd").textValue());

        try {
            isoDateFormat.parse(segmentNode.get("VarisTarih").textValue());
            arrivalInMillis = isoDateFormat.getCalendar().getTimeInMillis();
            varisZaman.setText(formatCalendarDate(isoDateFormat.getCalendar(), true)
                    + "\n"
                    + timeFormat.format(isoDateFormat.getCalendar().getTimeInMillis()));
        } catch (ParseException e) {
            Log.e(tag, e.getMessage());

            varisZaman.setText("-");
        }

        varisYer.setText(segmentNode.get("NereyeAd").textValue());

        return container_;
    }

    /**
     * Returns null for a null calendar. Otherwise it builds day, long month name and year, then a
     * comma and the long or short weekday, with names in the default locale.
     */
    public final String formatCalendarDate(Calendar c, boolean longVersion) {
        if (c == null) return null;

        return c.get(Calendar.DAY_OF_MONTH) + " "
                + c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                + " " + c.get(Calendar.YEAR)
                + ", " + (longVersion ? c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
                : c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
    }

    /**
     * Does nothing when the wrapper has no insurance. The total is shown with two decimals and the
     * currency from getKur, so 12.5 with code X reads "12.50 X". Only DurumId 1 shows the active
     * text; every other id shows cancelled.
     */
    public final void addInsuranceView(ViewGroup container) {
        if (pnrWrapper.getPnrInsurance() == null) return;

        View subContainer = LayoutInflater.from(this).inflate(R.layout.ticket_insurance_item, container, false);

        TextView policeNo = (TextView) subContainer.findViewById(R.id.numText);
        TextView price = (TextView) subContainer.findViewById(R.id.totalText);
        TextView status = (TextView) subContainer.findViewById(R.id.statusText);

        policeNo.setText(pnrWrapper.getPnrInsurance().getPoliceNo());
        price.setText(String.format("%.2f %s", pnrWrapper.getPnrInsurance().getToplamUcret(), pnrWrapper.getPnrInsurance().getKur()));
        status.setText(getString(pnrWrapper.getPnrInsurance().getDurumId() == 1 ? R.string.par_detail_insurance_status_active : R.string.par_detail_insurance_status_cancelled));

        container.addView(subContainer);
    }

    /**
     * Adds one row per passenger and hides the divider of the last row added. The switch uses the
     * wrapper type: case 1 and default skip passengers without Durum1, while case 4, although
     * written after default, is matched directly and keeps every passenger.
     */
    public final void addPassengerViews(ViewGroup container) {
        View lastContainer = null;
        for (int i = 0; i < pnrWrapper.getPassengers().size(); i++) {
            JsonNode passenger = pnrWrapper.getPassengers().get(i);
            View pasContainer = LayoutInflater.from(TicketDetailActivity.this).inflate(R.layout.ticket_passenger_item, container, false);

            TextView isim = (TextView) pasContainer.findViewById(R.id.isimText);
            TextView durum = (TextView) pasContainer.findViewById(R.id.durumText);

            TextView koltukNo = (TextView) pasContainer.findViewById(R.id.koltukText);

            TextView aracTip = (TextView) pasContainer.findViewById(R.id.aracTipText);
            TextView plaka = (TextView) pasContainer.findViewById(R.id.plakaText);

            View koltukCont = pasContainer.findViewById(R.id.koltukContainer);
            View aracCont = pasContainer.findViewById(R.id.aracContainer);

            View bagajCont = pasContainer.findViewById(R.id.bagajContainer);
            TextView bagajText = (TextView) pasContainer.findViewById(R.id.bagajText);

            switch (pnrWrapper.getType()) {
                case 1:
                    if (!passenger.has("Durum1")) continue;
                    isim.setText(passenger.get("Ad").textValue() + " " + passenger.get("Soyad").textValue());
                    // The status text comes from the active DurumN field and is mapped to display
                    // text by AppUtils.getStatusText.
                    durum.setText(AppUtils.getStatusText(TicketDetailActivity.this, passenger.get("Durum" + passenger.get("AktifDurum").textValue()).textValue()));

                    koltukCont.setVisibility(View.VISIBLE);
                    koltukNo.setText(passenger.get("KoltukNo").textValue());
                    break;
                default:
                    if (!passenger.has("Durum1")) continue;
                    koltukCont.setVisibility(View.GONE);
                    bagajCont.setVisibility(View.VISIBLE);

                    isim.setText(passenger.get("Ad").textValue() + " " + passenger.get("Soyad").textValue());
                    durum.setText(AppUtils.getStatusText(this, passenger.get("Durum" + passenger.get("AktifDurum").textValue()).textValue()));

                    String bagTxt = "";

                    // Baggage comes from getSeatWeight for the first segment of each direction and
                    // this passenger's ID. An outbound value gives "outbound label: value", and a
                    // return appends " - return label: value"; with only a return, the text starts
                    // with " - ".
                    if (outboundSegments != null && outboundSegments.size() > 0) {
                        String bag = pnrWrapper.getSeatWeight(outboundSegments.get(0).get("ID").textValue(), passenger.get("ID").textValue());

                        bagTxt = getString(R.string.flight_detail_gidis) + ": " + bag;
                    }

                    if (returnSegments != null && returnSegments.size() > 0) {
                        String bag = pnrWrapper.getSeatWeight(returnSegments.get(0).get("ID").textValue(), passenger.get("ID").textValue());

                        bagTxt = bagTxt + " - " + getString(R.string.flight_detail_donus) + ": " + bag;
                    }

                    bagajText.setText(bagTxt);
                    break;
                case 4:
                    koltukCont.setVisibility(View.GONE);

                    isim.setText(passenger.get("Ad").textValue() + " " + passenger.get("Soyad").textValue());
                    // for a list of operations the last one holds the current status
                    durum.setText((passenger.get("Islemler").isArray() ? passenger.get("Islemler").get(passenger.get("Islemler").size() - 1).get("Islem")
                            : passenger.get("Islemler").get("Islem")).get("Tip").textValue());

                    // The vehicle row is shown only when the passenger has AracBilgi.
                    if (passenger.has("AracBilgi")) {
                        aracCont.setVisibility(View.VISIBLE);
                        aracTip.setText(passenger.get("AracBilgi").get("AracTip").textValue());
                        plaka.setText(passenger.get("AracBilgi").get("Plaka").textValue());
                    }
                    break;
            }

            lastContainer = pasContainer;
            container.addView(pasContainer);
        }

        // lastContainer is the last row actually added, so skipped passengers never leave a
        // trailing divider; with no rows, nothing is hidden.
        if (lastContainer != null) {
            View divCont = lastContainer.findViewById(R.id.dividerContainer);
            divCont.setVisibility(View.GONE);
        }
    }


    /**
     * With a network, the pay button opens the payment activity for the wrapper type, with the
     * wrapper serialised as JSON under "pnrWrapper", the key onCreate reads. Unknown types and
     * serialisation errors do nothing. The menu button shows the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rezSatinAlButton:

                if (AppUtils.isNetworkAvailable(this)) {

                    Intent paymentIntent = null;

                    try {

                        if (pnrWrapper.getType() == 1) {
                            paymentIntent = new Intent(this, BusPaymentActivity.class);
                        } else if (pnrWrapper.getType() == 2 || pnrWrapper.getType() == 3) {
                            paymentIntent = new Intent(this, FlightPaymentActivity.class);
                        } else if (pnrWrapper.getType() == 4) {
                            paymentIntent = new Intent(this, IdoPaymentActivity.class);
                        }

                        if (paymentIntent != null) {

                            paymentIntent.putExtra("pnrWrapper", objectMapper.writeValueAsString(pnrWrapper));
                            startActivity(paymentIntent);
                        }

                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.menuButton:
                popupMenu.show();
                break;
        }
    }

    @Override
    @OnClick(R.id.backButton)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Entry point for every cancel action. The reservation branch handles type 1 with a seat
     * picker or a confirm dialog, and types 2 and 3 with a confirm dialog and then
     * cancelBusTicket. The sale branch refunds type 1 seat by seat or as a whole, and sends types
     * 2, 3 and 4 through the penalty query in cancelTicketByPnr. Without a network it returns
     * silently.
     */
    public final void showCancelDialog(boolean openMoney) {
        if(!AppUtils.isNetworkAvailable(this)) return;

        if (reservation) {
            if (pnrWrapper.getType() == 1) {
                // Counts passengers with Durum1 whose active state does not contain IPTAL; more
                // than one lets the user pick seats. Example: three passengers, one cancelled,
                // gives 2 and opens the seat picker.
                int count = 0;

                for (JsonNode node : pnrWrapper.getPassengers()) {
                    if (node.has("Durum1")) {
                        if (!node.get("Durum" + node.get("AktifDurum").textValue()).textValue().contains("IPTAL"))
                            count++;
                    }
                }

                if (count > 1) {
                    SeatCancelDialog seatCancelDialog = new SeatCancelDialog(this, pnrWrapper.getPassengers(), false);
                    seatCancelDialog.setConfirmListener(new SeatCancelDialog.CancelConfirmListener() {
                        @Override
                        public void onConfirm(ArrayList<JsonNode> seats) {
                            if (seats.size() > 0) {
                                showProgressDialog(getString(R.string.generic_loading));

                                // Picking as many seats as the passenger list holds, passengers
                                // without Durum1 included, cancels the whole PNR; picking fewer
                                // cancels seat by seat from index 0.
                                if (seats.size() == pnrWrapper.getPassengers().size()) {
                                    invokeCancelReservation(TicketDetailActivity.this, pnrWrapper.getPnrInfo().getPNR());
                                } else {
                                    invokeCancelReservationSeats(TicketDetailActivity.this, pnrWrapper.getPnrInfo().getPNR(), seats, 0);
                                }

                            }
                        }
                    });

                    seatCancelDialog.show();

                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(TicketDetailActivity.this);
                    confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onAccept() {
                            showProgressDialog(getString(R.string.generic_loading));
                            invokeCancelReservation(TicketDetailActivity.this, pnrWrapper.getPnrInfo().getPNR());
                        }
                    });

                    confirmDialog.setTitleText(getString(R.string.par_rez_cancel_dialog_title));
                    confirmDialog.setContentText(getString(R.string.par_rez_cancel_dialog_content));
                    confirmDialog.setAcceptText(getString(R.string.par_rez_cancel_dialog_accept));
                    confirmDialog.setCancelText(getString(R.string.par_rez_cancel_dialog_cancel));

                    confirmDialog.show();
                }

            } else if (pnrWrapper.getType() == 2 || pnrWrapper.getType() == 3) {
                // Types 2 and 3 reservations go to cancelBusTicket after confirmation; no other
                // type has a reservation branch here.
                ConfirmDialog confirmDialog = new ConfirmDialog(TicketDetailActivity.this);
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onAccept() {
                        showProgressDialog(getString(R.string.generic_loading));

                        invokeCancelBusTicket(TicketDetailActivity.this, pnrWrapper.getPnrInfo().getPNR());
                    }
                });

                confirmDialog.setTitleText(getString(R.string.par_rez_cancel_dialog_title));
                confirmDialog.setContentText(getString(R.string.par_rez_cancel_dialog_content));
                confirmDialog.setAcceptText(getString(R.string.par_rez_cancel_dialog_accept));
                confirmDialog.setCancelText(getString(R.string.par_rez_cancel_dialog_cancel));

                confirmDialog.show();
            }
        } else {
            if (pnrWrapper.getType() == 1) {
                int count = 0;

                for (JsonNode node : pnrWrapper.getPassengers()) {
                    if (node.has("Durum1")) {
                        if (!node.get("Durum" + node.get("AktifDurum").textValue()).textValue().contains("IPTAL"))
                            count++;
                    }
                }


                if (count > 1) {
                    SeatCancelDialog seatCancelDialog = new SeatCancelDialog(this, pnrWrapper.getPassengers(), openMoney);
                    seatCancelDialog.setConfirmListener(new SeatCancelDialog.CancelConfirmListener() {
                        @Override
                        public void onConfirm(ArrayList<JsonNode> seats) {
                            if (seats.size() > 0) {
                                showProgressDialog(getString(R.string.generic_loading));

                                // When every seat is chosen, the refund amount is the sum of their
                                // Fiyat texts: 100.00 and 150.00 give 250.0. Each Fiyat must be
                                // numeric text, or parseDouble throws.
                                if (seats.size() == pnrWrapper.getPassengers().size()) {
                                    double total = 0;
                                    for (JsonNode node : seats) {
                                        total = total + Double.parseDouble(node.get("Fiyat").textValue());
                                    }
                                    invokeCancelIdoTicketWithRefund(TicketDetailActivity.this, pnrWrapper.getPnrInfo().getPNR(), openMoney, total);
                                } else {
                                    invokeCancelIdoSeatsWithRefund(TicketDetailActivity.this, pnrWrapper.getPnrInfo().getPNR(), seats, 0, openMoney);
                                }

                            }
                        }
                    });

                    seatCancelDialog.show();

                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(TicketDetailActivity.this);
                    confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onAccept() {
                            showProgressDialog(getString(R.string.generic_loading));

                            // The loop assigns instead of adding, so the amount is the Fiyat of
                            // the last passenger whose state is exactly SATIS, or 0 when there is
                            // none.
                            double total = 0;
                            for (JsonNode node : pnrWrapper.getPassengers()) {
                                if (node.has("Durum1")) {
                                    if (node.get("Durum" + node.get("AktifDurum").textValue()).textValue().equals("SATIS")) {
                                        total = Double.parseDouble(node.get("Fiyat").textValue());
                                    }
                                }
                            }

                            invokeCancelIdoTicketWithRefund(TicketDetailActivity.this, pnrWrapper.getPnrInfo().getPNR(), openMoney, total);
                        }
                    });

                    // The title and content switch to the open-money texts when openMoney is true.
                    confirmDialog.setTitleText(getString(openMoney ? R.string.par_satis_cancel_dialog_title_acik : R.string.par_satis_cancel_dialog_title));
                    confirmDialog.setContentText(getString(openMoney ? R.string.par_satis_cancel_dialog_content_acik : R.string.par_satis_cancel_dialog_content));
                    confirmDialog.setAcceptText(getString(R.string.par_satis_cancel_dialog_accept));
                    confirmDialog.setCancelText(getString(R.string.par_satis_cancel_dialog_cancel));

                    confirmDialog.show();
                }

            } else if (pnrWrapper.getType() == 2 || pnrWrapper.getType() == 3) {
                // Types 2 and 3 pass false and type 4 passes true to cancelTicketByPnr, which
                // picks the penalty service from that flag.
                cancelTicketByPnr(pnrWrapper.getPnrInfo().getFirmaNo(), pnrWrapper.getPnrInfo().getPNR(), pnrWrapper.getPnrInfo().getSoyad(), false);
            }
            else if (pnrWrapper.getType() == 4){
                cancelTicketByPnr(pnrWrapper.getPnrInfo().getFirmaNo(), pnrWrapper.getPnrInfo().getPNR(), pnrWrapper.getPnrInfo().getSoyad(), true);
            }
        }
    }

    /**
     * Shows the progress dialog that the penalty callback later closes, then asks for cancellation
     * penalties. idoTicket true uses FlightTicketService with FlightPenaltyCallback. false uses
     * BusTicketService with BusPenaltyCallback, which also keeps firmNo for the refund cancel.
     */
    public final void cancelTicketByPnr(String firmNo, String pnr, String soyad, boolean idoTicket) {
        showProgressDialog(getString(R.string.generic_loading));

        if (idoTicket) {
            FlightTicketService.getCancelPenalties(new FlightPenaltyCallback(this, pnr, soyad), pnr, soyad);
        } else {
            BusTicketService.getCancelPenalties(new BusPenaltyCallback(this, firmNo, pnr, soyad), pnr, soyad);
        }
    }

    /**
     * Cancels a reservation through BusTicketService.cancelReservation; the caller has already
     * shown the progress dialog, which both outcomes close. Success marks the PNR cancelled,
     * removes it through removeFlightTicket, shows a message and finishes. Failure shows a
     * FailureDialog with the server message for error code 2, or the generic text otherwise.
     */
    public final void cancelBusTicket(String pnr) {

        BusTicketService.cancelReservation(new BusTicketService.ApiCallback() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                if (baseResponse.isSuccessful()) {
                    dismissProgressDialog();
                    AppUtils.handlePnrCancelled(TicketDetailActivity.this, pnr);
                    AirportDataManager.getInstance().removeFlightTicket(pnr);
                    MessageDialogs.getInstance().showMessage(TicketDetailActivity.this, getString(R.string.par_rez_iptal_basarili), R.drawable.checked_icon);
                    finish();
                } else {
                    dismissProgressDialog();

                    String error = baseResponse.getErrorCode() == 2 ? baseResponse.getMessage() : getString(R.string.request_failure);

                    FailureDialog dialog = new FailureDialog(TicketDetailActivity.this);
                    dialog.setTitleText(getString(R.string.par_rez_iptal_hata_title));
                    dialog.setContentText(error);
                    dialog.show();
                }
            }
        }, pnr);

    }

    /**
     * Cancels a sale with refund through BusTicketService.cancelSale, sending paymentAmount with
     * two decimals, so 50.0 becomes "50.00". On success the refund is logged first, then the PNR
     * is marked cancelled and removed through removeFlightTicket, and the fixed notification id is
     * cancelled before the result dialog.
     */
    public final void cancelBusTicketWithRefund(String firmNo, String pnr, String surname, double paymentAmount) {
        showProgressDialog(getString(R.string.generic_loading));

        BusTicketService.cancelSale(new BusTicketService.ApiCallback() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                if (baseResponse.isSuccessful()) {
                    WalletUtils.logRefund(getApplicationContext(), paymentAmount, pnr);

                    dismissProgressDialog();
                    AppUtils.handlePnrCancelled(TicketDetailActivity.this, pnr);
                    AirportDataManager.getInstance().removeFlightTicket(pnr);
                    AppUtils.cancelNotification(TicketDetailActivity.this, 199424);

                    try {

                        // The response data decides the final dialog. Null shows a non-cancelable
                        // success alert. Otherwise the data is cast to String and parsed as an
                        // amount: non-zero shows success with the contact text and an error icon,
                        // and zero shows a plain success message and finishes at once.
                        if (baseResponse.getData() == null) {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(TicketDetailActivity.this);
                            builder.setMessage(getString(R.string.par_satis_iptal_basarili));
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.payment_success_button, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // finish runs 200 ms after the button press, posted on a
                                    // Handler.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 200);

                                }
                            });

                            builder.setIcon(R.drawable.checked_icon);
                            builder.show();
                        } else {
                            double cezaTutari = Double.parseDouble((String) baseResponse.getData());
                            if (cezaTutari != 0) {
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(TicketDetailActivity.this);
                                builder.setTitle(getString(R.string.par_satis_iptal_basarili));
                                builder.setMessage(getString(R.string.par_satis_iptal_contact_call_center));
                                builder.setCancelable(false);
                                builder.setPositiveButton(R.string.payment_success_button, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 200);

                                    }
                                });

                                builder.setIcon(R.drawable.error_icon);
                                builder.show();
                            } else {
                                MessageDialogs.getInstance().showMessage(TicketDetailActivity.this, getString(R.string.par_satis_iptal_basarili), R.drawable.checked_icon);
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MessageDialogs.getInstance().showMessage(TicketDetailActivity.this, e.toString(), R.drawable.checked_icon);
                    }
                } else {
                    dismissProgressDialog();

                    String error = baseResponse.getErrorCode() == 2 ? baseResponse.getMessage() : getString(R.string.request_failure);

                    FailureDialog dialog = new FailureDialog(TicketDetailActivity.this);
                    dialog.setTitleText(getString(R.string.par_satis_iptal_hata_title));
                    dialog.setContentText(error);
                    dialog.show();
                }
            }
        }, firmNo, pnr, surname, String.format("%.2f", paymentAmount));
    }

    /**
     * Same flow as the bus refund but through FlightTicketService. It logs no refund and does not
     * read the result data, and success removes the PNR through removeIdoTicket.
     */
    public final void cancelFlightTicketWithRefund(String pnr, String surname, double paymentAmount) {
        showProgressDialog(getString(R.string.generic_loading));

        FlightTicketService.cancelSale(new FlightTicketService.FlightTicketCallback() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                if (baseResponse.isSuccessful()) {
                    dismissProgressDialog();
                    AppUtils.handlePnrCancelled(TicketDetailActivity.this, pnr);
                    AppUtils.cancelNotification(TicketDetailActivity.this, 199424);
                    AirportDataManager.getInstance().removeIdoTicket(pnr);

                    MessageDialogs.getInstance().showMessage(TicketDetailActivity.this, getString(R.string.par_satis_iptal_basarili), R.drawable.checked_icon);
                    finish();
                } else {
                    dismissProgressDialog();

                    String error = baseResponse.getErrorCode() == 2 ? baseResponse.getMessage() : getString(R.string.request_failure);

                    FailureDialog dialog = new FailureDialog(TicketDetailActivity.this);
                    dialog.setTitleText(getString(R.string.par_satis_iptal_hata_title));
                    dialog.setContentText(error);
                    dialog.show();
                }
            }
        }, pnr, surname, String.format("%.2f", paymentAmount));
    }

    /**
     * Cancels a whole reservation through IdoTicketService.cancelReservation with "0" as the seat
     * argument, where cancelIdoSeats passes a KoltukNo. Success removes the PNR through
     * removeBusTicket.
     */
    public final void cancelIdoTicket(String pnr) {

        IdoTicketService.cancelReservation(new IdoTicketService.IdoTicketCallback() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                if (baseResponse.isSuccessful()) {
                    dismissProgressDialog();
                    AppUtils.handlePnrCancelled(TicketDetailActivity.this, pnr);
                    AirportDataManager.getInstance().removeBusTicket(pnr);
                    MessageDialogs.getInstance().showMessage(TicketDetailActivity.this, getString(R.string.par_rez_iptal_basarili), R.drawable.checked_icon);
                    finish();
                } else {
                    dismissProgressDialog();

                    String error = baseResponse.getErrorCode() == 2 ? baseResponse.getMessage() : getString(R.string.request_failure);

                    FailureDialog dialog = new FailureDialog(TicketDetailActivity.this);
                    dialog.setTitleText(getString(R.string.par_rez_iptal_hata_title));
                    dialog.setContentText(error);
                    dialog.show();
                }
            }
        }, pnr,"0");
    }

    /**
     * Cancels a whole sale with refund through IdoTicketService.cancelSale; the caller shows the
     * progress dialog. userPenalty is sent to the service and, on success, logged as the refund
     * amount.
     */
    public final void cancelIdoTicketWithRefund(String pnr, boolean openMoney, double userPenalty) {

        IdoTicketService.cancelSale(new IdoTicketService.IdoTicketCallback() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                if (baseResponse.isSuccessful()) {
                    WalletUtils.logRefund(getApplicationContext(), userPenalty, pnr);

                    dismissProgressDialog();
                    AppUtils.handlePnrCancelled(TicketDetailActivity.this, pnr);
                    AirportDataManager.getInstance().removeBusTicket(pnr);
                    MessageDialogs.getInstance().showMessage(TicketDetailActivity.this, getString(R.string.par_satis_iptal_basarili), R.drawable.checked_icon);
                    AppUtils.cancelNotification(TicketDetailActivity.this, 199424);
                    finish();
                } else {
                    dismissProgressDialog();

                    String error = baseResponse.getErrorCode() == 2 ? baseResponse.getMessage() : getString(R.string.request_failure);

                    FailureDialog dialog = new FailureDialog(TicketDetailActivity.this);
                    dialog.setTitleText(getString(R.string.par_satis_iptal_hata_title));
                    dialog.setContentText(error);
                    dialog.show();
                }
            }
        }, pnr,"0",openMoney,userPenalty);

    }

    /**
     * Cancels seats one request at a time. Each successful response starts the next index through
     * the static forwarder, so requests never overlap, and an index past the end returns without a
     * request.
     */
    public final void cancelIdoSeats(String pnr, ArrayList<JsonNode> seats, int index){
        if(index>=seats.size()) return;

        IdoTicketService.cancelReservation(new IdoTicketService.IdoTicketCallback() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                if (baseResponse.isSuccessful()) {
                    // After the last seat, the activity relaunches itself with the same extras so
                    // the ticket reloads, then finishes.
                    if (index == seats.size() - 1) {

                        dismissProgressDialog();
                        AppUtils.handlePnrCancelled(TicketDetailActivity.this, pnr);
                        MessageDialogs.getInstance().showMessage(TicketDetailActivity.this, getString(R.string.par_rez_iptal_basarili), R.drawable.checked_icon);

                        Intent intent = new Intent(TicketDetailActivity.this, TicketDetailActivity.class);
                        intent.putExtras(getIntent());
                        startActivity(intent);
                        finish();
                    } else {
                        invokeCancelReservationSeats(TicketDetailActivity.this, pnr, seats, index + 1);
                    }

                } else {
                    dismissProgressDialog();

                    String error = baseResponse.getErrorCode() == 2 ? baseResponse.getMessage() : getString(R.string.request_failure);

                    // A failure stops the chain. The message gets the seat count and the number of
                    // seats not cancelled, the failed one included: 3 seats failing at index 1
                    // give 3 and 2. Seats cancelled earlier stay cancelled.
                    String errorTxt = getString(R.string.par_rez_iptal_hata, seats.size(), seats.size() - index, error);

                    FailureDialog failureDialog = new FailureDialog(TicketDetailActivity.this);
                    failureDialog.setTitleText(getString(R.string.par_rez_iptal_hata_title));
                    failureDialog.setContentText(errorTxt);
                    failureDialog.show();
                }
            }
        }, pnr, seats.get(index).get("KoltukNo").textValue());

    }

    /**
     * Refund version of cancelIdoSeats. Each seat's Fiyat is sent with its request and logged as a
     * refund once that seat succeeds, before the next index starts.
     */
    public final void cancelIdoSeatsWithRefund(String pnr, ArrayList<JsonNode> seats, int index, boolean openMoney){
        if(index>=seats.size()) return;

        IdoTicketService.cancelSale(new IdoTicketService.IdoTicketCallback() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                if (baseResponse.isSuccessful()) {
                    WalletUtils.logRefund(getApplicationContext(), Double.parseDouble(seats.get(index).get("Fiyat").textValue()), pnr);
                    if (index == seats.size() - 1) {

                        dismissProgressDialog();
                        AppUtils.handlePnrCancelled(TicketDetailActivity.this, pnr);
                        AppUtils.cancelNotification(TicketDetailActivity.this, 199424);
                        MessageDialogs.getInstance().showMessage(TicketDetailActivity.this, getString(R.string.par_satis_iptal_basarili), R.drawable.checked_icon);

                        Intent intent = new Intent(TicketDetailActivity.this, TicketDetailActivity.class);
                        intent.putExtras(getIntent());
                        startActivity(intent);
                        finish();
                    } else {
                        invokeCancelIdoSeatsWithRefund(TicketDetailActivity.this, pnr, seats, index + 1, openMoney);
                    }

                } else {
                    dismissProgressDialog();

                    String error = baseResponse.getErrorCode() == 2 ? baseResponse.getMessage() : getString(R.string.request_failure);

                    String errorTxt = getString(R.string.par_satis_iptal_hata, seats.size(), seats.size() - index, error);

                    FailureDialog failureDialog = new FailureDialog(TicketDetailActivity.this);
                    failureDialog.setTitleText(getString(R.string.par_satis_iptal_hata_title));
                    failureDialog.setContentText(errorTxt);
                    failureDialog.show();
                }
            }
        }, pnr, seats.get(index).get("KoltukNo").textValue(), openMoney, Double.parseDouble(seats.get(index).get("Fiyat").textValue()));
    }

    /**
     * departure is the same Calendar object that parse fills, so reading it after the parse gives
     * the parsed time. A parse failure returns null, which the TextView shows as empty.
     */
    public final String formatDepartureTime(JsonNode segment) {
        String depTime = null;
        Calendar departure = isoDateFormat.getCalendar();

        try {
            isoDateFormat.parse(segment.get("KalkisTarih").textValue());
            depTime = timeFormat.format(departure.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return depTime;
    }

    /**
     * Continues shareTicketImage after the permission prompt. The request code must match the one
     * used there, and only the first result is checked, so a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 9988 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.shareScreenshot(this, content);
            }
        }
    }

    /**
     * With storage permission, the content view is shared as a screenshot at once. Otherwise
     * permission is requested, and sharing continues in onRequestPermissionsResult.
     */
    public final void shareTicketImage() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    9988);
        }else {
            AppUtils.shareScreenshot(this, content);
        }

    }

    /**
     * Builds a calendar event from the wrapper. Type 1 uses only the first segment's departure, so
     * no end time is set. Types 2 and 3 use the chosen direction's list: the start comes from the
     * first leg, the end from the last leg's arrival, and both place names from the first leg,
     * shortened after a pipe. Type 4 uses segment 0 or 1 and returns when that segment does not
     * exist. A parse failure leaves no event.
     */
    public final void addTripToCalendar(boolean returnTrip) {
        if (pnrWrapper.getType() == 1) {
            JsonNode voyage = pnrWrapper.getSegments().get(0);

            String title1 = voyage.get("Kalkis").textValue();
            String title2 = voyage.get("Varis").textValue();

            try {
                isoDateFormat.parse(voyage.get("KalkisTarih").textValue());

                addCalendarEvent(title1, title2, isoDateFormat.getCalendar().getTimeInMillis(), 0);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (pnrWrapper.getType() == 2 || pnrWrapper.getType() == 3) {
            ArrayList<JsonNode> segments = outboundSegments;
            if (returnTrip) {
                segments = returnSegments;
            }

            // An empty direction list, such as a return requested when there is no return flight,
            // exports nothing.
            if (segments == null || segments.size() == 0) return;

            JsonNode voyage = segments.get(0);

            JsonNode lastVoyage = segments.get(segments.size() - 1);

            String title1 = voyage.get("Kalkis").textValue();
            String title2 = voyage.get("Varis").textValue();

            String title1_ = title1, title2_ = title2;
            String[] sp1 = title1.split("\\|");
            String[] sp2 = title2.split("\\|");

            if(sp1.length>=2){
                title1_ = sp1[1];
            }

            if(sp2.length>=2){
                title2_ = sp2[1];
            }

            long departure = 0, arrival = 0;

            try {
                isoDateFormat.parse(voyage.get("KalkisTarih").textValue());
                departure = isoDateFormat.getCalendar().getTimeInMillis();
                isoDateFormat.parse(lastVoyage.get("VarisTarih").textValue());
                arrival = isoDateFormat.getCalendar().getTimeInMillis();

                addCalendarEvent(title1_, title2_, departure, arrival);
            } catch (ParseException e) {
                Log.e(tag, e.getMessage());
            }

        }else if (pnrWrapper.getType() == 4){
            if (pnrWrapper.getSegments() == null || (!returnTrip && (pnrWrapper.getSegments().size()==0)) || (returnTrip && (pnrWrapper.getSegments().size()<2))){
                return;
            }
            JsonNode seg = pnrWrapper.getSegments().get(returnTrip?1:0);
            String title1 = seg.get("NeredenAd").textValue();
            String title2 = seg.get("NereyeAd").textValue();
            long departure = 0, arrival = 0;

            try {
                isoDateFormat.parse(seg.get("Tarih").textValue());
                departure = isoDateFormat.getCalendar().getTimeInMillis();
                isoDateFormat.parse(seg.get("VarisTarih").textValue());
                arrival = isoDateFormat.getCalendar().getTimeInMillis();

                addCalendarEvent(title1, title2, departure, arrival);
            } catch (ParseException e) {
                Log.e(tag, e.getMessage());
            }
        }
    }


    /**
     * Opens the calendar app's event editor prefilled instead of inserting an event directly. The
     * end time is set only when it is later than the start, so 0, or an arrival not after
     * departure, is left out.
     */
    public final void addCalendarEvent(String location1, String location2, long startTime, long endTime) {

        Intent calIntent = new Intent(Intent.ACTION_EDIT);
        calIntent.setType("vnd.android.cursor.item/event");
        calIntent.putExtra(CalendarContract.Events.TITLE,
                getString(R.string.par_detail_menu_calendar_title, location1, location2));

        calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime);
        if (endTime > startTime) {
            calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                    endTime);
        }

        calIntent.putExtra(CalendarContract.Events.ALL_DAY, false);
        startActivity(calIntent);

    }

}
