/*
 * Pairs a pnr with an IdoTicketWrapper, a createdAt number and a cancelled flag in one
 * Serializable value. It is built either empty and filled by setters or through the three-argument
 * constructor.
 */
package quarotia.com.shared.model;

import java.io.Serializable;

public class IdoTicketContainer implements Serializable{

    private boolean isCancelled;
    private String pnr;
    private IdoTicketWrapper ticketWrapper;
    private long createdAt;

    public IdoTicketContainer() {
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getPnr() {
        return pnr;
    }

    public IdoTicketWrapper getTicketWrapper() {
        return ticketWrapper;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setTicketWrapper(IdoTicketWrapper ticketWrapper) {
        this.ticketWrapper = ticketWrapper;
    }

    /**
     * Does not take the cancelled flag, so it starts false and only setCancelled changes it;
     * createdAt is stored as given, in whatever unit the caller uses.
     */
    public IdoTicketContainer(String pnr, IdoTicketWrapper ticketWrapper, long createdAt) {
        this.pnr = pnr;
        this.ticketWrapper = ticketWrapper;
        this.createdAt = createdAt;
    }
}
