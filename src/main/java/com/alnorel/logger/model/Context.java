package com.alnorel.logger.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Logging context. Each field is written under its @SerializedName name, e.g. the user under "usr".
 */
public class Context {

    @SerializedName("app")
    private App mApp;

    @SerializedName("usr")
    private User mUser;

    @SerializedName("dev")
    private Device mDevice;

    @SerializedName("md")
    private MobileDevice mMobileDevice;

    @SerializedName("type")
    private String mType;

    /**
     * type, mobileDevice and app are checked at runtime and throw IllegalArgumentException when
     * null. user and device may be null.
     */
    public Context(@NonNull String type, @NonNull MobileDevice mobileDevice, @NonNull App app,
                   @Nullable User user, @Nullable Device device) {
        if (type == null) {
            throw new IllegalArgumentException("type can't be null");
        }

        if (mobileDevice == null) {
            throw new IllegalArgumentException("mobileDevice can't be null");
        }

        if (app == null) {
            throw new IllegalArgumentException("app can't be null");
        }

        mType = type;
        mUser = user;
        mDevice = device;
        mMobileDevice = mobileDevice;
        mApp = app;
    }

    /**
     * @return new instance of this class that's the copy of current but with new user
     */
    public Context buildUpon(@Nullable User user) {
        // The other fields are passed by reference, so the new instance shares them with this one.
        return new Context(mType, mMobileDevice, mApp, user, mDevice);
    }

    /**
     * @return new instance of this class that's the copy of current but with new device
     */
    public Context buildUpon(@Nullable Device device) {
        // Only device is replaced. type, mobile device, app and user are shared by reference.
        return new Context(mType, mMobileDevice, mApp, mUser, device);
    }

    @NonNull
    public App getApp() {
        return mApp;
    }

    @NonNull
    public Device getDevice() {
        return mDevice;
    }

    @Nullable
    public MobileDevice getMobileDevice() {
        return mMobileDevice;
    }

    @NonNull
    public String getType() {
        return mType;
    }

    @Nullable
    public User getUser() {
        return mUser;
    }
}
