/*
 * Implements CubeRegistrationRepository on top of PrivateApi. Each method forwards to the matching
 * endpoint and maps the emitted ResponseWrapper to its data. Bad hardwareId and cubeId values are
 * reported through an error Observable, so they reach the subscriber rather than the call site.
 */
package com.alnorel.android.setup.repositories;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rx.functions.Func1;
import rx.Observable;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.ResponseWrapper;
import com.alnorel.android.core.network.entity.care.Subscription;
import com.alnorel.android.core.network.entity.care.SubscriptionHolder;
import com.alnorel.android.core.network.entity.requests.CubeConfirmationRequest;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationRequest;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationResponse;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CubeRegistrationRepositoryImpl implements CubeRegistrationRepository {
    private final PrivateApi privateApi;

    /**
     * Fails fast on a null PrivateApi, because every method depends on it.
     */
    public CubeRegistrationRepositoryImpl(@NonNull final PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }

        this.privateApi = privateApi;
    }

    @Override
    public Observable<CubeRegistrationStatus> checkRegistrationStatus(@NonNull final String hardwareId) {
        // TextUtils.isEmpty covers both null and empty strings; either one yields an error stream
        // instead of a network call.
        if (TextUtils.isEmpty(hardwareId)) {
            return Observable.error(new IllegalArgumentException("Hardware id can't be empty or null: " + hardwareId));
        }

        return privateApi.checkCubeRegistrationStatus(hardwareId)
                .map(new UnWrapperFunc1<>());
    }

    @Override
    public Observable<CubeRegistrationResponse> registerCube(@NonNull final String hardwareId,
                                                             @Nullable final String sharedPetId,
                                                             @Nullable final String idempotencyKey,
                                                             @Nullable final String firebaseInstanceId) {
        if (TextUtils.isEmpty(hardwareId)) {
            return Observable.error(new IllegalArgumentException("Hardware id can't be empty or null: " + hardwareId));
        }

        // sharedPetId, idempotencyKey and firebaseInstanceId are passed through as given, nulls
        // included.
        final CubeRegistrationRequest cubeRegistrationRequest = new CubeRegistrationRequest(hardwareId, sharedPetId, idempotencyKey, firebaseInstanceId);

        return privateApi.registerCube(cubeRegistrationRequest)
                .map(new UnWrapperFunc1<>());
    }

    @Override
    public Observable<CubeRegistrationResponse> confirmCubeRegistration(@IntRange(from = 1) final long cubeId,
                                                                        @NonNull CubeConfirmationRequest cubeConfirmationRequest) {
        // A cubeId of 0 or less becomes an error stream, whereas the null request check below
        // throws directly from this call.
        if (cubeId < 1) {
            return Observable.error(new IllegalArgumentException("cubeId can't be less than 1: " + cubeId));
        }

        if (cubeConfirmationRequest == null) {
            throw new IllegalArgumentException("cubeConfirmationRequest shouldn't be null");
        }

        return privateApi.confirmCubeRegistration(cubeId, cubeConfirmationRequest)
                .map(new UnWrapperFunc1<>());
    }

    @Override
    public Observable<List<Subscription>> getSubscriptions() {
        // Works in two steps. First, a null wrapper maps to an empty list and any other wrapper to
        // its data list. Then each holder is replaced by its Subscription.
        return privateApi.getSubscriptions()
                .map(new Func1<ResponseWrapper<List<SubscriptionHolder>>, List<SubscriptionHolder>>() {
                    @Override
                    public List<SubscriptionHolder> call(final ResponseWrapper<List<SubscriptionHolder>> response) {
                        if(response == null) {
                            return Collections.emptyList();
                        }

                        return response.getData();
                    }
                })
                .map(new ExtractSubscriptionsFunc1());
    }

    /**
     * Shared unwrapper for ResponseWrapper results. A null wrapper becomes a null item rather than
     * an error.
     */
    private static class UnWrapperFunc1<T> implements Func1<ResponseWrapper<T>, T> {
        @Override
        public T call(final ResponseWrapper<T> response) {
            if (response == null) {
                return null;
            }

            return response.getData();
        }
    }

    /**
     * Keeps the list order and presizes the output to the number of holders. For two holders, it
     * returns their two Subscription objects in the same order.
     */
    private static class ExtractSubscriptionsFunc1 implements Func1<List<SubscriptionHolder>, List<Subscription>> {
        @Override
        public List<Subscription> call(final List<SubscriptionHolder> subscriptionsHolderList) {
            final List<Subscription> subscriptionsList = new ArrayList<>(subscriptionsHolderList.size());

            for (final SubscriptionHolder holder : subscriptionsHolderList) {
                subscriptionsList.add(holder.getSubscription());
            }

            return subscriptionsList;
        }
    }
}
