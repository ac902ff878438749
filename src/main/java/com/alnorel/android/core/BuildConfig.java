package com.alnorel.android.core;

public final class BuildConfig {
}
