/*
 * Decides once per subscription whether to show a treat-reordering promo for one cube, emitting a
 * single Boolean. The caller sets cubeId and product before building, and buildUseCaseObservable
 * copies and then resets them, so each setting serves one build. The chain listens for queue info
 * and merges it with a subject that receives errors from a one-off queue-info request fired on
 * subscribe. The first BitesInfo feeds a zip of five checks, and a true result first calls
 * cancelSubscription for the cube and then emits true. The subject and the request subscription
 * are shared fields, torn down by cancelSubscriptions on each rebuild and on unsubscribe.
 */
package com.alnorel.android.screens.home;

import android.util.Log;

import com.alnorel.android.model.drs.TreatReorderingProduct;
import com.alnorel.android.petc.PetcRepository;
import com.alnorel.android.petc.model.QueueInfoUM;
import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.petc.model.CubeDeviceInfo;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.bites.Hopper;
import com.alnorel.petc.model.bites.Launcher;
import com.alnorel.petc.model.queue.QueueInfo;

import rx.functions.Func1;
import rx.functions.Func5;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.Subscriber;
import rx.Subscription;

class ShouldShowTreatReorderingPromoUseCase extends UseCase<Boolean> {

    private final PetcRepository petcRepository;
    private final TreatReorderingRepository treatReorderingRepository;
    /**
     * Set by the caller before each build and validated to be at least 1; reset to -1 after the
     * build, so a second build without setting it again throws.
     */
    long cubeId;
    /**
     * Optional product for the cube. A null value is one of the conditions for showing the promo.
     * Cleared after each build.
     */
    TreatReorderingProduct product;
    /**
     * Carries only errors here, since GetQueueInfoRequestSubscriber forwards nothing but onError
     * into it; merged into the chain so a failed request fails the result.
     */
    private PublishSubject<BitesInfo> bitesSubject;
    /**
     * Holds the one-off getQueueInfo request started on subscribe, so it can be cancelled on
     * rebuild or unsubscribe.
     */
    private Subscription subscription;

    ShouldShowTreatReorderingPromoUseCase(PetcRepository petcRepository,
                                          TreatReorderingRepository treatReorderingRepository) {
        if (petcRepository == null) {
            throw new IllegalArgumentException("petcRepository shouldn't be null");
        }

        if (treatReorderingRepository == null) {
            throw new IllegalArgumentException("treatReorderingRepository shouldn't be null");
        }
        this.petcRepository = petcRepository;
        this.treatReorderingRepository = treatReorderingRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        //noinspection ConstantConditions
        checkCubeId(cubeId);

        // The finally block clears the fields whether or not building the chain throws; the
        // operators capture the local copies instead.
        try {
            long cubeId = this.cubeId;
            TreatReorderingProduct product = this.product;

            // Completes the previous subject and cancels any earlier request before they are
            // replaced, so an older request can't keep feeding a stale chain.
            cancelSubscriptions();

            // Must be created before the chain is subscribed, because GetQueueInfoRequestAction0
            // reads this field when subscription happens, not when it is constructed.
            bitesSubject = PublishSubject.create();

            // Queue-info emissions are reduced to BitesInfo, which may be null. first() keeps only
            // the first item, so the decision runs once. An error forwarded into the subject ends
            // the chain instead.
            return petcRepository.listenQueueInfo(cubeId)
                    .map(new ExtractBitesInfoFunc1())
                    .mergeWith(bitesSubject.asObservable())
                    .doOnSubscribe(new GetQueueInfoRequestAction0(cubeId))
                    .first()
                    .flatMap(new DefineShouldDrsPromoBeShowedFunc1(cubeId, product))
                    .flatMap(new DelayNextPromoShowingIfNeedFunc1(cubeId));
        } finally {
            // -1 fails checkCubeId, which makes reuse without reconfiguring fail fast.
            this.cubeId = -1L;
            this.product = null;
        }
    }

    @Override
    public void unsubscribe() {
        // Local teardown runs before the base class unsubscribes.
        cancelSubscriptions();
        super.unsubscribe();
    }

    private void cancelSubscriptions() {
        if (bitesSubject != null) {
            // Completing the subject ends its half of the merge.
            bitesSubject.onCompleted();
            bitesSubject = null;
        }
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    static void checkCubeId(long cubeId) {
        // Rejects 0 and every negative value, including the -1 left behind after a build.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
    }

    /**
     * Wrapped in an Observable only so it can take part in the zip. A present product makes
     * ShouldPromoBeShowedFunc5 return false.
     */
    static Observable hasProduct(TreatReorderingProduct product) {
        return Observable.just(product != null);
    }

    static Observable launcherNonEmpty(BitesInfo bitesInfo) {
        boolean isLauncherNonEmpty;

        // A missing launcher is logged and counts as empty rather than failing the check.
        final Launcher launcher = bitesInfo.getLauncher();
        if (launcher == null) {
            Log.e(
                    "ShouldShowPromoUseCase",
                    "isBitesNonEmpty(): launcher is null"
            );
            isLauncherNonEmpty = false;
        } else {
            // Strictly more than 10 cycles counts as non-empty: 11 passes and 10 fails.
            isLauncherNonEmpty = launcher.getTotalCycles() > 10L;
        }

        return Observable.just(isLauncherNonEmpty);
    }

    static Observable hopperNonEmpty(BitesInfo bitesInfo) {
        boolean isHopperNonEmpty;

        final Hopper hopper = bitesInfo.getHopper();
        if (hopper == null) {
            Log.e(
                    "ShouldShowPromoUseCase",
                    "isBitesNonEmpty(): hopper is null"
            );
            isHopperNonEmpty = false;
        } else {
            // Any load ratio other than EMPTY counts as non-empty; a missing hopper is logged and
            // counts as empty.
            isHopperNonEmpty = !hopper.getLoadRation().equals(Hopper.LoadRatio.EMPTY);
        }

        return Observable.just(isHopperNonEmpty);
    }

    /**
     * Combines the five zipped values, which arrive in the order the zip lists them. The promo is
     * shown only with no product, the cube enabled, more than 10 launcher cycles, a non-empty
     * hopper and no pause. For example, if everything passes but paused is true, the result is
     * false.
     */
    private static class ShouldPromoBeShowedFunc5 implements Func5 {
        @Override
        public final Object call(Object productObj, Object enabledForCubeObj,
                              Object launNonEmptyObj, Object hoppNonEmptyObj,
                              Object pausedForCubeObj) {
            final boolean hasProduct = (Boolean) productObj;
            final boolean enabledForCube = (Boolean) enabledForCubeObj;
            final boolean launcherNonEmpty = (Boolean) launNonEmptyObj;
            final boolean hopperNonEmpty = (Boolean) hoppNonEmptyObj;
            final boolean pausedForCube = (Boolean) pausedForCubeObj;

            return !hasProduct
                    && enabledForCube
                    && launcherNonEmpty
                    && hopperNonEmpty
                    && !pausedForCube;
        }
    }

    /**
     * Walks QueueInfoUM to QueueInfo to CubeDeviceInfo to BitesInfo and returns null if any link
     * is missing; DefineShouldDrsPromoBeShowedFunc1 turns that null into an error.
     */
    private static class ExtractBitesInfoFunc1 implements Func1 {
        @Override
        public Object call(Object objQueueInfo) {
            final QueueInfoUM queueInfoUM = (QueueInfoUM) objQueueInfo;

            BitesInfo result = null;

            QueueInfo queueInfo = queueInfoUM.getInfo();
            if (queueInfo != null) {
                CubeDeviceInfo cubeDeviceInfo = queueInfo.getDeviceInfo();
                if (cubeDeviceInfo != null) {
                    result = cubeDeviceInfo.getBitesInfo();
                }
            }

            return result;
        }
    }

    /**
     * Ignores the request's items and its completion; only its error is pushed into the subject,
     * which fails the merged chain.
     */
    private static class GetQueueInfoRequestSubscriber extends Subscriber {
        private Subject<BitesInfo, BitesInfo> bitesSubject;

        GetQueueInfoRequestSubscriber(Subject<BitesInfo, BitesInfo> bitesSubject) {
            this.bitesSubject = bitesSubject;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            bitesSubject.onError(e);
        }

        @Override
        public void onNext(Object o) {
        }
    }

    /**
     * Runs on subscription and stores the request in the enclosing use case's subscription field.
     * The request runs on the io scheduler, and its errors go to whichever subject the field holds
     * at that moment.
     */
    private class GetQueueInfoRequestAction0 implements rx.functions.Action0 {
        private final long cubeId;

        GetQueueInfoRequestAction0(long cubeId) {
            this.cubeId = cubeId;
        }

        @Override
        public void call() {
            //noinspection unchecked
            subscription = petcRepository.getQueueInfo(cubeId).subscribeOn(Schedulers.io()).subscribe(
                    new GetQueueInfoRequestSubscriber(bitesSubject)
            );
        }
    }

    /**
     * Acts only on a positive decision. It calls cancelSubscription for the cube and maps each of
     * that call's emissions to true. A negative decision becomes a single false without touching
     * the repository.
     */
    class DelayNextPromoShowingIfNeedFunc1 implements Func1 {
        private final long cubeId;

        DelayNextPromoShowingIfNeedFunc1(long cubeId) {
            this.cubeId = cubeId;
        }

        @Override
        public Object call(Object objIsPromoShouldBeShown) {
            final boolean isPromoShouldBeShown = (Boolean) objIsPromoShouldBeShown;

            if (isPromoShouldBeShown) {
                return treatReorderingRepository.cancelSubscription(cubeId).map(new Func1() {
                    @Override
                    public Object call(Object empty) {
                        return true;
                    }
                });
            } else {
                return Observable.just(false);
            }
        }
    }

    private class DefineShouldDrsPromoBeShowedFunc1 implements Func1 {
        private final long cubeId;
        private final TreatReorderingProduct product;

        DefineShouldDrsPromoBeShowedFunc1(long cubeId, TreatReorderingProduct product) {
            this.cubeId = cubeId;
            this.product = product;
        }

        @Override
        public Object call(Object objBitesInfo) {
            final BitesInfo bitesInfo = (BitesInfo) objBitesInfo;
            // A null from ExtractBitesInfoFunc1 becomes an error instead of a false decision.
            if (bitesInfo == null) {
                return Observable.error(new IllegalArgumentException("BitesInfo can't be null"));
            }

            // zip waits for one value from each of the five sources. The two repository checks run
            // on the io scheduler, while the product, launcher and hopper checks emit at once.
            return Observable.zip(
                    hasProduct(product),
                    treatReorderingRepository.isEnabledForCube(cubeId).subscribeOn(Schedulers.io()),
                    launcherNonEmpty(bitesInfo),
                    hopperNonEmpty(bitesInfo),
                    treatReorderingRepository.isPaused(cubeId).subscribeOn(Schedulers.io()),
                    new ShouldPromoBeShowedFunc5()
            );
        }
    }
}
