/*
 * Creates a new PetRepositoryImpl from a PrivateApi and a Context on each get(). The factory keeps
 * no instance between calls.
 */
package com.alnorel.android.screens.pets.edit

import android.content.Context

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.PetRepositoryImpl

/** Factory backing [PetRepositoryImpl] construction. */
class EditPetFlowModule_GetPetRepositoryFactory(
    private val privateApiProvider: Provider<PrivateApi>,
    private val contextProvider: Provider<Context>
) : Factory<Any> {

  override fun get(): Any {
    val privateApi = privateApiProvider.get()
    val context = contextProvider.get()
    return PetRepositoryImpl(privateApi, context)
  }
}
