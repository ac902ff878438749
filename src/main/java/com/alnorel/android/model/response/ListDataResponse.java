/*
 * Gson fills two lists, items and shelterItems, with elements of the same type TData.
 */
package com.alnorel.android.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListDataResponse <TData> {

    @SerializedName("items")
    public List<TData> items;

    @SerializedName("shelterItems")
    public List<TData> shelterItems;
}
