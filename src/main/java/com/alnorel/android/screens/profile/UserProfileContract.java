/*
 * Declares the contract for the user profile screen: the presenter is an IPresenter bound to View,
 * and View adds profile and pet display, interaction toggles and retry hiding to the
 * error-handling and retriable views.
 */
package com.alnorel.android.screens.profile;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.RetriableView;

import java.util.List;

class UserProfileContract {

    public UserProfileContract() { }

    public interface Presenter extends IPresenter<View> { }

    public interface View extends ErrorHandlingView, RetriableView {

        @NonNull
        Context getContext();

        void showProfile(@NonNull UserProfile profile);

        void showPets(@NonNull List<PetModel> pets);

        /**
         * Paired with enableInteraction, so the screen can block input while data loads.
         */
        void disableInteraction();

        void enableInteraction();

        void hideRetry();
    }
}
