/*
 * Factory whose get() pulls a PrivateApi and a Context from its providers on each call and returns
 * a new PetRepositoryImpl through UserProfileModule.getPetRepository, typed as Any.
 */
package com.alnorel.android.screens.profile

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi

class UserProfileModule_GetPetRepositoryFactory(
    private val privateApiProvider: Provider<PrivateApi>,
    private val contextProvider: Provider<Context>
) : Factory<Any> {

    override fun get(): Any = UserProfileModule.getPetRepository(
        privateApi = privateApiProvider.get(),
        context = contextProvider.get()
    )
}
