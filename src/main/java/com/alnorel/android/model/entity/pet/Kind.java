/*
 * Gson model for a pet kind: its code under the key kind, its localized text, and the breeds
 * belonging to it.
 */
package com.alnorel.android.model.entity.pet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Kind {

    @SerializedName(value = "kind")
    public String kind;

    @SerializedName(value = "localized")
    public String localized;

    @SerializedName(value = "breeds")
    public List<Breed> breeds;
}
