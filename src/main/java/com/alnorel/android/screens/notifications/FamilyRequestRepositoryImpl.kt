package com.alnorel.android.screens.notifications

import com.hl.symetec.g37
import com.hl.symetec.u47
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.user.FamilyInvite

/**
 * Each API response is reduced to its first component, the invite list, before being wrapped in
 * u47.
 */
class FamilyRequestRepositoryImpl(private val privateApi: PrivateApi)
    : FamilyRequestRepository {
    override fun getFamilyRequests(): u47<List<FamilyInvite>> {
        // A missing invite list is treated as an empty one, other errors are passed on
        return u47(privateApi.getFamilyRequests().map { (inviteList) -> inviteList }) { error ->
            if (error is NoSuchElementException) g37.e(emptyList()) else g37.d(error)
        }
    }
}
