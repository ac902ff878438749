// Stand-in for Nordic's Android BLE library Kotlin extensions (ble-ktx: stateAsFlow), written for
// this project over the served no.nordicsemi.android:ble 2.7.5; it is not the real library.
package no.nordicsemi.android.ble.ktx

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.ktx.state.ConnectionState
import no.nordicsemi.android.ble.observer.ConnectionObserver

/**
 * The manager's connection state as a StateFlow. It takes the manager's ConnectionObserver slot;
 * a manager that already has another observer throws IllegalStateException. The slot is taken
 * under the manager's lock, so callers on several threads at once share one observer.
 */
fun BleManager.stateAsFlow(): StateFlow<ConnectionState> {
    val observer = synchronized(this) {
        when (val current = connectionObserver) {
            null -> StateObserver(currentState()).also { connectionObserver = it }
            is StateObserver -> current
            else -> error("Observer already set")
        }
    }
    return observer.state.asStateFlow()
}

private fun BleManager.currentState(): ConnectionState = when {
    isReady -> ConnectionState.Ready
    connectionState == BluetoothProfile.STATE_CONNECTING -> ConnectionState.Connecting
    connectionState == BluetoothProfile.STATE_CONNECTED -> ConnectionState.Initializing
    connectionState == BluetoothProfile.STATE_DISCONNECTING -> ConnectionState.Disconnecting
    else -> ConnectionState.Disconnected(ConnectionState.Disconnected.Reason.UNKNOWN)
}

private class StateObserver(initial: ConnectionState) : ConnectionObserver {
    val state = MutableStateFlow(initial)

    override fun onDeviceConnecting(device: BluetoothDevice) { state.value = ConnectionState.Connecting }
    override fun onDeviceConnected(device: BluetoothDevice) { state.value = ConnectionState.Initializing }
    override fun onDeviceReady(device: BluetoothDevice) { state.value = ConnectionState.Ready }
    override fun onDeviceDisconnecting(device: BluetoothDevice) { state.value = ConnectionState.Disconnecting }

    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
        state.value = ConnectionState.Disconnected(ConnectionState.Disconnected.Reason.of(reason))
    }

    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        state.value = ConnectionState.Disconnected(ConnectionState.Disconnected.Reason.of(reason))
    }
}
