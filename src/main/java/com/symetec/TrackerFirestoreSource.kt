/*
 * Reads a tracker's Firestore document, keyed by IMEI, along with its gps and notify
 * subcollections, and turns their snapshots into Flows of model objects. Every conversion goes
 * through Gson: the document's field map is written to JSON and read back as the target class. The
 * three listener-based methods share one pattern. Each registers a snapshot listener inside
 * callbackFlow, logs and skips errors, pushes non-null results with trySendBlocking, and removes
 * the listener in awaitClose when the collector stops.
 */
package com.symetec

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.snapshots
import com.google.gson.Gson
import com.alnorel.tracker.data.model.TrackerStatus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

class TrackerFirestoreSource(
    private val firestore: FirebaseFirestore,
    private val gson: Gson,
) {

    private fun document(imei: String) =
        firestore.collection("tracker").document(imei)

    /**
     * Each emission holds only the documents that changed since the previous snapshot, not the
     * full result. The first emission covers every point with time strictly greater than
     * fromTimestamp, and later ones cover only the points added or changed after that.
     */
    fun observeGpsList(imei: String, fromTimestamp: Long): Flow<List<TrackerGps>> =
        document(imei)
            .collection("gps")
            .whereGreaterThan("time", fromTimestamp)
            .orderBy("time")
            .snapshots()
            .map { snapshot ->
                snapshot.documentChanges
                    .map { it.document.data }
                    .map { gson.fromJson(gson.toJson(it), TrackerGps::class.java) }
            }

    fun observeDeviceInfo(imei: String, includeMetadataChanges: Boolean): Flow<TrackerStatus?> =
        callbackFlow {
            val listener = document(imei)
                .addSnapshotListener { snapshot, exception ->
                    if (exception != null) {
                        PlottLogger.instance.errorLazy("FirestoreDataSource", exception) {
                            exception.message ?: "getDeviceInfo snapshot error"
                        }
                        // Errors are logged and the channel stays open, so a listener error makes
                        // this Flow neither fail nor complete.
                        return@addSnapshotListener
                    }
                    val data = snapshot?.data
                    val result: TrackerStatus? =
                        if (data != null) gson.fromJson(gson.toJson(data), TrackerStatus::class.java) else null
                    // A missing document only logs a warning, so this Flow never emits null.
                    // Cached data is dropped unless includeMetadataChanges is true.
                    when {
                        result == null -> {
                            PlottLogger.instance.warnLazy("FirestoreDataSource") { "getDeviceInfo snapshot return null" }
                        }

                        (snapshot.metadata.isFromCache && !includeMetadataChanges) -> {
                            PlottLogger.instance.debugLazy("FirestoreDataSource") { "observeDeviceInfo(): ignoring data from cache" }
                        }

                        else -> {
                            PlottLogger.instance.debugLazy("FirestoreDataSource") { "observeDeviceInfo(): sending data to the listener" }
                            // trySendBlocking blocks the listener's callback thread while the
                            // channel buffer is full.
                            trySendBlocking(result)
                        }
                    }
                }

            // Suspends until the collector cancels, then removes the listener so Firestore stops
            // delivering updates for this document.
            awaitClose {
                PlottLogger.instance.debugLazy("FirestoreDataSource") { "observeDeviceInfo(): remove listener" }
                listener.remove()
            }
        }

    /**
     * Listens only to the newest gps document, using descending time order and a limit of 1.
     */
    fun observeLastDeviceGps(imei: String): Flow<TrackerGps?> = callbackFlow {
        val listener = document(imei)
            .collection("gps")
            .orderBy("time", Query.Direction.DESCENDING)
            .limit(1)
            .addSnapshotListener { snapshot, exception ->
                if (exception != null) {
                    PlottLogger.instance.errorLazy("FirestoreDataSource", exception) {
                        exception.message ?: "observeLastDeviceGps snapshot error"
                    }
                    return@addSnapshotListener
                }
                // Takes the last document change, so a snapshot with no changes, or an empty
                // collection, sends nothing.
                val data: Map<String, Any?>? = snapshot?.documentChanges?.lastOrNull()?.document?.data
                val result: TrackerGps? =
                    data?.let { gson.fromJson(gson.toJson(it), TrackerGps::class.java) }

                if (result != null) {
                    PlottLogger.instance.debugLazy("FirestoreDataSource") { "observeLastDeviceGps(): sending data to the listener" }
                    trySendBlocking(result)
                }
            }

        awaitClose {
            PlottLogger.instance.debugLazy("FirestoreDataSource") { "observeLastDeviceGps(): remove listener" }
            listener.remove()
        }
    }

    /**
     * Uses the same newest-document pattern as observeLastDeviceGps, applied to the notify
     * subcollection. Only non-null results are sent.
     */
    fun observeNewNotifications(imei: String): Flow<FirestoreNotificationResponse?> = callbackFlow {
        val listener = document(imei)
            .collection("notify")
            .orderBy("time", Query.Direction.DESCENDING)
            .limit(1)
            .addSnapshotListener { snapshot, exception ->
                if (exception != null) {
                    PlottLogger.instance.errorLazy("FirestoreDataSource", exception) {
                        exception.message ?: "observeNewNotifications snapshot error"
                    }
                    return@addSnapshotListener
                }
                val data: Map<String, Any?>? = snapshot?.documentChanges?.lastOrNull()?.document?.data
                val result: FirestoreNotificationResponse? =
                    data?.let { gson.fromJson(gson.toJson(it), FirestoreNotificationResponse::class.java) }

                if (result != null) {
                    PlottLogger.instance.debugLazy("FirestoreDataSource") { "observeNewNotifications(): sending data to the listener" }
                    trySendBlocking(result)
                }
            }

        awaitClose {
            PlottLogger.instance.debugLazy("FirestoreDataSource") { "observeNewNotifications(): remove listener" }
            listener.remove()
        }
    }

}
