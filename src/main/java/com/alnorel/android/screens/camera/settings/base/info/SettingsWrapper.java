/*
 * Bundles what one camera settings screen needs: a cube model, its settings model and calibration
 * settings, all fixed at construction, plus an Alexa state that can be set later. The
 * package-private constructor lets only classes in this package create one.
 */
package com.alnorel.android.screens.camera.settings.base.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.core.network.entity.avs.AlexaState;
import com.alnorel.android.core.network.entity.calibration.CalibrationSettings;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeSettingsModel;

public class SettingsWrapper {

    private final CubeModel cubeModel;
    private final CubeSettingsModel cubeSettingsModel;
    private final CalibrationSettings calibrationSettings;
    /**
     * The only mutable field. It stays null until setAlexaState is called, and getAlexaState
     * returns whatever was last set, null included.
     */
    private AlexaState alexaState;

    /**
     * Checks all three arguments before assigning any field. A null in any of them throws
     * IllegalArgumentException, so no instance exists with one of these three fields missing.
     */
    SettingsWrapper(
            @NonNull CubeModel cubeModel,
            @NonNull CubeSettingsModel cubeSettingsModel,
            @Nullable CalibrationSettings calibrationSettings
    ) {
        if (cubeModel == null) {
            throw new IllegalArgumentException("cubeModel == null");
        }
        if (cubeSettingsModel == null) {
            throw new IllegalArgumentException("cubeSettingsModel == null");
        }
        if (calibrationSettings == null) {
            throw new IllegalArgumentException("calibrationSettings == null");
        }

        this.cubeModel = cubeModel;
        this.cubeSettingsModel = cubeSettingsModel;
        this.calibrationSettings = calibrationSettings;
    }

    public AlexaState getAlexaState() {
        return alexaState;
    }

    @Nullable
    public CalibrationSettings getCalibrationSettings() {
        return calibrationSettings;
    }

    @NonNull
    public CubeModel getCubeModel() {
        return cubeModel;
    }

    @NonNull
    public CubeSettingsModel getCubeSettingsModel() {
        return cubeSettingsModel;
    }

    public void setAlexaState(AlexaState state) {
        alexaState = state;
    }

}
