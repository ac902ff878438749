/*
 * Turns ticks into a multi-line text report on video streaming, published through a PublishSubject
 * that buildUseCaseObservable exposes. ExtractVideoStatsFunc1 reads the cube, SDP session, network
 * analyzer and signal controller from the outer instance and accumulates elapsed time in a shared
 * counter. A report is built only when all of those inputs are present; otherwise the tick yields
 * null or throws. The subject must be assigned before the use case executes.
 */
package com.alnorel.android.videoquality;

import android.util.Log;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.petc.SignalApiController;
import com.alnorel.logger.Logger;
import com.alnorel.petc.model.media.MediaVideoMode;
import com.alnorel.petc.model.path.MediaConnectionInfo;
import com.alnorel.petc.model.sdp.SDPSession;
import com.alnorel.player.data.RtcpStatistic;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

class ObserveStatisticsUseCaseImpl extends ObserveStatisticsUseCase {
    private static final String TAG = "ObserveStatisticsUseCase";
    /**
     * POLL_SECONDS is the window passed to the network analyzer. POLL_MILLIS is the time added to
     * the counter on each tick that gets past the checks.
     */
    private static final int POLL_SECONDS = 5;
    private static final int POLL_MILLIS = 500;

    private NetworkAnalyzerUseCase networkAnalyzer;
    private SDPSession sdpSession;
    /**
     * Advances only on ticks that pass the preferred-mode and statistic checks, so skipped ticks
     * do not count toward the shown time.
     */
    private long elapsedMillis;
    private SignalApiController signalApiController;
    private Cube cube;

    PublishSubject<String> subject;

    @Override
    protected Observable<String> buildUseCaseObservable() {
        // With no subject there is nothing to expose, so executing before it is assigned fails
        // with IllegalArgumentException.
        if (subject == null) {
            throw new IllegalArgumentException("Before executing use case startObserving() should be called");
        }
        return subject.asObservable();
    }

    /**
     * Logs completion and errors under its own tag and ignores every item.
     */
    private static class PollingStatisticSubscriber extends Subscriber<Object> {

        @Override
        public void onCompleted() {
            Log.d("PollingStatisticS", "#onCompleted()");
        }

        @Override
        public void onError(Throwable e) {
            Log.e("PollingStatisticS", "#onError()", e);
        }

        @Override
        public void onNext(Object item) {
        }
    }

    private class ExtractVideoStatsFunc1 implements Func1<Object, String> {
        @Override
        public String call(Object tick) {
            // A missing cube or session throws. A missing preferred mode or statistic only logs
            // and returns null.
            if (cube == null) {
                throw new IllegalArgumentException("cube shouldn't be null");
            }
            if (sdpSession == null) {
                throw new IllegalArgumentException("sdpSession shouldn't be null");
            }
            if (sdpSession.getVideoStreamProperties().getPreferredMode() == null) {
                Logger.info(LogScopes.VIDEO_QUALITY, TAG,
                        "videoStreamProperties#getPreferredMode() returns null");
                return null;
            }
            RtcpStatistic statistic = networkAnalyzer.getStatisticFromSecondsAgo(POLL_SECONDS);
            if (statistic == null) {
                Logger.info(LogScopes.VIDEO_QUALITY, TAG,
                        "mNetworkAnalyzerUseCase#getRtcpStatisticForPeriod() returns null");
                return null;
            }

            // Example: after three counted ticks elapsedMillis is 1500, toSeconds truncates that
            // to 1, and the text reads "1 secs".
            elapsedMillis += POLL_MILLIS;
            long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis);
            String timePassed;
            // The comparison is strictly above 60, so 60 seconds shows "60 secs", while 61 seconds
            // shows 61/60 rounded as "1.02 mins".
            if (elapsedSeconds > 60) {
                timePassed = String.format(Locale.US, "%.2f mins", elapsedSeconds / 60f);
            } else {
                timePassed = elapsedSeconds + " secs";
            }

            MediaVideoMode videoMode = sdpSession.getVideoStreamProperties().getPreferredMode();
            // The preferred mode is read again; a null here logs a warning and yields null, after
            // the counter has already advanced.
            if (videoMode == null) {
                Logger.warning(LogScopes.VIDEO_QUALITY, TAG,
                        "sdpSession.getVideoStreamProperties().getPreferredMode() returns null");
                return null;
            }
            // Connection info is looked up by the cube id; a null result logs a warning and yields
            // null.
            MediaConnectionInfo connectionInfo = signalApiController.getMediaConnectionInfo(cube.id);
            if (connectionInfo == null) {
                Logger.warning(LogScopes.VIDEO_QUALITY, TAG, "mSignalApiController.getConnectionPathInfo() returns null");
                return null;
            }

            // Bitrate is divided by one million for Mbit/s, so 2,500,000 prints as 2.5000. Loss
            // and elapsed time follow cube.softVer, the route type, a fixed string and WxH@fps.
            return String.format(Locale.US,
                    "Acme ver. %s\n%s route\n%s\n%dx%d@%d\n%.4f Mbit/s\n%.4f loss\n%s passed",
                    cube.softVer,
                    connectionInfo.getConnectionType().toString(),
                    "signalling.acme.example",
                    videoMode.getWidth(),
                    videoMode.getHeight(),
                    videoMode.getFps(),
                    statistic.getBitrate() / 1000000f,
                    statistic.getLostPercentage(),
                    timePassed);
        }
    }
}
