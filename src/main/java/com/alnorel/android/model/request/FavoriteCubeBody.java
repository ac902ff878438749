/*
 * Identifies a cube by its id for a favorite request, sent as {"id": ...}.
 */
package com.alnorel.android.model.request;

import com.google.gson.annotations.SerializedName;

public class FavoriteCubeBody {

    @SerializedName("id")
    private long cubeId;

    public FavoriteCubeBody(long id) {
        // Ids must be at least 1, so 0 and any negative value throw.
        if (id < 1) {
            throw new IllegalArgumentException("id can't be less than 1");
        }
        this.cubeId = id;
    }
}
