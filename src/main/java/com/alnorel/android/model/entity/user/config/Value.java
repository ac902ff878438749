/*
 * Gson model of a card's content: a title plus the Actions offered under it, each of which may
 * nest an Alert.
 */
package com.alnorel.android.model.entity.user.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Value {
    @Expose
    @SerializedName("title")
    public String title;
    /**
     * Left null when the JSON omits actions.
     */
    @Expose
    @SerializedName("actions")
    public List<Action> actions = null;

    @Override
    public String toString() {
        return "Value{" +
                "title='" + title + '\'' +
                ", actions=" + actions +
                '}';
    }
}
