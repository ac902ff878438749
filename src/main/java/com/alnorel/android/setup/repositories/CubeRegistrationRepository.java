package com.alnorel.android.setup.repositories;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.Observable2;
import com.alnorel.android.core.network.entity.care.Subscription;
import com.alnorel.android.core.network.entity.requests.CubeConfirmationRequest;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationResponse;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationStatus;

import java.util.List;

/**
 * Server-side cube registration: register by key, poll its status, confirm with a cube id, and
 * list subscriptions. Each call emits the response payload without its wrapper.
 */
public interface CubeRegistrationRepository {
    Observable2<CubeRegistrationResponse> registerCube(@NonNull final String registrationKey,
                                                      @Nullable final String sharedPetId,
                                                      @Nullable final String idempotencyKey,
                                                      @Nullable final String firebaseInstanceId);
    Observable2<CubeRegistrationStatus> checkRegistrationStatus(@NonNull final String registrationKey);
    /**
     * cubeId must be 1 or greater.
     */
    Observable2<CubeRegistrationResponse> confirmCubeRegistration(@IntRange(from = 1) final long cubeId,
                                                                 @NonNull CubeConfirmationRequest cubeConfirmationRequest);
    Observable2<List<Subscription>> getSubscriptions();
}
