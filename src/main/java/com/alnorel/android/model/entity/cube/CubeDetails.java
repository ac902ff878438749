/*
 * Extends Cube with one Gson-mapped boolean, "viewer_has_favorited"; the inherited parcel code
 * doesn't carry it.
 */
package com.alnorel.android.model.entity.cube;

import com.google.gson.annotations.SerializedName;

public class CubeDetails extends Cube {

    @SerializedName("viewer_has_favorited")
    public boolean viewerHasFavorited;

    public CubeDetails() {
    }

}
