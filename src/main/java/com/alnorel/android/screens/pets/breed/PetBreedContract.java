/*
 * Pairs the breed screen's view, which shows wrapped breeds and inherits error and retry handling,
 * with a presenter that filters by a nullable name, takes a custom breed and handles confirm.
 */
package com.alnorel.android.screens.pets.breed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;

import java.util.ArrayList;

public interface PetBreedContract {

    interface View extends ErrorHandlingView, RetriableView {
        void showBreeds(@NonNull ArrayList<BreedModelWrapper> breedModelWrappers);
    }

    interface Presenter extends IPresenter<View> {

        void filterBreeds(@Nullable String breedName);
        void onCustomBreedEntered(@NonNull String customBreed);
        void onConfirmClicked();
    }
}
