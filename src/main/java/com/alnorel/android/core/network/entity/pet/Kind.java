/*
 * Gson-mapped animal kind with its code, a localized name and the list of Breed entries nested
 * under the "breeds" key.
 */
package com.alnorel.android.core.network.entity.pet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Kind {

    @SerializedName("kind")
    private String mKind;
    @SerializedName("localized")
    private String mLocalizedKind;
    /**
     * Null, not an empty list, when the response has no "breeds" key.
     */
    @SerializedName("breeds")
    private List<Breed> mBreeds;

    public List<Breed> getBreeds() {
        return mBreeds;
    }

    public String getKind() {
        return mKind;
    }

    public String getLocalizedKind() {
        return mLocalizedKind;
    }
}
