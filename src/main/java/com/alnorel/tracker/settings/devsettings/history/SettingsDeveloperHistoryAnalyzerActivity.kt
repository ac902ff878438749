/*
 * Loads a location history file picked by the user and plots its points on a Google map for
 * inspection. A picked text document is opened as an input stream and sent to HistoryViewModel.
 * Each state update redraws one marker per location and a summary of the points. Tapping a marker
 * or dragging the slider selects a location by its index into the state's list, which shows its
 * details and an accuracy circle. Drawing needs the stored GoogleMap, so state is only collected
 * once the map is ready, and a filter dialog sends the chosen location types back as an event.
 */
package com.alnorel.tracker.settings.devsettings.history

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.symetec.HistoryAnalyzerBinding
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.alnorel.android.R.color as ResourceColors
import com.alnorel.android.R.dimen as ResourceDimens
import com.alnorel.android.R.drawable as ResourceDrawables
import com.alnorel.android.R.id as ResourceIds
import com.symetec.TrackerDeviceComponent
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import javax.inject.Inject

class SettingsDeveloperHistoryAnalyzerActivity : BaseActivity<HistoryAnalyzerBinding>(), OnMapReadyCallback {

    /**
     * The factory reads viewModelProvider, so injection in onTrackerComponentReady must have run
     * before the view model is first touched (in onMapReady or the filter dialog).
     */
    private val viewModel: HistoryViewModel by viewModels {
        createSavedStateFactory(null) {
            viewModelProvider
        }
    }

    @Inject
    lateinit var viewModelProvider: Provider<HistoryViewModel>

    private lateinit var googleMap: GoogleMap

    /**
     * Entries are nullable because addMarker may return null; the list index of each marker
     * matches its location's index in the state.
     */
    private val markers = mutableListOf<Marker?>()
    /**
     * At most one accuracy circle is kept; each new selection or hide removes the previous one.
     */
    private var selectedCircle: Circle? = null

    /**
     * The lazy values skip synchronization and are built on first use, after the activity has a
     * context and binding.
     */
    private val markerIcon by lazy(LazyThreadSafetyMode.NONE) { createMarkerIcon() }
    private val selectedMarkerIcon by lazy(LazyThreadSafetyMode.NONE) { createSelectedMarkerIcon() }

    private val accentColor: Int by lazy(LazyThreadSafetyMode.NONE) { resolveAccentColor() }

    override fun onViewReady() {
        super.onViewReady()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.bAdd)
            .applyToView(binding.vCard)
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.systemBars())
            .applyToView(binding.bFilter)
    }

    override fun createBinding() = HistoryAnalyzerBinding.inflate(layoutInflater)

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        HistoryComponent
            .create()
            .create()
            .inject(this)
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        val mapFragment = supportFragmentManager.findFragmentById(ResourceIds.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Listeners are attached only while the activity is resumed, so clicks or slider changes
     * cannot reach the view model or map after pause.
     */
    override fun onPause() {
        super.onPause()
        binding.bAdd.setOnClickListener(null)
        binding.vSlider.clearOnChangeListeners()
        binding.bFilter.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.bAdd.setOnClickListener(::openDocumentPicker)
        // Only user drags select a location; the programmatic value changes in showLocationDetails
        // and hideDetailCard would otherwise call back into selection again.
        binding.vSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                showLocationDetails(value.toInt())
            }
        }
        binding.bFilter.setOnClickListener(::showFilterDialog)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings.apply {
            isCompassEnabled = false
            isMyLocationButtonEnabled = true
            isMapToolbarEnabled = false
            googleMap.isMyLocationEnabled = true
            isZoomControlsEnabled = false
        }

        googleMap.setOnMarkerClickListener { onMarkerClicked(it) }
        googleMap.setOnMapClickListener { onMapClicked(it) }

        // The map is stored before collecting state, because onStateChanged draws through this
        // lateinit field and would fail if it ran first.
        this.googleMap = googleMap

        collectUiState(viewModel) { onStateChanged(it) }
    }

    private fun createMarkerIcon(): BitmapDescriptor {
        val drawable = requireNotNull(ContextCompat.getDrawable(this, ResourceDrawables.marker))
        return BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())
    }

    private fun createSelectedMarkerIcon(): BitmapDescriptor {
        val drawable = requireNotNull(ContextCompat.getDrawable(this, ResourceDrawables.markerSelected))
        return BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())
    }

    private fun resolveAccentColor(): Int =
        ContextCompat.getColor(binding.root.context, ResourceColors.accent)

    /**
     * The tag holds the location index set in showLocations. Returning false keeps the map's
     * default marker-click behaviour of centering and showing an info window.
     */
    private fun onMarkerClicked(marker: Marker): Boolean {
        showLocationDetails(marker.tag as Int)
        return false
    }

    private fun onMapClicked(latLng: LatLng) {
        hideDetailCard()
    }

    private fun onStateChanged(state: HistoryState) {
        showLocations(state.locations)
    }

    private fun openDocumentPicker(view: View) {
        val pickFile = Intent(Intent.ACTION_OPEN_DOCUMENT)
        pickFile.addCategory(Intent.CATEGORY_OPENABLE)
        pickFile.type = "text/*"
        filePickerLauncher.launch(pickFile)
    }

    private fun showFilterDialog(view: View) {
        val selectedTypes = viewModel.currentState.locationTypes.toMutableSet()
        // Because types is the full entries array in declaration order, a dialog row index equals
        // that type's ordinal. For example, checking the third row adds 2, and Apply maps it back
        // through entries[2].
        val types = HistoryState.Location2.LocationType.entries.toTypedArray()
        // Checked items are tracked by their ordinal in the list of types
        val selection = types.filter { it in selectedTypes }.map { it.ordinal }.toMutableSet()

        AlertDialog.Builder(this)
            .setMultiChoiceItems(
                types.map { it.toString() }.toTypedArray(),
                types.map { it in selectedTypes }.toBooleanArray()
            ) { _, index, isChecked ->
                if (isChecked) {
                    selection.add(index)
                } else {
                    selection.remove(index)
                }
            }
            .setPositiveButton("Apply") { _, _ ->
                val types = selection.map { HistoryState.Location2.LocationType.entries[it] }.toSet()
                viewModel.sendEvent(HistoryEvent.FilterData(types))
            }
            .show()
    }

    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onFileResult)

    /**
     * Only a successful pick that has both a Uri and an openable stream is sent; the stream is
     * handed to the view model and not closed here.
     */
    private fun onFileResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val inputStream = result.data?.data
                ?.let { contentResolver.openInputStream(it) }

            if (inputStream != null) {
                viewModel.sendEvent(HistoryEvent.HistorySelected(inputStream))
            }
        }
    }

    /**
     * Every redraw first removes all old markers and the detail card, so an empty result leaves a
     * clear map. The early return also keeps maxBy and the division below from running on an empty
     * list.
     */
    private fun showLocations(locations: List<HistoryState.Location2>) {
        markers.forEach { it?.remove() }
        markers.clear()

        hideDetailCard()

        if (locations.isEmpty()) {
            return
        }

        markers.addAll(locations.mapIndexed { index, location ->
            googleMap.addMarker(
                MarkerOptions().position(location.location).icon(
                    if (location.walkId == null) {
                        markerIcon
                    } else {
                        selectedMarkerIcon
                    }
                ).anchor(0.5f, 0.5f)
            )?.apply {
                tag = index
            }
        })

        // With accuracies 10, 20 and 30, this shows 3 points, min/max 10/30, an average of 60 / 3
        // = 20, and then the count of each location type.
        val stats = StringBuilder().apply {
            appendLine("Number of points: ${locations.size}")
            val max = locations.maxBy { it.accuracy }.accuracy
            val min = locations.minBy { it.accuracy }.accuracy
            appendLine("Min/max accuracy: $min/$max")

            val average = locations.sumOf { it.accuracy } / locations.size
            appendLine("Average accuracy: $average")

            val types = locations.groupingBy { it.type }.eachCount().toString()
            append(types)
        }.toString()
        binding.tvSummary.text = stats

        // With two or more points, the slider spans indexes 0 to lastIndex; for example, five
        // locations give a range of 0 to 4. A single point has nothing to slide between, so the
        // slider is hidden.
        if (locations.size > 1) {
            binding.vSlider.visibility = View.VISIBLE
            binding.vSlider.valueTo = locations.lastIndex.toFloat()
        } else {
            binding.vSlider.visibility = View.GONE
        }

        // The bounds include every point, and the camera is fitted to them with a padding given in
        // pixels from the dimension resource.
        val bounds = LatLngBounds.Builder().apply {
            locations.forEach {
                include(it.location)
            }
        }.build()

        val cu = CameraUpdateFactory.newLatLngBounds(
            bounds,
            resources.getDimensionPixelSize(ResourceDimens.mapPadding)
        )

        googleMap.moveCamera(cu)
    }

    /**
     * The index must be valid for the current state's list, whether it comes from a marker tag or
     * the slider. The previous circle is removed first, so only one is shown at a time.
     */
    private fun showLocationDetails(index: Int) {
        selectedCircle?.remove()

        val location = viewModel.currentState.locations[index]
        val details = buildString {

            appendLine("Time: ${location.time}")
            appendLine("Time (UNIX): ${location.time.toEpochSecond()}")
            appendLine("Accuracy: ${location.accuracy} meters")
            appendLine("Type: ${location.type}")
            append("Walk id: ${location.walkId}")
        }

        // The circle radius is the location's accuracy value, which the detail text states in
        // meters. It is filled with the accent colour, has no stroke and does not react to taps.
        val circleOptions =
            CircleOptions().center(location.location).radius(location.accuracy.toDouble())
                .fillColor(accentColor).strokeWidth(0f)
                .clickable(false)
                .clickable(false)
        selectedCircle = googleMap.addCircle(circleOptions)

        binding.vCard.visibility = View.VISIBLE
        binding.bAdd.visibility = View.GONE
        binding.tvDetails.text = details
        // This keeps the slider in step when the selection comes from a marker tap.
        binding.vSlider.value = index.toFloat()
    }

    /**
     * Resetting the slider to 0 keeps its value inside any range set by showLocations. The add
     * button shows again only while no detail card is visible.
     */
    private fun hideDetailCard() {
        selectedCircle?.remove()
        binding.vSlider.value = 0f
        binding.vCard.visibility = View.GONE
        binding.bAdd.visibility = View.VISIBLE
    }

    companion object {
        fun createIntent(ctx: Context) =
            Intent(ctx, SettingsDeveloperHistoryAnalyzerActivity::class.java)
    }
}
