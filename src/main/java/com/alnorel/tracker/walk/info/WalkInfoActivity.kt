/*
 * Shows one recorded walk on a Google map, with a slider to scrub through its points and a panel
 * of date, distance and duration for the selected point. The walk config comes from the launching
 * intent and is passed into the injected component, which supplies the view model provider and the
 * history renderer. Once the map is ready, UI state is collected: each state is compared with the
 * previous one so the map type, drawn segment, marker and camera change only when their values
 * change. Slider moves, map type picks and delete confirmations go back to the view model as
 * events, and effects handle errors and the finished delete.
 */
package com.alnorel.tracker.walk.info

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.alnorel.android.R.color as ColorRes
import com.symetec.Distance
import com.symetec.ErrorReporter
import com.google.android.gms.maps.GoogleMap
import com.symetec.GoogleMapTypeMapper
import com.symetec.HistoryMapRenderer
import com.symetec.LocationSegment
import com.google.android.gms.maps.OnMapReadyCallback
import com.symetec.MapType
import com.symetec.MeasurementUnit
import com.symetec.OrdinalFormatter
import com.alnorel.android.R.id as ResourceIds
import com.alnorel.android.R.string as StringRes
import com.symetec.TrackerDeviceComponent
import com.alnorel.android.R.string as UnitLabelRes
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.symetec.WalkInfoBinding
import com.symetec.defaultLocale
import com.symetec.setValueChangeListener
import com.symetec.setValues
import com.alnorel.android.libstyle.dialog.MapTypeDialogFragment
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import com.alnorel.tracker.common.view.PetMapMarkerView
import java.text.DecimalFormat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.time.Duration

class WalkInfoActivity : BaseActivity<WalkInfoBinding>(), OnMapReadyCallback {

    /**
     * Assigned in onMapReady; updateCamera reads it, and it is only reached from the state
     * collection started after that assignment.
     */
    private lateinit var googleMap: GoogleMap

    lateinit var viewModelProvider: Provider<WalkInfoViewModel>

    lateinit var historyRenderer: HistoryMapRenderer

    /**
     * The factory hands out the injected provider, so the view model must not be touched before
     * onTrackerComponentReady has injected this activity.
     */
    private val viewModel by viewModels<WalkInfoViewModel> { createSavedStateFactory(null) { viewModelProvider } }

    /**
     * Throws if the intent has no "EXTRA_CONFIG" parcelable; createIntent writes that key.
     */
    private val walkConfig by lazy(LazyThreadSafetyMode.NONE) { readWalkConfig() }

    private val minuteFormat = DecimalFormat("00")

    private val distanceFormat = DecimalFormat("0.00")

    /**
     * These lazy values use no synchronization, so they must only be read from one thread.
     */
    private val monthFormatter: DateTimeFormatter by lazy(LazyThreadSafetyMode.NONE) { createMonthFormatter() }

    private val amPmFormatter: DateTimeFormatter by lazy(LazyThreadSafetyMode.NONE) { createAmPmFormatter() }

    /**
     * Read once and cached, so a change to the system 12/24-hour setting while this activity lives
     * is not picked up.
     */
    private val is24Hour: Boolean by lazy(LazyThreadSafetyMode.NONE) { check24HourFormat() }

    /**
     * Holds the last bound state; while it is null, every comparison against it counts as a
     * change, so the first state draws everything.
     */
    private var previousState: WalkInfoState? = null

    private val timeFormatter: DateTimeFormatter by lazy(LazyThreadSafetyMode.NONE) {
        if (is24Hour) DateTimeFormatter.ofPattern("H:mm") else DateTimeFormatter.ofPattern("h:mm")
    }

    override fun onViewReady() {
        super.onViewReady()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Edge-to-edge drawing: the bottom container gets padding for the navigation bar and the
        // back button gets padding for the status bar.
        Insetter.builder().paddingBottom(WindowInsetsCompat.Type.navigationBars()).applyToView(binding.vConfigContainer)
        Insetter.builder().paddingTop(WindowInsetsCompat.Type.statusBars()).applyToView(binding.bBack)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        WalkInfoComponentFactory
            .create()
            .create(trackerComponent, walkConfig)
            .inject(this)
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        val map = supportFragmentManager.findFragmentById(ResourceIds.walkInfoMap) as SupportMapFragment
        map.getMapAsync(this)

        binding.bBack.setOnClickListener { finish() }

        // The button asks for confirmation and then deletes the walk.
        binding.bDelete.setOnClickListener { showExitDialog() }
        binding.bMapTiles.setOnClickListener { showMapTypeDialog() }
        binding.vPetMarker.setState(
            PetMapMarkerView.State(
                walkConfig.petAvatarUrl,
                walkConfig.petName,
            ),
        )

        collectUiEffect(viewModel, ::handleEffect)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        val uiSettings = googleMap.uiSettings
        googleMap.setMyLocationEnabled(false)
        uiSettings.setZoomControlsEnabled(false)
        uiSettings.setCompassEnabled(true)
        uiSettings.setMapToolbarEnabled(false)
        googleMap.setBuildingsEnabled(true)
        googleMap.setIndoorEnabled(false)

        this.googleMap = googleMap

        historyRenderer.initialize(
            this,
            googleMap,
            object : HistoryMapRenderer.Listener {

                override fun onMarkerSelected(index: Int) {
                }

                override fun onPolylineSelected(index: Int) {
                }
            },
        )

        // After the renderer's initialize: collecting binds the current state at once, and a
        // loaded walk draws on the renderer's map.
        collectUiState(viewModel) { state -> bindState(googleMap, state) }
    }

    override fun createBinding(): WalkInfoBinding = WalkInfoBinding.inflate(layoutInflater)

    private fun showExitDialog() {
        AlertDialog.Builder(this)
            .setTitle(StringRes.exitTitle)
            .setPositiveButton(StringRes.confirm) { dialog, which ->
                viewModel.sendEvent(WalkInfoEvent.DeleteWalk)
            }
            .setNegativeButton(StringRes.cancel) { dialog, which ->
            }.show()
            .also { dialog ->
                val color = getColor(ColorRes.dialogButton)
                // The button is styled after show(), since AlertDialog buttons only exist once the
                // dialog is shown.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color)
            }
    }

    private fun showMapTypeDialog() {
        // Both when expressions are exhaustive, so a new MapType value must be mapped in both
        // directions here.
        val type = when (viewModel.currentState.mapType) {
            MapType.DEFAULT -> MapTypeDialogFragment.Config.Type.DEFAULT
            MapType.SATELLITE -> MapTypeDialogFragment.Config.Type.SATELLITE
            MapType.TERRAIN -> MapTypeDialogFragment.Config.Type.TERRAIN
        }
        val dialog = MapTypeDialogFragment.newInstance(MapTypeDialogFragment.Config(selectedType = type))
        dialog.setOnTypeSelected {
            val mapType = when (it) {
                MapTypeDialogFragment.Config.Type.DEFAULT -> MapType.DEFAULT
                MapTypeDialogFragment.Config.Type.SATELLITE -> MapType.SATELLITE
                MapTypeDialogFragment.Config.Type.TERRAIN -> MapType.TERRAIN
            }
            viewModel.sendEvent(WalkInfoEvent.MapTypeChanged(mapType))
        }

        dialog.show(supportFragmentManager, "MapTypeDialogFragment")
    }

    private fun handleEffect(effect: WalkInfoEffect) {
        when (effect) {
            is WalkInfoEffect.ShowErrorOnLoadWalk -> {
                // The retry lambda sends the effect's retryEvent; the last argument ends the
                // activity.
                ErrorReporter.showError(effect.exception, this, { dispatchEffectAction(effect) }, ::finish)
            }

            is WalkInfoEffect.ShowErrorOnWalkDelete -> {
                ErrorReporter.showError(effect.exception, binding.root)
            }

            is WalkInfoEffect.OnDeleteFinished -> {
                val data = Intent().apply {
                    putExtra("RESULT_KEY_WALK_ID", effect.walkId)
                }
                // Returns result code 3 with the deleted walk's id under "RESULT_KEY_WALK_ID".
                setResult(3, data)
                finish()
            }
        }
    }

    private fun dispatchEffectAction(effect: WalkInfoEffect) {
        // The cast holds only because the load-error branch of handleEffect is the sole caller.
        viewModel.sendEvent((effect as WalkInfoEffect.ShowErrorOnLoadWalk).retryEvent)
    }

    private fun bindState(gc: GoogleMap, state: WalkInfoState) {
        // While loading, only the blocking loader is shown; the bottom panel and the map-type
        // button are hidden.
        binding.vBlockingLoading.setVisibleOrGone(state.isLoading)
        binding.vBottomContentContainer.setVisibleOrGone(!state.isLoading)
        binding.bMapTiles.setVisibleOrGone(!state.isLoading)

        if (state.mapType != previousState?.mapType) {
            gc.setMapType(GoogleMapTypeMapper.toGoogleMapType(state.mapType))
        }

        // Stats are rebound only when point, distance and duration are all present; otherwise the
        // previous text stays on screen.
        if (state.selectedPoint != null && state.selectedDistance != null && state.selectedDuration != null) {
            bindWalkStats(
                state.selectedPoint.time.atZone(ZoneId.systemDefault()),
                state.selectedDistance,
                state.selectedDuration,
            )
        }

        bindHistory(state)

        updateCamera(state.cameraUpdate)

        previousState = state
    }

    private fun bindHistory(state: WalkInfoState) {
        // Redraws the heatmap and the route, restyled as WALK, only when the segment changes, not
        // on every slider move.
        if (state.walkSegment != previousState?.walkSegment) {
            historyRenderer.setHeatmapPoints(state.walkSegment.points.map { it.latLng })
            historyRenderer.drawSegments2(listOf(state.walkSegment.copy(style = LocationSegment.SegmentStyle.WALK)))
        }

        with(binding.vHistorySlider) {
            if (state.selectedLocationIndex >= 0) {
                // The listener is removed while the values are set, so moving the slider from code
                // does not send a SelectedLocationChanged event back to the view model. A negative
                // index leaves the slider untouched.
                setValueChangeListener(null)
                // Passes the selected index and the segment's last index.
                setValues(state.selectedLocationIndex, 0f, state.walkSegment.points.lastIndex, 1f)
                setValueChangeListener(::onSlideValueChanged)
            }
        }

        if (state.selectedPoint != previousState?.selectedPoint) {
            historyRenderer.updateCurrentMarker(state.selectedPoint?.latLng, binding.vPetMarker, false)
        }
    }

    private fun onSlideValueChanged(value: Float) {
        // Truncates the value, so 3.7 selects point 3.
        viewModel.sendEvent(WalkInfoEvent.SelectedLocationChanged(value.toInt()))
    }

    private fun updateCamera(cameraUpdate: WalkInfoState.LocationCameraUpdate?) {
        // Animates only for a non-null bounds that differs from the last update, so identical
        // states do not restart the camera animation.
        if (cameraUpdate?.bounds != null) {
            if (cameraUpdate != previousState?.cameraUpdate) {
                // The map view's left offset is used as the bounds padding
                val update = CameraUpdateFactory.newLatLngBounds(
                    cameraUpdate.bounds,
                    binding.vMap.width,
                    binding.vMap.height,
                    binding.vMap.left,
                )
                googleMap.animateCamera(update)
            }
        }
    }

    private fun bindWalkStats(time: ZonedDateTime, distance: Distance, duration: Duration) {
        binding.run {
            // The day ordinal is always formatted in English, while the month uses
            // defaultLocale().
            tvDay.text = OrdinalFormatter.format(time.dayOfMonth, Locale.ENGLISH)
            tvMonth.text = getString(StringRes.dateTitle, time.format(monthFormatter))
            tvTime.text = time.format(timeFormatter)
            // In 12-hour mode this shows the am/pm marker in the default locale. In 24-hour mode
            // it shows the hour24Label string.
            tvTimePeriod.text = if (is24Hour.not()) time.format(amPmFormatter) else getString(StringRes.hour24Label)
            when (walkConfig.measurementUnit) {
                MeasurementUnit.METRIC -> {
                    // Above 1 km the distance is shown in kilometres with two decimals, so 1.234
                    // km reads "1.23". From 1 km down it is shown in whole meters from toMeters.
                    tvDistance.text = if (Distance.toKilometers(distance) > 1) {
                        distanceFormat.format(Distance.toKilometers(distance))
                    } else {
                        Distance.toMeters(distance)
                    }.toString()
                }
                MeasurementUnit.IMPERIAL -> {
                    // Imperial switches from feet to miles above 500 feet, and the miles value is
                    // formatted with two decimals.
                    tvDistance.text = if (Distance.toFeet(distance) > 500) {
                        distanceFormat.format(Distance.toMiles(distance))
                    } else {
                        Distance.toFeet(distance)
                    }.toString()
                }
            }

            tvDistanceUnit.text = getString(
                when (walkConfig.measurementUnit) {
                    // The thresholds repeat the ones above, so the unit label always matches the
                    // number. Change both places together.
                    MeasurementUnit.METRIC -> if (Distance.toKilometers(distance) > 1) UnitLabelRes.kilometers else UnitLabelRes.meters
                    MeasurementUnit.IMPERIAL -> if (Distance.toFeet(distance) > 500) UnitLabelRes.miles else UnitLabelRes.feet
                },
            )

            duration.toComponents { hours, minutes, seconds, _ ->
                tvDurationUnit.text = getString(
                    when {
                        // The unit follows the largest non-zero component: 45 seconds gives "45"
                        // with the seconds label.
                        hours > 0L -> UnitLabelRes.hours
                        minutes > 0 -> UnitLabelRes.minutes
                        else -> UnitLabelRes.seconds
                    },
                )

                // Anything of an hour or more uses hoursMinutes with zero-padded minutes, so 1 h 5
                // min gives 1 and "05". Under an hour only one component is shown, so 90 seconds
                // reads as 1 minute.
                tvDuration.text = if (hours > 0) {
                    getString(
                        UnitLabelRes.hoursMinutes,
                        hours,
                        minuteFormat.format(minutes),
                    )
                } else {
                    if (minutes > 0) minutes else seconds
                }.toString()
            }
        }
    }

    private fun readWalkConfig(): WalkInfoConfig {
        // IntentCompat reads the typed parcelable on all API levels, and requireNotNull turns a
        // missing extra into an IllegalArgumentException.
        return requireNotNull(IntentCompat.getParcelableExtra(intent, "EXTRA_CONFIG", WalkInfoConfig::class.java))
    }

    private fun check24HourFormat(): Boolean {
        return DateFormat.is24HourFormat(this)
    }

    private fun createMonthFormatter(): DateTimeFormatter {
        return DateTimeFormatter.ofPattern("MMM", defaultLocale())
    }

    private fun createAmPmFormatter(): DateTimeFormatter {
        // With no locale given, the pattern uses the JVM default locale.
        return DateTimeFormatter.ofPattern("a")
    }

    companion object {
        /**
         * Builds the only intent form readWalkConfig accepts, with the config under
         * "EXTRA_CONFIG".
         */
        fun createIntent(ctx: Context, config: WalkInfoConfig): Intent {
            val intent = Intent(ctx, WalkInfoActivity::class.java)
            intent.putExtra("EXTRA_CONFIG", config)
            return intent
        }
    }
}
