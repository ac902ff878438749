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

import d.w;

import java.util.List;

import rx.f_2;
import rx.j;

/**
 * Cube data and settings access. Ids are long everywhere except getCubeDetailsLegacy.
 */
public interface CubeRepository {
    /**
     * Takes no id, unlike getCube, which takes a user id.
     */
    @Deprecated j<Cube> getCubeSingle();
    f_2<Cube> getCube(long userId);
    f_2<List<Cube>> getCubesForUser(long userId);

    f_2<Void> updateHealthStatus(long cubeId, HealthStatus healthStatus);
    f_2<Void> updateCubeIntValue(long cubeId, int value);
    f_2<Void> setCubeFlag(long cubeId, boolean hasFlag);
    /**
     * Same inputs as setCubeFlag, but declares a Boolean result where setCubeFlag declares Void.
     */
    f_2<Boolean> updateCubeFlag(long cubeId, boolean hasFlag);
    f_2<Void> resetCube(long cubeId);

    f_2<Boolean> isAvailable(boolean ignoreStatusBar);
    f_2<Boolean> checkCubeStatus(long cubeId);

    f_2<CubeSettings> updateCubeSettings(long cubeId, CubeSettings settings);
    f_2<CubeSettings> getCubeSettings(long cubeId);

    f_2<CalibrationSettings> getCalibrationSettings(long cubeId);

    f_2<CubeSettings> updateAutoShootSettings(long cubeId, AutoShootSettings autoShootSettings);
    f_2<CubeSettings> updateFriendsSharingSettings(long cubeId, FriendsCubeSharingSettings settings);
    f_2<CubeSettings> updatePublicSharingSettings(long cubeId, PublicCubeSharingSettings settings);

    f_2<List<ArchivedCube>> getArchivedCubes();

    f_2<Boolean> isCubeConnected(long cubeId);

    f_2<ServerImage> uploadCubeImage(long cubeId, w.b_2 body);

    f_2<ApplicationConfig> getApplicationConfig();

    f_2<FirmwareFixData> getFirmwareFixData(long cubeId);

    /**
     * Takes an int, so ids above Integer.MAX_VALUE cannot be passed; getCubeDetails takes the full
     * long.
     */
    @Deprecated
    f_2<CubeDetails> getCubeDetailsLegacy(int cubeId);

    f_2<CubeDetails> getCubeDetails(long cubeId);
}
