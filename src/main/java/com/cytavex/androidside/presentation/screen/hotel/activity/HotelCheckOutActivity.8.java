package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.hotel.GeoLocation;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.domain.entity.hotel.Traveller;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.hotel.AccommodationTaxInformation;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionRequest;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionResponse;
import com.cytavex.androidside.domain.model.hotel.HotelCurrentOfferCheckOutRequest;
import com.cytavex.androidside.domain.model.hotel.HotelCurrentOfferCheckOutResponse;
import com.cytavex.androidside.domain.model.hotel.HotelFacilities;
import com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityRoomParamsRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchRequest;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentOptionsFragment;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import com.cytavex.androidside.data.remote.hotel.HotelApiService;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.analytics.AnalyticsEventType;
import app.error.AlertMessage;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import core.mobile.app.presentation.feature.hotel.constants.HotelPaymentType;
import bus.payment.masterpass.MasterpassState;
import app.bus.purchase.PaymentViewModelFactory;
import app.hotel.payment.HotelPaymentViewModel;
import app.masterpass.viewmodel.MasterpassViewModel;
import app.masterpass.viewmodel.MasterpassViewModelFactory;
import app.presentation.viewmodel.UserViewModelFactory;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.TextFormatter;
import g.c.a.i_2;
import g.c.a.l_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Checkout screen for a single selected hotel room. Most state lives in the shared session, and
 * the callbacks below read and write it, so the order in which they run matters.
 */
public class HotelCheckOutActivity extends CytavexActivity {
    @BindView(R.id.checkin_date_checkout)
    public CytavexTextView checkInDateHotelCheckout;
    @BindView(R.id.checkin_day_hour_checkout)
    public CytavexTextView checkInDayAndHourHotelCheckout;
    @BindView(R.id.checkout_date_checkout)
    public CytavexTextView checkoutDateHotelChechout;
    @BindView(R.id.checkout_day_hour_checkout)
    public CytavexTextView checkoutDayAndHourHotelCheckout;
    @BindView(R.id.hotel_accommodation_note_container)
    public LinearLayout accommodationNoteContainer;
    @BindView(R.id.hotel_accommodation_note_textView)
    public CytavexTextView accommodationNoteTextView;
    @BindView(R.id.hotel_facility_notes)
    public ConstraintLayout hotelFacilityNotesLayout;
    @BindView(R.id.facility_notes_shadow_view)
    public View facilityNotesShadowView;
    @BindView(R.id.see_all_facility_notes_textView)
    public CytavexTextView seeAllHotelFacilityNotesTextView;
    @BindView(R.id.hotel_voucher_container)
    public LinearLayout voucherHotelContainer;
    @BindView(R.id.installment_options_info_imageView)
    public CytavexImageView installmentOptionsImageView;
    @BindView(R.id.installment_options_textView)
    public CytavexTextView installmentOptionsTextView;
    @BindView(R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;
    /**
     * Set from outside this file. When true, it is passed to createPurchaseRequest when the
     * pending-installment flow goes straight to purchase.
     */
    public boolean isPayLaterSelected;
    public HotelPaymentViewModel hotelDetailViewModel;
    public HotelOffersHandicap handicap;
    public HotelBeginTransanctionResponse beginTransactionResponseX;
    public boolean isPriceLoaded;
    public HotelCurrentOfferCheckOutResponse hotelCurrentOfferCheckOutResponsex;
    public HotelPaymentOptionsFragment paymentOptionsFragment;
    public boolean isPurchaseStarted = false;
    @Inject
    public PaymentViewModelFactory busViewModelFactory;
    @Inject
    public MasterpassViewModelFactory cardViewModel;
    public MasterpassState masterpassManager;
    public MasterpassViewModel masterpassViewModel;
    public boolean isInstallmentSelected;
    public boolean hasPendingInstallment;
    /**
     * Price of the last offer the user has seen. A pending installment compares the new offer
     * price against it to decide whether to warn before buying.
     */
    public double purchaseOldPrice;
    @Inject
    public UserViewModelFactory hotelPaymentPresenter;
    public String activityIdString, purchaseOrderCode;
    public List<String> allFacilityNotes = new ArrayList<>();
    public List<String> previewFacilityNotes = new ArrayList<>();

    /**
     * Copied from each begin-transaction response. It is not read anywhere in this file.
     */
    public boolean forcePayAtHotelMobile;

    // Requests the current offer for checkout, then begins the hotel transaction and fills the screen with its result.
    public void loadCheckOutOffer() {
        HotelSearchAvabilityRoomParamsRequestModel roomParamsRequestModel = new HotelSearchAvabilityRoomParamsRequestModel();
        HotelCurrentOfferCheckOutRequest request = new HotelCurrentOfferCheckOutRequest();
        HotelSearchRequest searchRequest = new HotelSearchRequest();
        List<String> hotelIds = new ArrayList<>();
        hotelIds.add(session.selectedHotel.id);

        request.recordId = activityIdString;
        searchRequest.currency = "TRY";
        searchRequest.culture = session.selectedAppLanguage;
        // "Z" is appended to both dates so the server reads them as UTC, following the ISO 8601
        // zone designator. The session values must therefore carry no zone of their own.
        searchRequest.checkInDate = session.searchAvabilityResponse.checkInDate + "Z";
        searchRequest.checkOutDate = session.searchAvabilityResponse.checkOutDate + "Z";
        searchRequest.forCheckout = true;
        searchRequest.nationality = "TR";
        searchRequest.findRecommendation = false;
        searchRequest.disableResponseCache = false;
        roomParamsRequestModel.adult = session.hotelPassengerTypeCriteria.getCount("Adult");

        // Children are added only when ages were collected. The loop runs "Child" count times, so
        // hotelChildAges must hold at least that many entries or get(i) throws.
        if (!session.hotelChildAges.isEmpty()) {
            for (int i = 0; i < session.hotelPassengerTypeCriteria.getCount("Child"); i++) {
                roomParamsRequestModel.child.add(session.hotelChildAges.get(i));
            }
        }
        searchRequest.roomParams = roomParamsRequestModel;
        searchRequest.priceCalculationType = 2;
        searchRequest.searchType = 1;
        searchRequest.hotelIds = hotelIds;
        searchRequest.themeIds = new ArrayList<>();
        searchRequest.geoBasedParams = null;
        searchRequest.geoId = null;
        searchRequest.locationBasedSearchParams = null;
        request.searchHotelRequest = searchRequest;

        // A blank order code is left unset rather than sent as an empty string. The same rule
        // applies to the begin-transaction request.
        if (!TextUtils.isEmpty(purchaseOrderCode)) {
            request.orderCode = purchaseOrderCode;
        }

        HotelPaymentViewModel currentOffersViewModel = this.hotelDetailViewModel;
        i.a.r.a viewModelDisposables = currentOffersViewModel.disposables;
        HotelApiService hotelApiService = currentOffersViewModel.hotelCurrentOffersForCheckOutUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        // The request is built only when networkUtils reports a connection. Otherwise a different
        // flow is subscribed to in its place.
        i.a.d_2 currentOffersFlow = hotelApiService.networkUtils.isConnected()
                ? hotelApiService.apiService.getCurrentOffersForCheckOut(new CytavexRequestModel<>(request)).b(HotelApiService::mapCurrentOffersResponse)
                : g.b.a.a.a.b();
        // The subscription is kept in the view model's disposables. The start, result and error
        // are each routed to the view model's own handlers rather than handled here.
        viewModelDisposables.c(currentOffersFlow.b(i.a.x.a.b_3).a(i.a.q.b.a.a())
                .b(subscription -> {
                    currentOffersViewModel.onCurrentOffersStarted(subscription);
                })
                .a((i.a.t.d_2<HotelCurrentOfferCheckOutResponse>) response -> currentOffersViewModel.onCurrentOffersLoaded(response),
                        throwable -> currentOffersViewModel.onCurrentOffersError((Throwable) throwable)));

        // Begin-transaction needs the offer id, so it can only be sent from inside the offer
        // callback. Every offer that arrives starts a new transaction.
        hotelDetailViewModel.currentOffersForChekOut.a(this, hotelCurrentOfferCheckOutResponse -> {
            HotelBeginTransanctionRequest beginTransactionRequest = new HotelBeginTransanctionRequest();
            beginTransactionRequest.currency = "TRY";
            // Culture is fixed to "tr-TR" here, while the offer search above uses the session
            // language.
            beginTransactionRequest.culture = "tr-TR";
            beginTransactionRequest.offerId = hotelCurrentOfferCheckOutResponse.offer.id;
            beginTransactionRequest.activityId = activityIdString;
            beginTransactionRequest.hotelId = session.selectedHotel.id;

            if (!TextUtils.isEmpty(purchaseOrderCode)) {
                beginTransactionRequest.orderCode = purchaseOrderCode;
            }

            HotelPaymentViewModel beginTransactionViewModel = this.hotelDetailViewModel;
            i.a.r.a beginTransactionDisposables = beginTransactionViewModel.disposables;
            HotelApiService beginTransactionApiService = beginTransactionViewModel.hotelBeginTransanctionUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
            i.a.d_2 beginTransactionFlow = beginTransactionApiService.networkUtils.isConnected()
                    ? beginTransactionApiService.apiService.beginTransaction(new CytavexRequestModel<>(beginTransactionRequest)).b(HotelApiService::mapBeginTransactionResponse)
                    : g.b.a.a.a.b();
            beginTransactionDisposables.c(beginTransactionFlow.b(i.a.x.a.b_3).a(i.a.q.b.a.a())
                    .b(subscription -> {
                        beginTransactionViewModel.onBeginTransactionStarted(subscription);
                    })
                    .a((i.a.t.d_2<HotelBeginTransanctionResponse>) response -> beginTransactionViewModel.onBeginTransactionLoaded(response),
                            throwable -> beginTransactionViewModel.onBeginTransactionError((Throwable) throwable)));

            hotelDetailViewModel.hotelBeginTransanction.a(this, beginTransactionResponse -> {
                trackPageEvent(AnalyticsEventType.HOTEL_PAGE_TYPE_BEGIN_PURCHASE.eventName);

                beginTransactionResponseX = beginTransactionResponse;
                String checkInDate = session.searchAvabilityResponse.checkInDate;
                String checkInTime = beginTransactionResponse.response.checkInTime;
                // Defaults are 14:00 for check-in and 12:00 for check-out when the response has no
                // time. The result is stored in the session so other screens show the same value.
                if (checkInTime == null) {
                    checkInTime = "14:00";
                }
                session.hotelCheckInTime = checkInTime;

                String checkOutDate = session.searchAvabilityResponse.checkOutDate;
                String checkOutTime = beginTransactionResponse.response.checkOutTime;
                if (checkOutTime == null) {
                    checkOutTime = "12:00";
                }
                session.hotelCheckOutTime = checkOutTime;

                // Dates arrive as "yyyy-MM-dd". For example, "2024-03-05" becomes "05 March 2024",
                // and the day line becomes the weekday followed by the time.
                String formattedDateIn = DateHelper.convertDateFormat(checkInDate, "yyyy-MM-dd", "dd MMMM yyyy");
                String formattedDayAndTimeIn = DateHelper.convertDateFormat(checkInDate, "yyyy-MM-dd", "EEEE") + " " + checkInTime;
                String formattedDateOut = DateHelper.convertDateFormat(checkOutDate, "yyyy-MM-dd", "dd MMMM yyyy");
                String formattedDayAndTimeOut = DateHelper.convertDateFormat(checkOutDate, "yyyy-MM-dd", "EEEE") + " " + checkOutTime;

                checkInDateHotelCheckout.setText(formattedDateIn);
                checkInDayAndHourHotelCheckout.setText(formattedDayAndTimeIn);
                checkoutDateHotelChechout.setText(formattedDateOut);
                checkoutDayAndHourHotelCheckout.setText(formattedDayAndTimeOut);

                forcePayAtHotelMobile = beginTransactionResponse.hotelPaymentConfig.ForcePayAtHotelMobile;

                // tempType starts as a copy of type. This runs before the list is put into the
                // session, so the session sees the copied values.
                for (int i = 0; i < beginTransactionResponseX.response.travellers.size(); i++) {
                    beginTransactionResponseX.response.travellers.get(i).tempType = beginTransactionResponseX.response.travellers.get(i).type;
                }

                session.travellers = beginTransactionResponse.response.travellers;

                for (Traveller traveller : session.travellers) {
                    if (!TextUtils.isEmpty(traveller.birthDateFrom)) {
                        int days = DateHelper.daysFromToday(DateHelper.parseDate(traveller.birthDateFrom, "yyyy-MM-dd'T'HH:mm:ss"));
                        traveller.travellerAge = String.valueOf(days);
                    }
                }

                Iterator it = beginTransactionResponse.response.handicaps.iterator();
                while (it.hasNext()) {
                    handicap = (HotelOffersHandicap) it.next();

                }

                // The notes section appears only when the first service has non-empty facility
                // notes. services must contain at least one entry.
                if (beginTransactionResponse.response.services.get(0).facilityNotes != null &&
                        !TextUtils.isEmpty(beginTransactionResponse.response.services.get(0).facilityNotes) &&
                        !TextFormatter.isNullOrEmpty(beginTransactionResponse.response.services.get(0).facilityNotes)) {
                    hotelFacilityNotesLayout.setVisibility(View.VISIBLE);

                    // Text without "\r\n" is shown as one note. Otherwise it is split into lines.
                    if (!beginTransactionResponse.response.services.get(0).facilityNotes.contains("\r\n")) {
                        String notes = beginTransactionResponse.response.services.get(0).facilityNotes;
                        previewFacilityNotes.add(notes);
                        showFacilityNotes(previewFacilityNotes);
                    } else {
                        allFacilityNotes = Arrays.asList(beginTransactionResponse.response.services.get(0).facilityNotes.split("\r\n"));

                        // More than two lines shows a three-line preview with a shadow and a
                        // see-all link. For example, 5 lines show the first 3. Two lines or fewer
                        // are all shown and the link stays hidden.
                        if (allFacilityNotes.size() > 2) {
                            previewFacilityNotes = new ArrayList<>(allFacilityNotes.subList(0, 3));

                            facilityNotesShadowView.setVisibility(View.VISIBLE);
                            seeAllHotelFacilityNotesTextView.setVisibility(View.VISIBLE);
                            showFacilityNotes(previewFacilityNotes);

                        } else {
                            seeAllHotelFacilityNotesTextView.setVisibility(View.GONE);
                            showFacilityNotes(allFacilityNotes);
                        }
                    }
                } else {
                    hotelFacilityNotesLayout.setVisibility(View.GONE);
                }

                String displayHotelVoucher = session.getParameters(AppConstants.VOUCHER).parameters.get(AppConstants.DISPLAY_VOUCHER_HOTEL);

                // The voucher input needs three things: the remote flag must be exactly "1", the
                // response must allow coupon entry, and the hotel id must not appear in the
                // restriction parameter.
                if (!TextUtils.isEmpty(displayHotelVoucher) && displayHotelVoucher.equals("1") && beginTransactionResponse.displayCouponCodeInput) {
                    String disabledHotelList = session.getParameters(AppConstants.HOTEL_SPECIAL_OFFER_COUPON).parameters.get(AppConstants.HOTEL_COUPON_RESTRICTION);
                    if (!TextUtils.isEmpty(disabledHotelList) && disabledHotelList.contains(session.selectedHotel.id)) {
                        voucherHotelContainer.setVisibility(View.GONE);
                    } else {
                        voucherHotelContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    voucherHotelContainer.setVisibility(View.GONE);
                }

                // This runs only for an installment that is still waiting. It sets
                // isInstallmentSelected afterwards, so the flow runs once per pending installment.
                if (hasPendingInstallment && !isInstallmentSelected) {
                    // When the price has changed, the voucher is re-applied and the user is warned
                    // with the new amount. The purchase is not started in this case. The new
                    // amount becomes the baseline for the next comparison.
                    if (purchaseOldPrice != hotelCurrentOfferCheckOutResponse.offer.price.amount) {
                        Spanned updatedPriceAlertText;
                        deleteVoucherCode();
                        addVoucherCode();
                        updatedPriceAlertText = Html.fromHtml(String.format(TextFormatter.translate("foreign_nationality_guest_updated_price_text"), hotelCurrentOfferCheckOutResponse.offer.price.amount.toString()));
                        alertPresenter.showAlert(updatedPriceAlertText, AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("confirm_updated_price_text"), TextFormatter.translate("done"), true);
                        purchaseOldPrice = hotelCurrentOfferCheckOutResponse.offer.price.amount;
                    } else {
                        // The Masterpass flag is null-checked first because unboxing a null
                        // Boolean throws. A card is registered first only when Masterpass exists,
                        // no card is selected and the add-card box is unchecked. The terms
                        // checkbox passed along is a fresh, unchecked one.
                        if (!masterpassAddCardCheckBox.isChecked() && masterpassManager.isMasterpassExist.b() != null && masterpassManager.isMasterpassExist.b() && session.selectedMasterpassCard == null) {
                            MasterpassRegisterCardRequest registerCardRequest = createMasterpassRegisterCardRequest();
                            CheckBox checkBox = new CheckBox(this);
                            checkBox.setChecked(false);
                            registerCardRequest.termsAndConditions = checkBox;
                            masterpassViewModel.registerCard(registerCardRequest, true);
                        } else {
                            this.hotelDetailViewModel.purchaseHotel(createPurchaseRequest(isPayLaterSelected));
                        }
                    }
                    isInstallmentSelected = true;
                }

                // The forms and payment options are built only while no purchase has started. A
                // later begin-transaction response therefore updates the fields above but does not
                // rebuild this section.
                if (!isPurchaseStarted) {
                    isPriceLoaded = false;
                    // Pay-later is offered only when the first returned payment option is
                    // PAYLATER. An empty or null list leaves it off.
                    if (beginTransactionResponse.hotelPaymentOptions != null && !beginTransactionResponse.hotelPaymentOptions.isEmpty()) {
                        if (beginTransactionResponse.hotelPaymentOptions.get(0).paymentType == HotelPaymentType.PAYLATER.value) {
                            isPriceLoaded = true;
                        }
                    }

                    populateViews();

                    for (Traveller traveller : session.travellers) {
                        if (!TextUtils.isEmpty(traveller.birthDateFrom)) {
                            int days = DateHelper.daysFromToday(DateHelper.parseDate(traveller.birthDateFrom, "yyyy-MM-dd'T'HH:mm:ss"));
                            traveller.travellerAge = String.valueOf(days);
                        }
                    }

                    addPassengerInfoFragment();
                    this.hotelDetailViewModel.loadPaymentOptions();

                    this.hotelDetailViewModel.hotelPaymentOptions.a(this, options -> {

                        if (isPriceLoaded) {
                            // PaymentOption(6, "PayLater") is appended to the loaded options only
                            // when pay-later was detected above. A new options fragment is created
                            // each time options arrive.
                            options.add(new PaymentOption(6, "PayLater"));
                        }
                        paymentOptionsFragment = new HotelPaymentOptionsFragment();
                        paymentOptionsFragment.payLater = isPriceLoaded;
                        paymentOptionsFragment.paymentOptions = options;
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        d.m.d.y fragmentTransaction = new d.m.d.a(fragmentManager);
                        fragmentTransaction.a(R.id.credit_card_checkout, paymentOptionsFragment, null);
                        fragmentTransaction.c();
                    });

                    loadCheckoutData();

                }

                // The accommodation note is shown only when tax information exists and is marked
                // as included. In every other case it is hidden.
                AccommodationTaxInformation taxInformation = beginTransactionResponse.response.taxInformation.accommodationTaxInformation;
                if (taxInformation != null && taxInformation.isIncluded) {
                    accommodationNoteContainer.setVisibility(View.VISIBLE);
                    accommodationNoteTextView.setText(TextFormatter.translate("hotel_tax_accommodation_included_text"));

                } else {
                    accommodationNoteContainer.setVisibility(View.GONE);

                }

                SearchTerm hotelSearchTerm = session.selectedHotelLocation;
                int numberOfAdults = session.hotelPassengerTypeCriteria.getCount("Adult");
                int numberOfChild = session.hotelPassengerTypeCriteria.getCount("Child");
                // A negative child count is reported as 0.
                numberOfChild = (int) Math.max(numberOfChild, 0);
                String city = "", country = "", countyName = "", locationName = "";
                if (hotelSearchTerm != null && hotelSearchTerm.geoLocation != null) {
                    // Geo levels map as follows: 2 is the city, 3 is the county and 4 is the
                    // district. Any level that is missing leaves its field as an empty string.
                    i_2<GeoLocation> cityLocation = l_2.a(hotelSearchTerm.geoLocation).a(geo -> geo.level.equals(2)).b();
                    i_2<GeoLocation> countyLocation = l_2.a(hotelSearchTerm.geoLocation).a(geo -> geo.level.equals(3)).b();
                    i_2<GeoLocation> districtLocation = l_2.a(hotelSearchTerm.geoLocation).a(geo -> geo.level.equals(4)).b();

                    city = cityLocation.b() ? cityLocation.a().name : "";
                    country = cityLocation.b() ? cityLocation.a().name : "";
                    countyName = countyLocation.b() ? countyLocation.a().name : "";
                    locationName = districtLocation.b() ? districtLocation.a().name : "";
                }
                StringBuilder builder = new StringBuilder();
                // The option string starts with a space and ends each facility id with "|". For
                // example, ids 3 and 7 give " 3|7|".
                builder.append(' ');
                for (HotelFacilities facilities : session.hotelFacilities) {
                    builder.append(facilities.id);
                    builder.append("|");
                }
                // The hotel type defaults to business hotels. It becomes holiday hotels only when
                // the type id equals HOLIDAY_HOTELS_ID.
                String hotelTypeName = "İş Otelleri";
                if (session.selectedHotel.hotelType != null) {
                    if (session.selectedHotel.hotelType.id == HotelConstants.HOLIDAY_HOTELS_ID) {
                        hotelTypeName = "Tatil Otelleri";
                    }
                }
                Double priceAmountEuro, priceAmountDolar;
                // The first figure is converted only when the room price is not already in the
                // reference currency. The second is converted only when the room price is not
                // already in TRY. Otherwise the raw amount is used.
                if (!session.selectedRoom.price.currency.equals(session.currencyReferenceCode)) {
                    priceAmountEuro = CurrencyFormatter.convertToCurrency(session.selectedRoom.price.amount, session.selectedRoom.price.currency);
                } else {
                    priceAmountEuro = session.selectedRoom.price.amount;
                }

                if (!session.selectedRoom.price.currency.equals("TRY")) {
                    priceAmountDolar = CurrencyFormatter.convertAmount(session.selectedRoom.price.amount, session.selectedRoom.price.currency);
                } else {
                    priceAmountDolar = session.selectedRoom.price.amount;
                }
                String starScore = session.selectedHotel.stars + " / " + session.selectedHotel.averageScore;
                String hotelName = session.selectedHotel.name;
                final String startDate = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "yyyyMMdd");
                final String endDate = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "yyyyMMdd");
                final String numberofChild = String.valueOf(numberOfChild);
                final String numberofAdults = String.valueOf(numberOfAdults);
                // Nights are counted as absolute days between join and exit. For example, the 10th
                // to the 13th gives "3".
                final String numberofDays = String.valueOf(DateHelper.absoluteDaysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()));
                String packages = session.selectedRoom.roomItem.displayName;
                String options = builder.toString();
                String currency = TextFormatter.joinWithDash(session.selectedRoom.price.currency, session.currencyReferenceCode);
                String value = TextFormatter.formatThreeValues(session.selectedRoom.price.amount, priceAmountEuro, priceAmountDolar);
                // The option string is capped at 99 characters.
                options = options.length() > 99 ? options.substring(0, 99) : options;
                Bundle bundle = new Bundle();
                bundle.putString("product_name", hotelName);
                bundle.putString("destination", locationName);
                bundle.putString("country", country);
                bundle.putString("date_in", startDate);
                bundle.putString("date_out", endDate);
                bundle.putString("destination_location", city);
                bundle.putString("region_name", countyName);
                bundle.putString("star_score", starScore);
                bundle.putString("child_count", numberofChild);
                bundle.putString("adult_count", numberofAdults);
                bundle.putString("day_count", numberofDays);
                // The room count is always reported as "1".
                bundle.putString("number_of_room", "1");
                bundle.putString("cd_category_3", packages);
                bundle.putString("cd_category_2", hotelTypeName);
                bundle.putString("cd_category_1", "Hotel Reservation");
                bundle.putString("cd_category_4", options);
                bundle.putString("cd_currency", currency);
                bundle.putString("cd_value", value);
                trackEventWithBundle("begin_checkout_otel", bundle);
            });

            // The offer is kept for later use. Its supplier name overwrites the one on the
            // selected room, so other screens show the checkout supplier.
            hotelCurrentOfferCheckOutResponsex = hotelCurrentOfferCheckOutResponse;
            session.selectedRoom.supplier.name = hotelCurrentOfferCheckOutResponsex.offer.supplier.name;
            // Installment info is shown only when the offer response allows installment options.
            if (!hotelCurrentOfferCheckOutResponse.showInstallmentOptions) {
                installmentOptionsImageView.setVisibility(View.GONE);
                installmentOptionsTextView.setVisibility(View.GONE);
            } else {
                installmentOptionsImageView.setVisibility(View.VISIBLE);
                installmentOptionsTextView.setVisibility(View.VISIBLE);
            }

            updatePrices(false);
        });

        // Any begin-transaction error shows an alert and leaves the screen once the alert returns
        // a result. The alert's disposable is kept in the activity's disposables.
        hotelDetailViewModel.beginTransanctionError.a(this, errorText -> {
            AlertMessage errorAlert = this.errorMessageFactory.create(HotelCheckOutActivity.this, errorText);
            i.a.r.b disposable = showAlert(errorAlert.message, errorAlert.messageType, errorAlert.alertType, errorAlert.title, errorAlert.basicButton, errorAlert.actionButton).b((result) -> {
                onBackPressed();
            });
            this.disposables.c(disposable);
        });
    }

}
