package com.alnorel.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final Boolean SHORTCUTS_ENABLED = false;
    public static final Boolean STAGING_ENABLED = false;
    public static final Boolean PRODUCTION_ENABLED = false;
    public static final Boolean RELEASE_BUILD = true;
    public static final Boolean ENABLE_DEV_SETTINGS = false;
}
