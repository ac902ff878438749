/*
 * Holds the public and private API objects as final fields and exposes the most recently
 * constructed instance through a static accessor.
 */
package com.alnorel.android.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.network.PublicApi;

public class NetworkClient {

    /**
     * Every constructor call overwrites this field, and it stays null until the first
     * construction, so getInstance callers must handle null.
     */
    private static NetworkClient instance;

    public final PublicApi publicApi;
    public final PrivateApi privateApi;

    public NetworkClient(@NonNull PublicApi publicApi,
                         @NonNull PrivateApi privateApi) {
        //noinspection AssignmentToStaticFieldFromInstanceMethod
        instance = this;
        if (publicApi == null) {
            throw new IllegalArgumentException("PublicApi can't be null");
        }

        this.publicApi = publicApi;

        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }

        this.privateApi = privateApi;
    }

    @Nullable
    public static NetworkClient getInstance() {
        return instance;
    }

}
