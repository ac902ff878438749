/*
 * Keeps a sliding window of the latest bitrate changes and judges from their up-or-down pattern
 * whether quality is moving steadily. recordBitrateChanges2 appends to a shared deque and trims it
 * to five entries; isStableDynamic2 reduces that deque to direction flags and decides from how
 * many direction runs remain.
 */
package com.alnorel.android.videoquality;

import androidx.annotation.IntRange;

import com.symetec.PlottLogger;
import rx.Observable;
import rx.functions.Func1;
import com.alnorel.android.setup.helpers.CollectionsHelper;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

class VideoQualityStatistUseCaseImpl implements VideoQualityStatistUseCase {

    /**
     * Window size: the sixth recorded change pushes out the oldest.
     */
    static final int MAX_CHANGES_ALLOWED = 5;

    private final Deque<VideoQualityChange> changes;

    VideoQualityStatistUseCaseImpl() {
        this.changes = new LinkedList<>();
    }

    @Override
    public void recordBitrateChanges2(@IntRange(from = 1) int bitrateFrom, @IntRange(from = 1) int bitrateTo) {
        PlottLogger.debug("VideoQualityStatistUseCaseImpl",
                "recordBitrateChanges():\nbitrateFrom=" + bitrateFrom + "\nbitrateTo=" + bitrateTo
        );
        // Values below 1 throw IllegalArgumentException before anything is queued, so a rejected
        // call leaves the window unchanged.
        if (bitrateFrom < 1) {
            throw new IllegalArgumentException("bitrateFrom shouldn't be less than 1: " + bitrateFrom);
        }
        if (bitrateTo < 1) {
            throw new IllegalArgumentException("bitrateTo shouldn't be less than 1: " + bitrateTo);
        }

        //update queue
        changes.addLast(new VideoQualityChange(bitrateFrom, bitrateTo));
        // Each call adds at most one entry, so removing a single head entry keeps the size at
        // five.
        if (changes.size() > MAX_CHANGES_ALLOWED) {
            changes.removeFirst();
        }
    }

    @Override
    public boolean isStableDynamic2() {
        PlottLogger.debug("VideoQualityStatistUseCaseImpl",
                "isStableDynamic():\nmVideoQualityChanges:" + CollectionsHelper.toString(changes)
        );

        // Growth flags of the recorded changes with consecutive duplicates collapsed
        final List<Boolean> isGrowing = Observable.from(changes).map(new Func1<VideoQualityChange, Boolean>() {
                    @Override
                    public Boolean call(VideoQualityChange videoQualityChange) {
                        return videoQualityChange.isGrowing();
                    }
                }
        ).distinctUntilChanged().toList().toBlocking().single();

        PlottLogger.debug("VideoQualityStatistUseCaseImpl",
                "isStableDynamic():\nisGrowing=" + CollectionsHelper.toString(isGrowing)
        );
        // One run means every change went the same way, growing or not, which counts as stable.
        // Two runs count as stable only if the latest run is growth: [false, true] gives true,
        // while [true, false] gives false. An empty window, or three or more runs such as [true,
        // false, true], gives false.
        final boolean result;
        if (isGrowing.size() == 1) {
            result = true;
        } else if (isGrowing.size() == 2) {
            result = isGrowing.get(1);
        } else {
            result = false;
        }
        return result;
    }

    private static final class VideoQualityChange {

        private final int bitrateFrom;
        private final int bitrateTo;
        private final boolean growing;

        private boolean isGrowing() {
            return growing;
        }

        @Override
        public String toString() {
            return "{"
                    + "mBitrateFrom=" + bitrateFrom
                    + ", mBitrateTo=" + bitrateTo
                    + ", mIsGrowing=" + growing
                    + '}';
        }

        private VideoQualityChange(
                @IntRange(from = 1) int bitrateFrom,
                @IntRange(from = 1) int bitrateTo
        ) {
            this.bitrateFrom = bitrateFrom;
            this.bitrateTo = bitrateTo;
            // The comparison is strictly greater, so a change to an equal bitrate counts as not
            // growing.
            this.growing = bitrateTo > bitrateFrom;
        }
    }
}
