package app.util;

import android.app.Activity;
import android.content.Intent;

import com.zopim.android.sdk.prechat.ZopimChatActivity;

/**
 * Opens the live-support chat. The visitor's name, phone, e-mail, first message and the tag of the
 * screen the chat was opened from are kept for the chat session; the chat screen is then started.
 */
public final class ChatLauncher {

    public static String visitorName;
    public static String visitorPhone;
    public static String visitorEmail;
    public static String firstMessage;
    public static String tag;

    private ChatLauncher() {
    }

    public static void startChat(Activity activity, String name, String phone, String email, String message, String chatTag) {
        visitorName = name;
        visitorPhone = phone;
        visitorEmail = email;
        firstMessage = message;
        tag = chatTag;
        if (activity != null) {
            activity.startActivity(new Intent(activity, ZopimChatActivity.class));
        }
    }

    public static void launch(Activity activity, String name, String phone, String email, String message, String chatTag) {
        startChat(activity, name, phone, email, message, chatTag);
    }

    public static void startSupportChat(Activity activity, String name, String phone, String email, String message, String chatTag) {
        startChat(activity, name, phone, email, message, chatTag);
    }

    public static void startAnonymousChat(Activity activity, String name, String phone, String email, String message, String chatTag) {
        startChat(activity, name, phone, email, message, chatTag);
    }

    /**
     * Chat for a visitor known by name and e-mail only; the subject (what the chat is about) is
     * the first message, the second text names the item it concerns.
     */
    public static void startChatWithEmail(Activity activity, String name, String email, String subject, String item, String chatTag) {
        startChat(activity, name, null, email, subject, chatTag);
    }

    /** The first chat message about one bus ticket: its PNR, passenger and seat. */
    public static String buildTicketMessage(com.cytavex.androidside.domain.entity.BusTicket ticket) {
        return ticket.pnrCode + " - " + ticket.fullName + " - " + ticket.seatNumber;
    }

    /**
     * The booking text the chat opens with for a flight ticket: its order code and, when withPnr
     * is set, the PNR of its first ticket.
     */
    public static String buildTicketChatUrl(Activity activity, com.cytavex.androidside.domain.entity.FlightTicket ticket, boolean withPnr) {
        if (withPnr && ticket.tickets != null && !ticket.tickets.isEmpty()) {
            return ticket.orderCode + " - " + ticket.tickets.get(0).pnr;
        }
        return ticket.orderCode;
    }

    /** The first chat message about the order a bus ticket belongs to: the order's PNR. */
    public static String buildOrderTicketMessage(com.cytavex.androidside.domain.entity.BusTicket ticket) {
        return ticket.pnrCode;
    }

    /** The first chat message about a hotel reservation: its booking number and hotel name. */
    public static String getReservationInfo(com.cytavex.androidside.domain.entity.hotel.HotelReservationModel model) {
        if (model.reservation == null) {
            return model.bookingId;
        }
        return model.reservation.bkgNumber + " - " + model.reservation.hotelName;
    }
}
