/*
 * Walks the user through granting location and notification permissions before the geofence flow
 * continues. Switch and button listeners are attached in onResume and detached in onPause. Each
 * user tap on an unchecked switch either launches a system permission request or asks the hosting
 * activity, cast to GeofenceFlowController, to show an explanation. Both launcher callbacks log
 * the resulting state to Mixpanel and re-sync the switches through refreshPermissionState. Next is
 * enabled only when location status is ALL, and a refresh after a user action that finds ALL
 * clicks it automatically. The fragment must be built through newInstance so that its CubeModel
 * argument exists.
 */
package com.alnorel.android.screens.geofence.permissions

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import dev.chrisbanes.insetter.Insetter
import com.alnorel.android.R
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.extensions.hasAllPermissions
import com.alnorel.android.extensions.hasNotificationPermission
import com.alnorel.android.extensions.shouldShowAllRationales
import com.alnorel.android.model.CubeModel
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.geofence.GeofenceFlowController
import kotlin.LazyThreadSafetyMode

class GeofencePermissionsFragment : BaseFragment() {
    /**
     * ALL means fine location plus, from Android 10 (Q), background location. FOREGROUND means
     * fine location only. NONE means fine location is missing.
     */
    private enum class LocationPermissionStatus {
        ALL,
        FOREGROUND,
        NONE
    }

    private lateinit var mixpanelEventTracker: MixpanelEventTracker

    /**
     * First read in onViewCreated, on the main thread, so no locking is used; requireNotNull
     * throws if the argument is absent.
     */
    private val cubeModel by lazy(LazyThreadSafetyMode.NONE) {
        readCubeModel()
    }

    private lateinit var swLocation: SwitchMaterial
    private lateinit var swNotifications: SwitchMaterial
    private lateinit var bNext: Button

    override fun initialize() {
        super.initialize()
        mixpanelEventTracker = getAlnorelApplicationComponent2().mixpanelEventTracker()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_geofence_permissions, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        swLocation = view.findViewById(R.id.location_switch)
        swNotifications = view.findViewById(R.id.notifications_switch)
        bNext = view.findViewById(R.id.next_button)
        view.findViewById<TextView>(R.id.popup_geofence_permissions_description).text =
            resources.getString(R.string.geofence_permissions_popup_description, cubeModel.deviceType.supportName)
        Insetter.builder().paddingBottom(WindowInsetsCompat.Type.navigationBars()).applyToView(bNext)
    }

    override fun onPause() {
        super.onPause()
        // Detaching here leaves no listener that could react while the fragment is paused;
        // onResume attaches fresh ones.
        swLocation.setOnCheckedChangeListener(null)
        swNotifications.setOnCheckedChangeListener(null)
        bNext.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        swLocation.setOnCheckedChangeListener { view, isChecked -> onLocationSwitchChanged(view, isChecked) }
        swNotifications.setOnCheckedChangeListener { view, isChecked -> onNotificationSwitchChanged(view, isChecked) }
        bNext.setOnClickListener { onNextClicked(it) }
        // Passing true means a resume never auto-advances, for example on return from system
        // settings; it only re-syncs the switches and the button.
        refreshPermissionState(true)
    }

    private fun refreshPermissionState(onStartup: Boolean) {
        val locationPermissionStatus = getLocationPermissionStatus()
        val isLocationFull = locationPermissionStatus == LocationPermissionStatus.ALL
        val notificationsPermissionGranted = requireContext().hasNotificationPermission()
        swLocation.isChecked = isLocationFull
        // Once a permission is fully granted its switch is disabled, so it cannot be turned off
        // from this screen.
        swLocation.isEnabled = !isLocationFull
        swNotifications.isChecked = notificationsPermissionGranted
        swNotifications.isEnabled = !notificationsPermissionGranted
        if (isLocationFull) {
            bNext.isEnabled = true
            // Example: a result that grants fine and background location on Q reaches this point
            // with onStartup false, so Next is clicked and the activity's checkPermissions runs.
            if (!onStartup) {
                bNext.callOnClick()
            }
        } else {
            bNext.isEnabled = false
        }
    }

    private fun readCubeModel() =
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), EXTRA_CUBE_MODEL, CubeModel::class.java),
        )

    /**
     * Registered in a property initializer so registration happens while the fragment is
     * constructed. The result map is ignored and the status is read again from the context.
     */
    private val multiplePermissionsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) {
            trackPermissionState()
            refreshPermissionState(false)
            // On Android 11 and later only fine location is requested, so a successful grant still
            // gives FOREGROUND here unless background was already granted, and the explanation is
            // shown.
            if (getLocationPermissionStatus() != LocationPermissionStatus.ALL) {
                // permission was not fully granted
                (requireActivity() as GeofenceFlowController).showPermissionExplanation(
                    GeofenceFlowController.PermissionType.LOCATION,
                )
            }
        }

    private fun getLocationPermissionStatus(): LocationPermissionStatus {
        val fineLocationGranted = requireContext().hasAllPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Before Q there is no separate background permission, so fine location alone counts as
        // ALL.
        val backgroundLocationGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fineLocationGranted &&
                requireContext().hasAllPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            fineLocationGranted
        }
        return when {
            backgroundLocationGranted -> LocationPermissionStatus.ALL
            fineLocationGranted -> LocationPermissionStatus.FOREGROUND
            else -> LocationPermissionStatus.NONE
        }
    }

    private fun onLocationSwitchChanged(
        view: CompoundButton,
        isChecked: Boolean,
    ) {
        // Setting isChecked in code does not mark the switch pressed, so refreshPermissionState
        // cannot trigger a request. Turning a switch off is ignored as well.
        if (!view.isPressed || !isChecked) return
        when (getLocationPermissionStatus()) {
            LocationPermissionStatus.ALL -> {
                refreshPermissionState(false)
            }
            // No request is launched for the missing background permission; the activity's
            // explanation handles this case.
            LocationPermissionStatus.FOREGROUND -> {
                (requireActivity() as GeofenceFlowController).showPermissionExplanation(
                    GeofenceFlowController.PermissionType.LOCATION,
                )
            }
            LocationPermissionStatus.NONE -> {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    // From Android 11 Background location permission has to be requested separately
                    multiplePermissionsLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        ),
                    )
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    // On Android 10 fine and background location can be requested together in one
                    // dialog.
                    multiplePermissionsLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        ),
                    )
                } else {
                    // Below Android 10 fine location is the only runtime permission needed.
                    multiplePermissionsLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        ),
                    )
                }
            }
        }
    }

    private fun onNotificationSwitchChanged(
        view: CompoundButton,
        isChecked: Boolean,
    ) {
        if (!view.isPressed || !isChecked) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (shouldShowAllRationales(Manifest.permission.POST_NOTIFICATIONS)) {
                (requireActivity() as GeofenceFlowController).showPermissionExplanation(
                    GeofenceFlowController.PermissionType.NOTIFICATIONS,
                )
                // No request is made, so the refresh unchecks the switch the user just turned on
                // unless the permission is already granted.
                refreshPermissionState(false)
            } else {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            (requireActivity() as GeofenceFlowController).showPermissionExplanation(
                GeofenceFlowController.PermissionType.NOTIFICATIONS,
            )
            // Below Android 13 there is no runtime POST_NOTIFICATIONS request, so this branch only
            // explains and re-syncs the switch.
            refreshPermissionState(false)
        }
    }

    /**
     * The view parameter is unused; the activity decides what happens next.
     */
    private fun onNextClicked(view: View) {
        (requireActivity() as GeofenceFlowController).checkPermissions()
    }

    /**
     * it is the single grant result from the notification launcher.
     */
    private fun onNotificationPermissionResult(it: Boolean) {
        trackPermissionState()
        refreshPermissionState(false)
        if (!it) {
            // permission was not fully granted
            (requireActivity() as GeofenceFlowController).showPermissionExplanation(
                GeofenceFlowController.PermissionType.NOTIFICATIONS,
            )
        }
    }

    /**
     * Like the location launcher, it is registered during construction, even though it appears
     * after the methods that use it.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) {
            onNotificationPermissionResult(it)
        }

    private fun trackPermissionState() {
        // FOREGROUND counts as not granted, because only full location is reported as granted.
        val locationGranted = getLocationPermissionStatus() == LocationPermissionStatus.ALL
        val notificationsGranted = requireContext().hasNotificationPermission()
        // Runs after every launcher result, whether or not the permission was granted.
        mixpanelEventTracker.trackPermissionsDenied(locationGranted, notificationsGranted)
    }

    companion object {
        private const val EXTRA_CUBE_MODEL = "extra_cube_model"

        /**
         * The CubeModel is stored as a parcelable under EXTRA_CUBE_MODEL, and readCubeModel reads
         * it back from there.
         */
        fun newInstance(cubeModel: CubeModel) =
            GeofencePermissionsFragment().apply {
                arguments = bundleOf(EXTRA_CUBE_MODEL to cubeModel)
            }
    }
}
