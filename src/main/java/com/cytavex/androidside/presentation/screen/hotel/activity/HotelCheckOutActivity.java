package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.hotel.adapter.HotelFacilityNotesAdapter;
import app.flight.payment.adapter.BillingAddressAdapter;
import app.flight.model.BillingInfoItem;
import app.mobile.android.presentation.screen.payment.masterpass.manager.MasterpassManager;
import app.mobile.android.presentation.viewmodel.payment.BusPaymentViewModel;
import app.mobile.core.presentation.viewmodel.bus.BusPaymentViewModelFactory;
import app.viewmodel.currency.CurrencyViewModel;
import app.viewmodel.currency.CurrencyViewModelFactory;
import app.mobile.core.presentation.viewmodel.flight.FlightPaymentViewModel;
import app.mobile.core.presentation.viewmodel.flight.FlightPaymentViewModelFactory;
import app.hotel.detail.HotelDetailViewModel;
import app.mobile.core.presentation.viewmodel.hotel.HotelDetailViewModelFactory;
import app.masterpass.viewmodel.MasterpassViewModel;
import app.masterpass.viewmodel.MasterpassViewModelFactory;
import app.mobile.core.presentation.viewmodel.membership.MembershipViewModel;
import app.mobile.core.presentation.viewmodel.membership.MembershipViewModelFactory;
import app.mobile.core.presentation.viewmodel.salescontract.SalesContractViewModel;
import app.mobile.core.presentation.viewmodel.salescontract.SalesContractViewModelFactory;
import butterknife.BindView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BillingInformation;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionResponse;
import com.cytavex.androidside.domain.model.hotel.HotelCurrentOfferCheckOutResponse;
import com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment.HotelPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds the state of the hotel checkout screen: prices, flags, view models, typed signals,
 * injected factories and ButterKnife-bound views. Every field starts at its Java default (false,
 * 0.0 or null) and keeps it until assigned.
 */
public class HotelCheckOutActivity extends CytavexActivity {

    // region variables
    public boolean forcePayAtHotelMobile;
    /**
     * A price of 0.0 is also the default before any assignment, so these values alone do not show
     * whether a price has arrived. A real zero total and an unloaded one look the same.
     */
    public double passengerTotalPrice;
    public double purchaseTotalPrice;
    public double purchaseDraftPrice;
    public double purchaseOldPrice;
    /**
     * Every flag from here down starts false. Each one therefore marks a state that is entered
     * only by a later assignment, for example isCheckOutReady stays false until it is set.
     */
    public boolean isPayLaterSelected;
    public boolean isMailPermissionGranted;
    public boolean isCouponValid;
    public boolean isPurchaseInProgress;
    public boolean isCheckOutReady;
    public boolean isPriceLoaded;
    public boolean isInstallmentSelected;
    public boolean hasPendingInstallment;
    /**
     * This starts at 0.0, the same as an unset price, so it cannot tell "no installment" apart
     * from "installment price not yet known".
     */
    public double installmentPrice;
    public boolean isForeignTraveller;
    public boolean isNewBillingAddressAdded;
    /**
     * These strings start null, not empty. A comparison should either check for null first or call
     * equals on a value known to be non-null, such as currency against baseCurrencyCode.
     */
    public String purchaseCode;
    public String purchaseOrderCode;
    public String purchasePriceText;
    public String currency;
    public String baseCurrencyCode;
    /**
     * This holds styled text as a Spanned rather than a plain String. It is null until a formatted
     * price is stored.
     */
    public Spanned formattedPrice;
    public String activityIdString;
    public HotelOffersHandicap handicap;
    public HotelFacilityNotesAdapter hotelFacilityNotesAdapter;
    public HotelPaymentOptionsFragment paymentOptionsFragment;
    public HotelPaymentPassengerInfoFragment passengerInfoFragment;
    public boolean isMasterpassCheckPending;
    public boolean isOtpVerified;
    public MasterpassManager masterpassManager;
    public MasterpassOtpDialog masterpassOtpDialog;
    public Masterpass3DSecureDialog masterpass3DSecureDialog;
    /**
     * Both responses stay null until stored, so code that reads them must run after they are
     * assigned. The field names keep their trailing X and x as they stand.
     */
    public HotelBeginTransanctionResponse beginTransactionResponseX;
    public HotelCurrentOfferCheckOutResponse hotelCurrentOfferCheckOutResponsex;
    public BillingInformation billingInformation;
    /**
     * This list is null until assigned, which is not the same as an empty list. A null list and a
     * list with no billing addresses need separate handling.
     */
    public List<BillingInfoItem> billingAddressItems;
    public BillingAddressAdapter billingAddressAdapter;
    /**
     * Each view model has a matching injected factory below. A view model stays null until it is
     * created, and its factory is null until injection has run.
     */
    public BusPaymentViewModel busPaymentViewModel;
    public FlightPaymentViewModel flightPaymentViewModel;
    public HotelDetailViewModel hotelDetailViewModel;
    public SalesContractViewModel salesContractViewModel;
    public MasterpassViewModel masterpassViewModel;
    public MembershipViewModel membershipViewModel;
    public CurrencyViewModel currencyViewModel;
    /**
     * These seven signals are typed by the values they carry: one PaymentOption, two Double prices
     * and four Booleans. Like the other reference fields, they are null until assigned.
     */
    public i.a.y.a<PaymentOption> paymentOptionSelectionSignal;
    public i.a.y.a<Double> updateUpsellPriceSignal;
    public i.a.y.a<Double> updateInstallmentPriceSignal;
    public i.a.y.a<Boolean> isLoginSignal;
    public i.a.y.a<Boolean> hasForeignTravellerSignal;
    public i.a.y.a<Boolean> hasPhoneInputDone;
    public i.a.y.a<Boolean> masterPassCheckBoxSignal;
    // endregion
    // region Injected Variables
    @Inject
    public MasterpassViewModelFactory masterpassViewModelFactory;
    @Inject
    public HotelDetailViewModelFactory hotelDetailViewModelFactory;
    @Inject
    public FlightPaymentViewModelFactory flightPaymentViewModelFactory;
    @Inject
    public BusPaymentViewModelFactory busPaymentViewModelFactory;
    @Inject
    public CurrencyViewModelFactory currencyViewModelFactory;
    @Inject
    public SalesContractViewModelFactory salesContractViewModelFactory;
    @Inject
    public MembershipViewModelFactory membershipViewModelFactory;
    // endregion
    /*
      * ACCOMMODATION Note SECTION
      * */
    @BindView(R.id.hotel_accommodation_note_container)
    public LinearLayout accommodationNoteContainer;
    @BindView(R.id.hotel_accommodation_note_textView)
    public CytavexTextView accommodationNoteTextView;
    /*
      * MESSAGE COUNTER
      * */
    @BindView(R.id.message_counter)
    public CytavexTextView messageCounter;
    /*
     * CURRENCY INFO
     * */
    @BindView(R.id.currency_warning_textView)
    public CytavexTextView currencyWarningTextView;
    /*
      * HOTEL CURRENT STATE <CHECK IN, CHECK OUT, NIGHT COUNT, DESCRIPTION OF THE HOTEL>
      * */
    @BindView(R.id.check_in_textview)
    public CytavexTextView checkInTextView;
    @BindView(R.id.check_out_textview)
    public CytavexTextView checkOutTextView;
    @BindView(R.id.checkin_date_checkout)
    public CytavexTextView checkInDateHotelCheckout;
    @BindView(R.id.checkin_day_hour_checkout)
    public CytavexTextView checkInDayAndHourHotelCheckout;
    @BindView(R.id.checkout_date_checkout)
    public CytavexTextView checkoutDateHotelChechout;
    @BindView(R.id.checkout_day_hour_checkout)
    public CytavexTextView checkoutDayAndHourHotelCheckout;
    @BindView(R.id.cancel_option_checkout)
    public CytavexTextView cancelOptionHotelCheckout;
    @BindView(R.id.cancellation_option_date_checkout)
    public CytavexTextView cancellationOptionDateHotelCheckout;
    @BindView(R.id.night_count_checkout)
    public CytavexTextView nightCountHotelCheckout;
    @BindView(R.id.room_type_checkout)
    public CytavexTextView roomTypeHotelCheckout;
    @BindView(R.id.hotel_name_checkout)
    public CytavexTextView hotelNameText;
    /*
     * HOTEL DESCRIPTION SECTION
     * */
    @BindView(R.id.hotel_image_checkout)
    public CytavexImageView imageHotelCheckout;
    @BindView(R.id.hotel_address_checkout)
    public CytavexTextView addressHotelCheckout;
    @BindView(R.id.rating_hotel_checkout)
    public CytavexTextView ratingHotelCheckout;
    @BindView(R.id.rating_text_checkout)
    public CytavexTextView ratingTextHotelCheckout;
    /*
     * ACCOMMODATION SERVICES SECTION
     * */
    @BindView(R.id.hotel_facility_notes)
    public ConstraintLayout hotelFacilityNotesLayout;
    @BindView(R.id.hotel_facility_notes_recyclerView)
    public CytavexRecyclerView hotelFacilityNotesRecyclerView;
    /*
     * SEE ALL FACILITY SERVICES
     * */
    @BindView(R.id.see_all_facility_notes_textView)
    public CytavexTextView seeAllHotelFacilityNotesTextView;
    /*
     * FACILITY NOTES SHADOW VIEW
     * */
    @BindView(R.id.facility_notes_shadow_view)
    public View facilityNotesShadowView;
    /*
     * FACILITY TITLE TEXT VIEW
     * */
    @BindView(R.id.facility_title_textView)
    public CytavexTextView facilityTitleTextView;
    /*
     * RESERVATION INFORMATION TEXT
     * */
    @BindView(R.id.reservation_pay_later_info_text)
    public CytavexTextView reservationInfoTitle;
    /*
     * RESERVATION NOTE
     * */
    @BindView(R.id.note_text_container_hotel_reservation)
    public LinearLayout noteTextContainerHotelReservation;
    @BindView(R.id.note_hotel_reservation_number_text)
    public CytavexEditText noteHotelReservationText;
    /*
     * HOTEL ACCOMMODATION NOTE SECTION
     * */
    @BindView(R.id.board_type_checkout)
    public CytavexTextView boardTypeHotelCheckout;
    @BindView(R.id.icon_hotel_note_checkout)
    public CytavexImageView iconHotelNote;
    @BindView(R.id.subtitle_hotel_note_checkout)
    public CytavexTextView subtitleHotelNoteText;
    @BindView(R.id.check_icon_note_hotel_reservation)
    public CytavexImageView checkIconNoteHotelReservation;
    @BindView(R.id.title_hotel_note_checkot)
    public CytavexTextView titleHotelNoteCheckOutTextView;
    /*
     * NUMBER OF COMMENTS
     * */
    @BindView(R.id.examine_total_comment_text_hotel_detail)
    public CytavexTextView commentCountTextCheckout;
    /*
     * RATING VIEW
     * */
    @BindView(R.id.star_rating_checkout)
    public RatingBar starRatingCheckout;
    /*
     * HOTEL VOUCHER CODE SECTION <voucher code, button, note text>
     * */
    @BindView(R.id.hotel_voucher_container)
    public LinearLayout voucherHotelContainer;
    @BindView(R.id.hotel_voucher_code_container)
    public LinearLayout voucherCodeContainer;
    @BindView(R.id.hotel_voucher_code_text)
    public CytavexEditText hotelVoucherCodeText;
    @BindView(R.id.hotel_voucher_code_button)
    public CytavexTextView hotelVoucherCodeButton;
    @BindView(R.id.hotel_voucher_code_delete_container)
    public LinearLayout deleteContainerHotelVoucher;
    @BindView(R.id.hotel_voucher_code_delete_text)
    public CytavexTextView deleteTextHotelVoucher;
    @BindView(R.id.hotel_voucher_code_delete_button)
    public CytavexTextView deleteButtonHotelVoucher;
    @BindView(R.id.hotel_voucher_description_info_container)
    public LinearLayout descriptionInfoContainerHotelVoucher;
    @BindView(R.id.hotel_voucher_description_info_text)
    public CytavexTextView descriptionTextHotelVoucher;
    @BindView(R.id.hotel_voucher_description_info_image)
    public CytavexImageView descriptionInfoImageHotelVoucher;
    @BindView(R.id.hotel_voucher_login_container)
    public LinearLayout loginContainerHotelVoucher;
    @BindView(R.id.hotel_voucher_login_button)
    public CytavexTextView loginButtonHotelVoucher;
    @BindView(R.id.hotel_voucher_login_text)
    public CytavexTextView voucherLoginInfoText;
    @BindView(R.id.hotel_voucher_price_layout)
    public LinearLayout priceLayoutHotelVoucher;
    @BindView(R.id.hotel_voucher_price_textView)
    public CytavexTextView priceHotelVoucherText;
    @BindView(R.id.hotel_voucher_price_description_textView)
    public CytavexTextView priceDescriptionTextHotelVoucher;
    @BindView(R.id.hotel_voucher_updown_image)
    public CytavexImageView iconUpdownHotelVoucher;
    @BindView(R.id.hotel_voucher_title)
    public CytavexTextView hotelVoucherTitleTextView;
    /*
     * TRAVELLERS AND POLICY
     * */
    @BindView(R.id.travellers_detail_checkout)
    public CytavexTextView travellersDetailHotelCheckout;
    @BindView(R.id.travellers_hotel_info_layout)
    public FrameLayout passengerLayout;
    @BindView(R.id.policy_layout_checkout)
    public LinearLayout policyLayout;
    @BindView(R.id.policy_layout_icon_container)
    public CytavexImageView policyIconContainer;
    /*
     * PRICE DETAIL LAYOUT
     * */
    @BindView(R.id.price_info_header_checkout)
    public CytavexTextView priceInfoHeaderCheckOutTextView;
    @BindView(R.id.price_detail_container)
    public LinearLayout priceDetailContainer;
    @BindView(R.id.price_detail_second_container)
    public LinearLayout priceDetailSecondContainer;
    @BindView(R.id.price_detail_third_container)
    public LinearLayout priceDetailThirdContainer;
    @BindView(R.id.night_count_price_detail_title)
    public CytavexTextView nightCountAndPriceDetailText;
    @BindView(R.id.first_divider_price_detail)
    public View firstDividerPriceDetail;
    /*
    * ACCOMMODATION TOTAL PRICE LAYOUT
    * */
    @BindView(R.id.accommodation_total_price_title)
    public CytavexTextView titleAccommodationTotalPrice;
    @BindView(R.id.accommodation_total_price_content)
    public CytavexTextView priceAccommodationTotalPrice;
    /*
     * SUBTOTAL PRICE LAYOUT
     * */
    @BindView(R.id.sub_total_price_detail_container)
    public LinearLayout subTotalPriceDetailContainer;
    @BindView(R.id.sub_total_price_title)
    public CytavexTextView titleSubTotalPrice;
    @BindView(R.id.sub_total_price_content)
    public CytavexTextView priceSubTotalPrice;
    /*
     * PROMOTION PRICE LAYOUT
     * */
    @BindView(R.id.promotion_price_container)
    public LinearLayout promotionPriceContainer;
    @BindView(R.id.promotion_price_title)
    public CytavexTextView titlePromotionPrice;
    @BindView(R.id.promotion_price_content)
    public CytavexTextView pricePromotionPrice;
    /*
     * VOUCHER OR COUPON PRICE LAYOUT
     * */
    @BindView(R.id.voucher_coupon_price_detail_container)
    public LinearLayout containerVoucherCouponPriceDetail;
    @BindView(R.id.voucher_coupon_price_detail_title)
    public CytavexTextView titleVoucherCouponPriceDetail;
    @BindView(R.id.voucher_coupon_price_detail_content)
    public CytavexTextView priceVoucherCouponPriceDetail;
    /*
     * TOTAL PRICE PRICE DETAIL LAYOUT
     * */
    @BindView(R.id.total_price_price_detail_title)
    public CytavexTextView titleTotalPricePriceDetail;
    @BindView(R.id.total_price_price_detail_content)
    public CytavexTextView priceTotalPricePriceDetail;
    /*
     * MASTERPASS PART
     * */
    @BindView(R.id.masterpass_container)
    public LinearLayout masterpassContainer;
    @BindView(R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;
    @BindView(R.id.masterpass_add_card_textView)
    public CytavexTextView masterpassInfoTextView;
    @BindView(R.id.masterpass_terms_card_textView)
    public CytavexTextView masterpassTermsCardTextView;
    /*
     * BILLING INFORMATION PART
     * */
    @BindView(R.id.add_billing_address_textView)
    public CytavexTextView addBillingAddressTextView;
    @BindView(R.id.journey_billing_address_layout)
    public ConstraintLayout billingAddressLayout;
    @BindView(R.id.bill_info_header_textView)
    public CytavexTextView billInfoHeaderTextView;
    @BindView(R.id.edit_billing_address_textView)
    public CytavexTextView editBillingAddressTextView;
    @BindView(R.id.billing_to_firm_checkBox)
    public CytavexCheckBox billingToFirmCheckBox;
    @BindView(R.id.billing_to_firm_textView)
    public CytavexTextView billingToFirmTextView;
    @BindView(R.id.journey_billing_address_recyclerView)
    public CytavexRecyclerView billingAddressRecyclerView;
    @BindView(R.id.bill_info_second_divider)
    public View billInfoSecondDivider;
    /*
     * INSTALLMENT OPTIONS
     * */
    @BindView(R.id.installment_options_textView)
    public CytavexTextView installmentOptionsTextView;
    @BindView(R.id.installment_options_info_imageView)
    public CytavexImageView installmentOptionsImageView;
    /*
     * AVAILABLE PAY METHODS
     * */
    @BindView(R.id.credit_card_checkout)
    public FrameLayout paymentOptionsLayout;
    /**
     * This field is bound to the credit_card_checkout id and is typed as a FrameLayout; its name
     * does not follow the id, so search by the id when tracing it in the layout.
     */
    @BindView(R.id.pay_hotel_layout)
    public LinearLayout payHotelLayout;
    @BindView(R.id.pay_hotel_text)
    public CytavexTextView payHotelTextView;
    /*
     * SMS AND MAIL PERMISSION
     * */
    @BindView(R.id.sms_and_mail_permission_textView)
    public CytavexTextView textSmsAndMailPermissionHotelCheckout;
    @BindView(R.id.mail_suggestion_windowslive_textView)
    public CytavexTextView mailSuggestionWindowsLiveTextView;
    @BindView(R.id.mail_suggestion_hotmail_textView)
    public CytavexTextView mailSuggestionHotmailTextView;
    @BindView(R.id.mail_suggestion_gmail_textView)
    public CytavexTextView mailSuggestionGmailTextView;
    /*
     * TERMS AND CONDITIONS
     * */
    @BindView(R.id.terms_and_conditions_textView)
    public CytavexTextView textTermsAndConditionsHotelCheckout;
    /*
     * PURCHASE BUTTONS AND PRICE TEXT
     * */
    @BindView(R.id.purchase_price_checkout_textView)
    public CytavexTextView textPurchasePriceHotelCheckout;
    @BindView(R.id.purchase_label_checkout_textView)
    public CytavexTextView purchaseLabelCheckOutTextView;
    @BindView(R.id.icon_total_price)
    public CytavexImageView iconTotalPrice;

    /**
     * This field is bound to the comodo_info_checkout_textView id, so its name does not follow the
     * id; search by the id when tracing it in the layout.
     */
    @BindView(R.id.comodo_info_checkout_textView)
    public CytavexTextView securityInfoTextView;

    @BindView(R.id.title_total_price_checkout)
    public CytavexTextView titleTotalPriceCheckOutTextView;
    @BindView(R.id.total_price_checkout)
    public CytavexTextView totalPriceTextHotelCheckout;
    @BindView(R.id.purchase_button_hotel_checkout)
    public ConstraintLayout purchaseButtonHotelCheckout;
    @BindView(R.id.reservation_button_hotel_checkout)
    public ConstraintLayout reservationButtonHotelCheckout;
    @BindView(R.id.hotel_complete_reservation_textview)
    public CytavexTextView hotelCompleteReservationTextView;
    /*
     * SUPPORT BUTTON
     * */
    @BindView(R.id.connect_to_support_fab)
    public DraggableFloatingActionButton connectToSupportButton;
    /*
     * ROOT LAYOUT
     * */
    @BindView(R.id.root_scroll_hotel_checkout)
    public ScrollView rootScroolHotelCheckOut;
    // End Region
}
