/*
 * Holds the device status block that Gson reads from JSON: whether care is available, two version
 * strings and a list of feature names. The Parcel constructor and writeToParcel must handle the
 * fields in the same order: the boolean as one byte, then version, boardVersion and features.
 */
package com.alnorel.android.screens.care.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CareCubeStatus implements Parcelable, Serializable {

    @SerializedName("care_available")
    public boolean careAvailable;
    @SerializedName("version") private String version;
    @SerializedName("board_version") private String boardVersion;
    @SerializedName("features") private List<String> features;

    public CareCubeStatus(){}

    protected CareCubeStatus(Parcel in) {
        // A byte of 1 is written for true, and any non-zero byte reads back as true.
        careAvailable = in.readByte() != 0;
        version = in.readString();
        boardVersion = in.readString();
        // Returns null when a null list was written, so features can be null after unparcelling.
        features = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (careAvailable ? 1 : 0));
        dest.writeString(version);
        dest.writeString(boardVersion);
        dest.writeStringList(features);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CareCubeStatus> CREATOR = new Creator<CareCubeStatus>() {
        @Override
        public CareCubeStatus createFromParcel(Parcel in) {
            return new CareCubeStatus(in);
        }

        @Override
        public CareCubeStatus[] newArray(int size) {
            return new CareCubeStatus[size];
        }
    };
}
