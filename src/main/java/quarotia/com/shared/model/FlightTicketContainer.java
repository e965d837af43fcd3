/*
 * Plain holder that pairs a ticket's byte payload with its PNR, option date, creation time and
 * status flags; it has no JSON annotations and is not Serializable, unlike the models beside it.
 */
package quarotia.com.shared.model;

public class FlightTicketContainer {

    private boolean isCancelled;
    private boolean isFromPnr;
    private String pnr;
    /**
     * Kept as text; no date parsing happens in this class.
     */
    private String optionDate;
    private boolean isReservation;
    private boolean isAbroad;
    private long createdAt;
    /**
     * Stored and returned by reference, so edits to the array through either side change the held
     * bytes.
     */
    private byte[] data;

    public FlightTicketContainer() {
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public byte[] getData() {
        return data;
    }

    public String getOptionDate() {
        return optionDate;
    }

    public String getPnr() {
        return pnr;
    }

    public boolean isAbroad() {
        return isAbroad;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public boolean isFromPnr() {
        return isFromPnr;
    }

    public boolean isReservation() {
        return isReservation;
    }

    public void setAbroad(boolean isAbroad) {
        this.isAbroad = isAbroad;
    }

    public void setCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setFromPnr(boolean isFromPnr) {
        this.isFromPnr = isFromPnr;
    }

    public void setOptionDate(String optionDate) {
        this.optionDate = optionDate;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setReservation(boolean isReservation) {
        this.isReservation = isReservation;
    }

    /**
     * Leaves isCancelled and isFromPnr at false; callers that need them set them afterward through
     * setCancelled and setFromPnr.
     */
    public FlightTicketContainer(String pnr, String optionDate, boolean isReservation, boolean isAbroad, long createdAt, byte[] data) {
        this.pnr = pnr;
        this.optionDate = optionDate;
        this.isReservation = isReservation;
        this.isAbroad = isAbroad;
        this.createdAt = createdAt;
        this.data = data;
    }
}
