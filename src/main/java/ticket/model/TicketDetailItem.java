/*
 * Title and detail text pair; the one-argument constructor leaves title null.
 */
package ticket.model;

public class TicketDetailItem {
    public String title;
    public String detail;

    public TicketDetailItem(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    public TicketDetailItem(String detail) {
        this.detail = detail;
    }
}
