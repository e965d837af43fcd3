package app.util;

import android.app.Activity;
import android.content.Intent;

import com.zopim.android.sdk.prechat.ZopimChatActivity;

/**
 * Opens the live-support chat screen; the first message is kept for the chat session. Each
 * member is one the app's callers name.
 */
public final class ChatLauncher {

    /** The first message of the last chat opened. */
    public static String firstMessage;

    private ChatLauncher() {
    }

    /** Opens the chat for a visitor known by name, phone and e-mail, with the first message. */
    public static void startChat(Activity activity, String name, String phone, String email, String message, String chatTag) {
        firstMessage = message;
        if (activity != null) {
            activity.startActivity(new Intent(activity, ZopimChatActivity.class));
        }
    }

    public static void openChatWithPhone(Activity activity, String name, String phone, String email, String message, String chatTag) {
        startChat(activity, name, phone, email, message, chatTag);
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

    public static void launchChatAnonymous(Activity activity, String name, String phone, String email, String message, String chatTag) {
        startChat(activity, name, phone, email, message, chatTag);
    }

    public static void openGuestChatWebView(Activity activity, String name, String phone, String email, String message, String chatTag) {
        startChat(activity, name, phone, email, message, chatTag);
    }

    /**
     * Chat for a visitor known by name and e-mail only; the subject (what the chat is about) is
     * the first message, the second text names the item it concerns.
     */
    public static void openChat(Activity activity, String name, String email, String subject, String item, String chatTag) {
        startChat(activity, name, null, email, subject, chatTag);
    }

    public static void launchChatWithUser(Activity activity, String name, String email, String subject, String item, String chatTag) {
        openChat(activity, name, email, subject, item, chatTag);
    }

    public static void openChatWebView(Activity activity, String name, String email, String subject, String item, String chatTag) {
        openChat(activity, name, email, subject, item, chatTag);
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

    public static String buildTicketMessage(Activity activity, com.cytavex.androidside.domain.entity.FlightTicket ticket, boolean withPnr) {
        return buildTicketChatUrl(activity, ticket, withPnr);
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
