package com.cytavex.androidside.presentation.screen.hotel.activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.hotel.GeoLocation;
import com.cytavex.androidside.domain.entity.hotel.Nationality;
import com.cytavex.androidside.domain.entity.hotel.PassportInfo;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.domain.entity.hotel.Traveller;
import com.cytavex.androidside.domain.entity.hotel.payment.HotelPurchaseResponse;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.MasterpassResponse;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionResponse;
import com.cytavex.androidside.domain.model.hotel.HotelFacilities;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentCreditCardFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.paymentresult.hotelpaymentresult.HotelPaymentResultActivity;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import g.c.a.i_2;
import g.c.a.l_2;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.analytics.AnalyticsEventType;
import app.analytics.InsiderEventTracker;
import app.hotel.adapter.HotelFacilityNotesAdapter;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.payment.di.constants.PaymentConstants;
import app.hotel.salescontract.HotelSalesContractViewModelFactory;
import app.hotel.payment.HotelPaymentViewModel;
import app.hotel.payment.HotelPaymentViewModelFactory;
import app.bus.purchase.PaymentViewModelFactory;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.MasterPassHelper;
import app.util.TextFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The hotel checkout screen builds travellers and the card request from its fragments and reports
 * a finished purchase to analytics before opening the result screen.
 */
public class HotelCheckOutActivity extends CytavexActivity {

    @BindView(R.id.hotel_facility_notes_recyclerView)
    public CytavexRecyclerView hotelFacilityNotesRecyclerView;
    public HotelPaymentPassengerInfoFragment passengerInfoFragment;
    public HotelPaymentOptionsFragment paymentOptionsFragment;
    public HotelFacilityNotesAdapter paymentState;
    public String purchaseOrderCode;
    public double purchaseTotalPrice;
    public String currency;
    public boolean isPayLaterSelected;
    public boolean isCouponValid;

    @Inject
    public HotelSalesContractViewModelFactory hotelRepository;
    public HotelPaymentViewModel hotelDetailViewModel;
    @Inject
    public HotelPaymentViewModelFactory hotelDetailViewModelFactory;
    @Inject
    public PaymentViewModelFactory busViewModelFactory;
    public HotelBeginTransanctionResponse beginTransactionResponseX;

    // Requests the purchase status again until the order is completed or fails.
    public final void pollPurchaseStatus() {
        hotelDetailViewModel.loadPurchaseStatus(purchaseOrderCode);
        // The loading indicator stays visible through every unfinished poll. It is hidden only on
        // completion or on failure.
        indicatorPresenter.showLoading();
        hotelDetailViewModel.purchaseStatus.a(this, response -> {
            if (response.success) {
                if (response.completed) {
                    indicatorPresenter.hideLoading();
                } else {
                    // An unfinished order triggers another request straight away, with no delay
                    // between polls.
                    pollPurchaseStatus();
                }
            } else {
                indicatorPresenter.hideLoading();
                showPurchaseError(response, true);
            }
        });
    }

    public final void trackHotelPurchase(String action) {
        InsiderEventTracker.trackHotelEvent(
                session.selectedHotel,
                AnalyticsEventType.HOTEL_PURCHASE,
                action,
                session.isLogin,
                session.isLogin ? String.valueOf(session.user.id) : "",
                session.hotelPassengerTypeCriteria,
                session.hotelFacilities,
                session.selectedHotelJoinDate.getTime(),
                session.selectedHotelExitDate.getTime(),
                DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()),
                session.currencyReferenceCode,
                session.hotelThemes,
                session.voucherResponse,
                session.selectedRoom
        );
    }

    /**
     * A new adapter is created on each call, and the given list is assigned to it directly.
     */
    public final void setFacilityNotes(List<String> notes) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        paymentState = new HotelFacilityNotesAdapter(getApplicationContext());
        paymentState.notes = notes;
        paymentState.notifyDataSetChanged();
        hotelFacilityNotesRecyclerView.setLayoutManager(layoutManager);
        hotelFacilityNotesRecyclerView.setAdapter(paymentState);
    }

    public MasterpassRegisterCardRequest buildCardRegisterRequest() {
        MasterpassRegisterCardRequest masterpassRegisterCardRequest = null;

        // Only the first credit card fragment is read. The method returns null when the payment
        // options hold no such fragment.
        for (CytavexRegularFragment fragment : paymentOptionsFragment.fragments) {
            if (fragment instanceof HotelPaymentCreditCardFragment) {
                HotelPaymentCreditCardFragment creditCardFragment = (HotelPaymentCreditCardFragment) fragment;

                // The expiry input must read like "08/27". Both parts are parsed as integers, here
                // 8 and 27, and input without a numeric part on each side of "/" makes parseInt
                // throw.
                String[] expDate = creditCardFragment.expDateInputLayout.getInputString().split("/");

                // This checkbox is created in code, set to checked and never added to a layout. It
                // only carries a confirmed state into the request.
                CheckBox checkBoxConfirm = new CheckBox(creditCardFragment.getContext());
                checkBoxConfirm.setChecked(true);

                masterpassRegisterCardRequest = new MasterpassRegisterCardRequest(
                        creditCardFragment.creditCardMasterpassInputLayout.getInputEditText(),
                        Integer.parseInt(expDate[0]),
                        Integer.parseInt(expDate[1]),
                        creditCardFragment.cardInfo,
                        "",
                        creditCardFragment.cvcMasterpassInputLayout.getInputEditText(),
                        checkBoxConfirm
                );

                break;
            }
        }
        return masterpassRegisterCardRequest;
    }

    public List<Traveller> buildTravellers() {
        List<Traveller> travellerArrayList = new ArrayList<>();
        List<Passenger> passengers = new ArrayList<>();

        // One passenger is built per passenger fragment, in fragment order. That order decides
        // which traveller becomes the leader below.
        for (HotelPaymentPassengerFragment fragment : passengerInfoFragment.passengerFragments) {
            Passenger passenger = new Passenger();
            passenger.email = fragment.emailAddressInput.getInputString();
            if (!TextUtils.isEmpty(fragment.selectedCountryCode)) {
                // The plus sign and spaces are removed from the country code. For example, "+1 "
                // becomes "1", and the full phone is that code followed by the national number.
                String countryCode = fragment.selectedCountryCode.replace("+", "").replace(" ", "");
                passenger.phone = countryCode + fragment.phoneNumberInput.getInputString();
                passenger.phoneCountryCode = countryCode;
            }
            // The national number is set even when no country code was chosen. In that case phone
            // and phoneCountryCode stay unset.
            passenger.phoneNationalNumber = fragment.phoneNumberInput.getInputString();
            passenger.firstName = fragment.userNameInput.getInputString();
            passenger.lastName = fragment.userSurNameInput.getInputString();
            // Only adult passengers get an identity number or a nationality. All other types keep
            // the Passenger defaults for those fields.
            if (fragment.passengerType.equals("Adult")) {
                // A passenger counts as a citizen when the checkbox is hidden or left unchecked.
                // Only a visible, checked box switches to the nationality fields.
                boolean isTcCitizen = fragment.notTCCheckBox.getVisibility() == View.GONE
                        || !fragment.notTCCheckBox.isChecked();
                if (isTcCitizen) {
                    passenger.govId = fragment.userTCInput.getInputString();
                    passenger.twoLetterCode = "TR";
                } else {
                    fragment.notTCCheckBox.setChecked(true);
                    if (TextFormatter.isNullOrEmpty(String.valueOf(fragment.selectedNationality.referenceCode))) {
                        passenger.twoLetterCode = TextFormatter.getConfigString("hotel_checkout_nationality_picker_default_two_letter_code");
                    } else {
                        passenger.twoLetterCode = String.valueOf(fragment.selectedNationality.referenceCode);
                    }
                    passenger.notTcCitizen = fragment.isNotTcCitizen;
                    passenger.nationality = fragment.selectedNationality.name;
                }
            }
            // The type comes from the session traveller at this fragment's index. It must be
            // numeric text, because it is later parsed with Long.parseLong.
            passenger.type = String.valueOf(fragment.session.travellers.get(fragment.travellerIndex).type);
            if (fragment.selectedBirthDate != null) {
                // The picker text is converted from dd/MM/yy to yyyy-MM-dd. This happens only
                // after a birth date has been picked.
                passenger.birthDate = DateHelper.reformatDate(fragment.birthDatePickerLayout.getInputString(), "dd/MM/yy", "yyyy-MM-dd");
                passenger.birthDateFrom = DateHelper.reformatDate(fragment.birthDatePickerLayout.getInputString(), "dd/MM/yy",
                        "yyyy-MM-dd");
            }
            passenger.gender = fragment.genderMaleRadioButton.isChecked();
            passenger.title = fragment.session.travellers.get(fragment.travellerIndex).title;
            passengers.add(passenger);
        }

        for (int i = 0; i < passengers.size(); i++) {
            Traveller traveller = new Traveller();

            // Both phone branches copy the same three fields, so the coupon flag does not change
            // the result. Only an empty national number leads to the blank strings below.
            if (!isCouponValid && !TextUtils.isEmpty(passengers.get(i).phoneNationalNumber)) {
                traveller.phone = passengers.get(i).phone;
                traveller.phoneCountryCode = passengers.get(i).phoneCountryCode;
                traveller.phoneNationalNumber = passengers.get(i).phoneNationalNumber;
            } else if (isCouponValid && !TextUtils.isEmpty(passengers.get(i).phoneNationalNumber)) {
                traveller.phone = passengers.get(i).phone;
                traveller.phoneCountryCode = passengers.get(i).phoneCountryCode;
                traveller.phoneNationalNumber = passengers.get(i).phoneNationalNumber;
            }else {
                traveller.phone = "";
                traveller.phoneCountryCode = "";
                traveller.phoneNationalNumber = "";
            }

            traveller.email = passengers.get(i).email;
            traveller.name = passengers.get(i).firstName;
            traveller.surname = passengers.get(i).lastName;
            traveller.identityNumber = passengers.get(i).govId;
            PassportInfo passportInfo = new PassportInfo();
            passportInfo.number = passengers.get(i).passportNo;
            traveller.passportInfo = passportInfo;

            Nationality nationality = new Nationality();
            nationality.twoLetterCode = passengers.get(i).twoLetterCode;

            traveller.type = Long.parseLong(passengers.get(i).type);
            traveller.title = passengers.get(i).title;
            traveller.nationality = nationality;

            traveller.gender = passengers.get(i).gender ? 1 : 0;

            // The birth date is sent only for titles "5" and "6". For other titles it is left
            // unset even when one was entered.
            if (traveller.title.equals("5") || traveller.title.equals("6")) {
                traveller.birthDate = passengers.get(i).birthDateFrom;
            }

            // Only the first traveller is the leader. Every later traveller has its identity
            // number cleared, so only the leader sends one.
            if (i == 0) {
                traveller.isLeader = true;
            } else {
                traveller.isLeader = false;
                traveller.identityNumber = null;
            }

            // The HES code is copied only when it is non-empty. Otherwise the Traveller keeps its
            // default.
            if(!TextFormatter.isNullOrEmpty(passengers.get(i).hesCode)){
                traveller.hesCode = passengers.get(i).hesCode;
            }

            travellerArrayList.add(traveller);
        }

        return travellerArrayList;
    }

    public void onPurchaseSuccess(HotelPurchaseResponse response) {
        // The order code must be stored first, because the analytics labels below and the result
        // screen read it.
        purchaseOrderCode = response.orderCode;

        Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_1"));
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_2");
        if(session.selectedRoom.price.currency.equals("TRY")){
            adjustEvent.setRevenue(purchaseTotalPrice, "TRY");
        }else{
            adjustEvent.setRevenue(purchaseTotalPrice, session.selectedRoom.price.currency);
        }
        Adjust.trackEvent(adjustEvent);
        trackEventWithCategory("Funnel",
                "hotelPurchase",
                purchaseOrderCode + " - " + CurrencyFormatter.formatCurrency(purchaseTotalPrice));

        Bundle bundle = new Bundle();
        bundle.putString("action", "hotelPurchase");
        // The label has the form "<orderCode> - <formatted total>", the same text sent with the
        // category event above.
        bundle.putString("label", purchaseOrderCode + " - " + CurrencyFormatter.formatCurrency(purchaseTotalPrice));
        trackEventWithBundle("Funnel", bundle);

        if(isPayLaterSelected){
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_3"));
            AdjustEvent adjustEventAYT = new AdjustEvent("ADJUST_EVENT_TOKEN_4");
            if(session.selectedRoom.price.currency.equals("TRY")){
                adjustEventAYT.setRevenue(purchaseTotalPrice, "TRY");
            }else{
                adjustEventAYT.setRevenue(purchaseTotalPrice, session.selectedRoom.price.currency);
            }
            Adjust.trackEvent(adjustEventAYT);
        }else{
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_5"));
        }

        String paymentType= "";
        // Any payment type other than "Card" is reported as paying at the hotel.
        if(paymentOptionsFragment.getSelectedPaymentType().equals("Card")){
            paymentType = "payw/Card";
        }else{
            paymentType = "payAtHotel";
        }
        trackEventWithCategory("Hotel Checkout", "paymentSuccess", paymentType);


        Bundle bundlePaymentSuccess = new Bundle();
        bundlePaymentSuccess.putString("action", "paymentSuccess");
        bundlePaymentSuccess.putString("label", paymentType);
        trackEventWithBundle("Hotel Checkout", bundlePaymentSuccess);

        String transaction_id = purchaseOrderCode;
        String destination = "";
        String product_name = session.selectedHotel.name;
        String date_in = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "yyyyMMdd");
        String date_out = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "yyyyMMdd");
        String country = "";
        String destination_location= "";
        String region_name= "";
        SearchTerm selectedHotelLocation = session.selectedHotelLocation;
        int childCount = session.hotelPassengerTypeCriteria.getPassengerCount("Child");
        int adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");

        if (selectedHotelLocation != null && selectedHotelLocation.geoLocation != null) {
            // Level 2 supplies both country and destination_location, level 3 supplies region_name
            // and level 4 supplies destination. A level that is missing leaves its field as an
            // empty string.
            i_2<GeoLocation> countryResult = l_2.a(selectedHotelLocation.geoLocation).a(geoLocation -> geoLocation.level.equals(2)).b();
            i_2<GeoLocation> regionResult = l_2.a(selectedHotelLocation.geoLocation).a(geoLocation -> geoLocation.level.equals(3)).b();
            i_2<GeoLocation> locationResult = l_2.a(selectedHotelLocation.geoLocation).a(geoLocation -> geoLocation.level.equals(4)).b();

            country = countryResult.b() ? countryResult.a().name : "";
            destination_location = countryResult.b() ? countryResult.a().name : "";
            region_name = regionResult.b() ? regionResult.a().name : "";
            destination = locationResult.b() ? locationResult.a().name : "";
        }

        String star_score = session.selectedHotel.stars + " / " + session.selectedHotel.averageScore;
        String child_count = String.valueOf(childCount);
        String adult_count= String.valueOf(adultCount);
        String day_count= String.valueOf(DateHelper.absoluteDaysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()));
        // The room count is always reported as 1.
        String number_of_room = "1";
        String room_name= session.selectedRoom.roomItem.displayName;
        String hotelFacilities = "";
        // The builder starts with a space and puts "|" after every id. For example, ids 3 and 7
        // give " 3|7|", and an empty facility list gives " ".
        StringBuilder facilities = new StringBuilder(" ");
        for(HotelFacilities facilitie: session.hotelFacilities){
            facilities.append(facilitie.id).append("|");
        }
        hotelFacilities = facilities.toString();
        String hotelTypeItem = "";
        // A hotel with no type is counted with the non-holiday hotels.
        if(session.selectedHotel.hotelType != null && session.selectedHotel.hotelType.id == HotelConstants.HOLIDAY_HOTELS_ID){
            hotelTypeItem = "Tatil Otelleri";
        }else{
            hotelTypeItem = "İş Otelleri";
        }

        String ecommerce_purchase_category_1="Hotel Reservation";
        String ecommerce_purchase_category_2=hotelTypeItem;
        String ecommerce_purchase_category_3=room_name;
        String ecommerce_purchase_category_4=hotelFacilities;
        String cd_currency=TextFormatter.joinWithDash(session.selectedRoom.price.currency,session.currencyReferenceCode);
        // Three amounts go into cd_value in this order. First the raw total. Second the total
        // converted to the session reference currency, or the raw total if the currencies match.
        // Third the total passed through convertAmount, or the raw total if the currency is
        // already TRY.
        String cd_value=TextFormatter.formatThreeValues(purchaseTotalPrice,(!currency.equals(session.currencyReferenceCode))? CurrencyFormatter.convertToCurrency(purchaseTotalPrice, currency) : purchaseTotalPrice,(!currency.equals("TRY"))? CurrencyFormatter.convertAmount(purchaseTotalPrice, currency) : purchaseTotalPrice);
        String cd_payment_type= "";
        if(paymentOptionsFragment.getSelectedPaymentType().equals("Card")) {
            cd_payment_type = "Card";
        }else{
            cd_payment_type = "Hotel";

        }

        // The installment count falls back to 1 when no installment option is selected.
        String installment_count=String.valueOf(getSelectedInstallmentOption() != null ? getSelectedInstallmentOption().installmentCount : 1);

        // These three values are cut to their first 99 characters before the event is sent. A
        // 150-character hotel name is sent as its first 99 characters.
        product_name=(product_name.length() > 99 ) ? product_name.substring(0, 99) : product_name;
        ecommerce_purchase_category_4=(ecommerce_purchase_category_4.length() > 99 ) ? ecommerce_purchase_category_4.substring(0, 99) : ecommerce_purchase_category_4;
        destination=(destination.length() > 99 ) ? destination.substring(0, 99) : destination;

        Bundle etbundle2 = new Bundle();
        etbundle2.putString("transaction_id", transaction_id);
        etbundle2.putString("product_name", product_name);
        etbundle2.putString("destination", destination);
        etbundle2.putString("country", country);
        etbundle2.putString("date_in", date_in);
        etbundle2.putString("date_out", date_out);
        etbundle2.putString("destination_location", destination_location);
        etbundle2.putString("region_name", region_name);
        etbundle2.putString("star_score", star_score);
        etbundle2.putString("child_count", child_count);
        etbundle2.putString("adult_count", adult_count);
        etbundle2.putString("day_count", day_count);
        etbundle2.putString("number_of_room", number_of_room);
        etbundle2.putString("cd_category_3", ecommerce_purchase_category_3);
        etbundle2.putString("cd_category_2", ecommerce_purchase_category_2);
        etbundle2.putString("cd_category_1", ecommerce_purchase_category_1);
        etbundle2.putString("cd_category_4", ecommerce_purchase_category_4);
        etbundle2.putString("cd_currency", cd_currency);
        etbundle2.putString("cd_value", cd_value);
        etbundle2.putString("cd_payment_type", cd_payment_type);
        etbundle2.putString("installment_count", installment_count);

        trackEventWithBundle("purchase_otel", etbundle2);

        trackHotelPurchase(AnalyticsEventType.HOTEL_PAGE_TYPE_PAYMENT_COMPLETED.eventName);


        Intent hotelPaymentResultAsponsor = new Intent(HotelCheckOutActivity.this, HotelPaymentResultActivity.class);
        hotelPaymentResultAsponsor.putExtra(PaymentConstants.RESERVATION_NO, response.orderCode);
        // beginTransactionResponseX must already be set when a purchase succeeds, because its code
        // is passed to the result screen.
        hotelPaymentResultAsponsor.putExtra(PaymentConstants.BEGIN_TRANSACTION_CODE, beginTransactionResponseX.beginTransactionCode);
        startActivity(hotelPaymentResultAsponsor);
        // The result screen is started first, then the reservation detail screen and this one are
        // closed. Going back from the result therefore does not return to the paid checkout.
        HotelReservationDetailActivity.activity.finish();
        finish();
    }

    public void showMasterpassError(MasterpassResponse response) {
        showAlert(MasterPassHelper.mapServiceError(getResources(), response).message, AlertType.ERROR, ErrorOrigin.CLIENT);
    }

}
