package com.cytavex.androidside.presentation.screen.payment.buspayment.activity;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.google.android.material.card.MaterialCardView;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PaymentOption;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentOptionsFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentPassengerInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.PriorityVipSupportFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.TravelInsuranceFragment;
import com.cytavex.androidside.presentation.screen.shared.dialog.Masterpass3DSecureDialog;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import app.clicks.ClickBlocker;
import app.analytics.RangeListener;
import app.analytics.KeyboardHeightProvider;
import app.payment.ui.listener.BusPaymentPreInfoSpan;
import app.payment.ui.listener.BusPaymentDistanceSalesSpan;
import app.payment.ui.listener.BusPaymentClarificationSpan;
import app.payment.ui.listener.BusPaymentCookieSpan;
import app.payment.ui.listener.BusTermsSpan;
import bus.payment.masterpass.InsuranceState;
import bus.payment.masterpass.MasterpassState;
import app.phonecode.adapter.PhoneCodeAdapter;
import app.phonecode.model.PhoneCode;
import app.bus.purchase.BusPurchaseViewModel;
import app.bus.purchase.PaymentViewModelFactory;
import app.viewmodel.currency.CurrencyViewModel;
import app.viewmodel.currency.CurrencyViewModelFactory;
import app.presentation.viewmodel.UserViewModel;
import app.presentation.viewmodel.UserViewModelFactory;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Payment screen for a bus ticket. It holds the bound views and payment state, builds the
 * clickable legal texts and checks the passenger and contact form before purchase.
 */
public class BusPaymentActivity extends CytavexActivity implements RangeListener {

    //region Member Variables

    @BindView(R.id.root_constraint_layout)
    public ConstraintLayout rootView;

    @BindView(R.id.root_scrollView)
    public ScrollView rootScrollView;

    @BindView(R.id.passenger_info_layout)
    public FrameLayout passengerInfoLayout;

    @BindView(R.id.payment_options_layout)
    public FrameLayout paymentOptionsLayout;

    @BindView(R.id.purchase_button_layout)
    public ConstraintLayout purchaseButtonLayout;

    @BindView(R.id.purchase_label_textView)
    public CytavexTextView purchaseLabelTextView;

    @BindView(R.id.purchase_with_bkm_layout)
    public ConstraintLayout purchaseWithBkmLayout;

    @BindView(R.id.purchase_bkm_label_textView)
    public CytavexTextView purchseBkmLabelTextView;

    @BindView(R.id.purchase_price_textView)
    public CytavexTextView purchasePriceTextView;

    @BindView(R.id.contact_info_phone_inputLayout)
    public CytavexInputLayout phoneInputLayout;

    @BindView(R.id.mail_suggestion_layout)
    public ConstraintLayout mailSuggestionLayout;

    @BindView(R.id.mail_suggestion_gmail_textView)
    public CytavexTextView mailSuggestionGmailTextView;

    @BindView(R.id.mail_suggestion_hotmail_textView)
    public CytavexTextView mailSuggestionHotmailTextView;

    @BindView(R.id.mail_suggestion_windowslive_textView)
    public CytavexTextView mailSuggestionWindowsLiveTextView;

    @BindView(R.id.contact_info_mail_inputLayout)
    public CytavexInputLayout mailInputLayout;

    @BindView(R.id.contact_info_header_textView)
    public CytavexTextView contactInfoHeaderTextView;

    @BindView(R.id.contact_info_root_layout)
    public MaterialCardView contactInfoLayout;

    @BindView(R.id.terms_and_conditions_textView)
    public CytavexTextView termsAndConditionsTextView;

    @BindView(R.id.terms_and_conditions_checkBox)
    public CytavexCheckBox termsAndConditionsCheckBox;

    @BindView(R.id.sms_and_mail_permission_textView)
    public CytavexTextView smsAndMailPermissionTextView;

    @BindView(R.id.sms_and_mail_permission_checkBox)
    public CytavexCheckBox smsAndMailPermissionCheckBox;

    @BindView(R.id.masterpass_container)
    public LinearLayout masterpassContainer;

    @BindView(R.id.masterpass_add_card_textView)
    public CytavexTextView masterpassInfoTextView;

    @BindView(R.id.masterpass_add_card_checkBox)
    public CytavexCheckBox masterpassAddCardCheckBox;

    @BindView(R.id.masterpass_terms_card_textView)
    public CytavexTextView masterpassTermsCardTextView;

    @BindView(R.id.bus_journey_origin_textView)
    public CytavexTextView journeyOriginTextView;

    @BindView(R.id.bus_journey_destination_textView)
    public CytavexTextView journeyDestinationTextView;

    @BindView(R.id.bus_journey_date_textView)
    public CytavexTextView journeyDateTextView;

    @BindView(R.id.bus_journey_time_textView)
    public CytavexTextView journeyTimeTextView;

    @BindView(R.id.bus_journey_price_textView)
    public CytavexTextView journeyPriceTextView;

    @BindView(R.id.bus_journey_partner_imageView)
    public CytavexImageView journeyPartnerImageView;

    @BindView(R.id.bus_journey_passenger_count_textView)
    public CytavexTextView journeyPassengerCountTextView;

    @BindView(R.id.bus_journey_passenger_seat_info_textView)
    public CytavexTextView journeyPassengerSeatInfoTextView;

    @BindView(R.id.bus_journey_total_price_textView)
    public CytavexTextView journeyTotalPriceTextView;

    @BindView(R.id.bus_payment_voucher_container)
    public LinearLayout journeyVoucherContainer;

    @BindView(R.id.bus_payment_voucher_login_container)
    public LinearLayout journeyVoucherLoginContainer;

    @BindView(R.id.bus_journey_voucher_login_text)
    public CytavexTextView voucherLoginTextView;

    @BindView(R.id.bus_journey_voucher_login_button)
    public CytavexTextView journeyVoucherLogin;

    @BindView(R.id.bus_payment_voucher_code_container)
    public LinearLayout journeyVoucherCodeContainer;

    @BindView(R.id.bus_journey_voucher_title)
    public CytavexTextView journeyVoucherTitle;

    @BindView(R.id.bus_journey_voucher_updown_image)
    public CytavexImageView journeyVoucherUpDownImg;

    @BindView(R.id.bus_journey_voucher_code_button)
    public CytavexTextView journeyVoucherAddButton;

    @BindView(R.id.bus_journey_voucher_code_text)
    public CytavexEditText journeyVoucherTextInput;

    @BindView(R.id.bus_journey_voucher_price_layout)
    public LinearLayout journeyVoucherPriceLayout;

    @BindView(R.id.bus_journey_voucher_price_textView)
    public CytavexTextView journeyVoucherPrice;

    @BindView(R.id.bus_journey_voucher_price_description_textView)
    public CytavexTextView journeyVoucherPriceDescription;

    @BindView(R.id.bus_payment_voucher_code_delete_container)
    public LinearLayout journeyVoucherDeleteContainer;

    @BindView(R.id.bus_journey_voucher_code_delete_text)
    public CytavexTextView journeyVoucherDeleteText;

    @BindView(R.id.bus_journey_voucher_code_delete_button)
    public CytavexTextView journeyVoucherDeleteBtn;

    @BindView(R.id.bus_payment_voucher_description_info_container)
    public LinearLayout journeyVoucherDescInfoContainer;

    @BindView(R.id.bus_journey_voucher_description_info_image)
    public CytavexImageView journeyVoucherDescInfoImg;

    @BindView(R.id.bus_journey_voucher_description_info_text)
    public CytavexTextView journeyVoucherDescInfoText;

    @BindView(R.id.bus_journey_bus_shuttle)
    public LinearLayout galdaVikBusShuttle;

    @BindView(R.id.bus_journey_bus_shuttle_textView)
    public CytavexTextView galdaVikBusShuttleTextView;

    @BindView(R.id.bus_journey_info_two_seat)
    public LinearLayout galdaVikInfoTwoSeat;

    @BindView(R.id.bus_journey_two_seat_textView)
    public CytavexTextView galdaVikTwoSeatTextView;

    @BindView(R.id.bus_journey_change_ofset_textview)
    public CytavexTextView galdaVikChangenOfsetTextview;

    @BindView(R.id.bus_journey_cancellation_ofset_textview)
    public CytavexTextView galdaVikCancellationOfsetTextview;

    @BindView(R.id.bus_journey_open_offset_conditions)
    public LinearLayout openOffsetLayout;

    @BindView(R.id.bus_journey_open_offset_conditions_textview)
    public CytavexTextView galdaVikOpenOffsetTextView;

    @BindView(R.id.seat_selection_selected_seats_total_price_label_textview)
    public CytavexTextView selectedSeatsTotalPriceLabelTextView;

    @BindView(R.id.travel_insurance_layout)
    public FrameLayout travelInsuranceLayout;

    @BindView(R.id.travel_insurance_checkbox_textView)
    public CytavexTextView travelInsuranceTextCheckBox;

    @BindView(R.id.travel_insurance_checkBox)
    public CytavexCheckBox travelInsuranceCheckBox;

    @BindView(R.id.message_counter)
    public CytavexTextView messageCounter;

    @BindView(R.id.connect_to_support_fab)
    public DraggableFloatingActionButton connectToSupportButton;

    @BindView(R.id.comodo_info_textView)
    public CytavexTextView securityInfoTextView;

    @BindView(R.id.annoucement_container)
    public LinearLayout annoucementContainer;

    @BindView(R.id.textview_announcement_description)
    public CytavexTextView textviewAnnouncementDescription;

    @BindView(R.id.textview_announcement_url)
    public CytavexTextView textviewAnnouncementUrl;

    @BindView(R.id.contact_phone_title)
    public CytavexTextView contactPhoneTitle;

    @BindView(R.id.purchase_secure_imageView)
    public CytavexImageView purchaseImageView;

    @BindView(R.id.currency_warning_textView)
    public CytavexTextView currencyWarningTextView;

    @BindView(R.id.contact_phone_code_title)
    public CytavexTextView titlePhoneCode;

    @BindView(R.id.contact_phone_code_spinner)
    public Spinner spinnerPhoneCode;

    @BindView(R.id.priority_vip_support)
    public FrameLayout vipSupportLayout;

    /**
     * Starts null and is not assigned in this class.
     */
    public PhoneCodeAdapter masterpassSpanModel;

    @Inject
    public CurrencyViewModelFactory currencyManager;

    public CurrencyViewModel currencyViewModel;

    public MasterpassState masterpassManager;

    public InsuranceState insuranceManager;

    public BusPurchaseViewModel viewModel;

    @Inject
    public PaymentViewModelFactory paymentInteractor;

    public UserViewModel membershipViewModel;

    @Inject
    public UserViewModelFactory membershipViewModelFactory;

    public KeyboardHeightProvider keyboardHeightProvider;

    public i.a.y.a<Boolean> masterPassCheckBoxSignal;

    public i.a.y.a<Boolean> isLoginSignal;

    public i.a.y.a<PaymentOption> paymentOptionSelectionSignal;

    public i.a.y.a<Boolean> upsellCheckSignal;

    public i.a.y.a<Boolean> upsellCheckBoxSignal;

    public i.a.y.a<Boolean> upsellCheckBoxSecondSignal;

    public i.a.y.a<Double> updateUpsellPriceSignal;

    public i.a.y.a<Double> updateVipUpsellPriceSignal;

    public i.a.y.a<Double> updateInstallmentPriceSignal;

    public i.a.y.a<Double> updateTicketDraftFinalPriceSignal;

    public i.a.y.a<Boolean> upsellVisibilitySignal;

    public i.a.y.a<Boolean> vipSupportVisibilitySignal;

    public i.a.y.a<Boolean> upsellResponseSuccessSignal;

    public i.a.y.a<Boolean> vipUpsellResponseSuccessSignal;

    public i.a.y.a<Boolean> checkForUpsellSignal;

    public MasterpassOtpDialog masterpassOtpDialog;

    public Masterpass3DSecureDialog masterpass3DSecureDialog;

    public TravelInsuranceFragment travelInsuranceFragment;

    public BusPaymentPassengerInfoFragment passengerInfoFragment;

    public BusPaymentOptionsFragment paymentOptionsFragment;

    public PriorityVipSupportFragment vipSupportFragment;

    public String purchaseOrderCode;

    public String paymentToken;

    public String selectedPhoneCode;

    public String currencyCode;

    public double ticketDraftFinalPrice;
    public double insurancePrice = 0.0;
    public UpsellOffer hepstarUpsellOffer;
    public UpsellOffer vipUpsellOffer;
    public boolean isUpsellResponseSuccess;

    public double passengerTotalPrice;

    public boolean isComingFromRalriBex;

    public boolean isPaymentReady;

    public boolean isAllowedSmsAndMailPermission;

    public double purchaseTotalPrice;

    public boolean currencySymbolSuffixed;
    public double installmentPrice;
    public String contactPhone;
    public String contactMail;

    public boolean isAddVoucherClick;

    public double vipSupportPrice;

    public boolean isInstallmentEnabled;

    public boolean isVoucherOpened;

    public double upsellPrice;

    public boolean currencyWarningEnabled;

    /**
     * Starts null and is not set anywhere in this class.
     */
    public PhoneNumberUtil phoneUtil = null;

    public List<Passenger> savedPassenger;

    public boolean isPassengerFormValid;

    public ClickBlocker blocker = new ClickBlocker();

    public boolean isAnnouncementVisible;
    public String bookingReference;

    /**
     * Counters and markers start at fixed values here. currentSelection starts equal to
     * noSelection, so nothing counts as chosen until it is changed.
     */
    public int pendingCount = 0;
    public int passengerInfoStep = 1;
    public boolean isSeatSelectionEnabled;
    public int defaultPassengerType = 2;
    public int stateError = 3;
    public int noSelection = -1;
    /**
     * -1 matches noSelection, the "nothing chosen" state.
     */
    public int currentSelection = -1;

    public ArrayList<PhoneCode> phoneCodes;

    //endregion

    public static void openWebView(BusPaymentActivity activity, String url, boolean inWebView) {
        // Static entry point so callers holding only the activity can open a page in the in-app
        // web view or outside it.
        activity.showWebView(url, inWebView);
    }

    /**
     * Link inside the Masterpass info text that opens an explanatory alert instead of navigating.
     */
    final class MasterpassInfoClick extends ClickableSpan {

        MasterpassInfoClick() {
        }

        @Override
        public void onClick(View textView) {
            // Shows the localized info text as a plain client-side alert, with the "what is" label
            // as its title.
            showAlert(TextFormatter.getLocalizedText("masterpass_information_dialog_text", true), AlertType.PLAIN, ErrorOrigin.CLIENT, TextFormatter.translate("what_is_label"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The default link drawing underlines the text and gives it the link colour. Both are
            // overridden here so that the text stays dark gray, and the underline comes only from
            // a separate UnderlineSpan.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(d.i.f.a.a(BusPaymentActivity.this, R.color.text_color_dark_gray));
        }
    }

    /**
     * Link in the Masterpass info text that opens the terms page.
     */
    final class TermsAndConditionsClick extends ClickableSpan {

        TermsAndConditionsClick() {
        }

        @Override
        public void onClick(View v) {
            // true keeps the page inside the app's web view.
            showWebView("https://www.masterpassturkiye.com/TermsAndConditions.aspx", true);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(d.i.f.a.a(BusPaymentActivity.this, R.color.text_color_dark_gray));
        }
    }

    // region setupMasterpassInfo
    public final void setupMasterpassInfo() {
        // Html.fromHtml strips the tags, so the fixed offsets below count characters in the parsed
        // text, not in the raw translation. Editing a translation shifts every offset for that
        // language.
        String info = TextFormatter.translate("masterpass_info_message");
        Spanned infoSpanned = Html.fromHtml(info);
        SpannableString infoSpannable = new SpannableString(infoSpanned);

        // No spans are added to this text, so it is shown without links.
        String tc = TextFormatter.translate("bus_masterpass_terms_and_conditions_text");
        Spanned tcSpanned = Html.fromHtml(tc);
        SpannableString tcSpannable = new SpannableString(tcSpanned);

        ClickableSpan masterpassConnect = new TermsAndConditionsClick();
        ClickableSpan masterpassInfoClick = new MasterpassInfoClick();

        // Span offsets are fixed positions in the translated text of each language.
        infoSpannable.setSpan(masterpassConnect, 111, 129, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The info link's position depends on the selected language: tr, sr, or every other
        // language.
        if (LocaleContextWrapper.getSelectedLanguage(this).equals("tr")) {
            // The click range starts at 132 but the underline starts at 133, so the first
            // character is clickable without being underlined. The sr and default branches follow
            // the same one-character pattern.
            infoSpannable.setSpan(masterpassInfoClick, 132, 149, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoSpannable.setSpan(new UnderlineSpan(), 133, 149, 0);
        } else if(LocaleContextWrapper.getSelectedLanguage(this).equals("sr")){
            // setSpan on a span object that is already attached moves it. For sr, this replaces
            // the 111–129 range set above with 95–113.
            infoSpannable.setSpan(masterpassConnect, 95, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoSpannable.setSpan(masterpassInfoClick, 116, 130, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoSpannable.setSpan(new UnderlineSpan(), 117, 130, 0);
        } else {
            infoSpannable.setSpan(masterpassInfoClick, 122, 135, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoSpannable.setSpan(new UnderlineSpan(), 123, 135, 0);
        }
        // This underline is added for every language at 111–129, whatever range the terms link
        // ended up with above.
        infoSpannable.setSpan(new UnderlineSpan(), 111, 129, 0);
        // LinkMovementMethod is what routes taps to the ClickableSpans. Without it the spans are
        // drawn but do nothing when tapped.
        masterpassInfoTextView.setLinksClickable(true);
        masterpassInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        masterpassInfoTextView.setText(infoSpannable, TextView.BufferType.SPANNABLE);

        masterpassTermsCardTextView.setText(tcSpannable, TextView.BufferType.SPANNABLE);
    }
    // endregion

    public final void setupTermsAndConditions() {
        final String termsConditionsClarificationText = TextFormatter.translate("bus_payment_terms_conditions_clarification_text");
        final String preInfoText = TextFormatter.translate("bus_payment_presales_text");
        final String distanceSalesText = TextFormatter.translate("bus_payment_distance_sales_text");
        final String clarificationText = TextFormatter.translate("bus_payment_clarification_text");
        final String cookiePolicy = TextFormatter.translate("bus_payment_cookie_policy_text");
        final String termsText = TextFormatter.translate("bus_payment_terms_text");

        // Each phrase's position is found in the raw translation, before Html.fromHtml. The
        // positions match the parsed text only if no markup comes before the phrases. Each phrase
        // must also appear in the full text: otherwise indexOf returns -1 and setSpan rejects the
        // range. Example: a 20-character phrase found at 35 gives the range 35–55.
        int preInfoStartIndex = termsConditionsClarificationText.indexOf(preInfoText);
        int preInfoEndIndex = preInfoStartIndex + preInfoText.length();

        int etkinligiTanitmaIndex = termsConditionsClarificationText.indexOf(distanceSalesText);
        int etkinligiTanitmaEndIndex = etkinligiTanitmaIndex + distanceSalesText.length();

        int clarificationIndex = termsConditionsClarificationText.indexOf(clarificationText);
        int clarificationEndIndex = clarificationIndex + clarificationText.length();

        int cookiePolicyIndex = termsConditionsClarificationText.indexOf(cookiePolicy);
        int cookiePolicyEndIndex = cookiePolicyIndex + cookiePolicy.length();


        int termsIndex = termsConditionsClarificationText.indexOf(termsText);
        int termsEndIndex = termsIndex + termsText.length();

        // Parsing happens after the positions are found, so the spans are applied to the tag-free
        // text.
        Spanned termsConditionsClarificationSpanned = Html.fromHtml(termsConditionsClarificationText);
        SpannableString termsConditionsClarificationSpannable = new SpannableString(termsConditionsClarificationSpanned);

        ClickableSpan preInformationSpan = new BusPaymentPreInfoSpan(this);
        ClickableSpan distanceSalesSpan = new BusPaymentDistanceSalesSpan(this);
        ClickableSpan clarificationSpan = new BusPaymentClarificationSpan(this);
        ClickableSpan cookieSpan = new BusPaymentCookieSpan(this);
        ClickableSpan terms = new BusTermsSpan(this);


        // Each phrase gets two spans: a ClickableSpan for the tap, and an UnderlineSpan so that it
        // looks like a link.
        termsConditionsClarificationSpannable.setSpan(preInformationSpan, preInfoStartIndex, preInfoEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditionsClarificationSpannable.setSpan(new UnderlineSpan(), preInfoStartIndex, preInfoEndIndex, 0);

        termsConditionsClarificationSpannable.setSpan(distanceSalesSpan, etkinligiTanitmaIndex, etkinligiTanitmaEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditionsClarificationSpannable.setSpan(new UnderlineSpan(), etkinligiTanitmaIndex, etkinligiTanitmaEndIndex, 0);

        termsConditionsClarificationSpannable.setSpan(clarificationSpan, clarificationIndex, clarificationEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditionsClarificationSpannable.setSpan(new UnderlineSpan(), clarificationIndex, clarificationEndIndex, 0);

        termsConditionsClarificationSpannable.setSpan(cookieSpan, cookiePolicyIndex, cookiePolicyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditionsClarificationSpannable.setSpan(new UnderlineSpan(), cookiePolicyIndex, cookiePolicyEndIndex, 0);

        termsConditionsClarificationSpannable.setSpan(terms, termsIndex, termsEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditionsClarificationSpannable.setSpan(new UnderlineSpan(), termsIndex, termsEndIndex, 0);

        // Needed for the spans above to receive taps.
        termsAndConditionsTextView.setLinksClickable(true);
        termsAndConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        termsAndConditionsTextView.setText(termsConditionsClarificationSpannable, TextView.BufferType.SPANNABLE);
    }

    public final void setupSmsAndMailPermission() {

        String smsAndMailPermissionText = TextFormatter.translate("payment_sms_and_mail_permission_text");
        // The translation marks the link text with "span1" markers. Only the first marker is used
        // to place the link, which then runs to the end of the text.
        int startIndex = smsAndMailPermissionText.indexOf("span1");
        int endIndex = smsAndMailPermissionText.lastIndexOf("span1");

        // The markers are removed before parsing, so the first marker's position becomes the start
        // of the link text. Example: in "Read span1details span1" the first marker is at 5; after
        // removal, "details " starts at 5 and the link covers 5 to the end.
        String permissionTextReplace = smsAndMailPermissionText.replaceAll("span1", "");
        Spanned smsAndMailPermissionSpanned = Html.fromHtml(permissionTextReplace);
        SpannableString smsAndMailPermissionSpannable = new SpannableString(smsAndMailPermissionSpanned);

        ClickableSpan preInformationSpan = new ClickableSpan(){
            @Override
            public void onClick(View v) {
                // Opens the permission details text in a web view.
                BusPaymentActivity.openWebViewUrl(BusPaymentActivity.this, TextFormatter.translate("payment_sms_and_mail_permission_detail_text"));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Turns off the default link underline and colour so that the text is drawn dark
                // gray.
                ds.setUnderlineText(false);
                ds.setColor(d.i.f.a.a(BusPaymentActivity.this, R.color.text_color_dark_gray));
            }
        };
        if (LocaleContextWrapper.getSelectedLanguage(this).equals("tr")) {
            // For tr the link starts five characters before the first marker. The marker must be
            // at index 5 or later, or setSpan rejects the range.
            smsAndMailPermissionSpannable.setSpan(preInformationSpan, startIndex - 5, smsAndMailPermissionSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if(LocaleContextWrapper.getSelectedLanguage(this).equals("de")){
            // For de the markers are ignored, and the link always covers the first 27 characters
            // of the parsed text. That text must be at least 27 characters long.
            smsAndMailPermissionSpannable.setSpan(preInformationSpan, 0, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            // Other languages start the link exactly at the first marker.
            smsAndMailPermissionSpannable.setSpan(preInformationSpan, startIndex , smsAndMailPermissionSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        smsAndMailPermissionTextView.setLinksClickable(true);
        smsAndMailPermissionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        smsAndMailPermissionTextView.setText(smsAndMailPermissionSpannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * The form counts as valid only when the insurance fragment exists, every passenger passes the
     * field checks, every passenger is a TC passenger, and both mail and phone are valid. With no
     * passenger fragments, only mail and phone decide the result.
     */
    public final boolean isFormValid() {

        // Until the insurance fragment has been created, the form is never valid.
        if (travelInsuranceFragment == null) {
            return false;
        }

        boolean isPassengerFragmentsValid = true;
        for (BusPaymentPassengerFragment passengerFragment : passengerInfoFragment.passengerFragments) {
            // The TC number is required when the birth-date layout is active, or when the TC field
            // is enabled and visible.
            boolean anyTcInputInvalid = (passengerFragment.birthDateLayout.isActive() || passengerFragment.tcInputLayout.isEnabledAndVisible()) && !passengerFragment.tcInputLayout.isValid();
            // Nationality counts as missing only when the picker is active but not
            // enabled-and-visible, and no nationality has been selected.
            boolean anyNationalityViewInvalid = passengerFragment.nationalityPickerLayout.isActive() &&
                    !passengerFragment.nationalityPickerLayout.isEnabledAndVisible() && passengerFragment.selectedNationality == null;
            // The passport number is checked only while its field is enabled and visible.
            boolean anyPassportNumberInvalid = passengerFragment.passportNumberInputLayout.isEnabledAndVisible() && !passengerFragment.passportNumberInputLayout.isValid();

            // The first failing passenger stops the loop. The full name must always be valid.
            if ((!passengerFragment.fullNameInputLayout.isValid() ||
                    anyTcInputInvalid ||
                    anyNationalityViewInvalid ||
                    anyPassportNumberInvalid)) {

                isPassengerFragmentsValid = false;
                break;
            }
        }

        // The second pass runs only if every passenger passed the field checks. It then requires
        // that every passenger be a TC passenger; one who is not makes the whole form invalid.
        if (isPassengerFragmentsValid) {
            boolean isAllPassengersTurkishCitizen = true;
            for (BusPaymentPassengerFragment passengerFragment : passengerInfoFragment.passengerFragments) {
                if (!passengerFragment.isTcPassenger()) {
                    isAllPassengersTurkishCitizen = false;
                    break;
                }
            }
            isPassengerFragmentsValid = isAllPassengersTurkishCitizen;
        }

        // Contact fields are checked after the passengers. Either one being invalid fails the
        // form.
        if (!isPassengerFragmentsValid || !mailInputLayout.isValid() || !phoneInputLayout.isValid()) {
            return false;
        }
        return true;
    }

    /**
     * Insurance counts only when the fragment exists, its layout is visible, it is checked, and
     * its code is not "DEFAULT". The null check comes first, so the fragment is never read when it
     * is absent.
     */
    public final boolean isTravelInsuranceValid() {
        return travelInsuranceFragment != null && travelInsuranceLayout.getVisibility() == View.VISIBLE
                && travelInsuranceFragment.isInsuranceChecked() && !travelInsuranceFragment.insuranceCode.equals("DEFAULT");
    }

}
