/*
 * Holds the context of a failed setup: the user profile, device type, setup mode and optional
 * setup info. The values are set once in the constructor and only read afterwards through the
 * getters, for example by ErrorModelSerializer.
 */
package com.alnorel.android.screens.setup.error.configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;

public class ErrorModel {
    private UserProfile mUserProfile;
    private DeviceType mDeviceType;
    private SetupMode mSetupMode;
    private SetupInfo mSetupInfo;

    /**
     * The runtime null checks back up the annotations. A null profile, device type or mode throws
     * IllegalArgumentException naming that argument, while setupInfo alone may be null.
     */
    public ErrorModel(@NonNull UserProfile userProfileProvider, @NonNull DeviceType deviceType,
               @NonNull SetupMode setupMode, @Nullable SetupInfo setupInfo) {
        if (userProfileProvider == null) {
            throw new IllegalArgumentException("userProfile shouldn't be null");
        }
        if (deviceType == null) {
            throw new IllegalArgumentException("deviceType shouldn't be null");
        }
        if (setupMode == null) {
            throw new IllegalArgumentException("setupMode shouldn't be null");
        }
        mUserProfile = userProfileProvider;
        mDeviceType = deviceType;
        mSetupMode = setupMode;
        mSetupInfo = setupInfo;
    }

    @NonNull
    public UserProfile getUserProfile() {
        return mUserProfile;
    }

    @NonNull
    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    @NonNull
    public SetupMode getSetupMode() {
        return mSetupMode;
    }

    /**
     * May be null, and the serializer then omits the setupInfo key entirely.
     */
    @Nullable
    public SetupInfo getSetupInfo() {
        return mSetupInfo;
    }
}
