/*
 * Supplies FamilyRequestRepository as a new FamilyRequestRepositoryImpl built around a PrivateApi
 * taken from the provider on every get call.
 */
package com.alnorel.android.screens.navigation

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.screens.notifications.FamilyRequestRepository
import com.alnorel.android.screens.notifications.FamilyRequestRepositoryImpl

internal class MenuNavigationModule_GetFamilyRequestsRepositoryFactory(
    private val privateApiProvider: Provider<PrivateApi>
) : Factory<FamilyRequestRepository> {
    /**
     * Callers see only the interface type.
     */
    public override fun `get`(): FamilyRequestRepository =
            FamilyRequestRepositoryImpl(privateApiProvider.`get`())
}
