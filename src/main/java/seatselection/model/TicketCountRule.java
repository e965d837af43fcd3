package seatselection.model;

/**
 * Whether the ticket count of a branded fare has an upper limit. Limited by default, so the
 * branded-fare row stops at its highest count and warns on further presses.
 */
public class TicketCountRule {
    public boolean unlimited;

    public boolean isUnlimited() {
        return unlimited;
    }
}
