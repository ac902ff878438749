/*
 * Rx contract for queue, call-signalling and bites operations on a cube. Command methods return
 * Observable<Void> that signal completion or an error. The listen methods return streams of
 * incoming events.
 */
package com.alnorel.android.petc;

import com.alnorel.android.petc.model.QueueInfoUM;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.sdp.SDPSession;

import rx.Observable;

public interface PetcRepository {

    /**
     * Allowed power range for makeThrowLaunch. PetcRepositoryImpl rejects values outside 33 to 99.
     */
    int MIN_POWER_SHOOT = 33;
    int MAX_POWER_SHOOT = 99;

    public Observable<Void> getQueueInfo(long cubeId);

    public Observable<Void> enqueue(long cubeId);

    public Observable<QueueInfoUM> listenQueueInfo(long cubeId);

    public Observable<Void> invite(long cubeId, SDPSession sdpSession);

    public Observable<SDPSession> listenSDPSession();

    public Observable<SDPSession> update(SDPSession sdpSession);

    public Observable<Void> bye();

    public Observable<Void> dequeue(long cubeId);

    Observable<Void> makeThrowLaunch(long cubeId, int power);

    Observable<BitesInfo> listenBitesInfo(long cubeId);
}
