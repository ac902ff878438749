/*
 * Builds a PetRepository on each get call by pulling a Context and a PrivateApi from their
 * providers and passing them, API first, to the PetRepositoryImpl constructor. Nothing is cached
 * here, so every call constructs a new repository instance.
 */
package com.alnorel.android.screens.pets

import android.content.Context

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.repositories.PetRepositoryImpl

class PetModule_GetPetRepositoryFactory(
    contextProvider: Provider<Context>,
    privateApiProvider: Provider<PrivateApi>,
) : Factory<PetRepository> {
  val contextProvider: Provider<Context> = contextProvider
  val privateApiProvider: Provider<PrivateApi> = privateApiProvider

  override fun `get`(): PetRepository {
    val context = contextProvider.get()
    val privateApi = privateApiProvider.get()
    return PetRepositoryImpl(privateApi, context)
  }
}
