/*
 * Loads one pet's profile through the use case and drives the view's loading, content and error
 * states. setPetId must be called with a positive id before loadPetProfile. Each load cancels the
 * earlier request, copies the id onto the use case and subscribes a new inner subscriber. The
 * subscriber only touches the view while the presenter is still alive, and destroy disposes the
 * use case.
 */
package com.alnorel.android.screens.pets.profile;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.logger.Logger;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.rx.SingleUseCase2;

class PetProfilePresenter extends BasePresenter<PetProfileContact.View>
        implements PetProfileContact.Presenter {

    @NonNull
    public final ErrorHandler errorHandler;
    @NonNull
    public final PetProfileUseCase useCase;
    /**
     * Zero until setPetId runs, and loadPetProfile throws while it is below 1.
     */
    public long petId;

    public PetProfilePresenter(
            @NonNull PetProfileUseCase petUseCase,
            @NonNull ErrorHandler errorHandler) {
        this.useCase = petUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public void destroy() {
        useCase.dispose();
        super.destroy();
    }

    @Override
    public void setPetId(@IntRange(from = 1L) long petId) {
        if (petId < 1) {
            throw new IllegalArgumentException("Pet id can't be less than 1");
        }
        this.petId = petId;
    }

    @Override
    public void loadPetProfile() {
        getView().showLoading();
        // Earlier requests are disposed so that only the newest subscriber delivers a result.
        useCase.dispose();
        if (petId < 1L) {
            throw new IllegalArgumentException("Pet id can't be less than 1");
        }
        // The use case reads the id from its own field, so it must be set before execute2.
        useCase.petId = petId;
        useCase.execute2(new LoadPetProfileSubscriber());
    }

    @IntRange(from = 1L)
    @Override
    public long getPetId() {
        return petId;
    }

    public class LoadPetProfileSubscriber implements SingleUseCase2.Subscriber<PetModel> {

        @Override
        public void onSuccess(@NonNull PetModel pet) {
            // Results that arrive after the presenter is no longer alive are dropped, while errors
            // are still logged.
            if (isAlive()) {
                PetProfileContact.View view = getView();
                view.showContent();
                view.showPet(pet);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Logger.error(
                    LogScopes.profileScope,
                    PetProfilePresenter.class.getSimpleName(),
                    "Fail to load Pet profile",
                    e
            );
            if (isAlive()) {
                PetProfileContact.View view = getView();
                // Maps the raw throwable to one whose message is shown to the user.
                e = errorHandler.handleError(e);
                // showContent and hideError clear any earlier state; the fragment's showError then
                // hides the content again.
                view.showContent();
                view.hideError();
                view.showError(e.getMessage());
            }
        }
    }
}
