/*
 * Generic envelope that puts any payload under a "data" key for Gson, with a no-argument
 * constructor for deserialization.
 */
package com.alnorel.android.core.network.entity;

import com.google.gson.annotations.SerializedName;

public class BodyWrapper<T> {

    @SerializedName("data")
    private T mData;

    public BodyWrapper() {
    }

    public BodyWrapper(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }
}
