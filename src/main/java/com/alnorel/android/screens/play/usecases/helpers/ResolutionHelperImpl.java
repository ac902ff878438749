/*
 * Classifies modes and resolutions by dividing width by height in float and comparing the result
 * with an inclusive 1.3333334f bound. Modes with non-positive height and resolutions with zero
 * height never count as narrow, which also avoids dividing by zero.
 */
package com.alnorel.android.screens.play.usecases.helpers;

import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.appconfig.Resolution;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// A mode is narrow when its aspect ratio is 4:3 or less.
class ResolutionHelperImpl implements ResolutionHelper {
    @Override // com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper
    public List<MediaVideoMode> removeNarrowModes(@NonNull List<MediaVideoMode> mediaVideoModes) {
        if (mediaVideoModes == null) {
            throw new IllegalArgumentException("mediaVideoModes shouldn't be null");
        }
        // Filtering works on a new ArrayList, so iterator removal is possible even for an
        // unmodifiable input, and the caller's list is left unchanged.
        ArrayList<MediaVideoMode> result = new ArrayList<>(mediaVideoModes);
        Iterator<MediaVideoMode> iterator = result.iterator();
        while (iterator.hasNext()) {
            MediaVideoMode mediaVideoMode = iterator.next();
            int modeHeight = mediaVideoMode.getHeight();
            // Example: 1280x720 gives about 1.78 and stays, while 640x480 rounds to exactly
            // 1.3333334f and is removed because the test is inclusive.
            if (modeHeight > 0 && (float) mediaVideoMode.getWidth() / modeHeight <= 1.3333334f) {
                iterator.remove();
            }
        }
        // Can be empty when every mode is narrow.
        return result;
    }

    @Override // com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper
    public boolean containsNarrowMode(@NonNull List<MediaVideoMode> mediaVideoModes) {
        if (mediaVideoModes == null) {
            throw new IllegalArgumentException("mediaVideoModes shouldn't be null");
        }
        boolean containsNarrowMode = false;
        if (mediaVideoModes.isEmpty()) {
            return false;
        }
        Iterator<MediaVideoMode> modeIterator = mediaVideoModes.iterator();
        // Ends on the first narrow mode, setting the flag, or when the iterator runs out, so later
        // modes are not examined after a match.
        while (true) {
            if (modeIterator.hasNext()) {
                MediaVideoMode mediaVideoMode = modeIterator.next();
                int modeHeight = mediaVideoMode.getHeight();
                if (modeHeight > 0 && (float) mediaVideoMode.getWidth() / modeHeight <= 1.3333334f) {
                    containsNarrowMode = true;
                    break;
                }
            } else {
                break;
            }
        }
        return containsNarrowMode;
    }

    @Override // com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper
    public boolean isNarrow(@NonNull Resolution resolution) {
        int resolutionHeight = resolution.getHeight();
        // Only zero is excluded; a negative height gives a negative ratio, and Math.abs then makes
        // 640 by -480 count as narrow.
        if (resolutionHeight == 0) {
            return false;
        }
        return Math.abs(((float) resolution.getWidth()) / ((float) resolution.getHeight())) <= 1.3333334f;
    }
}
