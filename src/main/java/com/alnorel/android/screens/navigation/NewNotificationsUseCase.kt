/*
 * Reports whether there is anything new, meaning an unseen notification or a pending family
 * request, by loading both lists together.
 */
package com.alnorel.android.screens.navigation

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.entity.user.RelationshipStatus
import com.alnorel.android.screens.notifications.FamilyRequestRepository
import com.alnorel.android.screens.notifications.NotificationsRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class NewNotificationsUseCase(
        private val notificationsRepository: NotificationsRepository,
        private val familyRequestRepository: FamilyRequestRepository,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseSingle2(): Single<Boolean> = Single.zip(
            notificationsRepository.getNotifications(),
            familyRequestRepository.getFamilyRequests(),
            { notifications, familyInvites ->
                notifications.any { !it.isSeen } ||
                        familyInvites.any { it.status == RelationshipStatus.PENDING }
            }
            )
}
