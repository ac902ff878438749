/*
 * Carries one archived camera record as Gson reads it from JSON, and passes it between Android
 * components as a Parcelable. The Parcel constructor rebuilds the fields in exactly the order
 * writeToParcel writes them. CREATOR is the entry point the platform uses to turn a Parcel back
 * into an instance.
 */
package com.alnorel.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArchivedCube implements Parcelable, Serializable {

    @SerializedName("deletedAt")
    private String deletedAt;

    @SerializedName("device_type")
    public String deviceType;

    @SerializedName("id")
    public long cubeId;

    @SerializedName("name")
    public String name;

    @SerializedName("summary")
    private Summary summary;

    @SerializedName("user")
    private long userId;

    public ArchivedCube() {
    }

    /**
     * Reads must match writeToParcel field by field, in both type and order. Adding or reordering
     * a field on one side only would misalign every later read.
     */
    protected ArchivedCube(Parcel in) {
        this.deletedAt = in.readString();
        this.deviceType = in.readString();
        this.cubeId = in.readLong();
        this.name = in.readString();
        // Summary's own class loader is passed so that the nested Parcelable can be instantiated
        // when unparcelling.
        this.summary = in.readParcelable(Summary.class.getClassLoader());
        this.userId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deletedAt);
        dest.writeString(this.deviceType);
        dest.writeLong(this.cubeId);
        dest.writeString(this.name);
        dest.writeParcelable(this.summary, flags);
        dest.writeLong(this.userId);
    }

    public static final Creator<ArchivedCube> CREATOR = new Creator<ArchivedCube>() {
        @Override
        public ArchivedCube createFromParcel(Parcel source) {
            return new ArchivedCube(source);
        }

        @Override
        public ArchivedCube[] newArray(int size) {
            return new ArchivedCube[size];
        }
    };
}
