/*
 * Shows the confirmation screen after a hotel payment. The screen reads the reservation number and
 * begin-transaction code from the launching intent, starts a background booking-detail request,
 * and hands the result to the hotel payment view model. When that model's bookingResponse
 * publishes a reservation, the observer fills in the hotel, dates, guests, prices, promotion,
 * voucher coupon and cancellation policy. Values from the session also feed the screen: check-in
 * and check-out times, the voucher response and the selected room's price. The order code and
 * transaction code kept on the activity are later used by createSalesContractRequest.
 * showPriceDetail toggles the price breakdown, and the bottom navigation leaves for the main
 * screen.
 */
package com.cytavex.androidside.presentation.screen.paymentresult.hotelpaymentresult;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelBookingDetailRequest;
import com.cytavex.androidside.domain.model.hotel.HotelSalesContractRequest;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.payment.shared.common.FlightVoucherNonRefundableDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.VoucherRefundableDialog;
import com.cytavex.androidside.presentation.widget.CytavexBottomNavigationView;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import androidx.lifecycle.ViewModelProviders;

import api.response.mappers.HotelResponseMapper;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import app.payment.di.constants.PaymentConstants;
import app.hotel.payment.HotelPaymentViewModel;
import app.hotel.payment.HotelPaymentViewModelFactory;
import app.hotel.salescontract.HotelSalesContractViewModel;
import app.hotel.salescontract.HotelSalesContractViewModelFactory;
import app.tickets.viewmodel.TicketViewModelFactory;
import app.tickets.viewmodel.TicketsViewModel;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

import java.text.DecimalFormat;
import java.util.Date;

import javax.inject.Inject;

public class HotelPaymentResultActivity extends CytavexActivity {

    @BindView(R.id.result_status_textView)
    public CytavexTextView resultStatusTextView;
    @BindView(R.id.hotel_payment_success_reservation_no_label)
    public CytavexTextView reservationNumberLabelTextView;
    @BindView(R.id.hotel_payment_success_reservation_no_textView)
    public CytavexTextView reservationNoTextView;
    @BindView(R.id.hotel_payment_result_reservation_detail_contact_text)
    public CytavexTextView contactText;
    @BindView(R.id.item_hotel_payment_result_hotel_image)
    public CytavexImageView hotelPhoto;
    @BindView(R.id.item_hotel_payment_result_hotel_name)
    public CytavexTextView hotelName;
    @BindView(R.id.hotel_payment_result_booking_terms_textView)
    public CytavexTextView bookingTermsTextView;
    @BindView(R.id.item_hotel_payment_result_hotel_address)
    public CytavexTextView hotelAddress;
    @BindView(R.id.checkin_title_textview)
    public CytavexTextView checkInTitleTextView;
    @BindView(R.id.item_hotel_payment_result_checkIn_date)
    public CytavexTextView checkInDate;
    @BindView(R.id.item_hotel_payment_result_checkIn_day_hour)
    public CytavexTextView checkInDayAndHour;
    @BindView(R.id.checkout_title_textview)
    public CytavexTextView checkoutTitleTextView;
    @BindView(R.id.item_hotel_payment_result_checkOut_date)
    public CytavexTextView checkOutDate;
    @BindView(R.id.item_hotel_payment_result_checkOut_day_hour)
    public CytavexTextView checkOutDayAndHour;
    @BindView(R.id.item_hotel_travellers_detail_textview)
    public CytavexTextView travellersDetail;
    @BindView(R.id.item_hotel_night_count)
    public CytavexTextView nightCount;
    @BindView(R.id.room_type_container)
    public LinearLayout roomTypeContainer;
    @BindView(R.id.item_hotel_room_type)
    public CytavexTextView roomType;
    @BindView(R.id.board_container)
    public LinearLayout boardContainer;
    @BindView(R.id.item_hotel_board_type)
    public CytavexTextView boardType;
    @BindView(R.id.ticket_share_text)
    public CytavexTextView ticketShareTextView;
    @BindView(R.id.ticket_change_text)
    public CytavexTextView ticketChangeTextView;
    @BindView(R.id.main_navigationView)
    public CytavexBottomNavigationView bottomNavigationView;
    @BindView(R.id.pay_hotel_layout)
    public LinearLayout payHotelLayout;
    @BindView(R.id.pay_hotel_text)
    public CytavexTextView payHotelTextView;
    @BindView(R.id.hotel_voucher_coupon_container)
    public ConstraintLayout couponContainer;
    @BindView(R.id.hotel_voucher_coupon_textView)
    public CytavexTextView couponTextView;
    @BindView(R.id.hotel_voucher_coupon_title_textView)
    public CytavexTextView couponTitleTextView;
    @BindView(R.id.description_voucher_coupon_textView)
    public CytavexTextView descriptionCouponTextView;
    @BindView(R.id.divider_third_result)
    public View secondDividerVoucherView;
    @BindView(R.id.hotel_total_price_textView)
    public CytavexTextView totalPriceText;
    @BindView(R.id.hotel_total_price_label_textView)
    public CytavexTextView totalPriceLabelTextView;
    @BindView(R.id.payable_price_textView)
    public CytavexTextView payableTextView;
    @BindView(R.id.payable_price_title_textView)
    public CytavexTextView payablePriceTitleTextView;
    @BindView(R.id.item_hotel_cancel_option)
    public CytavexTextView policies;
    @BindView(R.id.hotel_pnr_tickets_policy_layout)
    public LinearLayout policyLayout;
    @BindView(R.id.accommodation_total_price_content)
    public CytavexTextView accommodationTotalPriceContent;
    @BindView(R.id.accommodation_total_price_title)
    public CytavexTextView accommodationTotalPriceTitleTextView;
    @BindView(R.id.icon_hotel_total_price)
    public CytavexImageView iconPriceDetail;
    @BindView(R.id.price_detail_container)
    public LinearLayout priceDetailContainer;
    @BindView(R.id.hotel_accommodation_note_textView)
    public CytavexTextView accommodationNoteTextView;
    @BindView(R.id.hotel_accommodation_note_container)
    public LinearLayout accommodationNoteContainer;
    @BindView(R.id.total_price_price_detail_content)
    public CytavexTextView totalPriceDetailContent;
    @BindView(R.id.hotel_payment_result_traveller_detail_textview)
    public CytavexTextView guestsDetailTextView;
    @BindView(R.id.sub_total_price_title)
    public CytavexTextView subTotalPriceTitleTextView;
    @BindView(R.id.sub_total_price_content)
    public CytavexTextView subTotalPriceContent;
    @BindView(R.id.item_voucher_description_info_image)
    public CytavexImageView voucherDescriptionImg;
    @BindView(R.id.voucher_coupon_price_detail_title)
    public CytavexTextView voucherCouponPriceDetailTitleTextView;
    @BindView(R.id.total_price_price_detail_title)
    public CytavexTextView totalPriceDetailTitleTextView;
    @BindView(R.id.hotel_pricing_info_root_layout)
    public MaterialCardView priceCardView;
    @BindView(R.id.first_divider_price_detail)
    public View firstDividerPriceDetail;
    @BindView(R.id.night_count_price_detail_title)
    public CytavexTextView nightCountAndPriceDetail;
    @BindView(R.id.promotion_price_container)
    public LinearLayout promotionPriceContainer;
    @BindView(R.id.promotion_price_title)
    public CytavexTextView promotionPriceTitle;
    @BindView(R.id.promotion_price_content)
    public CytavexTextView promotionPriceContent;
    @BindView(R.id.sub_total_price_detail_container)
    public LinearLayout subTotalPriceDetailContainer;
    @BindView(R.id.second_divider_price_detail)
    public View secondDividerPriceDetail;
    @BindView(R.id.hotel_payment_result_traveller_detail_header_textView)
    public CytavexTextView hotelPaymentResultTravellerDetailHeaderTextView;
    @BindView(R.id.hotel_pricing_info_header_textView)
    public CytavexTextView hotelPricingInfoHeaderTextView;

    /**
     * Injected factories; the matching view model fields next to them stay null until
     * observeSession creates the models.
     */
    @Inject
    public HotelSalesContractViewModelFactory salesContractViewModelFactory;
    public HotelSalesContractViewModel salesContractViewModel;
    @Inject
    public TicketViewModelFactory voucherViewModelFactory;
    public TicketsViewModel voucherViewModel;
    @Inject
    public HotelPaymentViewModelFactory hotelPaymentFactory;
    public HotelPaymentViewModel hotelPaymentViewModel;

    public HotelReservationModel hotelReservationModel;

    /**
     * Read from the intent in observeSession and copied unchanged into every sales contract
     * request.
     */
    public String beginTransactionCode;
    /**
     * Empty until a booking arrives, then set to the order code; a contract request built before
     * that carries an empty order code.
     */
    public String hotelOrderCode = "";
    /**
     * getStringExtra returns null when the extra is absent, which replaces this empty default.
     */
    public String reservationNo = "";
    public String bookingNumber = "";
    /**
     * Tells showPriceDetail which way the next click goes: false means the next click collapses
     * the breakdown, true means it expands it.
     */
    public boolean isPriceDetailExpanded;

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        Intent intent = this.getIntent();
        reservationNo = intent.getStringExtra(PaymentConstants.RESERVATION_NO);
        beginTransactionCode = intent.getStringExtra(PaymentConstants.BEGIN_TRANSACTION_CODE);
        isPriceDetailExpanded = false;

        // ViewModelProviders keeps one instance of each model per activity scope, so a recreated
        // activity gets the same models (and their state) back rather than new ones.
        voucherViewModel = ViewModelProviders.of(this, voucherViewModelFactory).get(TicketsViewModel.class);
        observeViewState(voucherViewModel);

        hotelPaymentViewModel = ViewModelProviders.of(this, hotelPaymentFactory).get(HotelPaymentViewModel.class);
        observeViewState(hotelPaymentViewModel);

        salesContractViewModel = ViewModelProviders.of(this, salesContractViewModelFactory).get(HotelSalesContractViewModel.class);
        observeViewState(salesContractViewModel);

        // Loads the booking details for the reservation number
        HotelBookingDetailRequest request = new HotelBookingDetailRequest();
        // The request is keyed only by the reservation number from the intent.
        request.bkgNumber = reservationNo;
        // Reaches the hotel API service through the view model's use case, repository and data
        // store chain, so the booking call uses the same service instance those layers hold.
        HotelResponseMapper hotelApiService = hotelPaymentViewModel.hotelBookingDetailUseCase.hotelDataRepository.hotelDataStoreFactory.apiHotelDataStore.hotelApiService;
        // With a connection, the booking-detail call is made and its response is mapped to a
        // reservation with mapReservation; without one, the offline error response is used in its
        // place, so the subscriber's error path handles being offline.
        Flowable bookingObservable = hotelApiService.networkUtils.isOnline()
                ? hotelApiService.apiService.getHotelBookingDetail(new CytavexRequestModel<>(request)).flatMap(HotelResponseMapper::mapReservation)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        // Network work runs on the io scheduler and results come back on the main thread. The
        // loading state is shown on subscribe. Success goes to onBookingLoaded and failure goes to
        // handleError. The disposable is kept in the view model's disposables so it can be cleared
        // with them.
        hotelPaymentViewModel.disposables.add(bookingObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> hotelPaymentViewModel.showBookingLoading((org.reactivestreams.Subscription) disposable))
                .subscribe((Consumer<HotelReservationModel>) bookingModel -> hotelPaymentViewModel.onBookingLoaded(bookingModel),
                        throwable -> hotelPaymentViewModel.handleError((Throwable) throwable)));

        // Runs for each booking the view model publishes; a null value is ignored and leaves the
        // views as they were.
        hotelPaymentViewModel.bookingResponse.observe(this, reservationModel -> {
            if (reservationModel != null) {
                hotelReservationModel = reservationModel;
                hotelOrderCode = hotelReservationModel.order.code;
                bookingNumber = hotelReservationModel.reservation.bkgNumber;
                reservationNoTextView.setText(bookingNumber);
                String contactTextString = TextFormatter.translate("hotel_payment_result_success_reservation_contact_text");
                // The translated template takes the email and phone in that order; String.valueOf
                // turns the phone into text whatever its type, and Html.fromHtml renders any
                // markup the template carries.
                contactTextString = String.format(contactTextString, hotelReservationModel.reservation.email, String.valueOf(hotelReservationModel.reservation.phone));
                Spanned contactSpannedString = Html.fromHtml(contactTextString);
                contactText.setText(contactSpannedString);

                hotelReservationModel = reservationModel;

                hotelName.setText(hotelReservationModel.hotel.name);
                StringBuilder address = new StringBuilder();

                // Address parts are joined with no separator, so any spacing between parts must
                // come from the stored text itself.
                for (int i = 0; i < hotelReservationModel.hotel.address.size(); i++) {
                    address.append(hotelReservationModel.hotel.address.get(i).address.toString());
                }

                hotelAddress.setText(address);

                String photo = hotelReservationModel.hotel.showCasePhoto;
                // A photo is loaded only when the URL is non-empty; otherwise the image view keeps
                // whatever the layout gives it.
                if (!TextUtils.isEmpty(photo)) {
                    ImageLoadHelper.loadImageAuto(hotelPhoto, photo);
                }

                // The API date is parsed with the yyyy-MM-dd'T'HH:mm:ss pattern; the day-and-hour
                // line below formats it with EEEE (the full weekday name) and adds the check-in
                // time kept in the session.
                checkInDate.setText(DateHelper.convertDateFormat(hotelReservationModel.reservation.checkInDate, "yyyy-MM-dd'T'HH:mm:ss", ""));
                checkInDayAndHour.setText(new StringBuilder()
                                    .append(DateHelper.convertDateFormat(hotelReservationModel.reservation.checkInDate, "yyyy-MM-dd'T'HH:mm:ss", "EEEE")).append(" ").append(session.hotelCheckInTime).toString());

                checkOutDate.setText(DateHelper.convertDateFormat(hotelReservationModel.reservation.checkOutDate, "yyyy-MM-dd'T'HH:mm:ss", ""));
                checkOutDayAndHour.setText(new StringBuilder()
                                    .append(DateHelper.convertDateFormat(hotelReservationModel.reservation.checkOutDate, "yyyy-MM-dd'T'HH:mm:ss", "EEEE")).append(" ").append(session.hotelCheckOutTime).toString());

                // A child count of zero picks the one-argument template (adults only); any other
                // count picks the two-argument template, e.g. 2 adults and 1 child fill both
                // placeholders.
                if (hotelReservationModel.reservation.childCount == 0) {
                    travellersDetail.setText(String.format(TextFormatter.translate("hotel_travellers_passenger_no_children_detail_text"), hotelReservationModel.reservation.adultCount));
                } else {
                    travellersDetail.setText(String.format(TextFormatter.translate("hotel_travellers_passenger_with_children_detail_text"), hotelReservationModel.reservation.adultCount, hotelReservationModel.reservation.childCount));
                }
                nightCount.setText(String.format(TextFormatter.translate("hotel_travellers_night_count"), hotelReservationModel.reservation.night));

                // The room type row is always shown; the board row is shown only for a non-empty
                // board name and otherwise keeps its layout visibility.
                roomTypeContainer.setVisibility(View.VISIBLE);
                roomType.setText(hotelReservationModel.reservation.originalRoomName);

                if (!TextUtils.isEmpty(hotelReservationModel.reservation.boardName)) {
                    boardContainer.setVisibility(View.VISIBLE);
                    boardType.setText(hotelReservationModel.reservation.boardName);
                }

                this.totalPriceText.setText(CurrencyFormatter.formatCurrency(hotelReservationModel.reservation.price));
                priceCardView.setOnClickListener(v -> couponContainer.setVisibility(View.VISIBLE));

                this.totalPriceText.setText(CurrencyFormatter.formatIntegerCurrency(hotelReservationModel.reservation.price));

                // Tapping the price card shows the coupon container only while the session holds a
                // voucher response, and hides it otherwise.
                priceCardView.setOnClickListener(view -> {
                    if (session.voucherResponse != null) {
                        couponContainer.setVisibility(View.VISIBLE);
                    } else {
                        couponContainer.setVisibility(View.GONE);
                    }
                });

                double price = hotelReservationModel.reservation.price;
                int night = hotelReservationModel.reservation.night;
                boolean noPolicy = hotelReservationModel.policies == null || hotelReservationModel.policies.isEmpty();
                // The discount and fake amount come from the first policy's price. If there are no
                // policies, or that value is zero, the selected room's price in the session is
                // used.
                int discount = noPolicy || hotelReservationModel.policies.get(0).price.discount == 0 ? session.selectedRoom.price.discount.intValue() : hotelReservationModel.policies.get(0).price.discount.intValue();
                double fakeAmountValue = noPolicy || hotelReservationModel.policies.get(0).price.fakeAmount == 0 ? session.selectedRoom.price.fakeAmount : hotelReservationModel.policies.get(0).price.fakeAmount;
                int fakeAmount = (int) fakeAmountValue;

                // Worked example: price 1800, 3 nights and a fake amount of 2400 give nightPrice
                // 800, dayPrice 600 and discountAmount 2400 - 1800 = 600. With zero nights the
                // double divisions give an infinite or NaN value rather than throwing.
                double nightPrice = fakeAmountValue / night;
                double dayPrice = price / night;
                int discountAmount = fakeAmount - (int) price;

                Spanned calculatedPrice = Html.fromHtml(String.format(TextFormatter.translate("discount_promotion_title"), discount));

                Spanned fakeAmountText = Html.fromHtml(String.format(TextFormatter.translate("fake_amount_title"), CurrencyFormatter.formatCurrency(price)));

                // A non-zero fake amount shows the promotion, subtotal and detail rows, and bases
                // the per-night line on the fake amount; DecimalFormat "##.##" prints at most two
                // decimals, so 800.0 prints as 800. With a zero fake amount those rows are hidden
                // and the per-night line uses the real price, e.g. 1800 over 3 nights prints 600.
                if (fakeAmount != 0) {
                    promotionPriceContainer.setVisibility(View.VISIBLE);
                    firstDividerPriceDetail.setVisibility(View.VISIBLE);
                    subTotalPriceDetailContainer.setVisibility(View.VISIBLE);
                    priceDetailContainer.setVisibility(View.VISIBLE);

                    Spanned promotionPriceContent = Html.fromHtml(String.format(TextFormatter.translate("night_count_night_price_title"), new DecimalFormat("##.##").format(nightPrice), String.valueOf(night)));

                    nightCountAndPriceDetail.setText(promotionPriceContent);
                    accommodationTotalPriceContent.setText(CurrencyFormatter.formatCurrency(fakeAmountValue));

                } else {
                    promotionPriceContainer.setVisibility(View.GONE);
                    firstDividerPriceDetail.setVisibility(View.GONE);
                    subTotalPriceDetailContainer.setVisibility(View.GONE);
                    priceDetailContainer.setVisibility(View.GONE);

                    Spanned promotionPriceContent = Html.fromHtml(String.format(TextFormatter.translate("night_count_night_price_title"), new DecimalFormat("##.##").format(dayPrice), String.valueOf(night)));

                    nightCountAndPriceDetail.setText(promotionPriceContent);
                    accommodationTotalPriceContent.setText(CurrencyFormatter.formatCurrency(price));
                }

                // The discount title is shown after a literal percent sign, e.g. a discount of 25
                // fills the discount_promotion_title template and the result is prefixed with "%".
                this.promotionPriceTitle.setText("%" + calculatedPrice);
                this.promotionPriceContent.setText(CurrencyFormatter.formatCurrency(discountAmount));
                this.subTotalPriceContent.setText(String.valueOf(fakeAmountText));
                this.totalPriceDetailContent.setText(CurrencyFormatter.formatCurrency(price));
                this.totalPriceText.setText(CurrencyFormatter.formatCurrency(price));

                // The tax flag is a nullable Boolean, so it is null-checked before unboxing; a
                // null flag is treated like false and hides the note.
                if (hotelReservationModel.reservation.isAccommodationTaxIncluded != null && hotelReservationModel.reservation.isAccommodationTaxIncluded) {
                    accommodationNoteContainer.setVisibility(View.VISIBLE);
                    accommodationNoteTextView.setText(TextFormatter.translate("hotel_tax_accommodation_included_text"));
                } else {
                    accommodationNoteContainer.setVisibility(View.GONE);
                }

                // The guest count shown is adults plus children, e.g. 2 adults and 1 child give 3.
                int total = hotelReservationModel.reservation.adultCount + hotelReservationModel.reservation.childCount;
                Spanned guestsText = Html.fromHtml(String.format(TextFormatter.translate("hotel_payment_result_guests_text"), String.valueOf(total)));

                StringBuilder participants = new StringBuilder();
                // The leader's name gets the fixed leader marker followed by a comma and space;
                // every other guest's name is followed by a single space. The translated guest
                // count text is appended after all names.
                for (int i = 0; i < hotelReservationModel.reservation.guests.size(); i++) {
                    if (hotelReservationModel.reservation.guests.get(i).isLeader) {
                        participants.append(hotelReservationModel.reservation.guests.get(i).firstName).append(" ").append(hotelReservationModel.reservation.guests.get(i).lastName).append("(rezervasyon sahibi), ");
                    } else {
                        participants.append(hotelReservationModel.reservation.guests.get(i).firstName).append(" ").append(hotelReservationModel.reservation.guests.get(i).lastName).append(" ");
                    }
                }
                String guestsDetailString = participants.toString() + guestsText.toString();
                guestsDetailTextView.setText(guestsDetailString);

                // A voucher in the session shows the coupon block, puts the original price in the
                // total with a strike-through, and shows the discounted price as the amount to
                // pay.
                VoucherModel voucherResponse = session.voucherResponse;
                if (voucherResponse != null) {
                    secondDividerPriceDetail.setVisibility(View.VISIBLE);
                    couponContainer.setVisibility(View.VISIBLE);

                    // Refundable voucher: the description and its divider are hidden, and the info
                    // icon opens the refundable voucher dialog.
                    if (voucherResponse.paymentType.equals(PaymentConstants.VOUCHER_REFUNDABLE)) {

                        couponTextView.setText(CurrencyFormatter.formatCurrency(voucherResponse.discountAmount));
                        totalPriceText.setText(CurrencyFormatter.formatCurrency(voucherResponse.originalPrice));
                        totalPriceText.setPaintFlags(totalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        payableTextView.setText(CurrencyFormatter.formatCurrency(voucherResponse.discountedPrice));
                        descriptionCouponTextView.setVisibility(View.GONE);
                        secondDividerVoucherView.setVisibility(View.GONE);
                        couponTitleTextView.setText(TextFormatter.translate("voucher_coupon_type_open_ticket"));
                        voucherDescriptionImg.setOnClickListener(view -> {
                            // The dialog is made non-cancelable and ignores outside touches, so
                            // only its own controls can close it.
                            Dialog dialog = new VoucherRefundableDialog(this);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        });

                    } else {
                        // Any payment type other than the refundable one falls through here, and
                        // the success text becomes the coupon description.
                        couponTextView.setText(CurrencyFormatter.formatCurrency(voucherResponse.discountAmount));
                        totalPriceText.setText(CurrencyFormatter.formatCurrency(voucherResponse.originalPrice));
                        totalPriceText.setPaintFlags(totalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        payableTextView.setText(CurrencyFormatter.formatCurrency(voucherResponse.discountedPrice));
                        descriptionCouponTextView.setText(voucherResponse.successText);
                        // A zero discount means a gift voucher. The strike-through set just above
                        // is cleared with AND-NOT on the paint flags, the header text replaces the
                        // amount, and the info icon is hidden.
                        if (voucherResponse.discountAmount == 0) {
                            couponTitleTextView.setText(TextFormatter.translate("voucher_coupon_type_gift"));
                            totalPriceText.setPaintFlags(totalPriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                            couponTextView.setText(voucherResponse.headerText);
                            descriptionCouponTextView.setText(voucherResponse.successText);
                            voucherDescriptionImg.setVisibility(View.GONE);
                        } else {
                            // A non-zero discount keeps the strike-through, relabels the payable
                            // amount, and makes the info icon open the non-refundable voucher
                            // dialog.
                            couponTitleTextView.setText(TextFormatter.translate("voucher_coupon_type_discount"));
                            payablePriceTitleTextView.setText(TextFormatter.translate("amount_you_pay"));

                            voucherDescriptionImg.setOnClickListener(view -> {
                                Dialog dialog = new FlightVoucherNonRefundableDialog(this);
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            });
                        }
                    }
                }

                // The cancellation policy is shown only when policies exist and the reservation is
                // not pay-at-hotel; it uses the due date of the first policy. Every other case,
                // including a reservation with no policies, hides the policy and shows the
                // pay-at-hotel note.
                if (!noPolicy && !hotelReservationModel.reservation.paymentType.equals(HotelConstants.PAY_HOTEL_PAYMENT_TYPE)) {
                    policyLayout.setVisibility(View.VISIBLE);
                    policies.setVisibility(View.VISIBLE);
                    payHotelLayout.setVisibility(View.GONE);
                    String dueDate = DateHelper.convertDateFormat(hotelReservationModel.policies.get(0).dueDate, "yyyy-MM-dd'T'HH:mm:ss", "");
                    Spanned policyDateText = Html.fromHtml(String.format(TextFormatter.translate("hotel_payment_result_cancellation_policy_text"), dueDate));
                    policies.setText(policyDateText);
                } else {
                    policyLayout.setVisibility(View.GONE);
                    policies.setVisibility(View.GONE);
                    payHotelLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The first menu item is made non-checkable so that no tab appears selected on this
        // screen; the tapped item is made checkable again so it can show as selected.
        bottomNavigationView.getMenu().getItem(0).setCheckable(false);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            item.setCheckable(true);
            // After a 300 ms delay, the tapped item id is stored in the session and the login and
            // settings click flags are cleared. MainActivity is then started with CLEAR_TOP and
            // this activity finishes.
            bottomNavigationView.postDelayed(() -> {
                session.navItemId = item.getItemId();
                Intent intent1 = new Intent(HotelPaymentResultActivity.this, MainActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                session.isLoginClick = false;
                session.isClickedSettings = false;
                startActivity(intent1);
                finish();
            }, 300);
            // Returning true tells the navigation view the selection was handled, so the item is
            // displayed as selected.
            return true;
        });

        // Fixed labels come from translation keys, not from the booking, so they are set once
        // during setup.
        resultStatusTextView.setText(TextFormatter.translate("hotel_payment_result_distance_sales_term_text"));
        bookingTermsTextView.setText(TextFormatter.translate("hotel_payment_result_success_booking_terms_text"));
        reservationNumberLabelTextView.setText(TextFormatter.translate("hotel_payment_result_success_reservation_no_text"));
        contactText.setText(TextFormatter.translate("hotel_payment_result_success_reservation_contact_text"));
        ticketShareTextView.setText(TextFormatter.translate("hotel_payment_result_success_share_reservation_text"));
        ticketChangeTextView.setText(TextFormatter.translate("hotel_payment_result_success_download_reservation_text"));
        checkInTitleTextView.setText(TextFormatter.translate("hotel_reservation_tickets_checkIn_text"));
        checkoutTitleTextView.setText(TextFormatter.translate("hotel_reservation_tickets_checkOut_text"));
        payHotelTextView.setText(TextFormatter.translate("will_be_paid_on_hotel"));
        totalPriceLabelTextView.setText(TextFormatter.translate("hotel_reservation_tickets_total_price_text"));
        accommodationTotalPriceTitleTextView.setText(TextFormatter.translate("accommodation_title"));
        subTotalPriceTitleTextView.setText(TextFormatter.translate("subtotal_title"));
        voucherCouponPriceDetailTitleTextView.setText(TextFormatter.translate("item_voucher_coupon_type_text"));
        totalPriceDetailTitleTextView.setText(TextFormatter.translate("flight_payment_total_price_label"));
        hotelPricingInfoHeaderTextView.setText(TextFormatter.translate("flight_payment_pricing_info_header"));
        hotelPaymentResultTravellerDetailHeaderTextView.setText(TextFormatter.translate("hotel_payment_result_success_travellers_detail_header_text"));

    }

    /**
     * Opens the URL in a full-screen web view dialog fragment; the URL travels in the fragment's
     * arguments under the web view source key, so it is still there if the fragment is recreated.
     */
    public final void showWebViewDialog(String webUrl) {
        WebViewDialogFragment fragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(app.common.AppConstants.WEB_VIEW_SOURCE, webUrl);
        fragment.isFullScreen = true;
        fragment.setArguments(bundle);
        fragment.show(this.getSupportFragmentManager(), fragment.getTag());
    }

    @OnClick({R.id.price_detail_title_textView, R.id.promotion_price_container})
    public void showPriceDetail() {
        if (isPriceDetailExpanded) {
            iconPriceDetail.setImageResource(R.drawable.ic_keyboard_arrow_up);
            promotionPriceContainer.setVisibility(View.VISIBLE);
            priceDetailContainer.setVisibility(View.VISIBLE);
        } else {
            iconPriceDetail.setImageResource(R.drawable.ic_keyboard_arrow_down);
            promotionPriceContainer.setVisibility(View.GONE);
            priceDetailContainer.setVisibility(View.GONE);
        }

        isPriceDetailExpanded = !isPriceDetailExpanded;
    }

    /**
     * Builds a sales contract request for the given document type. It uses the current
     * hotelOrderCode and beginTransactionCode, and stamps the order date with the device's current
     * time in yyyy-MM-dd'T'HH:mm:ss format.
     */
    public HotelSalesContractRequest createSalesContractRequest(int documentType) {
        HotelSalesContractRequest request = new HotelSalesContractRequest();
        request.documentType = documentType;
        request.hotelOrderCode = hotelOrderCode;
        request.orderDate = DateHelper.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss");
        request.beginTransactionCode = beginTransactionCode;
        return request;
    }

    @Override
    public int getToolbarTitleId() {
        // Returns a raw resource id, not a string id, as the toolbar value for this screen.
        return R.raw.loading_hotel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_payment_result;
    }
}
