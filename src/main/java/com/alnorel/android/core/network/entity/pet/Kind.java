package com.alnorel.android.core.network.entity.pet;

import com.hl.symetec.JsonField;

import java.util.List;

/**
 * Pet kind with its breeds; getBreeds returns the stored list itself, not a copy.
 */
public class Kind {

    @JsonField("kind")
    private String mKind;
    @JsonField("localized")
    private String mLocalizedKind;
    @JsonField("breeds")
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
