package com.alnorel.android.screens.pets.add;

import android.os.Bundle;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.pets.PetInfoKeeper;

/**
 * Contract between the add-pet screen and its presenter. Both sides also keep pet info through
 * PetInfoKeeper.
 */
interface AddPetFlowContract {

    interface View extends ErrorHandlingView, PetInfoKeeper {

        void showLoading();

        void hideLoading();

        void showSuccess();
    }

    interface Presenter extends IPresenter<View>, PetInfoKeeper {

        String getPetName();

        void onNextClicked();

        /**
         * saveState and restoreState carry the presenter's state through a Bundle when the screen
         * is recreated.
         */
        void saveState(Bundle outState);

        void restoreState(Bundle savedState);
    }
}
