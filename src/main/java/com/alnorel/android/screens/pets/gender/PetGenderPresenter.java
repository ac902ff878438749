/*
 * Builds the gender choices for the view and marks the one that matches the stored selection.
 * setSelectedGender must be called before loadGenders for the mark to apply, because the list is
 * built only when loadGenders runs. Progress is shown and hidden around the build, and the result
 * is then delivered through showGenders.
 */
package com.alnorel.android.screens.pets.gender;

import androidx.annotation.NonNull;

import com.alnorel.android.model.PetGenderModel;
import com.alnorel.android.screens.BasePresenter;

import java.util.ArrayList;

class PetGenderPresenter
        extends BasePresenter<PetGenderContact.View>
        implements PetGenderContact.Presenter {
    public PetGenderModel selectedGender;

    public PetGenderPresenter() {
    }

    @Override
    public void loadGenders(boolean allowOtherGender) {
        // When isAlive() returns false, nothing is built and the view gets no callback.
        if (isAlive()) {
            getView().showProgress();

            ArrayList<GenderWrapper> petGenderItems = new ArrayList<>();

            GenderWrapper wrapper = new GenderWrapper(PetGenderModel.MALE);
            // Calling equals on the constant means a null selectedGender compares false instead of
            // throwing.
            if (PetGenderModel.MALE.equals(selectedGender)) {
                wrapper.selected = true;
            }
            petGenderItems.add(wrapper);

            wrapper = new GenderWrapper(PetGenderModel.FEMALE);
            if (PetGenderModel.FEMALE.equals(selectedGender)) {
                wrapper.selected = true;
            }
            petGenderItems.add(wrapper);
            // MALE and FEMALE always come first, in that order. OTHER is added third only when
            // allowed, so the list has two or three entries.
            if (allowOtherGender) {
                wrapper = new GenderWrapper(PetGenderModel.OTHER);
                if (PetGenderModel.OTHER.equals(selectedGender)) {
                    wrapper.selected = true;
                }
                petGenderItems.add(wrapper);
            }

            getView().hideProgress();
            getView().showGenders(petGenderItems);
        }
    }

    @Override
    public void setSelectedGender(@NonNull PetGenderModel gender) {
        selectedGender = gender;
    }
}
