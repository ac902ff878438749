/*
 * Holds an immutable, parcelable treat setting: the chosen treat size and the list of offered
 * sizes, read by Gson from "treat_size" and "available_sizes". buildUpon() gives a static Builder
 * that can change only the chosen size; the offered list passes from source to builder to new
 * config as the same List object. Callers read the list through getAvailableSizes(), which hands
 * out a read-only view.
 */
package com.alnorel.android.common.cubeapi.entity.config;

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
    private final String mTreatSize;

    @Nullable
    @SerializedName("available_sizes")
    private final List<String> mAvailableSizes;

    private TreatsConfig(@NonNull Builder builder) {
        mTreatSize = Builder.extractTreatSize(builder);
        mAvailableSizes = Builder.extractAvailableSizes(builder);
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    @Nullable
    public String getTreatSize() {
        return mTreatSize;
    }

    @Nullable
    public List<String> getAvailableSizes() {
        // Wraps the stored list in an unmodifiable view so callers cannot change it through the
        // result; when no list is stored it returns an empty list, never null.
        if (mAvailableSizes != null) {
            return Collections.unmodifiableList(mAvailableSizes);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTreatSize);
        // Order is the size string, then the list; the Parcel constructor reads them back in that
        // order.
        dest.writeStringList(this.mAvailableSizes);
    }

    public TreatsConfig(Parcel in) {
        this.mTreatSize = in.readString();
        // createStringArrayList builds a new ArrayList, so a config made from a Parcel owns its
        // own list.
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

    public static class Builder {

        private String mTreatSize;
        private final List<String> mAvailableSizes;

        /**
         * Takes the source's list reference directly; the field is final and has no setter, so a
         * builder cannot change which sizes are offered.
         */
        private Builder(@NonNull TreatsConfig copy) {
            this.mTreatSize = TreatsConfig.extractTreatSize(copy);
            this.mAvailableSizes = TreatsConfig.extractAvailableSizes(copy);
        }

        public TreatsConfig build() {
            return new TreatsConfig(this);
        }

        /**
         * Accepts any string, null included, and does not check it against the available sizes;
         * for example, "XL" is kept even if the list lacks it.
         */
        public Builder setTreatSize(String treatSize) {
            mTreatSize = treatSize;
            return this;
        }

        public static String extractTreatSize(Builder instance) {
            return instance.mTreatSize;
        }

        public static List extractAvailableSizes(Builder instance) {
            return instance.mAvailableSizes;
        }
    }

    public static String extractTreatSize(TreatsConfig instance) {
        return instance.mTreatSize;
    }

    public static List extractAvailableSizes(TreatsConfig instance) {
        return instance.mAvailableSizes;
    }
}
