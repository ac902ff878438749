/*
 * Shows one tracked device on a Google map, with a bottom sheet of status, control, health and
 * activity views, and turns user actions there into view-model events or new screens. Setup runs
 * in a fixed order: onTrackerComponentReady injects dependencies and reads two one-time flags from
 * SharedPreferences, onViewReady wires the bottom sheet and insets and asks for the map, and
 * onMapReady configures the map, sends the basic device data and only then starts collecting state
 * and effects. Each HomeData state goes through renderHomeData, which compares it with the last
 * rendered state kept in homeData so unchanged map overlays are not redrawn. Click and view
 * listeners exist only between onResume and onPause.
 */
package com.symetec
import com.alnorel.android.R.string as StringRes2
import com.alnorel.android.R.dimen as StyleDimens
import com.alnorel.android.R.dimen as TrackerDimens
import com.alnorel.android.R.color as StyleColors
import com.alnorel.android.R.drawable as StyleDrawables
import com.alnorel.android.R.drawable as TrackerDrawables

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alnorel.android.libstyle.dialog.MapTypeDialogFragment
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.health.HealthStatsActivity
import com.alnorel.tracker.health.HealthStatsConfig
import com.alnorel.tracker.home.map.TrackerMapConfig
import com.alnorel.tracker.home.map.lostmode.LostModeConfirmationDialogFragment
import com.alnorel.tracker.home.map.lostmode.LostModeLongStartingDialogFragment
import com.alnorel.tracker.home.map.view.TrackerMapActivityView
import com.alnorel.tracker.home.map.view.TrackerMapControlsView
import com.alnorel.tracker.home.map.view.TrackerMapStatusView
import com.alnorel.tracker.home.map.view.health.TrackerMapHealthView
import com.alnorel.tracker.settings.SettingsActivity
import com.alnorel.tracker.settings.SettingsScreenConfig
import com.alnorel.tracker.settings.activitygoal.ActivityGoalArguments
import com.alnorel.tracker.settings.activitygoal.SettingsActivityGoalActivity
import com.alnorel.tracker.settings.lostmode.SettingsLostModeActivity
import com.alnorel.tracker.update.FirmwareUpdateActivity
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotificationView
import com.alnorel.tracker.common.view.PetMapMarkerView
import kotlinx.coroutines.launch
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Provider
import kotlin.LazyThreadSafetyMode
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.CameraUpdate
import dev.chrisbanes.insetter.Insetter

/**
 * Besides being the map callback, the fragment receives edge-to-edge changes through apply and the
 * two lost-mode dialogs' callbacks, which it turns into lost-mode and notification events.
 */
public class TrackerHomeFragment : BaseFragment2<TrackerHomeBinding>(), OnMapReadyCallback, EdgeToEdgeAware,
    LostModeConfirmationDialogFragment.Listener, LostModeLongStartingDialogFragment.Listener {

    /**
     * Read by the view-model factory on first access to viewModel, so injection in
     * onTrackerComponentReady has to happen before anything touches viewModel.
     */
    @Inject
    lateinit var viewModelProvider: Provider<TrackerHomeViewModel>

    /**
     * Holds the two one-time flags; once either is written as false the matching animation or
     * onboarding dialog is not shown again.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var walkModeMapRenderer: WalkModeMapRenderer

    @Inject
    lateinit var virtualFencesMapRenderer: VirtualFenceRenderer

    @Inject
    lateinit var inlinedNotificationFactory: InlinedNotificationFactory

    /**
     * Assigned only in onMapReady; reading it earlier throws, which is why setMapEnabled checks
     * isInitialized and state collection starts only after assignment.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * Kept so a running animation is not restarted by every render and so a user drag in onSlide
     * can cancel it.
     */
    private var fakeDragAnimator: ValueAnimator? = null
    /**
     * Loaded from preferences in onTrackerComponentReady; true until the peek animation has
     * finished once.
     */
    private var shouldShowFakeDragAnimation: Boolean = true
    /**
     * Loaded from preferences; cleared the first time the confirmation dialog is shown on a
     * lost-mode slide.
     */
    private var shouldShowLostModeOnboarding: Boolean = true

    /**
     * Set in onViewReady from the sheet view; used by layout, animation, render and callback code.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>

    /**
     * The factory pulls instances from the injected provider through a saved-state factory, so the
     * view model survives configuration changes.
     */
    private val viewModel: TrackerHomeViewModel by viewModels(
        factoryProducer = { createSavedStateFactory(this, null) { viewModelProvider } },
    )

    /**
     * Current map handles for the device position and its accuracy ring; updateLocationOverlays
     * either moves them or removes and re-adds them.
     */
    private var locationMarker: Marker? = null
    private var locationAccuracyCircle: Circle? = null

    /**
     * Reads the view model's latest state, which can be newer than the homeData field; null while
     * the state is still Initial.
     */
    private val currentHomeData: HomeUiState.HomeData?
        get() = viewModel.currentState as? HomeUiState.HomeData

    /** The last rendered state, used to skip unchanged parts on the next render. */
    private var homeData: HomeUiState.HomeData? = null
    /**
     * Looked up from the context on every access, so it throws if the fragment is not attached.
     */
    private val trackerController: TrackerDeviceController
        get() = requireContext().trackerAlnorelDevice()

    /**
     * Filled by newInstance; a missing argument throws on first read. NONE skips locking, so the
     * value must be read from one thread, here the main thread.
     */
    private val config: TrackerMapConfig by lazy(LazyThreadSafetyMode.NONE) {
        BundleCompat.getParcelable(requireArguments(), KEY_CONFIG, TrackerMapConfig::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    companion object {
        /**
         * Bundle key shared by newInstance and the config property.
         */
        private const val KEY_CONFIG = "KEY_CONFIG"
        /**
         * Preference key for the one-time bottom-sheet peek animation.
         */
        private const val PREFS_KEY_SHOULD_SHOW_BOTTOM_SHEET_FAKE_DRAG_ANIMATION = "tracker_home_should_show_bottom_sheet_fake_drag_animation"
        private const val PREFS_KEY_SHOULD_SHOW_LOST_MODE_ONBOARDING = "tracker_home_should_show_lost_mode_onboarding"
        /**
         * Tags let the fragment find an already shown dialog in childFragmentManager and avoid
         * showing a second copy.
         */
        private const val LOST_MODE_DIALOG_TAG = "LostModeConfirmationDialogFragment"
        private const val LOST_MODE_LONG_STARTING_TAG = "LostModeLongLocatingDialogFragment"

        /**
         * Only supported way to build the fragment with its config; the default constructor alone
         * leaves config unreadable.
         */
        fun newInstance(config: TrackerMapConfig) = TrackerHomeFragment().apply {
            arguments = bundleOf(KEY_CONFIG to config)
        }
    }

    override fun createBinding() = TrackerHomeBinding.inflate(layoutInflater)

    /**
     * Remembers the requested gesture state until onMapReady can apply it.
     */
    private var isMapEnabled: Boolean = true

    /** Lets the user move and zoom the map, or not; kept until the map is ready. */
    fun setMapEnabled(isEnabled: Boolean) {
        isMapEnabled = isEnabled
        // Before the map is ready only the field changes; onMapReady then applies the stored
        // value.
        if (::googleMap.isInitialized) googleMap.uiSettings.setAllGesturesEnabled(isEnabled)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        DaggerTrackerHomeComponent.factory()
            .create(trackerComponent)
            .inject(this)

        shouldShowFakeDragAnimation = sharedPreferences.getBoolean(
            PREFS_KEY_SHOULD_SHOW_BOTTOM_SHEET_FAKE_DRAG_ANIMATION,
            true
        )

        shouldShowLostModeOnboarding = sharedPreferences.getBoolean(
            PREFS_KEY_SHOULD_SHOW_LOST_MODE_ONBOARDING,
            true
        )
    }

    override fun onViewReady() {

        // Removing before adding keeps the callback registered once if this runs again for the
        // same sheet.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.vBottomSheet).apply {
            removeBottomSheetCallback(bottomSheetCallback)
            addBottomSheetCallback(bottomSheetCallback)
        }

        // Pads the back button and the coordinator by the status-bar height so they sit below it.
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.bBack)
            .applyToView(binding.vCoordinator)

        initMap()
    }

    /**
     * Asks the map fragment in the layout for its map, which later arrives in onMapReady, and
     * hooks the marker view so every redraw of it refreshes the map marker.
     */
    private fun initMap() {
        PlottLogger.debugLazy(TAG) {
            "initMap()"
        }
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
            .getMapAsync(this)

        binding.vInfoMarker.run {
            // Fires when the marker view has redrawn, for example after the avatar loads, so the
            // bitmap on the map can be replaced with the new drawing.
            markerUpdateListener = {
                onMarkerShadowUpdated()
            }
        }
    }

    private fun onMarkerShadowUpdated() {
        // Nothing to draw until the view model holds HomeData.
        val homeData = currentHomeData ?: return
        PlottLogger.debugLazy(TAG) {
            "Drawing device marker after marker shadow view update listener trigger."
        }
        val deviceLocation = homeData.deviceStatus.location ?: return
        // Passes true for both overlays so the freshly drawn marker view becomes the new bitmap.
        // Without a device location nothing is drawn here.
        updateLocationOverlays(
            deviceLocation,
            homeData.deviceStatus.locationAccuracyInMeters,
            true,
            true
        )
    }

    /**
     * Enabling the my-location layer needs a location permission grant; the annotation silences
     * the lint check for that call.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        PlottLogger.debugLazy(TAG) {
            "onMapReady()"
        }

        // Sent once per map ready with values from the fragment arguments and the current locale,
        // so the view model can start loading for this device.
        viewModel.sendEvent(
            TrackerHomeEvent.PostBasicData(
                config.imei,
                config.alnorelId,
                config.ignoreForceFirmwareUpdate,
                requireContext().defaultLocale()
            )
        )

        val uiSettings = googleMap.uiSettings
        googleMap.isMyLocationEnabled = true
        // The built-in my-location button is hidden; bMyLocation toggles between user and tracker
        // location through view-model events instead.
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isZoomControlsEnabled = true
        uiSettings.isCompassEnabled = false
        // Applies the value stored by setMapEnabled, which may have been called before the map
        // existed.
        uiSettings.setAllGesturesEnabled(isMapEnabled)

        googleMap.isIndoorEnabled = true

        // Must be set before the renderers start and before state collection, since renderHomeData
        // and updateLocationOverlays use the map directly.
        this.googleMap = googleMap

        // Both renderers get the same map instance and draw their own overlays on it.
        walkModeMapRenderer.initialize(requireContext(), googleMap)
        virtualFencesMapRenderer.initialize(requireContext(), googleMap)

        // Collection starts only here, so every render sees an initialized map; state changes go
        // to onHomeStateChanged and one-shot effects to onEffect.
        collectUiState(viewModel, ::onHomeStateChanged)
        collectUiEffect(viewModel, ::onEffect)
    }

    private fun onHomeStateChanged(homeState: HomeUiState) {
        when (homeState) {
            // Nothing is drawn for the Initial state; the screen stays as laid out until data
            // arrives.
            HomeUiState.Initial -> Unit
            is HomeUiState.HomeData -> {
                renderHomeData(homeState)
            }
        }
    }

    /**
     * Handles one-shot effects from the view model: errors, dialogs, opening other screens and
     * dispatching device actions; effects not listed are ignored.
     */
    private fun onEffect(effect: TrackerHomeEffect) {
        when (effect) {
            is TrackerHomeEffect.ShowDomainError -> {
                ErrorReporter.showError(effect.homeError, binding.root)
            }
            TrackerHomeEffect.OpenFaq -> {
                openFaq()
            }
            is TrackerHomeEffect.ShowLostModeLongStarting -> {
                // An existing dialog with this tag means the effect was already handled, so
                // neither the dialog nor the notification switch is repeated.
                val dialog = childFragmentManager.findFragmentByTag(LOST_MODE_LONG_STARTING_TAG)
                if (dialog == null) {
                    LostModeLongStartingDialogFragment.newInstance(
                        LostModeLongStartingDialogFragment.Config(petName = effect.petName, petAvatarUrl = effect.petAvatarUrl)
                    ).show(childFragmentManager, LOST_MODE_LONG_STARTING_TAG)
                    // Notifications stay off while the dialog is up; onDismiss sends the event
                    // that turns them back on.
                    viewModel.sendEvent(TrackerHomeEvent.SwitchNotifications(enable = false))
                }
            }
            is TrackerHomeEffect.OpenFirmwareUpdate -> {
                startActivity(
                    FirmwareUpdateActivity.createIntent(
                        ctx = requireContext(),
                        arguments = FirmwareUpdateActivity.Arguments(
                            imei = effect.imei,
                            alnorelId = effect.alnorelId,
                            firmwareUri = effect.firmwareUri
                        )
                    )
                )
            }
            is TrackerHomeEffect.ConnectDevice -> {
                // Connect, open and GPS-tracker effects are all forwarded to the tracker device
                // controller with the device id from the effect; the GPS-tracker path also passes
                // the activity's result registry.
                trackerController.dispatchConnectDevice(
                    context = requireContext(),
                    deviceId = effect.deviceId
                )
            }
            is TrackerHomeEffect.OpenDevice -> {
                trackerController.dispatchOpenDevice(
                    context = requireContext(),
                    deviceId = effect.deviceId
                )
            }
            is TrackerHomeEffect.OpenGpsTracker -> {
                trackerController.dispatchOpenGpsTracker(
                    context = requireContext(),
                    activityResultRegistry = requireActivity().activityResultRegistry,
                    deviceId = effect.deviceId
                )
            }
            else -> Unit
        }
    }

    /**
     * Sizes the bottom sheet peek, its half-expanded ratio and the my-location button margin from
     * the measured status view plus a bottom inset. The work waits for a global layout pass in
     * which the status view has a non-zero size, then removes the listener so it runs once per
     * call.
     */
    private fun applyBottomInset(bottomInsetsHeight: Int) {
        binding.vTrackerStatus.run {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (measuredHeight > 0 && measuredWidth > 0) {
                        // Removed before any work so later layout passes do not recompute and
                        // reset the sheet while it is in use.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)

                        val statusViewHeight = height

                        val statusViewWidth = width

                        // Peek height is the status view, its top margin and the bottom inset: for
                        // a 200 px view, 16 px margin and 48 px inset it is 264 px.
                        val barsOffset = statusViewHeight +
                            ((binding.vTrackerStatus.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                            bottomInsetsHeight

                        // Adds the controls offset and takes the top margin back out, so in the
                        // example the button margin is 248 plus controlsBottomOffset.
                        val controlsOffset = barsOffset +
                            this@TrackerHomeFragment.resources.getDimensionPixelSize(StyleDimens.controlsBottomOffset) -
                            ((binding.vTrackerStatus.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

                        val halfExpandedHeight = barsOffset +
                            this@TrackerHomeFragment.resources.getDimensionPixelSize(TrackerDimens.bottomSheetHalfExpandedOffset)

                        // Half-expanded is given to the behavior as a fraction of the coordinator
                        // height: 264 plus a 300 px offset over a 1800 px coordinator is about
                        // 0.31.
                        val maxExpandedOffsetPxRatio = halfExpandedHeight.toFloat() / binding.vCoordinator.measuredHeight

                        // The peek height set here is also the base value startFakeDragAnimation
                        // animates around.
                        bottomSheetBehavior.setPeekHeight(barsOffset)
                        bottomSheetBehavior.setHalfExpandedRatio(maxExpandedOffsetPxRatio)
                        (binding.bMyLocation.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = controlsOffset
                    }
                }
            })
        }
    }

    private fun onBackPressedClick() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Puts the device marker and accuracy circle on the map. A missing overlay, or a true flag,
     * means remove and re-add with a fresh bitmap or new radius; otherwise the existing overlay
     * only moves. onMarkerShadowUpdated passes true for both, updateLocationMarker passes false
     * for the marker and true for the circle only when the accuracy changed.
     */
    private fun updateLocationOverlays(
        location: LatLng,
        locationAccuracyInMeters: Int?,
        updateLocationMarkerView: Boolean,
        updateLocationAccuracyMarkerView: Boolean,
    ) {
        // Local copies let the null checks below smart-cast the mutable fields.
        val locationMarker = locationMarker
        val locationAccuracyCircle = locationAccuracyCircle

        if (locationMarker == null || updateLocationMarkerView) {
            // drawToBitmap throws when the marker view has not been laid out yet; the failure is
            // caught and the icon is left null for this pass, and the listener redraw replaces it
            // later.
            val locationMarkerViewBitmap = runCatching {
                BitmapDescriptorFactory.fromBitmap(binding.vInfoMarker.drawToBitmap())
            }
            val locationMarkerOptions = MarkerOptions()
                .position(location)
                .icon(locationMarkerViewBitmap.getOrNull())
                .anchor(0.5f, 0.5f)
            // The old marker is removed first so the map never keeps two device markers.
            locationMarker?.remove()
            this.locationMarker = googleMap.addMarker(locationMarkerOptions)
        } else {
            locationMarker.setPosition(location)
        }

        if (locationAccuracyCircle == null || updateLocationAccuracyMarkerView) {
            // No accuracy means no options, so after the old circle is removed none is added.
            val locationAccuracyCircleOptions = locationAccuracyInMeters?.run {
                CircleOptions()
                    .center(location)
                    .radius(this.toDouble())
                    .fillColor(ContextCompat.getColor(binding.root.context, StyleColors.locationAccuracyFill))
                    .strokeWidth(0f)
                    .clickable(false)
            }

            locationAccuracyCircle?.remove()
            if (locationAccuracyCircleOptions != null) {
                this.locationAccuracyCircle = googleMap.addCircle(locationAccuracyCircleOptions)
            }
        } else {
            when (locationAccuracyInMeters) {
                // With the same circle kept, a null accuracy removes it from the map; otherwise
                // only its center follows the device, keeping the old radius.
                null -> locationAccuracyCircle.remove()
                else -> locationAccuracyCircle.setCenter(location)
            }
        }
    }

    private fun updateVirtualFences(virtualFences: List<VirtualFence>) {
        virtualFencesMapRenderer
            .updateVirtualFences(virtualFences)
    }

    /**
     * Redraws the walk-mode route only when it differs from the last render. A state that is not
     * Enabled yields a null route, so switching from Enabled with a route to Disabled calls
     * drawRoute with null.
     */
    private fun updateWalkModeZones(homeData: HomeUiState.HomeData) {
        val routePoints = (homeData.deviceStatus.walkModeState as? HomeUiState.HomeData.WalkModeState.Enabled)?.route

        val previousRoutePoints = (this.homeData?.deviceStatus?.walkModeState as? HomeUiState.HomeData.WalkModeState.Enabled)?.route
        if (routePoints == previousRoutePoints) {
            return
        }

        walkModeMapRenderer.drawRoute(routePoints)
    }

    /**
     * The animate flag in the update picks between a smooth animation and an instant jump.
     */
    private fun applyCameraUpdate(
        locationCameraUpdate: HomeUiState.HomeData.LocationCameraUpdate,
        cameraUpdateInstance: CameraUpdate,
    ) {
        if (locationCameraUpdate.animate) {
            googleMap.animateCamera(cameraUpdateInstance)
        } else {
            googleMap.moveCamera(cameraUpdateInstance)
        }
    }

    /**
     * Chooses the camera move: bounds when given and the map view already has a width, else
     * position with zoom, else position alone.
     */
    private fun animateCameraToLocation(
        locationCameraUpdate: HomeUiState.HomeData.LocationCameraUpdate,
    ) {
        val cameraUpdateInstance = when {
            // Building a bounds update with padding needs the map view's size, so a map not yet
            // laid out falls back to the position branches.
            locationCameraUpdate.bounds != null && binding.vMap.width > 0 -> {
                CameraUpdateFactory.newLatLngBounds(
                    locationCameraUpdate.bounds,
                    resources.getDimensionPixelSize(TrackerDimens.mapBoundsPadding)
                )
            }
            locationCameraUpdate.zoom != null -> {
                CameraUpdateFactory.newLatLngZoom(locationCameraUpdate.latLng, locationCameraUpdate.zoom)
            }
            else -> {
                CameraUpdateFactory.newLatLng(locationCameraUpdate.latLng)
            }
        }
        // Posting to the map view applies the move after pending layout work on that view.
        binding.vMap.post {
            applyCameraUpdate(locationCameraUpdate, cameraUpdateInstance)
        }
    }

    /**
     * Shows the map-type picker with the current type selected; the pick is mapped back to the
     * domain type and sent as an event, and the new type reaches the map through the next render.
     */
    private fun showMapTypeDialog() {
        // Without HomeData there is no current type to preselect, so no dialog opens.
        val state = viewModel.currentState as? HomeUiState.HomeData ?: return
        val mapType = when (state.mapType) {
            MapType.DEFAULT -> MapTypeDialogFragment.Config.Type.DEFAULT
            MapType.SATELLITE -> MapTypeDialogFragment.Config.Type.SATELLITE
            MapType.TERRAIN -> MapTypeDialogFragment.Config.Type.TERRAIN
        }
        val dialog = MapTypeDialogFragment.newInstance(
            MapTypeDialogFragment.Config(selectedType = mapType)
        )
        dialog.setOnTypeSelected { type: MapTypeDialogFragment.Config.Type ->
            viewModel.sendEvent(
                when (type) {
                    MapTypeDialogFragment.Config.Type.DEFAULT -> {
                        TrackerHomeEvent.MapTypeChanged(MapType.DEFAULT)
                    }
                    MapTypeDialogFragment.Config.Type.SATELLITE -> {
                        TrackerHomeEvent.MapTypeChanged(MapType.SATELLITE)
                    }
                    MapTypeDialogFragment.Config.Type.TERRAIN -> {
                        TrackerHomeEvent.MapTypeChanged(MapType.TERRAIN)
                    }
                }
            )
        }
        dialog.show(childFragmentManager, "MapTypeDialogFragment")
    }

    /**
     * Called with the result of the activity-goal screen; only RESULT_OK triggers a reload with
     * the current locale, while cancel leaves the data as it is.
     */
    private fun onLocaleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.sendEvent(
                TrackerHomeEvent.ActivityGoalUpdated(
                    requireContext().defaultLocale()
                )
            )
        }
    }

    /**
     * Draws one HomeData state. Map type, marker, route, camera and fences compare against
     * homeData, the previously rendered state, and are touched only when changed; the status,
     * control, health and activity views are rebound every time. homeData is replaced near the
     * end, so every comparison above sees the old state.
     */
    private fun renderHomeData(state: HomeUiState.HomeData) {
        PlottLogger.debugLazy(TAG) { "renderData(): started" }

        // 0. If a screen action is enabled
        binding.bSettings.setVisibleOrGone(state.isActionEnabled)

        // 1. Map settings
        if (state.mapType != homeData?.mapType) {
            // Only a changed type reaches the map, including the first render, where homeData is
            // null.
            googleMap.setMapType(state.mapType.toGoogleMapType())
        }

        // 2. Location marker
        updateLocationMarker(state)

        // 3. Walk mode
        updateWalkModeZones(state)

        // 4. Status view
        binding.vTrackerStatus.bindState(
            TrackerMapStatusView.State(
                locationAddress = state.deviceStatus.locationAddress,
                locationTime = state.deviceStatus.locationTime,
                batteryLevel = state.deviceStatus.batteryLevel,
                isCharging = state.deviceStatus.isCharging,
                lteSignal = state.deviceStatus.lteSignal,
                isInWifiZone = state.deviceStatus.isInWifiZone,
                wifiZoneName = state.deviceStatus.wifiZoneName,
                lostModeStatus = state.deviceStatus.lostModeStatus,
                lostModeStartTime = state.deviceStatus.lostModeStartTime,
                lostModeDuration = state.deviceStatus.lostModeDuration,
                isBluetoothConnected = state.deviceStatus.isBluetoothConnected,
                walkModeState = state.deviceStatus.walkModeState,
                measurementUnit = state.deviceStatus.measurementUnit
            )
        )

        // 5. Controls view
        binding.vControls.render(
            TrackerMapControlsView.State(
                lightStatus = state.deviceStatus.ledStatus,
                soundStatus = state.deviceStatus.buzzerStatus,
                walkModeState = state.deviceStatus.walkModeState,
                lostModeStatus = state.deviceStatus.lostModeStatus,
                petName = state.petInfo.name,
                isInWifiZone = state.deviceStatus.isInWifiZone
            )
        )

        // 6. Update camera if needed
        if (state.locationCameraUpdate != null &&
            state.locationCameraUpdate != homeData?.locationCameraUpdate
        ) {
            // A camera update equal to the last rendered one is not replayed, so an unchanged
            // state does not pull the camera back after the user pans.
            animateCameraToLocation(state.locationCameraUpdate)
        }

        // 7. Activity notifications
        if (state.activityNotifications == null) {
            // A null notifications list hides the activity view; any list shows it and binds it.
            binding.vActivity.isGone = true
        } else {
            binding.vActivity.isVisible = true
            binding.vActivity.bindNotifications(state.activityNotifications)
        }

        // 8. Health
        if (state.activityHealth == null) {
            // Health is shown only when the state carries activity health data.
            binding.vHealth.visibility = View.GONE
        } else {
            binding.vHealth.visibility = View.VISIBLE
            binding.vHealth.setState(
                TrackerMapHealthView.State(
                    deviceBindingDateTime = state.deviceStatus.deviceBindingDate,
                    petName = state.petInfo.name,
                    petAvatar = state.petInfo.avatarUrl,
                    activityHealth = state.activityHealth,
                    subscription = state.deviceStatus.subscription
                )
            )
        }

        // 9. Loader
        binding.vBlockingLoading.setVisibleOrGone(state.showBlockingLoading)

        // 10. Notifications
        if (state.isNotificationEnabled) {
            // With notifications enabled the factory builds one from the state; a null result
            // clears the inline view.
            val notification =
                inlinedNotificationFactory.create(requireContext(), model = state)
            binding.vInlinedNotification.show(notification)
            notification?.let {
                // A shown notification moves a fully expanded sheet down to half-expanded; other
                // sheet states are left alone.
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                }
            }
        } else {
            binding.vInlinedNotification.show(null)
        }

        // Called on each render while the flag is true; startFakeDragAnimation ignores the call
        // while its animator runs.
        if (shouldShowFakeDragAnimation) {
            startFakeDragAnimation()
        }

        // 11. Virtual Fences
        if (state.deviceStatus.virtualFences != homeData?.deviceStatus?.virtualFences) {
            // A null fence list is drawn as an empty one, so the renderer clears the old fences.
            updateVirtualFences(state.deviceStatus.virtualFences.orEmpty())
        }

        // From here on homeData is the baseline that the next render diffs against.
        homeData = state

        // Fit-to-contents is on only when the whole sheet container fits inside the coordinator;
        // onSlide and onStateChanged skip the fade when it is on.
        bottomSheetBehavior.setFitToContents(binding.vCoordinator.measuredHeight >= binding.vBottomSheetContainer.measuredHeight)

        PlottLogger.debugLazy(TAG) { "renderData(): finished synchronously" }
    }

    /**
     * Nudges the peek height up by a tenth and back to hint that the sheet can be dragged.
     */
    private fun startFakeDragAnimation() {
        if (fakeDragAnimator?.isRunning == true) {
            return
        }
        // For a 264 px peek the values are 264, 290 and 264, since 290.4 is truncated.
        val desiredHeights = intArrayOf(
            bottomSheetBehavior.peekHeight,
            (bottomSheetBehavior.peekHeight * 1.1).toInt(),
            bottomSheetBehavior.peekHeight
        )
        val animator = ValueAnimator.ofInt(*desiredHeights).apply {
            duration = 1000
            // One repeat means the up-and-down plays twice, about two seconds in total.
            repeatCount = 1
            addUpdateListener { animator: ValueAnimator ->
                bottomSheetBehavior.setPeekHeight(animator.animatedValue as Int)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Ending the animation clears the flag in memory and in preferences. cancel() on a
                // ValueAnimator also calls onAnimationEnd, so a user drag that cancels it in
                // onSlide clears the flag too.
                override fun onAnimationEnd(animation: Animator) {
                    shouldShowFakeDragAnimation = false
                    sharedPreferences.edit {
                        putBoolean(PREFS_KEY_SHOULD_SHOW_BOTTOM_SHEET_FAKE_DRAG_ANIMATION, false)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        fakeDragAnimator = animator
        animator.start()
    }

    /**
     * Refreshes the marker view and overlays when the pet info, location or accuracy changed since
     * the last render; returns early when the device has no location.
     */
    private fun updateLocationMarker(state: HomeUiState.HomeData) {
        val petInfo = state.petInfo
        val deviceStatus = state.deviceStatus
        val location = deviceStatus.location ?: return
        val locationAccuracy = deviceStatus.locationAccuracyInMeters
        // True when the accuracy differs from the last render; it drives the circle rebuild, while
        // location and pet changes only move the marker here.
        val shouldUpdateLocationMarker = locationAccuracy != homeData?.deviceStatus?.locationAccuracyInMeters
        val shouldUpdateLocation = location != homeData?.deviceStatus?.location
        val shouldUpdateMarkerView = petInfo != homeData?.petInfo || shouldUpdateLocation ||
            shouldUpdateLocationMarker
        // Nothing changed since the last render, so the marker view is not rebound and the
        // overlays stay put.
        if (!shouldUpdateMarkerView) return
        // Rebinding the marker view makes it redraw, which reaches onMarkerShadowUpdated and
        // replaces the marker bitmap.
        binding.vInfoMarker.setState(
            PetMapMarkerView.State(
                avatarUrl = petInfo.avatarUrl,
                petName = petInfo.name
            )
        )

        lifecycleScope.launch {
            // Passes false for the marker, so an existing marker is only moved; a new bitmap
            // arrives through the marker view's redraw.
            updateLocationOverlays(location, locationAccuracy, false, shouldUpdateLocationMarker)
        }
    }

    /**
     * Dialog callback that turns lost mode off.
     */
    override fun onStartLocating() {
        viewModel.sendEvent(TrackerHomeEvent.SwitchLostMode(false))
    }
    /**
     * Public entry that sends the same walk-mode event as the controls toggle with true.
     */
    fun onEnableWalkMode() {
        viewModel.sendEvent(TrackerHomeEvent.SwitchWalkMode(true))
    }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started.
     */
    private val goalLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onLocaleResult(it)
    }

    /**
     * Confirming the onboarding dialog switches lost mode on, the same event a later slide sends
     * directly.
     */
    override fun onConfirm() {
        viewModel.sendEvent(TrackerHomeEvent.SwitchLostMode(true))
    }
    /**
     * Turns notifications back on after the dialog that turned them off goes away.
     */
    override fun onDismiss() {
        viewModel.sendEvent(TrackerHomeEvent.SwitchNotifications(true))
    }

    /**
     * Drops every listener set in onResume, so clicks in a paused fragment send no events or
     * navigation.
     */
    override fun onPause() {
        super.onPause()

        binding.bBack.setOnClickListener(null)
        binding.bSettings.setOnClickListener(null)
        binding.bMapType.setOnClickListener(null)
        binding.bMyLocation.setOnClickListener(null)

        binding.vTrackerStatus.listener = null
        binding.vControls.listener = null
        binding.vHealth.listener = null
        binding.vActivity.listener = null
        binding.vInlinedNotification.listener = null
    }

    /**
     * Attaches all listeners each time the fragment resumes; onPause removes them again.
     */
    override fun onResume() {
        super.onResume()

        binding.bBack.setOnClickListener {
            onBackPressedClick()
        }

        binding.bSettings.setOnClickListener {
            openSettings()
        }

        binding.bMapType.setOnClickListener {
            showMapTypeDialog()
        }

        // The view tag holds which target the next click asks for; it starts null, read as false.
        // A first click sends ShowUserLocation, shows the tracker icon and stores true; the next
        // sends ShowTrackerLocation, shows the location icon and stores false.
        binding.bMyLocation.setOnClickListener { v ->
            val isTrackerLocationShown = v.tag as? Boolean ?: false
            if (isTrackerLocationShown) {
                viewModel.sendEvent(TrackerHomeEvent.ShowTrackerLocation)
            } else {
                viewModel.sendEvent(TrackerHomeEvent.ShowUserLocation)
            }
            val icon = if (isTrackerLocationShown) StyleDrawables.icLocation else TrackerDrawables.icTrackerLocation
            binding.bMyLocation.setImageResource(icon)
            v.tag = !isTrackerLocationShown
        }

        binding.vTrackerStatus.listener = object : TrackerMapStatusView.Listener {
            override fun onStatusClicked() {
                // Shows a dialog titled with the lost-mode duration in whole minutes; its positive
                // button opens lost-mode settings for the device.
                val state = viewModel.currentState as? HomeUiState.HomeData ?: return
                AlertDialog.Builder(requireContext())
                    .setTitle(
                        getString(
                            StringRes2.lostModeDurationTitle,
                            state.deviceStatus.lostModeDuration.inWholeMinutes
                        )
                    )
                    .setMessage(StringRes2.lostModeDurationMessage)
                    .setPositiveButton(StringRes2.lostModeDurationSettings) { _, _ ->
                        startActivity(
                            SettingsLostModeActivity.createIntent(
                                requireContext(),
                                state.deviceStatus.deviceId,
                                isFromGeneralSettings = false
                            )
                        )
                    }
                    .setNegativeButton(StringRes2.cancel) { _, _ -> }
                    .show()
            }

            // Opens the help page of the wifi-zone type through the device controller.
            override fun onLostModeClicked() {
                trackerController.openAlnorelHelp(
                    requireContext(),
                    Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType.WIFI_ZONE_FAQ
                )
            }

            // Sends the same lost-mode-off event as onStartLocating.
            override fun onLocateClicked() {
                viewModel.sendEvent(TrackerHomeEvent.SwitchLostMode(false))
            }
        }

        binding.vControls.listener = object : TrackerMapControlsView.Listener {
            override fun onWalkModeToggled(isEnabled: Boolean) {
                viewModel.sendEvent(TrackerHomeEvent.SwitchWalkMode(isEnabled))
            }

            // A completed slide collapses the sheet, then either shows the confirmation dialog the
            // first time or switches lost mode on at once. When a confirmation dialog is already
            // shown, nothing further happens.
            override fun onSlideComplete() {
                val homeData = viewModel.currentState as? HomeUiState.HomeData ?: return
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                if (childFragmentManager
                        .findFragmentByTag(LOST_MODE_DIALOG_TAG) == null
                ) {
                    if (shouldShowLostModeOnboarding) {
                        LostModeConfirmationDialogFragment.newInstance(
                            LostModeConfirmationDialogFragment.Config(
                                petName = homeData.petInfo.name,
                                petAvatarUrl = homeData.petInfo.avatarUrl
                            )
                        ).show(
                            childFragmentManager,
                            LOST_MODE_DIALOG_TAG
                        )
                        // Cleared and stored as soon as the dialog is shown, so dismissing it
                        // without confirming still skips it next time.
                        shouldShowLostModeOnboarding = false
                        sharedPreferences.edit {
                            putBoolean(
                                PREFS_KEY_SHOULD_SHOW_LOST_MODE_ONBOARDING,
                                false
                            )
                        }
                    } else {
                        viewModel.sendEvent(TrackerHomeEvent.SwitchLostMode(true))
                    }
                }
            }

            override fun onLightToggled(isEnabled: Boolean) {
                viewModel.sendEvent(TrackerHomeEvent.SwitchLed(enable = isEnabled))
            }

            override fun onSoundToggled(isEnabled: Boolean) {
                viewModel.sendEvent(TrackerHomeEvent.SwitchBuzzer(enable = isEnabled))
            }
        }

        binding.vHealth.listener = object : TrackerMapHealthView.Listener {
            override fun onDetailsRequested(selectedDate: LocalDate, period: ActivityPeriod) {
                // Opens the health stats screen for the dashboard in the state; the clicked date
                // and period are not used, the dashboard's own ones are.
                val homeData = viewModel.currentState as? HomeUiState.HomeData ?: return
                val dashboard = homeData.activityHealth ?: return
                startActivity(
                    HealthStatsActivity.createIntent(
                        ctx = requireContext(),
                        deviceId = homeData.deviceStatus.deviceId,
                        imei = homeData.deviceStatus.imei,
                        config = HealthStatsConfig(
                            selectedDate = dashboard.selectedDate,
                            deviceBindingDateTime = homeData.deviceStatus.deviceBindingDate,
                            activityPeriod = dashboard.period,
                            petName = homeData.petInfo.name,
                            petAvatar = homeData.petInfo.avatarUrl,
                            measurementUnit = homeData.deviceStatus.measurementUnit,
                            dayProgress = dashboard.dayProgress,
                            subscription = homeData.deviceStatus.subscription
                        )
                    )
                )
            }

            // Each date or period change is sent with the current locale, which the view model
            // receives with the request.
            override fun onSelectedDateChanged(selectedDate: LocalDate) {
                viewModel.sendEvent(
                    TrackerHomeEvent.ActivityPeriodSelected(
                        selectedDate,
                        requireContext().defaultLocale()
                    )
                )
            }

            override fun onPeriodSelected(period: ActivityPeriod) {
                viewModel.sendEvent(
                    TrackerHomeEvent.ActivityPeriodTypeChanged(
                        period,
                        requireContext().defaultLocale()
                    )
                )
            }

            override fun onWeekStartChanged(weekStartDate: LocalDate) {
                viewModel.sendEvent(TrackerHomeEvent.DailyProgressUpdateRequest(weekStartDate))
            }

            // Opens the goal screen through goalLauncher so its result comes back to
            // onLocaleResult.
            override fun onGoalChanged(currentGoal: Int?) {
                val state = viewModel.currentState as? HomeUiState.HomeData ?: return
                goalLauncher.launch(
                    SettingsActivityGoalActivity.createIntent(
                        ctx = requireContext(),
                        deviceId = state.deviceStatus.deviceId,
                        activityGoalArguments = ActivityGoalArguments(
                            currentGoalMinutes = currentGoal,
                            petName = state.petInfo.name,
                            petId = state.petInfo.id
                        )
                    ),
                )
            }

            // Needs both HomeData and a subscription; without a subscription the click does
            // nothing.
            override fun onSubscribeClicked() {
                val viewState = currentHomeData ?: return
                val subscription = viewState.deviceStatus.subscription ?: return
                trackerController.openTrackerSubscriptionFlow(
                    context = requireContext(),
                    deviceId = viewState.deviceStatus.deviceId,
                    mode = Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.OverviewMode(
                        subscriptionId = subscription.id
                    )
                )
            }
        }
        // The primary action loads more notifications; the secondary one opens settings, like the
        // settings button.
        binding.vActivity.listener = object : TrackerMapActivityView.Listener {
            override fun onPrimaryAction() {
                viewModel.sendEvent(TrackerHomeEvent.LoadMoreNotifications)
            }

            override fun onSecondaryAction() {
                openSettings()
            }
        }

        binding.vInlinedNotification.listener = object : InlinedNotificationView.Listener {
            // Dismissing the notification and tapping its close button send the same close event.
            override fun onClick() {
                viewModel.sendEvent(TrackerHomeEvent.NotificationActionClicked)
            }

            override fun onDismissed() {
                viewModel.sendEvent(TrackerHomeEvent.NotificationCloseClicked)
            }

            override fun onCloseClicked() {
                viewModel.sendEvent(TrackerHomeEvent.NotificationCloseClicked)
            }
        }
    }

    /**
     * Tries the battery-saver intent from BatterySaverIntents first; when none is returned or
     * starting it throws, the walk-mode help page opens instead.
     */
    private fun openFaq() {
        val largestIntent = BatterySaverIntents.createBatterySaverIntent(requireContext())

        if (largestIntent != null) {
            runCatching {
                startActivity(largestIntent)
            }.onFailure {
                trackerController.openAlnorelHelp(requireContext(), Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType.WALK_MODE_FAQ)
            }
        } else {
            trackerController.openAlnorelHelp(requireContext(), Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType.WALK_MODE_FAQ)
        }
    }

    /**
     * Opens device settings with the values from the current state; does nothing before HomeData
     * exists.
     */
    private fun openSettings() {
        val state = viewModel.currentState as? HomeUiState.HomeData ?: return
        startActivity(
            SettingsActivity.createIntent(
                ctx = requireContext(),
                config = SettingsScreenConfig(
                    deviceId = state.deviceStatus.deviceId,
                    deviceName = state.deviceStatus.deviceName,
                    alnorelId = state.deviceStatus.alnorelId,
                    imei = state.deviceStatus.imei,
                    subscription = state.deviceStatus.subscription,
                    petAvatar = state.petInfo.avatarUrl,
                    relation = state.deviceStatus.relation,
                    isSubscriptionFeatureAvailable = state.deviceStatus
                        .featuresAvailability
                        .settings
                        .subscription
                )
            )
        )
    }

    /**
     * Runs the inset setup only once the fragment has reached STARTED, since it uses the binding
     * and the sheet behavior. With c true the sheet container is padded by the navigation bar and
     * the sheet offsets follow that bar's height on every insets pass; with c false the offsets
     * are computed with no inset. Each call adds another layout listener through applyBottomInset.
     */
    override fun apply(c: Boolean) {
        lifecycleScope.launch {
            lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                if (c) {
                    Insetter.builder()
                        .paddingBottom(WindowInsetsCompat.Type.navigationBars())
                        .applyToView(binding.vBottomSheetContainer)
                    Insetter.builder()
                        .setOnApplyInsetsListener { _, insets, _ ->
                            val navigationBarHeight = insets
                                .getInsets(WindowInsetsCompat.Type.navigationBars())
                                .bottom

                            // The navigation-bar height becomes the bottom inset added to the peek
                            // height and the button margin.
                            applyBottomInset(navigationBarHeight)
                        }
                        .applyToView(binding.root)
                } else {
                    applyBottomInset(0)
                }
            }
        }
    }

    // Fades the top controls out while the bottom sheet is dragged towards the expanded state.
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Any user movement of the sheet stops the hint animation.
            fakeDragAnimator?.cancel()

            if (slideOffset >= BOTTOM_SHEET_STATE_EXPANDED_ALPHA_RATIO_THRESHOLD) {
                // When the sheet fits its contents the top controls are not faded.
                if (bottomSheetBehavior.isFitToContents) return

                // Alpha falls from 1 at the threshold to 0 at full expansion: with the 0.6
                // threshold a 0.8 offset gives 1 - 0.2 / 0.4 = 0.5.
                val targetAlpha = 1f - (slideOffset - BOTTOM_SHEET_STATE_EXPANDED_ALPHA_RATIO_THRESHOLD) /
                    (1f - BOTTOM_SHEET_STATE_EXPANDED_ALPHA_RATIO_THRESHOLD)
                // Back button alpha stands in for all three views, so identical values are not set
                // again.
                if (binding.bBack.alpha == targetAlpha) return

                binding.vInlinedNotification.setAlpha(targetAlpha)
                binding.bSettings.setAlpha(targetAlpha)
                binding.bBack.setAlpha(targetAlpha)
            }
        }

        // Settles the alpha once the sheet stops: fully expanded without fit-to-contents hides the
        // top controls, any other state shows them fully.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when {
                newState == BottomSheetBehavior.STATE_EXPANDED && !bottomSheetBehavior.isFitToContents -> {
                    binding.vInlinedNotification.setAlpha(0f)
                    binding.bSettings.setAlpha(0f)
                    binding.bBack.setAlpha(0f)
                }
                else -> {
                    binding.vInlinedNotification.setAlpha(1f)
                    binding.bSettings.setAlpha(1f)
                    binding.bBack.setAlpha(1f)
                }
            }
        }
    }
}

/**
 * Log tag used by the debug messages in this fragment.
 */
private const val TAG = "TrackerHomeActivity"

/**
 * Slide offset, as a fraction of the way to expanded, above which the top controls begin to fade.
 */
private const val BOTTOM_SHEET_STATE_EXPANDED_ALPHA_RATIO_THRESHOLD = 0.6f
