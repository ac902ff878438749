package com.alnorel.android.videoquality;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.symetec.RtcpStatisticProvider;
import com.alnorel.player.data.RtcpStatistic;

import java.util.Deque;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Network analyzer that polls an underlying rtcp statistic (network parameters)
 * provider and keeps a recent history of the collected statistics.
 */
class NetworkAnalyzerUseCaseImpl implements NetworkAnalyzerUseCase {

    private static final String TAG = "NetworkAnalyzerUseCaseImpl";
    /**
     * At 300 ms, about three provider reads fall into each one-second history entry.
     */
    private static final int POLL_INTERVAL_MILLIS = 300;
    /**
     * With one entry started per second, the history holds about 30 entries.
     */
    private static final long KEEP_SECONDS = 30;
    /**
     * Used only for the debug log.
     */
    private static final int AVERAGE_SECONDS = 7;
    /**
     * While this is false, logDebug output is dropped.
     */
    private static boolean loggingEnabled = false;

    // linked-blocking, thread-safe and no size limit
    private final Deque<RtcpStatistic> history = new LinkedBlockingDeque<>();
    private Timer timer;
    private RtcpStatisticProvider rtcpStatisticProvider;
    private TimerTask pollingTask;
    /**
     * Previous raw sample from the provider; each diff is computed against it.
     */
    private volatile RtcpStatistic lastStatistic;

    NetworkAnalyzerUseCaseImpl(@NonNull RtcpStatisticProvider rtcpStatisticProvider) {
        if (rtcpStatisticProvider == null) {
            throw new IllegalArgumentException("rtcpStatisticProvider shouldn't be null");
        }
        this.rtcpStatisticProvider = rtcpStatisticProvider;
        // The Timer's background thread runs PollingTimerTask until release() cancels it.
        this.timer = new Timer();
    }

    /**
     * Delete record from linked-blocking queue that older than 30seconds
     */
    private synchronized void deleteOldHistoryEntries2() {
        if (history.isEmpty()) {
            return;
        }
        final long currentTimeMs = System.currentTimeMillis();
        boolean needToDelete;
        // push() adds at the head, so the tail holds the oldest entry. Pruning removes from the
        // tail and stops at the first entry younger than KEEP_SECONDS.
        do {
            final RtcpStatistic lastRtcpStatistic = history.peekLast();
            // Example: an entry started 30000 ms ago is removed, one started 29999 ms ago is kept.
            needToDelete = currentTimeMs - lastRtcpStatistic.getStartDateInMillis() >= KEEP_SECONDS * 1000;
            if (needToDelete) {
                history.pollLast();
                logDebug("deleteOldHistoryEntries(): queue size " + history.size()
                        + ", polling last entry = " + lastRtcpStatistic.getDescription());
            }
        } while (needToDelete && !history.isEmpty());
    }

    private synchronized boolean isReleased() {
        return rtcpStatisticProvider == null;
    }

    private synchronized boolean isPolling() {
        return pollingTask != null;
    }

    private void logDebug(String msg) {
        if (loggingEnabled) {
            PlottLogger.debug(TAG, msg);
        }
    }

    /**
     * <p>
     * 1. Create and fill a recent 1 second long history entry
     * 2. Calculate network diff from the recent value and apply it to every record in the history.
     * 3. Keep only recent {@value #KEEP_SECONDS} seconds and delete old.
     * </p>
     *
     * @param newStatistic value that has been received from underlying provider
     */
    private synchronized void updateWithRecentRtcpStatistic2(@Nullable RtcpStatistic newStatistic) {
        if (newStatistic == null) {
            return;
        }

        // calculate diff & update history
        if (lastStatistic != null) {
            // The diff is added to every entry, so each entry sums all traffic since it started;
            // an entry started 5 s ago holds the last 5 s.
            final RtcpStatistic diff = newStatistic.diffFromRtcpStatistic(lastStatistic);
            for (RtcpStatistic statistic : history) {
                statistic.appendRtcpStatistic(diff);
            }

            // debug
            RtcpStatistic recentStatistic = getStatisticFromSecondsAgo(AVERAGE_SECONDS);
            logDebug(recentStatistic != null ? recentStatistic.getDescription() : "there's no statistic to log");

            // Start a new entry once the newest one is a second old
            final RtcpStatistic lastStatistic = history.peekFirst();
            final long currentTimeMs = System.currentTimeMillis();
            // At 300 ms polling, a new entry starts on the first poll at least 1000 ms after the
            // newest one, roughly every fourth poll.
            if (lastStatistic == null || currentTimeMs - lastStatistic.getStartDateInMillis() >= 1000) {
                logDebug("updateWithRecentRtcpStatistic(): create a new RtcpStatistic");
                // The new entry is pushed after this round's diff, so it collects diffs from the
                // next poll on.
                history.push(new RtcpStatistic());
            }
        } else {
            // First iteration
            logDebug("updateWithRecentRtcpStatistic(): " + newStatistic);
            // The raw first sample becomes the only entry, and later diffs are added onto it.
            history.clear();
            history.push(newStatistic);
        }

        // save for next iteration as reference object
        this.lastStatistic = newStatistic;
        deleteOldHistoryEntries2();
    }

    /**
     * <p>
     * Search the history, from the oldest entry on, for the newest entry that has been created
     * at least {@code seconds} seconds ago.
     * </p>
     *
     * @param seconds number of the seconds in the past
     * @return {@link RtcpStatistic} from history or null if there's no entry in the history
     */
    @Nullable
    @Override
    public synchronized RtcpStatistic getStatisticFromSecondsAgo(
            @IntRange(from = 0, to = Long.MAX_VALUE) final long seconds) {
        if (seconds < 0L) {
            throw new IllegalArgumentException("seconds can't be less than 0: " + seconds);
        }

        // The cutoff is in whole seconds. For example, 100900 ms with seconds = 7 gives 93.
        final long lessThan = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - seconds;
        RtcpStatistic lastStatistic = null;
        // Walks from oldest to newest and stops at the first entry younger than the cutoff.
        // Returns null when history is empty or every entry is younger.
        final Iterator<RtcpStatistic> iterator = history.descendingIterator();
        while (iterator.hasNext()) {
            final RtcpStatistic item = iterator.next();
            if (item.getStartDate() <= lessThan) {
                lastStatistic = item;
            } else {
                break;
            }
        }
        return lastStatistic;
    }

    /**
     * Start continuous polling if it's not released.
     */
    @Override
    public synchronized void startStatisticPolling2() {
        logDebug("startStatisticPolling()");

        if (isReleased()) {
            logDebug("NetworkAnalyzerUseCase already released.");
            return;
        }

        // Restarting cancels the old task and clears history, so at most one task polls at a time.
        if (isPolling()) {
            logDebug("Timer is still alive. Killing timer.");
            stopStatisticPolling2();
        }

        pollingTask = new PollingTimerTask();
        // Timer.schedule with a period is fixed-delay: the first run comes after 300 ms, then one
        // run 300 ms after each previous run.
        timer.schedule(pollingTask, POLL_INTERVAL_MILLIS, POLL_INTERVAL_MILLIS);
    }

    @Override
    public synchronized void clearHistory() {
        history.clear();
    }

    /**
     * Stop polling and clear history of collected network statistics.
     */
    @Override
    public synchronized void stopStatisticPolling2() {
        // Resets history and the task only; lastStatistic keeps the last sample across a restart.
        logDebug("stopStatisticPolling()");
        if (isPolling()) {
            clearHistory();
            pollingTask.cancel();
            pollingTask = null;
        }
    }

    /**
     * Call this method if you don't need to use this instance and want to release all internal resources
     */
    @Override
    public synchronized void release() {
        stopStatisticPolling2();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // A null provider is what isReleased() checks, so later start calls return early.
        rtcpStatisticProvider = null;
    }

    private class PollingTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread; the checks and the provider read share one hold of the instance lock.
            synchronized (NetworkAnalyzerUseCaseImpl.this) {
                if (isPolling()) {
                    if (!isReleased()) {
                        updateWithRecentRtcpStatistic2(rtcpStatisticProvider.getStreamStatistic());
                    } else {
                        PlottLogger.error(TAG, "mRtcpStatisticProvider can't be null");
                    }
                }
            }
        }
    }
}
