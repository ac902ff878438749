/*
 * Calls that take a cube id act per cube; wasOnboardingSeen, markOnboardingAsSeen,
 * haveTreatsBeenOrderedFirstTime and markTreatsAreOrderedFirstTime take none. Five calls emit
 * Boolean, obtainTreatReorderingSubscription emits the subscription, and the other eight emit
 * Void.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.drs.TreatReorderingSubscription;

import rx.Observable;

/**
 * Treat-reordering state: the promo and onboarding flags kept on the device, and the
 * subscription and order calls to the backend.
 */
public interface TreatReorderingRepository {

    Observable<Boolean> shouldShowPromoInstruction(long cubeId);

    Observable<Boolean> shouldShowBitesEmptyPromo(long cubeId);

    Observable<Void> cancelPromoInstruction(long cubeId);

    Observable<Void> cancelBitesEmptyPromo(long cubeId);

    Observable<Void> updateBitesEmptyState(long cubeId, boolean empty);

    Observable<Boolean> wasLaunched(long cubeId);

    Observable<Void> setWasLaunched(long cubeId);

    Observable<Boolean> wasOnboardingSeen();

    Observable<Void> markOnboardingAsSeen();

    Observable<Boolean> haveTreatsBeenOrderedFirstTime();

    Observable<TreatReorderingSubscription> obtainTreatReorderingSubscription(long cubeId);

    Observable<Void> orderTreats(long cubeId);

    Observable<Void> makeSubscriptionEnabled(long cubeId, boolean enabled);

    Observable<Void> markTreatsAreOrderedFirstTime(boolean ordered);
}
