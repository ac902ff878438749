/*
 * Keeps one device's notification list in a StateFlow and fills it from two sources: pages loaded
 * from ActivityService by deviceId, and live notifications observed from firestoreDataSource by
 * imei. submitMeasurement must run first, because it stores the ids that setPage and the live
 * stream read. Both sources are mapped to the same model and folded into the state through
 * mergeNotifications inside reduceState. reduceState's compare-and-set loop keeps coroutines on
 * the shared scope from overwriting each other's updates. dispose cancels every job on the scope
 * and resets the state to empty.
 */
package com.symetec

import com.alnorel.tracker.data.api.service.ActivityService
import com.symetec.FirestoreNotificationResponse as TrackerNotification
import com.symetec.NotificationsState.Notification as NotificationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class DefaultActivityRepository(
    private val activityService: ActivityService,
    private val firestoreDataSource: TrackerFirestoreSource
) : MeasurementController {

    /**
     * Set by submitMeasurement. setPage reads it inside its coroutine, so it must be set before
     * any page load.
     */
    private lateinit var deviceId: String
    private var imei: String? = null
    private var measurementUnit: MeasurementUnit? = null
    /**
     * The page load in flight, if any. setPage checks it to ignore overlapping requests.
     */
    private var notificationJob: Job? = null
    /**
     * The live notification collection. It is replaced on each submitMeasurement.
     */
    private var activityJob: Job? = null
    private val stateFlow = MutableStateFlow(EMPTY_STATE)
    /**
     * SupervisorJob keeps a failing page load from cancelling the live collection, and the
     * reverse.
     */
    private val scope = CoroutineScope(ServiceDefaults.ioContext.plus(SupervisorJob()))

    override suspend fun submitMeasurement(deviceId: String, imei: String, measurementUnit: MeasurementUnit) {
        this.deviceId = deviceId
        this.imei = imei
        this.measurementUnit = measurementUnit
        setPage(0)
        observeNotifications(imei)
    }

    override fun observeMeasurements(): StateFlow<NotificationsState> {
        return stateFlow
    }

    override fun setPage(page: Int) {
        val requestNextActivityNotifications = notificationJob
        // A request made while a load is active is dropped, not queued. For example, setPage(1)
        // called during the page 0 load returns without loading page 1.
        if (requestNextActivityNotifications != null && requestNextActivityNotifications.isActive) return

        notificationJob = scope.launch {
            val result = safeApiCall { activityService.getNotifications(deviceId, page) }
            // On failure only a log line is written and the state is left unchanged.
            result.onFailure {
                PlottLogger.instance.errorLazy("DefaultActivityRepository", it) { "Cannot load notifications" }
            }.onSuccess { notifications ->
                PlottLogger.instance.verboseLazy("DefaultActivityRepository") { "requestNextActivityNotifications(): adding loaded notifications" }
                stateFlow.reduceState {
                    val mergeNotifications = mergeNotifications(
                        it.notifications,
                        notifications.items.map(::toActivityModel)
                    )
                    // For example, 20 merged items against totalItems 45 gives hasMore true. The
                    // merged count also includes items from the live stream.
                    it.copy(
                        notifications = mergeNotifications,
                        page = notifications.pageIndex,
                        hasMore = mergeNotifications.size < notifications.totalItems
                    )
                }
            }
        }
    }

    override fun dispose() {
        // Cancelling the scope's context stops both notificationJob and activityJob.
        scope.coroutineContext.cancel()
        stateFlow.reduceState {
            EMPTY_STATE
        }
    }

    private fun observeNotifications(imei: String) {
        // Only one stream is kept, so a new imei replaces the previous observation.
        activityJob?.cancel()
        activityJob = scope.launch {
            // filterNotNull skips null emissions, so only real notifications reach the merge.
            firestoreDataSource.observeNewNotifications(imei).filterNotNull()
                .collectLatest { notification ->
                    PlottLogger.instance.verboseLazy("DefaultActivityRepository") { "startObservingNotifications(): adding new notification" }
                    stateFlow.reduceState {
                        it.copy(
                            notifications = mergeNotifications(
                                it.notifications,
                                listOf(toFirestoreModel(notification))
                            )
                        )
                    }
                }
        }
    }

    // Retries the update until the compare-and-set succeeds.
    private inline fun MutableStateFlow<NotificationsState>.reduceState(reduce: (NotificationsState) -> NotificationsState) {
        var oldValue: NotificationsState
        var newValue: NotificationsState
        // reduce may run several times when another update wins the race, so it must not have side
        // effects.
        do {
            oldValue = value
            newValue = reduce(oldValue)
        } while (!compareAndSet(oldValue, newValue))
    }

    // Drops duplicates by id and sorts the result newest first.
    private fun mergeNotifications(
        existing: List<NotificationModel>,
        incoming: List<NotificationModel>
    ): List<NotificationModel> {
        val seen = mutableSetOf<Long>()
        val result = mutableListOf<NotificationModel>()

        // Existing items come first, so when an id appears in both lists, the existing entry is
        // kept and the incoming copy is dropped.
        for (item in existing + incoming) {
            if (seen.add(item.id)) {
                result.add(item)
            }
        }

        return result.sortedWith(NotificationDateComparator())
    }

    private fun toFirestoreModel(notification : TrackerNotification) : NotificationModel {
        // An empty title is treated as missing.
        val resolvedTitle = notification.title?.takeIf { it.isNotEmpty() }

        // With a title, content becomes the description. Without one, content becomes the title
        // and the description is null.
        return NotificationModel(
            id = notification.id,
            title = resolvedTitle ?: notification.content,
            description = resolvedTitle?.let { notification.content },
            time = notification.createdAt,
            type = notification.type
        )
    }

    /**
     * Same mapping as toFirestoreModel, applied to items from the paged service response.
     */
    private fun toActivityModel(notification: NotificationResponse): NotificationModel {
        val resolvedTitle = notification.title?.takeIf { it.isNotEmpty() }

        return NotificationModel(
            id = notification.id,
            title = resolvedTitle ?: notification.content,
            description = resolvedTitle?.let { notification.content },
            time = notification.createdAt,
            type = notification.type
        )
    }

    companion object {
        /**
         * hasMore starts true, so a fresh or disposed state signals that pages can still be
         * loaded.
         */
        private val EMPTY_STATE = NotificationsState(emptyList(), page = 0, hasMore = true)
    }

    private class NotificationDateComparator : Comparator<NotificationModel> {
        override fun compare(a: NotificationModel, b: NotificationModel): Int {
            // Arguments are swapped, so later times sort first.
            return compareValues(b.time, a.time)
        }
    }
}
