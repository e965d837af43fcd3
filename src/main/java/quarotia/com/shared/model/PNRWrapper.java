/*
 * Groups the data for one reservation: four typed parts that are set whole, plus passenger,
 * segment and seat entries kept as raw Jackson nodes and appended one at a time. The add methods,
 * setters and getters all work on the same three lists. getSeatWeight searches the seat list, so
 * seats must be added before a lookup can find them. The type field is meant to hold one of the
 * TYPE_ constants.
 */
package quarotia.com.shared.model;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.Serializable;
import java.util.ArrayList;

public class PNRWrapper implements Serializable {
    
    private PNRInfo pnrInfo;
    private PaymentRules paymentRules;
    private PNRInsurance pnrInsurance;
    private ReturnTicket returnTicket;
    private ArrayList<JsonNode> passengers = new ArrayList<>();
    private ArrayList<JsonNode> segments = new ArrayList<>();
    private ArrayList<JsonNode> seats = new ArrayList<>();
    
    /**
     * Stays 0, which matches none of the TYPE_ constants, until setType is called.
     */
    private int type;
    
    public final static int TYPE_BUS = 1;
    public final static int TYPE_FLIGHT_DOMESTIC = 2;
    public final static int TYPE_FLIGHT_ABROAD = 3;
    public final static int TYPE_IDO = 4;

    public void addPassenger(JsonNode j){
        
        // The setters can store null, so the list is recreated here before appending, which avoids
        // a NullPointerException.
        if (passengers == null)
            passengers = new ArrayList<>();
        
        passengers.add(j);
    }
    
    public void addSeat(JsonNode j){
        
        if (seats == null)
            seats = new ArrayList<>();
        
        seats.add(j);
    }
    
    public void addSegment(JsonNode j){
        
        if (segments == null)
            segments = new ArrayList<>();
        
        segments.add(j);
    }

    public ArrayList<JsonNode> getPassengers() {
        return passengers;
    }
    
    public PaymentRules getPaymentRules() {
        return paymentRules;
    }

    public PNRInfo getPnrInfo() {
        return pnrInfo;
    }

    public PNRInsurance getPnrInsurance() {
        return pnrInsurance;
    }

    public ReturnTicket getReturnTicket() {
        return returnTicket;
    }
    
    // Returns the baggage allowance ("amount unit") for the given segment and passenger, or null if none matches.
    public String getSeatWeight(String pnrSegmendId, String pnrYolcuID){
        // Returns the first match in insertion order, so later duplicates for the same pair are
        // never reached, and returns null when seats is empty. Every node scanned up to the match
        // needs both ID fields as text: get returns null for a missing field and textValue returns
        // null for a non-text one, and either throws NullPointerException here.
        for (JsonNode j : seats){
            if(j.get("PNRSegmentID").textValue().equals(pnrSegmendId) && j.get("PNRYolcuID").textValue().equals(pnrYolcuID))
                return j.get("BagajMiktar").textValue() + " " + j.get("BagajBirim").textValue();
        }
        
        return null;
    }
    
    public ArrayList<JsonNode> getSeats() {
        return seats;
    }

    public ArrayList<JsonNode> getSegments() {
        return segments;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the caller's list itself, so later changes through either reference, including
     * addPassenger, are seen by both.
     */
    public void setPassengers(ArrayList<JsonNode> passengers) {
        this.passengers = passengers;
    }

    public void setPaymentRules(PaymentRules paymentRules) {
        this.paymentRules = paymentRules;
    }

    public void setPnrInfo(PNRInfo pnrInfo) {
        this.pnrInfo = pnrInfo;
    }

    public void setPnrInsurance(PNRInsurance pnrInsurance) {
        this.pnrInsurance = pnrInsurance;
    }

    public void setReturnTicket(ReturnTicket returnTicket) {
        this.returnTicket = returnTicket;
    }

    public void setSeats(ArrayList<JsonNode> seats) {
        this.seats = seats;
    }

    public void setSegments(ArrayList<JsonNode> segments) {
        this.segments = segments;
    }

    public void setType(int type) {
        this.type = type;
    }
}
