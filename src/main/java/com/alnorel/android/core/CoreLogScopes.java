/*
 * Holds two shared log scopes, "core" and "application", both created with the default tag when
 * the class first loads.
 */
package com.alnorel.android.core;

import com.alnorel.logger.LogScope;

public class CoreLogScopes {
    public static final LogScope coreLogScope = LogScope.create("core", LogScope.DEFAULT_TAG);
    public static final LogScope applicationLogScope = LogScope.create("application", LogScope.DEFAULT_TAG);
}
