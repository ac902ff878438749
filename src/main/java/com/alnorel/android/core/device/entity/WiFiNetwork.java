/*
 * Gson and Java-serializable model of one Wi-Fi network as the cube reports it. It has getters
 * only, so its values come from deserialization. Two JSON keys contain spaces, encryption key and
 * security mode, and must match exactly.
 */
package com.alnorel.android.core.device.entity;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WiFiNetwork implements Serializable {

    /**
     * Pinned so that Java deserialization does not reject instances when the class changes
     * compatibly.
     */
    private static final long serialVersionUID = 7153505962084846529L;

    public static final String ENCRYPTION_ON = "on";
    public static final String ENCRYPTION_OFF = "off";

    @SerializedName("ssid")
    private String mWifiSSID;
    @SerializedName("passphrase")
    private String mPassphrase;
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
     * Lint-only check that restricts getHasEncryption to on or off. With SOURCE retention nothing
     * is enforced at runtime, so the JSON may still carry other text.
     */
    @StringDef({ENCRYPTION_OFF, ENCRYPTION_ON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EncryptionStatus {
    }

    public String getAddress() {
        return mAddress;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public int getChannel() {
        return mChannel;
    }

    /**
     * Autoboxes the primitive field, so it never returns null; it gives 0 when the key was absent.
     */
    public Float getFrequency() {
        return mFrequency;
    }

    @EncryptionStatus
    public String getHasEncryption() {
        return mHasEncryption;
    }

    public String getPassphrase() {
        return mPassphrase;
    }

    @Nullable
    public String getSecurityMode() {
        return mSecurityMode;
    }

    public int getSignalQuality() {
        return mSignalQuality;
    }

    public String getWifiSSID() {
        return mWifiSSID;
    }

    @Override
    public String toString() {
        // Prints the passphrase as **** when it is set and as null when it is absent, so the text
        // never holds the secret itself.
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
