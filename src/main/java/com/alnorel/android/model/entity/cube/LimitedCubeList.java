/*
 * Gson-mapped wrapper for an "items" array of cubes, starting as an empty list.
 */
package com.alnorel.android.model.entity.cube;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LimitedCubeList {

    @SerializedName("items")
    public List<com.alnorel.android.core.network.entity.cube.Cube> items = new ArrayList<>();
}
