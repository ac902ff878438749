/*
 * Pairs a gender model with a mutable selected flag, which drives the row's check mark. A null
 * model is rejected at construction with IllegalArgumentException.
 */
package com.alnorel.android.screens.pets.gender;

import androidx.annotation.NonNull;

import com.alnorel.android.model.PetGenderModel;

class GenderWrapper {
    public boolean selected;
    public final PetGenderModel model;

    public GenderWrapper(@NonNull PetGenderModel model) {
        if (model == null) {
            throw new IllegalArgumentException("PetGenderModel can't be null");
        }
        this.model = model;
    }
}
