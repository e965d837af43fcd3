/*
 * Holds passenger counts by type, together with a vertical code and a vehicle type, and carries
 * them between screens as a Parcelable. The count methods pick a field by a type string, and the
 * check methods combine counts differently depending on the vertical. The parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PassengerTypeCriteriaModel implements Parcelable {

    /**
     * Compared against the constants below; the five-argument constructor leaves it at 0, which
     * matches none of them, so every check takes its default branch.
     */
    public int vertical;

    /**
     * Only FERRY and FERRY_WITH_VEHICLE change the results of the check methods in this class.
     */
    public static final int BUS = 1;
    public static final int FLIGHT = 2;
    public static final int HOTEL = 3;
    public static final int RENTCAR = 4;

    public static final int FERRY = 5;
    public static final int FERRY_WITH_VEHICLE = 6;

    /**
     * Read only for the values 0 and 1; any other value skips the branches that use it.
     */
    public int vehicleType;

    public int adultCount;
    public int childCount;
    public int studentCount;
    public int infantCount;
    public int elderlyCount;

    /**
     * vertical and vehicleType both stay 0 here.
     */
    public PassengerTypeCriteriaModel(int adultCount, int childCount, int studentCount, int infantCount, int elderlyCount) {

        this.adultCount = adultCount;
        this.childCount = childCount;
        this.studentCount = studentCount;
        this.infantCount = infantCount;
        this.elderlyCount = elderlyCount;
    }

    public PassengerTypeCriteriaModel(int adultCount, int childCount, int studentCount, int infantCount, int elderlyCount, int vertical) {

        this.adultCount = adultCount;
        this.childCount = childCount;
        this.studentCount = studentCount;
        this.infantCount = infantCount;
        this.elderlyCount = elderlyCount;
        this.vertical = vertical;
    }

    public PassengerTypeCriteriaModel(int adultCount, int childCount, int studentCount, int infantCount, int elderlyCount, int vertical,int vehicleType) {

        this.adultCount = adultCount;
        this.childCount = childCount;
        this.studentCount = studentCount;
        this.infantCount = infantCount;
        this.elderlyCount = elderlyCount;
        this.vertical = vertical;
        this.vehicleType = vehicleType;
    }

    /**
     * Reads the five counts, then vertical and vehicleType, in the order writeToParcel writes them.
     */
    public PassengerTypeCriteriaModel(Parcel in) {
        adultCount = in.readInt();
        childCount = in.readInt();
        studentCount = in.readInt();
        infantCount = in.readInt();
        elderlyCount = in.readInt();
        vertical = in.readInt();
        vehicleType = in.readInt();
    }

    /**
     * Lets the Android framework rebuild instances from a Parcel through the parcel constructor.
     */
    public static final Creator<PassengerTypeCriteriaModel> CREATOR = new Creator<PassengerTypeCriteriaModel>() {
        @Override
        public PassengerTypeCriteriaModel createFromParcel(Parcel in) {
            return new PassengerTypeCriteriaModel(in);
        }

        @Override
        public PassengerTypeCriteriaModel[] newArray(int size) {
            return new PassengerTypeCriteriaModel[size];
        }
    };

    /**
     * Only "Adult", "Student", "Child" and "Elderly" are matched exactly; any other string,
     * "Infant" included, returns infantCount, and a null argument throws NullPointerException.
     */
    public int getPassengerCount(String passengerType) {

        if (passengerType.equals("Adult"))
            return adultCount;
        else if (passengerType.equals("Student"))
            return studentCount;
        else if (passengerType.equals("Child"))
            return childCount;
        else if (passengerType.equals("Elderly"))
            return elderlyCount;
        else
            return infantCount;
    }

    /**
     * Uses the same string matching as getPassengerCount, so an unknown string increments
     * infantCount; no upper limit is checked.
     */
    public final void incrementPassengerCount(String passengerType) {

        if (passengerType.equals("Adult"))
            adultCount++;
        else if (passengerType.equals("Student"))
            studentCount++;
        else if (passengerType.equals("Child"))
            childCount++;
        else if (passengerType.equals("Elderly"))
            elderlyCount++;
        else
            infantCount++;
    }

    /**
     * adultCount > childCount - 1 means at least as many adults as children, so 2 adults and 2
     * children gives 2 > 1, which is true. A ferry-with-vehicle case whose vehicleType is not 0 or
     * 1 falls through to return true.
     */
    public boolean hasValidChildRatio() {
        if (vertical == FERRY_WITH_VEHICLE) {
            if (vehicleType==0)
                return adultCount > childCount -1;
            else if (vehicleType==1)
                return adultCount > childCount -1;


        }
        if (vertical == FERRY) {
            return adultCount + elderlyCount + studentCount > childCount;
        }
        return true;
    }

    /**
     * True unless the infants exactly equal adults plus elderly, so 1 adult, 1 elderly and 2
     * infants returns false.
     */
    public boolean hasInfantMismatch() {
        return infantCount != adultCount + elderlyCount;
    }
    /**
     * Returns false only when vehicleType 0 has exactly 4 adults or vehicleType 1 has exactly 1
     * adult.
     */
    public final boolean hasVehicleCapacity() {

        if (vehicleType == 0 ) {
            if (adultCount == 4)
                return false;
        }else if (vehicleType == 1 ) {
            if (adultCount == 1)
                return false;
        }

        return true;
    }

    /**
     * For FERRY, children are left out of the sum, so 2 adults, 1 student and 1 child gives 3,
     * which is not 4, so the result is true.
     */
    public boolean hasInvalidTotal() {
        if (vertical == FERRY) {
            return adultCount + studentCount + elderlyCount !=4;
        }
        return adultCount + studentCount + childCount + elderlyCount != 4;
    }

    /**
     * Children and infants are not counted. For FERRY_WITH_VEHICLE the result is true when the sum
     * is not 0; for every other vertical it is true when the sum is not 1.
     */
    public boolean hasMinimumPassengers() {
        if(vertical==FERRY_WITH_VEHICLE)
            return adultCount + studentCount + elderlyCount != 0;
        else
            return adultCount + studentCount + elderlyCount != 1;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the parcel constructor reads them, so reordering either
     * side corrupts the values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adultCount);
        dest.writeInt(childCount);
        dest.writeInt(studentCount);
        dest.writeInt(infantCount);
        dest.writeInt(elderlyCount);
        dest.writeInt(vertical);
        dest.writeInt(vehicleType);
    }
}
