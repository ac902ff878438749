/*
 * Carries a firmware fix as a key and a binary URL. Gson reads it from JSON, and it is passed
 * between components as a Parcelable; hasFixData tells whether both parts are usable.
 */
package com.alnorel.android.model.cube.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FirmwareFixData implements Parcelable {

    @SerializedName("key")
    private String mKey;

    @SerializedName("binary")
    private String mBinaryUrl;

    public FirmwareFixData(String key, String binaryUrl) {
        mKey = key;
        mBinaryUrl = binaryUrl;
    }

    /**
     * Reads the key, then the binary URL, the order writeToParcel writes them.
     */
    protected FirmwareFixData(Parcel in) {
        mKey = in.readString();
        mBinaryUrl = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FirmwareFixData> CREATOR = new Creator<FirmwareFixData>() {
        @Override
        public FirmwareFixData createFromParcel(Parcel in) {
            return new FirmwareFixData(in);
        }

        @Override
        public FirmwareFixData[] newArray(int size) {
            return new FirmwareFixData[size];
        }
    };

    public String getKey() {
        return mKey;
    }

    public String getBinaryUrl() {
        return mBinaryUrl;
    }

    /**
     * Both values must be non-null and non-empty; for example, a key with an empty binary URL
     * gives false.
     */
    public boolean hasFixData() {
        return !TextUtils.isEmpty(mKey) && !TextUtils.isEmpty(mBinaryUrl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mBinaryUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "FirmwareFixData{" +
                "mKey='" + mKey + '\'' +
                ", mBinaryUrl='" + mBinaryUrl + '\'' +
                '}';
    }
}
