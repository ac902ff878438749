package com.alnorel.android.screens.pets

import android.content.Context

import com.hl.symetec.bj2
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.PetRepositoryImpl

class PetModule_GetPetRepositoryFactory(
    contextProvider: hy5<Context>,
    privateApiProvider: hy5<PrivateApi>,
) : bj2<PetRepositoryImpl> {
  val contextProvider: iy5<Context> = contextProvider
  val privateApiProvider: iy5<PrivateApi> = privateApiProvider

  /**
   * Each call reads both providers and constructs a new PetRepositoryImpl. The constructor takes
   * the API first and the context second.
   */
  override fun `get`(): PetRepositoryImpl {
    val context = contextProvider.get()
    val privateApi = privateApiProvider.get()
    return PetRepositoryImpl(privateApi, context)
  }
}
