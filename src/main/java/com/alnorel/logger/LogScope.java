package com.alnorel.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named area of the app that log lines belong to. Scopes are created once by name and kept in a
 * registry, so creating a scope again with the same name returns the first instance.
 */
public final class LogScope {

    public static final String DEFAULT_TAG = "Alnorel";

    public static final String ROOT_NAME = "root";

    private static final Map<String, LogScope> SCOPES = new ConcurrentHashMap<>();

    @NonNull
    private final String scopeName;

    @Nullable
    private final String tag;

    private LogScope(@NonNull String scopeName, @Nullable String tag) {
        this.scopeName = scopeName;
        this.tag = tag;
    }

    @NonNull
    public static LogScope create(@NonNull String name, @Nullable String tag) {
        LogScope scope = new LogScope(name, tag);
        LogScope existing = SCOPES.putIfAbsent(name, scope);
        return existing != null ? existing : scope;
    }

    @NonNull
    public String getScopeName() {
        return scopeName;
    }

    /**
     * The scope's own tag, or DEFAULT_TAG when it was created without one.
     */
    @NonNull
    public String getTag() {
        return tag != null ? tag : DEFAULT_TAG;
    }

    /**
     * A child scope for one camera, named "scope:cubeId"; it is not kept in the registry.
     */
    @NonNull
    public LogScope forCube(long cubeId) {
        return new LogScope(scopeName + ":" + cubeId, tag);
    }

    @Override
    public String toString() {
        return scopeName;
    }
}
