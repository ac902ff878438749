package com.alnorel.android.screens.pets.gender;

import androidx.annotation.NonNull;

import com.alnorel.android.model.PetGenderModel;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

import java.util.ArrayList;

/**
 * Contract between the gender screen and its presenter.
 */
interface PetGenderContact {
    /**
     * This interface is used by the presenter to communicate back to its ui.
     */
    interface View extends ErrorHandlingView {
        void showGenders(@NonNull ArrayList<GenderWrapper> genders);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * When allowOtherGender is true, OTHER is added after MALE and FEMALE.
         */
        void loadGenders(boolean allowOtherGender);

        /**
         * Has to be called before loadGenders for the matching item to come back marked selected.
         */
        void setSelectedGender(@NonNull PetGenderModel gender);
    }

}
