/*
 * Builds the care feature's objects marked @PerApplication by hand. The playlists API comes from
 * the secured Retrofit instance and feeds the playlists repository. The care repository is built
 * over the private API, shared preferences and the cache manager, and the care mode update use
 * case is built over that repository. No function here keeps state of its own.
 */
package com.alnorel.android.screens.care

import android.content.SharedPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.common.old.cache.CacheManager
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.RetrofitSecuredQualifier
import com.alnorel.android.di.PerApplication
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.CareRepositoryImpl
import com.alnorel.android.screens.care.playlist.data.CarePlaylistsApi
import com.alnorel.android.screens.care.playlist.data.CarePlaylistsRepositoryImpl
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository
import retrofit2.Retrofit

object CareModule {

    @PerApplication
    fun createPlaylistsApi(@RetrofitSecuredQualifier retrofit: Retrofit): CarePlaylistsApi {
        // Retrofit generates the implementation of CarePlaylistsApi from its declared methods.
        return retrofit.create(CarePlaylistsApi::class.java)
    }

    @PerApplication
    fun providePlaylistsRepository(playlistsApi: CarePlaylistsApi): CarePlaylistsRepository {
        return CarePlaylistsRepositoryImpl(playlistsApi)
    }

    @PerApplication
    fun provideCareRepository(
        privateApi: PrivateApi,
        preferences: SharedPreferences,
        cacheManager: CacheManager
    ): CareRepository {
        return CareRepositoryImpl(privateApi, preferences, cacheManager)
    }

    /**
     * Receives Schedulers.io() and the Android main thread as its two schedulers;
     * buildUseCaseSingle2 also calls observeOn on the main thread itself.
     */
    @PerApplication
    fun provideCareModeTypeUpdateUseCase(careRepository: CareRepository): CareModeTypeUpdateUseCase =
        CareModeTypeUpdateUseCase(
            careRepository = careRepository,
            threadExecutor = Schedulers.io(),
            postExecutionThread = AndroidSchedulers.mainThread()
        )
}
