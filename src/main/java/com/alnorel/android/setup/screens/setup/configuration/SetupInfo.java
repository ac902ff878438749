/*
 * Mutable record of one device setup session: mode, stage, connection type, device and
 * architecture types, device address, Wi-Fi info, Bluetooth state, cube id, payload, 5 GHz flag,
 * session id and start time. Builder makes instances. It can start from copyFrom of an existing
 * instance, set fields through its own checks, then call build, and the constructor runs validate
 * to check that a set stage supports the chosen connection type. After that, setters change fields
 * in place without rerunning validate. The object moves between components as a Parcelable whose
 * write and read order must match.
 */
package com.alnorel.android.setup.screens.setup.configuration;

import android.net.wifi.WifiInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.types.ArchType;
import com.alnorel.android.model.types.DeviceType;

import java.io.Serializable;

public class SetupInfo implements Parcelable {

    @NonNull
    private SetupMode mode;
    private SetupStage stage;
    @NonNull
    private AlnorelConnectionType connectionType;
    @NonNull
    private DeviceType deviceType;
    @NonNull
    private ArchType archType;
    private String deviceAddress;
    private WifiInfo wifiInfo;
    private boolean bluetoothEnabled;
    /**
     * Starts at 0; both setCubeId methods reject anything below 1.
     */
    private long cubeId;
    private Serializable payload;
    private boolean has5GhzSupport;
    /**
     * Session id and start time are final and set only at construction, so changing them needs a
     * new instance built with copyFrom.
     */
    private final int setupSessionId;
    private final long setupStartTs;

    /**
     * Copies the builder's fields and then validates, so a stage that does not support the
     * connection type fails at build time with IllegalArgumentException.
     */
    private SetupInfo(@NonNull Builder builder) {
        mode = Builder.setupModeOf(builder);
        stage = Builder.setupStageOf(builder);
        connectionType = Builder.connectionTypeOf(builder);
        deviceType = Builder.deviceTypeOf(builder);
        archType = Builder.archTypeOf(builder);
        deviceAddress = Builder.deviceAddressOf(builder);
        wifiInfo = Builder.wifiInfoOf(builder);
        bluetoothEnabled = Builder.bluetoothEnabledOf(builder);
        cubeId = Builder.cubeIdOf(builder);
        setupSessionId = Builder.setupSessionIdOf(builder);
        setupStartTs = Builder.setupStartTsOf(builder);

        validate();
    }

    private void validate() {
        // Example: if the stage's supported types hold only WIFI and connectionType is QR, build
        // throws with a message naming both.
        if (stage != null && !stage.getSupportedConnectionTypes().contains(connectionType)) {
            throw new IllegalArgumentException("SetupStage." + stage + " doesn't support AlnorelConnectionType." + connectionType);
        }
    }

    /**
     * Returns a fresh builder whose arch type is already UNKNOWN.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unlike getDeviceType, this fails fast with IllegalStateException when no device type was
     * set, instead of returning null.
     */
    @NonNull
    public DeviceType requireDeviceType() {
        if (deviceType == null) {
            throw new IllegalStateException("mDeviceType is requested as non-null but it's null!");
        }

        return deviceType;
    }

    public void setArchType(@NonNull ArchType archType) {
        this.archType = archType;
    }

    public void setBluetoothEnabled(boolean bluetoothEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
    }

    /**
     * Same lower bound as Builder.setCubeId, so 0 or a negative value throws and the old value
     * stays.
     */
    public void setCubeId(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        this.cubeId = cubeId;
    }

    /**
     * TextUtils.isEmpty rejects null and "", leaving the previous address in place.
     */
    public void setDeviceAddress(@NonNull String deviceAddress) {
        if (TextUtils.isEmpty(deviceAddress)) {
            throw new IllegalArgumentException("Device address can't be null");
        }

        this.deviceAddress = deviceAddress;
    }

    public void setDeviceType(@NonNull DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setHas5GhzSupport(boolean has5GhzSupport) {
        this.has5GhzSupport = has5GhzSupport;
    }

    /**
     * Payload is stored only here or by the Parcel constructor; an instance made by the builder
     * starts with null.
     */
    public void setPayload(@Nullable Serializable payload) {
        this.payload = payload;
    }

    /**
     * Changing the stage here does not rerun validate, so the stage and the connection type are
     * not checked against each other again.
     */
    public void setStage(@NonNull SetupStage stage) {
        this.stage = stage;
    }

    public void setWifiInfo(@Nullable WifiInfo wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    /**
     * Collects values for a SetupInfo; build can be called more than once, and each call makes a
     * new instance from the current values.
     */
    public static class Builder {
        private SetupMode mode;
        private SetupStage stage;
        private AlnorelConnectionType connectionType;
        private DeviceType deviceType;
        /**
         * Defaults to UNKNOWN, so a built instance has an arch type even when none was copied in.
         */
        private ArchType archType = ArchType.UNKNOWN;
        private String deviceAddress;
        private WifiInfo wifiInfo;
        private boolean bluetoothEnabled;
        private long cubeId;
        private int setupSessionId;
        private long setupStartTs;

        /**
         * Package-level static accessors through which the SetupInfo constructor reads the
         * builder's fields.
         */
        static ArchType archTypeOf(Builder instance) {
            return instance.archType;
        }

        static boolean bluetoothEnabledOf(Builder instance) {
            return instance.bluetoothEnabled;
        }

        static long cubeIdOf(Builder instance) {
            return instance.cubeId;
        }

        static String deviceAddressOf(Builder instance) {
            return instance.deviceAddress;
        }

        static DeviceType deviceTypeOf(Builder instance) {
            return instance.deviceType;
        }

        static AlnorelConnectionType connectionTypeOf(Builder instance) {
            return instance.connectionType;
        }

        static SetupMode setupModeOf(Builder instance) {
            return instance.mode;
        }

        static SetupStage setupStageOf(Builder instance) {
            return instance.stage;
        }

        static WifiInfo wifiInfoOf(Builder instance) {
            return instance.wifiInfo;
        }

        static int setupSessionIdOf(Builder instance) {
            return instance.setupSessionId;
        }

        static long setupStartTsOf(Builder instance) {
            return instance.setupStartTs;
        }

        public SetupInfo build() {
            return new SetupInfo(this);
        }

        /**
         * Overwrites every builder field with the given instance's values, and a null argument
         * leaves the builder unchanged. Call it before the individual setters, because a later
         * setter wins. Unlike setWifiInfo, it copies a null Wi-Fi value too, and it stores the
         * cube id without the range check.
         */
        public Builder copyFrom(@Nullable SetupInfo setupInfo) {
            if (setupInfo != null) {
                mode = SetupInfo.setupModeOf(setupInfo);
                stage = SetupInfo.setupStageOf(setupInfo);
                connectionType = SetupInfo.connectionTypeOf(setupInfo);
                deviceType = SetupInfo.deviceTypeOf(setupInfo);
                archType = SetupInfo.archTypeOf(setupInfo);
                deviceAddress = SetupInfo.deviceAddressOf(setupInfo);
                wifiInfo = SetupInfo.wifiInfoOf(setupInfo);
                bluetoothEnabled = SetupInfo.bluetoothEnabledOf(setupInfo);
                cubeId = SetupInfo.cubeIdOf(setupInfo);
                setupSessionId = SetupInfo.setupSessionIdOf(setupInfo);
                setupStartTs = SetupInfo.setupStartTsOf(setupInfo);
            }
            return this;
        }

        public Builder setCubeId(@IntRange(from = 1) long cubeId) {
            if (cubeId < 1) {
                throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
            }

            this.cubeId = cubeId;

            return this;
        }

        public Builder setDeviceAddress(@NonNull String deviceAddress) {
            if (TextUtils.isEmpty(deviceAddress)) {
                throw new IllegalArgumentException("Device address can't be null");
            }

            this.deviceAddress = deviceAddress;

            return this;
        }

        public Builder setDeviceType(@NonNull DeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setConnectionType(@NonNull AlnorelConnectionType connectionType) {
            this.connectionType = connectionType;
            return this;
        }

        public Builder setMode(@NonNull SetupMode mode) {
            this.mode = mode;
            return this;
        }

        /**
         * There is no range check; any int, including 0, is taken as the session id.
         */
        public Builder setSetupSessionId(int setupSessionId) {
            this.setupSessionId = setupSessionId;
            return this;
        }

        public Builder setStage(@NonNull SetupStage stage) {
            this.stage = stage;
            return this;
        }

        /**
         * Stored as given; nothing here reads a clock or checks the value.
         */
        public Builder setSetupStartTs(long setupStartTs) {
            this.setupStartTs = setupStartTs;
            return this;
        }

        /**
         * A null argument is ignored rather than stored, so this setter cannot clear Wi-Fi info
         * picked up by copyFrom.
         */
        public Builder setWifiInfo(@Nullable WifiInfo wifiInfo) {
            if (wifiInfo != null) {
                this.wifiInfo = wifiInfo;
            }

            return this;
        }

    }

    /**
     * Static accessors that Builder.copyFrom uses to read this instance's fields.
     */
    static ArchType archTypeOf(SetupInfo instance) {
        return instance.archType;
    }

    static boolean bluetoothEnabledOf(SetupInfo instance) {
        return instance.bluetoothEnabled;
    }

    static long cubeIdOf(SetupInfo instance) {
        return instance.cubeId;
    }

    static String deviceAddressOf(SetupInfo instance) {
        return instance.deviceAddress;
    }

    static DeviceType deviceTypeOf(SetupInfo instance) {
        return instance.deviceType;
    }

    static AlnorelConnectionType connectionTypeOf(SetupInfo instance) {
        return instance.connectionType;
    }

    static SetupMode setupModeOf(SetupInfo instance) {
        return instance.mode;
    }

    static SetupStage setupStageOf(SetupInfo instance) {
        return instance.stage;
    }

    static WifiInfo wifiInfoOf(SetupInfo instance) {
        return instance.wifiInfo;
    }

    static int setupSessionIdOf(SetupInfo instance) {
        return instance.setupSessionId;
    }

    static long setupStartTsOf(SetupInfo instance) {
        return instance.setupStartTs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    public ArchType getArchType() {
        return archType;
    }

    public long getCubeId() {
        return cubeId;
    }

    @NonNull
    public String getDeviceAddress() {
        return deviceAddress;
    }

    @NonNull
    public DeviceType getDeviceType() {
        return deviceType;
    }

    @Nullable
    public Serializable getPayload() {
        return payload;
    }

    @NonNull
    public AlnorelConnectionType getConnectionType() {
        return connectionType;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    @NonNull
    public SetupMode getMode() {
        return mode;
    }

    public int getSetupSessionId() {
        return setupSessionId;
    }

    @NonNull
    @Override
    public String toString() {
        return "SetupInfo{" +
                "mSetupMode=" + mode +
                ", mSetupStage=" + stage +
                ", mAlnorelConnectionType=" + connectionType +
                ", mDeviceType=" + deviceType +
                ", mArchType=" + archType +
                ", mDeviceAddress='" + deviceAddress + '\'' +
                ", mUserWifiNetworkInfo=" + wifiInfo +
                ", mBluetoothEnabledState=" + bluetoothEnabled +
                ", mCubeId=" + cubeId +
                ", mPayload=" + payload +
                ", mHas5GhzSupport=" + has5GhzSupport +
                ", setupSessionId=" + setupSessionId +
                ", setupStartTs=" + setupStartTs +
                '}';
    }

    @NonNull
    public SetupStage getStage() {
        return stage;
    }

    public long getSetupStartTs() {
        return setupStartTs;
    }

    @Nullable
    public WifiInfo getWifiInfo() {
        return wifiInfo;
    }

    /**
     * Wire order: mode, stage, connection type, device type, arch type, address, payload, Wi-Fi
     * info, then the Bluetooth flag, cube id, 5 GHz flag, session id and start time. The Parcel
     * constructor must read them in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.mode);
        dest.writeSerializable(this.stage);
        dest.writeSerializable(this.connectionType);
        dest.writeSerializable(this.deviceType);
        dest.writeSerializable(this.archType);
        dest.writeString(this.deviceAddress);
        dest.writeSerializable(this.payload);
        // WifiInfo is itself Parcelable, so it is nested with writeParcelable; a null is written
        // as a null marker and read back as null.
        dest.writeParcelable(this.wifiInfo, 0);
        // Each boolean goes as one byte, 1 for true and 0 for false, and the reader treats only 1
        // as true.
        dest.writeByte(this.bluetoothEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.cubeId);
        dest.writeByte(this.has5GhzSupport ? (byte) 1 : (byte) 0);
        dest.writeInt(this.setupSessionId);
        dest.writeLong(this.setupStartTs);
    }

    /**
     * Restores fields straight from the parcel without calling validate, so the stage and
     * connection type pair is accepted as written.
     */
    protected SetupInfo(Parcel in) {
        this.mode = (SetupMode) in.readSerializable();
        this.stage = (SetupStage) in.readSerializable();
        this.connectionType = (AlnorelConnectionType) in.readSerializable();
        this.deviceType = (DeviceType) in.readSerializable();
        this.archType = (ArchType) in.readSerializable();
        this.deviceAddress = in.readString();
        this.payload = in.readSerializable();
        // WifiInfo's class loader lets the framework find the class when unparceling.
        this.wifiInfo = in.readParcelable(WifiInfo.class.getClassLoader());
        this.bluetoothEnabled = in.readByte() == 1;
        this.cubeId = in.readLong();
        this.has5GhzSupport = in.readByte() == 1;
        this.setupSessionId = in.readInt();
        this.setupStartTs = in.readLong();
    }

    public static final Parcelable.Creator<SetupInfo> CREATOR = new Parcelable.Creator<SetupInfo>() {
        @Override
        public SetupInfo createFromParcel(Parcel source) {
            return new SetupInfo(source);
        }

        @Override
        public SetupInfo[] newArray(int size) {
            return new SetupInfo[size];
        }
    };

    /**
     * Set only through setHas5GhzSupport or a parcel; otherwise it stays false.
     */
    public boolean isHas5GhzSupport() {
        return this.has5GhzSupport;
    }

}
