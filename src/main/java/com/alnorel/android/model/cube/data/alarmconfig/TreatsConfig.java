/*
 * Treat-size setting with the list of sizes to choose from, read by Gson and carried across
 * Android components as a Parcelable. buildUpon() seeds a Builder from an existing config, where
 * only the chosen size can be changed. The available sizes carry over as the same list object, not
 * a copy.
 */
package com.alnorel.android.model.cube.data.alarmconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class TreatsConfig implements Parcelable {

    @SerializedName("treat_size")
    private final String mTreatSize;
    @SerializedName("available_sizes")
    private final List<String> mAvailableSizes;

    private TreatsConfig(Builder builder) {
        mTreatSize = builder.mTreatSize;
        mAvailableSizes = builder.mAvailableSizes;
    }

    public String getTreatSize() {
        return mTreatSize;
    }

    /**
     * Returns a read-only view, so callers can't change the stored list. A null list, as left by
     * JSON without the key, comes back as an empty list.
     */
    public List<String> getAvailableSizes() {
        return mAvailableSizes != null
               ? Collections.unmodifiableList(mAvailableSizes)
               : Collections.<String>emptyList();
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static class Builder {
        private String mTreatSize;
        private List<String> mAvailableSizes;

        /**
         * A null copy fails with a NullPointerException at the first field read.
         */
        private Builder(TreatsConfig copy) {
            mTreatSize = copy.mTreatSize;
            mAvailableSizes = copy.mAvailableSizes;
        }

        public Builder setTreatSize(String treatSize) {
            mTreatSize = treatSize;
            return this;
        }

        public TreatsConfig build() {
            return new TreatsConfig(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTreatSize);
        // A null list is written so that createStringArrayList reads it back as null, which
        // getAvailableSizes then turns into an empty list.
        dest.writeStringList(this.mAvailableSizes);
    }

    protected TreatsConfig(Parcel in) {
        this.mTreatSize = in.readString();
        this.mAvailableSizes = in.createStringArrayList();
    }

    public static final Creator<TreatsConfig> CREATOR = new Creator<TreatsConfig>() {
        @Override
        public TreatsConfig createFromParcel(Parcel source) {
            return new TreatsConfig(source);
        }

        @Override
        public TreatsConfig[] newArray(int size) {
            return new TreatsConfig[size];
        }
    };
}
