/*
 * Draws a location history on a GoogleMap: route segments as polylines or one-point markers, a
 * heatmap tile overlay, and a marker for the current position. It reports taps on route overlays
 * back to a listener by segment index. initialize must run first, because it stores the map and
 * listener, registers this object as the click handler, and loads the widths, colors and cap icons
 * that every drawing method reads. drawSegments2 builds the overlays and tags each one with its
 * segment index. selectSegment later finds them by that tag to restyle one route, and
 * updateCurrentMarker splits the selected route at the marker position into a passed part and a
 * remaining part.
 */
package com.symetec
import com.alnorel.android.R.drawable as BatteryIconRes
import com.alnorel.android.R.dimen as HistoryDimens
import com.alnorel.android.R.color as HistoryColors
import com.google.maps.android.heatmaps.HeatmapTileProvider

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.TileOverlay

/**
 * Serves as both click listeners for the map given to initialize, so taps on tagged markers and
 * clickable polylines reach the Listener.
 */
class HistoryMapRenderer :
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnPolylineClickListener {

    /**
     * Receives the tag of the tapped overlay, which drawSegments2 sets to the segment's position
     * in the list it was given.
     */
    interface Listener {
        fun onPolylineSelected(index: Int)
        fun onMarkerSelected(index: Int)
    }

    /**
     * Set only by initialize; any method that reads these before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap
    private lateinit var listener: Listener
    /**
     * Pixel sizes read in initialize. mainWidth and secondaryWidth style unselected routes and
     * passedWidth styles the selected one. iconSize sets both the square cap bitmaps and the width
     * of the selected route's full-length underlay.
     */
    private var mainWidth: Float = 0F
    private var secondaryWidth: Float = 0F
    private var passedWidth: Float = 0F
    private var iconSize: Float = 0F
    private var defaultMainColor: Int = 0
    private var defaultPassedColor: Int = 0
    private var defaultSelectedColor: Int = 0
    private var walkMainColor: Int = 0
    private var walkPassedColor: Int = 0
    private var walkSelectedColor: Int = 0
    private var secondaryColor: Int = 0
    /**
     * Stay null until initialize; the drawing code turns a null icon into IllegalStateException
     * through error().
     */
    private var defaultMainIcon: BitmapDescriptor? = null
    private var defaultPassedIcon: BitmapDescriptor? = null
    private var walkMainIcon: BitmapDescriptor? = null
    private var walkPassedIcon: BitmapDescriptor? = null

    /**
     * Only updateCurrentMarker checks this flag; the other public methods rely on initialize
     * having run.
     */
    private var initialized: Boolean = false
    /**
     * Has no tag, so onMarkerClick lets the map handle taps on it.
     */
    private var currentMarker: Marker? = null
    /**
     * Created on the first non-empty heatmap call and reused afterwards; empty input only hides
     * it.
     */
    private var tileOverlay: TileOverlay? = null
    private var tileProvider: HeatmapTileProvider? = null
    private var selectedSegment: Segment? = null
    /**
     * Hold the overlays of the latest drawSegments2 call: markers for one-point segments,
     * mainPolylines for the clickable styled lines, and passedPolylines for the secondaryColor
     * full-route lines beneath them. Once a one-point segment occurs, list positions no longer
     * equal segment indices, so lookups go by tag.
     */
    private val markers: ArrayList<Marker?> = arrayListOf()
    private val mainPolylines: ArrayList<Polyline> = arrayListOf()
    private val passedPolylines: ArrayList<Polyline> = arrayListOf()

    // Splits the selected route at the given point into the passed part and the remaining part.
    private fun splitPolylinesAt(location: LatLng) {
        // The full route is read from secondaryPolyline, whose points nothing here changes, so
        // every split starts from the complete list.
        val splitPoint = location
        val segment = selectedSegment ?: return
        val points = segment.secondaryPolyline.getPoints()
        // indexOf uses LatLng equality, so the location must match a route vertex exactly; any
        // other position, or having no selection, leaves the lines as they are.
        val index = points.indexOf(splitPoint)

        if (index != -1) {
            // Both parts include the vertex at index, so they meet under the marker. For example,
            // with five points and index 2, mainPolyline keeps points 2 to 4 and passedPolyline
            // gets points 0 to 2.
            val secondPart = points.subList(index, points.size)
            segment.mainPolyline.setPoints(secondPart)

            val firstPart = points.subList(0, index + 1)
            segment.passedPolyline.setPoints(firstPart)
        }
    }

    /**
     * Each helper is a when expression without else, so a new SegmentStyle value will not compile
     * until every helper covers it.
     */
    private fun markerIconFor(style: LocationSegment.SegmentStyle): BitmapDescriptor? {
        return when (style) {
            LocationSegment.SegmentStyle.DEFAULT -> defaultMainIcon
            LocationSegment.SegmentStyle.WALK -> walkMainIcon
        }
    }

    private fun passedMarkerIconFor(style: LocationSegment.SegmentStyle): BitmapDescriptor? {
        return when (style) {
            LocationSegment.SegmentStyle.DEFAULT -> defaultPassedIcon
            LocationSegment.SegmentStyle.WALK -> walkPassedIcon
        }
    }

    private fun mainColorFor(style: LocationSegment.SegmentStyle): Int {
        return when (style) {
            LocationSegment.SegmentStyle.DEFAULT -> defaultMainColor
            LocationSegment.SegmentStyle.WALK -> walkMainColor
        }
    }

    private fun passedColorFor(style: LocationSegment.SegmentStyle): Int {
        return when (style) {
            LocationSegment.SegmentStyle.DEFAULT -> defaultPassedColor
            LocationSegment.SegmentStyle.WALK -> walkPassedColor
        }
    }

    private fun selectedColorFor(style: LocationSegment.SegmentStyle): Int {
        return when (style) {
            LocationSegment.SegmentStyle.DEFAULT -> defaultSelectedColor
            LocationSegment.SegmentStyle.WALK -> walkSelectedColor
        }
    }

    /**
     * The selected segment's passed line is removed on its own because no list holds it; it exists
     * only while a segment is selected.
     */
    private fun clearOverlays() {
        markers.forEach { it?.remove() }
        mainPolylines.forEach { it.remove() }
        passedPolylines.forEach { it.remove() }
        selectedSegment?.passedPolyline?.remove()
        selectedSegment = null
        // Forget the removed overlays so later lookups by tag only find the current ones
        markers.clear()
        mainPolylines.clear()
        passedPolylines.clear()
    }

    /**
     * Groups the selected route's overlays. mainPolyline is the styled line that shrinks as the
     * marker moves, passedPolyline is the extra line selectSegment adds for the travelled part,
     * and secondaryPolyline is the full-route line taken from passedPolylines.
     */
    private data class Segment(
        val index: Int,
        val type: LocationSegment.SegmentStyle,
        val mainPolyline: Polyline,
        val passedPolyline: Polyline,
        val secondaryPolyline: Polyline
    )

    /**
     * Only one-point segment markers carry an Int tag. Returning true consumes the tap so the map
     * skips its default marker handling, while untagged markers return false and keep it.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val markerIndex = marker.getTag()

        if (markerIndex is Int) {
            listener.onMarkerSelected(markerIndex)
            return true
        }

        return false
    }

    /**
     * Only main lines and the passed line added by selectSegment are clickable. The passed line
     * carries the selected index too, so tapping either part of a selected route reports the same
     * segment.
     */
    override fun onPolylineClick(polyline: Polyline) {
        val polylineIndex = polyline.getTag()

        if (polylineIndex is Int) {
            listener.onPolylineSelected(polylineIndex)
        }
    }

    fun selectSegment(selectedIndex: Int, type: LocationSegment.SegmentStyle) {
        // Undoes the previous selection. It drops the added passed line and restores the width,
        // z-index, color, caps and full point list that drawSegments2 gave the lines, which also
        // reverts any split.
        selectedSegment?.let { prevSelected ->
            prevSelected.passedPolyline.remove()
            prevSelected.secondaryPolyline.setWidth(secondaryWidth)
            prevSelected.mainPolyline.setWidth(mainWidth)
            prevSelected.secondaryPolyline.setZIndex(1F)
            prevSelected.mainPolyline.setZIndex(1F)
            prevSelected.mainPolyline.setColor(mainColorFor(prevSelected.type))
            prevSelected.mainPolyline.setPoints(prevSelected.secondaryPolyline.getPoints().toList())

            val icon = markerIconFor(prevSelected.type) ?: error("Required value was null.")
            val capIcon = CustomCap(
                icon,
                mainWidth
            )
            prevSelected.mainPolyline.setStartCap(capIcon)
            prevSelected.mainPolyline.setEndCap(capIcon)
        }

        // Cleared before the lookups. An index with no polyline, such as a one-point segment or an
        // unknown index, therefore leaves nothing selected after the old selection is already
        // restored.
        selectedSegment = null

        // == calls equals on the stored tag, so a boxed Int equal to selectedIndex matches.
        val passedPolyline = passedPolylines.firstOrNull {
            it.getTag() == selectedIndex
        } ?: return

        val mainPolyline = mainPolylines.firstOrNull {
            it.getTag() == selectedIndex
        } ?: return

        // Starts with no points. splitPolylinesAt fills it with the travelled points once the
        // current marker moves onto a route vertex.
        val secondary = googleMap.addPolyline(
            PolylineOptions()
                .addAll(listOf())
                .width(passedWidth)
                .color(passedColorFor(type))
                .zIndex(4F)
                .jointType(2)
                .startCap(
                    CustomCap(
                        passedMarkerIconFor(
                            type
                        ) ?: error("Required value was null."),
                        passedWidth
                    )
                )
                .endCap(RoundCap())
                .clickable(true)
                .geodesic(false)
        )

        // Argument order matters: the new line becomes passedPolyline and the full-route line from
        // passedPolylines becomes secondaryPolyline.
        val segment = Segment(selectedIndex, type, mainPolyline, secondary, passedPolyline)

        // The main line gets a round start where it meets the passed part and keeps the style icon
        // only at its end.
        mainPolyline.setStartCap(RoundCap())

        mainPolyline.setEndCap(CustomCap(markerIconFor(
            type
        ) ?: error("Required value was null."), passedWidth))

        // Both lines move to z-index 4, so the selected route draws above unselected ones at 1 and
        // below the current marker at 5.
        passedPolyline.setWidth(iconSize)
        mainPolyline.setWidth(passedWidth)

        passedPolyline.setZIndex(4F)
        mainPolyline.setZIndex(4F)
        mainPolyline.setColor(selectedColorFor(type))

        // Lets a tap on the travelled part report the same segment as the main line.
        secondary.setTag(selectedIndex)
        selectedSegment = segment
    }

    private fun heatmapHideMessage() = "drawHeatmap(): hide heatmap"

    /**
     * There is no initialized check, so googleMap must already be set before the first non-empty
     * call.
     */
    fun setHeatmapPoints(locations: List<LatLng>) {
        // Keeps the provider and overlay so the next non-empty call can reuse them.
        if (locations.isEmpty()) {
            PlottLogger.debugLazy("HistoryMapRenderer") { heatmapHideMessage() }
            tileOverlay?.setVisible(false)
            return
        }

        PlottLogger.debugLazy("HistoryMapRenderer") { heatmapShowMessage() }
        val tileProvider = this.tileProvider
        if (tileProvider == null) {
            this.tileProvider = HeatmapTileProvider.Builder()
                .data(locations)
                .build()
        } else {
            tileProvider.setData(locations)
        }

        if (tileOverlay == null) {
            tileOverlay = googleMap.addTileOverlay(
                TileOverlayOptions().tileProvider(
                    this.tileProvider ?: error("Required value was null.")
                )
            )
        } else {
            // The provider already holds the new data; clearing cached tiles makes the map request
            // them again with that data.
            tileOverlay?.clearTileCache()
        }

        tileOverlay?.setVisible(true)
    }

    private fun heatmapShowMessage() = "drawHeatmap(): show heatmap"

    private fun notInitializedMessage() = "HistoryMapRenderer is not initialized!"
    private fun markerHideMessage() = "drawMarker(): hide marker"
    private fun markerMoveMessage() = "drawMarker(): change marker position"
    private fun markerCreateMessage() = "drawMarker(): create marker"

    /**
     * Works in three cases. A null location hides the marker without removing it. An existing
     * marker with shouldRedraw false is moved, shown and used to split the selected route.
     * Otherwise the marker is rebuilt from a snapshot of shadowView, without splitting the route.
     */
    fun updateCurrentMarker(
        location: LatLng?,
        shadowView: View,
        shouldRedraw: Boolean
    ) {
        if (!initialized) {
            PlottLogger.warnLazy("HistoryMapRenderer") { notInitializedMessage() }
            return
        }

        val currentMarker = this.currentMarker

        if (location == null) {
            PlottLogger.debugLazy("HistoryMapRenderer") { markerHideMessage() }

            if (currentMarker?.isVisible() == true) {
                currentMarker.setVisible(false)
            }

            return
        }

        if (currentMarker != null && !shouldRedraw) {
            PlottLogger.debugLazy("HistoryMapRenderer") { markerMoveMessage() }
            currentMarker.setPosition(location)

            if (!currentMarker.isVisible()) {
                currentMarker.setVisible(true)
            }

            splitPolylinesAt(location)
        } else {
            PlottLogger.debugLazy("HistoryMapRenderer") { markerCreateMessage() }
            // drawToBitmap throws IllegalStateException for a view that has not been laid out. The
            // anchor puts the location at 60% of the image height, and z-index 5 keeps the marker
            // above all route lines.
            val markerOptions = MarkerOptions()
                .position(location)
                .draggable(false)
                .zIndex(5F)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        shadowView.drawToBitmap()
                    )
                )
                .anchor(0.5F, 0.6F)
            // The old marker is removed before the new one is added, so only one current marker
            // exists.
            this.currentMarker?.remove()
            this.currentMarker = googleMap.addMarker(markerOptions)
        }
    }

    private fun segmentsHideMessage() = "drawSegments(): hide segments"

    fun drawSegments2(segments: List<LocationSegment>) {
        // A list whose segments all have no points counts as nothing to draw, and everything drawn
        // before is removed.
        if (segments.isEmpty() || segments.all { it.points.isEmpty() }) {
            PlottLogger.debugLazy("HistoryMapRenderer") { segmentsHideMessage() }

            clearOverlays()
            return
        }

        clearOverlays()

        val mainPolylinesList: ArrayList<Polyline> = arrayListOf()
        val passedPolylinesList: ArrayList<Polyline> = arrayListOf()
        val markersList: ArrayList<Marker?> = arrayListOf()

        // A single point becomes a marker and any other count becomes a pair of lines. A
        // zero-point segment beside non-empty ones therefore gets two empty polylines.
        segments.forEachIndexed { index, segment ->
            if (segment.points.size == 1) {
                googleMap.addMarker(
                    MarkerOptions()
                        .position(segment.points.last().latLng)
                        .icon(
                            markerIconFor(segment.style) ?: error("Required value was null.")
                        )
                        .zIndex(4F)
                ).also {
                    it?.setTag(index)
                    markersList.add(it)
                }
            } else {
                val mainLine = PolylineOptions()
                    .addAll(segment.points.map { it.latLng })
                    .zIndex(1F)
                    .jointType(2)
                    .width(mainWidth)
                    .color(mainColorFor(segment.style))
                    .startCap(
                        CustomCap(
                            markerIconFor(segment.style) ?: error("Required value was null.")
                            ,
                            mainWidth
                        )
                    )
                    .endCap(
                        CustomCap(
                            markerIconFor(segment.style) ?: error("Required value was null.")
                            ,
                            mainWidth
                        )
                    )
                    .clickable(true)
                    .geodesic(false)

                // This full-route underlay is not clickable. selectSegment later reads its points
                // to restore and split the main line.
                val inactive = PolylineOptions()
                    .addAll(segment.points.map { it.latLng })
                    .startCap(RoundCap())
                    .endCap(RoundCap())
                    .zIndex(1F)
                    .jointType(2)
                    .width(secondaryWidth)
                    .color(secondaryColor)
                    .geodesic(false)

                val secondaryPolyline = googleMap.addPolyline(inactive)
                val mainPolyline = googleMap.addPolyline(mainLine)
                // Both lines get the same tag so selectSegment can find the pair by segment index.
                mainPolyline.setTag(index)
                secondaryPolyline.setTag(index)
                mainPolylinesList.add(mainPolyline)
                passedPolylinesList.add(secondaryPolyline)
            }
        }

        mainPolylines.addAll(mainPolylinesList)
        passedPolylines.addAll(passedPolylinesList)
        markers.addAll(markersList)
    }

    /**
     * Must be called before the drawing methods. A missing drawable stops it through error()
     * before initialized is set.
     */
    fun initialize(context: Context, googleMap: GoogleMap, listener: Listener) {
        this.listener = listener
        this.googleMap = googleMap
        this.googleMap.setOnMarkerClickListener(this)
        this.googleMap.setOnPolylineClickListener(this)
        mainWidth = context.resources.getDimension(HistoryDimens.mainLineWidth)
        secondaryWidth = context.resources.getDimension(HistoryDimens.secondaryLineWidth)
        passedWidth = context.resources.getDimension(HistoryDimens.passedLineWidth)
        iconSize = context.resources.getDimension(HistoryDimens.markerIconSize)

        defaultMainColor = ContextCompat.getColor(context, HistoryColors.defaultMain)
        walkMainColor = ContextCompat.getColor(context, HistoryColors.walkMain)
        secondaryColor = ContextCompat.getColor(context, HistoryColors.secondary)
        defaultSelectedColor = ContextCompat.getColor(context, HistoryColors.defaultSelected)
        walkSelectedColor = ContextCompat.getColor(context, HistoryColors.walkSelected)
        defaultPassedColor = ContextCompat.getColor(context, HistoryColors.defaultPassed)
        walkPassedColor = ContextCompat.getColor(context, HistoryColors.walkPassed)

        // iconSize.toInt() drops any fractional pixel, so every cap bitmap is a whole-pixel
        // square.
        defaultMainIcon = BitmapDescriptorFactory.fromBitmap(
            (ContextCompat.getDrawable(
                context,
                BatteryIconRes.historyDefaultMarker
            ) ?: error("Required value was null.")).toBitmap(iconSize.toInt(), iconSize.toInt())
        )

        defaultPassedIcon = BitmapDescriptorFactory.fromBitmap(
            (ContextCompat.getDrawable(
                context,
                BatteryIconRes.historyDefaultPassedMarker
            ) ?: error("Required value was null.")).toBitmap(iconSize.toInt(), iconSize.toInt())
        )

        walkMainIcon = BitmapDescriptorFactory.fromBitmap(
            (ContextCompat.getDrawable(
                context,
                BatteryIconRes.historyWalkMarker
            ) ?: error("Required value was null.")).toBitmap(iconSize.toInt(), iconSize.toInt())
        )

        walkPassedIcon = BitmapDescriptorFactory.fromBitmap(
            (ContextCompat.getDrawable(
                context,
                BatteryIconRes.historyWalkPassedMarker
            ) ?: error("Required value was null.")).toBitmap(iconSize.toInt(), iconSize.toInt())
        )

        initialized = true
    }
}
