/*
 * Holds the argument check shared by the repository factories: a null PrivateApi throws
 * IllegalArgumentException.
 */
package com.alnorel.android.screens.cubes.horizontal;

import com.alnorel.android.model.network.PrivateApi;

class HorizontalCubeListModule {
    static void validateApi(PrivateApi api) {
        if (api == null) throw new IllegalArgumentException("PrivateApi can't be null");
    }

}
