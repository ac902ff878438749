/*
 * Creates the family members repository for the home screen from the private API client.
 */
package com.alnorel.android.screens.home

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.CubeFamilyMembersRepositoryImpl

public class HomeModule_ProvideCubeFamilyMembersRepositoryFactory(private val privateApiProvider: Provider<PrivateApi>) :
    Factory<Any> {
  override fun get(): Any {
    val privateApi: PrivateApi = privateApiProvider.get()
    // Each get call builds a fresh repository around whatever PrivateApi the provider returns.
    return CubeFamilyMembersRepositoryImpl(privateApi)
  }
}
