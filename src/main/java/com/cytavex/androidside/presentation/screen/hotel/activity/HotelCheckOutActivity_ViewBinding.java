/*
 * Connects the hotel checkout screen's layout to a HotelCheckOutActivity using Butter Knife's
 * helpers, and holds the click logic for that screen. The constructor looks up each required view
 * in the source view, assigns it to a field of the target, and gives each clickable view a
 * DebouncingOnClickListener. Some listeners call a method on the activity; the others do the work
 * inline: they toggle the note, voucher and facility-note sections, open the room, cancellation
 * and login dialogs, and start checkout. The handlers read and write flags kept on the activity
 * and data in target.session. unbind may run only once; it clears the activity's view fields,
 * detaches the listeners, then calls the superclass.
 */
package com.cytavex.androidside.presentation.screen.hotel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelCancellationDialogFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelRoomSelectionBottomSheetFragment;
import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexEditText;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.DateHelper;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;

import java.util.ArrayList;

/**
 * Binding object for one HotelCheckOutActivity instance. The base binding is built first, so its
 * own view setup happens before anything here. This class keeps the target and the clickable views
 * so that unbind can undo the wiring later.
 */
public class HotelCheckOutActivity_ViewBinding extends CytavexActivity_ViewBinding {
    /**
     * The activity being bound. It is non-null from construction until the first unbind, which
     * sets it to null. A second unbind therefore finds null and throws.
     */
    public HotelCheckOutActivity target;
    /**
     * Each View field from here down holds a view that got a click listener in the constructor.
     * The twelve fields match the twelve setOnClickListener calls one for one, and unbind detaches
     * and clears each of them. Adding a new clickable view means adding a field here and a
     * matching detach in unbind.
     */
    public View hotelVoucherCodeButtonView;
    public View roomTypeView;
    public View cancellationOptionDateView;
    public View hotelNoteView;
    public View voucherContainerView;
    public View totalPriceIconView;
    public View voucherDeleteButtonView;
    public View voucherLoginButtonView;
    public View seeAllFacilityNotesView;
    public View purchaseButtonView;
    public View totalPriceTitleView;
    /**
     * Holds the view that runs the pay-at-hotel flow. No activity field points to this view; only
     * this binding keeps it, so that its listener can be removed in unbind.
     */
    public View reservationButtonView;

    /**
     * Runs every lookup against source. Butter Knife's findRequired helpers throw
     * IllegalStateException when an id is missing or the view has the wrong type, and the quoted
     * text names the field or method in that message. A layout missing any of these ids therefore
     * fails here, when the activity binds, and not later on a click.
     */
    public HotelCheckOutActivity_ViewBinding(final HotelCheckOutActivity target, View source) {
        // The superclass binds its own views first, and its unbind runs last. That keeps setup and
        // teardown in mirror order.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the cast in one call. It is used for views
        // that only need a field and no listener.
        target.rootScroolHotelCheckOut = Utils.findRequiredViewAsType(source, R.id.root_scroll_hotel_checkout, "field 'rootScroolHotelCheckOut'", ScrollView.class);
        target.hotelNameText = Utils.findRequiredViewAsType(source, R.id.hotel_name_checkout, "field 'hotelNameText'", CytavexTextView.class);
        target.starRatingCheckout = Utils.findRequiredViewAsType(source, R.id.star_rating_checkout, "field 'starRatingCheckout'", RatingBar.class);
        target.ratingHotelCheckout = Utils.findRequiredViewAsType(source, R.id.rating_hotel_checkout, "field 'ratingHotelCheckout'", CytavexTextView.class);
        target.ratingTextHotelCheckout = Utils.findRequiredViewAsType(source, R.id.rating_text_checkout, "field 'ratingTextHotelCheckout'", CytavexTextView.class);
        target.commentCountTextCheckout = Utils.findRequiredViewAsType(source, R.id.examine_total_comment_text_hotel_detail, "field 'commentCountTextCheckout'", CytavexTextView.class);
        target.addressHotelCheckout = Utils.findRequiredViewAsType(source, R.id.hotel_address_checkout, "field 'addressHotelCheckout'", CytavexTextView.class);
        target.imageHotelCheckout = Utils.findRequiredViewAsType(source, R.id.hotel_image_checkout, "field 'imageHotelCheckout'", CytavexImageView.class);
        target.checkInDateHotelCheckout = Utils.findRequiredViewAsType(source, R.id.checkin_date_checkout, "field 'checkInDateHotelCheckout'", CytavexTextView.class);
        target.checkInDayAndHourHotelCheckout = Utils.findRequiredViewAsType(source, R.id.checkin_day_hour_checkout, "field 'checkInDayAndHourHotelCheckout'", CytavexTextView.class);
        target.checkoutDateHotelChechout = Utils.findRequiredViewAsType(source, R.id.checkout_date_checkout, "field 'checkoutDateHotelChechout'", CytavexTextView.class);
        target.checkoutDayAndHourHotelCheckout = Utils.findRequiredViewAsType(source, R.id.checkout_day_hour_checkout, "field 'checkoutDayAndHourHotelCheckout'", CytavexTextView.class);
        target.travellersDetailHotelCheckout = Utils.findRequiredViewAsType(source, R.id.travellers_detail_checkout, "field 'travellersDetailHotelCheckout'", CytavexTextView.class);
        target.nightCountHotelCheckout = Utils.findRequiredViewAsType(source, R.id.night_count_checkout, "field 'nightCountHotelCheckout'", CytavexTextView.class);
        // Clickable views are bound in two steps. findRequiredView gets a plain View that can take
        // the listener, and castView then narrows it to the field's type. The description text
        // names both the field and the handler method, so a missing id reports both.
        view = Utils.findRequiredView(source, R.id.hotel_voucher_code_button, "field 'hotelVoucherCodeButton' and method 'addVoucherCode'");
        target.hotelVoucherCodeButton = Utils.castView(view, R.id.hotel_voucher_code_button, "field 'hotelVoucherCodeButton'", CytavexTextView.class);
        // Kept on the binding so that unbind can remove this listener. Clearing only the activity
        // field would leave the listener attached to the view.
        hotelVoucherCodeButtonView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks and then calls doClick. Each
        // anonymous listener in this constructor captures the final target parameter, which is why
        // unbind must detach them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Adding the voucher code is left entirely to the activity.
                target.addVoucherCode();
            }
        });
        // The room type text doubles as the button that opens the room detail sheet.
        view = Utils.findRequiredView(source, R.id.room_type_checkout, "field 'roomTypeHotelCheckout' and method 'openRoomDetail'");
        target.roomTypeHotelCheckout = Utils.castView(view, R.id.room_type_checkout, "field 'roomTypeHotelCheckout'", CytavexTextView.class);
        roomTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Room details are only shown when the selected room carries room info
                if (target.session.selectedRoom.roomInfo != null) {
                    // The bottom sheet is built on every click, so each open shows the current
                    // session.selectedRoom. It reads target.session.selectedRoom when clicked, not
                    // when bound, so the session must hold a selected room by the time the user
                    // taps.
                    HotelRoomSelectionBottomSheetFragment fragment = new HotelRoomSelectionBottomSheetFragment();
                    Bundle bundle = new Bundle();
                    // The room model goes to the fragment through a direct field assignment. The
                    // Bundle passed as arguments carries no entries.
                    fragment.offersResponse = target.session.selectedRoom;
                    fragment.setArguments(bundle);
                    // selectionEnabled is passed as false here. The sheet is opened from checkout
                    // to display the room already chosen, not to pick a new one.
                    fragment.selectionEnabled = Boolean.valueOf(false);
                    // The sheet is shown on the activity's support fragment manager, so it belongs
                    // to the activity and not to a child fragment.
                    fragment.show(target.getSupportFragmentManager(), fragment.getTag());
                }
            }
        });
        target.boardTypeHotelCheckout = Utils.findRequiredViewAsType(source, R.id.board_type_checkout, "field 'boardTypeHotelCheckout'", CytavexTextView.class);
        target.cancelOptionHotelCheckout = Utils.findRequiredViewAsType(source, R.id.cancel_option_checkout, "field 'cancelOptionHotelCheckout'", CytavexTextView.class);
        // The cancellation date text opens the cancellation popup when the selected room is
        // refundable. When it is not refundable, a click does nothing.
        view = Utils.findRequiredView(source, R.id.cancellation_option_date_checkout, "field 'cancellationOptionDateHotelCheckout' and method 'openCancellationPopup'");
        target.cancellationOptionDateHotelCheckout = Utils.castView(view, R.id.cancellation_option_date_checkout, "field 'cancellationOptionDateHotelCheckout'", CytavexTextView.class);
        cancellationOptionDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Read from the session at click time. Any change made to the selected room after
                // binding is therefore reflected.
                HotelOffersResponseModel selectedRoom = target.session.selectedRoom;
                if (selectedRoom.isRefundable) {
                    // Uses only the first cancellation policy. A refundable room must have at
                    // least one entry in cancellationPolicies, or get(0) throws. The due date is
                    // parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and rewritten as day, full
                    // month name and year.
                    String dueDate = DateHelper.convertDateFormat(selectedRoom.cancellationPolicies.get(0).dueDate, "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy");
                    HotelCancellationDialogFragment fragment = new HotelCancellationDialogFragment();
                    // A non-cancelable DialogFragment ignores the back key and touches outside it.
                    // The user has to leave through the dialog's own controls.
                    fragment.setCancelable(false);
                    // The first policy's price amount is turned into a double before
                    // CurrencyFormatter formats it. The formatted price comes from the same policy
                    // as the due date above.
                    String price = CurrencyFormatter.formatCurrency(selectedRoom.cancellationPolicies.get(0).price.amount.doubleValue());
                    // The dialog gets its data through direct field assignment before show. These
                    // two values must be set before the dialog builds its view.
                    fragment.cancellationTime = dueDate;
                    fragment.cancellationHours = price;
                    fragment.show(target.getSupportFragmentManager(), fragment.getTag());
                }
            }
        });
        // Only the listener view is kept for unbind. The cast result stays a local, so the
        // activity gets no field for this layout; the listener works through other target fields
        // instead.
        view = Utils.findRequiredView(source, R.id.hotel_note_checkout, "field 'hotelNoteHotelCheckout' and method 'openOrCloseNoteView'");
        LinearLayout hotelNoteHotelCheckout = Utils.castView(view, R.id.hotel_note_checkout, "field 'hotelNoteHotelCheckout'", LinearLayout.class);
        hotelNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Toggle the customer note section
                target.isNoteViewOpen = !target.isNoteViewOpen;
                // The flag is flipped before the test, so this branch reads the new state.
                // Starting closed (false), the first tap makes it true and takes the "opened"
                // branch. A second tap returns it to false and the "closed" branch.
                if (target.isNoteViewOpen) {
                    // Each toggle sends the same action and label twice: once through
                    // trackEventWithCategory, and once as a Bundle through trackEventWithBundle.
                    // Both use the "Hotel Checkout" category. Changing one label means changing
                    // both calls.
                    target.trackEventWithCategory("Hotel Checkout", "customerNoteForReservation", "noteOpened");
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "customerNoteForReservation");
                    bundle.putString("label", "noteOpened");
                    target.trackEventWithBundle("Hotel Checkout", bundle);
                    // Three changes keep the section in step with the flag: the arrow icon points
                    // up, and the subtitle and the note input container become visible. The else
                    // branch reverses all three.
                    target.iconHotelNote.setImageResource(R.drawable.ic_keyboard_arrow_up);
                    target.subtitleHotelNoteText.setVisibility(View.VISIBLE);
                    target.noteTextContainerHotelReservation.setVisibility(View.VISIBLE);
                } else {
                    target.trackEventWithCategory("Hotel Checkout", "customerNoteForReservation", "noteClosed");
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "customerNoteForReservation");
                    bundle.putString("label", "noteClosed");
                    target.trackEventWithBundle("Hotel Checkout", bundle);
                    target.iconHotelNote.setImageResource(R.drawable.ic_keyboard_arrow_down);
                    target.subtitleHotelNoteText.setVisibility(View.GONE);
                    target.noteTextContainerHotelReservation.setVisibility(View.GONE);
                }
            }
        });
        target.totalPriceTextHotelCheckout = Utils.findRequiredViewAsType(source, R.id.total_price_checkout, "field 'totalPriceTextHotelCheckout'", CytavexTextView.class);
        // The voucher header toggles the voucher section. What it shows depends on login state and
        // on whether a voucher response is already in the session.
        view = Utils.findRequiredView(source, R.id.hotel_voucher_container, "field 'voucherHotelContainer' and method 'openVoucherCodeContainer'");
        target.voucherHotelContainer = Utils.castView(view, R.id.hotel_voucher_container, "field 'voucherHotelContainer'", LinearLayout.class);
        voucherContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The flag is read here and only flipped at the end. Unlike the note toggle, this
                // branch sees the state from before the tap.
                if (target.isVoucherContainerOpen) {
                    // Closing hides the login, code-entry, delete and description containers
                    // together. Whichever of them the last opening made visible, none stays on
                    // screen.
                    target.loginContainerHotelVoucher.setVisibility(View.GONE);
                    target.voucherCodeContainer.setVisibility(View.GONE);
                    target.deleteContainerHotelVoucher.setVisibility(View.GONE);
                    target.descriptionInfoContainerHotelVoucher.setVisibility(View.GONE);
                    target.iconUpdownHotelVoucher.setImageResource(R.drawable.ic_icon_ionic_ios_arrow_dropdown);
                } else {
                    // The opening path has three cases. Logged in with no voucher shows code
                    // entry. Logged in with a voucher shows the applied-voucher views. Not logged
                    // in shows only the login prompt.
                    CytavexSession session = target.session;
                    if (session.isLogin) {
                        // No voucher is applied yet, so the user gets the code entry field.
                        if (session.voucherResponse == null) {
                            target.voucherCodeContainer.setVisibility(View.VISIBLE);
                            // If the selected room carries a campaign coupon code, it is entered
                            // in the field for the user, upper-cased. A null or empty code leaves
                            // the field as it was.
                            if (!TextFormatter.isNullOrEmpty(target.session.selectedRoom.campaignCouponCode)) {
                                target.hotelVoucherCodeText.setText(target.session.selectedRoom.campaignCouponCode.toUpperCase());
                            }
                        } else {
                            // A voucher is already applied. Code entry is hidden, and the delete
                            // button, the description and the voucher price row are shown.
                            target.voucherCodeContainer.setVisibility(View.GONE);
                            target.deleteContainerHotelVoucher.setVisibility(View.VISIBLE);
                            target.descriptionInfoContainerHotelVoucher.setVisibility(View.VISIBLE);
                            target.priceLayoutHotelVoucher.setVisibility(View.VISIBLE);
                        }
                        // Both logged-in cases hide the login prompt, so it cannot stay visible
                        // after the user logs in.
                        target.loginContainerHotelVoucher.setVisibility(View.GONE);
                    } else {
                        // A guest sees only the login prompt, with code entry hidden. The login
                        // button bound below handles that prompt.
                        target.voucherCodeContainer.setVisibility(View.GONE);
                        target.loginContainerHotelVoucher.setVisibility(View.VISIBLE);
                    }
                    target.iconUpdownHotelVoucher.setImageResource(R.drawable.ic_icon_ionic_ios_arrow_dropdown_up);
                }
                // Flipped last, so the next tap takes the other branch. From false, the first tap
                // opens the section, and the flag becomes true and sends the next tap to the
                // closing branch.
                target.isVoucherContainerOpen = !target.isVoucherContainerOpen;
            }
        });
        // These fields are bound after the voucher listener that uses them. That order is fine
        // because doClick runs only on a user click, after this constructor has finished.
        target.voucherCodeContainer = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_code_container, "field 'voucherCodeContainer'", LinearLayout.class);
        target.priceLayoutHotelVoucher = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_price_layout, "field 'priceLayoutHotelVoucher'", LinearLayout.class);
        target.iconUpdownHotelVoucher = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_updown_image, "field 'iconUpdownHotelVoucher'", CytavexImageView.class);
        target.priceHotelVoucherText = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_price_textView, "field 'priceHotelVoucherText'", CytavexTextView.class);
        target.hotelVoucherCodeText = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_code_text, "field 'hotelVoucherCodeText'", CytavexEditText.class);
        // This field is bound from the layout id credit_card_checkout.
        target.paymentOptionsLayout = Utils.findRequiredViewAsType(source, R.id.credit_card_checkout, "field 'paymentOptionsLayout'", FrameLayout.class);
        target.masterpassAddCardCheckBox = Utils.findRequiredViewAsType(source, R.id.masterpass_add_card_checkBox, "field 'masterpassAddCardCheckBox'", CytavexCheckBox.class);
        target.masterpassTermsCardTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_terms_card_textView, "field 'masterpassTermsCardTextView'", CytavexTextView.class);
        CytavexImageView masterpassLogoSecondaryImageView = Utils.findRequiredViewAsType(source, R.id.masterpass_logo_secondary_imageView, "field 'masterpassLogoSecondaryImageView'", CytavexImageView.class);
        target.masterpassContainer = Utils.findRequiredViewAsType(source, R.id.masterpass_container, "field 'masterpassContainer'", LinearLayout.class);
        target.masterpassInfoTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_add_card_textView, "field 'masterpassInfoTextView'", CytavexTextView.class);
        target.passengerLayout = Utils.findRequiredViewAsType(source, R.id.travellers_hotel_info_layout, "field 'passengerLayout'", FrameLayout.class);
        target.loginContainerHotelVoucher = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_login_container, "field 'loginContainerHotelVoucher'", LinearLayout.class);
        // The voucher login button opens the login dialog on top of checkout.
        view = Utils.findRequiredView(source, R.id.hotel_voucher_login_button, "field 'loginButtonHotelVoucher' and method 'voucherLogin'");
        target.loginButtonHotelVoucher = Utils.castView(view, R.id.hotel_voucher_login_button, "field 'loginButtonHotelVoucher'", CytavexTextView.class);
        voucherLoginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A fresh login dialog is made on each click, opened full screen with the voucher
                // flag set on it.
                LoginDialogFragment fragment = new LoginDialogFragment();
                fragment.isFullScreen = true;
                fragment.isVoucher = true;
                // Keep the entered passengers so they survive the login flow
                target.session.hotelTempPassengers = target.buildTravellers();
                // After a successful login the dialog calls back into the activity, which updates
                // the voucher section for the logged-in user.
                fragment.loginListener = () -> target.showVoucherLogin();
                fragment.show(target.getSupportFragmentManager(), fragment.getTag());
            }
        });
        target.descriptionInfoContainerHotelVoucher = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_description_info_container, "field 'descriptionInfoContainerHotelVoucher'", LinearLayout.class);
        target.descriptionTextHotelVoucher = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_description_info_text, "field 'descriptionTextHotelVoucher'", CytavexTextView.class);
        target.descriptionInfoImageHotelVoucher = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_description_info_image, "field 'descriptionInfoImageHotelVoucher'", CytavexImageView.class);
        target.deleteContainerHotelVoucher = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_code_delete_container, "field 'deleteContainerHotelVoucher'", LinearLayout.class);
        target.deleteTextHotelVoucher = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_code_delete_text, "field 'deleteTextHotelVoucher'", CytavexTextView.class);
        // Removing an applied voucher is left to the activity.
        view = Utils.findRequiredView(source, R.id.hotel_voucher_code_delete_button, "field 'deleteButtonHotelVoucher' and method 'deleteVoucherCode'");
        target.deleteButtonHotelVoucher = Utils.castView(view, R.id.hotel_voucher_code_delete_button, "field 'deleteButtonHotelVoucher'", CytavexTextView.class);
        voucherDeleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteVoucherCode();
            }
        });
        target.priceDescriptionTextHotelVoucher = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_price_description_textView, "field 'priceDescriptionTextHotelVoucher'", CytavexTextView.class);
        CytavexCheckBox checkTermsAndConditionsHotelCheckout = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_checkBox, "field 'checkTermsAndConditionsHotelCheckout'", CytavexCheckBox.class);
        target.textTermsAndConditionsHotelCheckout = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_textView, "field 'textTermsAndConditionsHotelCheckout'", CytavexTextView.class);
        CytavexCheckBox checkSmsAndMailPermissionHotelCheckout = Utils.findRequiredViewAsType(source, R.id.sms_and_mail_permission_checkBox, "field 'checkSmsAndMailPermissionHotelCheckout'", CytavexCheckBox.class);
        target.textSmsAndMailPermissionHotelCheckout = Utils.findRequiredViewAsType(source, R.id.sms_and_mail_permission_textView, "field 'textSmsAndMailPermissionHotelCheckout'", CytavexTextView.class);
        // The purchase button starts card payment.
        view = Utils.findRequiredView(source, R.id.purchase_button_hotel_checkout, "field 'purchaseButtonHotelCheckout' and method 'onPurchase'");
        target.purchaseButtonHotelCheckout = Utils.castView(view, R.id.purchase_button_hotel_checkout, "field 'purchaseButtonHotelCheckout'", ConstraintLayout.class);
        purchaseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // isPurchaseInProgress is reset to false before checkout(false) runs. The
                // pay-at-hotel button below proceeds only while this flag is false.
                target.isPurchaseInProgress = false;
                // checkout takes a boolean that separates the two flows. This button passes false,
                // and the reservation button passes true.
                target.checkout(false);
                // The tracking label here is "payw/Card". The pay-at-hotel button sends the same
                // action with the label "payAtHotel".
                target.trackEventWithCategory("Hotel Checkout", "proceedToPayment", "payw/Card");
                Bundle bundle = new Bundle();
                bundle.putString("action", "proceedToPayment");
                bundle.putString("label", "payw/Card");
                target.trackEventWithBundle("Hotel Checkout", bundle);
            }
        });
        // This field refers to a different layout id from hotel_reservation_button, the view that
        // receives the pay-at-hotel click further down.
        target.reservationButtonHotelCheckout = Utils.findRequiredViewAsType(source, R.id.reservation_button_hotel_checkout, "field 'reservationButtonHotelCheckout'", ConstraintLayout.class);
        target.textPurchasePriceHotelCheckout = Utils.findRequiredViewAsType(source, R.id.purchase_price_checkout_textView, "field 'textPurchasePriceHotelCheckout'", CytavexTextView.class);
        target.currencyWarningTextView = Utils.findRequiredViewAsType(source, R.id.currency_warning_textView, "field 'currencyWarningTextView'", CytavexTextView.class);
        target.subtitleHotelNoteText = Utils.findRequiredViewAsType(source, R.id.subtitle_hotel_note_checkout, "field 'subtitleHotelNoteText'", CytavexTextView.class);
        target.noteHotelReservationText = Utils.findRequiredViewAsType(source, R.id.note_hotel_reservation_number_text, "field 'noteHotelReservationText'", CytavexEditText.class);
        target.noteTextContainerHotelReservation = Utils.findRequiredViewAsType(source, R.id.note_text_container_hotel_reservation, "field 'noteTextContainerHotelReservation'", LinearLayout.class);
        target.checkIconNoteHotelReservation = Utils.findRequiredViewAsType(source, R.id.check_icon_note_hotel_reservation, "field 'checkIconNoteHotelReservation'", CytavexImageView.class);
        target.iconHotelNote = Utils.findRequiredViewAsType(source, R.id.icon_hotel_note_checkout, "field 'iconHotelNote'", CytavexImageView.class);
        // These views make up the price breakdown that showPriceDetail works with: the
        // accommodation total, the promotion, the subtotal, the voucher coupon and the overall
        // total. Each row has a container, a title and a price.
        target.priceDetailContainer = Utils.findRequiredViewAsType(source, R.id.price_detail_container, "field 'priceDetailContainer'", LinearLayout.class);
        LinearLayout accommodationTotalPriceContainer = Utils.findRequiredViewAsType(source, R.id.accommodation_total_price_container, "field 'accommodationTotalPriceContainer'", LinearLayout.class);
        target.titleAccommodationTotalPrice = Utils.findRequiredViewAsType(source, R.id.accommodation_total_price_title, "field 'titleAccommodationTotalPrice'", CytavexTextView.class);
        target.nightCountAndPriceDetailText = Utils.findRequiredViewAsType(source, R.id.night_count_price_detail_title, "field 'nightCountAndPriceDetailText'", CytavexTextView.class);
        target.priceAccommodationTotalPrice = Utils.findRequiredViewAsType(source, R.id.accommodation_total_price_content, "field 'priceAccommodationTotalPrice'", CytavexTextView.class);
        target.promotionPriceContainer = Utils.findRequiredViewAsType(source, R.id.promotion_price_container, "field 'promotionPriceContainer'", LinearLayout.class);
        target.titlePromotionPrice = Utils.findRequiredViewAsType(source, R.id.promotion_price_title, "field 'titlePromotionPrice'", CytavexTextView.class);
        target.pricePromotionPrice = Utils.findRequiredViewAsType(source, R.id.promotion_price_content, "field 'pricePromotionPrice'", CytavexTextView.class);
        target.subTotalPriceDetailContainer = Utils.findRequiredViewAsType(source, R.id.sub_total_price_detail_container, "field 'subTotalPriceDetailContainer'", LinearLayout.class);
        target.titleSubTotalPrice = Utils.findRequiredViewAsType(source, R.id.sub_total_price_title, "field 'titleSubTotalPrice'", CytavexTextView.class);
        target.priceSubTotalPrice = Utils.findRequiredViewAsType(source, R.id.sub_total_price_content, "field 'priceSubTotalPrice'", CytavexTextView.class);
        target.containerVoucherCouponPriceDetail = Utils.findRequiredViewAsType(source, R.id.voucher_coupon_price_detail_container, "field 'containerVoucherCouponPriceDetail'", LinearLayout.class);
        target.titleVoucherCouponPriceDetail = Utils.findRequiredViewAsType(source, R.id.voucher_coupon_price_detail_title, "field 'titleVoucherCouponPriceDetail'", CytavexTextView.class);
        target.priceVoucherCouponPriceDetail = Utils.findRequiredViewAsType(source, R.id.voucher_coupon_price_detail_content, "field 'priceVoucherCouponPriceDetail'", CytavexTextView.class);
        LinearLayout containerTotalPricePriceDetail = Utils.findRequiredViewAsType(source, R.id.total_price_price_detail_container, "field 'containerTotalPricePriceDetail'", LinearLayout.class);
        target.titleTotalPricePriceDetail = Utils.findRequiredViewAsType(source, R.id.total_price_price_detail_title, "field 'titleTotalPricePriceDetail'", CytavexTextView.class);
        target.priceTotalPricePriceDetail = Utils.findRequiredViewAsType(source, R.id.total_price_price_detail_content, "field 'priceTotalPricePriceDetail'", CytavexTextView.class);
        // Dividers are bound as plain Views with findRequiredView, since no cast is needed.
        target.firstDividerPriceDetail = Utils.findRequiredView(source, R.id.first_divider_price_detail, "field 'firstDividerPriceDetail'");
        target.billingToFirmCheckBox = Utils.findRequiredViewAsType(source, R.id.billing_to_firm_checkBox, "field 'billingToFirmCheckBox'", CytavexCheckBox.class);
        target.billingToFirmTextView = Utils.findRequiredViewAsType(source, R.id.billing_to_firm_textView, "field 'billingToFirmTextView'", CytavexTextView.class);
        target.billingAddressLayout = Utils.findRequiredViewAsType(source, R.id.journey_billing_address_layout, "field 'billingAddressLayout'", ConstraintLayout.class);
        target.billingAddressRecyclerView = Utils.findRequiredViewAsType(source, R.id.journey_billing_address_recyclerView, "field 'billingAddressRecyclerView'", CytavexRecyclerView.class);
        target.addBillingAddressTextView = Utils.findRequiredViewAsType(source, R.id.add_billing_address_textView, "field 'addBillingAddressTextView'", CytavexTextView.class);
        target.editBillingAddressTextView = Utils.findRequiredViewAsType(source, R.id.edit_billing_address_textView, "field 'editBillingAddressTextView'", CytavexTextView.class);
        target.billInfoSecondDivider = Utils.findRequiredView(source, R.id.bill_info_second_divider, "field 'billInfoSecondDivider'");
        target.policyLayout = Utils.findRequiredViewAsType(source, R.id.policy_layout_checkout, "field 'policyLayout'", LinearLayout.class);
        ConstraintLayout mailSuggestionLayout = Utils.findRequiredViewAsType(source, R.id.mail_suggestion_layout, "field 'mailSuggestionLayout'", ConstraintLayout.class);
        target.connectToSupportButton = Utils.findRequiredViewAsType(source, R.id.connect_to_support_fab, "field 'connectToSupportButton'", DraggableFloatingActionButton.class);
        target.messageCounter = Utils.findRequiredViewAsType(source, R.id.message_counter, "field 'messageCounter'", CytavexTextView.class);
        target.reservationInfoTitle = Utils.findRequiredViewAsType(source, R.id.reservation_pay_later_info_text, "field 'reservationInfoTitle'", CytavexTextView.class);
        // The total price icon and the total price title both call showPriceDetail. A tap on
        // either one gives the same result.
        view = Utils.findRequiredView(source, R.id.icon_total_price, "field 'iconTotalPrice' and method 'showPriceDetail'");
        target.iconTotalPrice = Utils.castView(view, R.id.icon_total_price, "field 'iconTotalPrice'", CytavexImageView.class);
        totalPriceIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPriceDetail();
            }
        });
        target.priceDetailSecondContainer = Utils.findRequiredViewAsType(source, R.id.price_detail_second_container, "field 'priceDetailSecondContainer'", LinearLayout.class);
        target.priceDetailThirdContainer = Utils.findRequiredViewAsType(source, R.id.price_detail_third_container, "field 'priceDetailThirdContainer'", LinearLayout.class);
        target.payHotelLayout = Utils.findRequiredViewAsType(source, R.id.pay_hotel_layout, "field 'payHotelLayout'", LinearLayout.class);
        target.hotelFacilityNotesLayout = Utils.findRequiredViewAsType(source, R.id.hotel_facility_notes, "field 'hotelFacilityNotesLayout'", ConstraintLayout.class);
        target.hotelFacilityNotesRecyclerView = Utils.findRequiredViewAsType(source, R.id.hotel_facility_notes_recyclerView, "field 'hotelFacilityNotesRecyclerView'", CytavexRecyclerView.class);
        // This text button switches the facility notes between a preview and the full list.
        view = Utils.findRequiredView(source, R.id.see_all_facility_notes_textView, "field 'seeAllHotelFacilityNotesTextView' and method 'seeAllHotelFacilityNotes'");
        target.seeAllHotelFacilityNotesTextView = Utils.castView(view, R.id.see_all_facility_notes_textView, "field 'seeAllHotelFacilityNotesTextView'", CytavexTextView.class);
        seeAllFacilityNotesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Switch between the first three facility notes and the full list
                target.showAllFacilityNotes = !target.showAllFacilityNotes;
                // The flag is flipped first. false now means the list is collapsing back to the
                // preview, and true means it is expanding.
                if (!target.showAllFacilityNotes) {
                    // The preview holds the first three notes, so allFacilityNotes needs at least
                    // three entries or subList throws. The result is copied into a new ArrayList,
                    // because subList returns a view backed by the full list rather than a
                    // separate list.
                    target.previewFacilityNotes = new ArrayList<>(target.allFacilityNotes.subList(0, 3));
                    target.seeAllHotelFacilityNotesTextView.setVisibility(View.VISIBLE);
                    target.setFacilityNotes(target.previewFacilityNotes);
                    // While collapsed, the shadow view over the notes is shown again, and the
                    // button text goes back to the see-all key.
                    target.facilityNotesShadowView.setVisibility(View.VISIBLE);
                    // getLocalizedText looks up the button label by key. The two branches use
                    // different keys for expanding and collapsing.
                    target.seeAllHotelFacilityNotesTextView.setText(TextFormatter.getLocalizedText("hotel_facility_notes_see_all_detail_text", false));
                } else {
                    // Expanded, the full list is shown, the shadow is hidden and the button
                    // switches to the close label. The button stays visible, so the list can be
                    // collapsed again.
                    target.setFacilityNotes(target.allFacilityNotes);
                    target.facilityNotesShadowView.setVisibility(View.GONE);
                    target.seeAllHotelFacilityNotesTextView.setText(TextFormatter.getLocalizedText("hotel_detail_close_explanation_label", false));
                }
            }
        });
        // The shadow view is bound here, after the listener that uses it. It is still set before
        // any click can happen.
        target.facilityNotesShadowView = Utils.findRequiredView(source, R.id.facility_notes_shadow_view, "field 'facilityNotesShadowView'");
        target.installmentOptionsTextView = Utils.findRequiredViewAsType(source, R.id.installment_options_textView, "field 'installmentOptionsTextView'", CytavexTextView.class);
        target.installmentOptionsImageView = Utils.findRequiredViewAsType(source, R.id.installment_options_info_imageView, "field 'installmentOptionsImageView'", CytavexImageView.class);
        target.accommodationNoteContainer = Utils.findRequiredViewAsType(source, R.id.hotel_accommodation_note_container, "field 'accommodationNoteContainer'", LinearLayout.class);
        target.accommodationNoteTextView = Utils.findRequiredViewAsType(source, R.id.hotel_accommodation_note_textView, "field 'accommodationNoteTextView'", CytavexTextView.class);
        target.voucherLoginInfoText = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_login_text, "field 'voucherLoginInfoText'", CytavexTextView.class);
        target.securityInfoTextView = Utils.findRequiredViewAsType(source, R.id.comodo_info_checkout_textView, "field 'securityInfoTextView'", CytavexTextView.class);
        target.policyIconContainer = Utils.findRequiredViewAsType(source, R.id.policy_layout_icon_container, "field 'policyIconContainer'", CytavexImageView.class);
        target.checkInTextView = Utils.findRequiredViewAsType(source, R.id.check_in_textview, "field 'checkInTextView'", CytavexTextView.class);
        target.checkOutTextView = Utils.findRequiredViewAsType(source, R.id.check_out_textview, "field 'checkOutTextView'", CytavexTextView.class);
        target.payHotelTextView = Utils.findRequiredViewAsType(source, R.id.pay_hotel_text, "field 'payHotelTextView'", CytavexTextView.class);
        target.titleHotelNoteCheckOutTextView = Utils.findRequiredViewAsType(source, R.id.title_hotel_note_checkot, "field 'titleHotelNoteCheckOutTextView'", CytavexTextView.class);
        target.facilityTitleTextView = Utils.findRequiredViewAsType(source, R.id.facility_title_textView, "field 'facilityTitleTextView'", CytavexTextView.class);
        target.priceInfoHeaderCheckOutTextView = Utils.findRequiredViewAsType(source, R.id.price_info_header_checkout, "field 'priceInfoHeaderCheckOutTextView'", CytavexTextView.class);
        // A second entry point to showPriceDetail, on the total price title.
        view = Utils.findRequiredView(source, R.id.title_total_price_checkout, "field 'titleTotalPriceCheckOutTextView' and method 'showPriceDetail'");
        target.titleTotalPriceCheckOutTextView = Utils.castView(view, R.id.title_total_price_checkout, "field 'titleTotalPriceCheckOutTextView'", CytavexTextView.class);
        totalPriceTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPriceDetail();
            }
        });
        target.hotelVoucherTitleTextView = Utils.findRequiredViewAsType(source, R.id.hotel_voucher_title, "field 'hotelVoucherTitleTextView'", CytavexTextView.class);
        target.purchaseLabelCheckOutTextView = Utils.findRequiredViewAsType(source, R.id.purchase_label_checkout_textView, "field 'purchaseLabelCheckOutTextView'", CytavexTextView.class);
        target.hotelCompleteReservationTextView = Utils.findRequiredViewAsType(source, R.id.hotel_complete_reservation_textview, "field 'hotelCompleteReservationTextView'", CytavexTextView.class);
        target.mailSuggestionGmailTextView = Utils.findRequiredViewAsType(source, R.id.mail_suggestion_gmail_textView, "field 'mailSuggestionGmailTextView'", CytavexTextView.class);
        target.mailSuggestionHotmailTextView = Utils.findRequiredViewAsType(source, R.id.mail_suggestion_hotmail_textView, "field 'mailSuggestionHotmailTextView'", CytavexTextView.class);
        target.mailSuggestionWindowsLiveTextView = Utils.findRequiredViewAsType(source, R.id.mail_suggestion_windowslive_textView, "field 'mailSuggestionWindowsLiveTextView'", CytavexTextView.class);
        target.billInfoHeaderTextView = Utils.findRequiredViewAsType(source, R.id.bill_info_header_textView, "field 'billInfoHeaderTextView'", CytavexTextView.class);
        // This view is bound only for its click. The description names just the handler method,
        // and no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.hotel_reservation_button, "method 'onReservation'");
        reservationButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The pay-at-hotel flow starts only when isPurchaseInProgress is false. While the
                // flag is true, taps are ignored.
                if (!target.isPurchaseInProgress) {
                    // Passing true tells checkout to use the reservation path. It is tracked with
                    // the payAtHotel label below.
                    target.checkout(true);
                    target.trackEventWithCategory("Hotel Checkout", "proceedToPayment", "payAtHotel");
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "proceedToPayment");
                    bundle.putString("label", "payAtHotel");
                    target.trackEventWithBundle("Hotel Checkout", bundle);
                }
            }
        });
    }

    /**
     * Undoes the constructor's wiring. It runs once per binding and may be called only after the
     * constructor.
     */
    @Override
    public void unbind() {
        HotelCheckOutActivity target = this.target;
        // A second call finds target already null and fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before anything else, so this binding no longer points
        // to the activity even while teardown continues.
        this.target = null;

        // The activity's view fields are set to null, so it stops holding on to the view
        // hierarchy. Code in the activity that uses these fields after unbind will find null.
        target.rootScroolHotelCheckOut = null;
        target.hotelNameText = null;
        target.starRatingCheckout = null;
        target.ratingHotelCheckout = null;
        target.ratingTextHotelCheckout = null;
        target.commentCountTextCheckout = null;
        target.addressHotelCheckout = null;
        target.imageHotelCheckout = null;
        target.checkInDateHotelCheckout = null;
        target.checkInDayAndHourHotelCheckout = null;
        target.checkoutDateHotelChechout = null;
        target.checkoutDayAndHourHotelCheckout = null;
        target.travellersDetailHotelCheckout = null;
        target.nightCountHotelCheckout = null;
        target.hotelVoucherCodeButton = null;
        target.roomTypeHotelCheckout = null;
        target.boardTypeHotelCheckout = null;
        target.cancelOptionHotelCheckout = null;
        target.cancellationOptionDateHotelCheckout = null;
        target.totalPriceTextHotelCheckout = null;
        target.voucherHotelContainer = null;
        target.voucherCodeContainer = null;
        target.priceLayoutHotelVoucher = null;
        target.iconUpdownHotelVoucher = null;
        target.priceHotelVoucherText = null;
        target.hotelVoucherCodeText = null;
        target.paymentOptionsLayout = null;
        target.masterpassAddCardCheckBox = null;
        target.masterpassTermsCardTextView = null;
        target.masterpassContainer = null;
        target.masterpassInfoTextView = null;
        target.passengerLayout = null;
        target.loginContainerHotelVoucher = null;
        target.loginButtonHotelVoucher = null;
        target.descriptionInfoContainerHotelVoucher = null;
        target.descriptionTextHotelVoucher = null;
        target.descriptionInfoImageHotelVoucher = null;
        target.deleteContainerHotelVoucher = null;
        target.deleteTextHotelVoucher = null;
        target.deleteButtonHotelVoucher = null;
        target.priceDescriptionTextHotelVoucher = null;
        target.textTermsAndConditionsHotelCheckout = null;
        target.textSmsAndMailPermissionHotelCheckout = null;
        target.purchaseButtonHotelCheckout = null;
        target.reservationButtonHotelCheckout = null;
        target.textPurchasePriceHotelCheckout = null;
        target.currencyWarningTextView = null;
        target.subtitleHotelNoteText = null;
        target.noteHotelReservationText = null;
        target.noteTextContainerHotelReservation = null;
        target.checkIconNoteHotelReservation = null;
        target.iconHotelNote = null;
        target.priceDetailContainer = null;
        target.titleAccommodationTotalPrice = null;
        target.nightCountAndPriceDetailText = null;
        target.priceAccommodationTotalPrice = null;
        target.promotionPriceContainer = null;
        target.titlePromotionPrice = null;
        target.pricePromotionPrice = null;
        target.subTotalPriceDetailContainer = null;
        target.titleSubTotalPrice = null;
        target.priceSubTotalPrice = null;
        target.containerVoucherCouponPriceDetail = null;
        target.titleVoucherCouponPriceDetail = null;
        target.priceVoucherCouponPriceDetail = null;
        target.titleTotalPricePriceDetail = null;
        target.priceTotalPricePriceDetail = null;
        target.firstDividerPriceDetail = null;
        target.billingToFirmCheckBox = null;
        target.billingToFirmTextView = null;
        target.billingAddressLayout = null;
        target.billingAddressRecyclerView = null;
        target.addBillingAddressTextView = null;
        target.editBillingAddressTextView = null;
        target.billInfoSecondDivider = null;
        target.policyLayout = null;
        target.connectToSupportButton = null;
        target.messageCounter = null;
        target.reservationInfoTitle = null;
        target.iconTotalPrice = null;
        target.priceDetailSecondContainer = null;
        target.priceDetailThirdContainer = null;
        target.payHotelLayout = null;
        target.hotelFacilityNotesLayout = null;
        target.hotelFacilityNotesRecyclerView = null;
        target.seeAllHotelFacilityNotesTextView = null;
        target.facilityNotesShadowView = null;
        target.installmentOptionsTextView = null;
        target.installmentOptionsImageView = null;
        target.accommodationNoteContainer = null;
        target.accommodationNoteTextView = null;
        target.voucherLoginInfoText = null;
        target.securityInfoTextView = null;
        target.policyIconContainer = null;
        target.checkInTextView = null;
        target.checkOutTextView = null;
        target.payHotelTextView = null;
        target.titleHotelNoteCheckOutTextView = null;
        target.facilityTitleTextView = null;
        target.priceInfoHeaderCheckOutTextView = null;
        target.titleTotalPriceCheckOutTextView = null;
        target.hotelVoucherTitleTextView = null;
        target.purchaseLabelCheckOutTextView = null;
        target.hotelCompleteReservationTextView = null;
        target.mailSuggestionGmailTextView = null;
        target.mailSuggestionHotmailTextView = null;
        target.mailSuggestionWindowsLiveTextView = null;
        target.billInfoHeaderTextView = null;

        // Each click-bound view gets its listener removed. This drops the anonymous listeners and
        // the target each one captured. Each view field is then cleared, matching the twelve
        // listeners set in the constructor.
        hotelVoucherCodeButtonView.setOnClickListener(null);
        hotelVoucherCodeButtonView = null;
        roomTypeView.setOnClickListener(null);
        roomTypeView = null;
        cancellationOptionDateView.setOnClickListener(null);
        cancellationOptionDateView = null;
        hotelNoteView.setOnClickListener(null);
        hotelNoteView = null;
        voucherContainerView.setOnClickListener(null);
        voucherContainerView = null;
        voucherLoginButtonView.setOnClickListener(null);
        voucherLoginButtonView = null;
        voucherDeleteButtonView.setOnClickListener(null);
        voucherDeleteButtonView = null;
        purchaseButtonView.setOnClickListener(null);
        purchaseButtonView = null;
        totalPriceIconView.setOnClickListener(null);
        totalPriceIconView = null;
        seeAllFacilityNotesView.setOnClickListener(null);
        seeAllFacilityNotesView = null;
        totalPriceTitleView.setOnClickListener(null);
        totalPriceTitleView = null;
        reservationButtonView.setOnClickListener(null);
        reservationButtonView = null;

        // The superclass unbinds last, mirroring the constructor, where it bound first.
        super.unbind();
    }
}
