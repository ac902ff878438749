/*
 * Holds the chosen treat size and the list of sizes on offer, bound from "treat_size" and
 * "available_sizes". Both are parcelled as strings. Only the chosen size can be changed through
 * the builder; the list passes from the source to the built instance unchanged.
 */
package com.alnorel.android.common.old.cubeapi.entity.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class TreatsConfig implements Parcelable {

    @Nullable
    @SerializedName("treat_size")
    private final String treatSize;

    @Nullable
    @SerializedName("available_sizes")
    private final List<String> availableSizes;

    private TreatsConfig(@NonNull Builder builder) {
        treatSize = builder.treatSize;
        availableSizes = builder.availableSizes;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Wraps the stored list in an unmodifiable view so callers cannot alter it. When the key was
     * absent, it returns an empty list rather than null.
     */
    @Nullable
    public List<String> getAvailableSizes() {
        if (availableSizes != null) {
            return Collections.unmodifiableList(availableSizes);
        }

        return Collections.emptyList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public String getTreatSize() {
        return treatSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.treatSize);
        // writeStringList records a null list with length -1, and createStringArrayList turns that
        // back into null, so an absent list stays absent after the round trip.
        dest.writeStringList(this.availableSizes);
    }

    protected TreatsConfig(Parcel in) {
        this.treatSize = in.readString();
        this.availableSizes = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TreatsConfig> CREATOR = new Parcelable.Creator<TreatsConfig>() {
        @Override
        public TreatsConfig createFromParcel(Parcel source) {
            return new TreatsConfig(source);
        }

        @Override
        public TreatsConfig[] newArray(int size) {
            return new TreatsConfig[size];
        }
    };

    /**
     * A static nested class, unlike the sibling builders. Its constructor reads the source without
     * a null check, so a null copy fails with NullPointerException.
     */
    public static class Builder {

        private String treatSize;
        private final List<String> availableSizes;

        private Builder(@NonNull TreatsConfig copy) {
            treatSize = copy.getTreatSize();
            // Assigns the same List reference as the source, and this field has no setter, so the
            // built instance shares the original list object.
            availableSizes = copy.availableSizes;
        }

        public TreatsConfig build() {
            return new TreatsConfig(this);
        }

        /**
         * Accepts null, which clears the chosen size in the built instance.
         */
        public Builder setTreatSize(String treatSize) {
            this.treatSize = treatSize;
            return this;
        }
    }
}
