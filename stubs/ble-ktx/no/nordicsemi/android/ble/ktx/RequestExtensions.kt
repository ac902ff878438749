// Stand-in for Nordic's Android BLE library Kotlin extensions (ble-ktx: suspend()), written for
// this project over the served no.nordicsemi.android:ble 2.7.5; it is not the real library.
package no.nordicsemi.android.ble.ktx

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.ConnectRequest
import no.nordicsemi.android.ble.ReadRssiRequest
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.WriteRequest
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException

/** Enqueues the connect request and waits for it; cancelling the caller cancels the connection attempt. */
suspend fun ConnectRequest.suspend() {
    suspendCancellableCoroutine<Unit> { cont ->
        cont.invokeOnCancellation { cancelPendingConnection() }
        done { cont.resume(Unit) }
            .fail { _, status -> cont.resumeWithException(failure(this, status)) }
            .invalid { cont.resumeWithException(InvalidRequestException(this)) }
            .enqueue()
    }
}

/** Reads the RSSI, in dBm. */
suspend fun ReadRssiRequest.suspend(): Int = suspendCancellableCoroutine { cont ->
    var rssi = 0
    this.with { _, value -> rssi = value }
        .done { cont.resume(rssi) }
        .fail { _, status -> cont.resumeWithException(failure(this, status)) }
        .invalid { cont.resumeWithException(InvalidRequestException(this)) }
        .enqueue()
}

/** Writes and returns the data sent. */
suspend fun WriteRequest.suspend(): Data = suspendCancellableCoroutine { cont ->
    var sent = Data()
    this.with { _, data -> sent = data }
        .done { cont.resume(sent) }
        .fail { _, status -> cont.resumeWithException(failure(this, status)) }
        .invalid { cont.resumeWithException(InvalidRequestException(this)) }
        .enqueue()
}

private fun failure(request: Request, status: Int): Exception = when (status) {
    FailCallback.REASON_DEVICE_DISCONNECTED -> DeviceDisconnectedException()
    FailCallback.REASON_BLUETOOTH_DISABLED -> BluetoothDisabledException()
    else -> RequestFailedException(request, status)
}
