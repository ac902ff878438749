/*
 * Hosts a map screen for placing a geofence pin and turning its reminders on or off, talking to
 * GeofenceMapViewModel only through events and rendering its State and Effect streams. The MapView
 * is driven by hand from the matching fragment lifecycle calls, and the GoogleMap arrives
 * asynchronously in onMapReady. The zone picker is wired to the map only once both the map and the
 * first geofence data exist. Click listeners live only between onResume and onPause. The reminder
 * switch is kept off until notifications are allowed, and a permission request can hand off to an
 * explanation screen in the hosting activity.
 */
package com.alnorel.android.screens.geofence.map

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.symetec.PlottLogger
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.extensions.hasAllPermissions
import com.alnorel.android.extensions.shouldShowAllRationales
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.libstyle.dialog.MapTypeDialogFragment
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.model.CubeModel
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.geofence.GeofenceFlowController
import com.alnorel.android.screens.geofence.notifications.GeofenceBroadcastReceiver
import com.alnorel.common.maps.MapZonePickerView
import javax.inject.Inject

class GeofenceMapFragment : BaseFragment(), OnMapReadyCallback {

    @Inject
    lateinit var viewModelProvider: Provider<GeofenceMapViewModel>

    @Inject
    lateinit var mixpanelEventTracker: MixpanelEventTracker

    /**
     * Set when the user is sent to the notification explanation screen; onResume clears it only
     * after notifications turn out to be allowed, so a denial leaves it set for the next resume.
     */
    private var permissionRequestPending = false
    private lateinit var titleView: TextView
    private lateinit var addressView: TextView
    private lateinit var reminderSwitch: SwitchMaterial
    private lateinit var cancelButton: Button
    private lateinit var saveButton: Button
    private lateinit var deleteView: View
    private lateinit var locationButton: FloatingActionButton
    private lateinit var layersButton: FloatingActionButton
    private lateinit var geofenceDataGroup: Group
    private lateinit var mapView: MapView
    private lateinit var geofenceZonePicker: MapZonePickerView
    /**
     * Set only in onMapReady, so callers that can run earlier check ::googleMap.isInitialized
     * first.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * The factory reads viewModelProvider, so the first access must come after initialize has
     * injected this fragment.
     */
    private val viewModel: GeofenceMapViewModel by viewModels(
        factoryProducer = { createSavedStateFactory(this, null) { viewModelProvider } }
    )

    private val zonePickerCallback = object : MapZonePickerView.MapZonePickerCallback {

        // The picker in this setup must never ask for radius text; any call fails at once instead
        // of returning a string.
        override fun formatRadius(radiusInMeters: Double): String {
            throw IllegalStateException(
                    "Call from MapZonePickerView.Callback.createRadiusText() is not expected in this setup"
            )
        }

        // Only the pin position is forwarded; the radius argument is ignored because the radius is
        // fixed from the view model in onViewCreated.
        override fun onPointerChanged(latLng: LatLng, radius: Double?) {
            viewModel.sendEvent(Event.UpdateLocation(latLng))
        }
    }

    /**
     * Always enabled, so back never pops directly; it becomes a Cancel event and the outcome
     * arrives later through handleEffect.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.sendEvent(Event.Cancel(fromConfirmationDialog = false))
        }
    }

    /**
     * The result is tracked whether granted or not. On denial the user is sent to the explanation
     * screen, which sets permissionRequestPending so onResume can finish the toggle on return.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        mixpanelEventTracker.trackPermissionsDenied(isBackgroundLocationPermissionGranted = true, isNotificationsPermissionGranted = isGranted)

        if (isGranted) {
            viewModel.sendEvent(Event.ToggleReminders(isChecked = true))
        } else {
            requestNotificationPermission()
        }
    }

    /**
     * Builds the Dagger component from the CubeModel stored by newInstance; requireNotNull throws
     * if the fragment was created without that argument.
     */
    override fun initialize() {
        DaggerGeofenceMapComponent.factory()
            .create(
                getAlnorelApplicationComponent2(),
                requireNotNull(
                    BundleCompat.getParcelable(requireArguments(), "extra_cube_model", CubeModel::class.java)
                )
            ).inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_geofence_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mapView = view.findViewById(R.id.map_view)
        // MapView needs onCreate before getMapAsync; onMapReady is then called once the map is
        // available.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)

        titleView = view.findViewById(R.id.title_text)
        addressView = view.findViewById(R.id.address_text)
        reminderSwitch = view.findViewById(R.id.reminder_switch)
        cancelButton = view.findViewById(R.id.cancel_button)
        saveButton = view.findViewById(R.id.save_button)
        deleteView = view.findViewById(R.id.delete_button)
        locationButton = view.findViewById(R.id.got_to_my_location_button)
        layersButton = view.findViewById(R.id.change_layer_button)
        geofenceZonePicker = view.findViewById(R.id.geofence_zone_picker)
        // The radius comes from the view model and is set once here; nothing later in this file
        // changes it.
        geofenceZonePicker.setRadiusInMeters(viewModel.getGeofenceRadius())

        geofenceDataGroup = view.findViewById(R.id.geofence_data_group)

        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(view.findViewById(R.id.data_container))

        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(geofenceZonePicker)

        // State and effects are collected against this view, so renderState and handleEffect only
        // touch views found above.
        collectUiState(viewModel, ::renderState)
        collectUiEffect(viewModel, ::handleEffect)
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()

        // Listeners are set here and removed in onPause, so no clicks are handled while the
        // fragment is paused.
        cancelButton.setOnClickListener { viewModel.sendEvent(Event.Cancel(fromConfirmationDialog = false)) }
        saveButton.setOnClickListener { viewModel.sendEvent(Event.Save(createGeofenceIntent())) }
        locationButton.setOnClickListener { viewModel.sendEvent(Event.ShowMyLocation) }
        deleteView.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.geofence_delete_title)
                .setMessage(R.string.geofence_delete_text)
                .setPositiveButton(R.string.geofence_delete_button) { _, _ ->
                    viewModel.sendEvent(Event.Delete)
                }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
        }
        reminderSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            when {
                // Turning reminders on without notification permission never reaches the view
                // model; either the system dialog or the explanation screen is shown instead. On
                // API 33 and later, the explanation screen is shown when rationales apply,
                // otherwise the system dialog is launched; older versions have no runtime
                // permission, so they always use the explanation screen.
                isChecked && !areNotificationsEnabled() -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (shouldShowAllRationales(POST_NOTIFICATIONS)) {
                            requestNotificationPermission()
                        } else {
                            permissionLauncher.launch(POST_NOTIFICATIONS)
                        }
                    } else {
                        requestNotificationPermission()
                    }
                    // Keep the switch off until notifications are allowed
                    setReminderChecked(false)
                }
                else -> if (buttonView.isPressed) {
                    viewModel.sendEvent(Event.ToggleReminders(isChecked))
                }
            }
        }
        layersButton.setOnClickListener {
            // Taps before the map is ready do nothing.
            if (!::googleMap.isInitialized) return@setOnClickListener
            // The current map type number is shown as a dialog choice: 3 as terrain, 4 as
            // satellite, and any other value as default. The selection is written back with the
            // same numbers, so 1 marks the default.
            val type = when (googleMap.mapType) {
                3 -> MapTypeDialogFragment.Config.Type.TERRAIN
                4 -> MapTypeDialogFragment.Config.Type.SATELLITE
                else -> MapTypeDialogFragment.Config.Type.DEFAULT
            }
            val config = MapTypeDialogFragment.Config(type)
            MapTypeDialogFragment.newInstance(config)
                .apply {
                    setOnTypeSelected { type ->
                        googleMap.setMapType(
                            when (type) {
                                MapTypeDialogFragment.Config.Type.DEFAULT -> 1
                                MapTypeDialogFragment.Config.Type.SATELLITE -> 4
                                MapTypeDialogFragment.Config.Type.TERRAIN -> 3
                            }
                        )
                    }
                }
                .show(childFragmentManager, "MapTypeDialogFragment")
        }

        // Returning from the permission explanation with notifications now allowed
        if (permissionRequestPending && areNotificationsEnabled()) {
            viewModel.sendEvent(Event.ToggleReminders(isChecked = true))
            permissionRequestPending = false
        }
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
        // Clearing the switch listener also stops setReminderChecked calls made while paused from
        // feeding back into the listener.
        cancelButton.setOnClickListener(null)
        saveButton.setOnClickListener(null)
        deleteView.setOnClickListener(null)
        reminderSwitch.setOnCheckedChangeListener(null)
        locationButton.setOnClickListener(null)
        layersButton.setOnClickListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    /**
     * Runs once the map from getMapAsync is available.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val uiSettings = googleMap.uiSettings
        // The built-in my-location button is hidden because locationButton sends ShowMyLocation
        // instead.
        googleMap.isMyLocationEnabled = true

        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isZoomControlsEnabled = true
        uiSettings.isCompassEnabled = false

        this.googleMap = googleMap
        // If data was rendered before the map existed, showGeofenceData could not wire the picker,
        // so it is done here; a non-null callback means wiring already happened.
        if (geofenceDataGroup.isVisible && geofenceZonePicker.getCallback() == null) {
            setupZonePicker()
        }
        // The view model learns the current notification state together with map readiness.
        viewModel.sendEvent(Event.MapReady(areNotificationsEnabled()))
    }

    private fun setupZonePicker() {
        geofenceZonePicker.setCallback(zonePickerCallback)
        // Each camera move hands the new projection to the picker so its overlay tracks the map.
        googleMap.setOnCameraMoveListener { updateZonePickerPosition() }
    }

    private fun updateZonePickerPosition() {
        val projection = googleMap.projection
        geofenceZonePicker.updateProjection(projection, mapView.measuredWidth)
    }

    private fun requestNotificationPermission() {
        // Set before asking the activity, so the flag is set even if the activity is not a
        // GeofenceFlowController and nothing is shown.
        permissionRequestPending = true
        (requireActivity() as? GeofenceFlowController)
            ?.showPermissionExplanation(GeofenceFlowController.PermissionType.NOTIFICATIONS)
    }

    private fun handleEffect(effect: Effect) {
        when (effect) {
            is Effect.ShowFaqTooltip -> {
                // Once the stub has been inflated it is removed from the hierarchy, so later
                // effects find the inflated tooltip by its own id and the stub lookup runs only
                // the first time.
                val tooltip = requireView().findViewById<View>(R.id.pin_mode_tooltip)
                    ?: requireView().findViewById<ViewStub>(R.id.pin_mode_tooltip_stub).inflate()
                tooltip.apply {
                    Insetter.builder()
                        .paddingTop(WindowInsetsCompat.Type.statusBars())
                        .applyToView(this)
                    // Dismissing only hides the tooltip; a later ShowFaqTooltip effect reuses the
                    // same view.
                    findViewById<View>(R.id.got_it).setOnClickListener { visibility = View.GONE }
                    findViewById<View>(R.id.more_info).setOnClickListener {
                        visibility = View.GONE
                        requireContext().startActivity(
                            BrowserHelper.createInteractiveIntent(
                                requireContext(),
                                Uri.parse(effect.url)
                            )
                        )
                    }
                }
            }
            // Saving from here sends the same event as the save button; exiting marks the cancel
            // as coming from this dialog so it is not asked again.
            Effect.UnsavedChanges -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.geofence_title_discard)
                    .setMessage(R.string.geofence_text_discard)
                    .setPositiveButton(R.string.geofence_button_discard_save) { _, _ ->
                        viewModel.sendEvent(Event.Save(createGeofenceIntent()))
                    }
                    .setNegativeButton(R.string.geofence_button_discard_exit) { _, _ ->
                        viewModel.sendEvent(Event.Cancel(fromConfirmationDialog = true))
                    }
                    .show()
            }
            // Nothing happens if the hosting activity is not a GeofenceFlowController.
            Effect.Finish -> (requireActivity() as? GeofenceFlowController)?.closeScreen()
        }
    }

    private fun createGeofenceIntent(): PendingIntent {
        // Request code 0 and the same receiver intent give the same PendingIntent on every call;
        // FLAG_UPDATE_CURRENT replaces its extras instead of making a new one.
        return PendingIntent.getBroadcast(
                requireContext(),
                0,
                GeofenceBroadcastReceiver.createIntent(requireContext()),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // API 31 and later require a declared mutability; mutable lets the sender fill
                    // in the broadcast intent.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
        )
    }

    private fun renderState(state: State) {
        PlottLogger.debugLazy("GeofenceMapFragment") { "showData: $state" }
        when (state) {
            is State.GeofenceData -> showGeofenceData(state)
            // The default state leaves the screen as inflated, with the data group still hidden.
            State.Default -> Unit
        }
    }

    private fun showGeofenceData(data: State.GeofenceData) {
        val title = when (data.mode) {
            State.GeofenceData.Mode.ADD -> getString(R.string.geofence_mode_setup)
            State.GeofenceData.Mode.EDIT -> getString(R.string.geofence_mode_edit)
        }
        // Only an existing geofence, in EDIT mode, offers deletion.
        val deletable = data.mode == State.GeofenceData.Mode.EDIT
        val address = data.pinAddress ?: getString(R.string.geofence_data_unavailable)
        val reminders = data.areRemindersEnabled

        geofenceDataGroup.isVisible = true
        titleView.text = title
        deleteView.setVisibleOrGone(deletable)
        addressView.text = address
        // Goes through setReminderChecked, so reminders enabled in state still show off while
        // notifications are not allowed.
        setReminderChecked(reminders)
        val location = data.location
        when {
            // The camera moves only when the state carries a location, asks for a move, and the
            // map is ready; otherwise the current view is kept.
            location != null && data.moveToLocation && ::googleMap.isInitialized -> {
                val cameraUpdate = when {
                    // zoomToLocation also sets zoom level 16.25, while a plain move keeps the
                    // user's zoom.
                    data.zoomToLocation -> CameraUpdateFactory.newLatLngZoom(location, 16.25f)
                    else -> CameraUpdateFactory.newLatLng(location)
                }
                googleMap.moveCamera(cameraUpdate)
                val offsetY = geofenceZonePicker.getPointerOnScreen()

                // Shift the camera so the location sits under the picker's pointer
                if (offsetY != null) {
                    // The first move centres the location; scrolling by half the height minus the
                    // pointer's y puts it under the pointer. With a height of 1000 and a pointer
                    // at y 300, the camera scrolls 200 pixels down and the location moves from y
                    // 500 to y 300.
                    googleMap.moveCamera(CameraUpdateFactory.scrollBy(0f, mapView.measuredHeight / 2f - offsetY.y))
                }
            }
        }

        // The zone picker callback doubles as a marker, so the picker is wired to the map only on
        // the first data render, or in onMapReady if the map was not ready then.
        if (geofenceZonePicker.getCallback() == null && ::googleMap.isInitialized) {
            setupZonePicker()
        }
    }

    private fun areNotificationsEnabled(): Boolean {
        // API 33 and later check the POST_NOTIFICATIONS runtime permission; older versions check
        // whether notifications are switched on for the app.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().hasAllPermissions(POST_NOTIFICATIONS)
        } else {
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        }
    }

    private fun setReminderChecked(isChecked: Boolean) {
        // Never shows the switch on while notifications are off, whatever the requested value.
        reminderSwitch.isChecked = isChecked && areNotificationsEnabled()
    }

    companion object {

        @JvmStatic
        fun newInstance(cubeModel: CubeModel) = GeofenceMapFragment().apply {
            // The key must match the one read in initialize, or injection fails with
            // requireNotNull.
            arguments = bundleOf(
                    "extra_cube_model" to cubeModel
            )
        }
    }
}
