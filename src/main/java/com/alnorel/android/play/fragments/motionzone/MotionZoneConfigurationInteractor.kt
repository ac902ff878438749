/*
 * Converts one motion zone between on-screen pixel coordinates and the normalized,
 * camera-unrotated coordinates kept in the care settings, and reads or writes one boolean
 * preference in DataStore. Saving normalizes each vertex against the view size minus the
 * round-button inset, rotates it back by the camera angle about the view center, and sends the
 * zone as the only entry of the settings. Loading takes the first stored zone and runs the same
 * steps in reverse. A zone that does not have exactly eight two-coordinate vertices ends up as an
 * empty vertex list rather than an error.
 */
package com.alnorel.android.play.fragments.motionzone

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import io.reactivex.Completable
import com.symetec.PlottLogger
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.core.network.entity.care.MotionZoneDto
import com.alnorel.android.core.network.entity.care.MotionZonesDto
import com.alnorel.android.extensions.mapFirst
import com.alnorel.android.extensions.roundTo
import com.alnorel.android.repositories.CareRepository
import kotlin.math.cos
import kotlin.math.sin

class MotionZoneConfigurationInteractor(
    private val careRepository: CareRepository,
    private val dataStore: DataStore<Preferences>
) {

    companion object {
        /**
         * A zone must have exactly eight vertices, and each vertex exactly two coordinates; the
         * conversions below fall back to empty lists or null when these counts don't match.
         */
        const val MOTION_ZONE_VERTEX_COUNT = 8
        const val MOTION_ZONE_POINT_VERTEX_COUNT = 2
        const val COORDINATE_X = 0
        const val COORDINATE_Y = 1
        /**
         * Pivot for rotation in normalized space, so (0.5, 0.5) is the middle of the usable area.
         */
        const val CENTER_POINT_FOR_ROTATION = 0.5f
        private const val TAG = "MotionZoneConfigurationInteractor"
    }

    fun saveMotionZone(
        cubeId: Long,
        motionZone: MotionZone,
        dimensions: MotionZoneDimensions,
        cameraAngle: Int
    ): Single<CareSettings> {
        // This is an empty list when the zone doesn't have eight vertices, and the zone is then
        // sent with no vertices.
        var vertices = toRelativeVertices(motionZone.vertices, dimensions)
        if (cameraAngle != 0) {
            // The negative angle undoes the rotation that buildMotionZone applies for display. For
            // example, at 90 degrees the point (1, 0.5) is stored as (0.5, 0).
            vertices = vertices.map { rotateVertex(it, angle = -cameraAngle) }
        }

        val motionZoneDto = MotionZoneDto(
            isEnabled = motionZone.enabled,
            zoneName = motionZone.name,
            vertices = vertices
        )

        // Only the motion zone part of the settings is filled in, with this zone as its single
        // entry.
        val settings = CareSettings(
            motionZones = MotionZonesDto(
                zones = listOf(motionZoneDto)
            )
        )

        return careRepository.updateSettings(cubeId, settings)
    }

    fun clearMotionZones(cubeId: Long): Single<CareSettings> {
        val settings = CareSettings(
            motionZones = MotionZonesDto(
                zones = listOf()
            )
        )
        return careRepository.updateSettings(cubeId, settings)
    }

    @Suppress("MagicNumber")
    fun calculateNormalizedArea(
        absoluteVertices: List<List<Float>>,
        dimensions: MotionZoneDimensions
    ): Double {
        // A malformed vertex becomes an empty list here, so calculatePolygonArea returns null and
        // the area is reported as 0.0.
        val vertices = absoluteVertices.map { toRelativeVertex(it, dimensions) }
        if (vertices.size != MOTION_ZONE_VERTEX_COUNT) return 0.0
        // The area is a fraction of the usable area, rounded to three decimals; a zone covering
        // the whole view gives 1.0.
        return calculatePolygonArea(vertices)?.roundTo(3) ?: 0.0
    }

    fun isMotionZoneEnabled(cubeId: Long): Single<Boolean> {
        return careRepository.getSettings(cubeId).map { extractMotionZoneEnabled(it) }
    }

    fun getMotionZone(
        cubeId: Long,
        dimensions: MotionZoneDimensions,
        cameraAngle: Int
    ): Single<MotionZone> {
        return careRepository.getSettings(cubeId)
            .map { buildMotionZone(it, dimensions, cameraAngle) }
    }

    private fun buildMotionZone(
        careSettings: CareSettings,
        dimensions: MotionZoneDimensions,
        cameraAngle: Int
    ): MotionZone {
        // When no zone is stored, a default MotionZone is returned.
        val motionZoneDto = careSettings.motionZones?.zones?.firstOrNull() ?: return MotionZone()

        var relativeVertices = motionZoneDto.vertices
        logRelativeVertices(relativeVertices)

        if (cameraAngle != 0) {
            // This rotates forward by the camera angle, from the stored camera frame into the
            // displayed orientation.
            relativeVertices = relativeVertices.map { rotateVertex(it, angle = cameraAngle) }
            logRotatedVertices(relativeVertices, cameraAngle)
        }

        // The result is empty when any vertex is malformed or the count isn't eight.
        val absoluteVertices = toAbsoluteVertices(relativeVertices, dimensions)
        logAbsoluteVertices(absoluteVertices, dimensions)

        return MotionZone(
            name = motionZoneDto.zoneName,
            enabled = motionZoneDto.isEnabled,
            vertices = absoluteVertices
        )
    }

    fun setKeepMotionZoneConfirmationDialogShown(keepShown: Boolean): Completable {
        return rxCompletable {
            // edit suspends until the write finishes, so the Completable completes only after the
            // value is stored.
            dataStore.edit {
                it[keepMotionZoneConfirmationDialogShownKey] = keepShown
            }
        }
    }

    fun isKeepMotionZoneConfirmationDialogShown(): Single<Boolean> {
        return rxSingle {
            // An unset key reads as false.
            dataStore.mapFirst(keepMotionZoneConfirmationDialogShownKey) { it } ?: false
        }
    }

    private fun extractMotionZoneEnabled(careSettings: CareSettings): Boolean {
        return careSettings.motionZones?.zones?.firstOrNull()?.isEnabled ?: false
    }

    private fun toRelativeVertex(
        vertices: List<Float>,
        dimensions: MotionZoneDimensions
    ): List<Float> {
        // A malformed vertex gives an empty list here, whereas toAbsoluteVertex returns null.
        if (vertices.size != MOTION_ZONE_POINT_VERTEX_COUNT) return listOf()

        val playerViewWidth: Float = dimensions.width
        val playerViewHeight: Float = dimensions.height
        val roundButtonRadius: Float = dimensions.offset
        val relativeX: Float = vertices[COORDINATE_X]
        val relativeY: Float = vertices[COORDINATE_Y]
        // The round button's radius insets the usable area on every side, so the offset is removed
        // and the result is divided by the size minus two offsets. For example, with width 1000
        // and offset 50, x = 500 becomes 450 / 900 = 0.5.
        var absoluteX = relativeX - roundButtonRadius
        var absoluteY = relativeY - roundButtonRadius

        // Zero is left as is, which avoids 0/0 giving NaN when the usable size is also zero.
        if (absoluteX != 0f) {
            absoluteX /= (playerViewWidth - roundButtonRadius * 2).toFloat()
        }
        if (absoluteY != 0f) {
            absoluteY /= (playerViewHeight - roundButtonRadius * 2).toFloat()
        }

        return listOf(absoluteX, absoluteY)
    }

    private fun toAbsoluteVertex(
        vertices: List<Float>,
        dimensions: MotionZoneDimensions
    ): List<Float>? {
        if (vertices.size != MOTION_ZONE_POINT_VERTEX_COUNT) return null

        val playerViewWidth: Float = dimensions.width
        val playerViewHeight: Float = dimensions.height
        val roundButtonRadius: Float = dimensions.offset
        val relativeX: Float = vertices[COORDINATE_X]
        val relativeY: Float = vertices[COORDINATE_Y]
        // A relative coordinate of 0 maps to the inset edge, which is the offset itself.
        var absoluteX: Float = roundButtonRadius.toFloat()
        var absoluteY: Float = roundButtonRadius.toFloat()

        if (relativeX != 0f) {
            // This is the inverse of toRelativeVertex: 0.5 with width 1000 and offset 50 gives 0.5
            // * 900 + 50 = 500.
            absoluteX = relativeX * (playerViewWidth - roundButtonRadius * 2) + roundButtonRadius
        }
        if (relativeY != 0f) {
            absoluteY = relativeY * (playerViewHeight - roundButtonRadius * 2) + roundButtonRadius
        }
        return listOf(absoluteX, absoluteY)
    }

    private fun toAbsoluteVertices(
        relativeVertices: List<List<Float>>,
        dimensions: MotionZoneDimensions
    ): List<List<Float>> {
        val absoluteVertices = mutableListOf<List<Float>>()
        relativeVertices.forEach { relativeVertex ->
            val absoluteVertex = toAbsoluteVertex(relativeVertex, dimensions)
            // Malformed vertices are dropped here, which then makes the count check below fail.
            absoluteVertex?.let { absoluteVertices.add(it) }
        }

        return if (absoluteVertices.size == MOTION_ZONE_VERTEX_COUNT) {
            absoluteVertices
        } else {
            listOf()
        }
    }

    private fun toRelativeVertices(
        absoluteVertices: List<List<Float>>,
        dimensions: MotionZoneDimensions
    ): List<List<Float>> {
        val relativeVertices =
            absoluteVertices.map { vertex -> toRelativeVertex(vertex, dimensions) }

        return if (relativeVertices.size == MOTION_ZONE_VERTEX_COUNT) {
            relativeVertices
        } else {
            listOf()
        }
    }

    /**
     * The result is empty for a malformed point, and toAbsoluteVertices later drops such a point.
     */
    private fun rotateVertex(point: List<Float>, angle: Int): List<Float> {
        if (point.size != MOTION_ZONE_POINT_VERTEX_COUNT) return listOf()

        val x = point[COORDINATE_X]
        val y = point[COORDINATE_Y]

        // Convert angle to radians
        val radians = Math.toRadians(angle.toDouble())

        // Rotation formulas around the center of the view
        val cosAngle = cos(radians)
        val sinAngle = sin(radians)

        // This is the standard 2D rotation applied after shifting the pivot to the origin and
        // shifting back. Results are rounded to three decimals, so repeated save and load cycles
        // don't build up float noise.
        val rotatedX =
            (cosAngle * (x - CENTER_POINT_FOR_ROTATION) - sinAngle * (y - CENTER_POINT_FOR_ROTATION) +
                CENTER_POINT_FOR_ROTATION).roundTo(3).toFloat()

        val rotatedY =
            (sinAngle * (x - CENTER_POINT_FOR_ROTATION) + cosAngle * (y - CENTER_POINT_FOR_ROTATION) +
                CENTER_POINT_FOR_ROTATION).roundTo(3).toFloat()

        return listOf(rotatedX, rotatedY)
    }

    // Shoelace formula; null if any vertex is not a pair of coordinates
    @Suppress("MagicNumber")
    private fun calculatePolygonArea(vertices: List<List<Float>>): Double? {
        var sum1 = 0.0
        var sum2 = 0.0
        val n = vertices.size
        for (i in 0 until n) {
            if (vertices[i].size != MOTION_ZONE_POINT_VERTEX_COUNT) return null
            // The (i + 1) % n index wraps the last vertex back to the first to close the polygon.
            // For the unit square (0,0),(1,0),(1,1),(0,1), sum1 = 2, sum2 = 0 and the area is 1.
            sum1 += (vertices[i][0] * vertices[(i + 1) % n][1]).toDouble()
            sum2 += (vertices[i][1] * vertices[(i + 1) % n][0]).toDouble()
        }
        // The absolute value makes the result independent of whether the vertices run clockwise or
        // counterclockwise.
        return Math.abs(sum1 - sum2) / 2.0
    }

    /**
     * This runs after conversion, so an empty list logged here means the stored zone failed the
     * vertex-count check.
     */
    private fun logAbsoluteVertices(
        absoluteVertices: List<List<Float>>,
        dimensions: MotionZoneDimensions
    ) {
        PlottLogger.debugLazy(tag = TAG) {
            "Motion zone is converted to absolute vertices - $absoluteVertices, dimensions - $dimensions"
        }
    }

    private fun logRelativeVertices(relativeVertices: List<List<Float>>) {
        PlottLogger.debugLazy(tag = TAG) {
            "Motion Zone loaded, relative vertices from the backend - $relativeVertices"
        }
    }

    /**
     * This is only called when the camera angle is non-zero.
     */
    private fun logRotatedVertices(rotatedVertices: List<List<Float>>, cameraAngle: Int) {
        PlottLogger.debugLazy(tag = TAG) {
            "Camera rotation is applied, camera angle - $cameraAngle, rotated vertices - $rotatedVertices"
        }
    }
}
