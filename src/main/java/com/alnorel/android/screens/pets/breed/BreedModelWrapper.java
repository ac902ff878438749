/*
 * Pairs a BreedModel with a mutable selected flag that PetBreedAdapter shows as a check mark.
 */
package com.alnorel.android.screens.pets.breed;

import com.alnorel.android.model.BreedModel;

class BreedModelWrapper{
    public BreedModelWrapper(){}
    public BreedModel breedModel;
    public boolean selected;
}
