/*
 * Cube repository that wraps PrivateApi calls in RxJava types and keeps the application config in
 * SharedPreferences as Gson JSON. Every method that takes a user or cube id checks it when called
 * and throws IllegalArgumentException before any stream exists. Calls that return data unwrap the
 * server's ResponseWrapper with getData, and command-style calls return the API's Completable
 * directly. The config has three steps: fetchApplicationConfig loads it from the server,
 * saveApplicationConfig stores it as JSON, and getApplicationConfig reads that JSON back
 * synchronously.
 */
package com.alnorel.android.core.network;

import android.content.SharedPreferences;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import com.google.gson.Gson;
import com.alnorel.android.common.old.Functions;
import com.alnorel.android.core.network.entity.ResponseWrapper;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.core.network.entity.calibration.CalibrationSettings;
import com.alnorel.android.core.network.entity.cube.AutoShootSettings;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.network.entity.cube.LaunchTreatProperties;
import com.alnorel.android.core.network.entity.cube.UpdateCubeSettingsModel;
import com.alnorel.android.core.network.entity.requests.FriendsCubeSharingSettings;
import com.alnorel.android.core.network.entity.requests.PublicCubeSharingSettings;
import com.alnorel.android.core.network.entity.requests.UpdateMotionSensitivityRequest;
import com.alnorel.android.core.network.entity.requests.UpdateNotificationFrequencyRequest;
import com.alnorel.android.core.network.entity.requests.UpdateVideoRotationRequest;
import com.alnorel.android.core.network.entity.user.ServerImage;
import com.alnorel.android.core.repository.CubeRepository;

import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import okhttp3.MultipartBody;

public class CubeRepositoryImpl implements CubeRepository {

    /**
     * saveApplicationConfig writes under this key and getApplicationConfig reads it, so both must
     * keep using the same key.
     */
    private static final String KEY_APP_CONFIG = "KEY_APP_CONFIG";

    @NonNull private final PrivateApi api;
    private final SharedPreferences prefs;
    /**
     * Serializes the config on save and parses it on read, so the stored JSON follows this Gson's
     * configuration.
     */
    private final Gson gson;

    public CubeRepositoryImpl(
            @NonNull PrivateApi api,
            @NonNull SharedPreferences prefs,
            @NonNull Gson gson
    ) {
        this.api = api;
        this.prefs = prefs;
        this.gson = gson;
    }

    @Override
    public Single<List<Cube>> getCubes(@IntRange(from = 1) long userId) {
        // The check runs at call time, not inside the Single. For example, userId 0 throws here
        // and no request is built.
        if (userId < 1) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }
        // getData unwraps the payload. A NoSuchElementException in the chain becomes an empty
        // list, and any other error still reaches the subscriber.
        return api.getUserCubes(userId)
                .map(ResponseWrapper::getData)
                .onErrorResumeNext(CubeRepositoryImpl::emptyOnNoSuchElement);
    }

    /**
     * Error fallback for getCubes. NoSuchElementException yields an empty list, and every other
     * throwable is re-emitted unchanged through Single.error.
     */
    private static SingleSource<List<Cube>> emptyOnNoSuchElement(Throwable t) {
        if (t instanceof NoSuchElementException) {
            return Single.just(Collections.<Cube>emptyList());
        }
        return Single.error(t);
    }

    @Override
    public Single<Cube> getCubeById(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        // Unlike getCubes, no fallback is attached here, so every error from the call reaches the
        // subscriber.
        return api.getCubeById(cubeId).map(ResponseWrapper::getData);
    }

    @Override
    public ApplicationConfig getApplicationConfig() {
        // Synchronous read with no network access. getString returns null when nothing was saved,
        // and parseAppConfig maps null to ApplicationConfig.createDefault().
        return Functions.map(prefs.getString(KEY_APP_CONFIG, null), this::parseAppConfig);
    }

    @Override
    public Single<ApplicationConfig> fetchApplicationConfig() {
        // The fetched config is not stored here. Callers must pass it to saveApplicationConfig
        // before getApplicationConfig returns it.
        return api.getCommonCubeConfig().map(ResponseWrapper::getData);
    }

    @Override
    public void saveApplicationConfig(@NonNull ApplicationConfig appConfig) {
        // commit() writes synchronously before returning, unlike apply(), so this call blocks the
        // calling thread for the write.
        prefs.edit().putString(KEY_APP_CONFIG, gson.toJson(appConfig)).commit();
    }

    @Override
    public Single<CubeSettings> getCubeSettings(@IntRange(from = 1) long cubeId) {
        // Same rule as the other id checks, written as <= 0: cubeId 0 or any negative value
        // throws.
        if (cubeId <= 0) {
            throw new IllegalArgumentException(
                    "cubeId can't be less or equal to 0, was: " + cubeId
            );
        }
        return api.getCubeSettings(cubeId).map(ResponseWrapper::getData);
    }

    @Override
    public Single<CubeSettings> updateFriendsSharingSettings(
            @IntRange(from = 1) long cubeId,
            @NonNull FriendsCubeSharingSettings settings
    ) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // A null settings object fails fast with a NullPointerException carrying this message,
        // before any request body is built.
        Objects.requireNonNull(
                settings,
                "updateCubeSettings() FriendsCubeSharingSettings can't be null"
        );
        return api.updateFriendsCubeSettings(cubeId, settings).map(ResponseWrapper::getData);
    }

    @Override
    public Single<CubeSettings> updatePublicSharingSettings(
            @IntRange(from = 1) long cubeId, @NonNull PublicCubeSharingSettings settings
    ) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        Objects.requireNonNull(
                settings,
                "updateCubeSettings() settings can't be null"
        );
        return api.updatePublicCubeSettings(cubeId, settings).map(ResponseWrapper::getData);
    }

    @Override
    public Single<ServerImage> uploadCubeImage(
            @IntRange(from = 1) long cubeId,
            @NonNull MultipartBody.Part imagePart
    ) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        Objects.requireNonNull(imagePart, "updateCubeCover() imagePart shouldn't be null");
        // The image part is passed through unchanged, and the ServerImage is unwrapped from the
        // response.
        return api.updateCameraCover(cubeId, imagePart).map(ResponseWrapper::getData);
    }

    @Override
    public Single<CubeSettings> updateCubeSettings(
            @IntRange(from = 1) long cubeId,
            @NonNull CubeSettings cubeSettings
    ) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less that 1: " + cubeId);
        }
        Objects.requireNonNull(
                cubeSettings,
                "updateCubeSettings() CubeSettings can't be null"
        );

        // This overload sends a full CubeSettings. The other overload sends an
        // UpdateCubeSettingsModel to the API method of the same name, and both return the settings
        // unwrapped from the response.
        return api.updateCubeSettings(cubeId, cubeSettings)
                .map(ResponseWrapper::getData);
    }

    @Override
    public Single<CubeSettings> updateCubeSettings(
            @IntRange(from = 1) long cubeId,
            @NonNull UpdateCubeSettingsModel updateCubeSettingsModel
    ) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less that 1: " + cubeId);
        }
        Objects.requireNonNull(
                updateCubeSettingsModel,
                "updateCubeSettings() CubeSettings can't be null"
        );
        return api.updateCubeSettings(cubeId, updateCubeSettingsModel)
                .map(ResponseWrapper::getData);
    }

    @Override
    public Completable setCubeEnabled(@IntRange(from = 1) long cubeId, boolean isEnabled) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        // The flag is sent as an integer through the API's deleteCamera call: true becomes 1 and
        // false becomes 0.
        return api.deleteCamera(cubeId, isEnabled ? 1 : 0);
    }

    @Override
    public Completable setCubeRotation(long cubeId, @IntRange(from = -360, to = 360) int rotation) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // Only the id is checked. rotation goes into the request unchanged, and the annotation
        // documents the -360 to 360 range expected from callers.
        return api.updateVideoRotation(
                cubeId,
                new UpdateVideoRotationRequest(rotation)
        );
    }


    @Override
    public Completable setNotificationFrequency(
            @IntRange(from = 1) long cubeId,
            @IntRange(from = 1, to = 100) int notificationFrequency
    ) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // Negative values are raised to 0 before sending, so -5 is sent as 0 and 40 as 40. No
        // upper clamp is applied.
        return api.updateNotificationFrequency(
                cubeId,
                new UpdateNotificationFrequencyRequest(Math.max(notificationFrequency, 0))
        );
    }

    @Override
    public Completable setMotionSensitivity(
            @IntRange(from = 1) long cubeId,
            @IntRange(from = 1, to = 100) int sensitivity
    ) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // Values below 1 are raised to 1, so 0 or -7 is sent as 1 while 55 passes unchanged. No
        // upper clamp is applied.
        return api.updateMotionSensitivity(
                cubeId,
                new UpdateMotionSensitivityRequest(Math.max(sensitivity, 1))
        );
    }

    @Override
    public Single<CalibrationSettings> getCalibrationSettings(
            @IntRange(from = 1) long cubeId
    ) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // The settings payload is unwrapped from ResponseWrapper like the other reads, and errors
        // pass through unchanged.
        return api.getCalibrationSettings(cubeId)
                .map(ResponseWrapper::getData);
    }

    @Override
    public Completable deleteCalibrationSettings(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // Returns the API's Completable directly, so it completes when the delete call completes.
        return api.deleteCalibrationSettings(cubeId);
    }

    @NonNull
    @Override
    public Single<CubeSettings> updateAutoShootSettings(
            @IntRange(from = 1) long cubeId,
            @NonNull AutoShootSettings autoShootSettings
    ) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        Objects.requireNonNull(
                autoShootSettings,
                "updateAutoShootSettings() AutoShootSettings can't be null"
        );
        // The response carries CubeSettings, not AutoShootSettings, so callers get the whole
        // settings object after the update.
        return api.updateAutoShootSettings(cubeId, autoShootSettings)
                .map(ResponseWrapper::getData);
    }

    @Override
    public Completable setRepeatTrial(
            @IntRange(from = 1) long cubeId,
            @IntRange(from = 1) int throwPower
    ) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // Both bounds are inclusive: 23 and 99 pass, while 22 or 100 throw before the launch
        // request is built.
        if (throwPower < 23 || throwPower > 99) {
            throw new IllegalArgumentException("throwPower is invalid: " + throwPower);
        }
        return api.makeThrowLaunch(cubeId, new LaunchTreatProperties(throwPower));
    }

    /**
     * Turns the stored JSON into a config. A null string, meaning nothing was saved, gives
     * ApplicationConfig.createDefault() without calling Gson.
     */
    private ApplicationConfig parseAppConfig(String appConfigJsonStr) {
        if (appConfigJsonStr == null) {
            return ApplicationConfig.createDefault();
        }
        // If the JSON is malformed, Gson throws a JsonSyntaxException here, and it propagates out
        // of getApplicationConfig.
        return gson.fromJson(appConfigJsonStr, ApplicationConfig.class);
    }
}
