/*
 * Caches queue information per cube and limits how often it is requested. Single-id requests run
 * on the main thread, and stale ids go into a shared pending set. A timer thread drains that set
 * every BUCKETING_COOLDOWN ms and posts the ids back as one list, which leads to a single batched
 * controller request. Ids that are still fresh are answered from the cache instead. Replies arrive
 * through the controller callback registered in the constructor, which fills the cache and
 * timestamps; cached, fresh and failed results all go to one shared stream.
 */
package com.alnorel.android.petc.api.repository;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import com.alnorel.android.petc.api.BaseSignalApiCallback;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.entity.queue.QueueInfoWrapper;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class PetcQueueInfoRepository implements QueueInfoRepository {

    private static final String LOG_TAG = "PetcQueueInfoRepository";

    // cached request timeout period, milliseconds
    private final long mCacheLifeTime;

    /**
     * Minimum milliseconds between two outgoing requests for the same cube.
     */
    private static final long REQUEST_COOLDOWN = 1000;

    /**
     * Period of the timer that drains mCubeIdSet, so ids requested within about 100 ms share one
     * batch.
     */
    private static final long BUCKETING_COOLDOWN = 100;

    private final PublishSubject<QueueInfoWrapper> mSubject = PublishSubject.create();

    /**
     * Time of the last reply received per cube; the cache is stale once mCacheLifeTime has passed
     * since then.
     */
    private final Map<Long, Long> mCubeIdTimestamps = new ConcurrentHashMap<>();

    /**
     * Time of the last request sent per cube. Only the list path writes it.
     */
    private final Map<Long, Long> mCubeIdRequesTimestamps = new ConcurrentHashMap<>();

    private final Map<Long, QueueInfoWrapper> mCubeStatusCache = new ConcurrentHashMap<>();

    private final Timer mQueueInfoTimer = new Timer();

    /**
     * Bound to the main looper, so both getQueueInfoFor overloads run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final QueueSignalApiCallback mSignalApiCallback = new QueueSignalApiCallback();

    /**
     * Pending ids shared by the main thread and the timer thread; being a set, duplicates within
     * one bucket collapse.
     */
    private final Set<Long> mCubeIdSet = Collections.synchronizedSet(new HashSet<>());

    private final SuperController mController;

    public PetcQueueInfoRepository(@NonNull SuperController controller, long cacheLifeTime) {
        if (controller == null) {
            throw new IllegalArgumentException("SuperController == null");
        }

        mController = controller;
        mCacheLifeTime = cacheLifeTime;
        // Registering here means replies reach onQueueEvent for the whole life of the repository.
        controller.addCallListener(mSignalApiCallback);
        startBucketingQueueInfo();
    }

    @MainThread
    private void getQueueInfoFor(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId < 1: " + cubeId);
        }
        Long timeUpdate = mCubeIdTimestamps.get(cubeId);
        Long timeRequest = mCubeIdRequesTimestamps.get(cubeId);
        long now = System.currentTimeMillis();
        // An unknown cube has no timestamp, so the difference becomes the current time and it is
        // always treated as stale.
        long diffUpdate = now - (timeUpdate != null ? timeUpdate : 0);
        long diffRequest = now - (timeRequest != null ? timeRequest : 0);

        // Example: with a 5000 ms lifetime, a reply at t=10000 and now=13000, diffUpdate is 3000,
        // so the cube is served from the cache instead of being queued.
        if ((diffUpdate >= mCacheLifeTime)
                && (diffRequest >= REQUEST_COOLDOWN)) {
            mCubeIdSet.add(cubeId);
            return;
        }
        PlottLogger.debug(LOG_TAG,"Get from cache: " + mCubeStatusCache.get(cubeId));
        final QueueInfoWrapper cubeInfo = mCubeStatusCache.get(cubeId);
        if (cubeInfo != null) {
            mSubject.onNext(cubeInfo);
        }
    }

    private void startBucketingQueueInfo() {
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Unlocked fast path that skips empty ticks.
                if (!mCubeIdSet.isEmpty()) {
                    final Long[] cubeIds;
                    // Copying and clearing under the set's own lock keeps the two steps atomic, so
                    // an id added in between is not lost.
                    synchronized (mCubeIdSet) {
                        cubeIds = mCubeIdSet.toArray(new Long[mCubeIdSet.size()]);
                        mCubeIdSet.clear();
                    }
                    // Goes back through the public list method, which re-checks freshness on the
                    // main thread before any request is sent.
                    getQueueInfo(new LinkedList<>(Arrays.asList(cubeIds)));
                }
            }
        };

        // Starts immediately and repeats at a fixed rate on the Timer's own background thread.
        mQueueInfoTimer.scheduleAtFixedRate(timerTask, 0, BUCKETING_COOLDOWN);
    }

    @Override
    @NonNull
    public Observable<QueueInfoWrapper> getObservable() {
        return mSubject.hide();
    }

    @Override
    public void getQueueInfo(@IntRange(from = 1) long cubeId) {
        handler.post(() -> getQueueInfoFor(cubeId));
    }

    @Override
    public void release() {
        // Stops bucketing; ids still in the pending set are not requested afterwards.
        mQueueInfoTimer.cancel();
    }

    private class QueueSignalApiCallback extends BaseSignalApiCallback {

        @Override
        public void onQueueEvent(PetcStatus status,
                                 int eventType,
                                 boolean isRequestBye,
                                 @IntRange(from = 1) long messageId,
                                 @IntRange(from = 1) long cubeId, @Nullable QueueInfo info) {
            super.onQueueEvent(status, eventType, isRequestBye, messageId, cubeId, info);
            PlottLogger.debug(LOG_TAG,"onQueueEvent: petcStatus=" + status + "\n" +
                    "queueEventType=" + eventType + "\n" +
                    "cubeId=" + cubeId + "\n" +
                    "messageId=" + messageId + "\n" +
                    "info=" + info);
            QueueInfoWrapper wrapper = new QueueInfoWrapper(status, cubeId, info);
            // The latest reply replaces any earlier entry, and its timestamp marks the cube fresh
            // for mCacheLifeTime.
            mCubeStatusCache.put(wrapper.getCubeId(), wrapper);
            final long timeStamp = System.currentTimeMillis();

            mCubeIdTimestamps.put(wrapper.getCubeId(), timeStamp);
            mSubject.onNext(wrapper);
        }
    }

    @Override
    public void getQueueInfo(@NonNull List<Long> cubeIds) {
        handler.post(() -> getQueueInfoFor(cubeIds));
    }

    @MainThread
    private void getQueueInfoFor(@NonNull List<Long> cubeIds) {
        if (cubeIds == null) {
            throw new IllegalArgumentException("cubeIds shouldn't be null");
        }
        final List<Long> cubeIdsToGet = new ArrayList<>();
        for (Long cubeId : cubeIds) {
            Long timeUpdate = mCubeIdTimestamps.get(cubeId);
            Long timeRequest = mCubeIdRequesTimestamps.get(cubeId);
            long now = System.currentTimeMillis();
            long diffUpdate = now - (timeUpdate != null ? timeUpdate : 0);
            long diffRequest = now - (timeRequest != null ? timeRequest : 0);
            if (diffUpdate >= mCacheLifeTime && diffRequest >= REQUEST_COOLDOWN) {
                // Stamping before the request is sent makes calls within the next 1000 ms fall to
                // the cache branch.
                mCubeIdRequesTimestamps.put(cubeId, now);
                cubeIdsToGet.add(cubeId);
            } else {
                PlottLogger.debug(LOG_TAG,"Get from cache: " + mCubeStatusCache.get(cubeId));
                final QueueInfoWrapper cubeInfo = mCubeStatusCache.get(cubeId);
                if (cubeInfo != null) {
                    mSubject.onNext(cubeInfo);
                }
            }
        }

        if (!cubeIdsToGet.isEmpty()) {
            // Unboxes the ids into the primitive array the controller takes.
            final long[] cubeIdArray = new long[cubeIdsToGet.size()];
            for (int i = 0; i < cubeIdsToGet.size(); i++) {
                cubeIdArray[i] = cubeIdsToGet.get(i);
            }
            final PetcStatus petcStatus = mController.requestQueueInfoFromList(cubeIdArray);
            if (!PetcStatus.OK.equals(petcStatus)) {
                // notify Subscribers about this error for every requested cube
                for (long cubeId : cubeIdArray) {
                    // Failures carry a null info and are neither cached nor timestamped as
                    // updates, so the cube can be requested again once REQUEST_COOLDOWN has
                    // passed.
                    mSubject.onNext(new QueueInfoWrapper(petcStatus, cubeId, null));
                }
            }
        }
    }
}
