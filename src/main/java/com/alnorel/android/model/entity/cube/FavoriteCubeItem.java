package com.alnorel.android.model.entity.cube;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps one cube under the alnorel key; null if the key is absent.
 */
public class FavoriteCubeItem {

    @SerializedName("alnorel")
    public com.alnorel.android.core.network.entity.cube.Cube alnorel;
}
