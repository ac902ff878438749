/*
 * Builds the fountain component by hand in Dagger's style. factory() returns a builder that
 * null-checks the parent dependencies and creates the component. Each provider is wrapped in
 * DoubleCheck, so its object is made on the first get and then reused. inject writes the shared
 * use case and notification interactor into a FountainFeature, and the remaining properties read
 * straight through to the parent.
 */
package com.symetec

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.alnorel.fountain.data.FountainApi
import com.google.gson.Gson
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The reminders scheduled for the fountains; one store for the whole process, as DataStore needs.
 */
private val Context.fountainDataStore: DataStore<Preferences> by preferencesDataStore(name = "fountain_notifications")

/**
 * Builds the fountain feature's graph on top of its parent dependencies: the fountain backend
 * (FountainApi on the parent's Retrofit), the repository and use case, and the maintenance
 * reminders. Everything is built once per component.
 */
class DaggerFountainComponent private constructor(
    private val parent: FountainDeviceParentDependencies,
) : FountainComponent {

    // Created on first use from the parent's Retrofit. The use-case provider below shares this
    // instance.
    private val fountainApiProvider: Provider<FountainApi> =
        DoubleCheck.provider(Provider { parent.retrofit.create(FountainApi::class.java) })

    private val maintenanceUseCaseProvider: Provider<FountainMaintenanceUseCase> =
        DoubleCheck.provider(Provider {
            // The repository and mapper are not cached on their own; they exist only inside this
            // one use case.
            FountainMaintenanceUseCase(FountainRepository2(fountainApiProvider.get(), FountainMapper()))
        })

    private val notificationInteractorProvider: Provider<FountainNotificationInteractor> =
        DoubleCheck.provider(Provider {
            // The store is read through the application context, as the preferencesDataStore
            // delegate expects, so every component uses the same file.
            FountainNotificationInteractor(
                parent.context,
                FountainDeviceDataStore(parent.context.applicationContext.fountainDataStore, Gson(), NotificationMapper()),
            )
        })

    // These read the parent on every access instead of storing a copy.
    override val context: Context get() = parent.context
    override val retrofit get() = parent.retrofit
    override val firebaseRemoteConfig get() = parent.firebaseRemoteConfig
    override val userDataProvider get() = parent.userDataProvider
    override val fountainAlnorelDevice get() = parent.fountainAlnorelDevice
    override val attributionSurveyUseCase get() = parent.attributionSurveyUseCase

    override val maintenanceUseCase: FountainMaintenanceUseCase get() = maintenanceUseCaseProvider.get()

    override val fountainNotificationInteractor: FountainNotificationInteractor
        get() = notificationInteractorProvider.get()

    // Both fields receive the same instances that maintenanceUseCase and
    // fountainNotificationInteractor return, so the feature and other consumers share them.
    override fun inject(fountainAlnorelDevice: FountainFeature) {
        fountainAlnorelDevice.fountainInteractor = maintenanceUseCaseProvider.get()
        fountainAlnorelDevice.fountainNotificationInteractor = notificationInteractorProvider.get()
    }

    private class Factory : FountainComponent.FountainComponentBuilder {
        /**
         * Preconditions.checkNotNull throws a NullPointerException for null dependencies before
         * any provider exists.
         */
        override fun create(fountainDeviceParentDependencies: FountainDeviceParentDependencies): FountainComponent =
            DaggerFountainComponent(Preconditions.checkNotNull(fountainDeviceParentDependencies))
    }

    companion object {
        @JvmStatic
        fun factory(): FountainComponent.FountainComponentBuilder = Factory()
    }
}
