/*
 * Holds two log scopes, each created with LogScope.create under LogScope.ROOT_NAME as parent.
 */
package com.alnorel.android.petc.api;

import com.alnorel.logger.LogScope;

public class PetcLogScopes {
    public static final LogScope SCOPE_PETC = LogScope.create("petc", LogScope.ROOT_NAME);
    public static final LogScope SCOPE_GAME = LogScope.create("petc_game", LogScope.ROOT_NAME);
}
