/*
 * Holds one player entry, a type string and an enabled flag, read by Gson and parcelled as a
 * string then a byte. The package-private constructor takes a Builder, which Options uses to copy
 * players. The Builder starts from an existing player's two values.
 */
package com.alnorel.android.screens.care.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Player implements Parcelable, Serializable {
    @SerializedName("type") private final String type;
    @SerializedName("enabled") private final boolean enabled;

    Player(Builder builder) {
        this.type = builder.type;
        this.enabled = builder.enabled;
    }

    protected Player(Parcel in) {
        type = in.readString();
        // Must read in the order writeToParcel writes: the type string first, then one byte, where
        // non-zero means enabled.
        enabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    public class Builder {
        private String type;
        private boolean enabled;

        Builder(Player player) {
            this.type = player.type;
            this.enabled = player.enabled;
        }
    }
}
