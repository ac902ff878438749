/*
 * Builds the content model for the notifications screen by running two RxJava sources and
 * combining their results once both have succeeded.
 */
package com.alnorel.android.screens.notifications

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.feed.Activity
import com.alnorel.android.core.network.entity.user.FamilyInvite
import com.alnorel.android.core.network.entity.user.RelationshipStatus
import com.alnorel.android.model.FamilyInviteMapperQualifier
import com.alnorel.android.screens.rx.SingleUseCase2

class GetNotificationsUseCase(private val notificationsRepository: NotificationsRepository,
                              private val familyRequestRepository: FamilyRequestRepository,
                              @param:FamilyInviteMapperQualifier val familyInviteModelMapper: Mapper<FamilyInvite, FamilyInviteModel>,
                              threadExecutor: Scheduler,
                              postExecutionThread: Scheduler): SingleUseCase2<NotificationScreenContentModel>(threadExecutor, postExecutionThread) {


    override fun buildUseCaseSingle2(): Single<NotificationScreenContentModel> {
        // Activity entries of type ADD_ALNOREL_TO_FAVORITE are dropped, and every other
        // notification keeps its order.
        val observableNotifications
            = notificationsRepository.getNotifications()
                .map { l -> l.filter { it.activityType != Activity.ActivityType.ADD_ALNOREL_TO_FAVORITE } }
        // Zip waits for both lists, and if either source fails the whole Single fails, though the
        // family repository already turns NoSuchElementException into an empty list.
        return Single.zip(
                observableNotifications,
                familyRequestRepository.getFamilyRequests()
                        .map { l -> l.filter { it.status == RelationshipStatus.PENDING } }
                        .map { familyInviteModelMapper.transform(it) }) {
                    // Only PENDING invites reach here, already converted to FamilyInviteModel, so
                    // invites in any other status never appear on the screen.
                    notifications: List<NotificationModel>,
                    familyInviteNotifications: List<FamilyInviteModel> ->
                    NotificationScreenContentModel(notifications, familyInviteNotifications) }
    }
}
