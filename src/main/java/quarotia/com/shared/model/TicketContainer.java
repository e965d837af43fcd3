/*
 * Holds one ticket record as a plain mutable bean. Each value sits in a private field and is
 * reached through a getter and a setter that store and return it unchanged, with no validation,
 * parsing or cross-field checks. No constructor logic runs, so until a setter is called the
 * booleans read false, id, type and createdAt read 0, and every String reads null.
 */
package quarotia.com.shared.model;

public class TicketContainer {


    /**
     * Reached through isCancelled() and setCancelled(boolean), so bean introspection names this
     * property "cancelled", not "isCancelled".
     */
    private boolean isCancelled;

    /**
     * Times are kept as raw Strings and no format is enforced, so callers that compare or sort
     * them must parse them first.
     */
    private String arrivalTime;

    /**
     * A long whose unit and epoch this class does not fix; it stays 0 until setCreatedAt is
     * called, so an unset value cannot be told apart from a real 0.
     */
    private long createdAt;

    private String departureTime;

    private String firmID;

    private String firmName;

    private String fromCode;

    private String fromPlace;

    /**
     * Primitive int, so an unset id reads 0 rather than null.
     */
    private int id;

    private String optionTime;

    private String pnr;

    /**
     * Each return-prefixed field mirrors one unprefixed field: times, firm ID and name, and from
     * and where code and place. The two sets are independent, so setting one never fills or clears
     * the other.
     */
    private String returnArrivalTime;

    private String returnDepartureTime;

    private String returnFirmID;

    private String returnFirmName;

    private String returnFromCode;

    private String returnFromPlace;

    private String returnWhereCode;

    private String returnWherePlace;

    /**
     * Uses the same naming as isCancelled: the bean property is "reservation", read by
     * isReservation() and written by setReservation(boolean).
     */
    private boolean isReservation;

    private String surname;

    /**
     * A bare int with no allowed range checked here; any value is stored as given.
     */
    private int type;

    private String whereCode;

    private String wherePlace;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getFirmID() {
        return firmID;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getFromCode() {
        return fromCode;
    }

    public String getFromPlace() {
        return fromPlace;
    }

    public int getId() {
        return id;
    }

    public String getOptionTime() {
        return optionTime;
    }

    public String getPnr() {
        return pnr;
    }

    public String getReturnArrivalTime() {
        return returnArrivalTime;
    }

    public String getReturnDepartureTime() {
        return returnDepartureTime;
    }

    public String getReturnFirmID() {
        return returnFirmID;
    }

    public String getReturnFirmName() {
        return returnFirmName;
    }

    public String getReturnFromCode() {
        return returnFromCode;
    }

    public String getReturnFromPlace() {
        return returnFromPlace;
    }

    public String getReturnWhereCode() {
        return returnWhereCode;
    }

    public String getReturnWherePlace() {
        return returnWherePlace;
    }

    public String getSurname() {
        return surname;
    }

    public int getType() {
        return type;
    }

    public String getWhereCode() {
        return whereCode;
    }

    public String getWherePlace() {
        return wherePlace;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public boolean isReservation() {
        return isReservation;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /**
     * Assigns without this., which works because the parameter name cancelled does not shadow the
     * field isCancelled.
     */
    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setFirmID(String firmID) {
        this.firmID = firmID;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public void setFromPlace(String fromPlace) {
        this.fromPlace = fromPlace;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptionTime(String optionTime) {
        this.optionTime = optionTime;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setReservation(boolean reservation) {
        isReservation = reservation;
    }

    public void setReturnArrivalTime(String returnArrivalTime) {
        this.returnArrivalTime = returnArrivalTime;
    }

    public void setReturnDepartureTime(String returnDepartureTime) {
        this.returnDepartureTime = returnDepartureTime;
    }

    public void setReturnFirmID(String returnFirmID) {
        this.returnFirmID = returnFirmID;
    }

    public void setReturnFirmName(String returnFirmName) {
        this.returnFirmName = returnFirmName;
    }

    public void setReturnFromCode(String returnFromCode) {
        this.returnFromCode = returnFromCode;
    }

    public void setReturnFromPlace(String returnFromPlace) {
        this.returnFromPlace = returnFromPlace;
    }

    public void setReturnWhereCode(String returnWhereCode) {
        this.returnWhereCode = returnWhereCode;
    }

    public void setReturnWherePlace(String returnWherePlace) {
        this.returnWherePlace = returnWherePlace;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWhereCode(String whereCode) {
        this.whereCode = whereCode;
    }

    public void setWherePlace(String wherePlace) {
        this.wherePlace = wherePlace;
    }
}
