package com.alnorel.android.screens.feed.play;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.petc.SuperController;
import com.alnorel.android.petc.repository.PetcQueueInfoRepository;
import com.alnorel.android.petc.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.ErrorHandler;

class PlayFeedModule {
    /**
     * Both use-case providers throw IllegalArgumentException on a null input rather than returning
     * null.
     */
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
        return new PetcQueueInfoUseCase(repository, 30000L);
    }

    /**
     * These bind the concrete error handler and container presenter under their interface types.
     */
    @PerActivity
    static ErrorHandler provideErrorHandler(PlayFeedErrorHandler errorHandler) {
        return errorHandler;
    }

    @PerActivity
    static PlayFeedContainerContract.Presenter providePresenter(PlayFeedContainerPresenter presenter) {
        return presenter;
    }
}
