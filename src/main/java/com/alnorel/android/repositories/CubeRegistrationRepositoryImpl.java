/*
 * Implements the registration contract on top of PrivateApi. Each method first checks its key
 * argument and turns bad input into an Observable.error instead of throwing, then calls the API
 * and strips the ResponseWrapper envelope in a map step. A null wrapper maps to null for the
 * single-object calls. getSubscriptions instead maps a null wrapper to an empty list, then reduces
 * each SubscriptionHolder to its Subscription.
 */
package com.alnorel.android.repositories;

import android.text.TextUtils;

import com.alnorel.android.model.cube.requests.CubeConfirmationRequest;
import com.alnorel.android.model.cube.requests.CubeRegistrationRequest;
import com.alnorel.android.model.cube.requests.CubeRegistrationResponse;
import com.alnorel.android.model.cube.requests.CubeRegistrationStatus;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.screens.care.SubscriptionHolder;
import com.alnorel.android.screens.care.model.Subscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;

public class CubeRegistrationRepositoryImpl implements CubeRegistrationRepository {

    private final PrivateApi api;

    public CubeRegistrationRepositoryImpl(PrivateApi api) {
        // Fails fast at construction, so the other methods can use api without null checks.
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        this.api = api;
    }

    @Override
    public final Observable<CubeRegistrationStatus> checkCubeRegistrationStatus(String hardwareId) {
        // TextUtils.isEmpty covers both null and the empty string, and the error is emitted to
        // subscribers rather than thrown to the caller.
        if (TextUtils.isEmpty(hardwareId)) {
            return Observable.error((Throwable) new IllegalArgumentException("Hardware id can't be empty or null: " + hardwareId));
        }

        return api.checkCubeRegistrationStatus(hardwareId)
                .map(new UnWrapperFunc1<CubeRegistrationStatus>());
    }

    @Override
    public final Observable<CubeRegistrationResponse> registerCube(String alnorelHwId,
                                                            String cubeName,
                                                            String firmwareVersion,
                                                            String softwareVersion) {
        if (TextUtils.isEmpty(alnorelHwId)) {
            return Observable.error((Throwable) new IllegalArgumentException("Hardware id can't be empty or null: " + alnorelHwId));
        }

        // Only the hardware id is checked, so cubeName and the version strings go into the request
        // as given, null included.
        CubeRegistrationRequest request = new CubeRegistrationRequest(alnorelHwId, cubeName, firmwareVersion, softwareVersion);
        return api.registerCube(request)
                .map(new UnWrapperFunc1<CubeRegistrationResponse>());
    }

    @Override
    public final Observable<CubeRegistrationResponse> confirmCubeRegistration(long cubeId, CubeConfirmationRequest request) {
        // Ids below 1, for example 0 or -5, are rejected before any network call, but the request
        // object itself is not checked.
        if (cubeId < 1) {
            return Observable.error((Throwable) new IllegalArgumentException("cubeId can't be less than 1: " + cubeId));
        }

        return api.confirmCubeRegistration(cubeId, request)
                .map(new UnWrapperFunc1<CubeRegistrationResponse>());
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Observable<List<Subscription>> getSubscriptions() {
        return api.getSubscriptions()
                .map(new Func1<ResponseWrapper<List<SubscriptionHolder>>, List<SubscriptionHolder>>() {
                    @Override
                    public List<SubscriptionHolder> call(ResponseWrapper<List<SubscriptionHolder>> responseWrapper) {
                        // Only a null wrapper becomes an empty list. ExtractSubscriptionsFunc1
                        // needs a non-null list here because it calls size() on it.
                        return responseWrapper == null ? Collections.<SubscriptionHolder>emptyList() : responseWrapper.data;
                    }
                })
                .map(new ExtractSubscriptionsFunc1());
    }

    /**
     * Shared envelope stripper for the three single-result calls. A null wrapper yields null,
     * which RxJava 1 allows as an emitted value.
     */
    private static class UnWrapperFunc1<T> implements Func1<ResponseWrapper<T>, T> {
        @Override
        public T call(ResponseWrapper<T> wrapper) {
            return wrapper == null ? null : wrapper.data;
        }
    }

    private static class ExtractSubscriptionsFunc1 implements Func1<List<SubscriptionHolder>, List<Subscription>> {
        @Override
        public List<Subscription> call(List<SubscriptionHolder> subscriptionHolders) {
            // Presized to the holder count. The output keeps the input order with one Subscription
            // per holder, so three holders give a list of three.
            List<Subscription> subscriptions = new ArrayList<Subscription>(subscriptionHolders.size());
            for (SubscriptionHolder holder : subscriptionHolders) {
                subscriptions.add(holder.subscription);
            }
            return subscriptions;
        }
    }
}
