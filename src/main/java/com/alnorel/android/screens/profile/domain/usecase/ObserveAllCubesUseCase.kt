/*
 * Loads the user's personal cameras and friends' shared cubes in parallel and combines them into
 * one list. It then returns a flow that re-emits that list whenever a queue or privacy-mode status
 * arrives for one of its cubes. A 15-second ticker drives polling: each tick requests fresh queue
 * info and privacy status, and the answers return through the repository observable and a
 * registered callback. Those answers are merged with the ticker and folded into the list. If
 * either load fails, the flow is empty.
 */
package com.alnorel.android.screens.profile.domain.usecase

import com.symetec.PlottLogger
import com.symetec.suspendRunCatching
import com.alnorel.android.helpers.tickerFlow
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.types.Capability
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.petc.api.PrivacyModeStatus
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import com.alnorel.android.petc.api.repository.QueueInfoRepository
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.PersonalCamera
import com.alnorel.android.screens.profile.domain.model.CubeModelWithCareData
import com.alnorel.android.screens.profile.domain.repository.FriendsSharedCubesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

private const val TAG = "ObserveCubesUseCase"

/**
 * Ticker period: each tick sends one queue-info request and one privacy request per allowed cube.
 */
val pollInterval: Duration = 15.seconds

class ObserveAllCubesUseCase internal constructor(
    private val petcRepositorySync: PetcRepositorySync,
    private val queueInfoRepository: QueueInfoRepository,
    private val allPersonalCamerasUseCase: AllPersonalCamerasUseCase,
    private val friendsSharedCubesRepository: FriendsSharedCubesRepository
) {
    /**
     * alnorelId is matched against CubeModel.id when an update is folded into the list.
     */
    sealed interface StatusUpdate {
        val alnorelId: Long

        class PrivacyMode(
            override val alnorelId: Long,
            val privacyModeStatus: PrivacyModeStatus
        ) : StatusUpdate

        class Queue(
            override val alnorelId: Long,
            val queueInfo: QueueInfoWrapper
        ) : StatusUpdate
    }

    /**
     * Suspends until both loads finish, then returns a cold flow. Its first emission is the
     * unchanged list, because scan emits its initial value, followed by one full list per status
     * update.
     */
    suspend operator fun invoke(): Flow<List<CubeModelWithCareData>> {
        return coroutineScope {
            val cubeModelsDeferred = async {
                suspendRunCatching {
                    // The Rx source is awaited, and suspendRunCatching turns a thrown error into a
                    // failed Result so it can be logged and mapped.
                    allPersonalCamerasUseCase.getPersonalCameras().await()
                }.onFailure {
                    PlottLogger.error(TAG, it) {
                        "Error on personal cubes load!"
                    }
                }.map {
                    it.map { personalCamera ->
                        CubeModelWithCareData(
                            cubeModel = personalCamera.resolveCubeModel(),
                            careData = personalCamera.careData
                        )
                    }
                }
            }
            val sharedCubeModelsDeferred = async {
                // This repository already returns a Result, so no wrapping is needed here.
                friendsSharedCubesRepository.getSharedCubes()
                    .onFailure { e ->
                        PlottLogger.error(TAG, e) {
                            "Error on shared cubes load!"
                        }
                    }.map {
                        it.map { model ->
                            CubeModelWithCareData(
                                cubeModel = model.lockIfNotPlayable()
                            )
                        }
                    }
            }

            // The first failed load cancels the remaining one and yields no cubes
            val personalCubeModels = cubeModelsDeferred.await().getOrElse {
                // coroutineScope waits for its children, so cancelling the shared load lets it
                // return null without waiting for that request.
                sharedCubeModelsDeferred.cancel()
                return@coroutineScope null
            }
            val sharedCubeModels = sharedCubeModelsDeferred.await().getOrElse {
                return@coroutineScope null
            }
            // Personal cubes come first, and scan's per-item map keeps this order in every
            // emission.
            personalCubeModels + sharedCubeModels
        }?.let { cubeModels ->
            val pollingAllowedCubeIds = cubeModels
                .filter { it.cubeModel.cubeStatusType != CubeStatusType.LOCKED }
                .filter { it.cubeModel.shouldUsePetcForStatus }
                .map { it.cubeModel.id }

            // Only cubes with the PRIVACY_MODE capability are asked for privacy status; these ids,
            // like the polling ids, are fixed from the initial list.
            val privacyModeAllowedCubeIds = cubeModels
                .filter { Capability.PRIVACY_MODE in it.cubeModel.capabilities }
                .map { it.cubeModel.id }
                .toSet()

            // The ticker's values are not StatusUpdate, so onEach treats each tick as a poll
            // trigger, and filterIsInstance then drops the ticks. Poll results come back through
            // the two observe flows, not from these calls.
            val statusUpdates = merge(
                observeQueueInfoUpdates(),
                observePrivacyMode(),
                tickerFlow(pollInterval)
            ).onEach {
                if (it is StatusUpdate) {
                    return@onEach
                }

                // Only cubes that are not LOCKED and use petc for status are polled for queue
                // info.
                queueInfoRepository.getQueueInfo(pollingAllowedCubeIds)
                getPrivacyModeUpdates(privacyModeAllowedCubeIds)
            }.filterIsInstance<StatusUpdate>()

            // Example: for [A(id 1), B(id 2)], a Queue update for id 2 emits [A, B with a new
            // cubeStatusType]. The next update starts from that list, so earlier changes persist.
            // An update for an unknown id re-emits an equal list.
            statusUpdates.scan(cubeModels) { acc, update ->
                acc.map { cubeModelItem ->
                    if (cubeModelItem.cubeModel.id == update.alnorelId) {
                        cubeModelItem.copy(
                            cubeModel = cubeModelItem.cubeModel.applyStatusUpdate(update)
                        )
                    } else {
                        cubeModelItem
                    }
                }
            }
        } ?: emptyFlow()
    }

    private suspend fun getPrivacyModeUpdates(privacyModeAllowedCubeIds: Set<Long>) {
        // Requests run one after another on the Main dispatcher; an empty set sends none.
        withContext(Dispatchers.Main) {
            privacyModeAllowedCubeIds.forEach { privacyModeAllowedCubeId ->
                petcRepositorySync.requestPrivacyModeStatus(privacyModeAllowedCubeId)
            }
        }
    }

    /**
     * A shared cube that cannot be played becomes LOCKED, which also keeps it out of queue
     * polling.
     */
    private fun CubeModel.lockIfNotPlayable() =
        if (isCanPlay.not()) {
            copy(
                cubeStatusType = CubeStatusType.LOCKED
            )
        } else {
            this
        }

    private fun PersonalCamera.resolveCubeModel() =
        if (careDataPaymentDue) {
            cubeModel.copy(
                cubeStatusType = CubeStatusType.LOCKED
            )
        } else {
            cubeModel!!
        }

    /**
     * True if a payment-update URL exists or unpaid care data is reported; null careData makes
     * both checks false.
     */
    private val PersonalCamera.careDataPaymentDue
        get() = careData?.getCareBundlePaymentUpdateUrl() != null ||
                careData?.hasUnpaidCareData() == true

    /**
     * Each variant replaces exactly one field: a queue update sets the status type and a privacy
     * update sets privacyModeStatus.
     */
    private fun CubeModel.applyStatusUpdate(statusUpdate: StatusUpdate): CubeModel =
        when (statusUpdate) {
            is StatusUpdate.PrivacyMode -> copy(
                privacyModeStatus = statusUpdate.privacyModeStatus
            )

            is StatusUpdate.Queue -> copy(
                cubeStatusType = CubeStatusType.from(statusUpdate.queueInfo)
            )
        }

    private fun observeQueueInfoUpdates(): Flow<StatusUpdate.Queue> =
        queueInfoRepository.getObservable()
            .asFlow()
            .map {
                StatusUpdate.Queue(
                    alnorelId = it.cubeId,
                    queueInfo = it
                )
            }
            .onCompletion {
                // Runs when collection ends for any reason, including cancellation, so the
                // repository is released once the screen stops collecting.
                queueInfoRepository.release()
            }


    private fun observePrivacyMode(): Flow<StatusUpdate.PrivacyMode> =
        callbackFlow {
            // trySendBlocking blocks the callback's thread until the update is buffered rather
            // than dropping it.
            val callback = PetcRepositorySync.PrivacyModeCallback { alnorelId, privacyModeStatus ->
                trySendBlocking(
                    StatusUpdate.PrivacyMode(
                        alnorelId = alnorelId,
                        privacyModeStatus = privacyModeStatus!!
                    )
                )
            }
            petcRepositorySync.listenForPrivacyModeStatusUpdates(callback)

            // awaitClose keeps the producer open until the collector cancels, then unregisters the
            // same callback instance.
            awaitClose {
                petcRepositorySync.cancelListeningForPrivacyModeStatusUpdates(callback)
            }
        }
}
