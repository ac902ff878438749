/*
 * Hosts a map-based form for placing a Wi-Fi zone pin. The user pans a Google map under a fixed
 * picker view, names the zone, and then saves, cancels or deletes it. Injection runs first in
 * onTrackerComponentReady, using the config stored in the arguments. onViewReady then requests the
 * map asynchronously, and only onMapReady stores the map and starts collecting view-model state
 * and effects, so every render and effect handler runs after googleMap is set. Rendered states
 * drive the camera, texts and buttons, while user actions and picker moves go back to the view
 * model as ZoneFormEvent values.
 */
package com.symetec

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alnorel.android.libstyle.dialog.MapTypeDialogFragment
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.common.maps.MapZonePickerView
import com.alnorel.tracker.settings.wifi.WifiZoneConfig
import com.alnorel.tracker.settings.wifi.WifiZoneHost
import javax.inject.Inject
import javax.inject.Provider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.OnMapReadyCallback
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.ViewState

class WifiZonePickerFragment : BaseFragment2<FragmentWifiZonePinLocationBinding>(), OnMapReadyCallback {
    /**
     * Assigned only in onMapReady; reading it earlier throws UninitializedPropertyAccessException,
     * as with any unset lateinit property.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Bound in onViewReady from nsvBottomSheet; onMapTouch collapses it and onInsetsChanged sets
     * its peek height.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>

    @Inject
    lateinit var viewModelProvider: Provider<WifiZonePinLocationViewModel>

    @Inject
    lateinit var settingsRepository: SettingsRepository

    /**
     * The factory is built lazily on first access, so the injected fields must already be set by
     * onTrackerComponentReady when viewModel is first read.
     */
    private val viewModel: WifiZonePinLocationViewModel by viewModels {
        createSavedStateFactory(null) { createViewModelProvider(it) }
    }

    private var renderedState: ZoneFormState? = null

    companion object {
        fun newInstance(config: WifiZoneConfig.PinLocation): Fragment {
            return WifiZonePickerFragment().apply {
                // Stored under "EXTRA_CONFIG", the same key onTrackerComponentReady reads back as
                // a PinLocation parcelable.
                arguments = bundleOf("EXTRA_CONFIG" to config)
            }
        }
    }

    override fun createBinding(): FragmentWifiZonePinLocationBinding {
        return FragmentWifiZonePinLocationBinding.inflate(layoutInflater)
    }

    /**
     * Configures the map, applies the map type saved in settingsRepository, and only then stores
     * the map and starts collecting, so renderState and handleEffect never run against an unset
     * googleMap.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        with(googleMap.getUiSettings()) {
            googleMap.setMyLocationEnabled(true)
            setMapToolbarEnabled(false)
            setMyLocationButtonEnabled(true)
            setIndoorLevelPickerEnabled(false)
        }
        googleMap.setBuildingsEnabled(true)
        googleMap.setMapType(settingsRepository.getMapType().toGoogleMapType())
        this.googleMap = googleMap
        collectUiState(viewModel, ::onStateChanged)
        collectUiEffect(viewModel, ::onEffectReceived)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        // requireArguments throws if no arguments were set, and requireNotNull throws
        // IllegalArgumentException if no PinLocation is stored under "EXTRA_CONFIG".
        DaggerTrackerWifiZoneComponent
            .builder()
            .build(
                trackerComponent,
                requireNotNull(
                    BundleCompat.getParcelable(
                        requireArguments(),
                        "EXTRA_CONFIG",
                        WifiZoneConfig.PinLocation::class.java
                    )
                )
            )
            .inject(this)
    }

    override fun onViewReady() {
        super.onViewReady()
        (childFragmentManager.findFragmentById(R.id.zoneMapFragment) as SupportMapFragment).getMapAsync(this)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.nsvBottomSheet)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this fragment as the LifecycleOwner ties the callback to the fragment's
        // lifecycle, so it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onPause() {
        super.onPause()
        // Clears every listener that onResume binds, so no click, text change or touch reaches the
        // view model while the fragment is paused.
        with(binding) {
            bMapType.setOnClickListener(null)
            bCurrentLocation.setOnClickListener(null)
            bCancel.setOnClickListener(null)
            bSave.setOnClickListener(null)
            ivDelete.setOnClickListener(null)
            etName.removeTextChangedListener(zoneNameWatcher)
            vMapTouchOverlay.setOnTouchListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as WifiZoneHost).updateToolbar(null, false)
        // The host activity must implement WifiZoneHost, or the cast above throws
        // ClassCastException.
        with(binding) {
            bMapType.setOnClickListener(::onMapTypeClick)
            bCurrentLocation.setOnClickListener(::onCurrentLocationClick)
            bCancel.setOnClickListener(::onCancelClick)
            bSave.setOnClickListener(::onSaveClick)
            ivDelete.setOnClickListener(::onDeleteClick)
            etName.addTextChangedListener(zoneNameWatcher)
            vMapTouchOverlay.setOnTouchListener(::onMapTouch)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Insetter
            .builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.bCancel)

        // This listener also recomputes the sheet peek height and the picker margin through
        // onInsetsChanged whenever the insets change.
        Insetter
            .builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .setOnApplyInsetsListener(::onInsetsChanged)
            .applyToView(binding.root)
    }

    private val zonePickerCallback = object : MapZonePickerView.MapZonePickerCallback {
        override fun onPointerChanged(pointer: LatLng, centerRadius: Double?) {
            // Every pointer move becomes a MapMoved event; centerRadius is ignored.
            viewModel.sendEvent(ZoneFormEvent.MapMoved(pointer))
        }

        override fun formatRadius(radius: Double): String {
            // Throws IllegalStateException if it is ever invoked, since this screen never asks the
            // picker for radius text.
            error("Call from MapZonePickerView.Callback.createRadiusText() is not expected in this setup")
        }
    }

    /**
     * Setting the callback makes getCallback non-null, so renderState schedules this at most once
     * while the callback stays set. After that, each camera move refreshes the picker's
     * projection.
     */
    private fun attachZonePicker() {
        binding.vWifiSpotPicker.setCallback(zonePickerCallback)
        googleMap.setOnCameraMoveListener { updateZonePickerProjection() }
    }

    private fun updateZonePickerProjection() {
        // Uses flMap's measured width, so it only gives a meaningful result after flMap has been
        // laid out.
        binding.vWifiSpotPicker.updateProjection(
            googleMap.getProjection(),
            binding.flMap.measuredWidth
        )
    }

    @Suppress("MagicNumber")
    private fun animateToLocation(mapSelection: ZoneFormState.ZoneFormContent.MapSelection) {
        // Example: if useDefaultZoom is true, zoom is 17.5. If it is false, the current zoom is
        // kept and only the position changes.
        val zoom = if (mapSelection.useDefaultZoom) {
            17.5f
        } else {
            googleMap.getCameraPosition().zoom
        }
        val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(mapSelection.latLng, zoom)
        // Posting defers the camera change to a later main-thread message instead of running it
        // inside renderState.
        binding.flMap.post { runCameraUpdate(mapSelection, cameraUpdate) }
    }

    @Suppress("MagicNumber")
    private fun scrollPickerToCenter(animated: Boolean) {
        // Aims to put the picker pointer at the vertical middle of the map. If the picker reports
        // no pointer, its y is taken as the middle of the area above its bottom margin. Example:
        // height 1000 and margin 200 give targetY 500 and currentY 400, so the camera scrolls by
        // 100 pixels vertically.
        val targetY = binding.flMap.measuredHeight / 2f
        val currentY = binding.vWifiSpotPicker.getPointerOnScreen()?.y?.toFloat()
            ?: (binding.flMap.measuredHeight -
                ((binding.vWifiSpotPicker.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)) / 2f
        val cameraUpdate = CameraUpdateFactory.scrollBy(
            0f,
            targetY - currentY
        )
        if (animated) googleMap.animateCamera(cameraUpdate) else googleMap.moveCamera(cameraUpdate)
    }

    @Suppress("MagicNumber")
    private fun runCameraUpdate(mapSelection: ZoneFormState.ZoneFormContent.MapSelection, cameraUpdate: CameraUpdate) {
        // When animated, centering starts only in onFinish, after the move completes, so a
        // cancelled animation skips it. Otherwise, both steps run immediately in order.
        if (mapSelection.animate) {
            googleMap.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
                override fun onCancel() {}

                override fun onFinish() {
                    scrollPickerToCenter(animated = true)
                }
            })
        } else {
            googleMap.moveCamera(cameraUpdate)
            scrollPickerToCenter(animated = false)
        }
    }

    private fun handleEffect(effect: WifiZoneEffect) {
        when (effect) {
            WifiZoneEffect.EmptyZoneName -> {
                with(binding) {
                    // The error stays shown until zoneNameWatcher sees non-empty text.
                    tilName.isErrorEnabled = true
                    tilName.error = getString(R.string.zone_name_error_empty)
                }
            }

            WifiZoneEffect.ConfirmCancellation -> {
                val dialog = AlertDialog.Builder(requireContext())
                // The positive button sends SaveClicked and the negative button sends
                // DiscardClicked; the fragment keeps no reference to the dialog.
                dialog
                    .setTitle(R.string.wifi_zone_cancel_confirm)
                    .setPositiveButton(R.string.yes, ::onConfirmDialogPositive)
                    .setNegativeButton(R.string.cancel, ::onConfirmDialogNegative)
                    .show()
            }

            WifiZoneEffect.FinishFlow -> {
                val host = requireActivity() as WifiZoneHost
                host.finishFlow(Activity.RESULT_OK)
            }

            WifiZoneEffect.GoBack -> {
                backPressedCallback.isEnabled = false // To prevent the callback from consuming the event
                // While the callback is disabled, the dispatcher passes the press on past it. If
                // it were still enabled, the press would click cancel and send BackPressed again
                // instead of leaving the screen.
                requireActivity().onBackPressedDispatcher.onBackPressed()
                // Re-enabled right away, so later system back presses are intercepted again.
                backPressedCallback.isEnabled = true
            }

            is WifiZoneEffect.ShowErrorOnDeleteWifiZonePin -> ErrorReporter.showError(effect.exception, binding.root)

            is WifiZoneEffect.ShowErrorOnSaveWifiZonePin -> ErrorReporter.showError(effect.exception, binding.root)
        }
    }

    private fun onCurrentLocationClick(view: View) {
        viewModel.sendEvent(ZoneFormEvent.UseCurrentLocation)
    }

    private fun onSaveClick(view: View) {
        viewModel.sendEvent(ZoneFormEvent.SaveClicked)
    }

    private fun onMapTypeClick(view: View) {
        showMapTypeDialog()
    }

    private fun onCancelClick(view: View) {
        // Sends the same BackPressed event that system back reaches through backPressedCallback.
        viewModel.sendEvent(ZoneFormEvent.BackPressed)
    }

    private fun onDeleteClick(view: View) {
        viewModel.sendEvent(ZoneFormEvent.DeleteClicked)
    }

    /**
     * Confirming the cancellation dialog saves the zone; declining discards it.
     */
    private fun onConfirmDialogPositive(dialog: DialogInterface, which: Int) {
        viewModel.sendEvent(ZoneFormEvent.SaveClicked)
    }

    private fun onConfirmDialogNegative(dialog: DialogInterface, which: Int) {
        viewModel.sendEvent(ZoneFormEvent.DiscardClicked)
    }

    private fun onMapTouch(view: View, event: MotionEvent): Boolean {
        // Every touch on the overlay collapses the sheet. Returning false leaves the event
        // unconsumed.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        return false
    }

    private fun onInsetsChanged(view: View, impl: WindowInsetsCompat, namedInsets: ViewState) {
        val bottomInset = impl.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Waits for the title to be laid out, because its bottom is needed. Example: inset 48,
        // titleBottom 120 and clSheetContent.top 16 give a peek height of 184 and a picker
        // bottomMargin of 168.
        binding.tvAddressTitle.doOnLayout { titleView ->
            val titleBottom = titleView.bottom
            // Skipped while the title's bottom is still 0, so an unmeasured layout never sets a
            // zero-based peek height.
            if (titleBottom > 0) {
                val sheetTopPadding = bottomInset + titleBottom + binding.clSheetContent.top
                bottomSheetBehavior.setPeekHeight(sheetTopPadding)
                (binding.vWifiSpotPicker.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = sheetTopPadding - binding.clSheetContent.top
                    // Reassigning layoutParams requests a new layout, so the changed margin takes
                    // effect.
                    binding.vWifiSpotPicker.layoutParams = this
                }
            }
        }
    }

    private fun showMapTypeDialog() {
        // Only the values 3 and 4 map to specific dialog types; any other value is shown as
        // DEFAULT.
        val currentType = when(googleMap.getMapType()) {
            3 -> MapTypeDialogFragment.Config.Type.TERRAIN
            4 -> MapTypeDialogFragment.Config.Type.SATELLITE
            else -> MapTypeDialogFragment.Config.Type.DEFAULT
        }

        val dialogFragment = MapTypeDialogFragment.newInstance(MapTypeDialogFragment.Config(currentType))
        dialogFragment.setOnTypeSelected(::onMapTypeSelected)

        dialogFragment.show(childFragmentManager, "MapTypeDialogFragment")
    }

    /**
     * Applies the choice to the map at once and persists it, so onMapReady restores it the next
     * time a map is ready.
     */
    private fun onMapTypeSelected(type: MapTypeDialogFragment.Config.Type) {
        val gmmType = when(type) {
            MapTypeDialogFragment.Config.Type.DEFAULT -> MapType.DEFAULT
            MapTypeDialogFragment.Config.Type.SATELLITE -> MapType.SATELLITE
            MapTypeDialogFragment.Config.Type.TERRAIN -> MapType.TERRAIN
        }

        googleMap.setMapType(gmmType.toGoogleMapType())
        settingsRepository.setMapType(gmmType)
    }

    private fun onEffectReceived(effect: WifiZoneEffect) = handleEffect(effect)

    private fun onStateChanged(state: ZoneFormState) = renderState(state)

    private fun renderState(state: ZoneFormState) {
        when (state) {
            // Before content arrives, saving is disabled.
            ZoneFormState.ZoneFormStateDefaults -> {
                binding.bSave.isEnabled = false
            }

            is ZoneFormState.ZoneFormContent -> {
                binding.bSave.isEnabled = true
                binding.ivDelete.setVisibleOrGone(
                    state.mode == ZoneFormState.ZoneFormContent.ZoneFormMode.EDIT
                )

                // Each state that carries a mapSelection moves the camera again.
                state.mapSelection?.let { mapSelection ->
                    animateToLocation(mapSelection)
                }

                val nameSubtitle = state.address ?: getString(R.string.zone_form_name_subtitle)
                // Compared first, so the TextView is only reset when the subtitle actually
                // changes.
                if (nameSubtitle != binding.tvAddress.text) {
                    binding.tvAddress.text = nameSubtitle
                }

                if (state.name != binding.etName.text.toString()) {
                    binding.etName.run {
                        // The watcher is detached so this programmatic change is not sent back as
                        // NameChanged. The text is only replaced when it differs, which leaves the
                        // cursor alone while the user types.
                        removeTextChangedListener(zoneNameWatcher)
                        setText(state.name, TextView.BufferType.EDITABLE)
                        addTextChangedListener(zoneNameWatcher)
                    }
                }

                // SETUP mode labels the button Next and every other mode labels it Cancel; either
                // way, a click sends BackPressed.
                binding.bCancel.setText(
                    getString(
                        if (state.mode == ZoneFormState.ZoneFormContent.ZoneFormMode.SETUP) {
                            R.string.next
                        } else {
                            R.string.cancel
                        }
                    )
                )

                // Attaching is posted to the picker's queue, so it runs after the current message
                // rather than inside this render.
                if (binding.vWifiSpotPicker.getCallback() == null) {
                    binding.vWifiSpotPicker.post(::onPickerLaidOut)
                }
            }
        }
        // Records the last state passed in, for both the defaults state and the content state.
        renderedState = state
    }

    private fun onPickerLaidOut() {
        attachZonePicker()
    }

    private val zoneNameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Any non-empty text clears the name error; empty text leaves an existing error shown.
            // NameChanged is sent in both cases.
            if (!s.isNullOrEmpty()) {
                binding.tilName.isErrorEnabled = false
            }
            viewModel.sendEvent(ZoneFormEvent.NameChanged(s.toString()))
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Enabled from creation, so system back is redirected to the cancel button's click.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.bCancel.callOnClick()
        }
    }

    private fun createViewModelProvider(handle: SavedStateHandle) = viewModelProvider
}
