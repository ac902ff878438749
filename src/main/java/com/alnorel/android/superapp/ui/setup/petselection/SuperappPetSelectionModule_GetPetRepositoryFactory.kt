package com.alnorel.android.superapp.ui.setup.petselection

import android.content.Context

import com.hl.symetec.BindingFactory
import com.hl.symetec.ValueProvider
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.PetRepositoryImpl

public class SuperappPetSelectionModule_GetPetRepositoryFactory(
  public val privateApi: ValueProvider<PrivateApi>,
  public val context: ValueProvider<Context>
) : BindingFactory<PetRepositoryImpl> {
  /**
   * Each call builds a new PetRepositoryImpl from fresh reads of both providers.
   */
  override fun get(): PetRepositoryImpl {
    return PetRepositoryImpl(privateApi.get(), context.get())
  }
}
