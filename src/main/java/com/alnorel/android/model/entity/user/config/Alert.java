/*
 * Gson model of an alert with a title, a message and a list of Actions; since an Action can hold
 * an Alert, the two nest as deeply as the JSON does.
 */
package com.alnorel.android.model.entity.user.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Alert {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("message")
    public String message;
    /**
     * Stays null when the JSON lacks actions, so check before iterating.
     */
    @Expose
    @SerializedName("actions")
    public List<Action> actions = null;

    @Override
    public String toString() {
        return "Alert{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", actions=" + actions +
                '}';
    }
}
