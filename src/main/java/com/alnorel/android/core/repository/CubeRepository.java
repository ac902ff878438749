/*
 * Declares the data operations behind cubes: loading and caching the application config, reading
 * cubes with their settings and calibration, uploading a cube image and changing settings.
 * Settings updates reply with the resulting CubeSettings, while single-field setters only signal
 * completion or error. The @IntRange annotations are lint-time checks, not runtime guards, so
 * callers must keep to the ranges themselves.
 */
package com.alnorel.android.core.repository;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Single;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.core.network.entity.calibration.CalibrationSettings;
import com.alnorel.android.core.network.entity.cube.AutoShootSettings;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.network.entity.cube.UpdateCubeSettingsModel;
import com.alnorel.android.core.network.entity.requests.FriendsCubeSharingSettings;
import com.alnorel.android.core.network.entity.requests.PublicCubeSharingSettings;
import com.alnorel.android.core.network.entity.user.ServerImage;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Access to cube data, settings and the application config. Reads and settings updates return a
 * Single. Single-value writes return a Completable. Every cube or user ID
 * passed in must be at least 1.
 */
public interface CubeRepository {

    /**
     * Asynchronous load of the config, unlike saveApplicationConfig and getApplicationConfig
     * below, which are plain synchronous calls.
     */
    Single<ApplicationConfig> fetchApplicationConfig();

    void saveApplicationConfig(@NonNull ApplicationConfig config);

    /**
     * Returns directly without a Single, so callers get the value on the calling thread.
     */
    ApplicationConfig getApplicationConfig();

    Single<Cube> getCubeById(@IntRange(from = 1) long cubeId);

    Single<List<Cube>> getCubes(@IntRange(from = 1) long userId);

    Single<ServerImage> uploadCubeImage(@IntRange(from = 1) long cubeId, @NonNull MultipartBody.Part imagePart);

    Single<CubeSettings> getCubeSettings(@IntRange(from = 1) long cubeId);

    Single<CalibrationSettings> getCalibrationSettings(@IntRange(from = 1) long cubeId);

    Single<CubeSettings> updateCubeSettings(@IntRange(from = 1) long cubeId, @NonNull CubeSettings cubeSettings);

    /**
     * Overload of the call above that takes an UpdateCubeSettingsModel instead of a full
     * CubeSettings; both reply with CubeSettings.
     */
    Single<CubeSettings> updateCubeSettings(@IntRange(from = 1) long cubeId, @NonNull UpdateCubeSettingsModel cubeSettings);

    Single<CubeSettings> updateAutoShootSettings(@IntRange(from = 1) long cubeId, @NonNull AutoShootSettings autoShootSettings);

    Single<CubeSettings> updateFriendsSharingSettings(@IntRange(from = 1) long cubeId, @NonNull FriendsCubeSharingSettings model);

    Single<CubeSettings> updatePublicSharingSettings(@IntRange(from = 1) long cubeId, @NonNull PublicCubeSharingSettings model);

    Completable setCubeEnabled(@IntRange(from = 1) long cubeId, boolean enabled);

    /**
     * Rotation is bounded to -360..360 degrees inclusive; sensitivity and frequency below carry no
     * declared range.
     */
    Completable setCubeRotation(@IntRange(from = 1) long cubeId, @IntRange(from = -360, to = 360) int rotation);

    Completable setMotionSensitivity(@IntRange(from = 1) long cubeId, int sensitivity);

    Completable setNotificationFrequency(@IntRange(from = 1) long cubeId, int frequency);

    /**
     * Status must be at least 1, so 0 is outside the declared range.
     */
    Completable setRepeatTrial(@IntRange(from = 1) long cubeId, @IntRange(from = 1) int status);

    Completable deleteCalibrationSettings(@IntRange(from = 1) long cubeId);
}
