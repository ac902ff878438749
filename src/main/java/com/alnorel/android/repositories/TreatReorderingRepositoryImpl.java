/*
 * Keeps the per-cube state that decides when two treat reordering promos may be shown, stored in
 * SharedPreferences under keys suffixed with the cube id, and forwards ordering and
 * auto-reordering calls to PrivateApi. Each promo is gated by a cancel timestamp, a delay and a
 * final last-interval-passed flag: the should-show methods read them, and each cancel steps the
 * delay up through fixed intervals until the flag is set. The bites-empty promo also needs an
 * empty-since timestamp, kept by updateBitesEmptyState. Preference work runs inside
 * Observable.fromCallable, so nothing is read or written until subscription, and writes use
 * commit, which blocks the subscribing thread.
 */
package com.alnorel.android.repositories;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.alnorel.android.model.drs.TreatReorderingSubscription;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.screens.camera.settings.treat.reordering.UpdateAutoReorderingRequest;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class TreatReorderingRepositoryImpl implements TreatReorderingRepository {

    /**
     * Interval steps in milliseconds: three days is how long bites must stay empty before their
     * promo, and five, seven and ten days are the backoff delays that successive cancels move
     * through; for example, five days is 432,000,000 ms.
     */
    private static final long threeDaysMillis = TimeUnit.DAYS.toMillis(3);
    private static final long fiveDaysMillis = TimeUnit.DAYS.toMillis(5);
    private static final long sevenDaysMillis = TimeUnit.DAYS.toMillis(7);
    private static final long tenDaysMillis = TimeUnit.DAYS.toMillis(10);
    
    /**
     * Shared by every method; per-cube keys are built by appending the cube id, so each cube has
     * its own promo state, while the onboarding and first-order flags are global.
     */
    private SharedPreferences preferences;
    private PrivateApi privateApi;

    public TreatReorderingRepositoryImpl(
            SharedPreferences sharedPreferences,
            PrivateApi privateApi) {
        // Both dependencies are checked up front, so a missing one fails at construction rather
        // than on the first subscription.
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences shouldn't be null");
        }
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        this.preferences = sharedPreferences;
        this.privateApi = privateApi;
    }

    @Override
    public final Observable<Boolean> shouldShowPromoInstruction(final long cubeId) {
        // The cube id check runs inside the callable, so an id below 1 reaches the subscriber as
        // onError instead of being thrown from this method.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                cubeIdCheck(cubeId);
                String keyLastIntervalPassed = "KEY_TREAT_REORDERING_PROMO_LAST_INTERVAL_PASSED_" + cubeId;
                String keyPromoCancelTimestamp = "KEY_TREAT_REORDERING_PROMO_CANCEL_TIMESTAMP_" + cubeId;
                String keyPromoDelay = "KEY_TREAT_REORDERING_PROMO_DELAY_" + cubeId;
                // Once this flag is set the promo stays hidden for this cube; nothing in this
                // class sets it back to false.
                boolean wasLastIntervalPassed = preferences.getBoolean(keyLastIntervalPassed, false);
                long currentTimestamp = System.currentTimeMillis();
                long delay = preferences.getLong(keyPromoDelay, 0L);
                long promoCancelTimestamp = preferences.getLong(keyPromoCancelTimestamp, 0L);
                // With nothing stored both values default to 0, so 0 + 0 <= now and a cube that
                // was never cancelled shows the promo; after a cancel at time T with a five-day
                // delay, it reappears once now reaches T + 432,000,000.
                boolean promoWasCanceledLongEnoughAgo = promoCancelTimestamp + delay <= currentTimestamp;
                return !wasLastIntervalPassed && promoWasCanceledLongEnoughAgo;
            }
        });
    }

    @Override
    public final Observable<Boolean> shouldShowBitesEmptyPromo(final long cubeId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                cubeIdCheck(cubeId);
                String keyLastIntervalPassed = "KEY_TREAT_REORDERING_BITES_EMPTY_PROMO_LAST_INTERVAL_PASSED_" + cubeId;
                String keyPromoCancelTimestamp = "KEY_TREAT_REORDERING_BITES_EMPTY_PROMO_CANCEL_TIMESTAMP_" + cubeId;
                String keyPromoDelay = "KEY_TREAT_REORDERING_BITES_EMPTY_PROMO_DELAY_" + cubeId;
                String keyBitesEmptySinceTimestamp = "KEY_TREAT_REORDERING_BITES_EMPTY_SINCE_TIMESTAMP_" + cubeId;
                boolean wasLastIntervalPassed = preferences.getBoolean(keyLastIntervalPassed, false);
                long currentTimestamp = System.currentTimeMillis();
                long delay = preferences.getLong(keyPromoDelay, 0L);
                long promoCancelTimestamp = preferences.getLong(keyPromoCancelTimestamp, 0L);
                // -1 means no empty-since time is recorded, which updateBitesEmptyState writes
                // whenever bites are reported as not empty.
                long bitesEmptySinceTimestamp = preferences.getLong(keyBitesEmptySinceTimestamp, -1L);
                boolean promoWasCanceledLongEnoughAgo = promoCancelTimestamp + delay <= currentTimestamp;
                // Requires an actual record: bites emptied at time T make this true only from T
                // plus three days, on top of the cancel-delay rule above.
                boolean bitesEmptyForLongEnough = bitesEmptySinceTimestamp != -1L
                        && bitesEmptySinceTimestamp + threeDaysMillis <= currentTimestamp;
                return !wasLastIntervalPassed && promoWasCanceledLongEnoughAgo && bitesEmptyForLongEnough;
            }
        });
    }

    @Override
    public final Observable<Void> cancelPromoInstruction(final long cubeId) {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("ApplySharedPref")
            public Void call() throws Exception {
                cubeIdCheck(cubeId);
                String keyLastIntervalPassed = "KEY_TREAT_REORDERING_PROMO_LAST_INTERVAL_PASSED_" + cubeId;
                String keyPromoDelay = "KEY_TREAT_REORDERING_PROMO_DELAY_" + cubeId;
                String keyPromoCancelTimestamp = "KEY_TREAT_REORDERING_PROMO_CANCEL_TIMESTAMP_" + cubeId;
                // Steps this promo through the 5, 7 and 10 day delays and stamps the cancel time,
                // as traced in dismissWithDelayedInterval.
                dismissWithDelayedInterval(
                        keyLastIntervalPassed, keyPromoDelay, keyPromoCancelTimestamp);
                return null;
            }
        });
    }

    @Override
    public final Observable<Void> cancelBitesEmptyPromo(final long cubeId) {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("ApplySharedPref")
            public Void call() throws Exception {
                cubeIdCheck(cubeId);
                String keyLastIntervalPassed = "KEY_TREAT_REORDERING_BITES_EMPTY_PROMO_LAST_INTERVAL_PASSED_" + cubeId;
                String keyPromoDelay = "KEY_TREAT_REORDERING_BITES_EMPTY_PROMO_DELAY_" + cubeId;
                String keyPromoCancelTimestamp = "KEY_TREAT_REORDERING_BITES_EMPTY_PROMO_CANCEL_TIMESTAMP_" + cubeId;
                // Uses the shorter 7 then 10 day ladder of dismissBitesEmptyWithDelayedInterval;
                // the empty-since timestamp is left untouched.
                dismissBitesEmptyWithDelayedInterval(
                        keyLastIntervalPassed, keyPromoDelay, keyPromoCancelTimestamp);
                return null;
            }
        });
    }

    @Override
    public final Observable<Void> updateBitesEmptyState(
            final long cubeId,
            final boolean empty) {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("ApplySharedPref")
            public Void call() throws Exception {
                cubeIdCheck(cubeId);
                String keyBitesEmptySinceTimestamp = "KEY_TREAT_REORDERING_BITES_EMPTY_SINCE_TIMESTAMP_" + cubeId;
                // True when the stored value is the -1 sentinel, meaning no empty-since time is
                // recorded yet.
                boolean isBitsEmptySinceTimestampSet = preferences.getLong(keyBitesEmptySinceTimestamp, -1) == -1;
                // Only the first empty report stores a time, so repeated empty reports do not
                // restart the three-day wait in shouldShowBitesEmptyPromo.
                if (empty && isBitsEmptySinceTimestampSet) {
                    // when bits were empty
                    preferences.edit()
                            .putLong(
                                    keyBitesEmptySinceTimestamp,
                                    System.currentTimeMillis())
                            .commit();
                }
                // Any non-empty report resets the record to -1, so the next empty report starts a
                // fresh wait.
                if (!empty) {
                    // when bits became unempty
                    preferences.edit()
                            .putLong(
                                    keyBitesEmptySinceTimestamp,
                                    -1)
                            .commit();
                }
                return null;
            }
        });
    }

    @Override
    public final Observable<Boolean> wasLaunched(final long cubeId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                cubeIdCheck(cubeId);
                // Per-cube flag; in this class it is only written as true, by setWasLaunched.
                String key = "KEY_TREAT_REORDERING_WAS_LAUNCHED_" + cubeId;
                return preferences.getBoolean(key, false);
            }
        });
    }

    @Override
    public final Observable<Void> setWasLaunched(final long cubeId) {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("ApplySharedPref")
            public Void call() throws Exception {
                cubeIdCheck(cubeId);
                String key = "KEY_TREAT_REORDERING_WAS_LAUNCHED_" + cubeId;
                preferences.edit()
                        .putBoolean(key, true)
                        .commit();
                return null;
            }
        });
    }

    @Override
    public final Observable<Boolean> wasOnboardingSeen() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Global key, not scoped to a cube, so the onboarding state is shared by all
                // cubes.
                return preferences.getBoolean("KEY_TREAT_REORDERING_ONBOARDING_WAS_SEEN", false);
            }
        });
    }

    @Override
    public final Observable<Void> markOnboardingAsSeen() {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("ApplySharedPref")
            public Void call() throws Exception {
                preferences.edit()
                        .putBoolean("KEY_TREAT_REORDERING_ONBOARDING_WAS_SEEN", true)
                        .commit();
                return null;
            }
        });
    }

    @Override
    public final Observable<Boolean> haveTreatsBeenOrderedFirstTime() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Global flag written by markTreatsAreOrderedFirstTime; defaults to false when
                // never written.
                return preferences.getBoolean("KEY_TREATS_ORDERED_FIRST_TIME", false);
            }
        });
    }

    @Override
    public final Observable<TreatReorderingSubscription> obtainTreatReorderingSubscription(final long cubeId) {
        // Validated eagerly, so an id below 1 throws to the caller before any Observable exists,
        // unlike the preference-backed methods.
        cubeIdCheck(cubeId);
        return privateApi.getTreatReorderingSubscription(cubeId)
                .map(new Func1<ResponseWrapper<TreatReorderingSubscription>, TreatReorderingSubscription>() {
                    @Override
                    public TreatReorderingSubscription call(
                            ResponseWrapper<TreatReorderingSubscription> response) {
                        // Unwraps the response; a null wrapper becomes a null item in the stream
                        // rather than an error.
                        return response != null ?
                                response.data
                                : null;
                    }
                });
    }

    @Override
    public final Observable<Void> orderTreats(long cubeId) {
        // Same rule as cubeIdCheck, checked inline and thrown synchronously to the caller.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        return privateApi.replenishOrder(cubeId);
    }

    @Override
    public final Observable<Void> makeSubscriptionEnabled(long cubeId, boolean enabled) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        // The enabled flag is sent wrapped in an UpdateAutoReorderingRequest body.
        return privateApi.updateAutoReorderingEnabled(
                cubeId,
                new UpdateAutoReorderingRequest(enabled));
    }

    @Override
    public final Observable<Void> markTreatsAreOrderedFirstTime(final boolean ordered) {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            @SuppressLint("ApplySharedPref")
            public Void call() throws Exception {
                // Stores the given value, so passing false clears the flag again.
                preferences.edit()
                        .putBoolean("KEY_TREATS_ORDERED_FIRST_TIME", ordered)
                        .commit();
                return null;
            }
        });
    }

    /**
     * Advances the delay ladder on each cancel: a stored 0 becomes 5 days, 5 becomes 7, 7 becomes
     * 10, and a cancel with 10 already stored sets the last-interval flag instead, so the fourth
     * cancel hides the promo for good.
     */
    @SuppressLint("ApplySharedPref")
    private void dismissWithDelayedInterval(
            String keyLastIntervalPassed,
            String keyPromoDelay,
            String keyPromoCancelTimestamp) {
        long delay = preferences.getLong(keyPromoDelay, 0L);
        boolean wasLastIntervalPassed = preferences.getBoolean(keyLastIntervalPassed, false);
        long timestamp;
        if (!wasLastIntervalPassed) {
            // The ten-day delay is the last step; the cancel after it ends the ladder rather than
            // growing the delay further.
            if (delay >= tenDaysMillis) {
                preferences.edit()
                        .putBoolean(keyLastIntervalPassed, true)
                        .commit();
            } else {
                // set next delay interval
                if (delay < fiveDaysMillis) {
                    delay = fiveDaysMillis;
                } else if (delay < sevenDaysMillis) {
                    delay = sevenDaysMillis;
                } else {
                    delay = tenDaysMillis;
                }
                preferences.edit()
                        .putLong(keyPromoDelay, delay)
                        .commit();
            }
        }
        // update timestamp
        timestamp = System.currentTimeMillis();
        // The cancel time is stamped on every call, even after the flag is set, and committed
        // separately from the delay or flag write.
        preferences.edit()
                .putLong(keyPromoCancelTimestamp, timestamp)
                .commit();
    }

    /**
     * Same scheme with a shorter ladder: a stored 0 becomes 7 days, 7 becomes 10, and the third
     * cancel, with 10 stored, sets the last-interval flag.
     */
    @SuppressLint("ApplySharedPref")
    private void dismissBitesEmptyWithDelayedInterval(
            String keyLastIntervalPassed,
            String keyPromoDelay,
            String keyPromoCancelTimestamp) {
        long delay = preferences.getLong(keyPromoDelay, 0L);
        boolean wasLastIntervalPassed = preferences.getBoolean(keyLastIntervalPassed, false);
        long timestamp;
        if (!wasLastIntervalPassed) {
            if (delay >= tenDaysMillis) {
                preferences.edit()
                        .putBoolean(keyLastIntervalPassed, true)
                        .commit();
            } else {
                // set next delay interval
                if (delay < sevenDaysMillis) {
                    delay = sevenDaysMillis;
                } else {
                    delay = tenDaysMillis;
                }
                preferences.edit()
                        .putLong(keyPromoDelay, delay)
                        .commit();
            }
        }
        // update timestamp
        timestamp = System.currentTimeMillis();
        preferences.edit()
                .putLong(keyPromoCancelTimestamp, timestamp)
                .commit();
    }

    /**
     * Rejects 0 and negative ids; callers inside fromCallable see this as onError, while
     * obtainTreatReorderingSubscription throws it directly.
     */
    private void cubeIdCheck(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
    }
}
