/*
 * Gson-mapped wrapper for an "items" array of FavoriteCubeItem entries, starting empty.
 */
package com.alnorel.android.model.entity.cube;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LimitedFavoritesCubeList {
    @SerializedName("items")
    public List<FavoriteCubeItem> items = new ArrayList<>();
}
