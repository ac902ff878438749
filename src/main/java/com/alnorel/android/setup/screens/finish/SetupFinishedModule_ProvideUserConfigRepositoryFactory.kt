/*
 * Provides UserConfigRepository as a UserConfigDefaultRepository wrapping NewPrivateApi, a
 * different type from the PrivateApi used by the family-members factory; each get() builds a new
 * one.
 */
package com.alnorel.android.setup.screens.finish

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.repositories.UserConfigDefaultRepository
import com.alnorel.android.repositories.UserConfigRepository

class SetupFinishedModule_ProvideUserConfigRepositoryFactory(@JvmField val privateApiProvider: Provider<NewPrivateApi>) : Factory<UserConfigRepository> {
    override fun get(): UserConfigRepository {
        return UserConfigDefaultRepository(this.privateApiProvider.get())
    }
}
