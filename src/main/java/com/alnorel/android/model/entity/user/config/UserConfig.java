/*
 * Root of the user config JSON, where the rating array becomes a list of CardModel entries.
 */
package com.alnorel.android.model.entity.user.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserConfig {

    @Expose
    @SerializedName("rating")
    public List<CardModel> rating = null;


    @Override
    public String toString() {
        // Prints null when rating was absent.
        return "UserConfig{" +
                "CardModel=" + rating +
                '}';
    }
}
