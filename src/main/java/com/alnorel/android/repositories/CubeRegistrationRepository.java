/*
 * Contract for the cube registration flow: ask whether a hardware id is already registered,
 * register a cube with its name and firmware and software versions, confirm that registration by
 * numeric cube id, and list the user's subscriptions. Every result comes back as an RxJava 1
 * Observable, so errors reach callers through onError.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.cube.requests.CubeConfirmationRequest;
import com.alnorel.android.model.cube.requests.CubeRegistrationResponse;
import com.alnorel.android.model.cube.requests.CubeRegistrationStatus;
import com.alnorel.android.screens.care.model.Subscription;

import java.util.List;

import rx.Observable;

public interface CubeRegistrationRepository {

    Observable<CubeRegistrationStatus> checkCubeRegistrationStatus(String hardwareId);

    Observable<CubeRegistrationResponse> registerCube(String alnorelHwId,
                                                      String cubeName,
                                                      String firmwareVersion,
                                                      String softwareVersion);

    Observable<CubeRegistrationResponse> confirmCubeRegistration(long cubeId, CubeConfirmationRequest request);

    Observable<List<Subscription>> getSubscriptions();
}
