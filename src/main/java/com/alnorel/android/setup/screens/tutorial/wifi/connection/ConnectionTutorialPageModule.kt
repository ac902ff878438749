/*
 * Dagger module for the Wi-Fi connection tutorial page: it builds a WifiConfig and combines it
 * with the application's Context and Gson into an AlnorelRepository. That repository goes to two
 * use cases, which join a mobile-data polling use case and an error handler in
 * ConnectionTutorialPagePresenter. Context and Gson must come from the component's dependencies.
 * The @PerActivity providers yield one instance per component, while the config and repository
 * providers run again for every request.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.Gson
import com.alnorel.android.core.device.AlnorelRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.setup.repositories.AlnorelRepositoryWiFiImpl
import com.alnorel.android.setup.repositories.WifiConfig

import dagger.Module
import dagger.Provides

@StabilityInferred(parameters = 1)
@Module
object ConnectionTutorialPageModule {

    /**
     * Unscoped, so every injection builds a new WifiConfig with the camera's access-point host (the
     * "camera.ap.address" setting, else the camera's own 192.168.1.1) and this fixed port.
     */
    @Provides
    fun provideWifiConfig(): WifiConfig = WifiConfig(System.getProperty("camera.ap.address", "192.168.1.1"), 7775)

    /**
     * Unscoped in Dagger, so whether the repository instance is reused depends on
     * AlnorelRepositoryWiFiImpl.getInstance.
     */
    @Provides
    fun provideAlnorelRepository(
            context: Context,
            gson: Gson,
            config: WifiConfig
    ): AlnorelRepository = AlnorelRepositoryWiFiImpl.getInstance(context, gson, config)

    /**
     * Both use cases request AlnorelRepository separately, and because that provider is unscoped,
     * each request reruns it with a fresh WifiConfig.
     */
    @PerActivity
    @Provides
    fun provideConnectToAlnorelUseCase(alnorelRepository: AlnorelRepository) =
            ConnectToAlnorelUseCase(alnorelRepository)

    @PerActivity
    @Provides
    fun provideCheckConnectionUseCase(alnorelRepository: AlnorelRepository) =
            CheckConnectionUseCase(alnorelRepository)

    @PerActivity
    @Provides
    fun providePollingMobileDataStatusUseCase(context: Context) =
            PollingMobileDataStatusUseCase(context)

    @PerActivity
    @Provides
    fun provideConnectionTutorialPageErrorHandler(context: Context) =
            ConnectionTutorialPageErrorHandler(context)

    /**
     * Bound to the contract interface, so the fragment depends on
     * ConnectionTutorialPageContract.Presenter; within one component it shares the scoped use-case
     * and error-handler instances above.
     */
    @PerActivity
    @Provides
    fun providePresenter(
            context: Context,
            connectToAlnorelUseCase: ConnectToAlnorelUseCase,
            checkConnectionUseCase: CheckConnectionUseCase,
            pollingMobileDataStatusUseCase: PollingMobileDataStatusUseCase,
            errorHandler: ConnectionTutorialPageErrorHandler
    ): ConnectionTutorialPageContract.Presenter =
            ConnectionTutorialPagePresenter(
                    context,
                    connectToAlnorelUseCase,
                    checkConnectionUseCase,
                    pollingMobileDataStatusUseCase,
                    errorHandler
            )
}
