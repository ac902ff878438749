/*
 * Serves queue info for cubes either from a time-limited cache or by asking the SuperController,
 * and delivers every result on one PublishSubject. Requests go out through requestQueueInfo or
 * requestQueueInfoFromList. A successful send emits nothing at once, because the answer arrives
 * later in QueueSignalApiCallback.onQueueEvent, which caches it, stamps the time and emits it. A
 * failed send emits a wrapper with null QueueInfo right away. The two concurrent maps are shared
 * between getQueueInfo callers and that callback.
 */
package com.alnorel.android.petc.repository;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.petc.BaseSignalApiCallback;
import com.alnorel.android.petc.PetcStatus;
import com.alnorel.android.petc.SuperController;
import com.alnorel.android.petc.model.QueueInfoWrapper;
import com.alnorel.logger.Logger;
import com.alnorel.petc.model.queue.QueueInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.subjects.PublishSubject;

public class PetcQueueInfoRepository implements QueueInfoRepository {

    private static final String LOG_TAG = "PetcQueueInfoRepository";

    private final PublishSubject<QueueInfoWrapper> mSubject = PublishSubject.create();
    private final QueueSignalApiCallback mListener = new QueueSignalApiCallback();
    /**
     * Time in epoch milliseconds of the last stored event for each cube id. A missing entry counts
     * as 0, which makes the cache look expired.
     */
    private final Map<Long, Long> mCubeIdTimestamps = new ConcurrentHashMap<>();
    /**
     * Last wrapper received for each cube id. Only the callback writes it, together with the
     * timestamp.
     */
    private final Map<Long, QueueInfoWrapper> mCubeStatusCache = new ConcurrentHashMap<>();

    /**
     * Milliseconds a cached wrapper is served before a new request is sent. With zero or a
     * negative value, every call goes to the controller.
     */
    private final long mCacheLifeTime;
    private final SuperController mController;

    public PetcQueueInfoRepository(SuperController controller, long cacheLifeTime) {
        if (controller == null) {
            throw new IllegalArgumentException("SuperController == null");
        }
        mController = controller;
        mCacheLifeTime = cacheLifeTime;
        mSubject.subscribeOn(AndroidSchedulers.mainThread());
        // Registered last, after every field is set, because the listener reads the maps and the
        // subject as soon as events arrive.
        mController.addCallListener(mListener);
    }

    @Override
    public void getQueueInfo(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId < 1: " + cubeId);
        }
        final Long timeStamp = mCubeIdTimestamps.get(cubeId);
        // Example with mCacheLifeTime 5000 and a last event at 1000: a call at 4000 gives 3000 <
        // 5000 and serves the cache, while a call at 7000 gives 6000 >= 5000 and sends a new
        // request.
        final long lastTime = (timeStamp != null) ? timeStamp : 0;
        if ((System.currentTimeMillis() - lastTime) >= mCacheLifeTime) {
            PetcStatus status = mController.requestQueueInfo(cubeId);
            // Only a failed send is reported here. On OK the answer comes later through
            // onQueueEvent.
            if (!PetcStatus.OK.equals(status)) {
                mSubject.onNext(new QueueInfoWrapper(status, cubeId, null));
            }
        } else {

            Logger.log(
                    LogScopes.QUEUE_INFO,
                    LOG_TAG,
                    "Get from cache: " + mCubeStatusCache.get(cubeId)
            );

            // The callback writes the cache before the timestamp, so a fresh timestamp means an
            // entry is already here.
            mSubject.onNext(mCubeStatusCache.get(cubeId));
        }
    }

    @Override
    public void getQueueInfo(List<Long> cubeIds) {
        if (cubeIds == null) {
            throw new IllegalArgumentException("cubeIds shouldn't be null");
        }
        // Ids whose cache has expired are gathered so they go out in a single list request, while
        // fresh ones are emitted from the cache at once.
        List<Long> requestedCubeIds = new ArrayList<>();
        for (Long id : cubeIds) {
            final Long timeStamp = mCubeIdTimestamps.get(id);
            final long lastTime = (timeStamp != null) ? timeStamp : 0;
            if ((System.currentTimeMillis() - lastTime) >= mCacheLifeTime) {
                requestedCubeIds.add(id);
            } else {
                Logger.log(
                        LogScopes.QUEUE_INFO,
                        LOG_TAG,
                        "Get from cache: " + mCubeStatusCache.get(id)
                );
                mSubject.onNext(mCubeStatusCache.get(id));
            }
        }
        if (!requestedCubeIds.isEmpty()) {
            // The controller takes a primitive array, so the boxed ids are unboxed one by one.
            long[] requestedCubeIdsPrimitiveArray = new long[requestedCubeIds.size()];
            for (int i = 0; i < requestedCubeIds.size(); i++) {
                requestedCubeIdsPrimitiveArray[i] = requestedCubeIds.get(i);
            }
            PetcStatus status = mController.requestQueueInfoFromList(requestedCubeIdsPrimitiveArray);
            if (!PetcStatus.OK.equals(status)) {
                // One failed send fails every id in it, so each id gets its own failure wrapper
                // with null info.
                for (long id : requestedCubeIdsPrimitiveArray) {
                    mSubject.onNext(new QueueInfoWrapper(status, id, null));
                }
            }
        }
    }

    @Override
    public Observable<QueueInfoWrapper> getObservable() {
        // asObservable hides the subject so callers can't push into it. onBackpressureBuffer holds
        // emissions for slow subscribers instead of failing with a backpressure error.
        return mSubject.asObservable().onBackpressureBuffer();
    }

    private class QueueSignalApiCallback extends BaseSignalApiCallback {

        @Override
        public void onQueueEvent(
                PetcStatus petcStatus,
                int queueEventType,
                boolean hasInviteSdp,
                long msgId,
                long cubeId,
                QueueInfo queueInfo)
        {
            // Lets the base callback handle the event before this repository does.
            super.onQueueEvent(petcStatus, queueEventType, hasInviteSdp, msgId, cubeId, queueInfo);

            Logger.log(
                    LogScopes.QUEUE_INFO,
                    LOG_TAG,
                    "onQueueEvent: petcStatus=" + petcStatus +
                    "\nqueueEventType=" + queueEventType +
                    "\ncubeId=" + cubeId +
                    "\nmessageId=" + msgId +
                    "\ninfo=" + queueInfo
            );

            // The wrapper constructor throws for a null status or a cube id below 1. In that case
            // nothing is cached, stamped or emitted.
            QueueInfoWrapper wrapper = new QueueInfoWrapper(petcStatus, cubeId, queueInfo);
            // Cache before timestamp: getQueueInfo trusts the timestamp alone, so the entry must
            // exist once a fresh timestamp is visible.
            mCubeStatusCache.put(wrapper.getCubeId(), wrapper);
            mCubeIdTimestamps.put(wrapper.getCubeId(), System.currentTimeMillis());
            mSubject.onNext(wrapper);
        }
    }
}
