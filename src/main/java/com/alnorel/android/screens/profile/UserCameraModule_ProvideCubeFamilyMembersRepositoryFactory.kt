/*
 * Provides the family-members repository by wrapping the PrivateApi from its Provider in a new
 * CubeFamilyMembersRepositoryImpl on every get() call.
 */
package com.alnorel.android.screens.profile

import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.repositories.CubeFamilyMembersRepositoryImpl
import dagger.internal.Factory
import javax.inject.Provider

class UserCameraModule_ProvideCubeFamilyMembersRepositoryFactory(
    private val privateApi: Provider<PrivateApi>
) : Factory<CubeFamilyMembersRepository> {
    /**
     * The return type is inferred as the Impl, which still satisfies
     * Factory<CubeFamilyMembersRepository>.
     */
    override fun get() = CubeFamilyMembersRepositoryImpl(privateApi.get())
}
