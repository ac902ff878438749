/*
 * Dagger module that supplies the sandbox fragment's advertisement repository and API, each kept
 * once per component under PerFragment scope. The API is created from the secured Retrofit
 * instance. Gson and SharedPreferences are not provided here and must come from the core
 * component.
 */
package com.alnorel.android.screens.settings.banners

import android.content.SharedPreferences

import com.google.gson.Gson
import com.alnorel.android.core.network.RetrofitSecuredQualifier
import com.alnorel.android.di.PerFragment
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsApi
import com.alnorel.android.screens.announcement.ads.data.AdvertisementsRepositoryImpl

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
object DeveloperSandboxBannersModule {

    @PerFragment
    @Provides
    fun provideAdsRepository(
        api: AdvertisementsApi,
        gson: Gson,
        sharedPreferences: SharedPreferences
    ) =
        AdvertisementsRepositoryImpl(api, gson, sharedPreferences)

    @PerFragment
    @Provides
    fun provideAdsApi(@RetrofitSecuredQualifier retrofit: Retrofit): AdvertisementsApi =
        retrofit.create(AdvertisementsApi::class.java)
}
