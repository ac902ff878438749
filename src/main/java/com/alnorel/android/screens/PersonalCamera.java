/*
 * Describes one camera as shown to the user: a required CubeModel plus Care data and settings,
 * Alexa state, share mode, ownership, and pending and preview-indicator flags. Identity rests on
 * the cube model alone, so two instances with different Care or share state compare equal when
 * their models do. The status and Wi-Fi setters write into the CubeModel object held here instead
 * of storing their own copies.
 */
package com.alnorel.android.screens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.core.network.entity.avs.AlexaState;
import com.alnorel.android.core.network.entity.care.CareData;
import com.alnorel.android.core.network.entity.care.CareSettings;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeWifiNetworkQualitySignal;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.model.types.CubeStatusType;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PersonalCamera implements Serializable {

    /**
     * Starts as a fresh AlexaState, so isAlexaOn can be called before any state has been set.
     */
    @NonNull
    private AlexaState alexaState = new AlexaState();
    @Nullable
    private CareData careData;
    @NonNull
    private final CubeModel cubeModel;
    @Nullable
    private CareSettings careSettings;
    /**
     * Marked with ShareMode, an annotation that declares no constants and is kept only in source.
     */
    @ShareMode
    private int shareMode;
    private boolean ownCamera;
    /**
     * pending and showPreviewSettingsIndicator are not set by the constructor and start as false.
     */
    private boolean pending;
    private boolean showPreviewSettingsIndicator;

    /**
     * @param cubeModel         camera model
     * @param careSettings      camera's Care settings, may be null
     * @param shareMode         camera's share mode
     * @param careData          camera's Care data, may be null
     * @param isOwnCamera       whether the camera is the user's own
     */
    public PersonalCamera(
            @NonNull CubeModel cubeModel,
            @Nullable CareSettings careSettings,
            int shareMode,
            @Nullable CareData careData,
            boolean isOwnCamera) {
        // Only cubeModel is required; the other constructor arguments may be null or left at their
        // defaults.
        if (cubeModel == null) {
            throw new IllegalArgumentException("cubeModel shouldn't be null");
        }
        this.cubeModel = cubeModel;
        this.careSettings = careSettings;
        this.shareMode = shareMode;
        this.careData = careData;
        this.ownCamera = isOwnCamera;
    }

    @Nullable
    public AlexaState getAlexaState() {
        return alexaState;
    }

    @Nullable
    public CareData getCareData() {
        return careData;
    }

    @Nullable
    public CareSettings getCareSettings() {
        return careSettings;
    }

    @NonNull
    public CubeModel getCubeModel() { return cubeModel; }

    @NonNull
    public CubeStatusType getCubeStatusType() {
        return cubeModel.getCubeStatusType();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PersonalCamera camera = (PersonalCamera) o;

        // Two cameras are equal whenever their cube models are equal, whatever their share mode,
        // Care data or ownership. hashCode follows the same rule, so both stay consistent in
        // hash-based collections.
        return cubeModel.equals(camera.cubeModel);
    }

    @Override
    public int hashCode() {
        return cubeModel.hashCode();
    }

    public int getShareMode() { return shareMode; }

    public boolean isOwnCamera() {
        return ownCamera;
    }

    public boolean hasAlexa() {
        // Alexa support comes from the model's capabilities, while isAlexaOn reads the separately
        // stored AlexaState.
        return cubeModel.getCapabilities().contains(Capability.ALEXA);
    }

    public boolean isAlexaOn() {
        return alexaState.isAlexaOn();
    }

    public boolean hasCare() {
        // True when Care is available or a Care bundle is active; with no Care data, both parts
        // are false. For example, care data with availability false and an active bundle gives
        // true.
        boolean isCareAvailable = careData != null && careData.isCareAvailable();
        boolean hasCareBundle = false;
        if (careData != null) {
            hasCareBundle = careData.isCareBundleActive();
        }
        return isCareAvailable || hasCareBundle;
    }

    public boolean isUpdating() {
        return getCubeModel().isUpdatingInProgress();
    }

    public void setAlexaState(AlexaState alexaState) {
        this.alexaState = alexaState;
    }

    public void setCareData(@Nullable CareData careData) {
        this.careData = careData;
    }

    public void setCareSettings(@Nullable CareSettings careSettings) {
        this.careSettings = careSettings;
    }

    public void setCubeStatusType(@NonNull CubeStatusType cubeStatusType) {
        // Changes the CubeModel itself, so the new status is visible through getCubeModel() as
        // well.
        cubeModel.setCubeStatusType(cubeStatusType);
    }

    public void setWifiSignal(CubeWifiNetworkQualitySignal signal) {
        cubeModel.setWifiNetworkQualitySignal(signal);
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setOwnCamera(boolean ownCamera) {
        this.ownCamera = ownCamera;
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    public boolean isPending() { return pending; }

    public boolean getShowPreviewSettingsIndicator() { return showPreviewSettingsIndicator; }

    public void setShowPreviewSettingsIndicator(boolean show) { showPreviewSettingsIndicator = show; }

    @Override
    public String toString() {
        // Leaves out the pending and preview-indicator flags.
        return "HomeCameraModel{" +
                "mCareData=" + careData +
                ", mCubeModel=" + cubeModel +
                ", mCareSettings=" + careSettings +
                ", mShareMode=" + shareMode +
                ", mIsOwnCamera=" + ownCamera +
                ", mAlexaState=" + alexaState +
                '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareMode {
    }
}
