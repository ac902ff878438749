/*
 * Turns SuperController's callback-and-status API into Rx streams. The constructor registers a
 * callback that pushes queue, SDP and bites events into three PublishSubjects. The listen methods
 * and update read from these subjects, filtering by cube id or message id. Command methods wrap a
 * controller call in Observable.fromCallable, so nothing is sent until subscription. Results are
 * delivered on the Android main thread. getQueueInfo, enqueue and invite also turn a bad
 * PetcStatus into an exception and retry through PetcRetryTransformer. PublishSubjects do not
 * replay, so events that arrive before a listener subscribes are not seen by it.
 */
package com.alnorel.android.petc;

import android.util.Pair;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.petc.exception.PetcNotConnectedException;
import com.alnorel.android.petc.exception.PetcStatusException;
import com.alnorel.android.petc.model.QueueInfoUM;
import com.alnorel.logger.Logger;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.queue.QueueInfo;
import com.alnorel.petc.model.sdp.SDPSession;

import java.util.Random;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class PetcRepositoryImpl implements PetcRepository {

    private static final String LOG_TAG = "PetcRepositoryImpl";
    /**
     * With the three retries below, PetcRetryTransformer waits 500, 1000 and then 1500 ms before
     * successive attempts.
     */
    private static final long OPERATIONS_DELAY = 500L;
    private static final int OPERATIONS_RETRY_COUNT = 3;

    private final PublishSubject<QueueInfoUM> mQueueSubject;
    private final PublishSubject<Pair<Long, SDPSession>> mSDPSubject;
    private final PublishSubject<BitesInfoResponse> mBitesInfoSubject;

    private final SuperController mController;
    private final BaseSignalApiCallback mBaseSignalApiCallback;

    /**
     * The subjects are created before the null check. The callback is registered last, so no event
     * can arrive before all fields are set.
     */
    public PetcRepositoryImpl(SuperController controller) {
        mQueueSubject = PublishSubject.create();
        mSDPSubject = PublishSubject.create();
        mBitesInfoSubject = PublishSubject.create();

        if (controller == null) {
            throw new IllegalArgumentException("controller == null");
        }
        mController = controller;

        mBaseSignalApiCallback = new BaseSignalApiCallback() {
            @Override
            public void onQueueEvent(
                    PetcStatus status,
                    int eventType,
                    boolean pending,
                    long msgId,
                    long queueItemId,
                    QueueInfo queueInfo
            ) {
                super.onQueueEvent(status, eventType, pending, msgId, queueItemId, queueInfo);
                // The id that onQueueEvent receives becomes QueueInfoUM's first value, which
                // listenQueueInfo later compares with getCubeId.
                mQueueSubject.onNext(
                        new QueueInfoUM(
                                queueItemId,
                                queueInfo,
                                status
                        )
                );
            }

            @Override
            public void onCallUpdate(long msgId, SDPSession sdpSession, boolean status) {
                super.onCallUpdate(msgId, sdpSession, status);
                // The message id is kept alongside the session so update can pick out the reply to
                // its own request.
                mSDPSubject.onNext(new Pair<>(msgId, sdpSession));
            }

            @Override
            public void onBitesEvent(
                    PetcStatus status,
                    long msgId,
                    boolean pending,
                    long cubeId,
                    int operationCode,
                    BitesInfo bitesInfo
            ) {
                super.onBitesEvent(status, msgId, pending, cubeId, operationCode, bitesInfo);
                // The event's cube id is stored so listenBitesInfo can filter by it.
                mBitesInfoSubject.onNext(
                        new BitesInfoResponse(cubeId, msgId, status, bitesInfo)
                );
            }
        };
        mController.addCallListener(mBaseSignalApiCallback);
    }

    @Override
    public Observable<Void> getQueueInfo(final long cubeId) {
        // The controller is called only on subscription, on the subscribing thread. Each retry
        // resubscribes and so sends the request again.
        return Observable.fromCallable(new Func0<Void>() {
            @Override
            public Void call() {
                Logger.info(LogScopes.PETC, LOG_TAG, "getQueueInfo");
                PetcStatus status = mController.requestQueueInfo(cubeId);
                handleStatus(cubeId, status);
                return null;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new PetcRetryTransformer<Void>(
                        "getQueueInfo",
                        OPERATIONS_RETRY_COUNT,
                        OPERATIONS_DELAY
                ));
    }

    /**
     * OK passes. NO_UPLINK throws PetcStatusException, which the retry transformer does not retry.
     * Every other status, BUSY and ACK included, throws PetcNotConnectedException, which is
     * retried. A null status makes the switch itself throw NullPointerException.
     */
    private void handleStatus(long cubeId, PetcStatus status) {

        switch (status) {
            case OK:
                break;
            case NO_UPLINK:
                throw new PetcStatusException(status, cubeId);
            default:
                throw new PetcNotConnectedException();
        }
    }

    @Override
    public Observable<Void> enqueue(final long cubeId) {
        // Same pattern as getQueueInfo: deferred controller call, status check, main-thread
        // delivery and retry.
        return Observable.fromCallable(new Func0<Void>() {
            @Override
            public Void call() {
                PetcStatus status = mController.enqueue(cubeId);
                handleStatus(cubeId, status);
                return null;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new PetcRetryTransformer<Void>(
                        "getQueueInfo",
                        OPERATIONS_RETRY_COUNT,
                        OPERATIONS_DELAY
                ));
    }

    @Override
    public Observable<QueueInfoUM> listenQueueInfo(final long cubeId) {
        // Emits only queue events whose first value equals cubeId. It never completes on its own.
        return mQueueSubject.asObservable()
                .filter(new Func1<QueueInfoUM, Boolean>() {
                    @Override
                    public Boolean call(QueueInfoUM queueInfo) {
                        return cubeId == queueInfo.getCubeId();
                    }
                });
    }

    @Override
    public Observable<SDPSession> listenSDPSession() {
        // Emits every SDP update, whatever message id it carries.
        return mSDPSubject.asObservable()
                .map(new Func1<Pair<Long, SDPSession>, SDPSession>() {
                    @Override
                    public SDPSession call(Pair<Long, SDPSession> longSDPSessionPair) {
                        return longSDPSessionPair.second;
                    }
                });
    }

    @Override
    public Observable<Void> invite(final long cubeId, final SDPSession sdpSession) {
        // Same pattern as getQueueInfo: deferred controller call, status check, main-thread
        // delivery and retry.
        return Observable.fromCallable(new Func0<Void>() {
            @Override
            public Void call() {
                PetcStatus status = mController.invite(cubeId, sdpSession);
                handleStatus(cubeId, status);
                return null;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new PetcRetryTransformer<Void>(
                        "getQueueInfo",
                        OPERATIONS_RETRY_COUNT,
                        OPERATIONS_DELAY
                ));
    }

    @Override
    public Observable<SDPSession> update(final SDPSession sdpSession) {
        // The message id is drawn once per update call, from 0 to 99999. Every subscription to the
        // returned stream sends the same id, and only replies carrying it get through. For
        // example, if 42 is drawn, a reply with id 42 is emitted and one with id 7 is dropped.
        final long msgId = new Random().nextInt(100000);
        return mSDPSubject.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Logger.info(LogScopes.PETC, LOG_TAG, "update: send sdp update id: " + msgId);
                        mController.update(msgId, sdpSession);
                    }
                })
                .filter(new Func1<Pair<Long, SDPSession>, Boolean>() {
                    @Override
                    public Boolean call(Pair<Long, SDPSession> pair) {
                        Logger.info(LogScopes.PETC, LOG_TAG, "update: receive sdp update id: " + pair.first);
                        // pair.first is unboxed for this comparison. The stream stays open after a
                        // match, so a later reply with the same id would also be emitted.
                        return msgId == pair.first;
                    }
                })
                .map(new Func1<Pair<Long, SDPSession>, SDPSession>() {
                    @Override
                    public SDPSession call(Pair<Long, SDPSession> pair) {
                        return pair.second;
                    }
                });
    }

    @Override
    public Observable<Void> bye() {
        // Unlike the queue commands, there is no status check or retry. The stream completes once
        // the controller call returns without throwing.
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Logger.info(LogScopes.PETC, LOG_TAG, "bye");
                mController.bye();
                return null;
            }
        })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Void> dequeue(final long cubeId) {
        // Same as bye: the controller call is deferred until subscription, with no status check or
        // retry.
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Logger.info(LogScopes.PETC, LOG_TAG, "dequeue");
                mController.dequeue(cubeId);
                return null;
            }
        })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Void> makeThrowLaunch(final long cubeId, final int power) {
        // These checks run when the method is called, not on subscription, so bad arguments throw
        // straight to the caller. For example, power 32 throws, while 33 and 99 pass.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        if (power < MIN_POWER_SHOOT || power > MAX_POWER_SHOOT) {
            throw new IllegalArgumentException("Invalid power value: " + power);
        }
        // Drawn once per call, from 0 to 999, so every resubscription reuses it.
        final int msgId = new Random().nextInt(1000);
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mController.bitesLaunch(cubeId, power, msgId);
                return null;
            }
        })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BitesInfo> listenBitesInfo(final long cubeId) {
        // Checked eagerly, like makeThrowLaunch, before any stream exists.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1:" + cubeId);
        }
        return mBitesInfoSubject.asObservable()
                .doOnNext(new Action1<BitesInfoResponse>() {
                    @Override
                    public void call(BitesInfoResponse bitesInfoResponse) {

                    }
                })
                .filter(new Func1<BitesInfoResponse, Boolean>() {
                    @Override
                    public Boolean call(BitesInfoResponse response) {
                        // Keeps only bites events reported for this cube, then strips them down to
                        // the BitesInfo.
                        return response.mCubeId == cubeId;
                    }
                })
                .map(new Func1<BitesInfoResponse, BitesInfo>() {
                    @Override
                    public BitesInfo call(BitesInfoResponse response) {
                        return response.mBitesInfo;
                    }
                });
    }

    /**
     * Bundles one bites event so it can pass through mBitesInfoSubject as a single item.
     */
    private static class BitesInfoResponse {
        private long mCubeId;
        private long mMessageId;
        private PetcStatus mStatus;
        private BitesInfo mBitesInfo;

        private BitesInfoResponse(
                long cubeId,
                long messageId,
                PetcStatus status,
                BitesInfo bitesInfo
        ) {
            mCubeId = cubeId;
            mMessageId = messageId;
            mStatus = status;
            mBitesInfo = bitesInfo;
        }
    }
}
