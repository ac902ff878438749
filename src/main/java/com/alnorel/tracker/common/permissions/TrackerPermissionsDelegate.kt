/*
 * Tracks whether Bluetooth, location and notifications are each switched on and permitted for an
 * activity, and walks the user through enabling each one. buildState reads the Bluetooth adapter,
 * the location providers and the runtime grants into an immutable PermissionState, which is held
 * in a StateFlow. The broadcast receivers, refreshState, the grant callbacks, and the Bluetooth
 * and location denial callbacks all rebuild that snapshot so collectors see changes. Each request
 * method branches on the current snapshot: a switched-off service opens its system settings page,
 * a missing grant starts a runtime request, and on denial the DeniedStrategy picks an explanation
 * dialog, the permission settings screen, or nothing. The owner must register and unregister the
 * receivers in pairs across its lifecycle.
 */
package com.alnorel.tracker.common.permissions

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager
import com.symetec.PlottLogger
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import com.alnorel.tracker.common.permissions.PermissionExplanationDialogFragment.PermissionType.BLUETOOTH
import com.alnorel.tracker.common.permissions.PermissionExplanationDialogFragment.PermissionType.LOCATION
import com.alnorel.tracker.common.permissions.TrackerPermissionsDelegate.PermissionState.PermissionStatus.DISABLED
import com.alnorel.tracker.common.permissions.TrackerPermissionsDelegate.PermissionState.PermissionStatus.GRANTED
import com.alnorel.tracker.common.permissions.TrackerPermissionsDelegate.PermissionState.PermissionStatus.NOT_GRANTED
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The activity is used for permission checks, receiver registration and starting settings screens,
 * and the fragment manager for the explanation dialog. Both must be usable at construction,
 * because the state initializer already calls buildState.
 */
internal class TrackerPermissionsDelegate(
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
) {

    /**
     * Immutable snapshot of the three statuses. equals and hashCode cover all three statuses, so
     * StateFlow skips emitting a rebuilt snapshot that matches the current one, and a refresh that
     * changes nothing does not wake collectors.
     */
    internal class PermissionState(
        val bluetooth: PermissionStatus,
        val location: PermissionStatus,
        val notifications: PermissionStatus,
    ) {
        /**
         * Computed once when the snapshot is built, and DISABLED counts as not granted. For
         * example, (GRANTED, GRANTED, NOT_GRANTED) gives false.
         */
        val allGranted = bluetooth.isGranted && location.isGranted && notifications.isGranted

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PermissionState) return false

            if (bluetooth != other.bluetooth) return false
            if (location != other.location) return false
            if (notifications != other.notifications) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bluetooth.hashCode()
            result = 31 * result + location.hashCode()
            result = 31 * result + notifications.hashCode()
            return result
        }

        override fun toString(): String {
            return "State(bluetooth=$bluetooth, location=$location, notifications=$notifications)"
        }

        /**
         * DISABLED means the system service is switched off and is checked before any grant.
         * NOT_GRANTED means the service is on but the runtime permission is missing. buildState
         * never returns DISABLED for notifications.
         */
        enum class PermissionStatus {
            DISABLED, NOT_GRANTED, GRANTED;

            val isGranted: Boolean
                get() = this == GRANTED
        }
    }

    /**
     * Chooses what a request method does after the user denies the runtime prompt. For
     * notifications, any value other than NONE opens the permission settings screen.
     */
    internal enum class DeniedStrategy {
        SHOW_EXPLANATION,
        SHOW_SETTINGS,
        NONE,
    }

    /**
     * Both managers must be declared above state, because state's initializer calls buildState,
     * which reads them during construction.
     */
    private val bluetoothManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Seeded synchronously, so observeState yields a real snapshot from the first collection.
     */
    private val state = MutableStateFlow(buildState())

    fun observeState(): StateFlow<PermissionState> =
        state.asStateFlow()

    /**
     * Needed after returning from a settings screen opened by the request methods, because grant
     * changes made there reach none of the receivers here. The request methods branch on this
     * cached value, so refresh before calling them.
     */
    fun refreshState() {
        state.update { buildState() }
    }

    /**
     * Pair every call with unregisterStateReceivers. Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered, so calling unregister first, or twice,
     * fails.
     */
    fun registerStateReceivers() {
        activity.registerReceiver(bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        activity.registerReceiver(locationStateReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    fun unregisterStateReceivers() {
        activity.unregisterReceiver(bluetoothStateReceiver)
        activity.unregisterReceiver(locationStateReceiver)
    }

    /**
     * Any adapter state broadcast rebuilds the whole snapshot, not only the Bluetooth status.
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                state.update { buildState() }
            }
        }
    }

    private val locationStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                state.update { buildState() }
            }
        }
    }

    /**
     * Each status checks whether its service is on before looking at grants. With the adapter off
     * and both Bluetooth grants given, the result is DISABLED; with the adapter on and only
     * BLUETOOTH_SCAN granted, it is NOT_GRANTED.
     */
    private fun buildState(): PermissionState {
        val bluetooth = when {
            bluetoothManager.adapter.isEnabled -> {
                when {
                    XXPermissions.isGranted(activity,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                    ) -> PermissionState.PermissionStatus.GRANTED
                    else -> PermissionState.PermissionStatus.NOT_GRANTED
                }
            }
            else -> PermissionState.PermissionStatus.DISABLED
        }

        // From P onward the single isLocationEnabled flag is used. Earlier releases count location
        // as on when either the GPS or the network provider is enabled.
        val locationEnabled = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> locationManager.isLocationEnabled
            else -> locationManager.run {
                isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            }
        }
        val location = when {
            locationEnabled -> {
                val fine = XXPermissions.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                val coarse = XXPermissions.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                // Both grants are required, so coarse alone gives NOT_GRANTED.
                when {
                    fine && coarse -> PermissionState.PermissionStatus.GRANTED
                    else -> PermissionState.PermissionStatus.NOT_GRANTED
                }
            }
            else -> PermissionState.PermissionStatus.DISABLED
        }

        // From TIRAMISU the POST_NOTIFICATIONS runtime grant decides. Older releases have no such
        // grant, so the app-level notifications switch decides instead.
        val notifications = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                when {
                    XXPermissions.isGranted(activity, Manifest.permission.POST_NOTIFICATIONS) -> {
                        PermissionState.PermissionStatus.GRANTED
                    }
                    else -> PermissionState.PermissionStatus.NOT_GRANTED
                }
            }
            NotificationManagerCompat.from(activity).areNotificationsEnabled() -> {
                PermissionState.PermissionStatus.GRANTED
            }
            else -> PermissionState.PermissionStatus.NOT_GRANTED
        }

        return PermissionState(bluetooth, location, notifications)
    }

    /**
     * Acts on the cached snapshot, not a fresh check. DISABLED only opens the Bluetooth settings
     * page and requests nothing afterwards, so the caller must call again once the adapter is on.
     */
    fun requestBluetoothPermissions(deniedStrategy: DeniedStrategy) {
        when (state.value.bluetooth) {
            DISABLED -> {
                activity.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
            NOT_GRANTED -> {
                val permissions = listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                )
                XXPermissions.with(activity)
                    .permission(permissions)
                    .request(object  : OnPermissionCallback {
                        // The snapshot is rebuilt before the strategy runs, so collectors see the
                        // denial even when the strategy is NONE.
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            state.update { buildState() }

                            when (deniedStrategy) {
                                DeniedStrategy.SHOW_EXPLANATION -> {
                                    // The dialog explains BLUETOOTH from S onward and LOCATION on
                                    // older releases.
                                    val type = when {
                                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> BLUETOOTH
                                        else -> LOCATION
                                    }
                                    PermissionExplanationDialogFragment.newInstance(type)
                                        .show(fragmentManager, "PermissionExplanationDialogFragment")
                                }
                                DeniedStrategy.SHOW_SETTINGS -> {
                                    // Opens the settings screen for the same two permissions that
                                    // were just requested.
                                    XXPermissions.startPermissionActivity(activity, permissions)
                                }
                                DeniedStrategy.NONE -> { }
                            }
                        }

                        override fun onGranted(permissions: MutableList<String>, allPermissionsGranted: Boolean) {
                            state.update { buildState() }
                        }
                    })
            }
            // When already granted, this branch only writes a debug log, with no request and no
            // state change.
            GRANTED -> PlottLogger.debug(TAG) { "Bluetooth is already enabled!" }
        }
    }

    /**
     * Same flow as requestBluetoothPermissions, except that switched-off location opens the
     * location source settings page and the explanation dialog is always LOCATION.
     */
    fun requestLocationPermissions(deniedStrategy: DeniedStrategy) {
        when (state.value.location) {
            DISABLED -> {
                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            NOT_GRANTED -> {
                val permissions = listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
                XXPermissions.with(activity)
                    .permission(permissions)
                    .request(object  : OnPermissionCallback {
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            state.update { buildState() }

                            when (deniedStrategy) {
                                DeniedStrategy.SHOW_EXPLANATION -> {
                                    PermissionExplanationDialogFragment.newInstance(LOCATION)
                                        .show(fragmentManager, "PermissionExplanationDialogFragment")
                                }
                                DeniedStrategy.SHOW_SETTINGS -> {
                                    XXPermissions.startPermissionActivity(activity, permissions)
                                }
                                DeniedStrategy.NONE -> { }
                            }
                        }

                        override fun onGranted(permissions: MutableList<String>, allPermissionsGranted: Boolean) {
                            state.update { buildState() }
                        }
                    })
            }
            GRANTED -> PlottLogger.debug(TAG) { "Location is already enabled!" }
        }
    }

    /**
     * Because buildState never yields DISABLED for notifications, the first branch can only be
     * reached if that rule changes, and it then throws IllegalStateException.
     */
    fun requestNotificationPermissions(deniedStrategy: DeniedStrategy) {
        when (state.value.notifications) {
            DISABLED -> { error("Notifications cannot be DISABLED, only NOT_GRANTED!") }
            NOT_GRANTED -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    XXPermissions.with(activity)
                        .permission(Manifest.permission.POST_NOTIFICATIONS)
                        .request(object  : OnPermissionCallback {
                            // Denial leaves the snapshot as it is. SHOW_EXPLANATION and
                            // SHOW_SETTINGS both open the permission settings screen here.
                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                if (deniedStrategy != DeniedStrategy.NONE) {
                                    XXPermissions.startPermissionActivity(activity, Manifest.permission.POST_NOTIFICATIONS)
                                }
                            }

                            override fun onGranted(permissions: MutableList<String>, allPermissionsGranted: Boolean) {
                                state.update { buildState() }
                            }
                        })
                } else {
                    // Below TIRAMISU, NOT_GRANTED means the app's notification switch is off, and
                    // there is no runtime prompt, so the app's notification settings page is
                    // opened instead.
                    openNotificationSettings()
                }
            }
            GRANTED -> PlottLogger.debug(TAG) { "Notifications are already enabled!" }
        }
    }

    /**
     * Opens the per-app notification settings page. On O and later, the package name alone
     * identifies the app.
     */
    private fun openNotificationSettings() {
        val intent = Intent()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }
            else -> {
                // Older releases read the package and uid from these legacy extras
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
            }
        }
        activity.startActivity(intent)
    }

    companion object {
        private const val TAG = "TrackerPermissionsDelegate"
    }
}
