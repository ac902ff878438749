/*
 * Provides the queue-status repository and the polling use case in activity scope. The repository
 * wraps the SuperController together with the value 10000L. The use case wraps that repository
 * together with a PeriodicPoller built from 20000L. Both methods are static and reject null input
 * with IllegalArgumentException.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.PetcQueueInfoRepository;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PeriodicPoller;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class CubeListModule {

    @PerActivity
    /* package */ static QueueInfoRepository provideQueueInfoRepository(SuperController superController) {
        if (superController == null) {
            throw new IllegalArgumentException("SuperController can't be null");
        }
        return new PetcQueueInfoRepository(superController, 10000L);
    }

    @PerActivity
    /* package */ static PetcQueueInfoUseCase provideQueueInfoUseCase(QueueInfoRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("QueueInfoRepository can't be null");
        }
        // Both scheduler arguments are the Android main thread.
        return new PetcQueueInfoUseCase(repository, new PeriodicPoller(20000L), AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread());
    }

}
