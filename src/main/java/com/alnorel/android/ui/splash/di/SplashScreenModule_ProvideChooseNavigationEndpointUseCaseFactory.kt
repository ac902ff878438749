/*
 * Dagger factory that builds ChooseNavigationEndpointUseCase from the provided Context,
 * AccountManager and CubeRepository. It wires the io and Android main-thread schedulers itself
 * rather than taking them from providers.
 */
package com.alnorel.android.ui.splash.di

import android.content.Context
import io.reactivex.schedulers.Schedulers
import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.repository.CubeRepository

class SplashScreenModule_ProvideChooseNavigationEndpointUseCaseFactory(
    private val contextProvider: Provider<Context>,
    private val accountManagerProvider: Provider<AccountManager>,
    private val cubeRepositoryProvider: Provider<CubeRepository>
) : Factory<ChooseNavigationEndpointUseCase> {
    /**
     * Each call pulls fresh values from the three providers and returns a new use case instance,
     * so fields set on one instance are not shared with another.
     */
    override fun get(): ChooseNavigationEndpointUseCase {
        val context = contextProvider.get()
        val accountManager = accountManagerProvider.get()
        val cubeRepository = cubeRepositoryProvider.get()
        // The io scheduler is the thread executor; results are delivered on the main thread.
        val io = Schedulers.io()
        return ChooseNavigationEndpointUseCase(
            context,
            accountManager,
            cubeRepository,
            io,
            AndroidSchedulers.mainThread()
        )
    }
}
