/*
 * Groups a voyage, PNR data, seats, passenger data, a return price, a creation value and a
 * cancellation flag for one stored item whose kind is given by type. It has no Jackson
 * annotations. Because it is Serializable, Java serialization also writes voyage, returnPnr, seats
 * and passengerInfos, so each of those must be Serializable or writing fails.
 */
package quarotia.com.shared.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BusTicketContainer implements Serializable {
	/**
	 * These are the values type is meant to hold; a container whose type was never set holds 0,
	 * which matches neither constant.
	 */
	public final static int TYPE_RESERVATION = 1;
	public final static int TYPE_TICKET = 2;
	
	private BusVoyage voyage;
	private String pnr;
	private PNRInfo returnPnr;
	private String optionDate;
	private ArrayList<BusSeat> seats;
	private BusPassengerInfoWrapper passengerInfos;
	private double returnPrice;
	private int createdAt;
	private boolean isCancelled;
	private int type;
	
	public BusVoyage getVoyage() {
		return voyage;
	}
	public String getPnr() {
		return pnr;
	}
	public PNRInfo getReturnPnr() {
		return returnPnr;
	}
	public String getOptionDate() {
		return optionDate;
	}
	public ArrayList<BusSeat> getSeats() {
		// Returns the list itself, not a copy, so a caller that edits it changes this container.
		return seats;
	}
	public BusPassengerInfoWrapper getPassengerInfos() {
		return passengerInfos;
	}
	public double getReturnPrice() {
		return returnPrice;
	}
	public int getCreatedAt() {
		return createdAt;
	}
	public boolean isCancelled() {
		return isCancelled;
	}
	public void setVoyage(BusVoyage voyage) {
		this.voyage = voyage;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public void setReturnPnr(PNRInfo returnPnr) {
		this.returnPnr = returnPnr;
	}
	public void setOptionDate(String optionDate) {
		this.optionDate = optionDate;
	}
	public void setSeats(ArrayList<BusSeat> seats) {
		this.seats = seats;
	}
	public void setPassengerInfos(BusPassengerInfoWrapper passengerInfos) {
		this.passengerInfos = passengerInfos;
	}
	public void setReturnPrice(double returnPrice) {
		this.returnPrice = returnPrice;
	}
	public void setCreatedAt(int createdAt) {
		this.createdAt = createdAt;
	}
	public void setCancelled(boolean isCancelled) {
		this.isCancelled = isCancelled;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
