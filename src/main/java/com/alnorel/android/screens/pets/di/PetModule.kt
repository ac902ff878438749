/*
 * Builds the pet feature's API client from the Retrofit instance marked RetrofitSecuredQualifier,
 * and creates a new PetMapper on each call.
 */
package com.alnorel.android.screens.pets.di

import com.alnorel.android.core.network.RetrofitSecuredQualifier
import com.alnorel.android.screens.pets.data.PetApi
import com.alnorel.android.screens.pets.data.mapper.PetMapper
import retrofit2.Retrofit

object PetModule {

    fun providePetApi(@RetrofitSecuredQualifier retrofit: Retrofit): PetApi =
        retrofit.create(PetApi::class.java)

    fun providePetMapper(): PetMapper = PetMapper()
}
