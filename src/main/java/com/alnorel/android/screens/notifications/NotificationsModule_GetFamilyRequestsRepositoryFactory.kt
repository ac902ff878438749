package com.alnorel.android.screens.notifications

import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.alnorel.android.core.network.PrivateApi

class NotificationsModule_GetFamilyRequestsRepositoryFactory(privateApiProvider: iy5<PrivateApi>) :
    bj2 {
    @JvmField
    val privateApiProvider: iy5<PrivateApi> = privateApiProvider
    /**
     * Each call builds a new FamilyRequestRepositoryImpl; the result is typed Any.
     */
    override fun `get`(): Any {
        val privateApi = privateApiProvider.get()
        return FamilyRequestRepositoryImpl(privateApi)
    }
}
