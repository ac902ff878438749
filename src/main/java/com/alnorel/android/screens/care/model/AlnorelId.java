/*
 * Wraps the single integer id that Gson reads from the "id" key, and moves it between Android
 * components either as a Parcelable holding one int or through Java serialization.
 */
package com.alnorel.android.screens.care.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the id of the alnorel JSON object; it is parcelled as one int.
 */
public class AlnorelId implements Parcelable, Serializable {
    @SerializedName("id") private int id;

    /**
     * Reads back the one int written by writeToParcel; the two methods must stay in step if a
     * field is ever added.
     */
    protected AlnorelId(Parcel in) {
        id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlnorelId> CREATOR = new Creator<AlnorelId>() {
        @Override
        public AlnorelId createFromParcel(Parcel in) {
            return new AlnorelId(in);
        }

        @Override
        public AlnorelId[] newArray(int size) {
            return new AlnorelId[size];
        }
    };
}
