/*
 * Holds no members, and its private constructor prevents any instance.
 */
package com.alnorel.android.setup.common;

public final class ConfigWifi {

    private ConfigWifi() {
    }
}
