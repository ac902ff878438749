package com.alnorel.android.screens.pets.breed

import com.hl.symetec.ProviderFactory
import com.hl.symetec.SchedulerChecks
import com.hl.symetec.TaskSchedulers

/**
 * Takes no inputs, so InstanceHolder keeps one shared factory, while get still builds a new use
 * case on every call.
 */
class PetBreedModule_ProvidePetBreedFilterUseCaseFactory : ProviderFactory {
    override fun get(): Any {
        val threadExecutor = TaskSchedulers.io
        val postExecutionThread = SchedulerChecks.mainThread(threadExecutor, "io(...)", "mainThread(...)")
        return PetBreedFilterUseCase(threadExecutor, postExecutionThread)
    }

    object InstanceHolder {
        @JvmField
        val INSTANCE = PetBreedModule_ProvidePetBreedFilterUseCaseFactory()
    }
}
