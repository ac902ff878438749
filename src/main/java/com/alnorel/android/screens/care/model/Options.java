/*
 * Holds an unmodifiable list of players read from JSON and parcelled as a typed list through
 * Player.CREATOR. The nested Builder starts from an existing Options and copies each player into a
 * new list.
 */
package com.alnorel.android.screens.care.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Options implements Parcelable, Serializable {
    @SerializedName("player") private final List<Player> players;

    Options(Builder builder) {
        // The builder's list is wrapped without being copied.
        this.players = Collections.unmodifiableList(builder.players);
    }

    protected Options(Parcel in) {
        players = in.createTypedArrayList(Player.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(players);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };

    public class Builder {
        private List<Player> players;

        Builder(Options options) {
            this.players = new ArrayList<>(options.players.size());
            // Copies every player through its builder
            for (Player player : options.players) {
                // Player.Builder is an inner class, so it is created through the player instance
                // with player.new, then passed to the package-private Player constructor.
                players.add(new Player(player.new Builder(player)));
            }
        }
    }
}
