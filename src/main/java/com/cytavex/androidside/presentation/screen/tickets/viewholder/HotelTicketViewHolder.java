/*
 * Fills one hotel reservation card from a HotelReservationModel. It sets translated labels, the
 * hotel photo, name and address, check-in and check-out dates, guest and night counts, room and
 * board, and the price with an optional coupon. It also shows or hides the policy, pay-at-hotel,
 * cancelled and action sections from the reservation state. bind runs for each item and replaces
 * the click handlers on the change and cancel layouts. Those handlers call
 * openReservationActionWebView, which opens a chat web view through ChatLauncher, using the
 * session user's details or as a guest.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.ui.base.BindableViewHolder;
import app.mobile.core.presentation.screen.hotel.constant.HotelConstants;
import ticket.action.TicketConstants;
import ticket.action.TicketMarker;
import app.util.ChatLauncher;
import app.util.CurrencyFormatter;
import app.util.DateHelper;
import app.util.ImageLoadHelper;
import app.util.TextFormatter;

public class HotelTicketViewHolder extends BindableViewHolder {
	@BindView(R.id.item_hotel_tickets_root_layout) public ConstraintLayout hotelTicketsRootLayout;
	@BindView(R.id.item_hotel_tickets_hotel_image) public CytavexImageView hotelImage;
	@BindView(R.id.item_hotel_tickets_hotel_name) public CytavexTextView hotelName;
	@BindView(R.id.item_hotel_tickets_hotel_location) public CytavexTextView hotelLocation;
	@BindView(R.id.item_hotel_tickets_reservation_no) public CytavexTextView ticketsReservationNo;
	@BindView(R.id.checkin_title_textview) public CytavexTextView checkInTitleTextView;
	@BindView(R.id.item_hotel_tickets_checkIn_date) public CytavexTextView ticketsCheckInDate;
	@BindView(R.id.item_hotel_tickets_checkIn_day_hour) public CytavexTextView ticketsCheckInDay;
	@BindView(R.id.checkout_title_textview) public CytavexTextView checkOutTitleTextView;
	@BindView(R.id.item_hotel_tickets_checkOut_date) public CytavexTextView ticketsCheckOutDate;
	@BindView(R.id.item_hotel_tickets_checkOut_day_hour) public CytavexTextView ticketsCheckOutDay;
	@BindView(R.id.item_hotel_travellers_detail_textview) public CytavexTextView travellersDetailTextView;
	@BindView(R.id.pay_hotel_layout) public LinearLayout payHotelLayout;
	@BindView(R.id.pay_hotel_text) public CytavexTextView payHotelText;
	@BindView(R.id.hotel_pnr_tickets_policy_layout) public LinearLayout policyLayout;
	@BindView(R.id.item_hotel_cancel_option) public CytavexTextView cancelOptionText;
	@BindView(R.id.item_hotel_board_type) public CytavexTextView hotelBoardNameText;
	@BindView(R.id.item_hotel_room_type) public CytavexTextView hotelRoomTypeText;
	@BindView(R.id.item_hotel_ticket_config_container) public LinearLayout configContainer;
	@BindView(R.id.item_hotel_tickets_cancelled_tickets_textView) public CytavexTextView cancelledText;
	@BindView(R.id.black_layout) public View blackLayout;
	@BindView(R.id.divider5) public View cancelledTicketDivider;
	@BindView(R.id.item_hotel_tickets_reservation_owner_detail_text) public CytavexTextView reservationOwnerTextView;
	@BindView(R.id.item_hotel_night_count) public CytavexTextView nightsCountTextView;

	@BindView(R.id.amount_pay_container_layout) public LinearLayout amountPayContainerLayout;
	@BindView(R.id.amount_you_title_textview) public CytavexTextView amountYouTitleTextView;
	@BindView(R.id.discount_coupon_container_layout) public LinearLayout discountContainerLayout;
	@BindView(R.id.discount_coupon_title_textview) public CytavexTextView discountCouponTitleTextView;
	@BindView(R.id.title_amount_pay) public CytavexTextView titleAmountPay;
	@BindView(R.id.title_discount_coupon) public CytavexTextView titleDiscountCoupon;
	@BindView(R.id.total_price_title_textview) public CytavexTextView totalPriceTitleTextView;
	@BindView(R.id.item_hotel_tickets_total_price) public CytavexTextView totalPriceTextView;

	@BindView(R.id.hotel_accommodation_note_container) public LinearLayout accommodationNoteLayout;
	@BindView(R.id.hotel_accommodation_note_textView) public CytavexTextView accommodationNoteTextView;

	@BindView(R.id.item_bus_ticket_cancel_layout) public LinearLayout ticketCancelLayout;
	@BindView(R.id.ticket_cancel_text) public CytavexTextView ticketCancelTextView;

	@BindView(R.id.item_hotel_ticket_change_layout) public LinearLayout ticketChangeLayout;
	@BindView(R.id.ticket_change_text) public CytavexTextView ticketChangeTextView;
	@BindView(R.id.reservation_no_textview) public CytavexTextView reservationNumberLabelTextView;
	@BindView(R.id.item_hotel_ticket_header_textView) public CytavexTextView ticketHeaderTextView;

	/**
	 * Set by every bind from paymentType and read later in the same bind to hide the cancellation
	 * policy for pay-at-hotel bookings.
	 */
	public boolean isPayHotel;
	public HotelReservationModel hotelReservationModelX;

	public TicketMarker actionListener;
	public CytavexActivity activity;
	/**
	 * Starts empty and holds the order code of the most recently bound model.
	 */
	public String orderCode = "";

	public HotelTicketViewHolder(final View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		// The item view's context must be a CytavexActivity; it supplies the session and string
		// resources used below.
		this.activity = (CytavexActivity)itemView.getContext();
	}

	@Override public void bind(final Object o) {
		HotelReservationModel model = (HotelReservationModel) o;

		ticketHeaderTextView.setText(TextFormatter.translate("hotel_reservation_tickets_past_reservation_header_text"));
		checkInTitleTextView.setText(TextFormatter.translate("hotel_reservation_tickets_checkIn_text"));
		checkOutTitleTextView.setText(TextFormatter.translate("hotel_reservation_tickets_checkOut_text"));
		payHotelText.setText(TextFormatter.translate("will_be_paid_on_hotel"));
		totalPriceTitleTextView.setText(TextFormatter.translate("hotel_reservation_tickets_total_price_text"));
		discountCouponTitleTextView.setText(TextFormatter.translate("voucher_coupon_type_discount"));
		amountYouTitleTextView.setText(TextFormatter.translate("amount_you_pay"));
		cancelledText.setText(TextFormatter.translate("hotel_reservation_tickets_cancelled_reservation_text"));
		ticketChangeTextView.setText(TextFormatter.translate("tickets_change_label"));
		ticketCancelTextView.setText(TextFormatter.translate("tickets_cancel_label"));
		reservationNumberLabelTextView.setText(TextFormatter.translate("hotel_reservation_tickets_reservation_number_label_text"));
		ticketChangeTextView.setText(TextFormatter.translate("tickets_change_label"));
		ticketCancelTextView.setText(TextFormatter.translate("tickets_cancel_label"));

		// This replaces the header text set a few lines above, and the title check further down
		// overrides it again or hides the header.
		ticketHeaderTextView.setText(TextFormatter.translate("hotel_reservation_tickets_incoming_reservation_header_text"));

		hotelReservationModelX = model;

		// The visibility block further down sets these same views again in every branch, so its
		// values are the ones left on screen.
		if (model.isPast) {
			configContainer.setVisibility(View.GONE);
			cancelledText.setVisibility(View.VISIBLE);
		}
		if(model.coupon != null) {
			discountContainerLayout.setVisibility(View.VISIBLE);
			amountPayContainerLayout.setVisibility(View.VISIBLE);
			titleDiscountCoupon.setText(CurrencyFormatter.formatCurrency(model.coupon.discountAmount));
			// Amount to pay is the full price minus the coupon discount, for example 1000 − 150 =
			// 850; the total price field below still shows the full 1000.
			titleAmountPay.setText(CurrencyFormatter.formatCurrency(model.reservation.price - model.coupon.discountAmount));
		} else {
			discountContainerLayout.setVisibility(View.GONE);
			amountPayContainerLayout.setVisibility(View.GONE);
		}

		// model.order must be non-null here, or bind throws before any hotel data is shown.
		this.orderCode = model.order.code;

		ImageLoadHelper.loadImageWithPlaceholder(hotelImage, model.hotel.showCasePhoto, AppConstants.HOTEL_GALLERY_COVER_URL);
		hotelName.setText(model.hotel.name);

		StringBuilder location = new StringBuilder();
		// Address parts are joined with no separator, so "A" and "B" show as "AB".
		for (int i = 0; i < model.hotel.address.size(); i++) {
			location.append(model.hotel.address.get(i).address.toString());
		}
		hotelLocation.setText(location);
		ticketsReservationNo.setText(model.reservation.bkgNumber);
		ticketsCheckInDate.setText(
		    DateHelper.convertDateFormat(model.reservation.checkInDate, "yyyy-MM-dd'T'HH:mm:ss", ""));

		// Both dates are parsed with the pattern yyyy-MM-dd'T'HH:mm:ss; the day line is the
		// weekday name ("EEEE"), a space, then the raw time string from the reservation.
		ticketsCheckInDay.setText(DateHelper.convertDateFormat(model.reservation.checkInDate, "yyyy-MM-dd'T'HH:mm:ss",
		    "EEEE") + " " + model.reservation.checkInTime);

		ticketsCheckOutDate.setText(
		    DateHelper.convertDateFormat(model.reservation.checkOutDate, "yyyy-MM-dd'T'HH:mm:ss", ""));

		ticketsCheckOutDay.setText(DateHelper.convertDateFormat(model.reservation.checkOutDate, "yyyy-MM-dd'T'HH:mm:ss",
		    "EEEE") + " " + model.reservation.checkOutTime);

		// Picks the template by child count: 2 adults and 0 children use the no-children text with
		// 2; 2 adults and 1 child use the with-children text with 2 and 1.
		if(model.reservation.childCount == 0) {
			travellersDetailTextView.setText(String.format(TextFormatter.translate("hotel_travellers_passenger_no_children_detail_text"), model.reservation.adultCount));
		} else {
			travellersDetailTextView.setText(String.format(TextFormatter.translate("hotel_travellers_passenger_with_children_detail_text"), model.reservation.adultCount, model.reservation.childCount));
		}

		nightsCountTextView.setText(String.format(TextFormatter.translate("hotel_travellers_night_count"), model.reservation.night));

		// When the room size is null, empty or equal to the zero-size constant, only the room name
		// is shown; otherwise the name and size are formatted into one title.
		hotelRoomTypeText.setText(
		    (TextFormatter.isNullOrEmpty(model.reservation.roomSize) || model.reservation.roomSize
		        .equals(String.valueOf(HotelConstants.HOTEL_ROOM_SIZE_ZERO_VALUE))) ? model.reservation.originalRoomName : String.format(
		        TextFormatter.translate("hotel_offer_room_title_with_size"), model.reservation.originalRoomName,
		        model.reservation.roomSize));

		hotelBoardNameText.setText(model.reservation.boardName);

		// Only the exact value "PayLater" counts as pay-at-hotel; the null and empty checks run
		// first so equals is never called on null.
		if (model.reservation.paymentType != null && !model.reservation.paymentType.isEmpty() && model.reservation.paymentType.equals("PayLater")) {
			payHotelLayout.setVisibility(View.VISIBLE);
			isPayHotel = true;
		} else {
			payHotelLayout.setVisibility(View.GONE);
			isPayHotel = false;
		}

		// The policy line needs at least one policy, a state other than "BookingCancelled" and a
		// booking that is not pay-at-hotel; when policies exist, state must be non-null. The first
		// policy's due date is put into an HTML string resource, which Html.fromHtml turns into
		// styled text.
		if (model.policies != null && !model.policies.isEmpty() && !model.reservation.state.equals("BookingCancelled") && !isPayHotel) {
			policyLayout.setVisibility(View.VISIBLE);

			String policyTime = DateHelper.convertDateFormat(model.policies.get(0).dueDate, "yyyy-MM-dd'T'HH:mm:ss", "");
			Spanned spanned = Html.fromHtml(
			    String.format(activity.getString(R.string.hotel_payment_result_cancellation_policy_text), policyTime));

			cancelOptionText.setText(spanned);
		} else {
			policyLayout.setVisibility(View.GONE);
		}

		// Past reservations hide the action row, the cancelled label and the dark overlay.
		// Otherwise "Booked" shows the change and cancel actions, and any other state shows the
		// cancelled label, the divider and the overlay.
		if (model.isPast) {
			configContainer.setVisibility(View.GONE);
			cancelledText.setVisibility(View.GONE);
			blackLayout.setVisibility(View.GONE);
		} else {
			if (model.reservation.state.equals("Booked")) {
				configContainer.setVisibility(View.VISIBLE);
				cancelledText.setVisibility(View.GONE);
				blackLayout.setVisibility(View.GONE);
			} else {
				configContainer.setVisibility(View.GONE);
				cancelledText.setVisibility(View.VISIBLE);
				cancelledTicketDivider.setVisibility(View.VISIBLE);
				blackLayout.setVisibility(View.VISIBLE);
			}
		}

		// Guest count is adults plus children, for example 2 + 1 = 3. The HTML template is filled
		// with that number and later turned back into plain text through toString, which drops any
		// styling.
		int guestCount = model.reservation.adultCount + model.reservation.childCount;
		Spanned passengers = Html.fromHtml(
		    String.format(TextFormatter.translate("hotel_payment_result_guests_text"), String.valueOf(guestCount)));
		StringBuilder passengerNames = new StringBuilder();
		// guests must hold at least one entry, since the first one is read without a size check.
		if (model.reservation.guests.get(0).isLeader) {
			passengerNames.append(model.reservation.guests.get(0).firstName);
			passengerNames.append(" ");
			passengerNames.append(model.reservation.guests.get(0).lastName);
			passengerNames.append("(rezervasyon sahibi), ");
		}

		// The first guest is only listed above, and only when marked as leader
		for (int i = 1; i < model.reservation.guests.size(); i++) {
			// Each later guest is written as first name, space, last name, then a trailing space.
			passengerNames.append(model.reservation.guests.get(i).firstName);
			passengerNames.append(" ");
			passengerNames.append(model.reservation.guests.get(i).lastName);
			passengerNames.append(" ");
		}

		// The guest names come first and the guest-count sentence is appended after them.
		String reservationOwner = passengerNames.toString() + passengers.toString();
		reservationOwnerTextView.setText(reservationOwner);

		// A non-empty model title takes over the header; an empty or null title hides it.
		if (TextFormatter.isNullOrEmpty(model.title)) {
			ticketHeaderTextView.setVisibility(View.GONE);
		} else {
			ticketHeaderTextView.setVisibility(View.VISIBLE);
			ticketHeaderTextView.setText(model.title);
		}

		// The lambdas capture the model of this bind, and the next bind replaces both listeners,
		// so a tap always acts on the currently shown reservation.
		ticketChangeLayout.setOnClickListener(v -> {
			int action = TicketConstants.ACTION_CHANGE_TICKET;
			openReservationActionWebView(action, model);
		});

		ticketCancelLayout.setOnClickListener(v -> {
			int action = TicketConstants.ACTION_CANCEL_TICKET;
			openReservationActionWebView(action, model);
		});

		totalPriceTextView.setText(CurrencyFormatter.formatCurrency(model.reservation.price));

		// isAccommodationTaxIncluded is a boxed Boolean; null is treated the same as false.
		if (model.reservation.isAccommodationTaxIncluded != null && model.reservation.isAccommodationTaxIncluded) {
			accommodationNoteLayout.setVisibility(View.VISIBLE);
			accommodationNoteTextView.setText(TextFormatter.translate("hotel_tax_accommodation_included_text"));
		} else {
			accommodationNoteLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Both branches do the same steps and differ only in the tag string passed to ChatLauncher.
	 * Any other action value does nothing. The reservation summary from ChatLauncher is passed as
	 * both source and departureName.
	 */
	public void openReservationActionWebView(int action, HotelReservationModel model) {

		if (action == TicketConstants.ACTION_CHANGE_TICKET) {
			String name = null;
			String email = null;
			// A logged-in session must have a non-null user, since its name and email are read
			// without a check.
			if (activity.session.isLogin) {
				name = activity.session.user.fullName;
				email = activity.session.user.email;

			}
			String source = ChatLauncher.getReservationInfo(model);
			String departureName = source;

			// A user who exists but is not logged in still gets the user chat, with name and email
			// left null; with no user, the guest chat opens with all detail arguments null.
			if (activity.session.user != null) {
				ChatLauncher.openChatWebView(activity, name, email, source, departureName, "android-otelrezervasyondegisimwebview");
			} else {
				ChatLauncher.openGuestChatWebView(activity, null, null, null, null, "android-otelrezervasyondegisimwebview");
			}

		}
		else if (action == TicketConstants.ACTION_CANCEL_TICKET) {
			String name = null;
			String email = null;
			// The same rule as the change branch: name and email are filled only when the session
			// is logged in.
			if (activity.session.isLogin) {
				name = activity.session.user.fullName;
				email = activity.session.user.email;
			}
			String source = ChatLauncher.getReservationInfo(model);
			String departureName = source;

			// Same choice as the change branch: the user chat when a session user exists,
			// otherwise the guest chat with no reservation details.
			if (activity.session.user != null) {
				ChatLauncher.openChatWebView(activity, name, email, source, departureName, "android-otelrezervasyoniptalwebview");
			} else {
				ChatLauncher.openGuestChatWebView(activity, null, null, null, null, "android-otelrezervasyoniptalwebview");
			}
		}
	}
}
