/*
 * Generic Gson envelope whose payload sits under "data". Because of type erasure, Gson needs the
 * full parameterized type to decode it as T.
 */
package com.alnorel.android.model.entity;

import com.google.gson.annotations.SerializedName;

public class ResponseWrapper<T> {

    @SerializedName("data")
    public T data;

    public ResponseWrapper(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints, e.g., ResponseWrapper{mData=42}, using the payload's own toString.
        return "ResponseWrapper{" +
               "mData=" + data +
               '}';
    }
}
