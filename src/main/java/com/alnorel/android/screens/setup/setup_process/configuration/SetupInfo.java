/*
 * Holds the mutable state of one setup run: mode, stage, connection type, device data, the user's
 * Wi-Fi info, the saved Bluetooth state, the cube id and a payload. The Builder enforces the
 * required fields, and the constructor checks that the chosen stage supports the connection type.
 * After construction, setters change single fields, each with its own null or range check. The
 * object travels between Android components as a Parcelable, with writeToParcel and the Parcel
 * constructor sharing one field order. getLabel derives an analytics label from the mode and
 * connection type.
 */
package com.alnorel.android.screens.setup.setup_process.configuration;

import android.net.wifi.WifiInfo;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.alnorel.android.model.types.ArchType;
import com.alnorel.android.model.types.DeviceType;

import java.io.Serializable;

public class SetupInfo implements Parcelable {

    private SetupMode mSetupMode;
    private SetupStage mSetupStage;
    private AlnorelConnectionType mAlnorelConnectionType;
    private DeviceType mDeviceType;
    private ArchType mArchType;
    // может быть не обязательным полем
    private String mDeviceAddress;
    private WifiInfo mUserWifiNetworkInfo;
    private boolean mBluetoothEnabledState;
    /**
     * Stays 0 when never set. Both setters reject values below 1, so 0 means no cube id was given.
     */
    private long mCubeId;
    /**
     * Not filled by the Builder. It starts false, changes only through setHas5GhzSupport, and is
     * carried through the Parcel.
     */
    private boolean mHas5GhzSupport;

    //данные, которые могут быть использованы на протяжении настройки
    private Serializable mPayload;

    /**
     * Copies the builder fields and then runs the stage check. The 5 GHz flag and the payload have
     * no builder fields, so they start as false and null.
     */
    private SetupInfo(Builder builder) {
        mSetupMode = builder.setupMode;
        mSetupStage = builder.setupStage;
        mAlnorelConnectionType = builder.alnorelConnectionType;
        mDeviceType = builder.deviceType;
        mArchType = builder.archType;
        mDeviceAddress = builder.deviceAddress;
        mUserWifiNetworkInfo = builder.userWifiNetworkInfo;
        mBluetoothEnabledState = builder.bluetoothEnabledState;
        mCubeId = builder.cubeId;

        validateStageAvailabilityForConnectionType();
    }

    /**
     * Must read in the order writeToParcel writes: mode, stage, connection type, device type, arch
     * type, address, payload, Wi-Fi info, Bluetooth flag, cube id, 5 GHz flag. The stage check
     * does not run on this path.
     */
    protected SetupInfo(Parcel in) {
        mSetupMode = (SetupMode) in.readSerializable();
        mSetupStage = (SetupStage) in.readSerializable();
        mAlnorelConnectionType = (AlnorelConnectionType) in.readSerializable();
        mDeviceType = (DeviceType) in.readSerializable();
        mArchType = (ArchType) in.readSerializable();
        mDeviceAddress = in.readString();
        mPayload = in.readSerializable();
        mUserWifiNetworkInfo = in.readParcelable(WifiInfo.class.getClassLoader());
        // Booleans travel as one byte each, 1 for true and 0 for false.
        mBluetoothEnabledState = in.readByte() == 1;
        mCubeId = in.readLong();
        mHas5GhzSupport = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mSetupMode);
        dest.writeSerializable(mSetupStage);
        dest.writeSerializable(mAlnorelConnectionType);
        dest.writeSerializable(mDeviceType);
        dest.writeSerializable(mArchType);
        dest.writeString(mDeviceAddress);
        // The payload goes through Java serialization, so it and everything it holds must be
        // Serializable for the write to succeed.
        dest.writeSerializable(mPayload);
        dest.writeParcelable(mUserWifiNetworkInfo, 0);
        dest.writeByte((byte) (mBluetoothEnabledState ? 1 : 0));
        dest.writeLong(mCubeId);
        dest.writeByte((byte) (mHas5GhzSupport ? 1 : 0));
    }

    public boolean has5GhzSupport() {
        return mHas5GhzSupport;
    }

    public SetupMode getSetupMode() {
        return mSetupMode;
    }

    public SetupStage getSetupStage() {
        return mSetupStage;
    }

    public AlnorelConnectionType getAlnorelConnectionType() {
        return mAlnorelConnectionType;
    }

    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    public ArchType getArchType() {
        return mArchType;
    }

    public String getDeviceAddress() {
        return mDeviceAddress;
    }

    public WifiInfo getUserWifiNetworkInfo() {
        return mUserWifiNetworkInfo;
    }

    public boolean getSavedBTEnabledState() {
        return mBluetoothEnabledState;
    }

    public long getCubeId() {
        return mCubeId;
    }

    public Serializable getPayload() {
        return mPayload;
    }

    public void setSetupMode(@NonNull SetupMode setupMode) {
        if (setupMode == null) {
            throw new IllegalArgumentException("SetupMode can't be null");
        }

        mSetupMode = setupMode;
    }

    public void setSetupStage(@NonNull SetupStage setupStage) {
        if (setupStage == null) {
            throw new IllegalArgumentException("SetupStage can't be null");
        }

        mSetupStage = setupStage;
    }

    public void setAlnorelConnectionType(@NonNull AlnorelConnectionType alnorelConnectionType) {
        if (alnorelConnectionType == null) {
            throw new IllegalArgumentException("AlnorelConnectionType can't be null");
        }

        mAlnorelConnectionType = alnorelConnectionType;
    }

    public void setDeviceType(@NonNull DeviceType deviceType) {
        if (deviceType == null) {
            throw new IllegalArgumentException("DeviceType can't be null");
        }

        mDeviceType = deviceType;
    }

    public void setArchType(@NonNull ArchType archType) {
        if (archType == null) {
            throw new IllegalArgumentException("archType shouldn't be null");
        }

        mArchType = archType;
    }

    public void setDeviceAddress(@NonNull String deviceAddress) {
        // TextUtils.isEmpty rejects both a null and an empty address.
        if (TextUtils.isEmpty(deviceAddress)) {
            throw new IllegalArgumentException("Device address can't be null");
        }

        mDeviceAddress = deviceAddress;
    }

    public void setUserWifiNetworkInfo(WifiInfo userWifiNetworkInfo) {
        mUserWifiNetworkInfo = userWifiNetworkInfo;
    }

    public void setBluetoothEnabledState(boolean bluetoothEnabledState) {
        mBluetoothEnabledState = bluetoothEnabledState;
    }

    public void setCubeId(long cubeId) {
        // Zero and negative ids are rejected: setCubeId(0) throws, while setCubeId(1) is accepted.
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        mCubeId = cubeId;
    }

    public void setPayload(@Nullable Serializable payload) {
        mPayload = payload;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Called only from the Builder-based constructor. With no stage nothing is checked. Otherwise
     * the stage's connection types must include the chosen one: FROM_STEP3 with BT throws because
     * that stage lists only WIFI, while FROM_BEGIN accepts both types.
     */
    private void validateStageAvailabilityForConnectionType() {
        if (mSetupStage == null) {
            return;
        }

        if (!mSetupStage.getConnectionTypesList().contains(mAlnorelConnectionType)) {
            throw new IllegalArgumentException("SetupStage." + mSetupStage +
                    " doesn't support AlnorelConnectionType." + mAlnorelConnectionType);
        }
    }

    /**
     * Возвращает Строковое значение, которое будет использовано в качестве лейбла для аналитики
     *
     * @return Строковое значение
     */
    public String getLabel() {
        return getAnalyticsLabel(mSetupMode, mAlnorelConnectionType);
    }

    /**
     * Возвращает значения, которое будет использовано в качестве лейбла для аналитики.
     *
     * @return Строковое значение
     */
    public static String getAnalyticsLabel(@NonNull SetupMode mode,
                                           @NonNull AlnorelConnectionType type) {
        // SETUP is labelled by its connection, giving "Wi-Fi" or "BT". CHANGE_WIFI and FIX are
        // labelled by their own names, "Change Wi-Fi" and "4K Fix", whatever the connection type.
        // A null mode makes the switch throw NullPointerException before the default branch is
        // reached.
        switch (mode) {
            case SETUP:
                return type.getName();
            case CHANGE_WIFI:
            case FIX:
                return mode.getName();
            default:
                throw new IllegalStateException("setupMode can't be null");
        }
    }

    public void setHas5GhzSupport(final boolean has5GhzSupport) {
        mHas5GhzSupport = has5GhzSupport;
    }

    /**
     * Collects the construction fields. Mode, connection type and device type are required by
     * build, while stage, address and cube id are optional. There are no setters here for the
     * Wi-Fi info, the Bluetooth state or the arch type, so a built SetupInfo has null Wi-Fi info,
     * a false Bluetooth state and ArchType.UNKNOWN until the SetupInfo setters change them.
     */
    public static class Builder {

        private SetupMode setupMode;
        private SetupStage setupStage;
        private AlnorelConnectionType alnorelConnectionType;
        private DeviceType deviceType;
        private ArchType archType;
        private String deviceAddress;
        private WifiInfo userWifiNetworkInfo;
        private boolean bluetoothEnabledState;
        private long cubeId;

        public Builder() {
            archType = ArchType.UNKNOWN;
        }

        public final Builder setSetupMode(@NonNull SetupMode setupMode) {
            if (setupMode == null) {
                throw new IllegalArgumentException("SetupMode can't be null");
            }

            this.setupMode = setupMode;
            return this;
        }

        public final Builder setSetupStage(@NonNull SetupStage setupStage) {
            if (setupStage == null) {
                throw new IllegalArgumentException("SetupStage can't be null");
            }

            this.setupStage = setupStage;

            return this;
        }

        public final Builder setAlnorelConnectionType(@NonNull AlnorelConnectionType alnorelConnectionType) {
            if (alnorelConnectionType == null) {
                throw new IllegalArgumentException("AlnorelConnectionType can't be null");
            }

            this.alnorelConnectionType = alnorelConnectionType;
            return this;
        }

        public final Builder setDeviceType(@NonNull DeviceType deviceType) {
            if (deviceType == null) {
                throw new IllegalArgumentException("DeviceType can't be null");
            }

            this.deviceType = deviceType;
            return this;
        }

        public final Builder setDeviceAddress(@NonNull String deviceAddress) {
            if (TextUtils.isEmpty(deviceAddress)) {
                throw new IllegalArgumentException("Device address can't be null");
            }

            this.deviceAddress = deviceAddress;
            return this;
        }

        public final Builder setCubeId(long cubeId) {
            if (cubeId < 1L) {
                throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
            }

            this.cubeId = cubeId;
            return this;
        }

        public final SetupInfo build() {
            // Required fields are checked here rather than in the setters, so a missing one fails
            // only when build is called. The stage check then runs in the constructor.
            if (setupMode == null) {
                throw new IllegalArgumentException("mSetupMode shouldn't be null");
            }

            if (alnorelConnectionType == null) {
                throw new IllegalArgumentException("mAlnorelConnectionType shouldn't be null");
            }

            if (deviceType == null) {
                throw new IllegalArgumentException("mDeviceType shouldn't be null");
            }

            if (archType == null) {
                throw new IllegalArgumentException("mArchType shouldn't be null");
            }

            return new SetupInfo(this);
        }
    }

    /**
     * Android looks up this field by name to recreate a SetupInfo from a Parcel.
     */
    public static final Creator<SetupInfo> CREATOR = new Creator<SetupInfo>() {
        @Override
        public SetupInfo createFromParcel(Parcel source) {
            return new SetupInfo(source);
        }

        @Override
        public SetupInfo[] newArray(int size) {
            return new SetupInfo[size];
        }
    };
}
