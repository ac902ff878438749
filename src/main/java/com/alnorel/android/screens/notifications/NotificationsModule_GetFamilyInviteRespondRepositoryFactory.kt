package com.alnorel.android.screens.notifications

import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.alnorel.android.core.network.PrivateApi

class NotificationsModule_GetFamilyInviteRespondRepositoryFactory(
    privateApiProvider: iy5<PrivateApi>,
) : bj2 {
    @JvmField
    val privateApiProvider: iy5<PrivateApi> = privateApiProvider
    /**
     * Returns Any, so callers must cast; each call builds a new FamilyInviteRespondRepository.
     */
    override fun `get`(): Any {
        val privateApi = privateApiProvider.get()
        return FamilyInviteRespondRepository(privateApi)
    }
}
