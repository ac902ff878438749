/*
 * Decides whether to show the no-treats promo for a cube and, when it does, pauses the treat
 * reordering subscription. It takes the first non-null bites info from the cube's queue info
 * stream and records in the repository whether the hopper is empty. For an empty hopper it
 * combines the subscription, pause and pending-order state into the answer. On subscription it
 * also fires a one-off queue info request, whose errors reach the chain through a subject. cubeId
 * and product must be set before each build, since the build resets them, and a new build or
 * unsubscribe cancels the previous request and subject.
 */
package com.alnorel.android.screens.home;

import com.alnorel.android.model.drs.TreatReorderingProduct;
import com.alnorel.android.petc.PetcRepository;
import com.alnorel.android.petc.model.QueueInfoUM;
import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.petc.model.CubeDeviceInfo;
import com.alnorel.petc.model.bites.BitesInfo;
import com.alnorel.petc.model.bites.Hopper;
import com.alnorel.petc.model.queue.QueueInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.subjects.PublishSubject;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

class ShouldShowTreatReorderingNoTreatsPromoUseCase extends UseCase<Boolean> {
    private final PetcRepository petcRepository;
    private final TreatReorderingRepository treatReorderingRepository;

    /**
     * Carries only errors of the one-off request into the chain; it is recreated on each build and
     * completed on cancel.
     */
    private PublishSubject<BitesInfo> bitesInfoSubject;
    private Subscription subscription;

    long cubeId;
    TreatReorderingProduct product;

    ShouldShowTreatReorderingNoTreatsPromoUseCase(
            PetcRepository petcRepository,
            TreatReorderingRepository treatReorderingRepository
    ) {
        if (petcRepository == null) {
            throw new IllegalArgumentException("petcRepository shouldn't be null");
        }
        if (treatReorderingRepository == null) {
            throw new IllegalArgumentException("treatReorderingRepository can't be null");
        }
        this.petcRepository = petcRepository;
        this.treatReorderingRepository = treatReorderingRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // This runs before the try, so an invalid id throws without resetting cubeId or product.
        validateCubeId(cubeId);
        try {
            final long cubeId = this.cubeId;
            final TreatReorderingProduct product = this.product;

            // Completes the previous subject and unsubscribes the previous request so the old ones
            // do not keep running beside the new chain.
            cancelPendingRequests();

            bitesInfoSubject = PublishSubject.create();
            // Bites info from the live stream is merged with the request's error channel. Nulls
            // from ExtractBitesInfoFunc1 are dropped, and only the first remaining item moves on,
            // which ends the listening.
            return petcRepository.listenQueueInfo(cubeId)
                    .map(new ExtractBitesInfoFunc1())
                    .mergeWith(bitesInfoSubject.asObservable())
                    .doOnSubscribe(new GetQueueInfoRequestAction0(cubeId))
                    .filter(new Func1() {
                        @Override
                        public Object call(Object bitesInfo) {
                            return bitesInfo != null; // Ignore null bites info
                        }
                    })
                    .first()
                    .flatMap(new UpdateBitesEmptySinceFunc1(cubeId))
                    .flatMap(new DefineShouldShowNoTreatsPromoFunc1(cubeId, product));
        } finally {
            // The values are reset even when building throws, so each build needs fresh values; -1
            // fails validateCubeId on the next build.
            cubeId = -1;
            product = null;
        }
    }

    @Override
    public void unsubscribe() {
        cancelPendingRequests();
        super.unsubscribe();
    }

    private void cancelPendingRequests() {
        if (bitesInfoSubject != null) {
            bitesInfoSubject.onCompleted();
            bitesInfoSubject = null;
        }

        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    static void validateCubeId(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
    }

    private static class ExtractBitesInfoFunc1 implements Func1<QueueInfoUM, BitesInfo> {
        @Override
        public BitesInfo call(QueueInfoUM queueInfoUM) {
            // Any missing level of the queue info yields null, which the filter in the chain
            // discards.
            QueueInfo queueInfo = queueInfoUM.getInfo();
            if (queueInfo == null) {
                return null;
            }

            CubeDeviceInfo deviceInfo = queueInfo.getDeviceInfo();
            if (deviceInfo == null) {
                return null;
            }

            return deviceInfo.getBitesInfo();
        }
    }

    private class GetQueueInfoRequestAction0 implements Action0 {
        private final long cubeId;

        GetQueueInfoRequestAction0(long cubeId) {
            this.cubeId = cubeId;
        }

        @Override
        public void call() {
            // The request runs on the io scheduler so it does not block the subscribing thread.
            // Its subscription is kept so cancelPendingRequests can stop it.
            Observable<QueueInfoUM> getQueueInfoRequest = petcRepository.getQueueInfo(cubeId)
                    .subscribeOn(Schedulers.io());
            // The subject is read from the field at subscription time, not at the time the chain
            // was built.
            subscription = getQueueInfoRequest.subscribe(
                    new GetQueueInfoRequestSubscriber(bitesInfoSubject)
            );
        }
    }

    private class UpdateBitesEmptySinceFunc1 implements Func1<BitesInfo, Observable<Boolean>> {
        private final long cubeId;

        UpdateBitesEmptySinceFunc1(long cubeId) {
            this.cubeId = cubeId;
        }

        @Override
        public Observable<Boolean> call(BitesInfo bitesInfo) {
            Hopper hopper = bitesInfo != null ? bitesInfo.getHopper() : null;
            // Only a hopper reported as EMPTY counts; a missing hopper or any other ratio gives
            // false.
            final boolean isHopperEmpty = hopper != null && hopper.getLoadRation().equals(Hopper.LoadRatio.EMPTY);
            // The enabled flag is stored for both outcomes, and the chain emits the empty state
            // once for each item setEnabledForCube emits.
            return treatReorderingRepository.setEnabledForCube(cubeId, isHopperEmpty)
                    .map(new Func1<Void, Boolean>() {
                        @Override
                        public Boolean call(Void aVoid) {
                            return isHopperEmpty;
                        }
                    });
        }
    }

    private class DefineShouldShowNoTreatsPromoFunc1 implements Func1<Boolean, Observable<Boolean>> {
        private final long cubeId;
        private final TreatReorderingProduct product;

        DefineShouldShowNoTreatsPromoFunc1(long cubeId, TreatReorderingProduct product) {
            this.cubeId = cubeId;
            this.product = product;
        }

        @Override
        public Observable<Boolean> call(Boolean isEmptySince) {
            // A non-empty hopper ends the check with false, and none of the subscription lookups
            // run.
            if (!isEmptySince) {
                return Observable.just(false);
            }
            // Both lookups run in parallel on io, and zip waits for one value from each before
            // combining.
            return Observable.zip(
                    treatReorderingRepository.isSubscribedForCube(cubeId).subscribeOn(Schedulers.io()),
                    treatReorderingRepository.isPaused(cubeId).subscribeOn(Schedulers.io()),
                    Observable.just(product != null),
                    new ShouldNoTreatsPromoBeShowedFunc3()
            ).flatMap(new DelayNextPromoShowingIfNeedFunc1(cubeId));
        }
    }

    private static class ShouldNoTreatsPromoBeShowedFunc3 implements Func3<Boolean, Boolean, Boolean, Boolean> {
        @Override
        public final Boolean call(Boolean isSubscribed, Boolean isPaused, Boolean hasPendingOrder) {
            // Example: subscribed true, paused false and product null give true. A non-null
            // product, a paused subscription or no subscription each give false.
            return !isPaused && !hasPendingOrder && isSubscribed;
        }
    }

    class DelayNextPromoShowingIfNeedFunc1 implements Func1<Boolean, Observable<Boolean>> {
        private final long cubeId;

        DelayNextPromoShowingIfNeedFunc1(long cubeId) {
            this.cubeId = cubeId;
        }

        @Override
        public Observable<Boolean> call(Boolean isPositiveCase) {
            // Showing the promo pauses the subscription, and true is emitted for each item the
            // pause call emits.
            if (isPositiveCase) {
                return treatReorderingRepository.pauseSubscription(cubeId)
                        .map(new Func1<Void, Boolean>() {
                            @Override
                            public Boolean call(Void aVoid) {
                                return true;
                            }
                        });
            }
            return Observable.just(false);
        }
    }

    /**
     * Forwards only errors into the subject. Values and completion are ignored, so this request
     * adds no bites info to the chain directly.
     */
    private static class GetQueueInfoRequestSubscriber extends Subscriber {
        private Subject<BitesInfo, BitesInfo> subject;

        GetQueueInfoRequestSubscriber(Subject<BitesInfo, BitesInfo> subject) {
            this.subject = subject;
        }

        @Override
        public void onError(Throwable e) {
            subject.onError(e);
        }

        @Override
        public void onCompleted() {}

        @Override
        public void onNext(Object o) {}
    }
}
