package com.alnorel.android.screens.profile.settings

import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.repositories.CubeFamilyMembersRepositoryImpl

/**
 * Each get() creates a fresh CubeFamilyMembersRepositoryImpl around the PrivateApi the provider
 * returns at that call.
 */
class UserProfileSettingsModule_ProvideCubeFamilyMembersRepositoryFactory(@JvmField val privateApiProvider: iy5<PrivateApi>) : bj2<CubeFamilyMembersRepository> {
    override fun get(): CubeFamilyMembersRepository {
        return CubeFamilyMembersRepositoryImpl(this.privateApiProvider.get())
    }
}
