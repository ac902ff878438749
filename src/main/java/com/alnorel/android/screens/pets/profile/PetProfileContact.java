/*
 * Declares the view and presenter contract for the pet profile screen: the presenter takes a pet
 * id, loads that pet and hands it to the view through showPet.
 */
package com.alnorel.android.screens.pets.profile;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.model.PetModel;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;

public interface PetProfileContact {

    interface View extends ErrorHandlingView, RetriableView {
        void showPet(@NonNull PetModel pet);
    }

    interface Presenter extends IPresenter<View> {
        void setPetId(@IntRange(from = 1L) long petId);
        void loadPetProfile();
        @IntRange(from = 1L) long getPetId();
    }
}
