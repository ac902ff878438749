/*
 * Shows a tracked pet's location history on a Google map, with a bottom sheet that holds the time
 * range controls, a point slider and a walk list. The view model emits MapUiState values, and
 * renderState draws each one by comparing it with lastState, so only the parts that differ are
 * redrawn; the new state is stored last. State collection starts in onMapReady, so googleMap is
 * always set before any render touches it. User input goes back as MapScreenUiEvent through
 * sendEvent. Picked dates come back as fragment results registered in onCreate. Click listeners
 * are attached in onResume and mostly cleared in onPause.
 */
package com.symetec
import com.alnorel.android.R.drawable as BatteryIconRes

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alnorel.android.libstyle.dialog.MapTypeDialogFragment
import com.alnorel.android.libstyle.dialog.MapTypeDialogFragment.Config
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.view.PetMapMarkerView
import com.alnorel.tracker.domain.model.Subscription
import com.alnorel.tracker.history.view.HistoryDateTimePickerDialog
import com.alnorel.tracker.home.HomeMode
import com.alnorel.tracker.settings.SettingsActivity
import com.alnorel.tracker.settings.SettingsScreenConfig
import com.alnorel.tracker.walk.info.WalkInfoActivity
import com.alnorel.tracker.walk.info.WalkInfoConfig
import com.alnorel.tracker.walk.list.WalksListActivity
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import kotlin.time.Duration.Companion.seconds
import com.symetec.WalkSourceType as WalkSource
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.CameraUpdate
import dev.chrisbanes.insetter.Insetter
import com.google.maps.android.SphericalUtil

class HistoryFragment : BaseFragment2<HistoryBinding>(), OnMapReadyCallback {
    /**
     * Handed to the saved-state factory, so the view model is built by injection the first time
     * viewModel is read; this needs onTrackerComponentReady to have run first.
     */
    @Inject lateinit var viewModelProvider: Provider<HistoryViewModel>
    @Inject lateinit var historyRenderer: HistoryMapRenderer

    /**
     * Assigned only in onMapReady; every reader runs after state collection, which starts there.
     */
    private lateinit var googleMap: GoogleMap
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>
    private val viewModel: HistoryViewModel by viewModels { createSavedStateFactory(this, null) { viewModelProvider } }
    /**
     * Previous rendered state, null until the first render, so most "changed since last" checks
     * are true on the first pass.
     */
    private var lastState: MapUiState? = null
    /**
     * These formatters are built lazily because they read the context, which is not available
     * while the fragment is being constructed.
     */
    private val dateFormatter: DateTimeFormatter by lazy(LazyThreadSafetyMode.NONE) { createDateFormatter() }
    private val monthFormatter: DateTimeFormatter by lazy(LazyThreadSafetyMode.NONE) { createMonthFormatter() }
    /**
     * Pattern "a" yields only the AM/PM marker, shown beside the hour in tvCurrentTimePeriod.
     */
    private val amPmFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("a")
    /**
     * Read once per fragment instance, so a change to the system 12/24-hour setting is not picked
     * up while this instance lives.
     */
    private val is24HourFormat: Boolean by lazy(LazyThreadSafetyMode.NONE) { DateFormat.is24HourFormat(requireContext()) }
    /**
     * For 14:05 this gives "14:05" in 24-hour mode or "2:05" in 12-hour mode; the AM/PM part is
     * shown separately.
     */
    private val hourFormatter: DateTimeFormatter by lazy(LazyThreadSafetyMode.NONE) { createHourFormatter() }
    /**
     * For 14:05 this gives "14:05" or "2:05 PM"; it is used for the start and end labels of the
     * range.
     */
    private val timeFormatter: DateTimeFormatter by lazy(LazyThreadSafetyMode.NONE) { createTimeFormatter() }
    private val walkAdapter: ItemListAdapter by lazy(LazyThreadSafetyMode.NONE) { createPickerAdapter() }

    /**
     * Registered in a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. Both walk screens are launched through it, and only
     * result code 3 triggers a reload.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 3) {
            viewModel.sendEvent(MapScreenUiEvent.RefreshData)
        }
    }

    /**
     * Copies the current device status into the settings screen config when the activity starts,
     * not when a later state arrives.
     */
    private fun openSettings() {
        val deviceStatus = viewModel.currentState.deviceStatus
        startActivity(SettingsActivity.createIntent(
            requireContext(), SettingsScreenConfig(
                deviceStatus.deviceId, deviceStatus.deviceName, deviceStatus.alnorelId,
                deviceStatus.imei, deviceStatus.subscription, deviceStatus.pet.avatarUrl,
                deviceStatus.sharingRelation, deviceStatus.settingsConfig.settings.subscription,
            )
        ))
    }

    private fun createDateFormatter(): DateTimeFormatter { return DateTimeFormatter.ofPattern("MMM d, y", requireContext().defaultLocale()) }
    private fun createMonthFormatter(): DateTimeFormatter { return DateTimeFormatter.ofPattern("MMM", requireContext().defaultLocale()) }
    private fun is24HourFormatEnabled() = is24HourFormat

    private fun createHourFormatter(): DateTimeFormatter {
        return if (is24HourFormatEnabled()) DateTimeFormatter.ofPattern("H:mm") else DateTimeFormatter.ofPattern("h:mm")
    }

    private fun createTimeFormatter(): DateTimeFormatter {
        return if (is24HourFormatEnabled()) DateTimeFormatter.ofPattern("HH:mm") else DateTimeFormatter.ofPattern("h:mm a")
    }

    /**
     * Chooses one of three camera moves: fit bounds, position with zoom, or position only. It does
     * nothing when the request equals the one last rendered or is null. Bounds are used only once
     * vMapFocusArea has been laid out (width > 0); otherwise the position branches are tried.
     */
    private fun updateMapBounds(state: MapUiState) {
        if (state.locationCameraUpdate == lastState?.locationCameraUpdate) return
        val cameraUpdate = state.locationCameraUpdate ?: return
        var update: CameraUpdate? = null
        val bounds = cameraUpdate.bounds
        val position = cameraUpdate.latLng
        val zoom = cameraUpdate.zoom

        if (bounds != null && binding.vMapFocusArea.width > 0) {
            // The padding argument passed here is vMap's left offset.
            update = CameraUpdateFactory.newLatLngBounds(bounds, binding.vMap.width,
                binding.vMap.height, binding.vMap.left)
            // When zooming is not allowed, the diagonal of the bounds is compared with the
            // diagonal of the visible region. For example, with an 800 m bounds diagonal and a 2
            // km visible one, the camera only centres and keeps its zoom. With a 5 km bounds
            // diagonal, the fitting update stays and the camera zooms out.
            if (!cameraUpdate.zoomEnabled) {
                val distance = SphericalUtil.computeDistanceBetween(bounds.northeast, bounds.southwest)
                val visibleBounds = googleMap.projection.visibleRegion.latLngBounds
                val maxDistance = SphericalUtil.computeDistanceBetween(visibleBounds.northeast, visibleBounds.southwest)
                // Bounds already fit the visible area: only center on them instead of zooming in
                if (!(distance > maxDistance)) {
                    update = CameraUpdateFactory.newLatLng(bounds.center)
                }
            }
        } else if (position != null && zoom != null) {
            update = CameraUpdateFactory.newLatLngZoom(position, zoom)
        } else if (position != null) {
            update = CameraUpdateFactory.newLatLng(position)
        }

        if (update != null) {
            // The val copy gives the lambda a non-null CameraUpdate; the move runs 100 ms later on
            // the focus view's handler.
            val cameraUpdate1 = update
            binding.vMapFocusArea.postDelayed({
                animateToBounds(cameraUpdate, cameraUpdate1)
            }, 100)
        }
    }

    /**
     * Shifts the camera vertically by the gap between the focus area's centre and the map's
     * centre. For example, with the focus area at top 200 and height 400 (centre 400) and the map
     * at top 0 and height 1000 (centre 500), this is scrollBy(0, -100).
     */
    private fun animateMapScroll(animate: Boolean) {
        val cameraUpdate = CameraUpdateFactory.scrollBy(0f, binding.vMapFocusArea.top +
            binding.vMapFocusArea.height / 2f - (binding.vMap.top + binding.vMap.height / 2f))
        if (animate) {
            googleMap.animateCamera(cameraUpdate)
        } else {
            googleMap.moveCamera(cameraUpdate)
        }
    }

    /**
     * When animating, the focus scroll runs only after the camera animation finishes, and a
     * cancelled animation skips it. Without animation both moves run at once.
     */
    private fun animateToBounds(cameraUpdate: MapUiState.LocationCameraUpdate, cameraUpdate1: CameraUpdate) {
        if (cameraUpdate.animate) {
            googleMap.animateCamera(cameraUpdate1, object : GoogleMap.CancelableCallback {
                override fun onFinish() { animateMapScroll(true) }
                override fun onCancel() { }
            })
        } else {
            googleMap.moveCamera(cameraUpdate1)
            animateMapScroll(false)
        }
    }

    /**
     * Start picker: from the device binding time to now, preset to startTime. End picker: from
     * startTime to the earlier of now and startTime plus maximumDaysRestriction days minus one
     * minute. For example, a 7-day limit from 10:00 on day 1 allows up to 09:59 on day 8. The
     * request keys must match the listeners set in onCreate.
     */
    private fun showDateTimePicker(isSelectingStartDateTime: Boolean) {
        val state = viewModel.currentState
        val arguments = if (isSelectingStartDateTime) {
            HistoryDateTimePickerDialog.Arguments(state.deviceStatus.deviceBindingDateTime, LocalDateTime.now(),
                state.startTime, "request_key_date_time_picker_from")
        } else {
            HistoryDateTimePickerDialog.Arguments(state.startTime, minOf(state.startTime
                .plusDays(state.maximumDaysRestriction.toLong()).minusMinutes(1),
                LocalDateTime.now()), state.endTime, "request_key_date_time_picker_to")
        }
        HistoryDateTimePickerDialog.newInstance(arguments).show(childFragmentManager, "HistoryDateTimePickerDialog")
    }

    /**
     * Updates the range labels, the status panel, the camera and the slider. The status panel
     * picks one of three cases in order: upsell with a known subscription, no points, or normal
     * playback.
     */
    private fun renderHistory(state: MapUiState) {
        if (state.locationSegments != lastState?.locationSegments ||
            state.startTime != lastState?.startTime || state.endTime != lastState?.endTime) {
            // The four range labels are rewritten only when the segments or either range end
            // change.
            binding.vHistoryControls.tvStartDate.text = dateFormatter.format(state.startTime)
            binding.vHistoryControls.tvStartTime.text = timeFormatter.format(state.startTime)
            binding.vHistoryControls.tvEndDate.text = dateFormatter.format(state.endTime)
            binding.vHistoryControls.tvEndTime.text = timeFormatter.format(state.endTime)
        }

        // Icon and title show for empty data or upsell; the description and button show only for
        // upsell; the current-value group and the slider show only when there are points and no
        // upsell.
        binding.vAdditionalStatus.ivAdditionalStatus.setVisibleOrGone(state.points.isEmpty() || state.showUpsellView)
        binding.vAdditionalStatus.tvAdditionalStatusTitle.setVisibleOrGone(state.points.isEmpty() || state.showUpsellView)
        binding.vAdditionalStatus.tvAdditionalStatusDescription.setVisibleOrGone(state.showUpsellView)
        binding.vAdditionalStatus.bAdditionalStatus.setVisibleOrGone(state.showUpsellView)
        binding.vHistoryControls.vCurrentPositionValuesGroup.setVisibleOrGone(state.points.isNotEmpty() && !state.showUpsellView)
        binding.vHistoryControls.vSlider.setVisibleOrGone(state.points.isNotEmpty() && !state.showUpsellView)
        binding.bSettings.setVisibleOrGone(state.deviceStatus.hasSubscriptionAccess)
        updateMapBounds(state)
        val subscription = state.deviceStatus.subscription
        // Upsell content needs a non-null subscription; without one the branches below are used
        // even when showUpsellView is true.
        if (state.showUpsellView && subscription != null) {
            Glide.with(this).load(state.deviceStatus.pet.avatarUrl).placeholder(R.drawable.ic_pet_placeholder)
                .transform(CircleCrop()).into(binding.vAdditionalStatus.ivAdditionalStatus)
            binding.vAdditionalStatus.tvAdditionalStatusTitle.text = getString(R.string.history_upsell_title, subscription.name,
                subscription.historyDepthDays)
            binding.vAdditionalStatus.tvAdditionalStatusDescription.setText(R.string.history_upsell_description)
            binding.vAdditionalStatus.bAdditionalStatus.setOnClickListener { openSubscription(state, subscription, it) }
        } else if (state.points.isEmpty()) {
            binding.vAdditionalStatus.ivAdditionalStatus.setImageResource(R.drawable.ic_history_empty)
            binding.vAdditionalStatus.tvAdditionalStatusTitle.setText(R.string.history_no_data)
        } else {
            // In this branch points is non-empty. Each timestamp is truncated step by step to
            // minute, hour, day and month, so each label is rewritten only when its own unit
            // changes. For example, going from 10:14:30 to 10:15:05 rewrites the time label but
            // not the period, date or month.
            if (state.locationSegments != lastState?.locationSegments ||
                state.currentPositionTimestamp != lastState?.currentPositionTimestamp) {
                val currentMinuteStart = state.currentPositionTimestamp?.truncatedTo(ChronoUnit.MINUTES)
                val lastMinuteStart = lastState?.currentPositionTimestamp?.truncatedTo(ChronoUnit.MINUTES)
                val currentHourStart = currentMinuteStart?.truncatedTo(ChronoUnit.HOURS)
                val lastHourStart = lastMinuteStart?.truncatedTo(ChronoUnit.HOURS)
                val currentDayStart = currentHourStart?.truncatedTo(ChronoUnit.DAYS)
                val lastDayStart = lastHourStart?.truncatedTo(ChronoUnit.DAYS)
                val currentMonthStart = currentDayStart?.withDayOfMonth(1)
                val lastMonthStart = lastDayStart?.withDayOfMonth(1)
                if (currentDayStart != lastDayStart && state.currentPositionTimestamp != null) {
                    // The day is formatted with the English locale whatever the device locale is.
                    binding.vHistoryControls.tvCurrentDate.text = OrdinalFormatter.format(state.currentPositionTimestamp!!.dayOfMonth, Locale.ENGLISH)
                }
                if (currentMonthStart != lastMonthStart) {
                    binding.vHistoryControls.tvCurrentMonth.text = getString(R.string.history_month, monthFormatter.format(state.currentPositionTimestamp))
                }
                if (currentMinuteStart != lastMinuteStart) {
                    binding.vHistoryControls.tvCurrentTime.text = hourFormatter.format(state.currentPositionTimestamp)
                }
                if (currentHourStart != lastHourStart) {
                    // In 24-hour mode the period label is a fixed string; otherwise it is the
                    // AM/PM marker of the current hour.
                    binding.vHistoryControls.tvCurrentTimePeriod.text = if (is24HourFormatEnabled())
                        getString(R.string.history_24h) else amPmFormatter.format(state.currentPositionTimestamp)
                }
            }
            // Moves the slider to the selected point. The listener is detached while doing so, so
            // the programmatic move does not send SelectedPositionChanged back. With 5 points the
            // range is 0..4 in steps of 1. A negative index leaves the slider as it is.
            if (state.points != lastState?.points || lastState == null ||
                state.selectedPointIndex != lastState?.selectedPointIndex) {
                binding.vHistoryControls.vSlider.apply {
                    val index = state.selectedPointIndex
                    if (index >= 0) {
                        setValueChangeListener(null)
                        setValueAndRange(index.toFloat(), 0f, state.points.lastIndex.toFloat(), 1f)
                        setValueChangeListener(::onSlideValueChanged)
                    }
                }
            }
            // Runs after the index sync, so when the segments change the slider ends at 0 even if
            // an index was just applied; points is non-empty here, so the slider is enabled.
            if (state.locationSegments != lastState?.locationSegments) {
                binding.vHistoryControls.vSlider.apply {
                    isEnabled = state.points.isNotEmpty()
                    setValueAndRange(0f, 0f, state.points.lastIndex.toFloat(), 1f)
                }
            }
        }
    }

    private fun openSubscription(state: MapUiState, subscription: Subscription, view: View) {
        // Opens the subscription flow in overview mode for the plan shown in the upsell.
        requireContext().trackerAlnorelDevice().openTrackerSubscriptionFlow(requireContext(), state.deviceStatus.deviceId,
            Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.OverviewMode(subscription.id))
    }

    /**
     * Both pet marker views get the avatar and name on every render; the renderer calls below run
     * only when their inputs change.
     */
    private fun renderMarkers(state: MapUiState) {
        val petData = state.deviceStatus.pet
        binding.vPetMarker.setState(PetMapMarkerView.State(petData.avatarUrl, petData.name))
        binding.vNoWalks.vPetMarker.setState(PetMapMarkerView.State(petData.avatarUrl, petData.name))
        if (state.locationSegments != lastState?.locationSegments || lastState == null || state.showTrace != lastState?.showTrace) {
            // Hiding the trace is done by drawing an empty segment list.
            if (state.showTrace) historyRenderer.drawSegments2(state.locationSegments) else historyRenderer.drawSegments2(listOf())
        }
        if (state.locationSegments != lastState?.locationSegments || lastState == null || state.selectedSegmentIndex != lastState?.selectedSegmentIndex) {
            historyRenderer.selectSegment(state.selectedSegmentIndex, state.segmentStyle)
        }
        if (state.locationSegments != lastState?.locationSegments || lastState == null || state.showHeatmap != lastState?.showHeatmap) {
            // All points of all segments are merged into one LatLng list for the heatmap.
            val heap = state.locationSegments.map { it.points }.flatten().map { it.latLng }
            if (state.showHeatmap) historyRenderer.setHeatmapPoints(heap) else historyRenderer.setHeatmapPoints(listOf())
        }
        // The animate flag passed on is whether the segment style changed, so a position change
        // alone moves the marker without animation. The move is posted to run after work already
        // queued on the main thread.
        val segmentStyleChanged = state.segmentStyle != lastState?.segmentStyle
        if (state.currentPosition != lastState?.currentPosition || segmentStyleChanged) {
            binding.vPetMarker.post {
                updateMarkerPosition(state, segmentStyleChanged)
            }
        }
    }

    private fun updateMarkerPosition(state: MapUiState, animate: Boolean) {
        historyRenderer.updateCurrentMarker(state.currentPosition, binding.vPetMarker, animate)
    }

    /**
     * deviceStatus is read from the current state each time a walk is clicked.
     */
    private fun createPickerAdapter(): ItemListAdapter {
        return ItemListAdapter(requireContext().defaultLocale()) { onWalkSelected(viewModel.currentState.deviceStatus, it) }
    }

    /**
     * Opens walk details tagged with the HISTORY source; returning with result code 3 reloads the
     * history.
     */
    private fun onWalkSelected(deviceStatus: MapUiState.DeviceStatus, id: Int) {
        activityResultLauncher.launch(WalkInfoActivity.createIntent(requireContext(),
            WalkInfoConfig(deviceStatus.imei, id, deviceStatus.measurementUnit,
                deviceStatus.pet.name, deviceStatus.pet.avatarUrl, WalkSource.HISTORY)))
    }

    private fun showMapTypeDialog() {
        // Both mappings use exhaustive when expressions over enums, so a new map type will not
        // compile until each mapping handles it.
        val type = when (viewModel.currentState.mapType) {
            MapType.DEFAULT -> Config.Type.DEFAULT
            MapType.SATELLITE -> Config.Type.SATELLITE
            MapType.TERRAIN -> Config.Type.TERRAIN
        }
        MapTypeDialogFragment.newInstance(Config(type)).apply {
            setOnTypeSelected(::onMapTypeSelected)
            show(this@HistoryFragment.childFragmentManager, "MapTypeDialogFragment")
        }
    }

    private fun onMapTypeSelected(it: Config.Type) {
        viewModel.sendEvent(MapScreenUiEvent.MapTypeChanged(when (it) {
            Config.Type.DEFAULT -> MapType.DEFAULT
            Config.Type.SATELLITE -> MapType.SATELLITE
            Config.Type.TERRAIN -> MapType.TERRAIN
        }))
    }

    /**
     * Applies the per-state toggles, then the walk list, history and markers, and stores lastState
     * only at the end, because every renderer compares against the previous state.
     */
    private fun renderState(state: MapUiState) {
        binding.vCoordinator.setVisibleOrGone(true)
        binding.vBlockingLoading.setVisibleOrGone(state.isLoadingData)
        if (state.mapType != lastState?.mapType) {
            googleMap.setMapType(GoogleMapTypeMapper.toGoogleMapType(state.mapType))
        }
        // On the first render only the icon is set. The notification appears on later toggles
        // only, because lastState?.showTrace is null on the first pass.
        if (lastState == null || state.showTrace != lastState?.showTrace) {
            binding.bTrace.apply {
                isActivated = state.showTrace
                setImageResource(if (state.showTrace) BatteryIconRes.ic_trace_on else BatteryIconRes.ic_trace_off)
                if (lastState?.showTrace != null) {
                    binding.vNotification.show(InlinedNotification(listOf(getString(
                        if (state.showTrace) R.string.history_trace_on else R.string.history_trace_off)),
                        BatteryIconRes.ic_trace_off, InlinedNotification.Type.WARNING, dismissDuration = 5.seconds))
                }
            }
        }

        // Same rule as the trace button: the first render sets the icon silently, and later
        // heatmap toggles also show a 5-second notification.
        if (lastState == null || state.showHeatmap != lastState?.showHeatmap) {
            binding.bHeatmap.apply {
                isActivated = state.showHeatmap
                setImageResource(if (state.showHeatmap) BatteryIconRes.ic_heatmap_on else BatteryIconRes.ic_heatmap_off)
                if (lastState?.showHeatmap != null) {
                    binding.vNotification.show(InlinedNotification(listOf(getString(
                        if (state.showHeatmap) R.string.history_heatmap_on else R.string.history_heatmap_off)), BatteryIconRes.ic_heatmap_on,
                        InlinedNotification.Type.WARNING, dismissDuration = 5.seconds))
                }
            }
        }

        // A tag of false means the show-all icon was set by a click; when points become empty the
        // button goes back to the location icon and the tag to true. A null tag is not matched
        // here.
        if ((binding.bLocation.tag as? Boolean) == false && state.points.isEmpty()) {
            binding.bLocation.setImageResource(R.drawable.ic_location)
            binding.bLocation.tag = true
        }
        renderWalkList(state)
        renderHistory(state)
        renderMarkers(state)
        lastState = state
    }

    /**
     * The adapter list is resubmitted when the walks or the measurement unit change; a null walks
     * list is never submitted.
     */
    private fun renderWalkList(state: MapUiState) {
        val measurementUnitChanged = lastState?.deviceStatus?.measurementUnit != state.deviceStatus.measurementUnit
        if (state.walks != null && (lastState?.walks != state.walks || measurementUnitChanged)) {
            walkAdapter.submitList(state.walks?.map { TrackerListItem.Tracker(it) })
        }
        val previousState = lastState
        // The sheet layout below depends only on showWalks and walks, so it is skipped when
        // neither changed and this is not the first render.
        if (previousState != null && previousState.showWalks == state.showWalks && previousState.walks == state.walks) return

        // A null walk list counts as empty for the list view. The no-walks view needs a non-null
        // empty list and at least one history point.
        val showWalksList = state.showWalks && !(state.walks ?: emptyList()).isEmpty()
        val showNoWalks = state.showWalks && state.walks?.isEmpty() == true && state.points.isNotEmpty()
        // Each branch adds a one-shot global layout listener that waits for a measured, non-zero
        // view, removes itself, and then configures the sheet.
        if (!showWalksList && !showNoWalks) {
            // Only the config container is shown: the sheet peeks at its height
            val container = binding.vConfigContainer
            container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (container.measuredHeight > 0 && container.measuredWidth > 0) {
                        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val height = container.height
                        // Leaves the half-expanded state before switching to fit-to-contents. The
                        // ratio is set to 0.999 because the sheet behavior rejects ratios outside
                        // the open range 0 to 1.
                        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        }
                        bottomSheetBehavior.setFitToContents(true)
                        bottomSheetBehavior.setHalfExpandedRatio(0.999f)
                        bottomSheetBehavior.setPeekHeight(height)
                        binding.bLocation.apply {
                            val params = layoutParams as ViewGroup.MarginLayoutParams
                            // For example, a container height of 300, a divider top margin of 16
                            // and a button margin of 24 give a bottom margin of 308.
                            params.bottomMargin = height -
                                ((binding.vTopDivider.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                                this@HistoryFragment.resources.getDimensionPixelSize(R.dimen.history_location_button_margin)
                            layoutParams = params
                        }
                    }
                }
            })
        } else {
            // Walks or the no-walks view are shown: the sheet peeks at the history controls
            val controls = binding.vHistoryControls.root
            controls.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (controls.measuredHeight > 0 && controls.measuredWidth > 0) {
                        controls.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val height = controls.height
                        // The peek height reaches the current-date label's top plus the divider
                        // bottom when that label is visible; otherwise it reaches the controls'
                        // bottom. The half-expanded ratio is (divider bottom + controls height)
                        // divided by the config container height, e.g. (20 + 380) / 1000 = 0.4.
                        val dividerBottom = ((binding.vTopDivider.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                            binding.vTopDivider.measuredHeight
                        val bottomSheetBehaviorPeekHeight = if (binding.vHistoryControls.tvCurrentDate.visibility == View.VISIBLE)
                            binding.vHistoryControls.tvCurrentDate.top + dividerBottom else binding.vHistoryControls.root.bottom
                        val halfExpandedRatio = (dividerBottom + height).toFloat() / binding.vConfigContainer.measuredHeight
                        bottomSheetBehavior.setFitToContents(false)
                        bottomSheetBehavior.setHalfExpandedRatio(halfExpandedRatio)
                        bottomSheetBehavior.setPeekHeight(bottomSheetBehaviorPeekHeight)
                    }
                }
            })
        }
        // Visibility is applied at once; the sheet sizes follow on the next layout pass.
        binding.vWalks.root.setVisibleOrGone(showWalksList)
        binding.vNoWalks.root.setVisibleOrGone(showNoWalks)
    }

    private fun setupMap() {
        (childFragmentManager.findFragmentById(R.id.historyMapFragment) as SupportMapFragment)
            .getMapAsync(this)
        binding.vPetMarker.markerUpdateListener = ::onMarkerUpdated
    }

    /**
     * Reads the view model's current position rather than lastState and redraws the marker with
     * animation.
     */
    private fun onMarkerUpdated() {
        PlottLogger.debugLazy("HistoryActivity") {
            "Drawing pet marker after marker shadow view update listener trigger."
        }
        val currentPosition = viewModel.currentState.currentPosition
        if (currentPosition != null) {
            historyRenderer.updateCurrentMarker(currentPosition, binding.vPetMarker, true)
        }
    }

    /**
     * Keeps bLocation just above the sheet while the sheet moves within the controls' range. For
     * example, with ratio 0.4, container 1000 and peek 200, uiDataArea is 400, clickableRange is
     * 200 and the travel is 800. An offset of 0.2 gives a top of 160, which is within range, so
     * the margin is 160 + 200 minus the divider margin plus the button margin. An offset of 0.3
     * gives 240, which is out of range, so the margin is left as it is.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val uiDataArea = bottomSheetBehavior.halfExpandedRatio * binding.vConfigContainer.measuredHeight
            val bottomSheetPeekHeight = binding.vConfigContainer.measuredHeight - bottomSheetBehavior.peekHeight
            val clickableRange = uiDataArea - bottomSheetBehavior.peekHeight
            val bottomSheetTop = bottomSheetPeekHeight * slideOffset
            if (bottomSheetTop <= clickableRange) {
                val bottomSheetTopMargin = resources.getDimensionPixelSize(R.dimen.history_location_button_margin)
                binding.bLocation.apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = bottomSheetTop.toInt() + bottomSheetBehavior.peekHeight -
                        ((binding.vTopDivider.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                        bottomSheetTopMargin
                    layoutParams = params
                }
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Settled states reuse the slide calculation, so the button margin also matches states
            // reached without a drag.
            onSlide(bottomSheet, bottomSheetBehavior.calculateSlideOffset())
        }
    }


    /**
     * The coordinator matches its parent when the sheet is at least as tall as the root, and wraps
     * content otherwise. It is skipped until the sheet has been measured. It runs on every global
     * layout, because that listener is never removed, so it sets the height only when it changes
     * (setting it asks for another layout).
     */
    private fun adjustCoordinatorHeight() {
        if (binding.vBottomSheet.measuredHeight > 0) {
            binding.vCoordinator.apply {
                val newHeight = if (binding.vBottomSheet.measuredHeight >= binding.root.measuredHeight)
                    ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                if (layoutParams.height != newHeight) layoutParams = layoutParams.apply { height = newHeight }
            }
        }
    }

    private fun onEndDateTimePicked(key: String, bundle: Bundle) {
        // The result is cast to LocalDateTime, so a missing or differently typed value throws
        // here.
        viewModel.sendEvent(MapScreenUiEvent.ToDateTimeSelected(bundle.getSerializable(
            "result_selected_date_time") as LocalDateTime))
    }

    private fun onStartDateTimePicked(key: String, bundle: Bundle) {
        // requireNotNull throws IllegalArgumentException when the result has no date.
        viewModel.sendEvent(MapScreenUiEvent.FromDateTimeSelected(
            requireNotNull(BundleCompat.getSerializable(bundle, "result_selected_date_time", LocalDateTime::class.java))
        ))
    }

    private fun onStateChanged(
        it: MapUiState
    ) {
        renderState(it)
    }

    /**
     * The multi-point hint shows a 2-second warning; load errors are reported against the root
     * view.
     */
    private fun onEffect(
        it: HistoryEffect
    ) {
        when (it) {
            HistoryEffect.ShowMultiPointHint -> binding.vNotification.show(InlinedNotification(listOf(getString(R.string.history_warning)),
                BatteryIconRes.ic_trace_off, InlinedNotification.Type.WARNING, dismissDuration = 2.seconds))
            is HistoryEffect.LoadError -> {
                ErrorReporter.showError(it.error, binding.root)
            }
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onSettingsClicked(view: View) {
        openSettings()
    }

    /**
     * Attached to bTrace in onResume. It clears a selected segment if there is one; otherwise it
     * asks for the tracker location.
     */
    private fun onLocationClicked(view: View) {
        if (viewModel.currentState.selectedSegment != null) {
            viewModel.sendEvent(MapScreenUiEvent.SelectedSegmentChanged(null))
        } else {
            viewModel.sendEvent(MapScreenUiEvent.ShowTrackerLocation)
        }
    }

    /**
     * Attached to bHeatmap in onResume; it asks the view model for the bounding box view.
     */
    private fun onRecenterClicked(view: View) {
        viewModel.sendEvent(MapScreenUiEvent.ShowBoundingBox)
    }

    private fun onMapTypeClicked(view: View) {
        showMapTypeDialog()
    }

    /**
     * Attached to bLocation in onResume. The view tag works as a two-step toggle, and a missing
     * tag counts as true. For example, the first click sends ToggleShowTrace and, when there are
     * points, sets the show-all icon and the tag to false. The next click sends ToggleShowHeatmap
     * and resets the tag to true. With no points the first step sends its event but the tag stays,
     * and the second step does nothing.
     */
    private fun onPetMarkerClicked(view: View) {
        val showTraceVisible = view.tag as? Boolean ?: true
        val state = viewModel.currentState
        when {
            showTraceVisible -> {
                viewModel.sendEvent(MapScreenUiEvent.ToggleShowTrace)
                if (state.points.isNotEmpty()) {
                    binding.bLocation.setImageResource(BatteryIconRes.ic_show_all)
                    view.tag = false
                }
            }

            else -> {
                if (state.points.isNotEmpty()) {
                    viewModel.sendEvent(MapScreenUiEvent.ToggleShowHeatmap)
                    binding.bLocation.setImageResource(R.drawable.ic_location)
                    view.tag = true
                }
            }
        }
    }

    private fun onStartDateClicked(view: View) {
        showDateTimePicker(true)
    }

    private fun onEndDateClicked(view: View) {
        showDateTimePicker(false)
    }

    /**
     * Switches to the map tab in start-walk mode only when the host activity is a TabNavigator;
     * otherwise the click does nothing.
     */
    private fun onMapActivityClicked(view: View) {
        (requireActivity() as? TabNavigator)?.openTab(MapHistoryMode.MAP,
            HomeMode.StartWalkMode)
    }

    private fun onWalksListClicked(view: View) {
        // Launched through the shared launcher, so returning with result code 3 reloads the
        // history.
        with(viewModel.currentState.deviceStatus) {
            activityResultLauncher.launch(
                WalksListActivity.Navigator.createIntent(requireContext(), WalksListActivity.Config(imei,
                    measurementUnit, pet.name, pet.avatarUrl))
            )
        }
    }

    /**
     * Configures the map, stores it, and lets the renderer report taps; polyline and marker taps
     * send the same segment-selection event. State and effect collection starts only after
     * googleMap is assigned.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val uiSettings = googleMap.uiSettings
        googleMap.setIndoorEnabled(false)
        uiSettings.apply {
            setMapToolbarEnabled(false)
            setZoomGesturesEnabled(true)
            setCompassEnabled(false)
        }
        googleMap.setBuildingsEnabled(true)
        googleMap.setTrafficEnabled(false)
        this.googleMap = googleMap
        historyRenderer.initialize(requireContext(), googleMap, object : HistoryMapRenderer.Listener {
            override fun onPolylineSelected(index: Int) {
                viewModel.sendEvent(MapScreenUiEvent.SelectedSegmentChanged(index))
            }

            override fun onMarkerSelected(index: Int) {
                viewModel.sendEvent(MapScreenUiEvent.SelectedSegmentChanged(index))
            }
        })
        collectUiState(viewModel, ::onStateChanged)
        collectUiEffect(viewModel, ::onEffect)
    }

    /**
     * Injection must run before viewModel or historyRenderer is first read, since both depend on
     * injected fields.
     */
    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        DaggerHistoryComponent.factory()
            .create(trackerComponent)
            .inject(this)
    }

    override fun onViewReady() {
        // The callback is removed before it is added, so a repeated call does not register it
        // twice.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.vBottomSheet).apply {
            setFitToContents(false)
            removeBottomSheetCallback(bottomSheetCallback)
            addBottomSheetCallback(bottomSheetCallback)
        }
        binding.vBottomSheet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                adjustCoordinatorHeight()
            }
        })
        setupMap()
        // Pads the back button by the status bar height so it sits below the system bar.
        Insetter.builder().paddingTop(WindowInsetsCompat.Type.statusBars()).applyToView(binding.bBack)
        binding.vWalks.rvWalks.apply {
            adapter = walkAdapter
            // With includeEdge set, spacing is also applied at the list edges.
            addItemDecoration(SpaceItemDecoration(space = resources
                .getDimensionPixelSize(R.dimen.history_walk_item_spacing), includeEdge = true))
        }
    }

    override fun createBinding(): HistoryBinding {
        return HistoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both listeners use this fragment as the lifecycle owner and match the request keys given
        // to the pickers in showDateTimePicker.
        childFragmentManager.setFragmentResultListener("request_key_date_time_picker_from", this) { key, bundle ->
            onStartDateTimePicked(key, bundle)
        }
        childFragmentManager.setFragmentResultListener("request_key_date_time_picker_to", this) { key, bundle ->
            onEndDateTimePicked(key, bundle)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads the data each time the fragment is shown again after being hidden.
        if (!hidden) viewModel.sendEvent(MapScreenUiEvent.RefreshData)
    }

    /**
     * Clears the listeners that onResume sets, except the settings button, so clicks are not
     * handled while paused.
     */
    override fun onPause() {
        super.onPause()
        binding.bBack.setOnClickListener(null)
        binding.bTrace.setOnClickListener(null)
        binding.bHeatmap.setOnClickListener(null)
        binding.bMapType.setOnClickListener(null)
        binding.bLocation.setOnClickListener(null)
        binding.vHistoryControls.vStartDateTime.setOnClickListener(null)
        binding.vHistoryControls.vEndDateTime.setOnClickListener(null)
        binding.vHistoryControls.vSlider.setValueChangeListener(null)
        binding.vNoWalks.bStartWalk.setOnClickListener(null)
        binding.vWalks.bAllWalks.setOnClickListener(null)
    }

    /**
     * Listeners are attached on each resume. bTrace goes to onLocationClicked, bHeatmap to
     * onRecenterClicked and bLocation to onPetMarkerClicked.
     */
    override fun onResume() {
        super.onResume()
        binding.bBack.setOnClickListener(::onBackClicked)
        binding.bSettings.setOnClickListener(::onSettingsClicked)
        binding.bTrace.setOnClickListener(::onLocationClicked)
        binding.bHeatmap.setOnClickListener(::onRecenterClicked)
        binding.bMapType.setOnClickListener(::onMapTypeClicked)
        binding.bLocation.setOnClickListener(::onPetMarkerClicked)
        binding.vHistoryControls.vStartDateTime.setOnClickListener(::onStartDateClicked)
        binding.vHistoryControls.vEndDateTime.setOnClickListener(::onEndDateClicked)
        binding.vHistoryControls.vSlider.setValueChangeListener(::onSlideValueChanged)
        binding.vNoWalks.bStartWalk.setOnClickListener(::onMapActivityClicked)
        binding.vWalks.bAllWalks.setOnClickListener(::onWalksListClicked)
    }

    private fun onSlideValueChanged(value: Float) {
        // The float is truncated to a point index, e.g. 3.0 becomes 3; the step size of 1 set on
        // the slider keeps values whole.
        viewModel.sendEvent(MapScreenUiEvent.SelectedPositionChanged(value.toInt()))
    }

    companion object {
        /**
         * The device id is stored in the arguments under "KEY_DEVICE_ID".
         */
        fun newInstance(deviceId: String): HistoryFragment {
            return HistoryFragment().apply { arguments = bundleOf("KEY_DEVICE_ID" to deviceId) }
        }
    }

}
