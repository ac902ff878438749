package com.alnorel.android.screens.notifications

import com.hl.symetec.u47
import com.alnorel.android.core.network.entity.user.FamilyInvite

/**
 * Supplies family invites of every status; callers filter for the ones they show.
 */
interface FamilyRequestRepository {
    fun getFamilyRequests(): u47<List<FamilyInvite>>
}
