/*
 * Reads the cached settings of one cube as getCubeSettings stores them, emitting the unwrapped
 * data or completing empty when no entry is returned.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.cube.CubeSettings;

import java.util.Locale;

import rx.functions.Func0;
import rx.Observable;

class CubeSettingsCacheCallable implements Func0<Observable<CubeSettings>> {
    CubeRepositoryImpl repository;
    long cubeId;

    @Override
    public Observable<CubeSettings> call() {
        // For cubeId 7 the key is KEY_CUBE_SETTINGS_7, matching the write in getCubeSettings.
        ResponseWrapper<CubeSettings> wrapper = repository.cacheManager.get2(String.format(Locale.US, "KEY_CUBE_SETTINGS_%d", cubeId),
                new CubeSettingsTypeToken(this));
        if (wrapper == null) {
            return Observable.empty();
        }
        return Observable.just(wrapper.data);
    }
}
