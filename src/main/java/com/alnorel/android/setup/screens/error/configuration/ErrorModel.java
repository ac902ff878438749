/*
 * Holds the context of a setup error: device type and setup mode are required, while the user
 * profile and setup info may be null. The constructor enforces the two required values at runtime
 * with IllegalArgumentException, because the @NonNull annotations alone check nothing. With no
 * setters, values fixed in the constructor stay unchanged, and the getters hand back the stored
 * references.
 */
package com.alnorel.android.setup.screens.error.configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupMode;

public class ErrorModel {
    @Nullable private UserProfile mUserProfile;
    @NonNull private DeviceType mDeviceType;
    @NonNull private SetupMode mSetupMode;
    @Nullable private SetupInfo mSetupInfo;

    public ErrorModel(@Nullable UserProfile mUserProfile, @NonNull DeviceType deviceType, @NonNull SetupMode setupMode, @Nullable SetupInfo setupInfo) {
        if (deviceType == null) {
            throw new IllegalArgumentException("deviceType shouldn't be null");
        }
        if (setupMode == null) {
            throw new IllegalArgumentException("setupMode shouldn't be null");
        }
        this.mUserProfile = mUserProfile;
        this.mDeviceType = deviceType;
        this.mSetupMode = setupMode;
        this.mSetupInfo = setupInfo;
    }

    @NonNull
    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    @Nullable
    public SetupInfo getSetupInfo() {
        return mSetupInfo;
    }

    @NonNull
    public SetupMode getSetupMode() {
        return mSetupMode;
    }

    @Nullable
    public UserProfile getUserProfile() {
        return mUserProfile;
    }
}
