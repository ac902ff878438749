/*
 * Gson model that pairs a breed code with its localized display text.
 */
package com.alnorel.android.model.entity.pet;

import com.google.gson.annotations.SerializedName;

public class Breed {

    @SerializedName(value = "code")
    public String code;

    @SerializedName(value = "localized")
    public String localized;
}
