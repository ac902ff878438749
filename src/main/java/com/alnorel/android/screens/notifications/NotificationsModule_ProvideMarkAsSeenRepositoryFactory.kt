package com.alnorel.android.screens.notifications

import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.alnorel.android.core.network.PrivateApi

class NotificationsModule_ProvideMarkAsSeenRepositoryFactory(privateApiProvider: iy5<PrivateApi>) :
    bj2 {
    @JvmField
    val privateApiProvider: iy5<PrivateApi> = privateApiProvider
    /**
     * Builds a new MarkAsSeenRepository per call; the mark-as-seen use case factory takes one as
     * input.
     */
    override fun `get`(): Any {
        val privateApi = privateApiProvider.get()
        return MarkAsSeenRepository(privateApi)
    }
}
