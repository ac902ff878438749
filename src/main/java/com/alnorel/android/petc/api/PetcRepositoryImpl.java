/*
 * Adapts a SuperController into RxJava streams. Requests go out through the controller, and
 * replies come back asynchronously through an InfoCallback registered in the constructor. That
 * callback pushes each queue or bites event into a shared PublishSubject, and the listen methods
 * filter those subjects by cube id, so one subject serves every cube. A PublishSubject replays
 * nothing, so a caller has to subscribe to listenQueueInfo before subscribing to getQueueInfo, or
 * the reply can be missed.
 */
package com.alnorel.android.petc.api;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import com.alnorel.android.common.old.optional.Optional;
import com.alnorel.android.petc.api.entity.queue.QueueInfoUM;
import com.alnorel.android.petc.api.exception.PetcNotConnectedException;
import com.alnorel.android.petc.api.exception.PetcStatusException;
import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.binding.entity.bites.BitesInfo;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;

import kotlin.Unit;

public class PetcRepositoryImpl implements PetcRepository {

    private static final String LOG_TAG = "PetcRepositoryImpl";
    /**
     * Retry count and delay handed to PetcRetryTransformer; how they are applied, and the delay's
     * unit, are decided there.
     */
    private static final int OPERATIONS_RETRY_COUNT = 3;
    private static final long OPERATIONS_DELAY = 500;
    private final SuperController mController;
    private final PublishSubject<QueueInfoUM> mQueueSubject = PublishSubject.create();
    private final PublishSubject<BitesInfoResponse> mBitesInfoSubject = PublishSubject.create();
    private final InfoCallback infoCallback = new InfoCallback();

    /**
     * The callback is registered once here, so the subjects receive events as soon as the
     * repository exists; a null controller is rejected before registration.
     */
    public PetcRepositoryImpl(SuperController controller) {
        if (controller == null) {
            throw new IllegalArgumentException("controller == null");
        }
        mController = controller;
        mController.addCallListener(infoCallback);
    }

    @NonNull
    @Override
    public Completable getQueueInfo(long cubeId) {
        // fromCallable defers the request until subscription, and each retry calls
        // requestQueueInfo again. Only the returned status is checked here; the queue data itself
        // arrives later through onQueueEvent.
        Completable operation = Completable.fromCallable(() -> {
            PlottLogger.debug(LOG_TAG, "getQueueInfo");
            final PetcStatus getQueueInfoStatus = mController.requestQueueInfo(cubeId);
            handleStatus(cubeId, getQueueInfoStatus);
            return Unit.INSTANCE;
        });

        // The request runs on the io scheduler, so the controller call stays off the subscriber's
        // thread.
        operation = operation
                .subscribeOn(Schedulers.io())
                .compose(new PetcRetryTransformer("getQueueInfo", OPERATIONS_RETRY_COUNT, OPERATIONS_DELAY));

        return operation;
    }

    @NonNull
    @Override
    public Observable<Optional<BitesInfo>> listenBitesInfo(@IntRange(from = 1) long cubeId) {
        // Checked eagerly, so a bad id throws at call time rather than as a stream error.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        // hide() keeps callers from casting the stream back to a Subject and emitting into it.
        return mBitesInfoSubject.hide()
                .filter(bitesInfoResponse -> {
                    long upcomingCubeId = BitesInfoResponse.getCubeId(bitesInfoResponse);
                    return upcomingCubeId == cubeId;
                })
                .map(bitesInfoResponse -> Optional.of(BitesInfoResponse.getBitesInfo(bitesInfoResponse)));
    }

    @NonNull
    @Override
    public Observable<QueueInfoUM> listenQueueInfo(long cubeId) {
        return mQueueSubject.hide().filter(queueInfoUM -> cubeId == queueInfoUM.getCubeId());
    }

    /**
     * Maps a request status to success or an error. OK completes, NO_UPLINK throws
     * PetcStatusException with the cube id, and any other status throws PetcNotConnectedException.
     * A null status makes the switch throw NullPointerException.
     */
    private void handleStatus(long cubeId, PetcStatus status) {
        switch (status) {
            case OK:
                return;
            case NO_UPLINK:
                throw new PetcStatusException(status, cubeId);
            default:
                throw new PetcNotConnectedException();
        }
    }

    private class InfoCallback extends BaseSignalApiCallback {
        @Override
        public void onBitesEvent(@NonNull PetcStatus status, @IntRange(from = 1) long messageId, boolean requestedByUser, @IntRange(from = 1) long cubeId, int bitesServingsLeft, @Nullable BitesInfo bitesPayload) {
            super.onBitesEvent(status, messageId, requestedByUser, cubeId, bitesServingsLeft, bitesPayload);
            // Every bites event is forwarded whatever its status or cube; listenBitesInfo does the
            // cube filtering.
            mBitesInfoSubject.onNext(new BitesInfoResponse(cubeId, messageId, status, bitesPayload));
        }

        @Override
        public void onQueueEvent(@NonNull PetcStatus status, int queueSize, boolean requestedByUser, @IntRange(from = 1) long messageId, @IntRange(from = 1) long cubeId, @Nullable QueueInfo queueInfo) {
            super.onQueueEvent(status, queueSize, requestedByUser, messageId, cubeId, queueInfo);
            mQueueSubject.onNext(new QueueInfoUM(cubeId, queueInfo, status));
        }
    }

    /**
     * Immutable envelope for one bites event, carrying the cube id so listeners can filter on it.
     */
    private static class BitesInfoResponse {

        private final long mCubeId;
        private final long mMessageId;
        private final PetcStatus mStatus;
        private final BitesInfo mBitesInfo;

        private BitesInfoResponse(long cubeId, long messageId, PetcStatus status, BitesInfo bitesInfo) {
            mCubeId = cubeId;
            mMessageId = messageId;
            mStatus = status;
            mBitesInfo = bitesInfo;
        }

        static BitesInfo getBitesInfo(BitesInfoResponse bitesInfoResponse) {
            return bitesInfoResponse.mBitesInfo;
        }

        static long getCubeId(BitesInfoResponse bitesInfoResponse) {
            return bitesInfoResponse.mCubeId;
        }
    }
}
