/*
 * A timer task reads the player's cumulative RTCP statistic, computes the change since the
 * previous reading and adds it to every history entry, so each entry totals traffic from its own
 * start until now. Entries are pushed at the head of the deque, so the tail holds the oldest,
 * which is where getStatistic starts reading and pruning removes from. Nearly every method
 * synchronizes on the instance, keeping the timer thread and callers from seeing the deque
 * mid-update. stopPolling empties the history but keeps the last reading as the delta baseline,
 * and release makes later startPolling calls return at once.
 */
package com.alnorel.android.video;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;
import com.alnorel.pjsip.PJSIPVideoPlayer;
import com.alnorel.pjsip.data.RtcpStatistic;

import java.util.Deque;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Polls RtcpStatistics from PJSIPVideoPlayer every 300 ms.
 * Keeps a history of entries, a new one started each second,
 * and drops entries older than 30 seconds.
 */
class NetworkAnalyzerImpl implements NetworkAnalyzer {

    /**
     * Shared by all instances; while false, log() drops every message.
     */
    private static boolean loggingEnabled = false;

    /**
     * Last cumulative reading from the player, or null before the first poll; each new reading is
     * diffed against it.
     */
    private volatile RtcpStatistic lastStatistic;

    private PJSIPVideoPlayer player;
    private Timer timer;
    private TimerTask pollingTask;
    private final Deque<RtcpStatistic> statisticsQueue = new LinkedBlockingDeque<>();

    /**
     * @throws IllegalArgumentException if pjsipVideoPlayer == null
     */
    NetworkAnalyzerImpl(PJSIPVideoPlayer pjsipVideoPlayer) {
        if (pjsipVideoPlayer == null) {
            throw new IllegalArgumentException("PJSIPVideoPlayer shouldn't be null");
        }

        this.player = pjsipVideoPlayer;
        // A java.util.Timer runs its tasks on one background thread; release cancels it.
        timer = new Timer();
    }

    @Override
    public final synchronized void startPolling() {
        log("startStatisticPolling()");
        if (isReleased()) {
            log("NetworkAnalyzer already released.");
            return;
        }

        // Restarting cancels the old task and clears the history, so repeated startPolling calls
        // don't leave two tasks running.
        if (isPolling()) {
            log("Timer is still alive. Killing timer.");
            stopPolling();
        }

        pollingTask = new PollingTimerTask();
        // First run after 300 ms, then repeated with a 300 ms fixed delay.
        timer.schedule(pollingTask, 300L, 300L);
    }

    @Override
    public final synchronized void stopPolling() {
        log("stopStatisticPolling()");
        if (!isPolling()) {
            return;
        }

        // lastStatistic is kept, so after a restart the first reading is diffed against the old
        // baseline and, with the deque empty, only starts a new entry.
        clearHistory();
        pollingTask.cancel();
        pollingTask = null;
    }

    private synchronized void clearHistory() {
        statisticsQueue.clear();
    }

    @Override
    public final synchronized void release() {
        stopPolling();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        player = null;
    }

    private synchronized boolean isPolling() {
        return pollingTask != null;
    }

    private synchronized boolean isReleased() {
        return player == null;
    }

    private synchronized void updateStatistic(RtcpStatistic rtcpStatistic) {
        if (rtcpStatistic == null) {
            throw new IllegalArgumentException("rtcpStatistic shouldn't be null");
        }
        // Added statistics delta to all staisitcs in a queue.
        if (lastStatistic != null) {
            // Statistic from PJSIP contains measures since session start.
            RtcpStatistic delta = rtcpStatistic.diffFromRtcpStatistic(lastStatistic);

            // Updates all queue statistics entries with new value.
            for (RtcpStatistic s : statisticsQueue) {
                s.appendRtcpStatistic(delta);
            }

            // Used only for logging: the entry covering at least the last seven seconds.
            RtcpStatistic rtcpStatisticForLog = getStatistic(7L);
            log(rtcpStatisticForLog != null
                    ? rtcpStatisticForLog.getDescription()
                    : "there's no statistic to log");
            // Start a new entry once the newest one is at least a second old.
            RtcpStatistic statisticToPush = statisticsQueue.peekFirst();
            // Example: if the newest entry started at 5000 ms and the clock reads 5999 it keeps
            // collecting; at 6000 a fresh entry is pushed, which stays empty until the next poll's
            // delta.
            if (statisticToPush == null ||
                    System.currentTimeMillis() - statisticToPush.getStartDateInMillis() >= 1000L) {
                log("updateWithRecentRtcpStatistic(): create a new RtcpStatistic");
                statisticToPush = new RtcpStatistic();
                statisticsQueue.push(statisticToPush);
            }
        } else {
            // Add first statisticEntry to the queue. Queue's entries after will be updated in way
            // that first entry be a stub to calculate deltas for stored element.
            log("updateWithRecentRtcpStatistic(): " + rtcpStatistic);
            statisticsQueue.clear();
            statisticsQueue.push(rtcpStatistic);
        }
        lastStatistic = rtcpStatistic;
        deleteOldHistoryEntries2();
    }

    /**
     * Returns the newest history entry that started at least the given number of seconds ago.
     * @throws IllegalArgumentException if seconds < 0
     */
    @Override
    public final synchronized RtcpStatistic getStatistic(long seconds) {
        if (seconds < 0) {
            throw new IllegalArgumentException("seconds can't be less than 0: " + seconds);
        }
        // Current time truncated to whole seconds minus the requested age, compared with each
        // entry's getStartDate.
        long startDateTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - seconds;
        RtcpStatistic requiredStatistic = null;
        // Walks from the oldest entry and stops at the first one that started too recently.
        // Example: at 1000 s with seconds = 7, entries starting at 990, 992 and 995 give the one
        // from 992; an empty deque or only newer entries give null.
        for (Iterator<RtcpStatistic> it = statisticsQueue.descendingIterator(); it.hasNext(); ) {
            RtcpStatistic s = it.next();
            if (s.getStartDate() <= startDateTime) {
                requiredStatistic = s;
            } else {
                break;
            }
        }
        return requiredStatistic;
    }

    @Override
    public final long getFramesCount() {
        // Not synchronized; copying the field once means a concurrent release can't null it
        // between the check and the native call.
        PJSIPVideoPlayer currentPlayer = player;
        return currentPlayer != null
                ? PJSIPVideoPlayer.nativeGetFramesCount(currentPlayer.handle)
                : 0;
    }

    private class PollingTimerTask extends TimerTask {

        @Override
        public void run() {
            if (!isPolling()) {
                return;
            }

            RtcpStatistic recentRtcpStatistic = PJSIPVideoPlayer.nativeGetRtcpStatistic(
                    player.handle
            );
            updateStatistic(recentRtcpStatistic);
        }
    }

    private synchronized void deleteOldHistoryEntries2() {
        if (statisticsQueue.isEmpty()) {
            return;
        }

        // Holds milliseconds, matching getStartDateInMillis.
        long currentDateInSeconds = System.currentTimeMillis();
        boolean isAnyQueueEntryOutdated;
        // Removes from the tail while the oldest entry started 30000 ms or more ago; an entry
        // 29999 ms old stops the loop, and the emptiness check ends it once all are gone.
        do {
            RtcpStatistic lastStatisticEntry = statisticsQueue.peekLast();
            isAnyQueueEntryOutdated = currentDateInSeconds
                                    - lastStatisticEntry.getStartDateInMillis()
                                    >= 30000L;
            if (isAnyQueueEntryOutdated) {
                statisticsQueue.pollLast();
                log("deleteOldHistoryEntries(): queue size " + statisticsQueue.size()
                        + ", polling last entry = " + lastStatisticEntry.getDescription());
            }
        } while (isAnyQueueEntryOutdated && !statisticsQueue.isEmpty());
    }

    private static void log(String logMessage) {
        if (loggingEnabled) {
            Logger.debug(LogScopes.VIDEO, "NetworkAnalyzerImpl", logMessage);
        }
    }
}
