/*
 * Holds a video count that Gson fills from the "number_of_videos" key and that can be passed
 * between Android components as a Parcelable or through Java serialization.
 */
package com.alnorel.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
class Summary implements Parcelable, Serializable {

    @SerializedName("number_of_videos")
    private long numberOfVideos;

    public Summary() {

    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding a field means changing both
     * methods together.
     */
    protected Summary(Parcel in) {
        this.numberOfVideos = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(numberOfVideos);
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android uses this creator to rebuild Summary objects and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<Summary> CREATOR = new Parcelable.Creator<Summary>() {
        @Override
        public Summary createFromParcel(Parcel source) {
            return new Summary(source);
        }

        @Override
        public Summary[] newArray(int size) {
            return new Summary[size];
        }
    };
}
