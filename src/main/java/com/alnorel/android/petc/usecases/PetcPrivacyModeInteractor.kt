/*
 * Keeps a set of cube ids and asks the repository for each cube's privacy mode status every 15
 * seconds, while passing repository callbacks to the collector as StatusUpdate values. Collecting
 * the flow from init registers the callback, replaces the id set and starts the request loop.
 * Cancelling that collection unregisters the callback. addCubeId and removeCubeId change the set
 * under the mutex and restart the loop. dispose stops the loop but keeps the set as it is.
 */
package com.alnorel.android.petc.usecases

import com.symetec.PlottLogger
import com.alnorel.android.helpers.tickerFlow
import com.alnorel.android.petc.api.PrivacyModeStatus
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

class PetcPrivacyModeInteractor(
    private val petcRepositorySync: PetcRepositorySync
) {

    /**
     * Guarded by mutex. The loop reads only a snapshot copy, so changes made while requests are
     * going out do not affect the current pass.
     */
    private val privacyCubeIds = mutableSetOf<Long>()

    private val mutex = Mutex()

    /* components */

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        PlottLogger.errorLazy(TAG, throwable) { "Exception in the coroutine scope" }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. The handler logs any
     * exception that would otherwise go uncaught.
     */
    private val coroutineScope = CoroutineScope(
        Dispatchers.Default + SupervisorJob() + exceptionHandler
    )

    /* public api */

    /**
     * Init listeners to observe [PrivacyModeStatus] for the given [cubeIds] and send periodical status requests.
     */
    fun init(cubeIds: Set<Long>): Flow<StatusUpdate> {
        // This stops a loop left over from an earlier call. The flow is cold, so nothing below
        // runs until it is collected.
        dispose()
        PlottLogger.debugLazy(TAG) { "init(cubeIds=$cubeIds)" }
        return channelFlow<StatusUpdate> {
            val callback = PetcRepositorySync.PrivacyModeCallback { cubeId, status ->
                PlottLogger.debugLazy(TAG) {
                    "PrivacyModeCallback: cubeId=$cubeId, privacyModeStatus=$status"
                }
                // A null status throws here. trySendBlocking waits for buffer space, so updates
                // are not dropped when the collector is slow.
                trySendBlocking(StatusUpdate(cubeId, status!!))
            }

            petcRepositorySync.listenForPrivacyModeStatusUpdates(callback)

            mutex.withLock {
                privacyCubeIds.clear()
                privacyCubeIds.addAll(cubeIds)
            }

            startPeriodicalPrivacyModeRequests()

            // This suspends until the collector cancels, then unregisters the same callback
            // instance that was registered above.
            awaitClose {
                PlottLogger.debugLazy(TAG) { "cancelListeningForPrivacyModeStatusUpdates()" }
                petcRepositorySync.cancelListeningForPrivacyModeStatusUpdates(callback)
            }
        }
    }

    fun initRx(cubeIds: Set<Long>) = init(cubeIds).asObservable()

    /**
     * Stops periodical privacy mode status requests.
     */
    fun dispose() {
        PlottLogger.debugLazy(TAG) { "dispose()" }
        // Only the children are cancelled, so the scope stays usable and a later init or addCubeId
        // can start a new loop.
        coroutineScope.coroutineContext.cancelChildren()
    }

    /**
     * Adds the given [cubeId] to the list of cubes for which status will be requested.
     */
    suspend fun addCubeId(cubeId: Long) {
        PlottLogger.debugLazy(TAG) { "addCubeId(cubeId=$cubeId)" }
        mutex.withLock {
            privacyCubeIds.add(cubeId)
        }
        // The loop restarts whether or not the id was already in the set.
        startPeriodicalPrivacyModeRequests()
    }

    fun addCubeIdRx(cubeId: Long) = rxCompletable { addCubeId(cubeId) }

    /**
     * Removes the given [cubeId] from the list of cubes for which status will be requested.
     */
    suspend fun removeCubeId(cubeId: Long) {
        PlottLogger.debugLazy(TAG) { "removeCubeId(cubeId=$cubeId)" }
        mutex.withLock {
            privacyCubeIds.remove(cubeId)
        }
        startPeriodicalPrivacyModeRequests()
    }

    fun removeCubeIdRx(cubeId: Long) = rxCompletable { removeCubeId(cubeId) }

    /**
     * true calls turnPrivacyModeOn and false calls turnPrivacyModeOff. The new state arrives
     * through the callback, not from this call.
     */
    fun togglePrivacyMode(cubeId: Long, isEnabled: Boolean) {
        if (isEnabled) {
            petcRepositorySync.turnPrivacyModeOn(cubeId)
        } else {
            petcRepositorySync.turnPrivacyModeOff(cubeId)
        }
    }

    /* internal */

    /**
     * Requests [PrivacyModeStatus] of all the cubes listed in [privacyCubeIds] every 15 seconds
     */
    @Synchronized
    private fun startPeriodicalPrivacyModeRequests() {
        // Synchronized so that cancelling the old job and storing the new one happen together,
        // leaving at most one loop running.
        periodicalPrivacyModeRequestsJob?.cancel()
        periodicalPrivacyModeRequestsJob = coroutineScope.launch {
            // collectLatest cancels a pass that is still running when the next tick arrives.
            tickerFlow(15.seconds).collectLatest {
                // A copy taken under the lock, so iteration never sees the set change mid-pass.
                val ids = mutex.withLock { privacyCubeIds.toSet() }
                withContext(Dispatchers.Main) {
                    PlottLogger.debugLazy(TAG) {
                        "startPeriodicalPrivacyModeRequests(): request update for privacyCubeIds=${ids.toString()}"
                    }
                    ids
                        .forEach { cubeId ->
                            petcRepositorySync.requestPrivacyModeStatus(cubeId)
                        }
                }
            }
        }
    }

    private var periodicalPrivacyModeRequestsJob: Job? = null

    /**
     * One emitted item that pairs a cube id with the status reported for it.
     */
    data class StatusUpdate(
        val cubeId: Long,
        val privacyModeStatus: PrivacyModeStatus
    )

    private companion object {
        private const val TAG = "PetcPrivacyModeInteractor"
    }
}
