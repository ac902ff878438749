package com.alnorel.android.screens.profile

import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Returns the concrete FamilyInviteRespondRepository, not the IFamilyInviteRespondRepository
 * interface that the disconnect use case takes.
 */
class UserCameraModule_ProvideFamilyRespondRepositoryFactory(
    private val privateApi: Provider<PrivateApi>
) : Factory<FamilyInviteRespondRepository> {
    override fun get(): FamilyInviteRespondRepository = FamilyInviteRespondRepository(privateApi.get())
}
