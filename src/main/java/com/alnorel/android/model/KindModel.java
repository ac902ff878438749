/*
 * Groups a pet kind's identifier and localized label with its breeds.
 */
package com.alnorel.android.model;

import java.util.List;

public class KindModel {

    private final String mKind;
    private final String mLocalizedKind;
    private final List<BreedModel> mBreeds;

    /**
     * No checks are made here, and the breeds list is kept as the same reference passed in, so
     * later changes to that list are visible through getBreeds.
     */
    public KindModel(String kind, String localizedKind, List<BreedModel> breeds) {
        mKind = kind;
        mLocalizedKind = localizedKind;
        mBreeds = breeds;
    }

    public List<BreedModel> getBreeds() {
        return mBreeds;
    }

    public String getKind() {
        return mKind;
    }

    public String getLocalizedKind() {
        return mLocalizedKind;
    }

}
