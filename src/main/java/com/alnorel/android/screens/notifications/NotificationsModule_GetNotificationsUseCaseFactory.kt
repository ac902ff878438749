package com.alnorel.android.screens.notifications

import com.hl.symetec.bj2
import com.hl.symetec.bl6
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.hl.symetec.kl6
import com.hl.symetec.ui0
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.user.FamilyInvite

/**
 * The constructor lists the family request source first, but get() passes the notifications
 * repository as the first use case argument.
 */
class NotificationsModule_GetNotificationsUseCaseFactory(
    familyRequestRepositoryProvider: hy5<FamilyRequestRepository>,
    notificationsRepositoryProvider: iy5<NotificationsRepository>,
    familyInviteMapperProvider: iy5<Mapper<FamilyInvite, FamilyInviteModel>>,
) : bj2 {
    @JvmField
    val notificationsRepositoryProvider: iy5<NotificationsRepository> =
        notificationsRepositoryProvider

    @JvmField
    val familyRequestRepositoryProvider: iy5<FamilyRequestRepository> =
        familyRequestRepositoryProvider

    @JvmField
    val familyInviteMapperProvider: iy5<Mapper<FamilyInvite, FamilyInviteModel>> =
        familyInviteMapperProvider

    override fun `get`(): Any {
        val repository = notificationsRepositoryProvider.get()
        val repository2 = familyRequestRepositoryProvider.get()
        val mapper = familyInviteMapperProvider.get()
        // kl6.b is read once, and the same value is passed both directly and into ui0.a.
        val b: bl6 = kl6.b
        return GetNotificationsUseCase(
            repository,
            repository2,
            mapper,
            b,
            ui0.a(b, "io(...)", "mainThread(...)"),
        )
    }
}
