/*
 * Groups a PNR string, an int createdAt, a passenger-info wrapper, a PNRInfo with a double price,
 * a seat list and a voyage into one mutable holder with plain accessors and no logic of its own.
 */
package quarotia.com.shared.model;

import java.util.ArrayList;

public class BusPaymentWrapper {
	private int createdAt;
	private BusPassengerInfoWrapper passengerInfos;
	private String pnr;
	private PNRInfo returnPnr;
	/**
	 * Primitive double, so an unset price reads as 0.0 and cannot be told apart from a zero price.
	 */
	private double returnPrice;
	private ArrayList<BusSeat> seats;
	private BusVoyage voyage;
	public BusPaymentWrapper() {
		
	}
	public int getCreatedAt() {
		return createdAt;
	}
	public BusPassengerInfoWrapper getPassengerInfos() {
		return passengerInfos;
	}
	public String getPnr() {
		return pnr;
	}
	public PNRInfo getReturnPnr() {
		return returnPnr;
	}
	public double getReturnPrice() {
		return returnPrice;
	}
	public ArrayList<BusSeat> getSeats() {
		return seats;
	}
	public BusVoyage getVoyage() {
		return voyage;
	}
	public void setCreatedAt(int createdAt) {
		this.createdAt = createdAt;
	}
	public void setPassengerInfos(BusPassengerInfoWrapper passengerInfos) {
		this.passengerInfos = passengerInfos;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public void setReturnPnr(PNRInfo returnPnr) {
		this.returnPnr = returnPnr;
	}
	public void setReturnPrice(double returnPrice) {
		this.returnPrice = returnPrice;
	}
	/**
	 * Stores the caller's list itself rather than a copy, so later changes to it are visible
	 * through getSeats.
	 */
	public void setSeats(ArrayList<BusSeat> seats) {
		this.seats = seats;
	}
	public void setVoyage(BusVoyage voyage) {
		this.voyage = voyage;
	}
	
}
