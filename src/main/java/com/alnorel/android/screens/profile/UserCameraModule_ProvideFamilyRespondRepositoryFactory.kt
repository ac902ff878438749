package com.alnorel.android.screens.profile

import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Builds a FamilyInviteRespondRepository and exposes it as the IFamilyInviteRespondRepository
 * interface that the disconnect use case takes.
 */
class UserCameraModule_ProvideFamilyRespondRepositoryFactory(
    private val privateApi: Provider<PrivateApi>
) : Factory<IFamilyInviteRespondRepository> {
    override fun get(): IFamilyInviteRespondRepository = FamilyInviteRespondRepository(privateApi.get())
}
