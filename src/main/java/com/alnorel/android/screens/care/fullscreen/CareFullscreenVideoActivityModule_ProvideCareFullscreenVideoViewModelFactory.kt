package com.alnorel.android.screens.care.fullscreen

import android.content.SharedPreferences
import com.hl.symetec.FixedValueProvider
import com.hl.symetec.ProvisionFactory
import com.hl.symetec.ValueProvider
import com.alnorel.android.core.smartfilters.SmartFiltersRepository
import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor

/**
 * Every get() builds a new view model. Each dependency is pulled from its provider at that moment.
 */
class CareFullscreenVideoActivityModule_ProvideCareFullscreenVideoViewModelFactory(
    private val careRepositoryProvider: ValueProvider<CareRepository>,
    private val sharedPreferencesProvider: ValueProvider<SharedPreferences>,
    private val smartFiltersRepositoryProvider: ValueProvider<SmartFiltersRepository>,
    private val onboardingTrackerActionInteractorProvider: ValueProvider<OnboardingTrackerActionInteractor>,
    private val configProvider: FixedValueProvider<CareFullscreenVideoContract.Config>,
    private val metricsConsumerProvider: ValueProvider<MetricsConsumer>,
    private val connectivityInfoProviderProvider: ValueProvider<ConnectivityInfoProvider>
) : ProvisionFactory<CareFullscreenVideoViewModel> {
  override
      fun get(): CareFullscreenVideoViewModel {
    // Arguments are positional, so their order must match the CareFullscreenVideoViewModel
    // constructor parameters.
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
