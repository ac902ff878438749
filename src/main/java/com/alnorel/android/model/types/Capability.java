/*
 * Maps the capability strings a device reports to enum constants and back. Each constant stores
 * its wire string from CapabilityName. from() turns a string into a constant with a switch over
 * the same constants, so for every constant c, from(c.getCapabilityName()) returns c. Strings
 * outside the thirteen known names are logged as a warning and yield null rather than an
 * exception.
 */
package com.alnorel.android.model.types;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.symetec.PlottLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Device capabilities reference.
 */
public enum Capability {

    BLUETOOTH(CapabilityName.BLUETOOTH_CAPABILITY_NAME),
    LASER(CapabilityName.LASER_CAPABILITY_NAME),
    PTZ(CapabilityName.PTZ_CAPABILITY_NAME),
    PRIVACY_MODE(CapabilityName.PRIVACY_MODE_CAPABILITY_NAME),
    SOUND(CapabilityName.SOUND_CAPABILITY_NAME),
    TREATS(CapabilityName.TREATS_CAPABILITY_NAME),
    NIGHT_VISION(CapabilityName.NIGHT_VISION_CAPABILITY_NAME),
    FACEBOOK_LIVE_GAME(CapabilityName.FACEBOOK_LIVE_GAME_CAPABILITY_NAME),
    ALEXA(CapabilityName.ALEXA_NAME),
    CAMERA_ROTATION(CapabilityName.CAMERA_ROTATION_NAME),
    EXTRA_ZOOM_X8(CapabilityName.EXTRA_ZOOM_X8_NAME),
    CARE(CapabilityName.CARE_NAME),
    MIC_GAIN(CapabilityName.MIC_GAIN_CAPABILITY_NAME);

    private static final String LOG_TAG = "Capability";

    private final String mCapabilityName;

    /**
     * Rejects a null or empty name when the enum class loads, so every constant is guaranteed a
     * non-empty wire string.
     */
    Capability(@NonNull String name) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Capability name can't be null or empty");
        }
        mCapabilityName = name;
    }

    /**
     * Try to map string to capability. If capability is unknown, unsupported or unused in app - null will be returned.
     * @throws IllegalArgumentException if capabilityName is null or empty
     */
    @Nullable
    public static Capability from(@NonNull String capabilityName) {
        // Checked before the switch because switching on a null String throws
        // NullPointerException; here a null or empty string gives IllegalArgumentException
        // instead.
        if (TextUtils.isEmpty(capabilityName)) {
            throw new IllegalArgumentException("Capability name can't be null or empty");
        }

        // Matching is exact and case-sensitive: "facebook_live.game" returns FACEBOOK_LIVE_GAME,
        // while "Bluetooth" falls to the default branch and returns null.
        switch (capabilityName) {
            case CapabilityName.BLUETOOTH_CAPABILITY_NAME:
                return BLUETOOTH;
            case CapabilityName.LASER_CAPABILITY_NAME:
                return LASER;
            case CapabilityName.PTZ_CAPABILITY_NAME:
                return PTZ;
            case CapabilityName.PRIVACY_MODE_CAPABILITY_NAME:
                return PRIVACY_MODE;
            case CapabilityName.SOUND_CAPABILITY_NAME:
                return SOUND;
            case CapabilityName.TREATS_CAPABILITY_NAME:
                return TREATS;
            case CapabilityName.NIGHT_VISION_CAPABILITY_NAME:
                return NIGHT_VISION;
            case CapabilityName.FACEBOOK_LIVE_GAME_CAPABILITY_NAME:
                return FACEBOOK_LIVE_GAME;
            case CapabilityName.ALEXA_NAME:
                return ALEXA;
            case CapabilityName.CAMERA_ROTATION_NAME:
                return CAMERA_ROTATION;
            case CapabilityName.EXTRA_ZOOM_X8_NAME:
                return EXTRA_ZOOM_X8;
            case CapabilityName.CARE_NAME:
                return CARE;
            case CapabilityName.MIC_GAIN_CAPABILITY_NAME:
                return MIC_GAIN;
            default:
                // Unknown names are logged, not thrown, so callers that parse a device's list can
                // skip the entries this enum does not cover.
                PlottLogger.warn(LOG_TAG, "Unsupported capability name: " + capabilityName);
                return null;
        }
    }

    @NonNull
    public String getCapabilityName() {
        return mCapabilityName;
    }

    /**
     * The source-retention StringDef lets Android lint flag a String annotated with CapabilityName
     * that receives a value outside this list; it has no effect at run time.
     */
    @StringDef({
            CapabilityName.BLUETOOTH_CAPABILITY_NAME,
            CapabilityName.LASER_CAPABILITY_NAME,
            CapabilityName.PTZ_CAPABILITY_NAME,
            CapabilityName.PRIVACY_MODE_CAPABILITY_NAME,
            CapabilityName.SOUND_CAPABILITY_NAME,
            CapabilityName.TREATS_CAPABILITY_NAME,
            CapabilityName.NIGHT_VISION_CAPABILITY_NAME,
            CapabilityName.FACEBOOK_LIVE_GAME_CAPABILITY_NAME,
            CapabilityName.ALEXA_NAME,
            CapabilityName.CAMERA_ROTATION_NAME,
            CapabilityName.EXTRA_ZOOM_X8_NAME,
            CapabilityName.CARE_NAME,
            CapabilityName.MIC_GAIN_CAPABILITY_NAME,
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface CapabilityName {
        // Fields of an annotation type are implicitly public static final compile-time constants,
        // which is what lets them serve as case labels in from().
        String BLUETOOTH_CAPABILITY_NAME = "bluetooth";
        String LASER_CAPABILITY_NAME = "laser";
        String PTZ_CAPABILITY_NAME = "ptz";
        String PRIVACY_MODE_CAPABILITY_NAME = "privacy_mode";
        String SOUND_CAPABILITY_NAME = "sound";
        String TREATS_CAPABILITY_NAME = "treats";
        String NIGHT_VISION_CAPABILITY_NAME = "night_vision";
        String FACEBOOK_LIVE_GAME_CAPABILITY_NAME = "facebook_live.game";
        String ALEXA_NAME = "alexa";
        String CAMERA_ROTATION_NAME = "camera_rotation";
        String EXTRA_ZOOM_X8_NAME = "extra_zoom_x8";
        String CARE_NAME = "care";
        String MIC_GAIN_CAPABILITY_NAME = "mic_gain";
    }

}
