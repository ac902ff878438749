package com.alnorel.android.screens.notifications

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleResumeNext
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.user.FamilyInvite

/**
 * Each API response is reduced to its first component, the invite list, before being wrapped in
 * SingleResumeNext.
 */
class FamilyRequestRepositoryImpl(private val privateApi: PrivateApi)
    : FamilyRequestRepository {
    override fun getFamilyRequests(): Single<List<FamilyInvite>> {
        // A missing invite list is treated as an empty one, other errors are passed on
        return SingleResumeNext(privateApi.getFamilyRequests().map { (inviteList) -> inviteList }) { error ->
            if (error is NoSuchElementException) Single.just(emptyList()) else Single.error(error)
        }
    }
}
