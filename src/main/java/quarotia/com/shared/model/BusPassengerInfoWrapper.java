/*
 * Bundles an email, a phone, an int gender and a list of passenger entries into one Serializable
 * holder, filled either through the no-arg constructor and setters or all at once through the
 * four-argument constructor.
 */
package quarotia.com.shared.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BusPassengerInfoWrapper implements Serializable {
	private String email;
	private int gender;
	private ArrayList<BusPassengerInfo> passengerInfos;
	private String phone;
	public BusPassengerInfoWrapper() {
	}
	public String getEmail() {
		return email;
	}
	public int getGender() {
		return gender;
	}
	public ArrayList<BusPassengerInfo> getPassengerInfos() {
		return passengerInfos;
	}
	public String getPhone() {
		return phone;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setPassengerInfos(ArrayList<BusPassengerInfo> passengerInfos) {
		this.passengerInfos = passengerInfos;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	/**
	 * The arguments come in the order email, phone, list, gender, which differs from the field
	 * order. The list is stored by reference, so later changes the caller makes to it show through
	 * getPassengerInfos.
	 */
	public BusPassengerInfoWrapper(String email, String phone, ArrayList<BusPassengerInfo> passengerInfos, int gender) {
		this.email = email;
		this.phone = phone;
		this.passengerInfos = passengerInfos;
		this.gender = gender;
	}
	
}
