/*
 * Gson model of one config card: a Type chosen by its snake_case JSON name, and a Value holding a
 * title and actions.
 */
package com.alnorel.android.model.entity.user.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardModel {
    @Expose
    @SerializedName("type")
    public Type type;
    @Expose
    @SerializedName("value")
    public Value value;

    @Override
    public String toString() {
        return "CardModel{" +
                "type='" + type + '\'' +
                ", value=" + value +
                '}';
    }

    /**
     * Gson reads an unrecognised type string, such as "rating_web", as null rather than failing.
     */
    public enum Type {
        @SerializedName("rating_app")
        RATING_APP,
        @SerializedName("rating_device")
        RATING_DEVICE,
        @SerializedName("rating_device_reminder")
        RATING_DEVICE_REMINDER
    }
}
