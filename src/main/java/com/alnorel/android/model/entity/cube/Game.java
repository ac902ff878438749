/*
 * Gson-mapped record of one game: an int id, the cube, the player profile, an int duration and raw
 * start and end strings.
 */
package com.alnorel.android.model.entity.cube;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.core.network.entity.feed.BaseUserProfile;

public final class Game {

    @SerializedName("id")
    public int id;

    /**
     * Fully qualified because this package has its own Cube class with the same simple name.
     */
    @SerializedName("alnorel")
    public com.alnorel.android.core.network.entity.cube.Cube alnorel;

    @SerializedName("player")
    public BaseUserProfile player;

    @SerializedName("duration")
    public int duration;

    @SerializedName("start")
    public String start;

    @SerializedName("end")
    public String end;
}
