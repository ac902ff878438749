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

import d.w;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import retrofit2.Response;

import rx.c.b_2;
import rx.c.d_2;
import rx.c.e_2;
import rx.f_2;
import rx.j;

/**
 * Repository for camera data. It checks ids before any request, takes the data out of server
 * wrappers, stores some raw wrappers in the cache and keeps two flags in shared preferences.
 */
public class CubeRepositoryImpl implements CubeRepository {
    /**
     * Package-private because the cache callables in this package read cacheManager and
     * preferences directly through a repository reference.
     */
    final CacheManager cacheManager;
    final SharedPreferences preferences;
    private final PrivateApi privateApi;
    /**
     * cubeFunc returns null for a null wrapper and otherwise that wrapper's data.
     */
    private final e_2<ResponseWrapper<Cube>, Cube> cubeFunc = new ResponseWrapperCubeFunc1();
    private final e_2<ResponseWrapper<CubeSettings>, CubeSettings> cubeSettingsFunc = new ResponseWrapperCubeSettingsFunc1();
    private final e_2<ResponseWrapper<CubeDetails>, CubeDetails> cubeDetailsFunc = new ResponseWrapperCubeDetailsFunc1();
    private final PostHealthStatusRespFunc1 postHealthStatusFunc = new PostHealthStatusRespFunc1();
    private final ResponseWrapperFirmwareFixDataFunc1 firmwareFixDataFunc = new ResponseWrapperFirmwareFixDataFunc1();
    /**
     * Always returns null, whatever the wrapper holds.
     */
    private final e_2<ResponseWrapper<Void>, Void> voidFunc = new e_2<ResponseWrapper<Void>, Void>() {
        @Override
        public Void call(ResponseWrapper<Void> voidResponseWrapper) {
            return null;
        }
    };
    /**
     * A null wrapper becomes an empty list, not null. A non-null wrapper passes its data through
     * as it is.
     */
    private final e_2<ResponseWrapper<List<Cube>>, List<Cube>> cubeListFunc = new e_2<ResponseWrapper<List<Cube>>, List<Cube>>() {
        @Override
        public List<Cube> call(ResponseWrapper<List<Cube>> listResponseWrapper) {
            if (listResponseWrapper == null) {
                return Collections.emptyList();
            }
            return listResponseWrapper.data;
        }
    };
    private final e_2<ResponseWrapper<CubeSettings>, CubeSettings> settingsUnwrapFunc = new e_2<ResponseWrapper<CubeSettings>, CubeSettings>() {
        @Override
        public CubeSettings call(ResponseWrapper<CubeSettings> wrapper) {
            return wrapper.data;
        }
    };

    /**
     * All three dependencies are required. Null is rejected here, so later methods never check
     * them.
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
    public final j<Cube> getCubeSingle() {
        return privateApi.getPersonalCube()
                .b(cubeFunc);
    }

    @Override
    public final f_2<Cube> getCube(final long cubeId) {
        // Camera ids start at 1. Zero or a negative id throws here, before privateApi is called.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        return privateApi.getCubeById(cubeId).d(cubeFunc);
    }

    @Override
    public final f_2<CubeDetails> getCubeDetails(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        return privateApi.getCubeDetailsById(cubeId).d(cubeDetailsFunc);
    }

    /**
     * This legacy lookup is keyed by user id, not camera id, and takes an int.
     */
    @Deprecated
    @Override
    public final f_2<CubeDetails> getCubeDetailsLegacy(int userId) {
        if (userId <= 0) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }

        return privateApi.getUserCube(userId)
                .d(cubeDetailsFunc);
    }

    @Override
    public final f_2<List<Cube>> getCubesForUser(final long userId) {
        if (userId < 1) {
            throw new IllegalArgumentException("Invalid userId: " + userId);
        }

        return privateApi.getUserCubes(userId)
                .a(new b_2<ResponseWrapper<List<Cube>>>() {
                    @Override
                    public void call(ResponseWrapper<List<Cube>> response) {
                        // The whole wrapper is stored, not the unwrapped list. Locale.US keeps the
                        // digits ASCII, so user 42 always maps to "KEY_USER_CUBE_LIST_42".
                        // CubeListCacheCallable reads this exact key.
                        cacheManager.put(String.format(Locale.US, "KEY_USER_CUBE_LIST_%d", userId), response);
                    }
                })
                .d(cubeListFunc);
    }

    @Override
    public final f_2<List<ArchivedCube>> getArchivedCubes() {
        return privateApi.getArchivedCameras()
                .a(new b_2<ResponseWrapper<List<ArchivedCube>>>() {
                    @Override
                    public void call(ResponseWrapper<List<ArchivedCube>> response) {
                        // This is one fixed key, not per user. ArchivedCubesCacheCallable reads it
                        // back.
                        cacheManager.put("KEY_USER_ARCHIVED_CUBE_LIST", response);
                    }
                })
                .d(new e_2<ResponseWrapper<List<ArchivedCube>>, List<ArchivedCube>>() {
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
    public final f_2<FirmwareFixData> getFirmwareFixData(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        // Firmware fix data comes from the health-status endpoint and is unwrapped null-safely.
        return privateApi.getCubeHealthStatus(cubeId)
                .d(firmwareFixDataFunc);
    }

    @Override
    public final f_2<Void> updateHealthStatus(final long cubeId, final HealthStatus healthStatus) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        // postHealthStatusFunc takes a plain Response rather than a ResponseWrapper, and it always
        // returns null.
        return privateApi.postCubeHealthStatus(cubeId, healthStatus).d(postHealthStatusFunc);
    }

    @Override
    public final f_2<Void> setCubeFlag(final long cubeId, final boolean isArchived) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        // The archive state is sent to deleteCamera as 1 or 0.
        final int flag = isArchived ? 1 : 0;
        return privateApi.deleteCamera(cubeId, flag).d(voidFunc);
    }

    @Override
    public final f_2<Boolean> isAvailable(final boolean result) {
        // The cast selects the Callable overload
        return f_2.a((Callable<Boolean>) new d_2<Boolean>() {
            @Override
            public Boolean call() {
                // commit() writes synchronously and returns whether the write succeeded. That
                // success value is what is returned here, not the stored flag.
                // HasDeviceOnStartCallable reads the key back.
                return preferences.edit().putBoolean("CAMERA_HAS_DEVICE_ON_START", result).commit();
            }
        });
    }

    @Override
    public final f_2<CubeSettings> getCubeSettings(final long cubeId) {
        // Same rule as the other methods: the id must be at least 1.
        if (cubeId <= 0) {
            throw new IllegalArgumentException("cubeId can't be less or equal to 0, was: " + cubeId);
        }

        return privateApi.getCubeSettings(cubeId)
                .a(new b_2<ResponseWrapper<CubeSettings>>() {
                    @Override
                    public void call(ResponseWrapper<CubeSettings> response) {
                        // For example, camera 7 is stored under "KEY_CUBE_SETTINGS_7", which
                        // CubeSettingsCacheCallable reads. Only this method writes that key.
                        cacheManager.put(String.format(Locale.US, "KEY_CUBE_SETTINGS_%d", cubeId), response);
                    }
                })
                .d(settingsUnwrapFunc);
    }

    @Override
    public final f_2<CubeSettings> updateCubeSettings(final long cubeId, final CubeSettings cubeSettings) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less that 1: " + cubeId);
        }
        // A null body is rejected here. The sharing and auto-shoot updates below check only the
        // id.
        if (cubeSettings == null) {
            throw new IllegalArgumentException("cubeSettings can't be null");
        }

        return privateApi.updateCubeSettings(cubeId, cubeSettings)
                .d(settingsUnwrapFunc);
    }

    @Override
    public final f_2<CubeSettings> updateFriendsSharingSettings(final long cubeId, final FriendsCubeSharingSettings settings) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        return privateApi.updateFriendsCubeSettings(cubeId, settings)
                .d(settingsUnwrapFunc);
    }

    @Override
    public final f_2<CubeSettings> updatePublicSharingSettings(final long cubeId, final PublicCubeSharingSettings settings) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        return privateApi.updatePublicCubeSettings(cubeId, settings)
                .d(settingsUnwrapFunc);
    }

    @Override
    public final f_2<CubeSettings> updateAutoShootSettings(final long cubeId, final AutoShootSettings settings) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        return privateApi.updateAutoShootSettings(cubeId, settings)
                .d(settingsUnwrapFunc);
    }

    @Override
    public final f_2<CalibrationSettings> getCalibrationSettings(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        return privateApi.getCalibrationSettings(cubeId)
                .d(new e_2<ResponseWrapper<CalibrationSettings>, CalibrationSettings>() {
                    @Override
                    public CalibrationSettings call(ResponseWrapper<CalibrationSettings> responseWrapper) {
                        // A null wrapper yields null rather than throwing.
                        if (responseWrapper == null) {
                            return null;
                        }
                        return responseWrapper.data;
                    }
                });
    }

    @Override
    public final f_2<Void> resetCube(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        // Resetting the camera means deleting its calibration settings.
        return privateApi.deleteCalibrationSettings(cubeId)
                .d(voidFunc);
    }

    @Override
    public final f_2<Boolean> checkCubeStatus(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        return privateApi.checkFirmwareUpdate(cubeId)
                .d(new e_2<ResponseWrapper<FirmwareUpdate>, Boolean>() {
                    @Override
                    public Boolean call(ResponseWrapper<FirmwareUpdate> responseWrapper) {
                        return responseWrapper.data.waitForUpdate;
                    }
                });
    }

    @Override
    public final f_2<ServerImage> uploadCubeImage(final long cubeId, final w.b_2 imagePart) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // An image part is required. A null part throws before any request.
        if (imagePart == null) {
            throw new IllegalArgumentException("imagePart shouldn't be null");
        }
        return privateApi.updateCameraCover(cubeId, imagePart)
                .d(new e_2<ResponseWrapper<ServerImage>, ServerImage>() {
                    @Override
                    public ServerImage call(ResponseWrapper<ServerImage> responseWrapper) {
                        return responseWrapper.data;
                    }
                });
    }

    @Override
    public final f_2<ApplicationConfig> getApplicationConfig() {
        return privateApi.getCommonCubeConfig().d(new e_2<ResponseWrapper<ApplicationConfig>, ApplicationConfig>() {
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
    public final f_2<Void> updateCubeIntValue(final long cubeId, int value) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // Valid values are 33 to 99 inclusive. 32 and 100 throw, 33 and 99 pass. The API result is
        // returned without an unwrap function.
        if (value < 33 || value > 99) {
            throw new IllegalArgumentException("throwPower is invalid: " + value);
        }

        return privateApi.makeThrowLaunch(cubeId, new LaunchTreatProperties(value));
    }

    @Override
    public final f_2<Boolean> updateCubeFlag(final long cubeId, final boolean isUpdating) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less that 1: " + cubeId);
        }
        return f_2.a(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Logger.debug(LogScopes.FIRMWARE, "CubeRepositoryImpl",
                        "Saving isFirmwareUpdating= " + Boolean.toString(isUpdating)  + " for cube id = " + cubeId);
                // Each camera has its own key, e.g. "KEY_CUBE_FW_UPDATING_7", which
                // isCubeConnected reads. The commit() success value is what is returned.
                return preferences.edit().putBoolean("KEY_CUBE_FW_UPDATING_" + cubeId, isUpdating).commit();
            }
        });
    }

    @Override
    public final f_2<Boolean> isCubeConnected(final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less that 1: " + cubeId);
        }

        return f_2.a(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Reads the value updateCubeFlag stored for this camera. A key that was never
                // written gives false.
                final boolean isFirmwareUpdating = preferences.getBoolean("KEY_CUBE_FW_UPDATING_" + cubeId, false);
                Logger.info(LogScopes.CUBE, "CubeRepositoryImpl", "Restore isFirmwareUpdating = " + isFirmwareUpdating +
                        " for cube id = " + cubeId);
                return isFirmwareUpdating;
            }
        });
    }

    /**
     * Static nested classes hold no reference to the repository instance.
     */
    private static class ResponseWrapperCubeFunc1 implements e_2<ResponseWrapper<Cube>, Cube> {
        @Override
        public Cube call(ResponseWrapper<Cube> cubeResponseWrapper) {
            if (cubeResponseWrapper == null) {
                return null;
            }
            return cubeResponseWrapper.data;
        }
    }

    private static class ResponseWrapperCubeSettingsFunc1 implements e_2<ResponseWrapper<CubeSettings>, CubeSettings> {
        @Override
        public CubeSettings call(ResponseWrapper<CubeSettings> cubeResponseWrapper) {
            return cubeResponseWrapper.data;
        }
    }

    private static class ResponseWrapperCubeDetailsFunc1 implements e_2<ResponseWrapper<CubeDetails>, CubeDetails> {
        @Override
        public CubeDetails call(ResponseWrapper<CubeDetails> cubeResponseWrapper) {
            if (cubeResponseWrapper == null) {
                return null;
            }
            return cubeResponseWrapper.data;
        }
    }

    /**
     * Takes the raw Retrofit Response and ignores its body.
     */
    private static class PostHealthStatusRespFunc1 implements e_2<Response<Void>, Void> {
        @Override
        public Void call(Response<Void> response) {
            return null;
        }
    }

    /**
     * A null wrapper yields null.
     */
    private static class ResponseWrapperFirmwareFixDataFunc1 implements e_2<ResponseWrapper<FirmwareFixData>, FirmwareFixData> {
        @Override
        public FirmwareFixData call(ResponseWrapper<FirmwareFixData> firmwareFixDataResponseWrapper) {
            if (firmwareFixDataResponseWrapper != null) {
                return firmwareFixDataResponseWrapper.data;
            }
            return null;
        }
    }
}
