/*
 * Generic Gson wrapper for a pets array, where T sets the element type.
 */
package com.alnorel.android.model.entity.pet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PetsResponseWrapper<T> {

    @SerializedName(value = "pets")
    public List<T> pets;
}
