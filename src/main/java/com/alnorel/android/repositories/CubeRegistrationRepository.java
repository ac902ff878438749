package com.alnorel.android.repositories;

import com.alnorel.android.model.cube.requests.CubeConfirmationRequest;
import com.alnorel.android.model.cube.requests.CubeRegistrationResponse;
import com.alnorel.android.model.cube.requests.CubeRegistrationStatus;
import com.alnorel.android.screens.care.model.Subscription;

import java.util.List;

import rx.f_2;

/**
 * Cube registration steps: status check by hardware id, registration, and confirmation by numeric
 * cube id.
 */
public interface CubeRegistrationRepository {

    f_2<CubeRegistrationStatus> checkCubeRegistrationStatus(String hardwareId);

    /**
     * Only the hardware id is required to be non-empty; name and versions are not checked.
     */
    f_2<CubeRegistrationResponse> registerCube(String alnorelHwId,
                                                      String cubeName,
                                                      String firmwareVersion,
                                                      String softwareVersion);

    /**
     * Implementations reject cube ids below 1.
     */
    f_2<CubeRegistrationResponse> confirmCubeRegistration(long cubeId, CubeConfirmationRequest request);

    f_2<List<Subscription>> getSubscriptions();
}
