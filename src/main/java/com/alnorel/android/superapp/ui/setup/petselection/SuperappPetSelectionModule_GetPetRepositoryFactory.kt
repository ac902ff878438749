/*
 * Builds a PetRepositoryImpl for Dagger from an injected private API and an Android Context.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import android.content.Context

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.PetRepositoryImpl

public class SuperappPetSelectionModule_GetPetRepositoryFactory(
  public val privateApi: Provider<PrivateApi>,
  public val context: Provider<Context>
) : Factory<PetRepositoryImpl> {
  override fun get(): PetRepositoryImpl {
    // A new repository is constructed on every get(), and both providers are read at that moment.
    return PetRepositoryImpl(privateApi.get(), context.get())
  }
}
