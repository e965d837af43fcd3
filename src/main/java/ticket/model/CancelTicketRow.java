/*
 * Mutable row holding a seat, a name, a route, a date, a selection flag and its CancelBusTicket.
 */
package ticket.model;

import com.cytavex.androidside.domain.entity.CancelBusTicket;

public class CancelTicketRow {
    public int seat;
    public String fullName;
    public String journeyRoute;
    public String journeyDate;
    public boolean isSelected;
    public CancelBusTicket cancelBusTicket;
}
