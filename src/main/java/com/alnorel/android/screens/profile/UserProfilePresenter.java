/*
 * Loads the current user's profile and pets through GetCurrentUserInfoUseCase and pushes the
 * outcome to the profile view. UserInfoSubscriber receives the use case result. Both of its
 * callbacks act on the view only while the presenter is alive, and both hide progress first. They
 * then show either the profile and pets or an error message.
 */
package com.alnorel.android.screens.profile;

import androidx.annotation.NonNull;

import com.alnorel.logger.Logger;
import com.alnorel.android.R;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.model.util.ApiErrorException;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.util.List;

@PerActivity
public class UserProfilePresenter extends BasePresenter<UserProfileContract.View> implements UserProfileContract.Presenter {
    @NonNull
    public final ErrorHandler errorHandler;
    @NonNull
    public final GetCurrentUserInfoUseCase getUserInfoUseCase;

    public class UserInfoSubscriber implements SingleUseCase2.Subscriber {

        @Override
        public final void onSuccess(Object obj) {
            // Any success value that is not a UserInfo throws a ClassCastException here.
            UserInfo userInfo = (UserInfo) obj;
            if (UserProfilePresenter.this.isAlive()) {
                UserProfileContract.View view = UserProfilePresenter.this.getView();
                view.hideProgress();
                // A null result counts as a load failure: a fixed message is shown and interaction
                // is not enabled.
                if (userInfo == null) {
                    view.showErrorMessage(view.getContext().getString(R.string.cannot_load_profile));
                    return;
                }
                view.showProfile(userInfo.profile);
                List<PetModel> pets = userInfo.pets;
                // A null pet list leaves the pets area untouched, but interaction is still
                // enabled.
                if (pets != null) {
                    view.showPets(pets);
                }
                view.enableInteraction();
            }
        }

        @Override
        public final void onError(@NonNull Throwable throwable) {
            // Logged before the isAlive check, so failures are recorded even after the view is
            // gone.
            Logger.error(LogScopes.profileScope, "UserProfilePresenter", "Fail to load profile header info", throwable);
            if (UserProfilePresenter.this.isAlive()) {
                UserProfileContract.View view = UserProfilePresenter.this.getView();
                view.hideProgress();
                Throwable throwable2 = UserProfilePresenter.this.errorHandler.handleError(throwable);
                // Only errors the handler turns into ApiErrorException reach the user; others just
                // end the progress indicator.
                if (throwable2 instanceof ApiErrorException) {
                    view.showErrorMessage(throwable2.getMessage());
                }
            }
        }
    }

    public UserProfilePresenter(@NonNull GetCurrentUserInfoUseCase getUserInfoUseCase, @NonNull ErrorHandler errorHandler) {
        this.getUserInfoUseCase = getUserInfoUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void destroy() {
        this.getUserInfoUseCase.dispose();
        super.destroy();
    }
}
