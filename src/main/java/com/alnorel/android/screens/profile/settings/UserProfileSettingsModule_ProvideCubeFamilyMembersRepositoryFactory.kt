/*
 * Supplies CubeFamilyMembersRepository as a CubeFamilyMembersRepositoryImpl backed by the
 * PrivateApi from its provider, making a new instance on each get().
 */
package com.alnorel.android.screens.profile.settings

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.repositories.CubeFamilyMembersRepositoryImpl

class UserProfileSettingsModule_ProvideCubeFamilyMembersRepositoryFactory(@JvmField val privateApiProvider: Provider<PrivateApi>) : Factory<CubeFamilyMembersRepository> {
    override fun get(): CubeFamilyMembersRepository {
        return CubeFamilyMembersRepositoryImpl(this.privateApiProvider.get())
    }
}
