/*
 * Sends accept or decline answers for family invites to the private API, one Completable per cube
 * id.
 */
package com.alnorel.android.screens.notifications

import androidx.annotation.IntRange
import com.alnorel.android.core.network.PrivateApi
import io.reactivex.Completable

/**
 * Repository that accepts or declines pending family invites
 */
class FamilyInviteRespondRepository(
    private val privateApi: PrivateApi
) : IFamilyInviteRespondRepository {

    override fun acceptFamilyRequest(@IntRange(from = 1) cubeId: Long): Completable {
        // require throws when the method is called, before any Completable exists, so an id such
        // as 0 fails at once rather than as a stream error.
        require(cubeId > 0) { "cubeId should be greater than 0" }
        return privateApi.acceptFamilyRequest(cubeId)
    }

    override fun declineFamilyRequest(@IntRange(from = 1) cubeId: Long): Completable {
        require(cubeId > 0) { "cubeId should be greater than 0" }
        return privateApi.declineFamilyRequest(cubeId)
    }
}
