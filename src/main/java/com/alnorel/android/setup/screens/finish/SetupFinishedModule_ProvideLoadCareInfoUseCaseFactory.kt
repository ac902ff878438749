/*
 * Creates a LoadCareInfoUseCase on each get() from the provided CareRepository, RxJava's io
 * scheduler and the Android main-thread scheduler.
 */
package com.alnorel.android.setup.screens.finish

import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.care.LoadCareInfoUseCase

class SetupFinishedModule_ProvideLoadCareInfoUseCaseFactory(@JvmField val careRepositoryProvider: Provider<CareRepository>) : Factory<LoadCareInfoUseCase> {
    override fun get(): LoadCareInfoUseCase {
        val careRepository = this.careRepositoryProvider.get()
        // One threadExecutor value feeds the second argument directly; the third is AndroidSchedulers.mainThread().
        val threadExecutor = Schedulers.io()
        // Both schedulers share the Scheduler type, so swapping these two arguments would still
        // compile.
        return LoadCareInfoUseCase(careRepository, threadExecutor, AndroidSchedulers.mainThread())
    }
}
