/*
 * Declares the View and Presenter sides of the edit-pet screen. The presenter keeps a nullable
 * value for each field through paired setters and getters, and the view only receives results,
 * progress and error calls.
 */
package com.alnorel.android.screens.pets.edit;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alnorel.android.model.PetGenderModel;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.screens.IPresenter;

import java.util.Date;

/**
 * Contract between the old edit-pet screen and its presenter, written from EditPetFlowPresenter:
 * the view members it calls and the presenter members it implements. The presenter collects the
 * edited fields until saveChanges sends them.
 */
public interface EditPetFlowContract {

    interface View {

        void showPet(PetModel pet);

        void showProgress();

        void hideProgress();

        /**
         * This dialog pair is declared apart from showProgress and hideProgress, so a presenter
         * can drive either kind of loading feedback on its own.
         */
        void showLoadingDialog();

        void dismissLoadingDialog();

        void showErrorMessage(@Nullable String message);

        void showLoadError();

        void showError(@Nullable String message);

        void finishWithSuccess();
    }

    interface Presenter extends IPresenter<View> {

        void setCreatedAt(@Nullable Long petId);

        void loadPet();

        void setName(@Nullable String name);

        @Nullable
        String getName();

        void setKind(@Nullable String kind);

        @Nullable
        String getKind();

        void setBreed(@Nullable String breed);

        @Nullable
        String getBreed();

        /**
         * Weight is a whole number of grams, as the parameter name gives, and may be null.
         */
        void setWeight(@Nullable Integer weightInGrams);

        @Nullable
        Integer getWeight();

        void setBirthday(@Nullable Date birthday);

        @Nullable
        Date getBirthday();

        void setGender(@Nullable PetGenderModel gender);

        @Nullable
        PetGenderModel getGender();

        /**
         * The photo has a setter but no getter, unlike the other fields.
         */
        void setPhotoUri(@Nullable Uri photoUri);

        void removePet();

        void saveChanges();

        void saveState(Bundle outState);

        /**
         * The Bundle may be null, so restoring has to cope with a first start where nothing was
         * saved.
         */
        void restoreState(@Nullable Bundle savedInstanceState);
    }
}
