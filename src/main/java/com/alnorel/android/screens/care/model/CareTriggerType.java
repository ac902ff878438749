/*
 * Lists trigger kinds as Gson reads them; note that GAME is written in JSON as "games", not
 * "game".
 */
package com.alnorel.android.screens.care.model;

import com.google.gson.annotations.SerializedName;

public enum CareTriggerType {
    @SerializedName("motion")  MOTION("motion"),
    @SerializedName("sound")  SOUND("sound"),
    @SerializedName("games") GAME("games");

    private String value;

    CareTriggerType(String status) {
        this.value = status;
    }

}
