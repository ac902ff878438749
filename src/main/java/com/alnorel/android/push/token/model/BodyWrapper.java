/*
 * Generic Gson envelope that serializes any payload under a single "data" key.
 */
package com.alnorel.android.push.token.model;

import com.google.gson.annotations.SerializedName;

public class BodyWrapper<T> {
    @SerializedName(value = "data")
    private T data;

    public BodyWrapper() {
        super();
    }

    public BodyWrapper(T data) {
        super();
        this.data = data;
    }
}
