/*
 * Groups the care status, subscription, id and an allowed flag that Gson reads from one JSON
 * object, so the whole group can be passed between Android components in a Parcel. Nested
 * Parcelable values are found through their own class loaders. Subscription is not Parcelable, so
 * it travels as a Java Serializable inside the Parcel.
 */
package com.alnorel.android.screens.care.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Parcel order is status, subscription, alnorel, allowed; the constructor must read in exactly
 * that order.
 */
public class CareData implements Parcelable, Serializable {
    @SerializedName("status")
    public CareCubeStatus status;

    @SerializedName("alnorel")
    private AlnorelId alnorel;

    @SerializedName("subscription")
    public Subscription subscription;

    @SerializedName("allowed")
    public boolean allowed;

    public CareData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.status, flags);
        // Subscription only implements Serializable, so it is written with writeSerializable and
        // read back with readSerializable plus a cast.
        dest.writeSerializable(this.subscription);
        dest.writeParcelable(this.alnorel, flags);
        dest.writeByte(allowed ? (byte) 1 : (byte) 0);
    }

    protected CareData(Parcel in) {
        // Each nested object is read with its own class's loader so that its CREATOR can be found.
        this.status = in.readParcelable(CareCubeStatus.class.getClassLoader());
        this.subscription = (Subscription) in.readSerializable();
        this.alnorel = in.readParcelable(AlnorelId.class.getClassLoader());
        this.allowed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CareData> CREATOR = new Parcelable.Creator<CareData>() {
        @Override
        public CareData createFromParcel(Parcel source) {
            return new CareData(source);
        }

        @Override
        public CareData[] newArray(int size) {
            return new CareData[size];
        }
    };
}
