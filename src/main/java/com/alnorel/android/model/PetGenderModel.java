/*
 * Display-side gender values that convert one to one to and from Pet.Gender and carry a string
 * resource for their label. from converts incoming entity values, getDataModelGender converts
 * back, and getGenderRes gives the label to show.
 */
package com.alnorel.android.model;

import androidx.annotation.StringRes;

import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.pet.Pet;

public enum PetGenderModel {
    MALE(R.string.pc_gender_male),
    FEMALE(R.string.pc_gender_female),
    OTHER(R.string.pc_gender_friend);

    private final int mGenderRes;

    PetGenderModel(@StringRes int genderRes) {
        mGenderRes = genderRes;
    }

    /**
     * Switching on a null argument throws NullPointerException, so callers must handle a missing
     * gender first, as PetModelMapper does. The default branch throws only if Pet.Gender has a
     * value not listed here.
     */
    public static PetGenderModel from(Pet.Gender dataModelGender) {
        switch (dataModelGender) {
            case MALE:
                return PetGenderModel.MALE;
            case FEMALE:
                return PetGenderModel.FEMALE;
            case OTHER:
                return PetGenderModel.OTHER;
            default:
                throw new IllegalArgumentException("Invalid pet gender: " + dataModelGender);
        }
    }

    /**
     * This is the inverse of from: for every constant x, from(x.getDataModelGender()) returns x,
     * for example MALE to Pet.Gender.MALE and back to MALE.
     */
    public Pet.Gender getDataModelGender() {
        switch (this) {
            case MALE:
                return Pet.Gender.MALE;
            case FEMALE:
                return Pet.Gender.FEMALE;
            case OTHER:
                return Pet.Gender.OTHER;
            default:
                throw new IllegalArgumentException("Invalid pet gender: " + this);
        }
    }

    @StringRes
    public int getGenderRes() {
        return mGenderRes;
    }

}
