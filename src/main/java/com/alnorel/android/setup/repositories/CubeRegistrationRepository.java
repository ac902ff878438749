/*
 * Declares the server calls for registering a cube: register it, check its registration status,
 * confirm it by numeric id, and list the account's subscriptions. Each call returns an rx
 * Observable.
 */
package com.alnorel.android.setup.repositories;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rx.Observable;
import com.alnorel.android.core.network.entity.care.Subscription;
import com.alnorel.android.core.network.entity.requests.CubeConfirmationRequest;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationResponse;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationStatus;

import java.util.List;

public interface CubeRegistrationRepository {
    /**
     * The implementation treats registrationKey as the cube's hardware id and rejects an empty
     * one.
     */
    Observable<CubeRegistrationResponse> registerCube(@NonNull final String registrationKey,
                                                      @Nullable final String sharedPetId,
                                                      @Nullable final String idempotencyKey,
                                                      @Nullable final String firebaseInstanceId);
    Observable<CubeRegistrationStatus> checkRegistrationStatus(@NonNull final String registrationKey);
    /**
     * cubeId must be at least 1.
     */
    Observable<CubeRegistrationResponse> confirmCubeRegistration(@IntRange(from = 1) final long cubeId,
                                                                 @NonNull CubeConfirmationRequest cubeConfirmationRequest);
    Observable<List<Subscription>> getSubscriptions();
}
