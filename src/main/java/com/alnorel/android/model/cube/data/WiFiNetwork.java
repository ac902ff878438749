/*
 * Holds one Wi-Fi network's details as read from JSON by Gson, with each field bound to its key
 * through @SerializedName, and exposes them through plain getters. Being Serializable, instances
 * can also travel through Java serialization, and toString prints every field but masks the
 * passphrase.
 */
package com.alnorel.android.model.cube.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WiFiNetwork implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 7153505962084846529L;

    public static final String ENCRYPTION_ON = "on";
    public static final String ENCRYPTION_OFF = "off";

    @SerializedName("ssid")
    private String mWifiSSID;

    @SerializedName("passphrase")
    private String mPassphrase;

    /**
     * The JSON key contains a space, so it maps only through this annotation, and the value is
     * kept as a raw string rather than a boolean.
     */
    @SerializedName("encryption key")
    private String mHasEncryption;

    @SerializedName("security mode")
    private String mSecurityMode;

    @SerializedName("frequency")
    private float mFrequency;

    @SerializedName("quality")
    private int mSignalQuality;

    @SerializedName("bitrate")
    private int mBitrate;

    @SerializedName("channel")
    private int mChannel;

    @SerializedName("mac")
    private String mAddress;

    /**
     * SOURCE retention means the compiler discards this annotation, so it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EncryptionStatus {}

    public WiFiNetwork() {
    }

    public String getWifiSSID() {
        return mWifiSSID;
    }

    public String getPassphrase() {
        return mPassphrase;
    }

    public int getSignalQuality() {
        return mSignalQuality;
    }

    public String getSecurityMode() {
        return mSecurityMode;
    }

    public String getHasEncryption() {
        return mHasEncryption;
    }

    /**
     * Boxes the primitive float, so the result is never null; when the "frequency" key is absent,
     * Gson leaves the field at its default and this returns 0.0.
     */
    public Float getFrequency() {
        return mFrequency;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public int getChannel() {
        return mChannel;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public String toString() {
        // A set passphrase is printed as "****"; a null one makes the ternary yield null, which
        // concatenation prints as the text null, so the secret never reaches logs.
        return "WiFiNetwork{" +
                "mWifiSSID='" + mWifiSSID + '\'' +
                ", mPassphrase='" + (mPassphrase == null ? null : "****") + '\'' +
                ", mHasEncryption='" + mHasEncryption + '\'' +
                ", mSecurityMode='" + mSecurityMode + '\'' +
                ", mFrequency=" + mFrequency +
                ", mSignalQuality=" + mSignalQuality +
                ", mBitrate=" + mBitrate +
                ", mChannel=" + mChannel +
                ", mAddress='" + mAddress + '\'' +
                '}';
    }
}
