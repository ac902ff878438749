/*
 * Generic Gson envelope that reads the "pets" array of a response into a list of the caller's
 * element type T.
 */
package com.alnorel.android.core.network.entity.pet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PetsResponseWrapper<T> {

    @SerializedName("pets")
    private List<T> mItems;

    public List<T> getItems() {
        return mItems;
    }
}
