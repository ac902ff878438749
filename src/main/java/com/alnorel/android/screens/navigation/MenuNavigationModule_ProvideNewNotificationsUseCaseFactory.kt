/*
 * Builds a new NewNotificationsUseCase on each get call from the notifications and family request
 * repository providers, running work on the io scheduler and delivering results on the Android
 * main thread.
 */
package com.alnorel.android.screens.navigation

import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.screens.notifications.FamilyRequestRepository
import com.alnorel.android.screens.notifications.NotificationsRepository

internal class MenuNavigationModule_ProvideNewNotificationsUseCaseFactory(
    familyRequestRepositoryProvider: Provider<FamilyRequestRepository>,
    private val notificationsRepositoryProvider: Provider<NotificationsRepository>
) : Factory<NewNotificationsUseCase> {
    private val familyRequestRepositoryProvider: Provider<FamilyRequestRepository> =
            familyRequestRepositoryProvider

    public override fun `get`(): NewNotificationsUseCase {
        // The notifications repository is requested first, then the family request repository; the
        // constructor takes them in that order.
        val notificationsRepository = notificationsRepositoryProvider.`get`()
        val familyRequestRepository = familyRequestRepositoryProvider.`get`()
        return NewNotificationsUseCase(notificationsRepository, familyRequestRepository,
                Schedulers.io(), AndroidSchedulers.mainThread())
    }
}
