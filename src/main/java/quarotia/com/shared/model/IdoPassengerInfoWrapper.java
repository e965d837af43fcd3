/*
 * Bundles a list of IdoPassengerInfo objects with a phone string, a mail string and the chosen
 * IdoVehicle into one Serializable value; constructors and setters keep the references they are
 * given without copying.
 */
package quarotia.com.shared.model;

import java.io.Serializable;
import java.util.ArrayList;

public class IdoPassengerInfoWrapper implements Serializable {

    private ArrayList<IdoPassengerInfo> passengerInfos;
    /**
     * These phone and mail fields are separate from the per-passenger ones in IdoPassengerInfo;
     * nothing here copies between them.
     */
    private String phone;
    private String mail;
    private IdoVehicle selectedVehicle;

    /**
     * Leaves every field null until set.
     */
    public IdoPassengerInfoWrapper() {
    }

    public String getMail() {
        return mail;
    }

    public ArrayList<IdoPassengerInfo> getPassengerInfos() {
        return passengerInfos;
    }

    public String getPhone() {
        return phone;
    }

    public IdoVehicle getSelectedVehicle() {
        return selectedVehicle;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPassengerInfos(ArrayList<IdoPassengerInfo> passengerInfos) {
        this.passengerInfos = passengerInfos;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelectedVehicle(IdoVehicle selectedVehicle) {
        this.selectedVehicle = selectedVehicle;
    }

    public IdoPassengerInfoWrapper(ArrayList<IdoPassengerInfo> passengerInfos, String phone, String mail, IdoVehicle selectedVehicle) {
        this.passengerInfos = passengerInfos;
        this.phone = phone;
        this.mail = mail;
        this.selectedVehicle = selectedVehicle;
    }
}
