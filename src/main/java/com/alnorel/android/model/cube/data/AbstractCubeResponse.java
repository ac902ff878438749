/*
 * Generic Gson wrapper whose payload of type T sits under "data".
 */
package com.alnorel.android.model.cube.data;

import com.google.gson.annotations.SerializedName;

public class AbstractCubeResponse<T> {

    @SerializedName(value = "data")
    private T data;

    public T getData() {
        return data;
    }

}
