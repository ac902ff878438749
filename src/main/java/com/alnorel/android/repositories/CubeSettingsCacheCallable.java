package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.cube.CubeSettings;

import java.util.Locale;

import rx.c.d_2;
import rx.f_2;

/**
 * repository and cubeId must be set before call(). The key must match getCubeSettings, e.g. camera
 * 7 reads "KEY_CUBE_SETTINGS_7".
 */
class CubeSettingsCacheCallable implements d_2<f_2<CubeSettings>> {
    CubeRepositoryImpl repository;
    long cubeId;

    @Override
    public f_2<CubeSettings> call() {
        ResponseWrapper<CubeSettings> wrapper = repository.cacheManager.get(String.format(Locale.US, "KEY_CUBE_SETTINGS_%d", cubeId),
                new CubeSettingsTypeToken(this));
        // A cache miss takes this separate path instead of unwrapping.
        if (wrapper == null) {
            return f_2.b();
        }
        return f_2.a(wrapper.data);
    }
}
