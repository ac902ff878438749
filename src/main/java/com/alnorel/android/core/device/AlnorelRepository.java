package com.alnorel.android.core.device;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.symetec.CompletableTask;
import com.symetec.Observable2;
import com.symetec.SingleResult;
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
 * rather than an Observable2, SingleResult or CompletableTask.
 */
public interface AlnorelRepository {
    Observable2<Boolean> isCubeConnected();

    Observable2<Boolean> isCubeNameAvailable(@NonNull String cubeName);

    CubeApiVersion getApiVersion();

    SingleResult<QRSetupStatus> checkQRSetupStatus(long runId);

    Observable2<Boolean> isCubeSetupPending(@NonNull String cubeName);

    Observable2<List<WiFiNetwork>> scanWifiNetworks();

    Observable2<Boolean> updateCubeInfo(@NonNull CubeInfo cubeInfo);

    SingleResult<GetCapabilitiesResponse> getCapabilities3();

    Observable2<WifiStatus> getStatus();

    SingleResult<Pair<String, QRSetupIntent>> getQRSetupIntent();

    Observable2<Boolean> isFirmwareUpToDate();

    Observable2<Boolean> isCubeRegistered();

    Observable2<CubeInfo> getCubeInfo();

    /**
     * The returned CheckRunId carries the run id to pass to getNetworkCheckStatus; it reads -1
     * when the response had no data.
     */
    SingleResult<CheckRunId> runNetworkCheck2(@NonNull NetworkCheckType checkType);

    SingleResult<CheckStatusResponse> getNetworkCheckStatus(long runId);

    Observable2<Boolean> isWifiPasswordValid(@NonNull String cubeName);

    Observable2<Boolean> isWifiConnected();

    Observable2<WiFiNetwork> connectToWifi(@NonNull WifiInfoInput wifiInfo);

    CompletableTask release();
}
