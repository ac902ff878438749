/*
 * Assembles a GetNotificationsUseCase from several parts, all but the schedulers drawn from
 * providers: a notifications repository, a family request repository, a mapper from FamilyInvite
 * to FamilyInviteModel, an IO scheduler and the Android main-thread scheduler. Each get() reads
 * every source again and returns a new use case typed as Any.
 */
package com.alnorel.android.screens.notifications

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.user.FamilyInvite

class NotificationsModule_GetNotificationsUseCaseFactory(
    familyRequestRepositoryProvider: Provider<FamilyRequestRepository>,
    notificationsRepositoryProvider: Provider<NotificationsRepository>,
    familyInviteMapperProvider: Provider<Mapper<FamilyInvite, FamilyInviteModel>>,
) : Factory<Any> {
    @JvmField
    val notificationsRepositoryProvider: Provider<NotificationsRepository> =
        notificationsRepositoryProvider

    @JvmField
    val familyRequestRepositoryProvider: Provider<FamilyRequestRepository> =
        familyRequestRepositoryProvider

    @JvmField
    val familyInviteMapperProvider: Provider<Mapper<FamilyInvite, FamilyInviteModel>> =
        familyInviteMapperProvider

    override fun `get`(): Any {
        val repository = notificationsRepositoryProvider.get()
        val repository2 = familyRequestRepositoryProvider.get()
        val mapper = familyInviteMapperProvider.get()
        // Schedulers.io() is read once, and the value is passed directly.
        val b: Scheduler = Schedulers.io()
        // The arguments are positional, and the notifications repository goes before the family
        // request repository here. That is the reverse of this factory's constructor order, so
        // check both orders whenever either signature changes.
        return GetNotificationsUseCase(
            repository,
            repository2,
            mapper,
            b,
            AndroidSchedulers.mainThread(),
        )
    }
}
