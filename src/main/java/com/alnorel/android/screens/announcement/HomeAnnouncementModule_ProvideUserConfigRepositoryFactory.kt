/*
 * Supplies a UserConfigDefaultRepository for injection. Each get() call asks the NewPrivateApi
 * provider for an instance and wraps it in a new repository, so nothing is cached here.
 */
package com.alnorel.android.screens.announcement

import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.repositories.UserConfigDefaultRepository
import dagger.internal.Factory
import javax.inject.Provider

class HomeAnnouncementModule_ProvideUserConfigRepositoryFactory(
    private val newPrivateApiProvider: Provider<NewPrivateApi>,
) : Factory<UserConfigDefaultRepository> {
    override fun get(): UserConfigDefaultRepository = UserConfigDefaultRepository(
        newPrivateApiProvider.get(),
    )
}
