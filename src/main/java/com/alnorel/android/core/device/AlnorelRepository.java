/*
 * Declares the device-side operations for a cube. They cover connection and registration checks,
 * Wi-Fi scanning and joining, setup via QR, network-check runs with status polling, and a final
 * release. Results come as RxJava 1 types: a Single yields one value or an error, and a
 * Completable only signals completion or error.
 */
package com.alnorel.android.core.device;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import rx.Completable;
import rx.Observable;
import rx.Single;
import com.alnorel.android.common.old.cubeapi.CubeApiVersion;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.core.device.entity.CheckRunId;
import com.alnorel.android.core.device.entity.CheckStatusResponse;
import com.alnorel.android.core.device.entity.GetCapabilitiesResponse;
import com.alnorel.android.core.device.entity.NetworkCheckType;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.core.device.entity.WifiStatus;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupIntent;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupStatus;

import java.util.List;

/**
 * Calls into a cube and its setup flow; getApiVersion is the only one returning a plain value
 * rather than an Observable, Single or Completable.
 */
public interface AlnorelRepository {
    Observable<Boolean> isCubeConnected();

    Observable<Boolean> isCubeNameAvailable(@NonNull String cubeName);

    CubeApiVersion getApiVersion();

    /**
     * Takes the run id as a plain long, the same type that CheckRunId.getRunId returns.
     */
    Single<QRSetupStatus> checkQRSetupStatus(long runId);

    Observable<Boolean> isCubeSetupPending(@NonNull String cubeName);

    Observable<List<WiFiNetwork>> scanWifiNetworks();

    Observable<Boolean> updateCubeInfo(@NonNull CubeInfo cubeInfo);

    Single<GetCapabilitiesResponse> getCapabilities3();

    Observable<WifiStatus> getStatus();

    Single<Pair<String, QRSetupIntent>> getQRSetupIntent();

    Observable<Boolean> isFirmwareUpToDate();

    Observable<Boolean> isCubeRegistered();

    Observable<CubeInfo> getCubeInfo();

    /**
     * Returns the id wrapper; its getRunId yields the long that getNetworkCheckStatus takes, or -1
     * if the response had no data.
     */
    Single<CheckRunId> runNetworkCheck2(@NonNull NetworkCheckType checkType);

    /**
     * The response answers, per check name, whether that check is scheduled, running, done or
     * failed.
     */
    Single<CheckStatusResponse> getNetworkCheckStatus(long runId);

    Observable<Boolean> isWifiPasswordValid(@NonNull String cubeName);

    Observable<Boolean> isWifiConnected();

    Observable<WiFiNetwork> connectToWifi(@NonNull WifiInfoInput wifiInfo);

    Completable release();
}
