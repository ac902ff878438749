/*
 * Turns a stream of laser targets into smoothed positions for a PlayHandler. moveTo pushes points
 * into a subject. attach builds the pipeline: SensitivityFilter drops small moves, then
 * SmoothSubscriber emits intermediate points every 33 ms on the main thread until the target is
 * reached. release unsubscribes, which also cancels queued steps. attach must run before moveTo,
 * because the subject drops points that arrive while it has no subscriber.
 */
package com.alnorel.android.play.laser;

import androidx.annotation.NonNull;

import com.alnorel.android.common.old.assertions.Assertions;
import com.alnorel.android.play.controllers.PlayHandler;
import com.alnorel.android.play.model.Point;
import rx.subjects.PublishSubject;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import com.symetec.PlottLogger;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;

import java.util.concurrent.TimeUnit;

public class SmoothLaserController implements LaserController {

    private final PublishSubject<Point> positionSubject = PublishSubject.create();
    private Subscription subscription;

    private static Point interpolate(Point current, Point target, long emitDelay) {
        return interpolatePoint(current, target, emitDelay);
    }

    private static Point interpolatePoint(Point current, Point target, long emitDelay) {
        final double distance = current.distanceTo(target);
        // The step is the elapsed milliseconds times 1000; e.g. 33 ms gives 33000, so with a
        // target 50000 away the point moves 66% along the line, and any closer target is reached
        // at once.
        final double step = emitDelay * 1000L;
        return step >= distance ?
                target :
                new Point(
                        current.getX() + (step * (target.getX() - current.getX()) / distance),
                        current.getY() + (step * (target.getY() - current.getY()) / distance)
                );
    }

    private static void assertUiThread(SmoothLaserController laserController) {
        laserController.checkUiThread();
    }

    private void checkUiThread() {
        Assertions.assertMainThread(SmoothLaserController::createUiThreadError);
    }

    private static RuntimeException createUiThreadError() {
        return new IllegalStateException("SmoothLaserController may work only in UI thread");
    }

    private Subscriber<? super Point> wrapSubscriber(Subscriber<? super Point> child) {
        return new SmoothSubscriber(child);
    }

    @Override
    public void attach(@NonNull final PlayHandler playHandler) {
        subscription = positionSubject
                .asObservable()
                .filter(new SensitivityFilter())
                .<Point>lift(this::wrapSubscriber)
                .subscribe(playHandler::moveLaserTo, e -> PlottLogger.errorWithThrowable(
                        SmoothLaserController.class.getSimpleName(),
                        e,
                        "Laser position stream failed"
                ));
    }

    @Override
    public void moveTo(@NonNull Point point) {
        // Without attach the point is still pushed, but no subscriber receives it; only the log
        // records this.
        if (subscription == null) {
            final String error = "LaserPositionSubscription is not initialized";
            PlottLogger.errorWithThrowable(
                    SmoothLaserController.class.getSimpleName(),
                    new IllegalStateException(error),
                    error
            );
        }
        positionSubject.onNext(point);
    }

    @Override
    public void release() {
        // Nulling the field makes moveTo log again until a later attach builds a new subscription.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }


    /**
     * lastPoint moves only when a point passes, so small steps add up: with steps of 20, the first
     * is dropped and the second, 40 from the last kept point, passes.
     */
    private static class SensitivityFilter implements Func1<Point, Boolean> {
        private Point lastPoint;

        @Override
        public Boolean call(Point point) {
            if (lastPoint == null) {
                lastPoint = point;
                return true;
            }

            final boolean above = LaserUtils.isAboveThreshold(point.distanceTo(lastPoint));
            if (above) {
                lastPoint = point;
            }
            return above;
        }
    }

    private class SmoothSubscriber extends Subscriber<Point> {
        private final Subscriber<? super Point> downstream;
        private final Scheduler.Worker scheduler = AndroidSchedulers.mainThread().createWorker();
        private Point targetPoint;
        private Point currentPoint;
        private long lastEmitTime;
        private boolean scheduled;

        SmoothSubscriber(Subscriber<? super Point> child) {
            // Adding the worker and this subscriber to the child means unsubscribing downstream
            // cancels queued steps and detaches from upstream.
            child.add(scheduler);
            child.add(this);
            this.downstream = child;
        }

        private void emitStep() {
            assertUiThread(SmoothLaserController.this);

            final long now = System.currentTimeMillis();
            // The interval is measured from the last emit rather than assumed to be 33 ms, so a
            // late callback covers proportionally more distance.
            final long interval = now - lastEmitTime;
            currentPoint = interpolate(currentPoint, targetPoint, interval);
            lastEmitTime = now;
            downstream.onNext(currentPoint);

            // Clearing scheduled once the target is reached lets the next onNext restart the loop.
            final boolean targetReached = currentPoint.isCloseTo(targetPoint, .1);
            if (!targetReached) {
                scheduler.schedule(this::emitStep, 33, TimeUnit.MILLISECONDS);
            } else {
                scheduled = false;
            }
        }

        @Override
        public void onNext(Point point) {
            assertUiThread(SmoothLaserController.this);

            // The first point is sent straight through so the laser jumps there; it then falls
            // through and schedules one step, which re-emits that same point.
            if (targetPoint == null && currentPoint == null) {
                targetPoint = point;
                currentPoint = point;
                downstream.onNext(point);
            }

            targetPoint = point;
            // While a loop is running, new points only retarget it; lastEmitTime is reset so the
            // first step's interval counts from now.
            if (!scheduled) {
                scheduled = true;
                lastEmitTime = System.currentTimeMillis();
                scheduler.schedule(this::emitStep, 33, TimeUnit.MILLISECONDS);
            }
        }

        @Override
        public void onCompleted() {
            assertUiThread(SmoothLaserController.this);

            downstream.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            assertUiThread(SmoothLaserController.this);

            downstream.onError(e);
        }
    }
}
