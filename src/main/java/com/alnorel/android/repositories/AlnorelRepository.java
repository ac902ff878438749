/*
 * Declares the setup calls as RxJava 1 streams. Most are Observable, and several answer yes or no
 * as Boolean; the capabilities query and the two network check calls are Single. rebootCube
 * carries no value.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.cube.data.CheckRunId;
import com.alnorel.android.model.cube.data.CheckStatusResponse;
import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.model.cube.data.GetCapabilitiesResponse;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.model.cube.data.WifiStatus;
import com.alnorel.android.screens.setup.common.WifiInfoInput;

import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * The old setup's calls into a cube, over Bluetooth (AlnorelRepositoryBTImpl) or the cube's own
 * Wi-Fi access point (AlnorelRepositoryWiFiImpl).
 */
public interface AlnorelRepository {
    Observable<Boolean> isCubeConnected();

    Observable<CubeInfo> getCubeInfo();

    Observable<Boolean> registerCube(CubeInfo cubeInfo);

    Observable<WifiStatus> getWifiStatus2();

    Observable<Boolean> isFirmwareUpdating();

    Observable<Boolean> isCubeSetupComplete();

    Observable<List<WiFiNetwork>> getWifiNetworks();

    Observable<WiFiNetwork> connectToWifi(WifiInfoInput wifiInfo);

    Single<GetCapabilitiesResponse> getCapabilities();

    /**
     * The CheckRunId it yields names one started run, and getNetworkCheckStatus reads a run by its
     * long run id.
     */
    Single<CheckRunId> startNetworkCheck(NetworkCheckType type);

    Single<CheckStatusResponse> getNetworkCheckStatus(long runId);

    Observable<Boolean> isCubeOnline();

    Observable<Boolean> isCubeSerialValid(String serial);

    Observable<Boolean> isCubeRegistered(String address);

    Observable<Boolean> verifyWifiPassword(String address);

    Observable<Void> rebootCube();
}
