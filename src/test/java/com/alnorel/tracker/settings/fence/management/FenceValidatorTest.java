/*
 * Runs FenceValidator on two fences with the same centre. One has an empty name and radius 4.9,
 * and is expected to fail with both errors and no change flag. The other is named, has radius 5
 * and sits beside an existing no-go zone of radius 100; it is expected to pass with only the
 * small-radius and overlap warnings.
 */
package com.alnorel.tracker.settings.fence.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.symetec.VirtualFence;

import java.util.Collections;
import java.util.EnumSet;

import org.junit.Test;

/** The fence editor's rules: an unnamed or too small fence is refused; a small one only warns. */
public class FenceValidatorTest {

    /**
     * Every fence here shares this centre, so the new fence lies inside the existing zone's
     * circle, which is the overlap the second case expects.
     */
    private static final LatLng HOME = new LatLng(50.0, 14.0);

    /**
     * Only name, radius and type vary; the first and third constructor arguments stay null and the
     * centre is always HOME.
     */
    private static VirtualFence fence(String name, double radius, VirtualFence.FenceType type) {
        return new VirtualFence(null, name, null, HOME, type, radius);
    }

    @Test
    public void refusesAnInvalidFenceAndWarnsOfASmallOrOverlappingOne() {
        FenceValidator validator = new FenceValidator();

        // Both the original and the existing-fence list are null here, so the validator is
        // expected to accept null for each.
        FenceValidator.ValidationResult refused = validator.validate(null, null, fence("", 4.9, VirtualFence.FenceType.SAFE_ZONE));
        // Radius 4.9 is refused while 5 below only warns, so these expectations put the refusal
        // limit between the two.
        assertEquals(EnumSet.of(FenceValidator.ValidationResult.Error.EMPTY_NAME,
                FenceValidator.ValidationResult.Error.RADIUS_IS_TOO_SMALL), refused.getErrors());
        assertFalse(refused.isDifferentFromOriginal());

        FenceValidator.ValidationResult small = validator.validate(null,
                Collections.singletonList(fence("Park", 100, VirtualFence.FenceType.NO_GO_ZONE)),
                fence("Garden", 5, VirtualFence.FenceType.SAFE_ZONE));
        // No errors is expected as null, not an empty set.
        assertNull(small.getErrors());
        assertTrue(small.isDifferentFromOriginal());
        assertEquals(EnumSet.of(FenceValidator.ValidationResult.Warning.SMALL_RADIUS,
                FenceValidator.ValidationResult.Warning.OVERLAPS_WITH_EXISTING_ZONES), small.getWarnings());
    }
}
