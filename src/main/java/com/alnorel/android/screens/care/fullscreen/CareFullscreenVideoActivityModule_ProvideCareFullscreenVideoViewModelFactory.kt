/*
 * Dagger factory that builds a new CareFullscreenVideoViewModel on every get(). It reads each of
 * its seven providers once per call and hands the values to the constructor. Whether those
 * dependencies are shared between view models depends on each provider's own scope, not on this
 * class.
 */
package com.alnorel.android.screens.care.fullscreen

import android.content.SharedPreferences
import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.smartfilters.SmartFiltersRepository
import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor

class CareFullscreenVideoActivityModule_ProvideCareFullscreenVideoViewModelFactory(
    private val careRepositoryProvider: Provider<CareRepository>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>,
    private val smartFiltersRepositoryProvider: Provider<SmartFiltersRepository>,
    private val onboardingTrackerActionInteractorProvider: Provider<OnboardingTrackerActionInteractor>,
    private val configProvider: Provider<CareFullscreenVideoContract.Config>,
    private val metricsConsumerProvider: Provider<MetricsConsumer>,
    private val connectivityInfoProviderProvider: Provider<ConnectivityInfoProvider>
) : Factory<CareFullscreenVideoViewModel> {
  override
      fun get(): CareFullscreenVideoViewModel {
    // The arguments are positional, so their order must match the CareFullscreenVideoViewModel
    // constructor: repository, preferences, smart filters, onboarding interactor, config, metrics,
    // connectivity.
    return CareFullscreenVideoViewModel(
      careRepositoryProvider.get(),
      sharedPreferencesProvider.get(),
      smartFiltersRepositoryProvider.get(),
      onboardingTrackerActionInteractorProvider.get(),
      configProvider.get(),
      metricsConsumerProvider.get(),
      connectivityInfoProviderProvider.get()
    )
  }
}
