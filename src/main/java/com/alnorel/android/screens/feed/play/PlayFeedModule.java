/*
 * Builds the queue-info polling chain for the play feed. A PetcQueueInfoRepository is made from
 * the SuperController and 15000L. A PetcQueueInfoUseCase then combines that repository with a
 * PeriodicPoller of 30000L and the Android main-thread scheduler for both scheduler arguments. A
 * null SuperController or repository is rejected with IllegalArgumentException. The remaining two
 * methods return their argument unchanged, exposing PlayFeedErrorHandler as ErrorHandler and
 * PlayFeedContainerPresenter as the container contract's presenter.
 */
package com.alnorel.android.screens.feed.play;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.PetcQueueInfoRepository;
import com.alnorel.android.petc.usecases.PeriodicPoller;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.ErrorHandler;

class PlayFeedModule {
    @PerActivity
    static QueueInfoRepository provideQueueInfoRepository(SuperController superController) {
        if (superController == null) {
            throw new IllegalArgumentException("SuperController can't be null");
        }
        return new PetcQueueInfoRepository(superController, 15000L);
    }

    @PerActivity
    static PetcQueueInfoUseCase provideQueueInfoUseCase(QueueInfoRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("QueueInfoRepository can't be null");
        }
        return new PetcQueueInfoUseCase(repository, new PeriodicPoller(30000L), AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread());
    }

    @PerActivity
    static ErrorHandler provideErrorHandler(PlayFeedErrorHandler errorHandler) {
        return errorHandler;
    }

    @PerActivity
    static PlayFeedContainerContract.Presenter providePresenter(PlayFeedContainerPresenter presenter) {
        return presenter;
    }
}
