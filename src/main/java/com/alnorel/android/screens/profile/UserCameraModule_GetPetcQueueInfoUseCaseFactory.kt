/*
 * Supplies a PetcQueueInfoUseCase built from a queue-info repository and a poller, each fetched
 * from its Provider on every get() call.
 */
package com.alnorel.android.screens.profile

import com.alnorel.android.petc.api.repository.QueueInfoRepository
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase
import com.alnorel.android.petc.usecases.Poller
import dagger.internal.Factory
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Provider

class UserCameraModule_GetPetcQueueInfoUseCaseFactory(
        private val poller: Provider<Poller>,
        private val queueInfoRepository: Provider<QueueInfoRepository>
) : Factory<PetcQueueInfoUseCase> {
    /**
     * The repository is passed first even though the poller is declared first, and both scheduler
     * arguments are the Android main-thread scheduler.
     */
    override fun get(): PetcQueueInfoUseCase = PetcQueueInfoUseCase(queueInfoRepository.get(), poller.get(), AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread())
}
