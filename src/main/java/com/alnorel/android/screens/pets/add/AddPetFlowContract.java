package com.alnorel.android.screens.pets.add;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alnorel.android.model.PetGenderModel;
import com.alnorel.android.screens.IPresenter;

import java.util.Date;

/**
 * Contract between the add-pet screen and its presenter. The presenter keeps the pet info entered
 * so far.
 */
public interface AddPetFlowContract {

    interface View {

        void showMessage(String message);

        void showLoading();

        void showSavingProgress();

        void hideProgress();

        void onCancelled();

        void onBackRequested();

        void onPetAdded();
    }

    /**
     * The steps of the flow, in flow order.
     */
    enum Step {
        NAME_AND_AVATAR, KIND, BREED, GENDER, WEIGHT, BIRTHDAY
    }

    /**
     * The fields a flow can require before its next button is enabled.
     */
    enum RequiredField {
        NAME, AVATAR, KIND, BREED, GENDER, WEIGHT, BIRTHDAY
    }

    interface Presenter extends IPresenter<View> {

        void setName(@Nullable String name);

        @Nullable
        String getName();

        void setKind(@Nullable String kind);

        @Nullable
        String getKind();

        void setBreed(@Nullable String breed);

        @Nullable
        String getBreed();

        void setWeight(@Nullable Integer weight);

        @Nullable
        Integer getWeight();

        void setBirthday(@Nullable Date birthday);

        @Nullable
        Date getBirthday();

        void setGender(@Nullable PetGenderModel gender);

        @Nullable
        PetGenderModel getGender();

        void setPhotoUri(@Nullable Uri photoUri);

        @Nullable
        Uri getPhotoUri();

        void addPet();

        /**
         * saveState and restoreState carry the presenter's state through a Bundle when the screen
         * is recreated.
         */
        void saveState(Bundle outState);

        void restoreState(@Nullable Bundle savedState);
    }
}
