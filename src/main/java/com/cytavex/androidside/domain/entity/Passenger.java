package com.cytavex.androidside.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A passenger as the purchase requests send it and the tickets return it.
 */
public class Passenger implements java.io.Serializable, Parcelable {
    public long id;
    public String type;
    public String title;
    public String name;
    public String firstName;
    public String lastName;
    public Boolean gender;
    public String birthday;
    public String birthDate;
    public String birthDateFrom;
    public String dateOfBirth;
    public String travellerAge;
    public String govId;
    public boolean notTcCitizen;
    public String nationality;
    public String twoLetterCode;
    public String passportNo;
    public String passportDuration;
    public String hesCode;
    public String loyaltyNumber;
    public String email;
    public String phone;
    public String phoneCountryCode;
    public String phoneNationalNumber;
    public String journey;
    public String brandedFareCode;
    public Integer seat;
    public Double price;
    public Double finalPrice;
    public Boolean isHotel;
    public double departureBaggageAmount;
    public double departureBaggagePrice;
    public double returnBaggageAmount;
    public double returnBaggagePrice;
    public ExtraBaggageItemModel departureCabinBaggage;
    public ExtraBaggageItemModel returnCabinBaggage;
    public boolean hasDepartureCabinBaggage;
    public boolean hasReturnCabinBaggage;

    public Passenger() {
    }

    /** A passenger of the given type, e.g. to price a flight upsell per passenger. */
    public Passenger(String type) {
        this.type = type;
    }

    /** A bus passenger without a seat (branded fare bought by count). */
    public Passenger(String type, boolean isHotel) {
        this.type = type;
        this.isHotel = isHotel;
    }

    public Passenger(String type, String travellerAge, String birthDateFrom, boolean isHotel) {
        this.type = type;
        this.travellerAge = travellerAge;
        this.birthDateFrom = birthDateFrom;
        this.isHotel = isHotel;
    }

    public Passenger(double price, String type) {
        this.price = price;
        this.type = type;
    }

    /** A bus passenger on a chosen seat; gender true is male. */
    public Passenger(int seat, boolean gender, double price, String type) {
        this.seat = seat;
        this.gender = gender;
        this.price = price;
        this.type = type;
    }

    /**
     * A passenger travels between screens (checkout to result) as its JSON form.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Passenger.class);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };
}
