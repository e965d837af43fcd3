/*
 * Empty interface with no members; implementing it adds only a type.
 */
package ticket.action;

public interface TicketMarker {
}
