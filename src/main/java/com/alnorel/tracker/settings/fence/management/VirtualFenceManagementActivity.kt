/*
 * Lets the user create or edit one circular virtual fence on a map, choosing its centre, radius,
 * name and safe or no-go type, and shows the other existing fences around it. Intent extras and
 * the tracker component feed a Dagger injection, and the injected provider then builds the view
 * model. User actions go to the view model through sendEvent. States come back into renderState,
 * which compares each one with lastState and redraws only what changed, while one-off effects
 * become dialogs, errors or finishing in handleEffect. State collection starts only after the map
 * is ready, and click and text listeners exist only between onResume and onPause.
 */
package com.alnorel.tracker.settings.fence.management

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.symetec.ActivityVirtualFenceManagementBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.symetec.ErrorReporter
import com.google.android.gms.maps.GoogleMap
import com.symetec.MapType
import com.symetec.GoogleMapTypeMapper
import com.symetec.MeasurementConverter
import com.symetec.MeasurementUnit
import com.google.android.gms.maps.OnMapReadyCallback
import com.symetec.R
import com.symetec.SettingsRepository
import com.symetec.TrackerDeviceComponent
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.symetec.VirtualFenceOverlapDialogFragment
import com.symetec.VirtualFenceRenderer
import com.alnorel.android.libstyle.dialog.MapTypeDialogFragment
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.common.maps.MapZonePickerView
import com.alnorel.tracker.common.activity.BaseActivity
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in onActivityReady delivers the map to
 * onMapReady.
 */
class VirtualFenceManagementActivity : BaseActivity<ActivityVirtualFenceManagementBinding>(), OnMapReadyCallback {

    /**
     * The extra keys are private, so createIntent is the only way to build the extras that the
     * lazy properties below read back.
     */
    companion object IntentFactory {

        private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
        private const val KEY_VIRTUAL_FENCE_CONFIG = "KEY_VIRTUAL_FENCE_CONFIG"
        private const val KEY_MEASUREMENT_UNIT = "KEY_MEASUREMENT_UNIT"
        private const val KEY_PET_NAME = "KEY_PET_NAME"

        /**
         * virtualFenceConfig may be null and is then read back as null. The measurement unit extra
         * is later cast without a null check, so starting the activity from an intent without it
         * throws on first access.
         */
        fun createIntent(
            ctx: Context,
            deviceId: String,
            virtualFenceConfig: VirtualFenceConfig?,
            measurementUnit: MeasurementUnit,
            petName: String
        ): Intent {
            val intent = Intent(ctx, VirtualFenceManagementActivity::class.java)
            intent.putExtra(KEY_DEVICE_ID, deviceId)
            intent.putExtra(KEY_VIRTUAL_FENCE_CONFIG, virtualFenceConfig)
            intent.putExtra(KEY_PET_NAME, petName)
            intent.putExtra(KEY_MEASUREMENT_UNIT, measurementUnit)
            return intent
        }
    }

    /**
     * Read only inside the viewModels factory, so it must be injected in onTrackerComponentReady
     * before anything touches viewModel, or the lateinit access throws.
     */
    @Inject
    internal lateinit var viewModelProvider: Provider<VirtualFenceEditViewModel>

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    internal lateinit var virtualFencesMapRenderer: VirtualFenceRenderer

    /**
     * Assigned only in onMapReady, which is why observeViewModel, and with it every render and
     * camera move, is started after this assignment.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Created in onActivityReady from the bottom sheet view; read by the insets listener and the
     * map touch overlay.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>
    private val viewModel by viewModels<VirtualFenceEditViewModel> {
        createSavedStateFactory(this, null) { viewModelProvider }
    }
    /**
     * Last rendered state, used to skip view updates whose source field did not change. It is
     * reset to null while loading, so the first state after loading reapplies every field.
     */
    private var lastState: FenceState? = null
    /**
     * Read lazily on the main thread only; null when the activity was opened without a config.
     */
    private val virtualFenceConfig by lazy(LazyThreadSafetyMode.NONE) {
        IntentCompat.getParcelableExtra(intent, KEY_VIRTUAL_FENCE_CONFIG, VirtualFenceConfig::class.java)
    }
    private val measurementUnit by lazy(LazyThreadSafetyMode.NONE) {
        intent.getSerializableExtra(KEY_MEASUREMENT_UNIT) as MeasurementUnit
    }

    /**
     * Forwards every edit of etName to the view model as NameUpdated. renderState detaches it
     * while writing the name, so programmatic text does not come back as an event.
     */
    private val addressTextWatcher = object : TextWatcher {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // no op
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            // no op
        }

        override fun afterTextChanged(text: Editable?) {
            viewModel.sendEvent(VirtualFenceEvent.NameUpdated(text.toString()))
        }
    }

    /**
     * Routes back presses through the cancel button, so back sends the same Cancel event with the
     * zone label. Between onPause and onResume the button has no listener, so callOnClick then
     * does nothing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.bCancel.callOnClick()
        }
    }

    private val zonePickerCallback = object : MapZonePickerView.MapZonePickerCallback {

        // The picker reports a move of its centre or radius. requireNotNull throws
        // IllegalArgumentException if no radius is supplied.
        override fun onPointerChanged(
            latLng: LatLng,
            radius: Double?
        ) {
            viewModel.sendEvent(
                VirtualFenceEvent.ZoneConfigurationChanged(
                    latLng,
                    requireNotNull(radius)
                )
            )
        }

        // Rounds to a whole number with roundToInt, with ties going up: 99.5 m is shown as 100
        // under METRIC. IMPERIAL converts to feet first, then rounds.
        @Suppress("MagicNumber")
        override fun formatRadius(radiusInMeters: Double): String =
            when (measurementUnit) {
                MeasurementUnit.METRIC ->
                    getString(R.string.tracker_safety_zone_pointer_radius_format_metric, radiusInMeters.roundToInt())

                MeasurementUnit.IMPERIAL ->
                    getString(
                        R.string.tracker_safety_zone_pointer_radius_format_imperial,
                        MeasurementConverter.metersToFeet(radiusInMeters).roundToInt()
                    )
            }
    }

    /**
     * Switches the window to edge-to-edge and wires the inset handling once the view is ready.
     */
    override fun onViewReady() {
        super.onViewReady()
        setupSystemBarsInsets()
    }

    /**
     * Builds the per-screen component from the tracker component, the device id and the intent
     * extras. requireNotNull throws if the base activity has no device id.
     */
    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        DaggerVirtualFenceManagementComponent.factory()
            .create(trackerComponent, requireNotNull(deviceId), virtualFenceConfig, measurementUnit).inject(this)
    }

    /**
     * The map loads asynchronously, while the bottom sheet starts expanded. The back callback is
     * tied to this activity's lifecycle.
     */
    override fun onActivityReady(savedInstanceState: Bundle?) {
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior.setState(STATE_EXPANDED)
    }

    /**
     * The built-in my-location button is hidden, and bUserLocation sends ShowUserLocation instead.
     * The map type is restored from the settings repository, where showMapTypeDialog stores it.
     * The renderer is initialised before observeViewModel, so the first render already has a map
     * to draw existing fences on.
     */
    override fun onMapReady(map: GoogleMap) {
        with(map) {
            val uiSettings = getUiSettings()
            setMyLocationEnabled(true)
            with(uiSettings) {
                setMyLocationButtonEnabled(false)
                setCompassEnabled(true)
                setMapToolbarEnabled(false)
            }
            setBuildingsEnabled(true)
            setMapType(GoogleMapTypeMapper.toGoogleMapType(settingsRepository.getMapType()))
        }
        googleMap = map
        virtualFencesMapRenderer.initialize(this, map)
        observeViewModel()
    }

    override fun createBinding(): ActivityVirtualFenceManagementBinding =
        ActivityVirtualFenceManagementBinding.inflate(layoutInflater)

    /**
     * States go to renderState and one-shot effects to handleEffect.
     */
    private fun observeViewModel() {
        collectUiState(viewModel) {
            renderState(uiState = it)
        }
        collectUiEffect(viewModel) {
            handleEffect(uiEffect = it)
        }
    }

    /**
     * Each block compares one field with lastState. When lastState is null, every comparison
     * differs and everything is applied, as on the first state after loading.
     */
    private fun renderState(uiState: FenceState) = with(binding) {
        loadingLayout.container.setVisibleOrGone(uiState.isLoading)
        if (uiState.isLoading) {
            lastState = null
        }

        // Title and delete icon depend only on mode: the delete icon shows and the edit title is
        // used only in EDIT mode.
        if (uiState.mode != lastState?.mode) {
            val isEdit = uiState.mode == FenceState.Mode.EDIT
            ivDelete.setVisibleOrGone(isEdit)
            tvTitle.setText(
                if (isEdit) R.string.tracker_safety_zone_edit_title else R.string.tracker_safety_zone_create_title
            )
        }

        // Kept in a variable because the picker colours further down also depend on it.
        val isTypeChanged = uiState.type != lastState?.type
        if (isTypeChanged) {
            tvTypeSafeZone.isSelected = uiState.type == FenceState.FenceType.SAFE_ZONE
            tvTypeSafeZone.setTextAppearance(
                if (uiState.type == FenceState.FenceType.SAFE_ZONE) {
                    R.style.Pet3Theme_TextView_Label1_Accent1
                } else {
                    R.style.Pet3Theme_TextView_Label1_Gray1
                }
            )

            tvTypeNoGoZone.isSelected = uiState.type == FenceState.FenceType.NO_GO_ZONE
            tvTypeNoGoZone.setTextAppearance(
                if (uiState.type == FenceState.FenceType.NO_GO_ZONE) {
                    R.style.Pet3Theme_TextView_Label1_Accent1
                } else {
                    R.style.Pet3Theme_TextView_Label1_Gray1
                }
            )
        }

        // The second check avoids rewriting the field when the state just echoes the user's
        // typing. If the user types "Park", NameUpdated("Park") comes back as name "Park", which
        // equals the text, so the cursor is not reset.
        if (uiState.name != lastState?.name && uiState.name != etName.text.toString()) {
            etName.removeTextChangedListener(addressTextWatcher)
            etName.setText(uiState.name, TextView.BufferType.EDITABLE)
            etName.addTextChangedListener(addressTextWatcher)
        }

        with(vVirtualFencePicker) {
            if (isTypeChanged) {
                setCircleColor(ContextCompat.getColor(
                    this@VirtualFenceManagementActivity,
                    if (uiState.type == FenceState.FenceType.SAFE_ZONE) {
                        R.color.safe_zone_fill
                    } else {
                        R.color.no_go_zone_fill
                    }
                ))
                setBorderColor(ContextCompat.getColor(
                    this@VirtualFenceManagementActivity,
                    if (uiState.type == FenceState.FenceType.SAFE_ZONE) {
                        R.color.safe_zone_border
                    } else {
                        R.color.no_go_zone_border
                    }
                ))
            }
            // Radius limits and the current radius are pushed on every render, not only on change.
            setMinimalRadiusInMeters(uiState.minimalFenceRadius)
            setRadiusInMeters(uiState.radius)
            setMinimalResizeStepInMeters(uiState.minimalResizeStepInMeters)
        }
        // Any state carrying a camera update moves the camera again on each render it appears in.
        uiState.locationCameraUpdate?.let {
            moveCameraToLocation(it)
        }
        // The picker callback doubles as a flag that the map wiring was done. post defers setupMap
        // until after the picker's pending layout.
        if (vVirtualFencePicker.getCallback() == null) {
            vVirtualFencePicker.post { setupMap() }
        }
        // Relies on equals of the fence collection, so the renderer is only redrawn when the list
        // content changes.
        if (uiState.existingVirtualFences != lastState?.existingVirtualFences) {
            virtualFencesMapRenderer.updateVirtualFences(uiState.existingVirtualFences)
        }
        lastState = uiState
    }

    /**
     * Returns an empty label when the current state is not a FenceState. Otherwise it returns the
     * localised title of the selected type, which is sent with the save and cancel events.
     */
    private fun zoneTypeLabel(): String {
        return when ((viewModel.currentState as? FenceState)?.type ?: return "") {
            FenceState.FenceType.SAFE_ZONE -> getString(R.string.tracker_safety_zone_list_title_safe)
            FenceState.FenceType.NO_GO_ZONE -> getString(R.string.tracker_safety_zone_list_title_unsafe)
        }
    }

    /**
     * The peek height keeps the collapsed sheet showing down to the bottom of the zone-type row
     * above the navigation bar. Example: inset 48, tvTypeSafeZone.bottom 40, zoneTypeContainer.top
     * 100, bottomSheetContent.top 16 gives a peek of 204 and a picker bottom margin of 204 − 16 =
     * 188.
     */
    @Suppress("DEPRECATION")
    private fun setupSystemBarsInsets() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Insetter.builder().paddingBottom(WindowInsetsCompat.Type.navigationBars()).applyToView(binding.bCancel)
        Insetter.builder().paddingBottom(WindowInsetsCompat.Type.navigationBars()).setOnApplyInsetsListener { _, insets, _ ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // View positions are only valid after layout. Otherwise the same calculation waits for
            // the next layout of tvTypeSafeZone.
            if (binding.tvTypeSafeZone.isLaidOut && !binding.tvTypeSafeZone.isLayoutRequested) {
                val bottomMargin = binding.tvTypeSafeZone.bottom
                // A bottom of 0 means the row has not been measured, so the peek height is left
                // unchanged.
                if (bottomMargin > 0) {
                    val peekHeight =
                        bottomInset + bottomMargin + binding.zoneTypeContainer.top + binding.bottomSheetContent.top
                    bottomSheetBehavior.setPeekHeight(peekHeight)
                    binding.vVirtualFencePicker.let { mapZonePickerView ->
                        (mapZonePickerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            this.bottomMargin = peekHeight - binding.bottomSheetContent.top
                            mapZonePickerView.layoutParams = this
                        }
                    }
                }
            } else {
                binding.tvTypeSafeZone.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first, so each insets dispatch computes the peek height at
                            // most once through this path.
                            v.removeOnLayoutChangeListener(this)
                            val bottomMargin = v.bottom
                            if (bottomMargin > 0) {
                                val peekHeight = bottomInset + bottomMargin + binding.zoneTypeContainer.top +
                                    binding.bottomSheetContent.top
                                bottomSheetBehavior.setPeekHeight(peekHeight)
                                binding.vVirtualFencePicker.let { mapZonePickerView ->
                                    (mapZonePickerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                        this.bottomMargin = peekHeight - binding.bottomSheetContent.top
                                        mapZonePickerView.layoutParams = this
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }.applyToView(binding.root)
    }

    /**
     * The dialog preselects the map's current type. A selection is applied to the map and saved in
     * settings, so onMapReady restores it next time.
     */
    private fun showMapTypeDialog() {
        val mapTypeDialog = MapTypeDialogFragment.newInstance(
            MapTypeDialogFragment.Config(
                // raw map type values: 4 is shown as satellite, 3 as terrain
                when (googleMap.getMapType()) {
                    4 -> MapTypeDialogFragment.Config.Type.SATELLITE
                    3 -> MapTypeDialogFragment.Config.Type.TERRAIN
                    else -> MapTypeDialogFragment.Config.Type.DEFAULT
                }
            )
        )
        mapTypeDialog.setOnTypeSelected { type ->
            val mapType = when (type) {
                MapTypeDialogFragment.Config.Type.DEFAULT -> MapType.DEFAULT
                MapTypeDialogFragment.Config.Type.SATELLITE -> MapType.SATELLITE
                MapTypeDialogFragment.Config.Type.TERRAIN -> MapType.TERRAIN
            }
            googleMap.setMapType(GoogleMapTypeMapper.toGoogleMapType(mapType))
            settingsRepository.setMapType(mapType)
        }
        mapTypeDialog.show(supportFragmentManager, "MapTypeDialogFragment")
    }

    /**
     * Each camera move gives the picker the new projection and the map width, so its pointer and
     * circle stay tied to map coordinates.
     */
    private fun setupMap() {
        binding.vVirtualFencePicker.setCallback(zonePickerCallback)
        googleMap.setOnCameraMoveListener {
            binding.vVirtualFencePicker.updateProjection(
                googleMap.getProjection(),
                binding.mapContainer.measuredWidth
            )
        }
    }

    /**
     * With bounds, the camera fits them with zero padding; otherwise it centres on latLng.
     * newLatLngBounds needs a laid-out map, and posting on mapContainer defers the move until
     * after its layout pass.
     */
    private fun moveCameraToLocation(locationCameraUpdate: FenceState.LocationCameraUpdate) {
        val cameraUpdate = if (locationCameraUpdate.bounds != null) {
            CameraUpdateFactory.newLatLngBounds(
                locationCameraUpdate.bounds,
                0
            )
        } else {
            CameraUpdateFactory.newLatLng(
                locationCameraUpdate.latLng
            )
        }
        binding.mapContainer.post {
            // After the camera move, the view is shifted so the target sits under the pointer.
            // When animated, this happens only when the animation finishes, not when it is
            // cancelled.
            if (locationCameraUpdate.animate) {
                googleMap.animateCamera(
                    cameraUpdate,
                    object : GoogleMap.CancelableCallback {
                        override fun onFinish() {
                            scrollMapToPointer(true)
                        }

                        override fun onCancel() {
                            // no op
                        }
                    }
                )
            } else {
                googleMap.moveCamera(cameraUpdate)
                scrollMapToPointer(false)
            }
        }
    }

    /**
     * Scrolls vertically by the gap between the map centre and the pointer. Without a pointer, it
     * assumes the middle of the area above the picker's bottom margin. Example: height 1000 and
     * margin 300 give a point at 350 and a centre at 500, so scrollBy(0, 150) moves the old centre
     * up to 350.
     */
    private fun scrollMapToPointer(animate: Boolean) {
        val centerY = binding.mapContainer.measuredHeight / 2.0f
        val currentPointY = binding.vVirtualFencePicker.getPointerOnScreen()?.y?.toFloat()
            ?: (binding.mapContainer.measuredHeight -
                ((binding.vVirtualFencePicker.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)) / 2.0f
        val cameraUpdate = CameraUpdateFactory.scrollBy(
            0.0f, centerY - currentPointY
        )
        if (animate) {
            googleMap.animateCamera(cameraUpdate)
        } else {
            googleMap.moveCamera(cameraUpdate)
        }
    }

    /**
     * Maps each effect to a dialog or action. No effect type is ignored.
     */
    @Suppress("LongMethod")
    private fun handleEffect(uiEffect: VirtualFenceEffect) {
        when (uiEffect) {
            // In the cancel dialog, the positive button saves instead of discarding. Only the
            // negative button confirms the cancellation.
            VirtualFenceEffect.ConfirmCancellation -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.tracker_safety_zone_cancel_confirmation_title)
                    .setPositiveButton(R.string.core_save) { _, _ ->
                        viewModel.sendEvent(VirtualFenceEvent.SaveFence(zoneTypeLabel()))
                    }
                    .setNegativeButton(R.string.core_cancel) { _, _ ->
                        viewModel.sendEvent(VirtualFenceEvent.CancellationConfirmed)
                    }
                    .show()
            }

            is VirtualFenceEffect.Finish -> {
                // The result is set before finish so the caller receives this code.
                setResult(uiEffect.resultCode)
                finish()
            }

            VirtualFenceEffect.ConfirmDeletion -> {
                // The delete prompt uses the name currently in the text field, not the name in the
                // view model state.
                val title = getString(
                    R.string.tracker_safety_zone_delete_confirmation_text,
                    binding.etName.text.toString()
                )
                AlertDialog.Builder(this)
                    .setTitle(title)
                    .setPositiveButton(R.string.core_delete) { _, _ ->
                        viewModel.sendEvent(VirtualFenceEvent.DeletionConfirmed)
                    }
                    .setNegativeButton(R.string.core_cancel) { _, _ -> }
                    .show()
            }

            VirtualFenceEffect.ConfirmSmallRadius -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.tracker_safety_zone_small_radius_title)
                    .setMessage(R.string.tracker_safety_zone_small_radius_message)
                    .setPositiveButton(R.string.core_save) { _, _ ->
                        viewModel.sendEvent(VirtualFenceEvent.SavingConfirmed(zoneTypeLabel()))
                    }
                    .setNegativeButton(R.string.core_cancel) { _, _ -> }
                    .show()
            }

            // Saving proceeds only when the dialog reports true. Other answers do nothing.
            VirtualFenceEffect.ConfirmOverlap -> {
                VirtualFenceOverlapDialogFragment().apply {
                    setOnConfirmListener { check ->
                        if (check) {
                            viewModel.sendEvent(VirtualFenceEvent.SavingConfirmed(zoneTypeLabel()))
                        }
                    }
                }.show(supportFragmentManager, "VirtualFenceOverlapConfirmationDialogFragment")
            }

            is VirtualFenceEffect.ShowErrorOnVirtualFencesLoading -> {
                // A failed load offers a retry with the event carried by the effect, or closing
                // the screen. Save and delete errors below are only shown on the root view,
                // without a retry.
                ErrorReporter.showError(
                    uiEffect.exception,
                    this,
                    { viewModel.sendEvent(uiEffect.retryEvent) },
                    ::finish
                )
            }

            is VirtualFenceEffect.ShowErrorOnVirtualFenceSaving -> {
                ErrorReporter.showError(
                    uiEffect.exception,
                    binding.root
                )
            }

            is VirtualFenceEffect.ShowErrorOnVirtualFenceDeleting -> {
                ErrorReporter.showError(
                    uiEffect.exception,
                    binding.root
                )
            }
        }
    }

    /**
     * Clears every listener so no events reach the view model while paused. The text watcher is
     * removed because onResume adds it again, which would otherwise register it twice.
     */
    override fun onPause() {
        super.onPause()
        with(binding) {
            bMapType.setOnClickListener(null)
            bUserLocation.setOnClickListener(null)
            bCancel.setOnClickListener(null)
            bSave.setOnClickListener(null)
            tvTypeSafeZone.setOnClickListener(null)
            tvTypeNoGoZone.setOnClickListener(null)
            ivDelete.setOnClickListener(null)
            etName.removeTextChangedListener(addressTextWatcher)
            vMapTouchOverlay.setOnTouchListener(null)
        }
    }

    /**
     * Reattaches the listeners that onPause removed. The cancel and save buttons compute the zone
     * label at click time.
     */
    override fun onResume() {
        super.onResume()
        with(binding) {
            bMapType.setOnClickListener { showMapTypeDialog() }
            bUserLocation.setOnClickListener { viewModel.sendEvent(VirtualFenceEvent.ShowUserLocation) }
            bCancel.setOnClickListener { viewModel.sendEvent(VirtualFenceEvent.Cancel(zoneTypeLabel())) }
            bSave.setOnClickListener { viewModel.sendEvent(VirtualFenceEvent.SaveFence(zoneTypeLabel())) }
            tvTypeSafeZone.setOnClickListener {
                viewModel.sendEvent(
                    VirtualFenceEvent.TypeSelected(FenceState.FenceType.SAFE_ZONE)
                )
            }
            tvTypeNoGoZone.setOnClickListener {
                viewModel.sendEvent(
                    VirtualFenceEvent.TypeSelected(FenceState.FenceType.NO_GO_ZONE)
                )
            }
            ivDelete.setOnClickListener { viewModel.sendEvent(VirtualFenceEvent.DeleteFence) }
            etName.addTextChangedListener(addressTextWatcher)
            // Any touch on the map collapses the sheet. Returning false leaves the touch
            // unconsumed, so it still reaches the map underneath.
            vMapTouchOverlay.setOnTouchListener { _, _ ->
                bottomSheetBehavior.setState(STATE_COLLAPSED)
                false
            }
        }
    }
}
