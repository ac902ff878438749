/*
 * Forwards laser positions to a PlayHandler through an Rx pipeline. moveTo pushes points into a
 * BehaviorSubject. attach subscribes a chain that drops points too close to the last accepted one
 * and delivers at most the latest point every 33 ms on the computation scheduler. release
 * unsubscribes that chain.
 */
package com.alnorel.android.play.laser;

import com.alnorel.android.play.controllers.PlayHandler;
import com.alnorel.android.play.model.Point;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.schedulers.Schedulers;

/**
 * attach must run before moveTo, which otherwise throws IllegalStateException.
 */
public class DefaultLaserController implements LaserController {

    private BehaviorSubject<Point> mLlaserPosition;
    private Subscription mLaserPositionSubscription;

    public DefaultLaserController() {
            mLlaserPosition = BehaviorSubject.create();
    }

    @Override
    public void attach(PlayHandler playHandler) {
        if (playHandler == null) {
            throw new NullPointerException();
        }

        // serialize makes onNext calls from several threads safe for the operators downstream.
        // sample emits the newest point of each 33 ms window, and nothing for a window with no
        // points. moveLaserTo therefore runs on a computation thread, and errors are rethrown as
        // IllegalStateException.
        mLaserPositionSubscription = mLlaserPosition.serialize()
                .filter(new SensitivityFilter())
                .sample(33, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribe(point -> playHandler.moveLaserTo(point),
                        (Action1<Throwable>) throwable -> {
                            throw new IllegalStateException(throwable);
                        });
    }

    @Override
    public void moveTo(Point position) {
        if (position == null) {
            throw new NullPointerException();
        }
        if (mLaserPositionSubscription == null) {
            throw new IllegalStateException("Not initialized");
        }

        mLlaserPosition.onNext(position);
    }

    @Override
    public void release() {
        // Only unsubscribes; the field stays non-null, so moveTo still passes its
        // initialization check after release.
        if (mLaserPositionSubscription != null) {
            mLaserPositionSubscription.unsubscribe();
        }
    }

    /**
     * Stateful filter, with a new instance created for each attach call. The first point always
     * passes. A later point passes only if its distance from the last accepted point is above the
     * LaserUtils threshold, and only passing points become the new reference.
     */
    private class SensitivityFilter implements Func1<Point, Boolean> {

        private Point lastPoint;

        @Override
        public Boolean call(Point point) {
            if (lastPoint == null) {
                lastPoint = point;
                return true;
            } else {
                boolean above = LaserUtils.isAboveThreshold(lastPoint.distanceTo(point));
                if (above) {
                    lastPoint = point;
                }
                return above;
            }
        }
    }
}
