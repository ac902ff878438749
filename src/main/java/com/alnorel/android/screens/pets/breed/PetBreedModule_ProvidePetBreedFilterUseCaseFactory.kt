/*
 * Creates a PetBreedFilterUseCase with no injected dependencies, bound to the io scheduler for
 * work and the Android main thread for results. One shared factory lives in
 * InstanceHolder.INSTANCE.
 */
package com.alnorel.android.screens.pets.breed

import dagger.internal.Factory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PetBreedModule_ProvidePetBreedFilterUseCaseFactory : Factory<Any> {
    /**
     * Every call builds a new use case, so callers that each call get() do not share its mutable
     * filter inputs.
     */
    override fun get(): Any {
        val threadExecutor = Schedulers.io()
        val postExecutionThread = AndroidSchedulers.mainThread()
        return PetBreedFilterUseCase(threadExecutor, postExecutionThread)
    }

    object InstanceHolder {
        @JvmField
        val INSTANCE = PetBreedModule_ProvidePetBreedFilterUseCaseFactory()
    }
}
