/*
 * Declares the source of family invites, delivered as one RxJava Single list.
 */
package com.alnorel.android.screens.notifications

import io.reactivex.Single
import com.alnorel.android.core.network.entity.user.FamilyInvite

interface FamilyRequestRepository {
    fun getFamilyRequests(): Single<List<FamilyInvite>>
}
