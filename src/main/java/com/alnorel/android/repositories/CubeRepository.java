/*
 * Contract for reading and changing cube state on the server. It covers fetching cubes, details
 * and settings, pushing health status, flags and an int value, resetting, availability and
 * connection checks, auto-shoot and sharing settings, archived cubes, image upload, app
 * configuration and firmware fix data. Write calls that return Observable<Void> carry no value and
 * only signal completion or failure. Most methods are keyed by a long cube id, and the settings
 * updates hand back the resulting CubeSettings.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.appconfig.ApplicationConfig;
import com.alnorel.android.model.cube.data.FirmwareFixData;
import com.alnorel.android.model.cube.data.HealthStatus;
import com.alnorel.android.model.entity.callibration.CalibrationSettings;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.model.entity.cube.CubeDetails;
import com.alnorel.android.model.entity.cube.CubeSettings;
import com.alnorel.android.model.entity.user.ServerImage;
import com.alnorel.android.model.network.ArchivedCube;
import com.alnorel.android.model.request.AutoShootSettings;
import com.alnorel.android.model.request.FriendsCubeSharingSettings;
import com.alnorel.android.model.request.PublicCubeSharingSettings;

import okhttp3.MultipartBody;

import java.util.List;

import rx.Observable;
import rx.Single;

public interface CubeRepository {
    /**
     * Deprecated variant with no user id that emits exactly once as an rx Single rather than as a
     * stream.
     */
    @Deprecated Single<Cube> getCubeSingle();
    Observable<Cube> getCube(long userId);
    Observable<List<Cube>> getCubesForUser(long userId);

    Observable<Void> updateHealthStatus(long cubeId, HealthStatus healthStatus);
    Observable<Void> updateCubeIntValue(long cubeId, int value);
    Observable<Void> setCubeFlag(long cubeId, boolean hasFlag);
    /**
     * Unlike setCubeFlag, which emits only Void, this reports a Boolean outcome.
     */
    Observable<Boolean> updateCubeFlag(long cubeId, boolean hasFlag);
    Observable<Void> resetCube(long cubeId);

    Observable<Boolean> isAvailable(boolean ignoreStatusBar);
    Observable<Boolean> checkCubeStatus(long cubeId);

    Observable<CubeSettings> updateCubeSettings(long cubeId, CubeSettings settings);
    Observable<CubeSettings> getCubeSettings(long cubeId);

    Observable<CalibrationSettings> getCalibrationSettings(long cubeId);

    Observable<CubeSettings> updateAutoShootSettings(long cubeId, AutoShootSettings autoShootSettings);
    Observable<CubeSettings> updateFriendsSharingSettings(long cubeId, FriendsCubeSharingSettings settings);
    Observable<CubeSettings> updatePublicSharingSettings(long cubeId, PublicCubeSharingSettings settings);

    Observable<List<ArchivedCube>> getArchivedCubes();

    Observable<Boolean> isCubeConnected(long cubeId);

    Observable<ServerImage> uploadCubeImage(long cubeId, MultipartBody.Part body);

    Observable<ApplicationConfig> getApplicationConfig();

    Observable<FirmwareFixData> getFirmwareFixData(long cubeId);

    @Deprecated
    Observable<CubeDetails> getCubeDetailsLegacy(int cubeId);

    Observable<CubeDetails> getCubeDetails(long cubeId);
}
