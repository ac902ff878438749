/*
 * Contract for asking for queue info of one or many cubes. Results arrive only through the
 * Observable, never as return values.
 */
package com.alnorel.android.petc.repository;

import com.alnorel.android.petc.model.QueueInfoWrapper;

import java.util.List;

import rx.Observable;

public interface QueueInfoRepository {

    void getQueueInfo(long cubeId);
    void getQueueInfo(List<Long> cubeIds);
    Observable<QueueInfoWrapper> getObservable();
}
