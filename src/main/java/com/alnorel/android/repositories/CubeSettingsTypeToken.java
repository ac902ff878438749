/*
 * Lets the cache read rebuild ResponseWrapper<CubeSettings>; subclassing TypeToken keeps the
 * generic argument that erasure would lose.
 */
package com.alnorel.android.repositories;

import com.google.gson.reflect.TypeToken;
import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.cube.CubeSettings;

class CubeSettingsTypeToken extends TypeToken<ResponseWrapper<CubeSettings>> {
    final CubeSettingsCacheCallable owner;

    CubeSettingsTypeToken(CubeSettingsCacheCallable owner) {
        this.owner = owner;
    }
}
