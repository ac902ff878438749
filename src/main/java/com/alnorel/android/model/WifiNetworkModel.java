/*
 * Immutable description of one Wi-Fi network reported by the phone or by the camera, carrying its
 * SSID, security, password, signal level, frequency and link details. Quality maps the integer
 * signal level to HIGH, MEDIUM or LOW by looking it up in per-constant value ranges, and is5GHz
 * splits bands at a fixed frequency threshold. Equality and hashing use every field, while
 * isTheSameNetwork compares only the address. toString hides the password text.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.helpers.Range;

import java.util.Objects;

public class WifiNetworkModel {
    /**
     * Frequencies are compared in GHz, the unit the camera mapper converts to; anything at or
     * above this value counts as the 5 GHz band.
     */
    private static final float MAX_FREQUENCY_2_4GHZ = 2.5F;

    private static final String LOG_TAG = "WifiNetworkModel";

    /**
     * Example: 2.412 gives false and 5.18 gives true.
     */
    public static boolean is5GHz(float frequency) {
        return frequency >= MAX_FREQUENCY_2_4GHZ;
    }

    private final Source mSource;
    private final String mSSID;
    @Nullable
    private final WifiInfoInput.WifiSecurity mSecurity;
    private final String mPassword;
    private final boolean mHasEncryption;
    private final int mQualityLevel;
    private final float mFrequency;
    private final int mBitrate;
    private final int mChannel;
    private final String mAddress;
    private final boolean mSupportedByDevice;

    public WifiNetworkModel(
            @NonNull Source source,
            @NonNull String ssid,
            @Nullable WifiInfoInput.WifiSecurity security,
            @Nullable String password,
            boolean hasEncryption,
            int qualityLevel,
            float frequency,
            int bitrate,
            int channel,
            String address,
            boolean supportedByDevice) {
        // Only source and ssid are checked; every other reference argument may be null.
        if (source == null) {
            throw new IllegalArgumentException("source shouldn't be null");
        }

        if (ssid == null) {
            throw new IllegalArgumentException("ssid shouldn't be null");
        }

        mSource = source;
        mSSID = ssid;
        mSecurity = security;
        mPassword = password;
        mHasEncryption = hasEncryption;
        mQualityLevel = qualityLevel;
        mFrequency = frequency;
        mBitrate = bitrate;
        mChannel = channel;
        mAddress = address;
        mSupportedByDevice = supportedByDevice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WifiNetworkModel that = (WifiNetworkModel) o;
        // Float.compare is used instead of == so two NaN frequencies compare equal, matching the
        // boxed Float hash used in hashCode.
        return mHasEncryption == that.mHasEncryption &&
                mQualityLevel == that.mQualityLevel &&
                Float.compare(that.mFrequency, mFrequency) == 0 &&
                mBitrate == that.mBitrate &&
                mChannel == that.mChannel &&
                mSupportedByDevice == that.mSupportedByDevice &&
                Objects.equals(mSSID, that.mSSID) &&
                Objects.equals(mPassword, that.mPassword) &&
                mSecurity == that.mSecurity &&
                Objects.equals(mAddress, that.mAddress) &&
                mSource == that.mSource;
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

    public float getFrequency() {
        return mFrequency;
    }

    @Nullable
    public String getPassword() {
        return mPassword;
    }

    /**
     * The integer level is widened to float for the range lookup, and each call writes a debug log
     * line with the SSID, the chosen quality and the raw level.
     */
    @NonNull
    public Quality getQuality() {
        Quality quality = Quality.getQualityLevel(mQualityLevel);
        PlottLogger.debug(LOG_TAG, mSSID + " | " + quality.name() + " | " + mQualityLevel);
        return quality;
    }

    public int getQualityLevel() {
        return mQualityLevel;
    }

    @NonNull
    public String getSSID() {
        return mSSID;
    }

    @Nullable
    public WifiInfoInput.WifiSecurity getSecurity() {
        return mSecurity;
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals; primitives are boxed, so the frequency hash follows
        // Float.hashCode.
        return Objects.hash(
                mSSID,
                mPassword,
                mSecurity,
                mHasEncryption,
                mQualityLevel,
                mFrequency,
                mBitrate,
                mChannel,
                mAddress,
                mSource,
                mSupportedByDevice
        );
    }

    public boolean isHasEncryption() {
        return mHasEncryption;
    }

    /**
     * Matches on the address alone, ignoring case, so entries with different SSIDs or sources but
     * the same address count as one network. This instance's address must be non-null.
     */
    public boolean isTheSameNetwork(@NonNull WifiNetworkModel model) {
        if (model == null) {
            throw new IllegalArgumentException("model == null");
        }

        return mAddress.equalsIgnoreCase(model.mAddress);
    }

    public boolean supportedByDevice() {
        return mSupportedByDevice;
    }

    @NonNull
    @Override
    public String toString() {
        return "WifiNetworkModel{" +
                "mSSID='" + mSSID + '\'' +
                ", mPassword='" + (mPassword == null ? null : "****") + '\'' +
                ", mSecurity=" + mSecurity +
                ", mHasEncryption=" + mHasEncryption +
                ", mQualityLevel=" + mQualityLevel +
                ", mFrequency=" + mFrequency +
                ", mBitrate=" + mBitrate +
                ", mChannel=" + mChannel +
                ", mAddress='" + mAddress + '\'' +
                ", mSource=" + mSource +
                ", mSupportedByDevice=" + mSupportedByDevice +
                '}';
    }

    public boolean is5GHz() {
        return WifiNetworkModel.is5GHz(mFrequency);
    }

    /**
     * Tells whether the network was reported by the phone or by the camera.
     */
    public enum Source {
        PHONE, CAMERA
    }

    public enum Quality {
        HIGH(new Range<>(-56f, -20f)),
        MEDIUM(new Range<>(-71f, -55f)),
        LOW(new Range<>(-21f, 0f), new Range<>(-100f, -70f));

        private final Range<Float>[] mRanges;

        Quality(Range<Float>... ranges) {
            mRanges = ranges;
        }

        /**
         * Constants are tried in declaration order, HIGH, MEDIUM, LOW, and the first containing
         * range wins, so a value covered by two ranges gets the earlier constant. Example: -60
         * lies only in MEDIUM's range and returns MEDIUM. A value in no range, such as -120, is
         * logged as a warning and treated as LOW.
         */
        public static Quality getQualityLevel(float value) {
            for (Quality range : values()) {
                for (Range<Float> frange: range.mRanges) {
                    if (frange.contains(value)) {
                        return range;
                    }
                }
            }

            PlottLogger.warn(LOG_TAG, "Unknown signal quality level: " + value);

            return Quality.LOW;
        }

        /**
         * Throws IllegalArgumentException when any range of this constant intersects a range of
         * another constant; ranges within the same constant are not compared with each other.
         */
        public void selfCheck() {
            for (Quality qualities : values()) {
                if (qualities != this) {
                    for (Range range1 : qualities.mRanges) {
                        for (Range range2 : mRanges) {
                            if (range1.intersects(range2)) {
                                throw new IllegalArgumentException(
                                        "Duplicate range: " + range2 + " in " + range1
                                );
                            }
                        }
                    }
                }
            }
        }
    }
}
