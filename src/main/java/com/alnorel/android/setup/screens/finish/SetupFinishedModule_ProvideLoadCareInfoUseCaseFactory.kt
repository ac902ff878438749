package com.alnorel.android.setup.screens.finish

import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.hl.symetec.kl6
import com.hl.symetec.ui0
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.care.LoadCareInfoUseCase

class SetupFinishedModule_ProvideLoadCareInfoUseCaseFactory(@JvmField val careRepositoryProvider: iy5<CareRepository>) : bj2<LoadCareInfoUseCase> {
    override fun get(): LoadCareInfoUseCase {
        val careRepository = this.careRepositoryProvider.get()
        // One threadExecutor value feeds the second argument directly and the third through ui0.a,
        // so both always derive from it.
        val threadExecutor = kl6.b
        return LoadCareInfoUseCase(careRepository, threadExecutor, ui0.a(threadExecutor, "io(...)", "mainThread(...)"))
    }
}
