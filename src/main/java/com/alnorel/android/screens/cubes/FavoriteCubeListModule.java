/*
 * Holds the shared null check that this module's repository factories run on the PrivateApi before
 * building repositories.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.model.network.PrivateApi;

class FavoriteCubeListModule {

    static void validateApi(PrivateApi privateApi) {
        if (privateApi == null) throw new IllegalArgumentException("PrivateApi can't be null");
    }

}
