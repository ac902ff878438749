/*
 * Reduces each reported video mode capability to one MediaVideoMode. The mode keeps the width and
 * height and picks the highest frame rate allowed. The list form short-circuits on an empty input
 * and otherwise defers to BaseMapper's list handling, which in turn calls the single-item
 * transform here.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.petc.binding.entity.media.MediaRangeSet;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;

import java.util.Collections;
import java.util.List;

class MediaVideoModeCapToMediaVideoModeMapper extends BaseMapper<MediaVideoModeCap, MediaVideoMode> {
    private static final int FPS_STEP = 5;

    MediaVideoModeCapToMediaVideoModeMapper() {
        super();
    }

    @Override
    @NonNull
    public MediaVideoMode transform(@NonNull MediaVideoModeCap source) {
        int fps = 0;
        MediaRangeSet fpsCapSet = source.getFps();
        // 1 means the fps values are given as a range
        if (source.getFpsRangeEnabled() == 1) {
            // In range mode, the top of the range is taken as the frame rate.
            fps = fpsCapSet.getMax();
        } else {
            // In set mode, the largest value wins, starting from 0. For {15, 30, 25} the result is
            // 30. A set that is empty or holds only non-positive values leaves fps at 0.
            for (Integer i : fpsCapSet.getSet()) {
                if (i > fps) {
                    fps = i;
                }
            }
        }
        return new MediaVideoMode(source.getWidth(), source.getHeight(), fps);
    }

    @Override
    @NonNull
    public List<MediaVideoMode> transform(@NonNull List<MediaVideoModeCap> sourceList) {
        if(sourceList.isEmpty()) {
            // Empty input returns an immutable empty list rather than whatever BaseMapper would
            // build.
            return Collections.emptyList();
        }
        return super.transform(sourceList);
    }
}
