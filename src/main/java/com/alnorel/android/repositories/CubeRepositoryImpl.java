/*
 * Implements the cube repository on top of PrivateApi, SharedPreferences and a CacheManager. Most
 * methods check their ids synchronously, call one PrivateApi endpoint and map the ResponseWrapper
 * it emits to its data through a Func1. Three reads, the user's cube list, archived cubes and cube
 * settings, also write the whole wrapper into the cache with doOnNext before unwrapping, under the
 * keys the cache callables in this package read back. Three methods instead read or write boolean
 * flags in preferences inside fromCallable, so that disk access runs only on subscription.
 */
package com.alnorel.android.repositories;

import android.content.SharedPreferences;

import com.alnorel.android.appconfig.ApplicationConfig;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.cube.data.FirmwareFixData;
import com.alnorel.android.model.cube.data.HealthStatus;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.callibration.CalibrationSettings;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.model.entity.cube.CubeDetails;
import com.alnorel.android.model.entity.cube.CubeSettings;
import com.alnorel.android.model.entity.cube.LaunchTreatProperties;
import com.alnorel.android.model.entity.user.ServerImage;
import com.alnorel.android.model.network.ArchivedCube;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.request.AutoShootSettings;
import com.alnorel.android.model.request.FriendsCubeSharingSettings;
import com.alnorel.android.model.request.PublicCubeSharingSettings;
import com.alnorel.android.model.response.FirmwareUpdate;
import com.alnorel.logger.Logger;

import okhttp3.MultipartBody;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import retrofit2.Response;

import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.Observable;
import rx.Single;

public class CubeRepositoryImpl implements CubeRepository {
    /**
     * Package-visible; the cache callables in this package read through it with the same keys used
     * below.
     */
    final CacheManager cacheManager;
    /**
     * Package-visible; HasDeviceOnStartCallable reads the flag that isAvailable writes here.
     */
    final SharedPreferences preferences;
    private final PrivateApi privateApi;
    /**
     * Each unwrapping function is stateless and built once, so every call shares the same
     * instance.
     */
    private final Func1<ResponseWrapper<Cube>, Cube> cubeFunc = new ResponseWrapperCubeFunc1();
    private final Func1<ResponseWrapper<CubeSettings>, CubeSettings> cubeSettingsFunc = new ResponseWrapperCubeSettingsFunc1();
    private final Func1<ResponseWrapper<CubeDetails>, CubeDetails> cubeDetailsFunc = new ResponseWrapperCubeDetailsFunc1();
    /**
     * Typed on Response<?> rather than a wrapper, so the health-status post emits a raw Retrofit
     * response.
     */
    private final PostHealthStatusRespFunc1 postHealthStatusFunc = new PostHealthStatusRespFunc1();
    private final ResponseWrapperFirmwareFixDataFunc1 firmwareFixDataFunc = new ResponseWrapperFirmwareFixDataFunc1();
    /**
     * Discards the wrapper and yields null, so Void results tell the caller only about success or
     * failure.
     */
    private final Func1<ResponseWrapper<Void>, Void> voidFunc = new Func1<ResponseWrapper<Void>, Void>() {
        @Override
        public Void call(ResponseWrapper<Void> voidResponseWrapper) {
            return null;
        }
    };
    /**
     * A null wrapper becomes an empty list rather than null; otherwise the wrapped data is
     * returned as is.
     */
    private final Func1<ResponseWrapper<List<Cube>>, List<Cube>> cubeListFunc = new Func1<ResponseWrapper<List<Cube>>, List<Cube>>() {
        @Override
        public List<Cube> call(ResponseWrapper<List<Cube>> listResponseWrapper) {
            if (listResponseWrapper == null) {
                return Collections.emptyList();
            }
            return listResponseWrapper.data;
        }
    };
    /**
     * Used by getCubeSettings and each settings update to pull out the data field.
     */
    private final Func1<ResponseWrapper<CubeSettings>, CubeSettings> settingsUnwrapFunc = new Func1<ResponseWrapper<CubeSettings>, CubeSettings>() {
        @Override
        public CubeSettings call(ResponseWrapper<CubeSettings> wrapper) {
            return wrapper.data;
        }
    };

    /**
     * All three dependencies are required; a null one throws IllegalArgumentException here, so the
     * fields are non-null afterward.
     */
    public CubeRepositoryImpl(PrivateApi privateApi, SharedPreferences sharedPreferences, CacheManager cacheManager) {
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi should be not null");
        }
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("preferences should be not null");
        }
        if (cacheManager == null) {
            throw new IllegalArgumentException("cacheManager shouldn't be null");
        }
        this.privateApi = privateApi;
        this.preferences = sharedPreferences;
        this.cacheManager = cacheManager;
    }

    @Override
    public final Single<Cube> getCubeSingle() {
        // Single variant of the personal cube fetch; cubeFunc maps a null wrapper to a null Cube.
        return privateApi.getPersonalCube()
                .map(cubeFunc);
    }

    @Override
    public final Observable<Cube> getCube(final long cubeId) {
        // The check throws when the method is called, before any Observable exists, so a bad id
        // reaches the caller directly instead of through onError; cubeId 0 throws, 1 passes.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        return privateApi.getCubeById(cubeId).map(cubeFunc);
    }

    @Override
    public final Observable<CubeDetails> getCubeDetails(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        // Details come from a different endpoint than getCube and are unwrapped by
        // cubeDetailsFunc, null for a null wrapper.
        return privateApi.getCubeDetailsById(cubeId).map(cubeDetailsFunc);
    }

    @Deprecated
    @Override
    public final Observable<CubeDetails> getCubeDetailsLegacy(int userId) {
        // userId 0 or negative throws; this path fetches details by user id instead of cube id.
        if (userId <= 0) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }

        return privateApi.getUserCube(userId)
                .map(cubeDetailsFunc);
    }

    @Override
    public final Observable<List<Cube>> getCubesForUser(final long userId) {
        if (userId < 1) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }

        // Each emitted wrapper is cached whole before unwrapping, so CubeListCacheCallable can
        // read it back with the same type.
        return privateApi.getUserCubes(userId)
                .doOnNext(new Action1<ResponseWrapper<List<Cube>>>() {
                    @Override
                    public void call(ResponseWrapper<List<Cube>> response) {
                        // For userId 42 the key is KEY_USER_CUBE_LIST_42; Locale.US keeps the
                        // digits ASCII whatever the device locale. If put throws, doOnNext passes
                        // the error to onError.
                        cacheManager.put(String.format(Locale.US, "KEY_USER_CUBE_LIST_%d", userId), response);
                    }
                })
                .map(cubeListFunc);
    }

    @Override
    public final Observable<List<ArchivedCube>> getArchivedCubes() {
        // Archived cubes are cached under one fixed key, not per user, and then unwrapped; a null
        // wrapper yields an empty list.
        return privateApi.getArchivedCameras()
                .doOnNext(new Action1<ResponseWrapper<List<ArchivedCube>>>() {
                    @Override
                    public void call(ResponseWrapper<List<ArchivedCube>> response) {
                        cacheManager.put("KEY_USER_ARCHIVED_CUBE_LIST", response);
                    }
                })
                .map(new Func1<ResponseWrapper<List<ArchivedCube>>, List<ArchivedCube>>() {
                    @Override
                    public List<ArchivedCube> call(ResponseWrapper<List<ArchivedCube>> listResponseWrapper) {
                        if (listResponseWrapper == null) {
                            return Collections.emptyList();
                        }
                        return listResponseWrapper.data;
                    }
                });
    }

    @Override
    public final Observable<FirmwareFixData> getFirmwareFixData(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        // Health status is fetched and mapped to its FirmwareFixData, null when the wrapper is
        // null.
        return privateApi.getCubeHealthStatus(cubeId)
                .map(firmwareFixDataFunc);
    }

    @Override
    public final Observable<Void> updateHealthStatus(final long cubeId, final HealthStatus healthStatus) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        // PostHealthStatusRespFunc1 discards the response, so each reply becomes a null item.
        return privateApi.postCubeHealthStatus(cubeId, healthStatus).map(postHealthStatusFunc);
    }

    @Override
    public final Observable<Void> setCubeFlag(final long cubeId, final boolean isArchived) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        // The archive flag goes to the server as an integer: true becomes 1, false becomes 0.
        final int flag = isArchived ? 1 : 0;
        return privateApi.deleteCamera(cubeId, flag).map(voidFunc);
    }

    /**
     * Stores the passed result under CAMERA_HAS_DEVICE_ON_START, the key HasDeviceOnStartCallable
     * reads back with a default of false.
     */
    @Override
    public final Observable<Boolean> isAvailable(final boolean result) {
        // The cast selects the Callable overload
        return Observable.fromCallable((Callable<Boolean>) new Func0<Boolean>() {
            @Override
            public Boolean call() {
                // commit writes synchronously and returns whether the write succeeded; that
                // boolean, not the passed result, is what the Observable emits.
                return preferences.edit().putBoolean("CAMERA_HAS_DEVICE_ON_START", result).commit();
            }
        });
    }

    @Override
    public final Observable<CubeSettings> getCubeSettings(final long cubeId) {
        // Same bound as the other methods: 0 and negatives throw, 1 and up pass.
        if (cubeId <= 0) {
            throw new IllegalArgumentException("cubeId can't be less or equal to 0, was: " + cubeId);
        }

        // The wrapper is cached under KEY_CUBE_SETTINGS_<id> before unwrapping;
        // CubeSettingsCacheCallable reads that key, so both formats must stay in step.
        return privateApi.getCubeSettings(cubeId)
                .doOnNext(new Action1<ResponseWrapper<CubeSettings>>() {
                    @Override
                    public void call(ResponseWrapper<CubeSettings> response) {
                        cacheManager.put(String.format(Locale.US, "KEY_CUBE_SETTINGS_%d", cubeId), response);
                    }
                })
                .map(settingsUnwrapFunc);
    }

    @Override
    public final Observable<CubeSettings> updateCubeSettings(final long cubeId, final CubeSettings cubeSettings) {
        // Both a valid id and a non-null settings body are required; either failure throws before
        // any request is made.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less that 1: " + cubeId);
        }
        if (cubeSettings == null) {
            throw new IllegalArgumentException("cubeSettings can't be null");
        }

        // The settings the server returns are emitted, not the object passed in.
        return privateApi.updateCubeSettings(cubeId, cubeSettings)
                .map(settingsUnwrapFunc);
    }

    @Override
    public final Observable<CubeSettings> updateFriendsSharingSettings(final long cubeId, final FriendsCubeSharingSettings settings) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        // Friends, public and auto-shoot updates all emit the full CubeSettings from the server,
        // unwrapped by settingsUnwrapFunc.
        return privateApi.updateFriendsCubeSettings(cubeId, settings)
                .map(settingsUnwrapFunc);
    }

    @Override
    public final Observable<CubeSettings> updatePublicSharingSettings(final long cubeId, final PublicCubeSharingSettings settings) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        return privateApi.updatePublicCubeSettings(cubeId, settings)
                .map(settingsUnwrapFunc);
    }

    @Override
    public final Observable<CubeSettings> updateAutoShootSettings(final long cubeId, final AutoShootSettings settings) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        return privateApi.updateAutoShootSettings(cubeId, settings)
                .map(settingsUnwrapFunc);
    }

    @Override
    public final Observable<CalibrationSettings> getCalibrationSettings(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        // A null wrapper maps to a null CalibrationSettings instead of an error.
        return privateApi.getCalibrationSettings(cubeId)
                .map(new Func1<ResponseWrapper<CalibrationSettings>, CalibrationSettings>() {
                    @Override
                    public CalibrationSettings call(ResponseWrapper<CalibrationSettings> responseWrapper) {
                        if (responseWrapper == null) {
                            return null;
                        }
                        return responseWrapper.data;
                    }
                });
    }

    @Override
    public final Observable<Void> resetCube(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        // Deletes the calibration settings on the server; voidFunc turns each reply into a null
        // item.
        return privateApi.deleteCalibrationSettings(cubeId)
                .map(voidFunc);
    }

    @Override
    public final Observable<Boolean> checkCubeStatus(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        // Emits the waitForUpdate field of the FirmwareUpdate in the wrapper.
        return privateApi.checkFirmwareUpdate(cubeId)
                .map(new Func1<ResponseWrapper<FirmwareUpdate>, Boolean>() {
                    @Override
                    public Boolean call(ResponseWrapper<FirmwareUpdate> responseWrapper) {
                        return responseWrapper.data.waitForUpdate;
                    }
                });
    }

    @Override
    public final Observable<ServerImage> uploadCubeImage(final long cubeId, final MultipartBody.Part imagePart) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // A null image part throws before the upload starts.
        if (imagePart == null) {
            throw new IllegalArgumentException("imagePart shouldn't be null");
        }
        // Posts the multipart image as the cover and emits the ServerImage the server returns.
        return privateApi.updateCameraCover(cubeId, imagePart)
                .map(new Func1<ResponseWrapper<ServerImage>, ServerImage>() {
                    @Override
                    public ServerImage call(ResponseWrapper<ServerImage> responseWrapper) {
                        return responseWrapper.data;
                    }
                });
    }

    @Override
    public final Observable<ApplicationConfig> getApplicationConfig() {
        // Fetches the shared application config; a null wrapper maps to null.
        return privateApi.getCommonCubeConfig().map(new Func1<ResponseWrapper<ApplicationConfig>, ApplicationConfig>() {
            @Override
            public ApplicationConfig call(ResponseWrapper<ApplicationConfig> responseWrapper) {
                if (responseWrapper == null) {
                    return null;
                }
                return responseWrapper.data;
            }
        });
    }

    @Override
    public final Observable<Void> updateCubeIntValue(final long cubeId, int value) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // Accepts 33 through 99 inclusive: 32 and 100 throw, 33 and 99 pass. The value is sent in
        // a LaunchTreatProperties body.
        if (value < 33 || value > 99) {
            throw new IllegalArgumentException("throwPower is invalid: " + value);
        }

        // The API Observable is returned as is, with no unwrapping step.
        return privateApi.makeThrowLaunch(cubeId, new LaunchTreatProperties(value));
    }

    @Override
    public final Observable<Boolean> updateCubeFlag(final long cubeId, final boolean isUpdating) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less that 1: " + cubeId);
        }
        // The key is KEY_CUBE_FW_UPDATING_ followed by the id, e.g. KEY_CUBE_FW_UPDATING_7, and
        // isCubeConnected reads the same key. The log and write happen only on subscription, and
        // the emitted value is the success result of commit.
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Logger.debug(LogScopes.FIRMWARE, "CubeRepositoryImpl",
                        "Saving isFirmwareUpdating= " + Boolean.toString(isUpdating)  + " for cube id = " + cubeId);
                return preferences.edit().putBoolean("KEY_CUBE_FW_UPDATING_" + cubeId, isUpdating).commit();
            }
        });
    }

    @Override
    public final Observable<Boolean> isCubeConnected(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less that 1: " + cubeId);
        }

        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Returns the stored firmware-updating flag for this cube, false when
                // updateCubeFlag never wrote it.
                final boolean isFirmwareUpdating = preferences.getBoolean("KEY_CUBE_FW_UPDATING_" + cubeId, false);
                Logger.info(LogScopes.CUBE, "CubeRepositoryImpl", "Restore isFirmwareUpdating = " + isFirmwareUpdating +
                        " for cube id = " + cubeId);
                return isFirmwareUpdating;
            }
        });
    }

    /**
     * A null wrapper becomes a null Cube; otherwise its data is returned.
     */
    private static class ResponseWrapperCubeFunc1 implements Func1<ResponseWrapper<Cube>, Cube> {
        @Override
        public Cube call(ResponseWrapper<Cube> cubeResponseWrapper) {
            if (cubeResponseWrapper == null) {
                return null;
            }
            return cubeResponseWrapper.data;
        }
    }

    private static class ResponseWrapperCubeSettingsFunc1 implements Func1<ResponseWrapper<CubeSettings>, CubeSettings> {
        @Override
        public CubeSettings call(ResponseWrapper<CubeSettings> cubeResponseWrapper) {
            return cubeResponseWrapper.data;
        }
    }

    /**
     * Shared by getCubeDetails and getCubeDetailsLegacy; a null wrapper yields null details.
     */
    private static class ResponseWrapperCubeDetailsFunc1 implements Func1<ResponseWrapper<CubeDetails>, CubeDetails> {
        @Override
        public CubeDetails call(ResponseWrapper<CubeDetails> cubeResponseWrapper) {
            if (cubeResponseWrapper == null) {
                return null;
            }
            return cubeResponseWrapper.data;
        }
    }

    /**
     * Works on the raw Retrofit Response and ignores it, mapping every reply to null.
     */
    private static class PostHealthStatusRespFunc1 implements Func1<Response<?>, Void> {
        @Override
        public Void call(Response<?> response) {
            return null;
        }
    }

    /**
     * Returns the data of a non-null wrapper, null otherwise.
     */
    private static class ResponseWrapperFirmwareFixDataFunc1 implements Func1<ResponseWrapper<FirmwareFixData>, FirmwareFixData> {
        @Override
        public FirmwareFixData call(ResponseWrapper<FirmwareFixData> firmwareFixDataResponseWrapper) {
            if (firmwareFixDataResponseWrapper != null) {
                return firmwareFixDataResponseWrapper.data;
            }
            return null;
        }
    }
}
