/*
 * Loads the list of pet kinds through the use case and drives the view. The view shows progress
 * first, then either the list or an error message. Each KindModel in the result is wrapped in a
 * new KindModelWrapper before showKinds is called. Both callbacks act on the view only while
 * isAlive() holds.
 */
package com.alnorel.android.screens.pets.kind;

import androidx.annotation.NonNull;

import com.alnorel.logger.Logger;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.KindModel;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.rx.SingleUseCase2;

import java.util.ArrayList;
import java.util.List;

class PetKindPresenter extends BasePresenter<PetKindContract.View> implements PetKindContract.Presenter {
    public final PetKindUseCase useCase;
    public final ErrorHandler errorHandler;

    public PetKindPresenter(@androidx.annotation.NonNull PetKindUseCase useCase,
                     @androidx.annotation.NonNull ErrorHandler errorHandler) {
        this.useCase = useCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public void loadKinds() {
        getView().showProgress();

        // dispose is called before every execute2, so each new load, including a retry, goes
        // through the same teardown first.
        useCase.dispose();
        useCase.execute2(new LoadPetKindsSubscriber());
    }

    public class LoadPetKindsSubscriber implements SingleUseCase2.Subscriber<List<? extends KindModel>> {
        @Override
        public void onError(@androidx.annotation.NonNull Throwable e) {
            Logger.error(LogScopes.profileScope, "PetKindPresenter", "Fail to load pet kinds list", e);
            // The failure is logged even when no view is alive. Only when a view is alive is it
            // turned into a message.
            if (isAlive()) {
                // The message shown comes from the Throwable the handler returns, not from the
                // original error.
                final Throwable t = errorHandler.handleError(e);
                final PetKindContract.View view = getView();
                view.hideProgress();
                view.showErrorMessage(t.getMessage());
            }
        }

        @Override
        public void onSuccess(List<? extends KindModel> result) {
            if (isAlive()) {
                final ArrayList<KindModelWrapper> items = new ArrayList<>(result.size());

                for (KindModel item : result) {
                    final KindModelWrapper wrapper = new KindModelWrapper();
                    // A single null element throws out of onSuccess, so no list is shown and
                    // progress stays visible.
                    if (item == null) {
                        throw new IllegalArgumentException("KindModel can't be null");
                    }
                    wrapper.kindModel = item;
                    items.add(wrapper);
                }
                final PetKindContract.View view = getView();
                view.hideProgress();
                view.showKinds(items);
            }
        }
    }
}
