/*
 * Holds the mutable state behind the game settings controls, created only through Builder. The
 * builder fixes the cube model, the alarming data, the laser state and the connection flag. After
 * that, the setters and update methods change each value in place, except the connection flag.
 */
package com.alnorel.android.screens.play.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData;
import com.alnorel.android.model.CubeModel;

/**
 * What the game settings controls show for the current cube: laser, mic and speaker state,
 * the cube's alarming data, and whether privacy mode can be toggled (only while connected).
 */
public class GameSettings {

    @NonNull
    private CubeModel cubeModel;
    @Nullable
    private AlarmingData alarmingData;
    private boolean laserActive;
    private boolean micEnabled;
    private boolean speakerEnabled;
    /**
     * Final, so privacy-mode availability stays as built; a new connection state needs a new
     * GameSettings from the builder.
     */
    private final boolean connected;

    /**
     * Mic and speaker are not taken from the builder, which has no such fields, so both start
     * false until their setters run.
     */
    private GameSettings(@NonNull Builder builder) {
        // The builder has no default cube model, so build() without cubeModel(...) fails here with
        // IllegalArgumentException.
        if (builder.cubeModel == null) {
            throw new IllegalArgumentException("cubeModel shouldn't be null");
        }
        this.cubeModel = builder.cubeModel;
        this.alarmingData = builder.alarmingData;
        // The builder's laserEnabled value becomes the initial laserActive state.
        this.laserActive = builder.laserEnabled;
        this.connected = builder.connected;
    }

    @NonNull
    public CubeModel getCubeModel() {
        return cubeModel;
    }

    public void updateCubeModel(@NonNull CubeModel cubeModel) {
        this.cubeModel = cubeModel;
    }

    @Nullable
    public AlarmingData getAlarmingData() {
        return alarmingData;
    }

    public void setAlarmingData(@Nullable AlarmingData alarmingData) {
        this.alarmingData = alarmingData;
    }

    /**
     * Does the same as setAlarmingData; null clears the data.
     */
    public void updateAlarmingData(@Nullable AlarmingData alarmingData) {
        this.alarmingData = alarmingData;
    }

    public boolean isLaserActive() {
        return laserActive;
    }

    public void setLaserActive(boolean laserActive) {
        this.laserActive = laserActive;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public void setMicEnabled(boolean micEnabled) {
        this.micEnabled = micEnabled;
    }

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public void setSpeakerEnabled(boolean speakerEnabled) {
        this.speakerEnabled = speakerEnabled;
    }

    /**
     * Privacy mode is switched through the cube, so it is available only while connected to it.
     */
    public boolean isPrivacyModeAvailable() {
        return connected;
    }

    /**
     * Fields default to null and false, and build() may run more than once. Each call makes a
     * separate GameSettings holding the same cube model and alarming data references.
     */
    public static class Builder {

        private CubeModel cubeModel;
        private AlarmingData alarmingData;
        private boolean laserEnabled;
        private boolean connected;

        @NonNull
        public Builder laserEnabled(boolean laserEnabled) {
            this.laserEnabled = laserEnabled;
            return this;
        }

        @NonNull
        public Builder alarmingData(@Nullable AlarmingData alarmingData) {
            this.alarmingData = alarmingData;
            return this;
        }

        @NonNull
        public Builder cubeModel(@NonNull CubeModel cubeModel) {
            this.cubeModel = cubeModel;
            return this;
        }

        @NonNull
        public Builder connected(boolean connected) {
            this.connected = connected;
            return this;
        }

        @NonNull
        public GameSettings build() {
            return new GameSettings(this);
        }
    }
}
