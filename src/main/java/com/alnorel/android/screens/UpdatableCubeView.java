package com.alnorel.android.screens;

/**
 * Marker interface with no methods.
 */
public interface UpdatableCubeView {
}
