/*
 * Checks a proposed virtual fence in one pass. Hard errors (an empty name, or a radius below
 * MINIMUM_FENCE_RADIUS) end the check at once. Otherwise it works out whether the fence differs
 * from the original and collects warnings for a small radius or for overlap with fences of the
 * other type. Results use null rather than empty sets, and their value equality lets callers
 * compare successive results.
 */
package com.alnorel.tracker.settings.fence.management

import com.google.maps.android.SphericalUtil
import com.symetec.VirtualFence

internal class FenceValidator {

    /**
     * Null errors or warnings mean none were found. When validate returns errors, it also sets
     * isDifferentFromOriginal to false and warnings to null.
     */
    class ValidationResult(
        val isDifferentFromOriginal: Boolean,
        val errors: Set<Error>?,
        val warnings: Set<Warning>?
    ) {
        override fun toString(): String {
            return "Result(" +
                    "isDifferentFromOriginal=$isDifferentFromOriginal, " +
                    "errors=$errors, " +
                    "warnings=$warnings" +
                    ")"
        }

        enum class Error {
            EMPTY_NAME,
            RADIUS_IS_TOO_SMALL,
        }

        enum class Warning {
            SMALL_RADIUS,
            OVERLAPS_WITH_EXISTING_ZONES,
        }

        /**
         * Compares by value over all three fields; set equality ignores insertion order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ValidationResult) return false

            if (isDifferentFromOriginal != other.isDifferentFromOriginal) return false
            if (errors != other.errors) return false
            if (warnings != other.warnings) return false

            return true
        }

        override fun hashCode(): Int {
            var result = isDifferentFromOriginal.hashCode()
            result = (31 * result) + (errors?.hashCode() ?: 0)
            result = (31 * result) + (warnings?.hashCode() ?: 0)
            return result
        }
    }

    fun validate(
        originalFence: VirtualFence?,
        existingFences: List<VirtualFence>?,
        newFence: VirtualFence
    ): ValidationResult {
        val errors = mutableSetOf<ValidationResult.Error>()
        if (newFence.getName().isEmpty()) {
            errors.add(ValidationResult.Error.EMPTY_NAME)
        }
        if (newFence.getRadius() < MINIMUM_FENCE_RADIUS) {
            errors.add(ValidationResult.Error.RADIUS_IS_TOO_SMALL)
        }

        // Errors short-circuit the check. For example, an empty name with radius 4.0 returns both
        // errors, skips change detection and skips warnings.
        if (errors.isNotEmpty()) {
            return ValidationResult(false, errors, null)
        }

        // With no original fence, as when creating one, any valid fence counts as changed.
        val isDifferentFromOriginal: Boolean = if (originalFence == null) {
            true
        } else {
            // A location shifted by less than 1.0 counts as unchanged
            val isLocationEqual = if (newFence.getLocation() == originalFence.getLocation()) {
                true
            } else {
                // The equality check above avoids the spherical computation when the points match
                // exactly; computeDistanceBetween returns meters.
                SphericalUtil.computeDistanceBetween(newFence.getLocation(), originalFence.getLocation()) < 1.0
            }
            val isNameEqual = newFence.getName() == originalFence.getName()
            val isZoneTypeEqual = newFence.getType() == originalFence.getType()
            val isRadiusEqual = newFence.getRadius() == originalFence.getRadius()
            !(isLocationEqual && isNameEqual && isZoneTypeEqual && isRadiusEqual)
        }

        val warnings = mutableSetOf<ValidationResult.Warning>()
        // The comparison is strict: a radius of 34.9 warns, but 35.0 does not.
        if (newFence.getRadius() < WARNING_FENCE_RADIUS) {
            warnings.add(ValidationResult.Warning.SMALL_RADIUS)
        }
        var isOverlappingWithOtherZones = false
        // Only fences of the other type are tested, and a null list never warns. Two circles
        // overlap when the distance between their centres is at most the sum of their radii. For
        // example, radii 40 and 30 overlap with centres 65 apart, but not 71 apart.
        existingFences?.let { fences ->
            val fencesWithAnotherType = fences.filter { it.getType() != newFence.getType() }
            isOverlappingWithOtherZones = if (fencesWithAnotherType.isNotEmpty()) {
                fencesWithAnotherType.any {
                    val sumRadius = newFence.getRadius() + it.getRadius()
                    val distance = SphericalUtil.computeDistanceBetween(newFence.getLocation(), it.getLocation())
                    distance <= sumRadius
                }
            } else {
                false
            }
        }
        if (isOverlappingWithOtherZones) {
            warnings.add(ValidationResult.Warning.OVERLAPS_WITH_EXISTING_ZONES)
        }

        // An empty warning set becomes null, matching the null convention used for errors.
        return ValidationResult(
            isDifferentFromOriginal = isDifferentFromOriginal,
            errors = null,
            warnings = if (warnings.isEmpty()) null else warnings
        )
    }

    companion object {
        internal const val WARNING_FENCE_RADIUS = 35.0
        internal const val MINIMUM_FENCE_RADIUS = 5.0
    }
}
