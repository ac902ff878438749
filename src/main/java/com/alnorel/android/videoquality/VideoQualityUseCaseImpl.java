/*
 * Watches a running video stream and proposes another resolution, frame rate and bitrate when RTCP
 * statistics show spare capacity or critical loss. applyVideoParameters starts sampling and
 * records when the stream started. The ANALYZING state then schedules a java.util.Timer task that
 * calls analyze() every two seconds, where checkUpscale and checkDownscale may each turn one
 * statistic into a target bitrate. makeSuggestion maps that target onto the modes from
 * updateVideoModes, using bitrates interpolated from a known table. It then enters
 * HAS_SUGGESTIONS, which cancels the task, and posts the result to the listener on the main
 * thread. release() drops the Timer, after which starts are ignored.
 */
package com.alnorel.android.videoquality;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.symetec.PlottLogger;
import com.symetec.FrameCounter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.core.network.entity.appconfig.Resolution;
import com.alnorel.android.core.network.entity.appconfig.VideoBitrates;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.screens.newsetup.DeviceType;
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper;
import com.alnorel.android.setup.helpers.CollectionsHelper;
import com.alnorel.player.data.RtcpStatistic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.SortedSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * Collaborators are supplied once. Afterwards the only changing inputs are the listener, the mode
 * set from updateVideoModes and the parameters passed to applyVideoParameters. Periodic analysis
 * ends whenever a suggestion is posted, so it resumes only when parameters are applied again.
 */
final class VideoQualityUseCaseImpl implements VideoQualityUseCase {

    /**
     * Tick of the analysis task: the first run is immediate and later runs are 2 s apart. The
     * first real check is still held back by the configured intervals in analyze().
     */
    private static final long analyzePeriodMillis = TimeUnit.SECONDS.toMillis(2);

    private static final String TAG = "VideoQualityUseCaseImpl";
    /**
     * Static and non-final, so it gates debug output for every instance. Warnings and a few debug
     * lines are logged regardless of it.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static boolean loggingEnabled = true;

    /**
     * Bound to the main looper. It delivers suggestions to the listener on the main thread, and
     * stopAnalyzing clears its pending posts.
     */
    @NonNull
    private final Handler mainHandler;
    @NonNull
    private final VideoQualityStatistUseCase statistUseCase;
    @NonNull
    private final NetworkAnalyzerUseCase networkAnalyzer;
    @NonNull
    private final IsAllowableVideoModeUseCase isAllowableVideoMode;
    @NonNull
    private final UpdateVideoParametersWeightOnDownscaleUseCase updateWeightOnDownscale;
    @NonNull
    private final ConnectionQualityUseCase connectionQuality;
    @NonNull
    private final FrameCounter frameCounter;
    @NonNull
    private final ResolutionHelper resolutionHelper;
    @NonNull
    private final ApplicationConfig applicationConfig;
    @NonNull
    private final VideoQualityConfiguration qualityConfiguration;
    @NonNull
    private final Mapper<MediaVideoMode, VideoParameters> videoParametersMapper;
    @Nullable
    private Cube cube;

    @Nullable
    private VideoQualityUseCase.OnSuggestionListener suggestionListener;
    @NonNull
    private final FirebaseRemoteConfig remoteConfig;
    @NonNull
    private final Gson jsonParser;

    /**
     * Parameters the stream was started with; null while stopped. Volatile because the Timer
     * thread reads it in analyze() and makeSuggestion while the caller's thread writes it.
     */
    @Nullable
    private volatile VideoParameters currentVideoParameters;
    /**
     * Modes the stream may switch to, replaced wholesale by updateVideoModes. makeSuggestion gives
     * up silently while this is null or empty.
     */
    @Nullable
    private volatile Set<VideoParameters> possibleVideoParameters;
    @Nullable
    private volatile VideoParameters suggestedVideoParameters;
    /**
     * Wall-clock start of the current stream in ms, set in startAnalyze. It is -1 after
     * stopAnalyzing, and analyze() then returns without checking anything.
     */
    private volatile long streamStartTimestamp;

    /**
     * Written only by setState under the object lock; analyze() reads it under the same lock.
     */
    private State mState;

    @Nullable
    private TimerTask analyzeTimerTask;
    /**
     * Created in the constructor and set to null by release(); isReleased() is defined as this
     * being null.
     */
    @Nullable
    private Timer timer;

    VideoQualityUseCaseImpl(@NonNull final VideoQualityStatistUseCase videoQualityStatistUseCase,
                            @NonNull final NetworkAnalyzerUseCase networkAnalyzerUseCase,
                            @NonNull final IsAllowableVideoModeUseCase isAllowableVideoModeUseCase,
                            @NonNull final UpdateVideoParametersWeightOnDownscaleUseCase updateVideoParametersWeightOnDownscaleUseCase,
                            @NonNull final ConnectionQualityUseCase connectionQualityUseCase,
                            @NonNull final FrameCounter frameCounter,
                            @NonNull final ResolutionHelper resolutionHelper,
                            @NonNull final ApplicationConfig applicationConfig,
                            @NonNull final VideoQualityConfiguration videoQualityConfiguration,
                            @NonNull final Mapper<MediaVideoMode, VideoParameters> videoParametersMapper,
                            @NonNull final Cube cube,
                            @NonNull final FirebaseRemoteConfig remoteConfig,
                            @NonNull final Gson jsonParser) {
        if (videoQualityStatistUseCase == null) {
            throw new IllegalArgumentException("videoQualityStatistUseCase shouldn't be null");
        }
        if (networkAnalyzerUseCase == null) {
            throw new IllegalArgumentException("networkAnalyzerUseCase shouldn't be null");
        }
        if (isAllowableVideoModeUseCase == null) {
            throw new IllegalArgumentException("isAllowableVideoModeUseCase shouldn't be null");
        }
        if (updateVideoParametersWeightOnDownscaleUseCase == null) {
            throw new IllegalArgumentException("updateVideoParametersWeightOnDownscaleUseCase shouldn't be null");
        }
        if (connectionQualityUseCase == null) {
            throw new IllegalArgumentException("connectionQualityUseCase shouldn't be null");
        }
        if (frameCounter == null) {
            throw new IllegalArgumentException("frameCounter shouldn't be null");
        }
        if (resolutionHelper == null) {
            throw new IllegalArgumentException("resolutionHelper shouldn't be null");
        }
        if (applicationConfig == null) {
            throw new IllegalArgumentException("applicationConfig shouldn't be null");
        }
        if (videoQualityConfiguration == null) {
            throw new IllegalArgumentException("videoQualityConfiguration shouldn't be null");
        }
        if (videoParametersMapper == null) {
            throw new IllegalArgumentException("videoParametersMapper shouldn't be null");
        }
        // The Handler targets the main looper explicitly, so it works whatever thread builds this
        // object.
        mainHandler = new Handler(Looper.getMainLooper());
        statistUseCase = videoQualityStatistUseCase;
        networkAnalyzer = networkAnalyzerUseCase;
        isAllowableVideoMode = isAllowableVideoModeUseCase;
        updateWeightOnDownscale = updateVideoParametersWeightOnDownscaleUseCase;
        connectionQuality = connectionQualityUseCase;
        this.frameCounter = frameCounter;
        this.resolutionHelper = resolutionHelper;
        this.applicationConfig = applicationConfig;
        qualityConfiguration = videoQualityConfiguration;
        this.videoParametersMapper = videoParametersMapper;
        // One Timer, and so one background thread, per instance; it lives until release() cancels
        // it.
        timer = new Timer();
        this.cube = cube;
        this.remoteConfig = remoteConfig;
        this.jsonParser = jsonParser;
    }

    @Override
    public void setSuggestionListener(@Nullable final OnSuggestionListener suggestionListener) {
        PlottLogger.debug(TAG, "setSuggestionsListener()");
        // The field is read again when a posted suggestion runs, so whichever listener is set at
        // that moment receives it.
        this.suggestionListener = suggestionListener;
    }

    @Override
    public void updateVideoModes(@NonNull final List<MediaVideoMode> mediaVideoModes) {
        if (mediaVideoModes == null) {
            throw new IllegalArgumentException("possibleMediaVideoModes shouldn't be null");
        }
        // The mapped modes go into a fresh HashSet, so entries that are equal by equals() collapse
        // into one.
        possibleVideoParameters = new HashSet<>(videoParametersMapper.transform(mediaVideoModes));
    }

    @Override
    public void stopAnalyzing() {
        PlottLogger.debug(TAG, "stopAnalyzing()");
        // Sampling, polling and history are stopped and cleared first. Pending main-thread posts
        // are then removed, so a suggestion queued before the stop never reaches the listener.
        // Finally STOPPED cancels the periodic task.
        connectionQuality.stopSampling();
        networkAnalyzer.stopStatisticPolling2();
        networkAnalyzer.clearHistory();
        currentVideoParameters = null;
        updateSuggestedParameters(null);
        streamStartTimestamp = -1;
        mainHandler.removeCallbacksAndMessages(null);
        setState(State.STOPPED);
    }

    @Override
    public void applyVideoParameters(@NonNull final VideoParameters videoParameters) {
        PlottLogger.debug(TAG, "startAnalyzingStreamWithParameters(): videoParameters=" + videoParameters);
        if (videoParameters == null) {
            throw new IllegalArgumentException("videoParameters shouldn't be null");
        }
        // Each call restarts analysis from scratch with these parameters, resetting the start time
        // and the task.
        startAnalyze(videoParameters);
    }

    @Override
    public void release() {
        PlottLogger.debug(TAG, "release()");
        // stopAnalyzing runs on every call, but the Timer is cancelled and dropped only the first
        // time. From then on startAnalyze refuses to start because isReleased() is true.
        stopAnalyzing();
        networkAnalyzer.release();
        if (!isReleased()) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Entering ANALYZING schedules a fresh task, while STOPPED and HAS_SUGGESTIONS cancel it.
     * Because the task follows the state, a suggestion ends periodic analysis until
     * applyVideoParameters is called again.
     */
    private synchronized void setState(@NonNull final State newState) {
        if (loggingEnabled) {
            PlottLogger.debug(TAG, "setState(): from " + mState + " to " + newState);
        }
        switch (newState) {
            case ANALYZING:
                startTimerTask();
                break;
            case STOPPED:
            case HAS_SUGGESTIONS:
                stopTimerTask();
                break;
            default:
                throw new IllegalArgumentException("Unsupported state: " + newState);
        }

        mState = newState;
    }

    private synchronized void updateSuggestedParameters(@Nullable final VideoParameters videoParameters) {
        // A null argument, or the very same object already stored, leaves the field untouched.
        // Otherwise a new VideoParameters is built from the argument.
        if (videoParameters == null || suggestedVideoParameters == videoParameters) return;

        suggestedVideoParameters = new VideoParameters(videoParameters);
    }

    @NonNull
    private SortedSet<VideoParameters> sortByBitrate(@NonNull Set<VideoParameters> videoParameters) {
        SortedSet<VideoParameters> sortedVideoParameters = new TreeSet<>(new VideoParametersComparatorByBitrate());
        sortedVideoParameters.addAll(videoParameters);
        return sortedVideoParameters;
    }

    private void startAnalyze(@NonNull final VideoParameters videoParameters) {
        // Invalid parameters and a released instance are ignored without any state change, so an
        // earlier stop or suggestion stays in force.
        if (!videoParameters.isValid()) {
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "startAnalyze(): videoParameters is invalid");
            }
            return;
        }
        if (loggingEnabled) {
            PlottLogger.debug(TAG, "startAnalyze():\n " + videoParameters);
        }
        if (isReleased()) {
            PlottLogger.warn(TAG, "startAnalyze(): VideoQualityUseCase has been already released");
            return;
        }

        connectionQuality.startSampling();
        networkAnalyzer.startStatisticPolling2();

        currentVideoParameters = videoParameters;
        // analyze() measures its delay gates and both the upscale and downscale timeouts from this
        // moment.
        streamStartTimestamp = System.currentTimeMillis();
        updateSuggestedParameters(null);
        setState(State.ANALYZING);
    }

    private synchronized void startTimerTask() {
        if (loggingEnabled) {
            PlottLogger.debug(TAG, "startTimerTask()");
        }
        // A TimerTask cannot be scheduled twice, so any live task is cancelled and a new one
        // created. At most one task is referenced at a time.
        if (isTimerRunning()) {
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "Timer task is alive. Killing...");
            }
            stopTimerTask();
        }

        analyzeTimerTask = new AnalyzeTimerTask();
        // Timer.schedule runs tasks with a fixed delay, so a slow analyze() pushes later runs back
        // instead of bunching them up.
        timer.schedule(analyzeTimerTask, 0, analyzePeriodMillis);
    }

    private synchronized void stopTimerTask() {
        // cancel() stops future runs but not one already executing. Clearing the reference makes a
        // run that has begun, but not yet passed its isTimerRunning check, skip analyze().
        if (isTimerRunning()) {
            analyzeTimerTask.cancel();
            analyzeTimerTask = null;
        }
    }

    private synchronized void suggestNewVideoParameters(@NonNull final VideoParameters videoParameters,
                                                        final boolean tryPlaySuggestion) {
        if (loggingEnabled) {
            PlottLogger.debug(TAG, "suggestNewVideoParameters(): videoParameters=" + videoParameters);
        }
        // The state change cancels the periodic task before the listener hears of the suggestion.
        updateSuggestedParameters(videoParameters);
        setState(State.HAS_SUGGESTIONS);

        // The listener is invoked on the main thread, outside this lock. videoParameters and
        // tryPlaySuggestion are captured when the post is made.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final OnSuggestionListener suggestionListener = VideoQualityUseCaseImpl.this.suggestionListener;
                if (suggestionListener != null) {
                    suggestionListener.onSuggestion(videoParameters, tryPlaySuggestion);
                }
            }
        });
    }

    /**
     * An upscale needs all three conditions: loss below getMinWeight(), the stream not judged
     * dead, and a stable history according to statistUseCase. Even then the target grows only when
     * the measured bitrate exceeds the current one.
     */
    private void checkUpscale(@NonNull final VideoParameters videoParameters,
                              @NonNull final VideoQualityConfiguration videoQualityConfiguration,
                              @NonNull final RtcpStatistic statistic,
                              final long startTimestamp) {
        final int statisticBitrate = statistic.getBitrate();
        final int currentBitrate = videoParameters.getBitrateBS();

        final float lossPercentage = statistic.getLostPercentage();
        final boolean needFreeLossPercentage = lossPercentage < videoQualityConfiguration.getMinWeight();

        // This is false only once getTimeoutMs() has passed since the start with no packets
        // received or no frames counted.
        final boolean mayBeHigherBitrate = !(((System.currentTimeMillis() - startTimestamp) > videoQualityConfiguration.getTimeoutMs())
                && ((statistic.getPacketsReceived() <= 0) || (frameCounter.getFramesCount() <= 0)));

        final boolean isAllowableToIncrease = needFreeLossPercentage && mayBeHigherBitrate && statistUseCase.isStableDynamic2();

        if (isAllowableToIncrease && loggingEnabled) {
            PlottLogger.debug(TAG, String.format(Locale.US, "Allowable to make video quality increase, loss percentage is %.4f", lossPercentage));
        }

        int suggestedBitrate = 0;

        if (isAllowableToIncrease) {
            if (statisticBitrate > currentBitrate) {
                // Example: current 600000, weight penalty 0.25 and max 1000000 give a shift of
                // 150000 and a target of 750000. A current of 1000000 would reach 1250000, be
                // capped back to 1000000 below, and still be suggested.
                final int bitrateShift = (int) (currentBitrate * videoQualityConfiguration.getWeightPenalty());
                suggestedBitrate = currentBitrate + Math.min(bitrateShift, videoQualityConfiguration.getMaxBitrate());
            } else if (loggingEnabled) {
                PlottLogger.debug(TAG, "Allowable to make video quality increase, but statisticBitrate less than currentBitrate(" + statisticBitrate / 1000000f + ">" + currentBitrate / 1000000f + ")");
            }
        }

        // Caps the target. When no increase was chosen it stays 0, which means no suggestion.
        suggestedBitrate = Math.min(suggestedBitrate, videoQualityConfiguration.getMaxBitrate());

        if (suggestedBitrate <= 0) {
            PlottLogger.debug(TAG, "There's no need to do upscale");
        } else {
            makeSuggestion(suggestedBitrate, Reason.ofUpscale());
        }
    }

    /**
     * Returns known entries no larger than the current one in both resolution weight and fps,
     * equality included, so an exact match counts as lower. A null current yields an empty set.
     */
    @NonNull
    private Set<VideoParameters> getLowerParameters(@NonNull final Set<VideoParameters> videoParametersSet,
                                                    @Nullable VideoParameters currentVideoParameters) {
        if (currentVideoParameters == null) {
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "worseVideoParameters(): videoParameters is null");
            }
            return Collections.emptySet();
        }

        final Set<VideoParameters> possibleSet = new HashSet<>();
        for (VideoParameters v : videoParametersSet) {
            if (v.getResolution().getWeight() <= currentVideoParameters.getResolution().getWeight()
                    && v.getFps() <= currentVideoParameters.getFps()) {
                possibleSet.add(v);
            }
        }
        return possibleSet;
    }

    /**
     * Runs on the Timer thread under the object lock, so a concurrent setState or makeSuggestion
     * waits for the whole pass.
     */
    private synchronized void analyze() {
        if (loggingEnabled) {
            PlottLogger.debug(TAG, "analyze()");
        }

        // expression looks redundant, but actually we need to copy volatile values
        final State state = mState;
        final long videoStreamStartTimestamp = streamStartTimestamp;
        final VideoQualityConfiguration videoQualityConfiguration = qualityConfiguration;
        final VideoParameters videoParameters = currentVideoParameters;

        // A state other than ANALYZING cancels the task. A negative start timestamp, checked next,
        // only returns and leaves the task ticking.
        if (state != State.ANALYZING) {
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "Invalid state: " + state + ", stopping analyzing...");
            }
            stopTimerTask();
            return;
        }

        if (videoStreamStartTimestamp < 0) {
            PlottLogger.warn(TAG, "Invalid mVideoStreamStartTimestamp " + videoStreamStartTimestamp + ", stopping analyzing...");
            return;
        }

        final long currentTime = System.currentTimeMillis();
        final long minAnalyzeIntervalMillis = TimeUnit.SECONDS.toMillis(videoQualityConfiguration.getMeasureIntervalSec());

        // Both gates are measured from the stream start, so the larger interval decides. For
        // example, 5 s and 10 s mean no statistic is read until 10 s have passed, on the next 2 s
        // tick.
        if ((currentTime - videoStreamStartTimestamp) < minAnalyzeIntervalMillis) {
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "Delay between analyzing hasn't been elapsed, start " + videoStreamStartTimestamp + ", currentTime " + currentTime);
            }
            return;
        }

        final long stableDurationIntervalSec = videoQualityConfiguration.getStableDurationSec();
        final long stableDurationIntervalMillis = TimeUnit.SECONDS.toMillis(stableDurationIntervalSec);
        if ((currentTime - videoStreamStartTimestamp) < stableDurationIntervalMillis) {
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "Minimum analyze time interval hasn't been elapsed, start " + videoStreamStartTimestamp + ", currentTime " + currentTime);
            }
            return;
        }

        // The statistic window matches the stable duration. With no statistic yet, the pass ends
        // and the next tick tries again.
        final RtcpStatistic statistic = networkAnalyzer.getStatisticFromSecondsAgo(stableDurationIntervalSec);
        if (statistic == null) {
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "Didn't find a RtcpStatistic for period " + stableDurationIntervalSec);
            }
            return;
        }

        final float lossPercentage = statistic.getLostPercentage();
        // The 0.01 threshold only decides whether loss gets logged.
        if (statistic.getLostPercentage() > 0.01f && loggingEnabled) {
            PlottLogger.debug(TAG, String.format(Locale.US, "Have loss percentage  %.4f", lossPercentage));
        }

        // Both checks see the same snapshot of parameters, configuration and statistic, upscale
        // first.
        checkUpscale(videoParameters, videoQualityConfiguration, statistic, videoStreamStartTimestamp);
        checkDownscale(videoParameters, videoQualityConfiguration, statistic, videoStreamStartTimestamp);
    }

    /**
     * In its only call q11, q21, q12, x1 and y1 are all zero, so this reduces to q22·x2·y2/(x·y):
     * the known bitrate scaled by the ratio of target area to known area. Example: known fps 10,
     * weight 100, bitrate 250000 and target fps 15, weight 200 give 250000·3000/1000 = 750000.
     */
    private static double interpolateBilinear(double x, double y,
                                              double q11, double q21, double q12, double q22,
                                              double x1, double y1, double x2, double y2) {
        return 1 / ((x - x1) * (y - y1)) *
                ((x2 - x1) * q22 * (y2 - y1) -
                        q11 * (x2 - x) * (y2 - y) -
                        (x - x1) * q12 * (y2 - y) -
                        q21 * (x2 - x) * (y - y1));
    }

    /**
     * With the same zeros this reduces to q22·x·y/(x2·y2), scaling a higher known bitrate down by
     * area. Example: known fps 20, weight 400, bitrate 1600000 and target fps 15, weight 200 give
     * 1600000·3000/8000 = 600000.
     */
    private static double interpolateBilinearInverse(double x, double y,
                                                     double q11, double q21, double q12, double q22,
                                                     double x1, double y1, double x2, double y2) {
        return 1 / ((x2 - x1) * (y2 - y1)) *
                (q11 * (x2 - x) * (y2 - y) +
                        q12 * (x - x1) * (y2 - y) +
                        q21 * (x2 - x) * (y - y1) +
                        q22 * (x - x1) * (y - y1));
    }

    /**
     * A downscale triggers on loss at or above getDownscaleThreshold(), or when getTimeoutMs() has
     * passed with packets arriving but no frames counted. isPossibleNonPerformanceMode (good
     * connection yet critical loss) only travels in the Reason to the weight update in
     * makeSuggestion.
     */
    private void checkDownscale(@NonNull final VideoParameters videoParameters,
                                @NonNull final VideoQualityConfiguration videoQualityConfiguration,
                                @NonNull final RtcpStatistic statistic,
                                final long startTimestamp) {
        final int statisticBitrate = statistic.getBitrate();
        final int globalCurrentBitrate = videoParameters.getBitrateBS();

        final float lossPercentage = statistic.getLostPercentage();
        final boolean lossIsCritical = lossPercentage >= videoQualityConfiguration.getDownscaleThreshold();

        final boolean isPossibleNonPerformanceMode = ConnectionQualityUseCase.Quality.GOOD.equals(connectionQuality.getQuality()) && lossIsCritical;

        final boolean noReceivedFrames = System.currentTimeMillis() - startTimestamp > videoQualityConfiguration.getTimeoutMs()
                && statistic.getPacketsReceived() > 0 && frameCounter.getFramesCount() <= 0;

        int suggestedBitrate = 0;
        if (lossIsCritical && loggingEnabled) {
            PlottLogger.debug(TAG, String.format(Locale.US, "Loss is critical %.4f. %s", lossPercentage, statistic.getDescription()));
        }

        if (isPossibleNonPerformanceMode && loggingEnabled) {
            PlottLogger.debug(TAG, "isPossibleNonPerformanceMode is true");
        }

        if (noReceivedFrames && loggingEnabled) {
            PlottLogger.debug(TAG, "There's no any frame that was decoded, but packets are going");
        }

        if (lossIsCritical || noReceivedFrames) {
            int shift;
            // Example with current 800000 and downscale factor 0.8, which sets the line at 640000.
            // A measured 500000 is below it, so stable factor 0.9 gives 450000. A measured 700000
            // is not, so weight step 0.2 gives a shift of 160000, kept over a default of 100000,
            // and a target of 640000.
            if (statisticBitrate < (videoQualityConfiguration.getDownscaleFactor() * globalCurrentBitrate)) {
                suggestedBitrate = (int) (statisticBitrate * videoQualityConfiguration.getStableFactor());
            } else {
                shift = (int) (globalCurrentBitrate * videoQualityConfiguration.getWeightStep());
                shift = Math.max(shift, videoQualityConfiguration.getDefaultBitrate());
                suggestedBitrate = globalCurrentBitrate - shift;
            }
            // Floors the target at getMinBitrate(); a target still at 0 or below means no
            // suggestion.
            suggestedBitrate = Math.max(suggestedBitrate, videoQualityConfiguration.getMinBitrate());
        }

        if (suggestedBitrate <= 0) {
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "There's no need to do downscale");
            }
        } else {
            makeSuggestion(suggestedBitrate, Reason.ofDownscale(isPossibleNonPerformanceMode));
        }
    }


    /**
     * Множество Парето для максимизации в R^2
     */
    @NonNull
    private Set<VideoParameters> filterParetoMax(@NonNull Set<VideoParameters> set) {
        // Keeps entries that no other entry covers in both resolution weight and fps. A new entry
        // is dropped as soon as a kept one is at least as large in both, and kept entries strictly
        // smaller in both are removed. Entries tied in one coordinate do not remove each other.
        // Example: (100,10), (200,5) and (50,5) leave (100,10) and (200,5) in any order.
        Set<VideoParameters> pareto = new HashSet<>();
        for (VideoParameters v : set) {
            candidateLoop:
            {
                // Iterating a copy lets kept entries be removed inside the loop. break
                // candidateLoop leaves the labelled block, which skips the add.
                for (VideoParameters candidate : new HashSet<>(pareto)) {
                    Resolution r1 = candidate.getResolution(),
                            r2 = v.getResolution();
                    if (r1.getWeight() >= r2.getWeight() && candidate.getFps() >= v.getFps()) {
                        break candidateLoop;
                    } else if (r1.getWeight() < r2.getWeight() && candidate.getFps() < v.getFps()) {
                        pareto.remove(candidate);
                    }
                }
                pareto.add(v);
            }
        }
        return pareto;
    }

    /**
     * Множество Парето для минимизации в R^2
     */
    @NonNull
    private Set<VideoParameters> filterParetoMin(@NonNull Set<VideoParameters> set) {
        // Mirror of filterParetoMax, keeping entries that none covers from below. A new entry is
        // dropped when a kept one is no larger in both, and kept entries strictly larger in both
        // are removed.
        Set<VideoParameters> pareto = new HashSet<>();
        for (VideoParameters v : set) {
            candidateLoop:
            {
                for (VideoParameters candidate : new HashSet<>(pareto)) {
                    Resolution r1 = candidate.getResolution(),
                            r2 = v.getResolution();
                    if (r1.getWeight() <= r2.getWeight() && candidate.getFps() <= v.getFps()) {
                        break candidateLoop;
                    } else if (r1.getWeight() > r2.getWeight() && candidate.getFps() > v.getFps()) {
                        pareto.remove(candidate);
                    }
                }
                pareto.add(v);
            }
        }
        return pareto;
    }

    /**
     * Keeps entries whose estimated bitrate is at most the limit; the estimate reloads the known
     * table for every entry.
     */
    @NonNull
    private Set<VideoParameters> filterByBitrateLimit(@NonNull Set<VideoParameters> videoParametersSet,
                                                      @IntRange(from = 0) int bitrateLimit) {
        Set<VideoParameters> filteredByBitrate = new HashSet<>();
        for (VideoParameters v : videoParametersSet) {
            if (estimateBitrate(v) <= bitrateLimit)
                filteredByBitrate.add(v);
        }
        return filteredByBitrate;
    }

    /**
     * Estimates against the table from loadVideoParameters, which is read and parsed again on each
     * call.
     */
    private int estimateBitrate(@NonNull VideoParameters videoParameters) {
        Set<VideoParameters> bitrateKnown = loadVideoParameters();
        return estimateBitrateFromSet(videoParameters, bitrateKnown);
    }

    /**
     * bitLow holds the largest known entries at or below v in both coordinates, and bitHigh the
     * smallest strictly above it in both. Each is scaled to v's area, then all are averaged with
     * weight 1/|area difference|, and an exact area match gets weight 1. A null v gives 0.
     */
    private int estimateBitrateFromSet(@Nullable VideoParameters v,
                                       @NonNull Set<VideoParameters> bitrateKnown) {
        if (v == null) {
            return 0;
        }
        // Линейная интерполяция по неизвестным параметрам, ограниченная сверху битрейтами параметров, которые лучше, и наоборот

        // сокращённые множества Парето
        Set<VideoParameters> bitHigh = filterParetoMin(getHigherParameters(bitrateKnown, v)),
                bitLow = filterParetoMax(getLowerParameters(bitrateKnown, v));

        // Neither side has a neighbour when, for example, v is above every known entry in fps but
        // below each in resolution. A synthetic entry is then built from the lowest fps and lowest
        // resolution among the known entries and v. Being no larger than v in both, it becomes v's
        // lower neighbour in the recursive call.
        if (bitHigh.size() + bitLow.size() == 0) {
            // недостаточно данных, чтобы интерполировать
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "There is no enough known bitrates VideoParameters");
            }
            Set<VideoParameters> appendedParameters = new HashSet<>(bitrateKnown);
            appendedParameters.add(v);
            int yMargin = getMinFps(appendedParameters);
            Resolution minRes = getMinResolution(appendedParameters);
            VideoParameters comparison = new VideoParameters.Builder().setResolution(minRes).setFPS(yMargin).build();

            // The synthetic entry's bitrate comes from estimateBitrate over the full table and is
            // passed to setMinBitrate. That entry is the only reference set for the recursive
            // estimate.
            return estimateBitrateFromSet(v, Collections.singleton(new VideoParameters.Builder().from(comparison).setMinBitrate(estimateBitrate(comparison)).build()));
        }

        int vArea = v.getResolution().getWeight() * v.getFps();
        int vResWeight = v.getResolution().getWeight(),
                vFps = v.getFps();

        double totalBitrate = 0;
        double totalWeight = 0;

        for (VideoParameters vLow : bitLow) {
            int lowResWeight = vLow.getResolution().getWeight();
            int lowFps = vLow.getFps();
            double lowLinearBitrate = interpolateBilinear(lowFps, lowResWeight,
                    0, 0, 0, vLow.getBitrateBS(),
                    0, 0, vFps, vResWeight);

            // Inverse-distance weighting by area: a known entry whose area is closer to v's counts
            // more.
            double areaDifference = Math.abs(lowResWeight * lowFps - vArea);

            double inverseDiff = 1;
            if (areaDifference > 0d) {
                inverseDiff = 1 / areaDifference;
            }

            totalBitrate += lowLinearBitrate * inverseDiff;
            totalWeight += inverseDiff;
        }

        for (VideoParameters vHigh : bitHigh) {
            int highResWeight = vHigh.getResolution().getWeight();
            int highFps = vHigh.getFps();
            double highLinearBitrate = interpolateBilinearInverse(vFps, vResWeight,
                    0, 0, 0, vHigh.getBitrateBS(),
                    0, 0, highFps, highResWeight);

            double areaDifference = Math.abs(highResWeight * highFps - vArea);

            double inverseDiff = 1;
            if (areaDifference > 0d) {
                inverseDiff = 1 / areaDifference;
            }

            totalBitrate += highLinearBitrate * inverseDiff;
            totalWeight += inverseDiff;
        }

        // Example using the two interpolation samples against target area 3000: 750000 at distance
        // 2000 and 600000 at distance 5000. Together they average to (375 + 120)/0.0007 ≈
        // 707142.86, which the cast truncates to 707142.
        if (totalWeight > 0d) {
            totalBitrate /= totalWeight;
        }

        return (int) (totalBitrate);
    }

    /**
     * Among entries whose estimate fits the limit, picks the highest resolution weight, then the
     * highest fps, and returns null when nothing fits. Only exact ties in both leave the pick to
     * HashSet iteration order.
     */
    @Nullable
    private synchronized VideoParameters findBestParameters(@NonNull final Set<VideoParameters> videoParametersSet,
                                                            @IntRange(from = 0) int bitrateLimit) {
        VideoParameters out = null;
        Set<VideoParameters> filteredByBitrates = filterByBitrateLimit(videoParametersSet, bitrateLimit);
        for (VideoParameters parameters : filteredByBitrates) {
            if (out != null) {
                int parametersWeight = parameters.getResolution().getWeight(),
                        parametersFps = parameters.getFps();
                    int outWeight = out.getResolution().getWeight(),
                            outFps = out.getFps();

                    if (parametersWeight > outWeight || (parametersWeight == outWeight && parametersFps > outFps)) {
                        // out меньше, значит эта переменная будет в выводе
                        out = parameters;
                    }
            } else {
                out = parameters;
            }
        }
        return out;
    }

    @NonNull
    private synchronized VideoParameters findPreviousParameters(@NonNull final Set<VideoParameters> videoParametersSet,
                                                                @Nullable VideoParameters parameters) {
        if (parameters == null) {
            return null;
        }

        // Sorted ascending by weight, then fps, and modes equal in both collapse to one. Example
        // from (400, 15 fps) with (200,10), (200,12) and (200,20): 10 is taken first, 12 replaces
        // it, and 20 is not below 15, so (200,12) is returned.
        final Set<VideoParameters> out = new TreeSet<>(new VideoParametersComparatorByResolutionAndFps());
        out.addAll(videoParametersSet);

        int outResolutionWeight = -1;
        int outFps = -1;
        int parametersResolutionWeight = parameters.getResolution().getWeight();
        // The original fps is kept here because parameters is reassigned inside the loop.
        int parametersFps = parameters.getFps();

        for (VideoParameters v : out) {
            if (resolutionHelper.isNarrow(v.getResolution())) {
                continue;
            }
            int vResWeight = v.getResolution().getWeight();
            int vFps = v.getFps();
            boolean isLessResolution = vResWeight < parametersResolutionWeight;

            if (vResWeight > outResolutionWeight && isLessResolution) {
                parameters = v;
                outResolutionWeight = v.getResolution().getWeight();
                outFps = v.getFps();
            } else if (vResWeight == outResolutionWeight && isLessResolution) {
                if (vFps > outFps && vFps < parametersFps) {
                    parameters = v;
                    outResolutionWeight = v.getResolution().getWeight();
                    outFps = v.getFps();
                }
            }
        }
        return parameters;
    }

    @NonNull
    private Resolution getMinResolution(@NonNull Set<VideoParameters> videoParameters) {
        // Starts from the first element, so the result is an actual entry's Resolution; an empty
        // set yields a new Resolution(0, 0).
        Resolution min = !videoParameters.isEmpty() ? videoParameters.iterator().next().getResolution() : new Resolution(0, 0);
        for (VideoParameters v : videoParameters) {
            Resolution r = v.getResolution();
            if (r.getWeight() < min.getWeight()) {
                min = r;
            }
        }
        return min;
    }

    private int getMinFps(@NonNull Set<VideoParameters> videoParameters) {
        // Starts from the first element's fps; an empty set yields 0.
        int min = !videoParameters.isEmpty() ? videoParameters.iterator().next().getFps() : 0;
        for (VideoParameters v : videoParameters) {
            int fps = v.getFps();
            if (fps < min) {
                min = fps;
            }
        }
        return min;
    }

    /**
     * Sources are tried in order. First the remote config key videobitrates parsed by Gson, then
     * the application config if parsing fails, gives null or has no H264 list. Last comes a fixed
     * table, used when no valid configured entry remains. cube's device type picks which list is
     * read, and invalid entries are removed through that list's iterator before copying into a new
     * set.
     */
    @NonNull
    private Set<VideoParameters> loadVideoParameters() {
        VideoBitrates json;
        try {
            json = jsonParser.fromJson(remoteConfig.getString("videobitrates"),VideoBitrates.class);
        } catch (JsonParseException e) {
            PlottLogger.warn(TAG, "loadVideoParameters(): remote videobitrates could not be parsed");
            json = null;
        }
        final VideoBitrates videoBitrates;
        if ( null==json || json.getH264()==null) {
            videoBitrates = applicationConfig.getVideoBitrates();
        } else {
            videoBitrates = json;
        }
        List<VideoParameters> parameters = null;
        if ( videoBitrates != null ) {
            // Only the list for a matching device type is read; any other type uses getH264().
            if(DeviceType.AlnorelCam.getApiName().equals(cube.getDeviceType())) {
                parameters = videoBitrates.getmH264AlnorelCam();
            } else if(DeviceType.AlnorelBites3.getApiName().equals(cube.getDeviceType())){
                parameters = videoBitrates.getmH264AlnorelBites2Lite();
            } else {
                parameters = videoBitrates.getH264();
            }
        }
        if (parameters != null) {
            for (Iterator<VideoParameters> iterator = parameters.iterator(); iterator.hasNext(); ) {
                VideoParameters p = iterator.next();
                if (!p.isValid()) {
                    iterator.remove();
                }
            }
        }
        if (parameters != null && !parameters.isEmpty()) {
            return new HashSet<>(parameters);
        } else {
            // Seven fixed entries, built as a new anonymous HashSet subclass on each call that
            // reaches here.
            return new HashSet<VideoParameters>() {{
                add(new VideoParameters(new Resolution(1280, 720), 15, 800000));
                add(new VideoParameters(new Resolution(1280, 720), 10, 600000));
                add(new VideoParameters(new Resolution(1024, 576), 8, 350000));
                add(new VideoParameters(new Resolution(640, 360), 10, 250000));
                add(new VideoParameters(new Resolution(320, 180), 10, 60000));
                add(new VideoParameters(new Resolution(320, 180), 5, 40000));
                add(new VideoParameters(new Resolution(160, 90), 5, 30000));
            }};
        }
    }

    /**
     * Unlike getLowerParameters, both resolution weight and fps must be strictly greater here. So
     * an entry equal to v in one coordinate and larger in the other falls in neither set.
     */
    @NonNull
    private Set<VideoParameters> getHigherParameters(@NonNull final Set<VideoParameters> videoParametersSet,
                                                     @Nullable VideoParameters currentVideoParameters) {
        if (currentVideoParameters == null) {
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "worseVideoParameters(): videoParameters is null");
            }
            return Collections.emptySet();
        }
        final Set<VideoParameters> possibleSet = new HashSet<>();
        for (VideoParameters v : videoParametersSet) {
            if (v.getResolution().getWeight() > currentVideoParameters.getResolution().getWeight()
                    && v.getFps() > currentVideoParameters.getFps()) {
                possibleSet.add(v);
            }
        }
        return possibleSet;
    }


    private synchronized boolean isReleased() {
        // True from the moment release() sets the timer to null, and from then on for good.
        return timer == null;
    }

    private synchronized boolean isTimerRunning() {
        // A non-null task reference means scheduled and not yet stopped; AnalyzeTimerTask checks
        // this before each analysis.
        return analyzeTimerTask != null;
    }

    /**
     * Turns a target bitrate into a concrete mode: the best fitting entry of
     * possibleVideoParameters, or, when none fits, the one with the lowest estimated bitrate.
     * Missing modes or missing current parameters end the call silently, leaving analysis ticking.
     */
    private synchronized void makeSuggestion(@IntRange(from = 1) int bitrate, @NonNull final Reason reason) {
        if (bitrate < 0) {
            throw new IllegalArgumentException("bitrate can't be less than 0: " + bitrate);
        }
        if (reason == null) {
            throw new IllegalArgumentException("reason shouldn't be null");
        }

        if (loggingEnabled) {
            PlottLogger.debug(TAG, "makeSuggestion():\nbitrate=" + bitrate + "\nreason=" + reason.getType());
        }

        final Set<VideoParameters> possibleVideoParametersSet = this.possibleVideoParameters;
        final VideoParameters currentVideoParameters = this.currentVideoParameters;

        if (possibleVideoParametersSet == null || possibleVideoParametersSet.isEmpty()) {
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "possibleVideoParameters is missed");
            }
            return;
        } else if (currentVideoParameters == null) {
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "currentVideoParameters is null");
            }
            return;
        }

        VideoParameters suggestionVideoParameters = findBestParameters(possibleVideoParametersSet, bitrate);
        if (suggestionVideoParameters == null) {
            final SortedSet<VideoParameters> sortedVideoParameters = sortByBitrate(possibleVideoParametersSet);
            if (!sortedVideoParameters.isEmpty()) {
                suggestionVideoParameters = sortedVideoParameters.first();
                PlottLogger.warn(TAG, String.format(Locale.US, "Failed to choose video quality for %.3f MBit bitrate from possible:\n%s\nSuggesting the lowest available\n%s", suggestionVideoParameters.getBitrateBS() / 1000000f, CollectionsHelper.collectionToString(possibleVideoParametersSet), suggestionVideoParameters));
            }
        }

        if (suggestionVideoParameters == null) {
            if (loggingEnabled) {
                PlottLogger.debug(TAG, "suggestedVideoParameters is null");
            }
            stopAnalyzing();
            return;
        }

        // A downscale first lowers the weight of the current parameters, passing the
        // non-performance flag. An upscale whose pick is not allowed steps down once through
        // findPreviousParameters.
        switch (reason.getType()) {
            case Reason.DOWNSCALE:
                updateWeightOnDownscale.updateWeightDueToDownscale2(currentVideoParameters, reason.isNonPerformanceMode());
                break;
            case Reason.UPSCALE:
                if (!isAllowableVideoMode.isAllowedForParameters(suggestionVideoParameters)) {
                    if (loggingEnabled) {
                        PlottLogger.debug(TAG, "Is not allowable: " + suggestionVideoParameters);
                    }
                    suggestionVideoParameters = findPreviousParameters(possibleVideoParametersSet, suggestionVideoParameters);
                    if (loggingEnabled) {
                        PlottLogger.debug(TAG, "Take previous: " + suggestionVideoParameters);
                    }
                }
                break;
        }

        // The chosen mode is rebuilt with the target bitrate given to setMinBitrate.
        suggestionVideoParameters = new VideoParameters.Builder().from(suggestionVideoParameters).setMinBitrate(bitrate).build();

        // Records the change from the current bitrate to the target. tryPlaySuggestion is true
        // only for an upscale.
        statistUseCase.recordBitrateChanges2(currentVideoParameters.getBitrateBS(), bitrate);
        suggestNewVideoParameters(suggestionVideoParameters, reason.getType().equals(Reason.UPSCALE));
    }


    /**
     * STOPPED means no stream is analysed, ANALYZING means the task is scheduled, and
     * HAS_SUGGESTIONS means a suggestion was posted and the task cancelled.
     */
    private enum State {
        STOPPED, ANALYZING, HAS_SUGGESTIONS
    }

    /**
     * Pairs the direction with the non-performance flag. Only ofDownscale can set the flag, and
     * makeSuggestion switches on the type string.
     */
    private static final class Reason {

        private static final String DOWNSCALE = "DOWNSCALE";
        private static final String UPSCALE = "UPSCALE";

        static Reason ofDownscale(boolean isNonPerformanceMode) {
            return new Reason(DOWNSCALE, isNonPerformanceMode);
        }

        static Reason ofUpscale() {
            return new Reason(UPSCALE, false);
        }

        @NonNull
        private final String type;
        private final boolean nonPerformanceMode;

        private Reason(@NonNull String type, boolean nonPerformanceMode) {
            this.type = type;
            this.nonPerformanceMode = nonPerformanceMode;
        }

        @NonNull
        String getType() {
            return type;
        }

        boolean isNonPerformanceMode() {
            return nonPerformanceMode;
        }
    }

    /**
     * Source-only marker limiting annotated strings to the two Reason types.
     */
    @StringDef({Reason.DOWNSCALE, Reason.UPSCALE})
    @Retention(RetentionPolicy.SOURCE)
    @interface Reasons { }

    /**
     * Nulls sort first; otherwise entries are ordered by resolution weight, then fps, both
     * compared by subtraction.
     */
    private static final class VideoParametersComparatorByResolutionAndFps implements Comparator<VideoParameters> {
        @Override
        public int compare(VideoParameters parameters1, VideoParameters parameters2) {
            if (parameters1 == parameters2) {
                return 0;
            }

            if (parameters1 == null) {
                return -1;
            }

            if (parameters2 == null) {
                return 1;
            }

            final int resolution1Weight = parameters1.getResolution().getWeight();
            final int resolution2Weight = parameters2.getResolution().getWeight();

            if (resolution1Weight == resolution2Weight) {
                return parameters1.getFps() - parameters2.getFps();
            }

            return resolution1Weight - resolution2Weight;
        }
    }

    /**
     * Non-static so it can reach the enclosing instance's lock and state.
     */
    private class AnalyzeTimerTask extends TimerTask {
        @Override
        public void run() {
            if (isTimerRunning()) {
                analyze();
            }
        }
    }

    /**
     * Needs the enclosing instance for estimateBitrate, so each comparison loads the known table
     * twice.
     */
    private final class VideoParametersComparatorByBitrate implements Comparator<VideoParameters> {
        @Override
        public int compare(VideoParameters parameters1, VideoParameters parameters2) {
            return (estimateBitrate(parameters1) - estimateBitrate(parameters2));
        }
    }

}
