/*
 * Billing record that can travel in a Parcel. writeToParcel writes the id, the company flag and
 * eight further strings in a fixed order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.cytavex.androidside.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Billing address of a purchase, of a person or a company.
 */
public class BillingInformation implements Parcelable {
    public String id;
    public boolean isCompany;
    public String name;
    public String taxNo;
    public String taxOffice;
    public String address;
    public String city;
    public String district;
    public String zipCode;
    public String countryCode;

    public BillingInformation() {
    }

    /** Handed to the billing detail screen in its intent. */
    protected BillingInformation(Parcel in) {
        // The reads must follow writeToParcel field for field. Moving or dropping one read shifts
        // every later field into the wrong place.
        id = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false. Any nonzero byte reads as
        // true.
        isCompany = in.readByte() != 0;
        name = in.readString();
        taxNo = in.readString();
        taxOffice = in.readString();
        address = in.readString();
        city = in.readString();
        district = in.readString();
        zipCode = in.readString();
        countryCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (isCompany ? 1 : 0));
        dest.writeString(name);
        dest.writeString(taxNo);
        dest.writeString(taxOffice);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(zipCode);
        dest.writeString(countryCode);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks for this public static field named CREATOR when it rebuilds the object.
     * newArray gives typed arrays for parcelled lists.
     */
    public static final Creator<BillingInformation> CREATOR = new Creator<BillingInformation>() {
        @Override
        public BillingInformation createFromParcel(Parcel in) {
            return new BillingInformation(in);
        }

        @Override
        public BillingInformation[] newArray(int size) {
            return new BillingInformation[size];
        }
    };
}
