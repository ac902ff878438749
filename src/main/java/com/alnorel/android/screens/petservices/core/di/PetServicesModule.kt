/*
 * Wires the pet services fragment graph. It puts PetServicesRepositoryImpl behind the
 * PetServicesRepository interface, passes that repository to PetServicesViewModel, and exposes two
 * analytics trackers. Every binding is PerFragment, so each PetServicesComponent keeps one
 * instance of each.
 */
package com.alnorel.android.screens.petservices.core.di

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.analytics.service.PetServiceMixpanelEventTracker
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.di.PerFragment
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker
import com.alnorel.android.screens.petservices.core.data.PetServicesRepositoryImpl
import com.alnorel.android.screens.petservices.core.domain.PetServicesRepository
import com.alnorel.android.screens.petservices.core.ui.PetServicesViewModel
import dagger.Module
import dagger.Provides

@Module
@StabilityInferred(parameters = 1)
internal object PetServicesModule {

    /**
     * The repository parameter is resolved through the interface binding below, so the view model
     * depends only on the domain interface.
     */
    @PerFragment
    @Provides
    fun createPetServicesViewModel(
        petServicesRepository: PetServicesRepository,
    ): PetServicesViewModel {
        return PetServicesViewModel(
            petServicesRepository = petServicesRepository,
        )
    }

    /**
     * The implementation is internal, so graphs reach it only through this interface binding.
     */
    @PerFragment
    @Provides
    fun createPetServicesRepository(
        appContext: Context,
        gson: Gson,
        newPrivateApi: NewPrivateApi,
    ): PetServicesRepository {
        return PetServicesRepositoryImpl(
            appContext = appContext,
            gson = gson,
            newPrivateApi = newPrivateApi,
        )
    }

    /**
     * Returns the same injected object. This type-checks only because MixpanelEventTracker is a
     * subtype of PetServiceMixpanelEventTracker, so both types resolve to one tracker.
     */
    @PerFragment
    @Provides
    fun createPetServiceMixpanelEventTracker(
        mixpanelEventTracker: MixpanelEventTracker,
    ): PetServiceMixpanelEventTracker {
        return mixpanelEventTracker
    }

    /**
     * A new banner tracker per fragment component, built on the shared Mixpanel tracker.
     */
    @PerFragment
    @Provides
    fun createBannerVisibilityTracker(mixpanelEventTracker: MixpanelEventTracker): BannerVisibilityTracker {
        return BannerVisibilityTracker(mixpanelEventTracker)
    }

}
