/*
 * Watches a running video stream and suggests new video parameters when its network statistics
 * call for a lower or higher bitrate. setup() stores the current parameters and a NetworkAnalyzer,
 * and a Timer task then calls analyze() every two seconds. analyze() reads RTCP loss and bitrate
 * and derives a target bitrate. suggestParametersForBitrate() turns that target into the largest
 * allowed resolution and framerate whose bitrate, estimated from a fixed table of known points,
 * fits it. Once a suggestion is made the timer task stops and the listener is called on the main
 * thread, so analysis resumes only after another setup() call.
 */
package com.alnorel.android.video;

import android.os.Handler;
import android.os.Looper;

import com.alnorel.android.appconfig.Resolution;
import com.alnorel.android.appconfig.VideoParameters;
import com.alnorel.android.setup.helpers.CollectionsHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.Mapper;
import com.alnorel.logger.Logger;
import com.alnorel.petc.model.media.MediaVideoMode;
import com.alnorel.pjsip.data.RtcpStatistic;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.SortedSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

final class VideoQualityManagerImpl implements VideoQualityManager {

    private static final String TAG = "VideoQualityManagerImpl";

    /**
     * Period of the repeating analysis task; the first run is scheduled with no delay.
     */
    private static final long analyzeIntervalMillis = TimeUnit.SECONDS.toMillis(2);

    /**
     * Reference points for estimateBitrate(): each pairs a resolution and framerate with a bitrate
     * in the unit of VideoParameters.bitrate, which the log in suggestParametersForBitrate()
     * prints in MBit after dividing by 1000000.
     */
    private static final Set<VideoParameters> knownVideoParameters = new HashSet<VideoParameters>(){{
        add(new VideoParameters(new Resolution(1280, 720), 15, 800000));
        add(new VideoParameters(new Resolution(1280, 720), 10, 600000));
        add(new VideoParameters(new Resolution(1024, 576), 8,  350000));
        add(new VideoParameters(new Resolution(640, 360),  10, 250000));
        add(new VideoParameters(new Resolution(320, 180),  10,  60000));
        add(new VideoParameters(new Resolution(320, 180),  5,   40000));
        add(new VideoParameters(new Resolution(160, 90),   5,   30000));
    }};

    private final Mapper<MediaVideoMode, VideoParameters> videoParametersMapper;

    /**
     * Bound to the main looper, so suggestion callbacks run on the main thread whatever thread
     * analyze() ran on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A null timer is what isReleased() checks; setup() returns early once it is null.
     */
    private Timer timer;
    private TimerTask analyzeTimerTask;
    /**
     * Set by setup() and reset to -1 by release(); analyze() measures every waiting interval from
     * it and does nothing while it is negative.
     */
    private volatile long streamStartTimestamp;
    private VideoQualityManagerConfiguration configuration = VideoQualityManagerConfiguration.create();
    /**
     * Volatile because analyze() reads it on the Timer thread; setVideoModes() replaces the whole
     * set rather than changing it in place.
     */
    private volatile Set<VideoParameters> possibleParameters;
    private VideoQualityManager.OnSuggestionListener suggestionListener;
    private volatile VideoParameters suggestedParameters;
    private volatile VideoParameters videoParameters;
    private volatile NetworkAnalyzer networkAnalyzer;
    /**
     * Written only through setState(); analyze() continues only while it is ANALYZING.
     */
    private State state;

    VideoQualityManagerImpl(Mapper<MediaVideoMode, VideoParameters> videoParametersMapper) {
        if (videoParametersMapper == null) {
            throw new IllegalArgumentException("videoParametersMapper shouldn't be null");
        }
        this.videoParametersMapper = videoParametersMapper;
        this.timer = new Timer();
    }

    @Override
    public final void setSuggestionListener(VideoQualityManager.OnSuggestionListener listener) {
        suggestionListener = listener;
    }

    @Override
    public final void setup(VideoParameters videoParameters, NetworkAnalyzer networkAnalyzer) {
        if (videoParameters == null) {
            throw new IllegalArgumentException("videoParameters shouldn't be null");
        }
        if (networkAnalyzer == null) {
            throw new IllegalArgumentException("networkAnalyzer shouldn't be null");
        }
        Resolution resolution = videoParameters.resolution;
        // Accepted ranges: width 64 to 1920, height 36 to 1080, framerate 3 to 60 and bitrate 1000
        // to 100000000, each bound inclusive.
        boolean isValid = resolution.width >= 64 && resolution.width <= 1920
                && resolution.height >= 36 && resolution.height <= 1080
                && videoParameters.framerate >= 3 && videoParameters.framerate <= 60
                && videoParameters.bitrate >= 1000 && videoParameters.bitrate <= 100000000;
        // Out-of-range parameters are only logged, not thrown, and any analysis already running
        // keeps its old parameters.
        if (!isValid) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "startAnalyzingStreamWithParameters(): videoParameters is invalid");
            return;
        }

        Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "startAnalyzingStreamWithParameters():\n " + videoParameters);

        if (isReleased()) {
            Logger.warn(LogScopes.VIDEO_QUALITY, TAG, "startAnalyzingStreamWithParameters(): VideoQualityManager has been already released");
            return;
        }

        // The fields are written before setState(ANALYZING) because that schedules a task with
        // zero delay, whose first analyze() call on the Timer thread must already see them.
        this.networkAnalyzer = networkAnalyzer;
        this.videoParameters = videoParameters;
        streamStartTimestamp = System.currentTimeMillis();
        setSuggestedParameters(null);
        // Going to ANALYZING cancels any existing task and schedules a new one, so a second
        // setup() restarts the timing from the new start timestamp.
        setState(State.ANALYZING);
    }

    @Override
    public final void release() {
        Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "stopAnalyzing()");

        networkAnalyzer = null;
        videoParameters = null;
        setSuggestedParameters(null);
        streamStartTimestamp = -1;

        // Drops suggestion callbacks already posted but not yet run, so the listener hears nothing
        // after release.
        handler.removeCallbacksAndMessages(null);

        setState(State.STOPPED);
    }

    @Override
    public final void start() {
        release();

        if (isReleased()) {
            return;
        }

        timer.cancel();
        timer.purge();
        timer = null;
    }

    @Override
    public final void setVideoModes(List<MediaVideoMode> mediaVideoModes) {
        if (mediaVideoModes == null) {
            throw new IllegalArgumentException("possibleMediaVideoModes shouldn't be null");
        }
        // Copying into a HashSet drops mapped entries that are equal to one another.
        possibleParameters = new HashSet<>(videoParametersMapper.transform(mediaVideoModes));
    }

    private synchronized void startTimerTask() {
        Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "startTimerTask()");

        if (isTimerTaskAlive()) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "Timer task is alive. Killing...");
            stopTimerTask();
        }
        analyzeTimerTask = new AnalyzeTimerTask();
        // Fixed-delay schedule: first run at once, then every analyzeIntervalMillis after the
        // previous run ends. The timer must be non-null here, which setup() ensures by checking
        // isReleased() first.
        timer.schedule(analyzeTimerTask, 0, analyzeIntervalMillis);
    }

    private synchronized void stopTimerTask() {
        if (isTimerTaskAlive()) {
            // cancel() stops future runs but not one already in progress; clearing the field makes
            // AnalyzeTimerTask skip analyze() if it has not yet entered it.
            analyzeTimerTask.cancel();
            analyzeTimerTask = null;
        }
    }

    private synchronized boolean isTimerTaskAlive() {
        return analyzeTimerTask != null;
    }

    private synchronized boolean isReleased() {
        return timer == null;
    }

    private synchronized void setSuggestedParameters(VideoParameters videoParameters) {
        // The check compares references, and a null argument leaves the stored suggestion
        // unchanged; a non-null one is stored as a copy.
        if (videoParameters != null && suggestedParameters != videoParameters) {
            suggestedParameters = new VideoParameters(videoParameters);
        }
    }

    private synchronized void setState(State state) {
        Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "setState(): from " + this.state + " to " + state);
        // ANALYZING is the only state that starts the task; both other states stop it.
        switch (state) {
            case ANALYZING:
                startTimerTask();
                break;
            case HAS_SUGGESTIONS:
                stopTimerTask();
                break;
            case STOPPED:
                stopTimerTask();
                break;
            default:
                throw new IllegalArgumentException("Unsupported state: " + state);
        }
        // Assigned after the switch so the log line above reports the old state.
        this.state = state;
    }

    private synchronized void suggestParametersForBitrate(int bitrate) {
        if (bitrate < 0) {
            throw new IllegalArgumentException("bitrate can't be less than 0: " + bitrate);
        }

        // Without video modes from setVideoModes() there is nothing to choose from, and the state
        // stays ANALYZING.
        if (possibleParameters == null || possibleParameters.isEmpty()) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "There's no possible video parameters");
            return;
        }

        VideoParameters videoParameters = findBestParameters(possibleParameters, bitrate);
        if (videoParameters == null) {
            Set<VideoParameters> possible = possibleParameters;
            // The TreeSet orders by estimated bitrate and keeps only one of any entries with equal
            // estimates, so first() is one of the cheapest possible parameters.
            SortedSet<VideoParameters> sorted = new TreeSet<>(new VideoParametersComparatorByBitrate());
            sorted.addAll(possible);
            if (!sorted.isEmpty()) {
                videoParameters = sorted.first();
                Logger.warn(
                        LogScopes.VIDEO_QUALITY,
                        TAG,
                        String.format(
                                Locale.US,
                                "Failed to choose video quality for %.3f MBit bitrate from possible:" +
                                        "\n%s\n Suggesting the lowest available\n%s",
                                videoParameters.bitrate / 1000000.0f,
                                CollectionsHelper.toString(possibleParameters),
                                videoParameters
                        )
                );
            }
        }

        // Reached only when findBestParameters() had neither a fitting candidate nor current
        // parameters and the fallback set was empty; analysis then stops.
        if (videoParameters == null) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "There's no suggested VideoParameters");
            release();
            return;
        }

        // Keeps the chosen resolution and framerate but carries the computed target bitrate, not
        // the table estimate.
        videoParameters = new VideoParameters.Builder()
                .from(videoParameters)
                .setBitrate(bitrate)
                .build();
        suggestParameters(videoParameters);
    }

    private synchronized void suggestParameters(final VideoParameters videoParameters) {
        setSuggestedParameters(videoParameters);
        // Leaving ANALYZING stops the timer task, so no further analysis runs until setup() is
        // called again.
        setState(State.HAS_SUGGESTIONS);

        Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "Suggesting new video parameters:\n " + videoParameters);
        // The listener field is read when the Runnable runs on the main thread, so a listener set
        // after posting still receives this suggestion.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (suggestionListener != null) {
                    suggestionListener.onSuggestion(videoParameters);
                }
            }
        });
    }

    private synchronized void analyze() {
        Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "analyze()");

        // Snapshots the shared fields once so every check below sees one consistent set of values
        // even if release() clears them meanwhile.
        final State currentState = state;
        final long start = streamStartTimestamp;
        final VideoQualityManagerConfiguration config = configuration;
        final NetworkAnalyzer analyzer = networkAnalyzer;
        final VideoParameters currentParameters = videoParameters;
        final boolean isStateOk = (currentState == State.ANALYZING);

        // check the state
        //
        if (!isStateOk) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "Invalid state: " + currentState + ", stopping analyzing...");
            // A task still running in any other state cancels itself here.
            stopTimerTask();
            return;
        }

        if (start < 0) {
            Logger.warn(LogScopes.VIDEO_QUALITY, TAG, "Invalid mVideoStreamStartTimestamp " + start + ", stopping analyzing...");
            return;
        }
        if (analyzer == null || currentParameters == null) {
            return;
        }


        // check the interval which mustn't be less than suggestionIntervalSeconds
        //
        long currentTime = System.currentTimeMillis();
        // Both waits compare against the stream start, not the last analysis. For example, if
        // suggestionIntervalSeconds were 10 and statisticsIntervalSeconds 5, nothing happens until
        // 10 seconds after setup().
        boolean isTimePassed = (currentTime - start) >= TimeUnit.SECONDS.toMillis(config.suggestionIntervalSeconds);
        if (!isTimePassed) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "Delay between analyzing hasn't been elapsed, " +
                    "start " + start + ", currentTime " + currentTime);
            return;
        }


        // the stream must last at least one statistics interval
        //
        isTimePassed = (currentTime -
                start) >= TimeUnit.SECONDS.toMillis(config.statisticsIntervalSeconds);
        if (!isTimePassed) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "Minimum analyze time interval hasn't been elapsed, " +
                    "start " + start + ", currentTime " + currentTime);
            return;
        }


        // Asks for statistics over the same window length that the stream was required to have
        // lasted.
        RtcpStatistic statistic = analyzer.getStatistic(
                config.statisticsIntervalSeconds);
        if (statistic == null) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "Didn't find a RtcpStatistic for period " +
                    config.statisticsIntervalSeconds);
            return;
        }


        float lostPercentage = statistic.getLostPercentage();
        if (statistic.getLostPercentage() > 0.01f) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, String.format(Locale.US, "Have loss percentage  %.4f", lostPercentage));
        }


        // check out whether there was a case when we'd received some packets,
        // but failed to decode any frame
        //
        boolean decodeFailed = false;
        // Decoding is judged only after decodeCheckIntervalMillis: packets arriving while no frame
        // has been counted marks a decode failure.
        if ((System.currentTimeMillis() - start) > config.decodeCheckIntervalMillis) {
            decodeFailed = statistic.getPacketsReceived() > 0 && analyzer.getFramesCount() <= 0;
        }

        // mark state
        //
        boolean lossIsCritical = lostPercentage >= config.lowThreshold;
        // Loss at or above lowThreshold counts as critical, and loss at or below highThreshold
        // allows an increase; with suitable thresholds both can hold, and then the reduction
        // branch below wins.
        boolean allowableToIncreaseVideoQuality = lostPercentage <= config.highThreshold;

        if (lossIsCritical) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, String.format(Locale.US, "Loss is critical %.4f. %s", lostPercentage,
                    statistic.getDescription()));
        }
        if (decodeFailed) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "Unable to decode at least one frame");
        }
        if (allowableToIncreaseVideoQuality) {
            String message = String.format(Locale.US,
                    "Allowable to make video quality increase, loss percentage is %.4f", lostPercentage);
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, message);
        }
        if (!allowableToIncreaseVideoQuality && !lossIsCritical && !decodeFailed) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "There's no action to do with video quality");
            return;
        }

        final int currentBitrate = currentParameters.bitrate;
        // These two flags only add log lines; the bitrate is computed either way and clamped
        // afterwards.
        boolean isMinBitrate = currentBitrate <= config.minBitrate;
        boolean isMaxBitrate = currentBitrate >= config.maxBitrate;
        int statisticBitrate = statistic.getBitrate();
        int suggestedBitrate;

        if (lossIsCritical || decodeFailed) {
            if (isMinBitrate) {
                Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "Bitrate can't be reduced, " +
                        "it's already at the minimum " + currentBitrate);
            }

            int loss;
            // For example, if currentBitrate were 600000 and lossWeight 0.8, a measured 300000 is
            // below 480000, so the target becomes 300000 times jitterWeight.
            if (statisticBitrate < currentBitrate * config.lossWeight) {
                loss = (int) (statisticBitrate * config.jitterWeight);
            } else {
                // Otherwise the step down is currentBitrate times bandwidthWeight but at least
                // minBitrate; with 600000, a weight of 0.25 and minBitrate under 150000, the
                // target is 450000.
                loss = (int)Math.max(currentBitrate * config.bandwidthWeight, config.minBitrate);
                loss = currentBitrate - loss;
            }
            loss = Math.max(loss, config.minBitrate);

            suggestedBitrate = loss;
        } else {
            if (isMaxBitrate) {
                Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "Bitrate can't be increased, " +
                        "it's already at the maximum " + currentBitrate);
            }

            int loss;
            if (statisticBitrate > currentBitrate) {
                Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "RtcpStatistic has bigger bitrate than currentBitrate. " +
                        "currentBitrate=" + currentBitrate + " vs statisticBitrate=" + statisticBitrate);
                // For example, if currentBitrate were 250000 and frameRateWeight 0.5, the step is
                // min(125000, maxBitrate) and the target 375000 before the cap below.
                loss = (int)Math.min(currentBitrate * config.frameRateWeight, config.maxBitrate);
                loss += currentBitrate;
            } else {
                Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "RtcpStatistic has lower bitrate than currentBitrate. " +
                        "currentBitrate=" + currentBitrate + " vs statisticBitrate=" + statisticBitrate);
                loss = (int)(statisticBitrate * config.rttWeight);
            }
            // Caps the increase, and the measured-bitrate case, at maxBitrate.
            loss = Math.min(loss, config.maxBitrate);

            suggestedBitrate = loss;
        }

        // A final floor at minBitrate, read from the field rather than the config snapshot, keeps
        // suggestParametersForBitrate() from seeing a negative value.
        suggestedBitrate = Math.max(suggestedBitrate, configuration.minBitrate);

        suggestParametersForBitrate(suggestedBitrate);
    }

    /**
     * Choose video parameters with the maximum available video size and framerate,
     * but with known bitrate lower or equal to the given one. The choice is limited by the
     * next step above the current video parameters (4:3 resolutions are not taken as that step).
     *
     * @param possibleVideoParameters Set on possible video parameters to choose from.
     * @param bitrate                 Bitrate to filter for.
     * @return Chosen video parameters, or the limiting parameters if none fits the bitrate.
     */
    private synchronized VideoParameters findBestParameters(
            Set<VideoParameters> possibleVideoParameters,
            int bitrate
    ) {
        // Stays null unless some candidate's estimated bitrate fits.
        VideoParameters bestVideoParameters = null;
        // the current parameters, or the next step above them, limit the choice
        VideoParameters currentVideoParameters = videoParameters;

        // Without current parameters there is no cap, and the result is purely the best fitting
        // candidate.
        if (currentVideoParameters != null) {
            Set<VideoParameters> sorted = new TreeSet<>(new VideoParametersComparatorByResolutionAndFps());
            sorted.addAll(possibleVideoParameters);

            int area = currentVideoParameters.resolution.getArea();
            int fps = currentVideoParameters.framerate;

            for (VideoParameters parameters : sorted) {
                int candidateArea = parameters.resolution.getArea();
                int f = parameters.framerate;
                Resolution resolution = parameters.resolution;
                // Entries whose width is four thirds of their height are passed over, so the cap
                // is the next larger non-4:3 step.
                boolean isFourToThree = resolution.height != 0
                        && Math.abs((float) resolution.width / resolution.height - 1.3333334F) < 0.001F;
                if (isFourToThree) {
                    continue;
                }
                // The sorted walk is ascending, so this takes the smallest candidate strictly
                // above the current parameters, by area first and then framerate. If none is
                // above, the cap stays the current parameters.
                if (candidateArea > area || (candidateArea == area && f > fps)) {
                    currentVideoParameters = parameters;
                    break;
                }
            }
        }

        // Filtering uses the table estimate, not each candidate's own bitrate field.
        Set<VideoParameters> filtered = filterByBitrate(possibleVideoParameters, bitrate);

        int area;
        int fps;
        // Keeps the largest area, then the highest framerate; among entries equal on both, the
        // first in HashSet iteration order wins.
        for (VideoParameters parameters : filtered) {
            if (bestVideoParameters == null) {
                bestVideoParameters = parameters;
            } else {
                area = parameters.resolution.getArea();
                fps = parameters.framerate;
                int bestArea = bestVideoParameters.resolution.getArea();
                int bestFPS = bestVideoParameters.framerate;
                if (area > bestArea) {
                    bestVideoParameters = parameters;
                } else if (area == bestArea) {
                    if (fps > bestFPS) {
                        bestVideoParameters = parameters;
                    }
                }
            }
        }

        // If nothing fits the bitrate, the cap itself is returned, which can exceed the bitrate or
        // be null.
        if (bestVideoParameters == null) {
            bestVideoParameters = currentVideoParameters;
        } else if (currentVideoParameters != null) {
            area = bestVideoParameters.resolution.getArea();
            int currentArea = currentVideoParameters.resolution.getArea();

            // For example, with current 640x360 at 10 fps, the cap is 1280x720 at 15; a target of
            // 300000 admits 640x360 at 10 (estimate about 250000) but not the cap (about 800000),
            // so 640x360 is kept because its area is below the cap.
            if (area > currentArea) {
                bestVideoParameters = currentVideoParameters;
            } else if (area == currentArea) {
                int fps2 = bestVideoParameters.framerate;
                int currentFps = currentVideoParameters.framerate;
                if (fps2 > currentFps) {
                    bestVideoParameters = currentVideoParameters;
                }
            }
        }

        return bestVideoParameters;
    }

    private static Set<VideoParameters> filterByBitrate(
            Set<VideoParameters> videoParametersSet,
            int bitrate
    ) {
        Set<VideoParameters> result = new HashSet<>();
        for (VideoParameters videoParameters : videoParametersSet) {
            // Equality passes, so an entry estimated exactly at the target is kept.
            if (getKnownBitrate(videoParameters) <= bitrate) {
                result.add(videoParameters);
            }
        }
        return result;
    }

    private static Set<VideoParameters> getWorseParameters(
            Set<VideoParameters> worseThan,
            VideoParameters videoParameters
    ) {
        if (videoParameters == null) {
            Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "worseVideoParameters(): videoParameters is null");
            return Collections.emptySet();
        }

        Set<VideoParameters> result = new HashSet<>();
        for (VideoParameters worse : worseThan) {
            // Both comparisons include equality, so the target itself, if present, counts as worse
            // than itself.
            if (worse.resolution.getArea() <= videoParameters.resolution.getArea() &&
                worse.framerate <= videoParameters.framerate) {
                result.add(worse);
            }
        }

        return result;
    }

    private static Set<VideoParameters> getMaximalParameters(
            Set<VideoParameters> videoParametersSet
    ) {
        Set<VideoParameters> maximals = new HashSet<>();
        for (VideoParameters current : videoParametersSet) {
            boolean add = true;
            // Iterates over a copy because entries are removed from maximals inside the loop.
            Set<VideoParameters> innerCopy = new HashSet<>(maximals);
            for (VideoParameters maximal : innerCopy) {
                // A new entry is skipped when a kept one is at least as large on both area and
                // framerate.
                if (maximal.resolution.getArea() >= current.resolution.getArea() &&
                    maximal.framerate >= current.framerate) {
                    add = false;
                    break;
                } else if (maximal.resolution.getArea() < current.resolution.getArea() &&
                           maximal.framerate < current.framerate) {
                    // A kept entry is dropped only when the new one is strictly larger on both
                    // axes, so an entry tied on one axis can stay beside it.
                    maximals.remove(maximal);
                }
            }
            if (add) {
                maximals.add(current);
            }
        }

        return maximals;
    }

    /**
     * Mirror of getMaximalParameters(): keeps entries not at or above another kept one on both
     * axes, removing kept ones strictly above the new entry on both.
     */
    private static Set<VideoParameters> getMinimalParameters(
            Set<VideoParameters> videoParametersSet
    ) {
        Set<VideoParameters> minimals = new HashSet<>();
        for (VideoParameters current : videoParametersSet) {
            boolean add = true;
            Set<VideoParameters> innerCopy = new HashSet<>(minimals);
            for (VideoParameters minimal : innerCopy) {
                if (minimal.resolution.getArea() <= current.resolution.getArea() &&
                    minimal.framerate <= current.framerate) {
                    add = false;
                    break;
                } else if (minimal.resolution.getArea() > current.resolution.getArea() &&
                           minimal.framerate > current.framerate) {
                    minimals.remove(minimal);
                }
            }
            if (add) {
                minimals.add(current);
            }
        }
        return minimals;
    }

    /**
     * Predicts which bitrate will be suitable for specified video parameters.
     */
    private static int getKnownBitrate(VideoParameters videoParameters) {
        // Always estimates against the full fixed table.
        return estimateBitrate(videoParameters, knownVideoParameters);
    }

    /**
     * Predicts which bitrate will be suitable for specified video parameters.
     *
     * @param videoParameters             Video parameters to estimate bitrate for.
     * @param knownVideoParameterSubset   Collection of known (base) video parameters.
     * @return Estimated bitrate. Returns 0 for null video parameters.
     */
    private static int estimateBitrate(
            VideoParameters videoParameters,
            Set<VideoParameters> knownVideoParameterSubset
    ) {
        // Bitrate is a function of at least 2 variables: bitrate = f(resolution, framerate)
        // Using multilinear interpolation
        while (videoParameters != null) {
            // The loop body returns on its first pass unless both neighbour sets are empty, in
            // which case it retries once against a single extrapolated point.
            int x = videoParameters.resolution.getArea();
            int y = videoParameters.framerate;
            Set<VideoParameters> worse = getWorseParameters(knownVideoParameterSubset, videoParameters);
            Set<VideoParameters> maximal = getMaximalParameters(worse);

            Set<VideoParameters> better = new HashSet<>();
            if (videoParameters != null) {
                for (VideoParameters subset : knownVideoParameterSubset) {
                    if (subset.resolution.getArea() > videoParameters.resolution.getArea() &&
                        subset.framerate > videoParameters.framerate) {
                        better.add(subset);
                    }
                }
            } else {
                Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "worseVideoParameters(): videoParameters is null");
                better = Collections.emptySet();
            }
            Set<VideoParameters> minimal = getMinimalParameters(better);

            if (maximal.size() + minimal.size() == 0) {
                Logger.debug(LogScopes.VIDEO_QUALITY, TAG, "There is no enough known bitrates VideoParameters");
                // This is the case if there is no enough known videoparameters for interpolation.
                // Extrapolate from the minimal resolution and framerate instead.
                Set<VideoParameters> allParameters = new HashSet<>(knownVideoParameterSubset);
                // For example, 1920x1080 at 3 fps has nothing below it on both axes and nothing
                // above it. The minimum area of 160x90 and minimum framerate of 3 are taken
                // separately; 160x90 at 3 is estimated from 320x180 at 5 as 6000. The retry then
                // scales 6000 by the area-times-framerate ratio 144, giving 864000.
                allParameters.add(videoParameters);
                int minF = minFps(allParameters);
                Resolution minRes = minResolution(allParameters);
                VideoParameters minParams = new VideoParameters.Builder().setResolution(minRes).setFramerate(minF).build();
                knownVideoParameterSubset = Collections.singleton(new VideoParameters.Builder()
                        .from(minParams).setBitrate(getKnownBitrate(minParams)).build());
                continue;
            }

            // Weighted average of the estimates from the nearest known parameters below and above;
            // the weight is the inverse distance in resolution area multiplied by framerate.
            int v = x * y;
            // The bitrate sum and the weight sum are accumulated over both neighbour sets
            // together.
            double bitrate = 0;
            double totalWeight = 0;

            for (VideoParameters m : maximal) {
                double xf = m.resolution.getArea();
                double yf = m.framerate;
                double bf = m.bitrate;
                double xx = videoParameters.resolution.getArea();
                double yy = videoParameters.framerate;
                // Interpolation with a bitrate of 0 assumed on both axes
                double b = (bf * (yy - 0.0) * (xx - 0.0) - 0.0 * (yy - yf) * (xx - xf)
                        - (xx - xf) * (0.0 * (yf - 0.0)) - (yy - yf) * 0.0 * (xf - 0.0))
                        * (1.0 / ((yf - 0.0) * (xf - 0.0)));
                // Every 0.0 term in the formula above vanishes, so b is bf scaled by the ratio of
                // area times framerate, target over known. The weight is the inverse of that
                // product's distance, and an exact match gets weight 1, which far outweighs the
                // tiny inverse distances of other points.
                double w = Math.abs(m.resolution.getArea() * m.framerate - v);
                if (w > 0) {
                    w = 1 / w;
                } else {
                    w = 1; // We have met point
                }
                bitrate += b * w;
                totalWeight += w;
            }

            for (VideoParameters m : minimal) {
                double xf = m.resolution.getArea();
                double yf = m.framerate;
                double bf = m.bitrate;
                double xx = videoParameters.resolution.getArea();
                double yy = videoParameters.framerate;
                // Interpolation with a bitrate of 0 assumed on both axes
                double b = ((yy - 0.0) * bf * (xx - 0.0) + ((yf - yy) * 0.0 * (xx - 0.0)
                        + ((xf - xx) * (0.0 * (yy - 0.0)) + 0.0 * (yf - yy) * (xf - xx))))
                        * (1.0 / ((yf - 0.0) * (xf - 0.0)));
                double w = Math.abs(m.resolution.getArea() * m.framerate - v);

                if (w > 0) {
                    w = 1 / w;
                } else {
                    w = 1;
                }
                bitrate += b * w;
                totalWeight += w;
            }
            // Integer truncation of the weighted mean; with no neighbours the sum itself is used,
            // though the loop only gets here with at least one.
            return totalWeight > 0 ? (int) (bitrate / totalWeight) : (int) bitrate;
        }
        return 0;
    }

    /**
     * Minimum by area alone, and 0x0 for an empty set; the caller combines it with minFps(), so
     * the pair need not come from one entry.
     */
    private static Resolution minResolution(Set<VideoParameters> s) {
        Resolution minRes = s.isEmpty() ? new Resolution(0, 0) : s.iterator().next().resolution;
        for (VideoParameters videoParameters : s) {
            Resolution m = videoParameters.resolution;
            minRes = m.getArea() < minRes.getArea()? m : minRes;
        }
        return minRes;
    }

    /**
     * Returns 0 for an empty set.
     */
    private static int minFps(Set<VideoParameters> s) {
        int minFps = s.isEmpty() ? 0 : s.iterator().next().framerate;
        for (VideoParameters videoParameters : s) {
            int m = videoParameters.framerate;
            minFps = m < minFps ? m : minFps;
        }
        return minFps;
    }

    private enum State {
        STOPPED,
        ANALYZING,
        HAS_SUGGESTIONS
    }

    /**
     * Runs on the Timer's own thread; analyze() is synchronized with the other state-changing
     * methods.
     */
    private class AnalyzeTimerTask extends TimerTask {
        @Override
        public void run() {
            // Reads the current task field, so a run that starts after stopTimerTask() cleared it
            // does nothing.
            if (isTimerTaskAlive()) {
                analyze();
            }
        }
    }

    private static final class VideoParametersComparatorByResolutionAndFps
            implements Comparator {

        @Override
        public final int compare(Object a, Object b) {
            VideoParameters o1 = (VideoParameters) a;
            VideoParameters o2 = (VideoParameters) b;

            if (o1 == o2) {
                return 0;
            } else if (o1 == null) {
                return -1;
            } else if (o2 == null) {
                return 1;
            } else if (o1.resolution.getArea() == o2.resolution.getArea()) {
                // Orders by area, then framerate. A TreeSet built with it keeps just one of any
                // entries equal on both, for example two shapes with the same area and framerate.
                return o1.framerate - o2.framerate;
            } else {
                return o1.resolution.getArea() - o2.resolution.getArea();
            }
        }
    }

    private static final class VideoParametersComparatorByBitrate implements Comparator {

        @Override
        public final int compare(Object a, Object b) {
            VideoParameters o1 = (VideoParameters) a;
            VideoParameters o2 = (VideoParameters) b;

            // Compares table estimates, not the entries' own bitrate fields; each comparison runs
            // the full interpolation twice.
            return estimateBitrate(o1, knownVideoParameters) -
                    estimateBitrate(o2, knownVideoParameters);
        }
    }
}
