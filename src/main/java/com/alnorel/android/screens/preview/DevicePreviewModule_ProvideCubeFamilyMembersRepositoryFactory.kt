/*
 * Supplies a CubeFamilyMembersRepository to Dagger by wrapping the PrivateApi from its provider in
 * a new CubeFamilyMembersRepositoryImpl on each get().
 */
package com.alnorel.android.screens.preview

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.repositories.CubeFamilyMembersRepositoryImpl

class DevicePreviewModule_ProvideCubeFamilyMembersRepositoryFactory(privateApiProvider: Provider<PrivateApi>) : Factory<CubeFamilyMembersRepository> {
    private val privateApiProvider: Provider<PrivateApi>
    override fun get(): CubeFamilyMembersRepository {
        return CubeFamilyMembersRepositoryImpl(privateApiProvider.get())
    }

    /**
     * Runs during construction, so the field is set before any get() call can read it.
     */
    init {
        this.privateApiProvider = privateApiProvider
    }
}
